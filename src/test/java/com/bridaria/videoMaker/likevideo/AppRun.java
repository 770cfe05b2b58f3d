package com.bridaria.videoMaker.likevideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import stubbackend.StubBackend;

/** Runs the app's screens as Android would: each started activity is created in its turn. */
final class AppRun {

    private static StubBackend backend;

    private AppRun() {
    }

    /**
     * One stub backend for the whole run (the app reads its base URL once). Frames are paused, so
     * an endless animation (the splash's pulse) doesn't spin the clock while the looper idles.
     * FileProvider keeps its roots across tests, though each test has its own storage: they are
     * dropped.
     */
    static synchronized StubBackend backend() throws ReflectiveOperationException {
        ShadowChoreographer.setPaused(true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (backend == null) {
            backend = StubBackend.start();
        }
        return backend;
    }

    /**
     * Lets the main looper run the replies of background calls, the clock moving a frame on each
     * round so layouts run; returns the next started activity, if any.
     */
    static Intent settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
