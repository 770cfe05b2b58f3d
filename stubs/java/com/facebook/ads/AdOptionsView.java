// Stand-in for the Facebook Audience Network class com.facebook.ads.AdOptionsView: the ad's options icon (empty).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }

    // The view is empty: there is no icon to colour.
    public void setIconColor(int color) {
    }
}
