/*
 * Checks the home screen. Its cards open their screens, and the photo card opens its screen only
 * after the permissions it asks for are granted. Its share button offers the app link. With no ad
 * fill, the placeholders stay in place and the full-screen ad callback still answers for each ad
 * id. failures() counts the main-looper tasks that an ad load posts, so the tests can assert how
 * many no-fill results arrive.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import apputil.AppconstantFtg;
import apputil.CustomNativeAds;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import welvanor.activities.StatusImageSelectionIsabella;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void cardsOpenTheirScreensPhotosNeedPermissionsShareOffersTheLink() throws Exception {
        AppRun.backend();
        AtivityBoxSelectionDanielFoxhound home = Robolectric.buildActivity(AtivityBoxSelectionDanielFoxhound.class).setup().get();
        assertEquals(ActivityVideoTwoOptionMichaelCocker.class.getName(), SettingsTest.opened(home, R.id.card1));
        assertEquals(ActivitySettingsOliverAlligator.class.getName(), SettingsTest.opened(home, R.id.card3));

        // While the permissions are not granted, the click raises the permission request instead
        // of opening a screen.
        SettingsTest.click(home, R.id.card2); // the platform's permission request
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Every requested permission is denied (-1 is PackageManager.PERMISSION_DENIED), and no
        // activity may start within 300 ms.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        assertNull(AppRun.settle(300));
        // Once the shadow application grants the same permissions, the card opens the image
        // selection directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        assertEquals(StatusImageSelectionIsabella.class.getName(), SettingsTest.opened(home, R.id.card2));

        Intent chooser = SettingsTest.click(home, R.id.imgSetinfgs);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is the share message followed directly by the download link, with no
        // separator.
        assertEquals(home.getString(R.string.ShareAppMsg) + home.getString(R.string.app_download_link),
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** How many no-fill results run after load (screens only created: no layout pass holds the queue). */
    static int failures(Runnable load) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Tasks already queued, for example by creating the screen, run first so that they are not
        // counted.
        looper.idle();
        load.run();
        int n = 0;
        // Tasks run one at a time and each one is counted. The cap of 9 stops a chain of tasks
        // that keep posting more from looping forever. For example, two no-fill callbacks and then
        // an idle queue give 2.
        for (; !looper.isIdle() && n < 9; n++) looper.runOneTask();
        return n;
    }

    @Test
    public void noFillKeepsPlaceholdersFallbacksStopAndEveryAdIdLeadsOn() throws Exception {
        AppRun.backend();
        // Signs in as user 101 and stores the ad settings before the screen is created, so the
        // screen reads them at setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_pref", 0).edit().putString("extra_user_id", "101")
                .putInt("ad_enable_not", 1).putInt("ad_limit_count", 10).putInt("ad_activity_open_limit", 1).commit();
        final AtivityBoxSelectionDanielFoxhound home = Robolectric.buildActivity(AtivityBoxSelectionDanielFoxhound.class).create().get();
        // One native-ad request must produce two no-fill results. After that, the dummy text stays
        // visible and the ad container stays hidden.
        assertEquals(2, failures(() -> CustomNativeAds.showNativeAd(home, home.getWindow().getDecorView())));
        assertEquals(View.VISIBLE, home.findViewById(R.id.txtDummy).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.native_ad_container).getVisibility());

        ActivityController<ActivityVideoTwoOptionMichaelCocker> c = Robolectric.buildActivity(ActivityVideoTwoOptionMichaelCocker.class).create();
        final ActivityVideoTwoOptionMichaelCocker lists = c.get();
        // The banner behaves the same way: two results, the placeholder text stays visible and
        // nothing is added to the banner slot.
        assertEquals(2, failures(() -> MixBannerAdBartlettJosephAngelfish.showBannerAd(lists, lists.getWindow().getDecorView())));
        assertEquals(View.VISIBLE, lists.findViewById(R.id.txtPlace).getVisibility());
        assertEquals(0, ((ViewGroup) lists.findViewById(R.id.smartad)).getChildCount());

        // Resuming the screen must make it IronSource's resumed activity; pausing it must clear
        // that again.
        c.start().resume();
        assertSame(lists, IronSource.resumedActivity);
        int[] rows = {R.id.realrtiveTrendingVideos, R.id.realrtivePopularVideo, R.id.realrtiveLikedVideo, R.id.realrtiveFavouriteVideo};
        String[] types = {"trending", "popular", "like", "favourite"};
        // rows and types match by index, so each row must open the list screen with its own "type"
        // extra.
        for (int i = 0; i < rows.length; i++) assertEquals(types[i], SettingsTest.click(lists, rows[i]).getStringExtra("type"));
        for (int id : new int[]{24, 32, 76, 88, 98}) {
            final int[] heard = {0, 0};
            // heard is read right after showFullAd returns. The assertions hold only if the
            // listener runs before the call returns, reporting the same id with either no-ad or
            // limit-reached.
            AppClassAlexanderEskimo.getAppInstance().showFullAd(lists, id, (i, value) -> {
                heard[0] = i;
                heard[1] = value;
            });
            assertEquals(id, heard[0]);
            assertTrue(heard[1] == AppconstantFtg.AD_NO_AD || heard[1] == AppconstantFtg.AD_LIMIT_REACHED);
        }
        c.pause();
        assertNull(IronSource.resumedActivity);
    }
}
