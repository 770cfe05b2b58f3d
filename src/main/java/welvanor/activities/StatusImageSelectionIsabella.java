/*
 * Runs the photo-picking step of video creation: the user browses albums and builds an image
 * selection that lives in the shared app controller instead of in this activity. Three lists share
 * that selection: a vertical album list, a three-column grid of images, and a strip of chosen
 * images inside a sliding panel. After each tap, the click listeners bring the count text, the
 * Next label and the strip's visibility back in line with the controller. Next needs at least
 * three images; it either shows a full-screen ad whose callback opens the edit screen, or returns
 * RESULT_OK to a preview caller.
 */
package welvanor.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ironsource.mediationsdk.IronSource;
import com.bridaria.videoMaker.likevideo.AppClassAlexanderEskimo;
import com.bridaria.videoMaker.likevideo.MixBannerAdBartlettJosephAngelfish;
import com.bridaria.videoMaker.likevideo.R;

import custominterfaces.AdCustomListenerData;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import welvanor.adapters.OnItemClickListnerIsabella;
import welvanor.adapters.StatusImageByAlbumAdapterSophia;
import welvanor.adapters.StatusImgSelectAdapterSamantha;
import welvanor.adapters.StatusSelectedImageAdapterAaliyah;
import welvanor.folderGallery.view.ExpandIconViewSophia;
import welvanor.folderGallery.view.VerticalSlidingPanelMaya;

public class StatusImageSelectionIsabella extends AppCompatActivity implements AdCustomListenerData, VerticalSlidingPanelMaya.PanelSlideListener {
    /**
     * Only the key's presence is checked, with hasExtra, and its value is ignored; the edit screen
     * reads the same key.
     */
    public static final String EXTRA_FROM_PREVIEW = "extra_from_preview";
    private StatusImgSelectAdapterSamantha imageSelectAdapter;
    private boolean returnFromEdit = true;
    /**
     * Static, so every instance shares it: onPause sets it and onResume clears it, which makes
     * onResume refresh the views only after a real pause.
     */
    public static boolean isPause = false;
    private RecyclerView imageAlbumRecycler;
    TextView nextText;
    private ImageView backButton;
    TextView imageCountText;
    private RecyclerView albumRecycler;
    private RecyclerView selectedImagesRecycler;
    private VerticalSlidingPanelMaya slidingPanel;
    StatusSelectedImageAdapterAaliyah selectedImageAdapter;
    private View defaultHomePanel;
    private ExpandIconViewSophia expandIcon;
    StatusImageByAlbumAdapterSophia albumImageAdapter;
    /**
     * True when the screen was opened with EXTRA_FROM_PREVIEW; it then sends RESULT_OK back to the
     * caller instead of moving on to the edit screen.
     */
    public boolean isFromPreview = false;
    AppClassAlexanderEskimo appController;
    private Button clearButton;
    private TextView titleText;

    /**
     * Resets the shared pause flag for each new instance, so a stale true left by an earlier
     * instance does not trigger an extra refresh on first resume.
     */
    public StatusImageSelectionIsabella() {
        isPause = false;
    }

