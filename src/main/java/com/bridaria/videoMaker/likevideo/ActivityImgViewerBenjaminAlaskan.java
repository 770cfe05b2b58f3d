/*
 * Shows one shared image full-screen, with its title in the toolbar and its location below, and
 * offers share and download actions from the toolbar menu. The image record arrives as a
 * Serializable extra named "model". onCreate reads it once into a field, and the menu handlers
 * later take the image URL from that field. If the extras bundle is missing or the record is null,
 * the screen finishes before anything loads. IronSource is told about each resume and pause, and
 * the base context is wrapped for ViewPump.
 */
package com.bridaria.videoMaker.likevideo;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import apppojo.DataLocalForImageShare;

import apputil.Utils;

import com.bumptech.glide.Glide;
import com.ironsource.mediationsdk.IronSource;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import overridclass.TouchImageViewData;

public class ActivityImgViewerBenjaminAlaskan extends AppCompatActivity {

    private Toolbar toolbar;
    private TouchImageViewData image;
    private TextView location;

    private String shareText = "";
    private DataLocalForImageShare model = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter animation before the layout is inflated, pairing an opening slide with a
        // scale-out of the previous screen.
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        setContentView(R.layout.actvity_img_viewer_yatt_asking);

        toolbar = findViewById(R.id.toolbar);
        image = findViewById(R.id.imgMainImage);
        location = findViewById(R.id.txtLocation);

        setSupportActionBar(toolbar);
        // setSupportActionBar above makes the action bar non-null here. Enabling the up arrow is
        // what lets the android.R.id.home item reach onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            model = (DataLocalForImageShare) bundle.getSerializable("model");

            // The return matters: finish() alone does not stop onCreate, and the lines below would
            // dereference the null model.
            if (model == null) {
                finish();
                return;
            }

            getSupportActionBar().setTitle(model.getTitle());


            // The same gray drawable is shown while loading, when the load fails and when
            // getImg_url() returns null (the fallback case), so the view always has something to
            // show.
            Glide.with(ActivityImgViewerBenjaminAlaskan.this)
                    .load(model.getImg_url())
                    .placeholder(R.drawable.default_gray_image_large_awson_aboon)
                    .error(R.drawable.default_gray_image_large_awson_aboon)
                    .fallback(R.drawable.default_gray_image_large_awson_aboon)
                    .into(image);

            shareText = model.getTitle().trim() + "\n\n" + getString(R.string.appsharelink);
            location.setText(model.getLocation());

        } else {
            finish();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_share, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // The shared text is the app name plus the share link, not the record's title. The
            // image URL goes to Utils.shareWithAllApps as its own argument.
            case R.id.action_update_share:
                Utils.shareWithAllApps(ActivityImgViewerBenjaminAlaskan.this,
                        getResources().getString(R.string.app_name) + "\n\n" + getString(R.string.appsharelink),
                        model.getImg_url());
                return true;

            case R.id.action_download:
                // Passes only the image URL. What is downloaded, and where it goes, is decided
                // inside Utils.CheckFileInLocalForDownload.
                Utils.CheckFileInLocalForDownload(ActivityImgViewerBenjaminAlaskan.this, model.getImg_url());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // IronSource's onResume and onPause are called in pairs from the activity lifecycle so the
        // SDK knows when this screen is in the foreground.
        IronSource.onResume(ActivityImgViewerBenjaminAlaskan.this);

    }

    @Override
    public void onPause() {
        super.onPause();
        IronSource.onPause(ActivityImgViewerBenjaminAlaskan.this);
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this screen.
        // Without it, interceptors registered with ViewPump would not apply to this layout.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
