// Stand-in for the IronSource mediation SDK class com.ironsource.mediationsdk.IronSource: records the resumed activity.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static Activity resumedActivity;

    // No mediation server to reach: there is nothing to set up.
    public static void init(Activity activity, String appKey) {
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) resumedActivity = null;
    }
}
