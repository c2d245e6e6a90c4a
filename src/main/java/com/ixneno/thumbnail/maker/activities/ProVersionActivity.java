/*
 * One Buy button asks Billing to purchase the "remove_ads" product. A true result stores the
 * ad-free flag in AppPref, confirms, and closes the screen. A false result only shows a message,
 * and the screen stays open.
 */
package com.ixneno.thumbnail.maker.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.ixneno.thumbnail.maker.R;
import com.ixneno.thumbnail.maker.utils.AppPref;

import billing.Billing;

/**
 * Offers the pro version, which removes the ads once the store says it is paid for.
 */
public class ProVersionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_version);
        findViewById(R.id.btnBuy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Billing.purchase(ProVersionActivity.this, "remove_ads")) {
                    // The stored flag is read elsewhere; ThumbnailDisclosure skips the consent
                    // dialog when it is set.
                    AppPref.setIsAdfree(ProVersionActivity.this, true);
                    Toast.makeText(ProVersionActivity.this, R.string.ads_removed, Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ProVersionActivity.this, R.string.not_purchased, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
