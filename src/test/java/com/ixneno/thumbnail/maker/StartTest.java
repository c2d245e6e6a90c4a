/*
 * Drives the app through Robolectric from the launcher screen to the main screen and the screens
 * its toolbar menu opens, checking what each click starts, shows or stores. Each test first calls
 * AppFlow.reset(), then either builds ThumbnailDisclosure itself or calls AppFlow.startMain() to
 * get a running MainActivity. The tests read and write shared static state directly:
 * AdConstant.npaflag, MainActivity.interstitialAd_admob and the private Billing.paid. Consent and
 * terms choices go through SharedPreferences of the application, so a value set through app is
 * seen by the activities the test builds afterwards.
 */
package com.ixneno.thumbnail.maker;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.ixneno.thumbnail.maker.activities.MainActivity;
import com.ixneno.thumbnail.maker.activities.ProVersionActivity;
import com.ixneno.thumbnail.maker.activities.SettingActivity;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import billing.Billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1, 2 and 10 to 14: the launcher, the main screen, its menu and back key. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The application context whose preferences the activities share, so
     * AppPref.setIsTermsAccept(app, true) before a launcher is built changes what that launcher
     * shows.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppFlow.reset();
    }

    @Test
    public void firstStartAcceptsTermsAsksConsentAndOpensMain() {
        ThumbnailDisclosure launcher = Robolectric.buildActivity(ThumbnailDisclosure.class).setup().get();
        launcher.findViewById(R.id.txtPrivacy).performClick();
        // Before the terms are accepted, the privacy link only starts a view of the privacy URI;
        // the consent dialog must not be up yet.
        assertEquals(ThumbnailDisclosure.strPrivacyUri, shadowOf(launcher).getNextStartedActivity().getDataString());
        assertNull(ShadowDialog.getLatestDialog());

        launcher.findViewById(R.id.btnAccept).performClick();
        assertTrue(AppPref.IsTermsAccept(launcher));
        // Accepting the terms is what brings up the consent dialog, so the latest dialog here is
        // that one.
        Dialog consent = ShadowDialog.getLatestDialog();
        ((RadioButton) consent.findViewById(R.id.radioNonPersonalized)).setChecked(true);
        consent.findViewById(R.id.btnOk).performClick();

        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(launcher).getConsentStatus());
        assertTrue(AdConstant.npaflag);
        MainActivity main = AppFlow.next(launcher, MainActivity.class);
        // loadedRequest is the private field of the InterstitialAd stub, read by reflection; an
        // "npa" extra of "1" under AdMobAdapter shows the non-personalized choice reached the ad
        // request.
        assertEquals("1", ReflectionHelpers.<AdRequest>getField(MainActivity.interstitialAd_admob, "loadedRequest")
                .getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.settings).isVisible());
        // With no ad-free purchase, the settings item is visible and the menu holds 6 items in
        // all.
        assertEquals(6, menu.size());
    }

    @Test
    public void laterStartGoesStraightOnAndCancelChangesNothing() {
        AppPref.setIsTermsAccept(app, true);
        ThumbnailDisclosure launcher = Robolectric.buildActivity(ThumbnailDisclosure.class).setup().get();
        // With terms already accepted, the launcher has no accept button, and the consent dialog
        // is already showing without any click.
        assertNull(launcher.findViewById(R.id.btnAccept));
        // Cancel must leave consent at UNKNOWN and npaflag false, which the next two asserts
        // check.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(launcher).getConsentStatus());
        assertFalse(AdConstant.npaflag);
        AppFlow.next(launcher, MainActivity.class);
    }

    MainActivity main;

    /**
     * Fires a toolbar menu item as if tapped and returns the intent it started, or null if it
     * started none.
     */
    private Intent select(int itemId) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Fails unless the newest dialog is a RatingDialog that is showing. Returns its decor view so
     * AppFlow.find can look up the views the stub builds in code, which carry no ids, by class and
     * button text.
     */
    private View ratingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void rateUsAtTheThresholdOpensTheStorePage() {
        main = AppFlow.startMain();
        select(R.id.rateus);
        RatingBar bar = AppFlow.find(ratingDialog(), RatingBar.class, null);
        AppFlow.idle();
        // After the idle pass the bar has been measured; the zero check proves it got at least the
        // width it asked for, so it is not clipped.
        assertEquals(0, bar.getMeasuredWidthAndState() & View.MEASURED_STATE_TOO_SMALL);
        // A rating of 4 must reach the threshold the app sets. That sends an ACTION_VIEW for the
        // store page and closes the dialog.
        bar.setRating(4);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixneno.thumbnail.maker", store.getDataString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Opening rate-us again must bring the dialog back, and its "Never" button must close it.
        select(R.id.rateus);
        AppFlow.find(ratingDialog(), Button.class, "Never").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstBackPressAsksForFeedbackUnderTheThreshold() {
        main = AppFlow.startMain();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        View dialog = ratingDialog();
        // A rating of 3 must fall under the threshold, so the rating view hides and the feedback
        // form with its Submit button shows.
        AppFlow.find(dialog, RatingBar.class, null).setRating(3);
        Button submit = AppFlow.find(dialog, Button.class, "Submit");
        assertTrue(submit.isShown());
        submit.performClick();
        // An empty feedback text is ignored: the dialog stays up and nothing is started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        AppFlow.find(dialog, EditText.class, null).setText("More fonts");
        submit.performClick();
        // With text entered, Submit hands it to the app's form listener. The app is expected to
        // start a mailto intent whose body begins with that text.
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("More fonts"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        select(R.id.rateus);
        // Once feedback is sent, rate-us shows a toast instead of the dialog, and a second back
        // press finishes the activity.
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareAndLinks() {
        main = AppFlow.startMain();
        // Share wraps a send intent in a chooser titled "Share via"; the inner intent's text ends
        // with the store page query.
        Intent chooser = select(R.id.share);
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.ixneno.thumbnail.maker"));
        assertEquals(ThumbnailDisclosure.strPrivacyUri, select(R.id.privarcypolicy).getDataString());
        assertEquals(ThumbnailDisclosure.strTermsUri, select(R.id.termsofService).getDataString());
    }

    @Test
    public void proVersionRemovesAdsOnlyOncePaid() {
        main = AppFlow.startMain();
        ProVersionActivity pro = AppFlow.open(select(R.id.proversion), ProVersionActivity.class);
        pro.findViewById(R.id.btnBuy).performClick();
        // Billing.purchase answers unpaid by default, so buying shows not_purchased, stores
        // nothing and keeps the screen open.
        assertEquals(app.getString(R.string.not_purchased), ShadowToast.getTextOfLatestToast());
        assertFalse(AppPref.getIsAdfree(app));
        assertFalse(pro.isFinishing());

        // Billing.paid is private and is the stub's only answer, so reflection is the way to make
        // the next purchase succeed.
        ReflectionHelpers.setStaticField(Billing.class, "paid", true);
        pro.findViewById(R.id.btnBuy).performClick();
        assertTrue(AppPref.getIsAdfree(app));
        assertTrue(pro.isFinishing());

        // Cleared so the assert below proves an ad-free start creates no interstitial at all.
        MainActivity.interstitialAd_admob = null;
        ThumbnailDisclosure launcher = Robolectric.buildActivity(ThumbnailDisclosure.class).setup().get();
        MainActivity adFree = AppFlow.next(launcher, MainActivity.class);
        assertNull(MainActivity.interstitialAd_admob);
        Menu menu = ((Toolbar) adFree.findViewById(R.id.toolbar)).getMenu();
        assertFalse(menu.findItem(R.id.settings).isVisible());
    }

    @Test
    public void settingsStoreTheAdsChoice() {
        main = AppFlow.startMain();
        SettingActivity settings = AppFlow.open(select(R.id.settings), SettingActivity.class);
        View personalize = settings.findViewById(R.id.adsPersonalization);
        personalize.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(app).getConsentStatus());

        personalize.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtprivacy).performClick();
        assertEquals(ThumbnailDisclosure.strPrivacyUri, shadowOf(settings).getNextStartedActivity().getDataString());
        // Set first, so the assert after OK proves choosing personalized ads clears it.
        AdConstant.npaflag = true;
        // Cleared so the read after OK can only succeed if OK built and loaded a new interstitial.
        // Otherwise getField on null throws.
        MainActivity.interstitialAd_admob = null;
        ((RadioButton) dialog.findViewById(R.id.radioPersonalized)).setChecked(true);
        dialog.findViewById(R.id.btnOk).performClick();
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
        assertFalse(AdConstant.npaflag);
        // With personalized ads the request carries no AdMobAdapter extras bundle at all, rather
        // than one with npa off.
        assertNull(ReflectionHelpers.<AdRequest>getField(MainActivity.interstitialAd_admob, "loadedRequest")
                .getNetworkExtrasBundle(AdMobAdapter.class));
    }
}
