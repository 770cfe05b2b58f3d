package welvanor.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import apputil.AppconstantFtg;

import com.bridaria.videoMaker.likevideo.AppClassAlexanderEskimo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import welvanor.libffmpeg.FFmpegRunnerAriana;
import welvanor.libffmpeg.FileUtilsAriana;
import welvanor.utils.OnProgressReceiverHailey;

/**
 * Makes the status video from the selected photos on a background thread: one 480x480 JPEG frame
 * per photo in the temp folder, then an H.264 MP4 in the LikeVideo folder showing each photo
 * SECONDS_PER_PHOTO seconds. Progress goes to the app's OnProgressReceiverHailey on the main
 * thread; the "action.MAIN" broadcast of the progress screen's cancel stops it.
 */
public class StatusVideoGeneratorServiceIsabella extends Service {

    public static final int SECONDS_PER_PHOTO = 2;
    private static final String FRAME_FILTER = "scale=480:480:force_original_aspect_ratio=decrease:force_divisible_by=2,pad=480:480:(ow-iw)/2:(oh-ih)/2";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FFmpegRunnerAriana runner = new FFmpegRunnerAriana();
    private Thread worker;
    private volatile boolean cancelled;

    private final BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelled = true;
            runner.cancel();
            stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (worker == null) {
            IntentFilter filter = new IntentFilter("action.MAIN");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(cancelReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(cancelReceiver, filter);
            }
            // The selection is copied here, on the main thread, where the screens change it.
            final ArrayList<String> images = new ArrayList<>(AppClassAlexanderEskimo.getInstance().getSelectedImages());
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    createVideo(images);
                }
            });
            worker.start();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        cancelled = true;
        runner.cancel();
        if (worker != null) unregisterReceiver(cancelReceiver);
        super.onDestroy();
    }

    private void createVideo(ArrayList<String> images) {
        AppClassAlexanderEskimo app = AppClassAlexanderEskimo.getInstance();
        File temp = FileUtilsAriana.TEMP_DIRECTORY;
        FileUtilsAriana.deleteFile(temp);
        temp.mkdirs();
        app.videoImages.clear();
        int frames = 0;
        for (int i = 0; i < images.size(); i++) {
            File frame = new File(temp, String.format(Locale.US, "frame_%03d.jpg", frames));
            // A photo ffmpeg cannot read is left out; the frame numbers stay without gaps.
            if (runner.run(Arrays.asList("-y", "-v", "error", "-i", images.get(i), "-vf", FRAME_FILTER, "-frames:v", "1", "-q:v", "2", frame.getPath()), 0, null)) {
                frames++;
                app.videoImages.add(frame.getPath());
            }
            post(false, (i + 1) * 100f / images.size(), null);
        }
        File folder = new File(Environment.getExternalStorageDirectory(), AppconstantFtg.MAIN_PATH_IMG);
        folder.mkdirs();
        final File video = new File(folder, "Video_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        boolean done = frames > 0 && runner.run(Arrays.asList("-y", "-framerate", "1/" + SECONDS_PER_PHOTO,
                "-i", new File(temp, "frame_%03d.jpg").getPath(), "-c:v", "libx264", "-r", "25", "-pix_fmt", "yuv420p",
                "-movflags", "+faststart", video.getPath()), frames * SECONDS_PER_PHOTO * 1000L, new FFmpegRunnerAriana.ProgressListener() {
            @Override
            public void onProgress(float progress) {
                post(true, progress, null);
            }
        });
        if (done) {
            MediaScannerConnection.scanFile(this, new String[]{video.getPath()}, new String[]{"video/mp4"}, null);
            post(true, 100, video.getPath());
            return;
        }
        video.delete();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) Toast.makeText(getApplicationContext(), "Video could not be created", Toast.LENGTH_LONG).show();
                stopSelf();
            }
        });
    }

    /**
     * Hands a progress (image or video) or, with a path, the finished video to the receiver
     * registered at that moment, on the main thread; the finished video also ends the service.
     */
    private void post(final boolean isVideo, final float progress, final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnProgressReceiverHailey receiver = AppClassAlexanderEskimo.getInstance().getOnProgressReceiver();
                if (receiver != null) {
                    if (!isVideo) {
                        receiver.onImageProgressFrameUpdate(progress);
                    } else {
                        receiver.onVideoProgressFrameUpdate(progress);
                        if (path != null) receiver.onProgressFinish(path);
                    }
                }
                if (path != null) stopSelf();
            }
        });
    }
}