    /**
     * Both onCreateView overrides only delegate to super, so inflation works as it does in
     * AppCompatActivity.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_image_selection_liam_yatt_asking);
        appController = AppClassAlexanderEskimo.getInstance();
        this.isFromPreview = getIntent().hasExtra(EXTRA_FROM_PREVIEW);
        imageCountText = findViewById(R.id.tvImageCount);
        expandIcon = findViewById(R.id.settings_drag_arrow);
        albumRecycler = findViewById(R.id.rvAlbum);
        imageAlbumRecycler = findViewById(R.id.rvImageAlbum);
        selectedImagesRecycler = findViewById(R.id.rvSelectedImagesList);
        slidingPanel = findViewById(R.id.overview_panel);
        // The header is the only drag handle, and this activity receives the slide callbacks that
        // switch the strip between a row and a grid.
        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.settings_pane_header));
        slidingPanel.setPanelSlideListener(this);
        defaultHomePanel = findViewById(R.id.default_home_screen_panel);
        clearButton = findViewById(R.id.btnClear);
        titleText = findViewById(R.id.toolabr_title);
        backButton = findViewById(R.id.toolbar_back);
        nextText = findViewById(R.id.toolbar_next);
        titleText.setText(getResources().getString(R.string.photos));
        backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        imageSelectAdapter = new StatusImgSelectAdapterSamantha(this);
        albumImageAdapter = new StatusImageByAlbumAdapterSophia(this);
        selectedImageAdapter = new StatusSelectedImageAdapterAaliyah(this);
        albumRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        albumRecycler.setItemAnimator(new DefaultItemAnimator());
        albumRecycler.setAdapter(imageSelectAdapter);
        // The grid has no item animator, so the full refreshes that follow each tap redraw at
        // once, with no change animations.
        imageAlbumRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        imageAlbumRecycler.setItemAnimator(null);
        imageAlbumRecycler.setAdapter(albumImageAdapter);
        selectedImagesRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        selectedImagesRecycler.setItemAnimator(new DefaultItemAnimator());
        selectedImagesRecycler.setHasFixedSize(false);
        selectedImagesRecycler.setAdapter(selectedImageAdapter);
        // The controller may already hold images, for example when the user comes back from
        // preview, so the count starts from its size, not from zero.
        imageCountText.setText(String.valueOf(appController.getSelectedImages().size()));
        nextText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // More than 2 means at least three: with exactly two selected, the toast below is
                // shown and nothing else happens.
                if (appController.getSelectedImages().size() > 2) {
                    if (!isFromPreview) {
                        // The screen moves on only when the ad code calls AdEventListener back;
                        // adListener is assigned later in onCreate, but that finishes before any
                        // click can arrive.
                        AppClassAlexanderEskimo.getAppInstance().showFullAd(StatusImageSelectionIsabella.this, 24, adListener);
                        return;
                    } else {
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }
                }
                Toast.makeText(StatusImageSelectionIsabella.this, "Please Select more then 2 Images for create video", Toast.LENGTH_LONG).show();
            }
        });
        if (appController.getSelectedImages().size() > 0) {
            findViewById(R.id.rv_selected).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rv_selected).setVisibility(View.GONE);
        }
       // A banner is shown, and a full-screen ad is loaded in advance so that one is ready when
       // Next is pressed.
       MixBannerAdBartlettJosephAngelfish.showBannerAd(this, getWindow().getDecorView().getRootView());
        adListener = this;
        AppClassAlexanderEskimo.getAppInstance().loadFullAd(this);
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Removes items from the last index down to 0, so no removal shifts an index still
                // to be visited; with three images it removes 2, then 1, then 0.
                for (int i = appController.getSelectedImages().size() - 1; i >= 0; i--) {
                    appController.removeSelectedImage(i);
                }
                imageCountText.setText("0");
                // Gives a label of the form "Next (0)", built from the string resource and the
                // now-empty selection.
                nextText.setText(getResources().getString(R.string.next) + " (" + String.valueOf(appController.getSelectedImages().size()) + ")");
                findViewById(R.id.rv_selected).setVisibility(View.GONE);
                selectedImageAdapter.notifyDataSetChanged();
                albumImageAdapter.notifyDataSetChanged();
            }
        });
        // Tapping an album only refreshes the image grid; the view and item arguments are ignored.
        imageSelectAdapter.setOnItemClickListner(new OnItemClickListnerIsabella<Object>() {
            public final void onItemClick(View view, Object item) {
                albumImageAdapter.notifyDataSetChanged();
            }
        });
        // A grid tap changes the selection inside the adapter, and this listener then syncs the
        // count, the Next label, the strip and its visibility from the controller.
        albumImageAdapter.setOnItemClickListner(new OnItemClickListnerIsabella<Object>() {
            public final void onItemClick(View view, Object item) {
                imageCountText.setText(String.valueOf(appController.getSelectedImages().size()));
                nextText.setText(getResources().getString(R.string.next) + " (" + String.valueOf(appController.getSelectedImages().size()) + ")");
                selectedImageAdapter.notifyDataSetChanged();
                if (appController.getSelectedImages().size() > 0) {
                    findViewById(R.id.rv_selected).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rv_selected).setVisibility(View.GONE);
                }
            }
        });
        // The same sync applies to taps in the strip, except that the grid is refreshed so it
        // reflects the images removed there.
        selectedImageAdapter.setOnItemClickListner(new OnItemClickListnerIsabella<Object>() {
            public final void onItemClick(View view, Object item) {
                imageCountText.setText(String.valueOf(appController.getSelectedImages().size()));
                nextText.setText(getResources().getString(R.string.next) + " (" + String.valueOf(appController.getSelectedImages().size()) + ")");
                albumImageAdapter.notifyDataSetChanged();
                if (appController.getSelectedImages().size() > 0) {
                    findViewById(R.id.rv_selected).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rv_selected).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * slideOffset is the panel's slide fraction. Anything at or above 0.005 counts as open and shows the
     * home panel; below it, the panel is hidden. The visibility checks avoid setting the same
     * state again on every slide event.
     */
    public void onPanelSlide(View view, float slideOffset) {
        if (expandIcon != null) {
            expandIcon.setFraction(slideOffset, false);
        }
        if (slideOffset >= 0.005f) {
            if (defaultHomePanel != null && defaultHomePanel.getVisibility() != View.VISIBLE) {
                defaultHomePanel.setVisibility(View.VISIBLE);
            }
        } else if (defaultHomePanel != null && defaultHomePanel.getVisibility() == View.VISIBLE) {
            defaultHomePanel.setVisibility(View.GONE);
        }
    }

