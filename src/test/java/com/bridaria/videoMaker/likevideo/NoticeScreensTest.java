/*
 * Checks three screens that take their content from extras: the access notice, the update notice
 * that the splash opens once the backend's versionCode is raised to 3, and the image viewer with
 * its download and share menu. text() reads a TextView by id for the assertions.
 */
package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import apppojo.DataLocalForImageShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class NoticeScreensTest {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void noticeShowsItsTextCloseResetsAdCountersEmptyMessageExits() throws Exception {
        AppRun.backend();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityTotalAppAccessLucasBulldog.class)
                .putExtra("header", "App Access Denied").putExtra("msg", "Blocked for spam");
        Activity notice = AppRun.open(in);
        assertEquals("App Access Denied", text(notice, R.id.txtHeader));
        assertEquals("Blocked for spam", text(notice, R.id.txtMsg));
        // The counters are given values other than their reset values, so the reset on close
        // shows: globalAdCount goes from 4 to 0 and openActCount from 9 to 1.
        AppClassAlexanderEskimo.globalAdCount = 4;
        AppClassAlexanderEskimo.openActCount = 9;
        Intent exit = SettingsTest.click(notice, R.id.txtCloseApp);
        assertTrue(exit.getBooleanExtra("Exitme", false));
        // The intent started by close carries "Exitme", and the screen it opens must finish at
        // once.
        assertTrue(AppRun.open(exit).isFinishing());
        assertEquals(0, AppClassAlexanderEskimo.globalAdCount);
        assertEquals(1, AppClassAlexanderEskimo.openActCount);

        // Reopened with an empty message, the notice shows the error toast and, within 100 ms,
        // starts an exit intent.
        AppRun.open(in.putExtra("msg", ""));
        assertEquals("Some error occurred, please try again !", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.settle(100).getBooleanExtra("Exitme", false));
    }

    @Test
    public void updateOpensTheStoredStoreUrlAndLaterGoesHome() throws Exception {
        StubBackend backend = AppRun.backend();
        // The backend is shared by the whole run, so versionCode is set back to 1 in finally;
        // otherwise later splash runs would also land on the update screen.
        backend.appInfo.addProperty("versionCode", 3);
        Intent in;
        try {
            Robolectric.buildActivity(SplashScreenActivitySamuelArctic.class).setup();
            in = AppRun.settle(8000);
        } finally {
            backend.appInfo.addProperty("versionCode", 1);
        }
        Activity update = AppRun.open(in);
        assertEquals("Update the App", text(update, R.id.txtHeader));
        assertEquals(backend.appInfo.get("updateMessage").getAsString(), text(update, R.id.txtMsg));
        // Update opens the store URL held by the backend as the intent's data.
        assertEquals(backend.appInfo.get("storeUrl").getAsString(), SettingsTest.click(update, R.id.txtUpdate).getDataString());
        assertEquals(AtivityBoxSelectionDanielFoxhound.class.getName(), SettingsTest.opened(update, R.id.txtLater));
        // With "is_complusary_update" set to "yes" the Later button is hidden, so the update
        // cannot be skipped.
        assertEquals(View.GONE, AppRun.open(in.putExtra("is_complusary_update", "yes")).findViewById(R.id.txtLater).getVisibility());
    }

    @Test
    public void imageViewerShowsTheImageMenuDownloadsAndSharesNoModelCloses() throws Exception {
        StubBackend backend = AppRun.backend();
        // The image is served by the stub backend on the loopback address at its own port.
        String url = "http://127.0.0.1:" + backend.port() + "/media/thumb1.jpg";
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ActivityImgViewerBenjaminAlaskan.class);
        Activity viewer = AppRun.open(new Intent(in).putExtra("model", new DataLocalForImageShare("Red roses", url, "Lisbon")));
        assertEquals("Red roses", ((Toolbar) viewer.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Lisbon", text(viewer, R.id.txtLocation));
        // A drawable must already be set once setup and opening have finished.
        assertNotNull(((ImageView) viewer.findViewById(R.id.imgMainImage)).getDrawable());

        assertTrue(shadowOf(viewer).clickMenuItem(R.id.action_download));
        // The download completes on a background call, so the loop settles 50 ms at a time, for up
        // to 100 rounds, until a toast appears.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) AppRun.settle(50);
        assertEquals("Saved in LikeVideo/Posts", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.action_update_share));
        // The share item starts a chooser; the share text and the image stream are read from its
        // EXTRA_INTENT.
        Intent share = AppRun.settle(100).getParcelableExtra(Intent.EXTRA_INTENT); // the chooser's
        assertEquals(viewer.getString(R.string.app_name) + "\n\n" + viewer.getString(R.string.appsharelink), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("thumb1.jpg"));

        // Without a "model" extra, the viewer finishes itself.
        assertTrue(AppRun.open(in).isFinishing());
    }
}
