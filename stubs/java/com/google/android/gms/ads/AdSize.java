// Stand-in for the AdMob SDK class com.google.android.gms.ads.AdSize: banner size constants.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