    public void onPanelShown(View panel) {
    }

    public void onPanelAnchored(View panel) {
    }

    /**
     * Collapsed, the strip goes back to a single horizontal row. A new layout manager is set each
     * time, with its measurement cache turned off, and isExpanded tells the adapter which form to
     * bind.
     */
    public void onPanelCollapsed(View panel) {
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.VISIBLE);
        }
        selectedImagesRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        selectedImagesRecycler.getLayoutManager().setMeasurementCacheEnabled(false);
        selectedImageAdapter.isExpanded = false;
        selectedImageAdapter.notifyDataSetChanged();
    }

    /**
     * Expanded, the strip becomes a six-column grid and the home panel is hidden.
     */
    public void onPanelExpanded(View panel) {
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.GONE);
        }
        selectedImagesRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6));
        selectedImagesRecycler.getLayoutManager().setMeasurementCacheEnabled(false);
        selectedImageAdapter.isExpanded = true;
        selectedImageAdapter.notifyDataSetChanged();
    }

    /**
     * Back collapses an expanded panel first. From preview, it returns RESULT_OK and keeps the
     * selection. Otherwise it clears videoImages and every selection in the controller before
     * closing.
     */
    public void onBackPressed() {
        if (slidingPanel.isExpanded()) {
            slidingPanel.collapsePane();
        } else if (isFromPreview) {
            setResult(RESULT_OK);
            finish();
        } else {
            appController.videoImages.clear();
            appController.clearAllSelection();
            finish();
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context with ViewPump sends all view inflation through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    AdCustomListenerData adListener;

    @Override
    public void AdEventListener(int nOffer, final int value) {
        if (isFinishing())
            return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppClassAlexanderEskimo.getAppInstance().loadFullAd(StatusImageSelectionIsabella.this);
                Intent intent = new Intent(StatusImageSelectionIsabella.this, StatusImgEditActivitySophia.class);
                returnFromEdit = true;
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Runs the refresh only after onPause set the flag, since the shared selection may have
     * changed while this screen was hidden.
     */
    public void onResume() {
        super.onResume();
        if (isPause) {
            isPause = false;
            imageCountText.setText(String.valueOf(appController.getSelectedImages().size()));
            nextText.setText(getResources().getString(R.string.next) + " (" + String.valueOf(appController.getSelectedImages().size()) + ")");
            if (appController.getSelectedImages().size() > 0) {
                findViewById(R.id.rv_selected).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rv_selected).setVisibility(View.GONE);
            }
            albumImageAdapter.notifyDataSetChanged();
            selectedImageAdapter.notifyDataSetChanged();
        }
        IronSource.onResume(this);
    }

    /**
     * Sets the shared flag that the next onResume consumes, and forwards the pause to IronSource.
     */
    public void onPause() {
        super.onPause();
        isPause = true;
        IronSource.onPause(this);
    }


}
