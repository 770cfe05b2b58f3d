/*
 * Plays a looping slideshow of the shared photo selection and sends the user to reorder it, add to
 * it, or start rendering. The selection lives in the AppClassAlexanderEskimo singleton. The edit
 * and picker screens change it in place, and this screen reads it afresh on each tick. The
 * nextPhoto runnable reposts itself on the main handler; onResume starts that chain and onPause
 * removes it, so the slideshow runs only while the screen is resumed. A returning RESULT_OK
 * restarts the loop at the first photo.
 */
package welvanor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bridaria.videoMaker.likevideo.AppClassAlexanderEskimo;
import com.bridaria.videoMaker.likevideo.R;
import com.bumptech.glide.Glide;
import com.ironsource.mediationsdk.IronSource;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import welvanor.services.StatusVideoGeneratorServiceIsabella;

/**
 * Shows the selected photos in turn, each as long as it will last in the video. From here the
 * order can be edited, photos added, or the video created.
 */
public class StatusPreviewActivityGrace extends AppCompatActivity {

    /**
     * Request codes for the two child screens; onActivityResult treats both alike and only looks
     * at the result code.
     */
    private static final int REQUEST_EDIT = 301;
    private static final int REQUEST_ADD = 302;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppClassAlexanderEskimo appController;
    private ImageView previewImage;
    /**
     * Counts every photo shown since the last reset. It is taken modulo the list size to pick the
     * photo, so it keeps working when the list grows or shrinks between ticks.
     */
    private int index = 0;

    private final Runnable nextPhoto = new Runnable() {
        @Override
        public void run() {
            ArrayList<String> images = appController.getSelectedImages();
            if (!images.isEmpty()) {
                // With three photos, index 4 shows images.get(1), the second one; the increment
                // happens after the read.
                Glide.with(StatusPreviewActivityGrace.this).load(images.get(index++ % images.size())).into(previewImage);
            }
            // Reposts itself even when nothing is selected, so photos added later start showing
            // without a restart. The delay is each photo's time in the video, in milliseconds.
            handler.postDelayed(this, StatusVideoGeneratorServiceIsabella.SECONDS_PER_PHOTO * 1000L);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_preview_grace);
        appController = AppClassAlexanderEskimo.getInstance();
        previewImage = findViewById(R.id.ivPreview);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tvEditOrder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(StatusPreviewActivityGrace.this, StatusImgEditActivitySophia.class)
                        .putExtra(StatusImageSelectionIsabella.EXTRA_FROM_PREVIEW, true), REQUEST_EDIT);
            }
        });
        findViewById(R.id.tvAddPhotos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(StatusPreviewActivityGrace.this, StatusImageSelectionIsabella.class)
                        .putExtra(StatusImageSelectionIsabella.EXTRA_FROM_PREVIEW, true), REQUEST_ADD);
            }
        });
        findViewById(R.id.tvCreateVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule as the photo picker: a video needs at least three photos.
                if (appController.getSelectedImages().size() < 3) {
                    Toast.makeText(StatusPreviewActivityGrace.this, "Please Select more then 2 Images for create video", Toast.LENGTH_LONG).show();
                    return;
                }
                // Rendering runs in the service from the shared selection. This screen is finished
                // so that back from the progress screen does not return here.
                startService(new Intent(StatusPreviewActivityGrace.this, StatusVideoGeneratorServiceIsabella.class));
                startActivity(new Intent(StatusPreviewActivityGrace.this, StatusVidProgressActivityChloeHailey.class));
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The order or the photos may have changed: the preview starts again from the first one.
        if (resultCode == RESULT_OK) index = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a photo at once, then one every SECONDS_PER_PHOTO. It pairs with the removal in
        // onPause, so each resume starts a single chain.
        handler.post(nextPhoto);
        // IronSource is told of resume and pause so it follows this activity's lifecycle.
        IronSource.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(nextPhoto);
        IronSource.onPause(this);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the base context so ViewPump can act on the views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
