// Stand-in for the Facebook Audience Network class com.facebook.ads.AdSettings: SDK-wide settings.
package com.facebook.ads;

public class AdSettings {
    // Test devices matter only to a real ad server; there is none here.
    public static void addTestDevice(String deviceIdHash) {
    }
}
