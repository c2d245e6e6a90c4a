/*
 * Holds one setting: tapping Ads personalization reopens the consent dialog. The answer is written
 * to ConsentInformation, then AdConstant.setnpa runs and ads reload through MainActivity.LoadAd,
 * in that order, so the reload follows the new status.
 */
package com.ixneno.thumbnail.maker.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.utils.AdConstant;
import com.ixneno.thumbnail.maker.utils.TwoButtonDialogListener;

/**
 * Settings: Ads personalization asks the consent question again.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.adsPersonalization).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdConstant.showPersonalizeDialog(true, SettingActivity.this, getString(R.string.consent_title), getString(R.string.consent_desc1),
                        getString(R.string.consent_desc2), getString(R.string.consent_desc3), new TwoButtonDialogListener() {
                            @Override
                            public void onOk(boolean isClickOk) {
                                // OK stores personalized; the other choice stores
                                // non-personalized.
                                ConsentInformation.getInstance(SettingActivity.this).setConsentStatus(isClickOk ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
                                AdConstant.setnpa(SettingActivity.this);
                                MainActivity.LoadAd();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });
    }
}
