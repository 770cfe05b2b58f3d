/*
 * Drives the app from the splash screen through each activity it starts, printing every screen's
 * class name, until no new activity starts within the wait. When Robolectric runs with native
 * graphics, it also draws the resting screen into a PNG. The shared stub backend is stopped in the
 * finally block, even when a screen fails to open.
 */
package com.bridaria.videoMaker.likevideo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubbackend.StubBackend;
import stubmedia.MediaStoreStandIn;

/**
 * The start command (scripts/start.sh), not a test: the stub backend, then the launcher and each
 * screen it leads to, until the app rests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartRun {

    @Test
    public void start() throws Exception {
        StubBackend backend = AppRun.backend();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        System.out.println("stub backend: " + System.getProperty("likevideo.base_url"));
        try {
            Activity screen = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivitySamuelArctic.class));
            System.out.println("screen: " + screen.getClass().getName());
            Intent next;
            // Each round waits up to 8 seconds for the current screen to start another activity. A
            // null result ends the walk, so screen is left holding the last one opened; for
            // example splash, then home, then nothing within 8 s ends at home.
            while ((next = AppRun.settle(8000)) != null) {
                screen = AppRun.open(next);
                System.out.println("screen: " + screen.getClass().getName());
            }
            System.out.println("rests at: " + screen.getClass().getName());
            // The screenshot is taken only in native graphics mode, where drawing the view tree
            // renders real pixels.
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                View root = screen.getWindow().getDecorView();
                DisplayMetrics size = screen.getResources().getDisplayMetrics();
                // The decor view is measured exactly to the display's size and laid out at the
                // origin before drawing; a view that has not been laid out has zero size and would
                // draw nothing.
                root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, size.widthPixels, size.heightPixels);
                Bitmap bitmap = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // Written under target/ of the working directory; FileOutputStream replaces the
                // file of any earlier run.
                File png = new File(System.getProperty("user.dir"), "target/last-screen.png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screenshot: " + png);
            }
        } finally {
            backend.stop();
        }
    }
}
