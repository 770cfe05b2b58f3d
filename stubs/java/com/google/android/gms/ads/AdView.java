// Stand-in for the AdMob SDK class com.google.android.gms.ads.AdView: a banner view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    // Size and unit matter only to a real ad server; there is none here.
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // No ad server: the load always ends in onAdFailedToLoad, posted to the main thread.
    public void loadAd(AdRequest request) {
        AdRequest.failLater(adListener);
    }

    // A real SDK releases the banner's load here; with no ad server there is nothing to release.
    public void destroy() {
    }
}
