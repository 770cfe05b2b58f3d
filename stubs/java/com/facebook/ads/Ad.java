// Stand-in for the Facebook Audience Network interface com.facebook.ads.Ad: any ad object handed to listeners.
package com.facebook.ads;

public interface Ad {
}
