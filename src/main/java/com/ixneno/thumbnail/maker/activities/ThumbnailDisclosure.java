/*
 * Runs as the first screen. Until the terms are accepted, it shows the disclosure layout with
 * privacy and terms links and an Accept button. Once accepted, askConsent either opens
 * MainActivity straight away or first shows the consent dialog. Acceptance is persisted, so later
 * launches go straight to askConsent without setting any layout.
 */
package com.ixneno.thumbnail.maker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.utils.AdConstant;
import com.ixneno.thumbnail.maker.utils.AppPref;
import com.ixneno.thumbnail.maker.utils.TwoButtonDialogListener;

/**
 * The launcher: shows the privacy and terms disclosure until it is accepted, asks for ad consent
 * while it is unknown, then opens MainActivity.
 */
public class ThumbnailDisclosure extends AppCompatActivity {
    /**
     * The addresses opened by the privacy and terms texts.
     */
    public static String strPrivacyUri = "https://thumbnailmaker.example/privacy-policy";
    public static String strTermsUri = "https://thumbnailmaker.example/terms-of-service";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every launch, before the accepted-or-not branch.
        AdConstant.setnpa(this);
        // The layout is never set on this path.
        if (AppPref.IsTermsAccept(this)) {
            askConsent();
            return;
        }
        setContentView(R.layout.activity_splash_activity);
        findViewById(R.id.txtPrivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConstant.privacyuriparse(strPrivacyUri, ThumbnailDisclosure.this);
            }
        });
        findViewById(R.id.txtTerms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConstant.privacyuriparse(strTermsUri, ThumbnailDisclosure.this);
            }
        });
        findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before asking, so the next launch skips the disclosure even if the dialog
                // is left without an answer.
                AppPref.setIsTermsAccept(ThumbnailDisclosure.this, true);
                askConsent();
            }
        });
    }

    private void askConsent() {
        final ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        // The dialog is skipped if any one of three holds: the user is ad-free, the SDK places the
        // request outside the EEA, or a consent status is already stored.
        if (AppPref.getIsAdfree(this) || !consentInformation.isRequestLocationInEeaOrUnknown()
                || consentInformation.getConsentStatus() != ConsentStatus.UNKNOWN) {
            openMain();
            return;
        }
        AdConstant.showPersonalizeDialog(false, this, getString(R.string.consent_title), getString(R.string.consent_desc1),
                getString(R.string.consent_desc2), getString(R.string.consent_desc3), new TwoButtonDialogListener() {
                    @Override
                    public void onOk(boolean isClickOk) {
                        consentInformation.setConsentStatus(isClickOk ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
                        AdConstant.setnpa(ThumbnailDisclosure.this);
                        openMain();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel stores nothing, so the status stays UNKNOWN and the question
                        // comes back next launch.
                        openMain();
                    }
                });
    }

    private void openMain() {
        // Finishing removes this screen, so Back from MainActivity does not return here.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
