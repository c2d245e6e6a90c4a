package com.ixneno.thumbnail.maker;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.RadioButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ixneno.thumbnail.maker.activities.MainActivity;
import com.ixneno.thumbnail.maker.activities.ThumbnailDisclosure;
import com.ixneno.thumbnail.maker.utils.AdConstant;
import com.ixneno.thumbnail.maker.utils.AppPref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 and 2: the launcher's disclosure and consent, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppFlow.reset();
    }

    @Test
    public void firstStartAcceptsTermsAsksConsentAndOpensMain() {
        ThumbnailDisclosure launcher = Robolectric.buildActivity(ThumbnailDisclosure.class).setup().get();
        launcher.findViewById(R.id.txtPrivacy).performClick();
        assertEquals(ThumbnailDisclosure.strPrivacyUri, shadowOf(launcher).getNextStartedActivity().getDataString());
        assertNull(ShadowDialog.getLatestDialog());

        launcher.findViewById(R.id.btnAccept).performClick();
        assertTrue(AppPref.IsTermsAccept(launcher));
        Dialog consent = ShadowDialog.getLatestDialog();
        ((RadioButton) consent.findViewById(R.id.radioNonPersonalized)).setChecked(true);
        consent.findViewById(R.id.btnOk).performClick();

        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(launcher).getConsentStatus());
        assertTrue(AdConstant.npaflag);
        MainActivity main = AppFlow.next(launcher, MainActivity.class);
        assertEquals("1", MainActivity.interstitialAd_admob.getLoadedRequest()
                .getNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class).getString("npa"));
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.settings).isVisible());
        assertEquals(6, menu.size());
    }

    @Test
    public void laterStartGoesStraightOnAndCancelChangesNothing() {
        AppPref.setIsTermsAccept(RuntimeEnvironment.getApplication(), true);
        ThumbnailDisclosure launcher = Robolectric.buildActivity(ThumbnailDisclosure.class).setup().get();
        assertNull(launcher.findViewById(R.id.btnAccept));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(launcher).getConsentStatus());
        assertFalse(AdConstant.npaflag);
        AppFlow.next(launcher, MainActivity.class);
    }
}
