/*
 * Stand-in for the AdMob SDK's InterstitialAd, which is not served here. loadAd makes it loaded at
 * once; show() shows nothing and closes the ad through the listener's onAdClosed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdRequest loadedRequest;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loadedRequest = adRequest;
    }

    public boolean isLoaded() {
        return loadedRequest != null;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        loadedRequest = null;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
