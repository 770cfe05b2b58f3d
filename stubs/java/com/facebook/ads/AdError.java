// Stand-in for the Facebook Audience Network class com.facebook.ads.AdError: why a load failed.
package com.facebook.ads;

public class AdError {
    // The only error the stand-in reports: there is never an ad to serve.
    static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
