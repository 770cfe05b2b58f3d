package com.bridaria.videoMaker.likevideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubmedia.MediaStoreStandIn;
import welvanor.activities.StatusImgEditActivitySophia;
import welvanor.activities.StatusPreviewActivityGrace;
import welvanor.activities.StatusVidProgressActivityChloeHailey;
import welvanor.services.StatusVideoGeneratorServiceIsabella;
import welvanor.utils.OnProgressReceiverHailey;

@RunWith(RobolectricTestRunner.class)
public class VideoMakerTest {

    /**
     * Set by photos(), which every test calls first.
     */
    AppClassAlexanderEskimo app;
    /**
     * Robolectric's emulated external storage; the photos and the LikeVideo output folder both
     * live under it.
     */
    File root = Environment.getExternalStorageDirectory();

    /** Media stand-in, permissions; DCIM/Camera: p0 red 640x360, p1 green 480x360, p2 blue 320x360 (newest); Pictures/Other. */
    String[] photos(boolean select) throws Exception {
        AppRun.backend();
        // Registers MediaStoreStandIn as the content provider for the "media" authority, the one
        // MediaStore URIs use.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        app = AppClassAlexanderEskimo.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] colors = {"red", "green", "blue", "white"}, paths = new String[3];
        for (int i = 0; i < 4; i++) {
            File f = new File(root, i < 3 ? "DCIM/Camera/p" + i + ".jpg" : "Pictures/Other/q.jpg");
            f.getParentFile().mkdirs();
            // Widths step by i % 3: 640, 480 and 320, all 360 high; the white fourth photo (i = 3)
            // wraps round to 640x360 in Pictures/Other.
            sh("ffmpeg -y -v error -f lavfi -i color=" + colors[i] + ":s=" + (640 - 160 * (i % 3)) + "x360 -frames:v 1 " + f);
            // Times are one second apart by i % 3, so p2 is the newest and q shares p0's time.
            f.setLastModified(1_600_000_000_000L + 1000 * (i % 3));
            if (i < 3) paths[i] = f.getPath();
        }
        // select=true puts p0, p1 and p2 straight into the app's selection, skipping the picker.
        if (select) app.getSelectedImages().addAll(Arrays.asList(paths));
        return paths;
    }

