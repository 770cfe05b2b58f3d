// Stand-in for the IronSource mediation SDK class com.ironsource.mediationsdk.IronSource: records init and the resumed activity.
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static String appKey;
    public static Activity resumedActivity;

    public static void init(Activity activity, String appKey) {
        IronSource.appKey = appKey;
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void onPause(Activity activity) {
        if (resumedActivity == activity) resumedActivity = null;
    }
}
