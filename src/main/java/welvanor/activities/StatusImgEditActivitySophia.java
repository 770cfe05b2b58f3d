/*
 * Lets the user review and reorder the chosen images before the preview screen. The images show in
 * a three-column grid, and a drag helper swaps items through the adapter while it records the
 * lowest moved index and sets a static break flag in the app controller. Edit mode in the
 * controller is turned on in onCreate and off once the full-screen ad callback moves on. That
 * callback either returns RESULT_OK to a preview caller or opens the preview screen. onResume
 * applies a one-time image replacement handed over through static fields in AppconstantFtg, then
 * resets those fields.
 */
package welvanor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import apputil.AppconstantFtg;

import com.ironsource.mediationsdk.IronSource;
import com.bridaria.videoMaker.likevideo.AppClassAlexanderEskimo;
import com.bridaria.videoMaker.likevideo.R;

import custominterfaces.AdCustomListenerData;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.Random;

import welvanor.adapters.StatusImageEditAdapter;
import welvanor.libffmpeg.FileUtilsAriana;

public class StatusImgEditActivitySophia extends AppCompatActivity implements AdCustomListenerData, StatusImageEditAdapter.EditImageListener {

    /**
     * Position of the most recently tapped image, set by both the adapter click and the edit
     * callback.
     */
    int selectedPosition;
    private AppClassAlexanderEskimo appController;

    private RecyclerView recyclerView;
    private StatusImageEditAdapter editAdapter;
    private ImageView backButton;
    private boolean fromPreview = false;
    private TextView headerText;

    @Override
    public View onCreateView(View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_img_edit_adeline_james_ayden_asset);
        headerText = findViewById(R.id.tv_header);
        fromPreview = getIntent().hasExtra(StatusImageSelectionIsabella.EXTRA_FROM_PREVIEW);
        appController = AppClassAlexanderEskimo.getInstance();
        // Edit mode stays on in the shared controller until the ad callback clears it.
        appController.isEditModeEnable = true;
        recyclerView = findViewById(R.id.rvVideoAlbum);
        backButton = findViewById(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        editAdapter = new StatusImageEditAdapter(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(editAdapter);
        // Attaches touchCallback, which handles drag-to-reorder on the grid.
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);

        editAdapter.setOnItemClickListener(new StatusImageEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, final int fxPos) {

                selectedPosition = position;

                Environment.getExternalStorageDirectory();
                File cacheDir = new File(FileUtilsAriana.TEMP_DIRECTORY + "/.IMGEffects");
                if (!cacheDir.exists())
                    cacheDir.mkdirs();

                int random = new Random().nextInt(10000);
                File dest = new File(cacheDir, ".Image-" + random + ".png");
                dest.getAbsolutePath();
            }
        });

        // Stored so goToAnimation can pass this activity to showFullAd; the ad is loaded now so it
        // is ready by then.
        adListener = this;
        AppClassAlexanderEskimo.getAppInstance().loadFullAd(this);

    }

    @Override
    public void onBackPressed() {
        // The selection screen finished itself when it opened this one, so back must start it
        // again; opened from preview, back returns there.
        if (!fromPreview) startActivity(new Intent(this, StatusImageSelectionIsabella.class));
        finish();
    }

    @Override
    public void editImageListener(int position, String path) {
        selectedPosition = position;


        Environment.getExternalStorageDirectory();
        File cacheDir = new File(FileUtilsAriana.TEMP_DIRECTORY + "/.IMGEffects");
        if (!cacheDir.exists())
            cacheDir.mkdirs();
        int random = new Random().nextInt(10000);
        File dest = new File(cacheDir, ".Image-" + random + ".png");
        dest.getAbsolutePath();
    }

    private Intent pendingIntent = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a result for request 201 that carries data is kept, in pendingIntent; any other
        // result is ignored.
        if (requestCode == 201 && intent != null) {
            pendingIntent = intent;
            runOnUiThread(new Runnable() {
                public final void run() {
                }
            });
        }
    }

    /**
     * Shows the full-screen ad with code 32; the flow continues only when AdEventListener is
     * called back.
     */
    public void goToAnimation(View view) {
        AppClassAlexanderEskimo.getAppInstance().showFullAd(this, 32, adListener);
    }

    private AdCustomListenerData adListener;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void AdEventListener(int nOffer, final int value) {
        if (isFinishing())
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppClassAlexanderEskimo.getAppInstance().loadFullAd(StatusImgEditActivitySophia.this);
                appController.isEditModeEnable = false;
                if (fromPreview) {
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                startActivity(new Intent(StatusImgEditActivitySophia.this, StatusPreviewActivityGrace.class));
            }
        });
    }

    /**
     * The grid is always refreshed on resume, since images may have changed while this screen was
     * hidden.
     */
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);

        if (null != editAdapter) {
            editAdapter.notifyDataSetChanged();
        }

        // A one-time handoff: a non-null URL plus a position other than -1 replaces one image, so
        // newImagePosition 2 swaps the image at index 2. The fields are reset even when nothing
        // was applied, so the same change is never applied twice.
        if (AppconstantFtg.ACTIVITY_REFRESH) {
            if (AppconstantFtg.newImageUrl != null && AppconstantFtg.newImagePosition != -1) {
                appController.setNewSelectedImage(AppconstantFtg.newImageUrl, AppconstantFtg.newImagePosition);
                editAdapter.notifyDataSetChanged();
            }
            AppconstantFtg.ACTIVITY_REFRESH = false;
            AppconstantFtg.newImageUrl = null;
            AppconstantFtg.newImagePosition = -1;
        }
    }

    public void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    private final ItemTouchHelper.Callback touchCallback = new ItemTouchHelper.Callback() {
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Once a drag is released and the helper is idle again, a full refresh rebinds every
            // cell to its new order.
            if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                editAdapter.notifyDataSetChanged();
            }
        }

        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only drag is enabled, with 51 passed as the direction mask, so swipe never fires.
            return ItemTouchHelper.Callback.makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, 51);
        }

        // Every move is accepted, so the helper calls onMoved for each step of the drag.
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return true;
        }

        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
            // A move that starts or ends at a position equal to the selection size, one past the
            // last image index, ends without a swap; with five images, position 5 is never
            // swapped.
            if (appController.getSelectedImages().size() == fromPos || appController.getSelectedImages().size() == toPos) {
                return;
            }
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            editAdapter.swap(from, to);
            // min_pos keeps the smallest index touched across moves: with min_pos at 4, a move
            // from 2 to 3 lowers it to 2.
            appController.min_pos = Math.min(appController.min_pos, Math.min(fromPos, toPos));
            AppClassAlexanderEskimo.isBreak = true;
        }
    };
}