    static byte[] sh(String command) throws Exception {
        Process p = new ProcessBuilder("sh", "-c", command).start();
        // Standard output is read to its end before waitFor, so the process cannot stall on a full
        // pipe; any non-zero exit fails the test.
        byte[] out = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    static String probe(String entries, Object path) throws Exception {
        // csv=p=0 prints bare values, comma-joined per stream (e.g. h264,480,480,yuv420p); the
        // quotes keep a path with spaces in one argument.
        return new String(sh("ffprobe -v error -of csv=p=0 -show_entries " + entries + " '" + path + "'")).trim();
    }

    /** Main looper in frame steps (animations need them); worker threads go on meanwhile. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            // Each step moves the looper clock 50 ms and then sleeps 10 ms of real time, so
            // run(1000) is 20 frames and about 200 ms of wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The picture's width/height in hundredths once loaded (the clock stands meanwhile): 177 (p0), 133 (p1), 88 (p2). */
    static int aspect(View v) throws InterruptedException {
        ImageView image = (ImageView) v;
        // Polls up to 500 times with 10 ms sleeps (about 5 s). idle runs only tasks already due,
        // so the clock does not move while the picture loads.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++, Thread.sleep(10)) shadowOf(Looper.getMainLooper()).idle();
        // Integer division: 640*100/360 = 177, 480*100/360 = 133, 320*100/360 = 88; a square
        // picture gives 100.
        return image.getDrawable().getIntrinsicWidth() * 100 / image.getDrawable().getIntrinsicHeight();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String next() throws Exception {
        // The class of the screen AppRun.settle(3000) reports as started by the previous step.
        return AppRun.settle(3000).getComponent().getClassName();
    }

    @Test
    public void pickerListsAlbumsSelectsClearsExpandsAndGoesToTheEditor() throws Exception {
        String[] photos = photos(false);
        // The card2 tile on the home selection screen leads to the picker.
        click(Robolectric.buildActivity(AtivityBoxSelectionDanielFoxhound.class).setup().get(), R.id.card2);
        Activity picker = AppRun.open(AppRun.settle(5000));
        run(100);
        RecyclerView albums = picker.findViewById(R.id.rvAlbum), grid = picker.findViewById(R.id.rvImageAlbum);
        RecyclerView strip = picker.findViewById(R.id.rvSelectedImagesList);
        // Albums are named by folder with their photo count: three in DCIM/Camera and one in
        // Pictures/Other.
        assertEquals("Camera (3)|Other (1)", text(albums.getChildAt(0).findViewById(R.id.tvAlbumName)) + "|" + text(albums.getChildAt(1).findViewById(R.id.tvAlbumName)));
        grid.getChildAt(2).performClick();
        grid.getChildAt(1).performClick();
        run(100);
        assertEquals("2|2", text(picker.findViewById(R.id.tvImageCount)) + "|" + strip.getChildCount());
        click(picker, R.id.toolbar_next);
        // With only two photos selected, Next stays on the picker and shows a toast.
        assertEquals("Please Select more then 2 Images for create video", ShadowToast.getTextOfLatestToast());
        click(picker, R.id.btnClear);
        assertEquals("0|0", text(picker.findViewById(R.id.tvImageCount)) + "|" + app.getSelectedImages().size());

        // The first header tap lays the selected strip out as a 6-column grid, and the second
        // returns it to a non-grid layout; each waits 1 s of looper time for the animation.
        click(picker, R.id.settings_pane_header);
        run(1000);
        assertEquals(6, ((GridLayoutManager) strip.getLayoutManager()).getSpanCount());
        click(picker, R.id.settings_pane_header);
        run(1000);
        assertTrue(!(strip.getLayoutManager() instanceof GridLayoutManager));
        // Picking cells 2, 1, 0 yields p0, p1, p2, so the Camera grid shows newest first.
        for (int i = 2; i >= 0; i--) grid.getChildAt(i).performClick();
        click(picker, R.id.toolbar_next);
        assertEquals(StatusImgEditActivitySophia.class.getName(), next());
        assertEquals(Arrays.asList(photos), app.getSelectedImages());
    }

    static MotionEvent touch(long down, int action, float x, float y) {
        // Every event carries the gesture's own down time, so DOWN, the MOVEs and UP form one
        // gesture; the event time is the current clock.
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    @Test
    public void editorDragMovesAPhotoAndGoToAnimationOpensThePreview() throws Exception {
        String[] photos = photos(true);
        StatusImgEditActivitySophia editor = (StatusImgEditActivitySophia) AppRun.open(new Intent(app, StatusImgEditActivitySophia.class));
        run(1000);
        RecyclerView grid = editor.findViewById(R.id.rvVideoAlbum);
        // A long press on the first photo, then a drag past the third one.
        View first = grid.getChildAt(0);
        // x, y is the first cell's centre, and to is the horizontal offset: the third cell's left
        // edge plus a quarter cell width.
        float x = first.getX() + first.getWidth() / 2f, y = first.getY() + first.getHeight() / 2f, to = grid.getChildAt(2).getX() + first.getWidth() / 4f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, x, y));
        // Holding 700 ms of looper time after DOWN makes it a long press, which starts the drag.
        run(700);
        // Fourteen MOVEs reach the full offset at step 10 and then hold there for four more
        // frames.
        for (int i = 1; i <= 14; i++) {
            grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, x + to * Math.min(i, 10) / 10, y));
            run(50);
        }
        grid.dispatchTouchEvent(touch(down, MotionEvent.ACTION_UP, x + to, y));
        run(500);
        // p0 dropped past p2 goes to the end, and p1 and p2 move up one place.
        assertEquals(Arrays.asList(photos[1], photos[2], photos[0]), app.getSelectedImages());
        editor.goToAnimation(null);
        assertEquals(StatusPreviewActivityGrace.class.getName(), next());
    }

    /** Create video: the service is created from the intent the preview sends; the progress screen opens. */
    Activity create(Activity preview) throws Exception {
        click(preview, R.id.tvCreateVideo);
        // The preview only asks for the service. Robolectric records the started intent without
        // running it, so the test creates the service from that intent and starts it itself with
        // no flags and start id 1.
        Intent service = shadowOf(app).getNextStartedService();
        Activity progress = AppRun.open(AppRun.settle(1000));
        Robolectric.buildService(StatusVideoGeneratorServiceIsabella.class, service).create().startCommand(0, 1);
        return progress;
    }

    @Test
    public void previewShowsThePhotosInTurnAndCreateRendersTheVideoWithProgress() throws Exception {
        photos(true);
        app.getFolderList();
        Activity preview = AppRun.open(new Intent(app, StatusPreviewActivityGrace.class));
        String seen = "";
        // Samples at 1, 3, 5 and 7 s after start, the middle of each 2 s photo slot. Targets are
        // absolute times turned into run() lengths, so per-step overhead does not accumulate.
        for (long k = 0, start = SystemClock.uptimeMillis(); k < 4; k++) {
            run(start + k * 2000 + 1000 - SystemClock.uptimeMillis());
            seen += aspect(preview.findViewById(R.id.ivPreview)) + " ";
        }
        // The preview loops p0, p1, p2 and then p0 again, 2 s per photo.
        assertEquals("177 133 88 177 ", seen);

        // Edit order and add photos (p0 once more) come back with RESULT_OK.
        click(preview, R.id.tvEditOrder);
        // Edit order starts the editor for a result; the test opens that intent and finishes the
        // editor through goToAnimation.
        StatusImgEditActivitySophia editor = (StatusImgEditActivitySophia) AppRun.open(shadowOf(preview).getNextStartedActivityForResult().intent);
        editor.goToAnimation(null);
        run(100);
        click(preview, R.id.tvAddPhotos);
        Activity picker = AppRun.open(shadowOf(preview).getNextStartedActivityForResult().intent);
        run(100);
        ((RecyclerView) picker.findViewById(R.id.rvImageAlbum)).getChildAt(2).performClick();
        click(picker, R.id.toolbar_next);
        // RESULT_OK is -1, so the sum is -2 only when both screens returned it.
        assertEquals(Activity.RESULT_OK * 2, shadowOf(editor).getResultCode() + shadowOf(picker).getResultCode());

        // Create, cancel -> 'Go Back' -> the editor, whose goToAnimation opens a new preview; create again.
        shadowOf(app).clearNextStartedActivities();
        click(create(preview), R.id.cancel_action);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        ((StatusImgEditActivitySophia) AppRun.open(AppRun.settle(100))).goToAnimation(null);
        Activity progress = create(AppRun.open(AppRun.settle(1000)));
        // The progress screen is the registered receiver. The proxy logs each call as the third
        // character of the method name plus its first argument (e.g. " I25.0") and then forwards
        // the call.
        Object screen = app.getOnProgressReceiver();
        StringBuilder heard = new StringBuilder();
        app.setOnProgressReceiver((OnProgressReceiverHailey) Proxy.newProxyInstance(screen.getClass().getClassLoader(), new Class<?>[]{OnProgressReceiverHailey.class},
                (proxy, method, args) -> {
                    heard.append(" " + method.getName().charAt(2) + args[0]);
                    return method.invoke(screen, args);
                }));
        Intent viewer = null;
        // Looks for the next started activity every 50 ms of looper time, up to 1500 times, until
        // the viewer for the finished video starts.
        for (int i = 0; i < 1500 && viewer == null; i++, run(50)) viewer = shadowOf(app).getNextStartedActivity();
        // Image steps 25 to 100 come first, then any number of video steps ending at 100, then a
        // single P call carrying the file path.
        assertTrue(heard.toString(), heard.toString().matches(" I25.0 I50.0 I75.0 I100.0( V[\\d.]+)* V100.0 P/.*"));
        // Images are 0-25 % on screen, video 25-100 %; an update during its 300 ms animation is dropped.
        assertTrue(Float.parseFloat(text(progress.findViewById(R.id.txtProg)).replace("%", "")) >= 25);
        File video = new File(viewer.getStringExtra("path"));
        // Exactly one mp4 is in LikeVideo, so the cancelled first render left no file behind.
        assertEquals(Arrays.asList(video.getName()), Arrays.asList(new File(root, "LikeVideo").list((d, n) -> n.endsWith(".mp4"))));
        // 480x480 H.264 in yuv420p lasting 8 s: four photos at 2 s each.
        assertEquals("h264,480,480,yuv420p 8.000000", probe("stream=codec_name,width,height,pix_fmt", video) + " " + probe("format=duration", video));
        // Each photo's middle frame averaged to one pixel: its colour follows the selection p0 p1 p2 p0.
        byte[] rgb = sh("ffmpeg -y -v error -i " + video + " -vf 'select=eq(mod(n\\,50)\\,25),scale=1:1' -vsync 0 -f rawvideo -pix_fmt rgb24 -");
        String order = "";
        for (int f = 0; f + 2 < rgb.length; f += 3) {
            int r = rgb[f] & 255, g = rgb[f + 1] & 255, b = rgb[f + 2] & 255;
            // Each pixel is assigned to its leading channel: red gives 0, green 1, otherwise blue
            // 2.
            order += r > g && r > b ? 0 : g > b ? 1 : 2;
        }
        assertEquals("0120", order);
    }

    @Test
    public void viewerShowsTheVideoAndPlaysSharesRenamesDetailsAndDeletesIt() throws Exception {
        photos(false);
        // A folder name with a dot: the title is still the file's name.
        File video = new File(root, "LikeVideo/Status.Clips/Video_1.mp4"), frame = new File(root, "first.jpg");
        video.getParentFile().mkdirs();
        // Makes a 6 s red 480x480 clip and saves its first frame as first.jpg for the metadata
        // shadow.
        sh("ffmpeg -y -v error -f lavfi -i color=red:s=480x480:d=6 -pix_fmt yuv420p " + video + " && ffmpeg -y -v error -i " + video + " -frames:v 1 " + frame);
        // What the device's MediaMetadataRetriever reports: the duration ffprobe reads, and the first frame.
        Uri uri = FileProvider.getUriForFile(app, "com.bridaria.videoMaker.likevideo.provider", video);
        // ffprobe's seconds in whole milliseconds, e.g. 6.000000 gives 6000.
        long millis = Math.round(Double.parseDouble(probe("format=duration", video)) * 1000);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + millis);
        // Any file descriptor the app opens maps to the video's path, so the frame registered
        // under that path below is found.
        DataSource.setFileDescriptorTransform((fd, offset) -> video.getPath());
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), -1, BitmapFactory.decodeFile(frame.getPath()));

        // onProgressFinish is called directly on a fresh progress screen, skipping rendering, and
        // opens the viewer for this file.
        Robolectric.buildActivity(StatusVidProgressActivityChloeHailey.class).setup().get().onProgressFinish(video.getPath());
        Activity viewer = AppRun.open(AppRun.settle(1000));
        run(1000);
        // The duration reads 00:06 as minutes and seconds from the 6000 ms metadata.
        assertEquals("Video_1 00:06", text(viewer.findViewById(R.id.list_item_video_title)) + " " + text(viewer.findViewById(R.id.list_item_video_duration)));
        assertEquals(100, aspect(viewer.findViewById(R.id.list_item_video_thumb)));
        click(viewer, R.id.list_item_video_clicker);
        Menu menu = ((Toolbar) viewer.findViewById(R.id.list_item_video_toolbar)).getMenu();
        menu.performIdentifierAction(R.id.action_open_with, 0);
        // Two ACTION_VIEW intents for the content URI: one from the clicker tap and one from Open
        // with.
        for (int i = 0; i < 2; i++) {
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW + uri, view.getAction() + view.getData());
        }
        click(viewer, R.id.imgShare);
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));

        menu.performIdentifierAction(R.id.action_rename, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.new_file_name)).setText("My status");
        dialog.findViewById(R.id.ok_button).performClick();
        // Rename keeps the folder and appends .mp4 to the entered name.
        File renamed = new File(video.getParent(), "My status.mp4");
        assertTrue(renamed.exists() && !video.exists());
        menu.performIdentifierAction(R.id.action_detail, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Title: My status|Path: " + renamed + "|Duration: 00:06", text(dialog.findViewById(R.id.video_title))
                + "|" + text(dialog.findViewById(R.id.video_path)) + "|" + text(dialog.findViewById(R.id.videol_duration)));
        menu.performIdentifierAction(R.id.action_delete, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(100);
        // After the confirmed delete, the app returns to the home selection screen and the file is
        // gone.
        assertEquals(AtivityBoxSelectionDanielFoxhound.class.getName(), next());
        assertTrue(!renamed.exists());
    }
}
