/*
 * Covers the paths out of the splash screen. Without an active network it shows the no-internet
 * card; its OK button checks again, hides the card and goes on to the home selection screen once a
 * Wi-Fi connection is reported. In the second test the backend's appInfo is edited: a maintenance
 * flag leads to the access notice carrying the maintenance message, and a raised versionCode leads
 * to the update screen.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void withoutNetworkShowsTheCardAndOkRetriesThenOpensHome() throws Exception {
        AppRun.backend();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before the activity is built, so the splash screen starts
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(SplashScreenActivitySamuelArctic.class).setup().get();
        View card = splash.findViewById(R.id.cardNoInternet);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("No Internet Connection", ((TextView) splash.findViewById(R.id.txtText)).getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // OK tries again with the connected Wi-Fi state set just above; the card hides at once,
        // and the next screen is looked for after the clock runs up to 8 s.
        splash.findViewById(R.id.txtOk).performClick();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(AtivityBoxSelectionDanielFoxhound.class.getName(), AppRun.settle(8000).getComponent().getClassName());
    }

    @Test
    public void maintenanceFlagShowsTheNoticeAndANewVersionTheUpdateScreen() throws Exception {
        StubBackend backend = AppRun.backend();
        // appInfo is the live object the stub deep-copies into each home/initializationapplication
        // reply, so this edit reaches the next splash request.
        backend.appInfo.addProperty("isAppMaintenance", "yes");
        try {
            Robolectric.buildActivity(SplashScreenActivitySamuelArctic.class).setup();
            Intent notice = AppRun.settle(8000);
            assertEquals(ActivityTotalAppAccessLucasBulldog.class.getName(), notice.getComponent().getClassName());
            assertEquals(backend.appInfo.get("maintainanceMessage").getAsString(), notice.getStringExtra("msg"));

            backend.appInfo.addProperty("isAppMaintenance", "no");
            // With maintenance off again, versionCode 3 (above the 1 restored below) makes the
            // second splash run open the update screen.
            backend.appInfo.addProperty("versionCode", 3);
            Robolectric.buildActivity(SplashScreenActivitySamuelArctic.class).setup();
            assertEquals(ActivityAppUpdateJamesAkbash.class.getName(), AppRun.settle(8000).getComponent().getClassName());
        } finally {
            backend.appInfo.addProperty("isAppMaintenance", "no");
            backend.appInfo.addProperty("versionCode", 1);
        }
    }
}
