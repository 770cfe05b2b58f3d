// Stand-in for the AdMob SDK class com.google.android.gms.ads.formats.NativeAd: base of native ads.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
