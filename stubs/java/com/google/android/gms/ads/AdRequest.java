// Stand-in for the AdMob SDK class com.google.android.gms.ads.AdRequest: an ad request (never served).
package com.google.android.gms.ads;

public class AdRequest {
    // Error code passed to onAdFailedToLoad: the stand-in never has an ad to serve.
    static final int ERROR_NO_FILL = 3;

    public static class Builder {
        // Test devices matter only to a real ad server; there is none here.
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
