// Stand-in for the AdMob SDK class com.google.android.gms.ads.InterstitialAd: never fills, so never shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    // The unit matters only to a real ad server; there is none here.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // No ad server: the load always ends in onAdFailedToLoad, posted to the main thread.
    public void loadAd(AdRequest request) {
        AdRequest.failLater(adListener);
    }

    // No load ever succeeds.
    public boolean isLoaded() {
        return false;
    }

    // Nothing is loaded, so nothing is shown and no listener event follows.
    public void show() {
    }
}
