/*
 * Shows the app's third-party license notices in a WebView, with an action-bar up arrow and a
 * button that opens a full-screen media-sources dialog. onCreate builds a Licenser with one
 * Library entry per dependency, turns it into HTML with getHTMLContent and loads that string into
 * the WebView. The up arrow is handled in onOptionsItemSelected by the normal back behaviour, and
 * attachBaseContext wraps the context with ViewPump.
 */
package com.bridaria.videoMaker.likevideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.marcoscg.licenser.Library;
import com.marcoscg.licenser.License;
import com.marcoscg.licenser.Licenser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class LicenseAcvitySdffAidenWater extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actvity_licenses_data_ayden_asset);
        // The action bar must come from the theme. If getSupportActionBar returned null, the next
        // calls would throw NullPointerException, because the assert alone stops nothing when
        // assertions are disabled.
        assert getSupportActionBar() != null;
        getSupportActionBar().setHomeButtonEnabled(true);
        // Shows the up arrow; its press arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Licenses");

        // Each tap builds a new dialog, so no dialog state is kept between taps.
        findViewById(R.id.btnsources).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final Dialog dialog = new Dialog(LicenseAcvitySdffAidenWater.this);
                    // The title feature has to be removed before setContentView, or
                    // requestWindowFeature throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_media_sources_vid_user_update_ylan_eagle);
                    // A transparent window background means only the layout's own drawing shows.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCanceledOnTouchOutside(true);

                    // The cancel text only dismisses the dialog, and a tap outside also dismisses
                    // it because of setCanceledOnTouchOutside(true).
                    TextView txtDialogCancel = dialog.findViewById(R.id.txtDialogRetryCancel);
                    txtDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                    // The size is set after show so the window fills the screen in both directions
                    // instead of keeping the dialog's default size.
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Each setLibrary call supplies a display name, a source link and a license constant,
        // APACHE or MIT in this list. A new dependency needs its own call added to this chain.
        Licenser licenser = new Licenser()
                .setCustomNoticeTitle("Notices for files:")
                .setLibrary(new Library("Android Support Libraries",
                        "https://developer.android.com/topic/libraries/support-library/index.html",
                        License.APACHE))

                .setLibrary(new Library("Retrofit", "https://github.com/square/retrofit/blob/master/LICENSE.txt",
                        License.APACHE))

                .setLibrary(new Library("Otto - An event bus by Square",
                        "https://github.com/square/otto/blob/master/README.md",
                        License.APACHE))


                .setLibrary(new Library("SDP - a scalable size unit",
                        "https://github.com/intuit/sdp/blob/master/LICENSE",
                        License.MIT))
                .setLibrary(new Library("Universal Image Loader",
                        "https://github.com/nostra13/Android-Universal-Image-Loader/blob/master/LICENSE",
                        License.APACHE))
                .setLibrary(new Library("Android-SpinKit",
                        "https://github.com/ybq/Android-SpinKit/blob/master/LICENSE",
                        License.MIT))
                .setLibrary(new Library("Compressor",
                        "https://github.com/zetbaitsu/Compressor",
                        License.APACHE))
                .setLibrary(new Library("CircleImageView",
                        "https://github.com/hdodenhof/CircleImageView/blob/master/LICENSE.txt",
                        License.APACHE))
                .setLibrary(new Library("Jsoup",
                        "https://github.com/jhy/jsoup/blob/master/LICENSE",
                        License.MIT))
                .setLibrary(new Library("RichLink-Preview",
                        "https://github.com/PonnamKarthik/RichLinkPreview/blob/master/LICENSE",
                        License.APACHE))
                .setLibrary(new Library("HtmlTextView for Android",
                        "https://github.com/PrivacyApps/html-textview/blob/master/LICENSE",
                        License.APACHE))
                .setLibrary(new Library("TedPermission",
                        "https://github.com/ParkSangGwon/TedPermission", License.APACHE))
                .setLibrary(new Library("PRDownloader",
                        "https://github.com/MindorksOpenSource/PRDownloader/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("ImageViewTouch",
                        "https://github.com/sephiroth74/ImageViewZoom/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Top Snackbar",
                        "https://github.com/AndreiD/TSnackBar", License.APACHE))
                .setLibrary(new Library("ImagePickerUtil",
                        "https://github.com/himangipatel/ImagePickerUtil", License.APACHE))
                .setLibrary(new Library("Android-pagecurl",
                        "https://github.com/harism/android-pagecurl/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Matisse",
                        "https://github.com/zhihu/Matisse/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("TouchImageView",
                        "https://github.com/MikeOrtiz/TouchImageView/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("StickyScrollView",
                        "https://github.com/nitrico/StickyScrollView", License.APACHE))
                .setLibrary(new Library("Icon made by",
                        "https://www.flaticon.com/", License.APACHE))
                .setLibrary(new Library("FinestWebView",
                        "https://github.com/TheFinestArtist/FinestWebView-Android", License.MIT))
                .setLibrary(new Library("Calligraphy",
                        "https://github.com/InflationX/Calligraphy/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("ExoPlayer",
                        "https://github.com/google/ExoPlayer/blob/release-v2/LICENSE", License.APACHE))
                .setLibrary(new Library("AndroidStaggeredGrid",
                        "https://github.com/etsy/AndroidStaggeredGrid", License.APACHE))
                .setLibrary(new Library("SmartAd",
                        "https://github.com/ShockUtility/SmartAdForAndroid", License.MIT))
                .setLibrary(new Library("Glide",
                        "https://github.com/bumptech/glide/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Glide",
                        "https://github.com/bumptech/glide/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Licenser",
                        "https://github.com/marcoscgdev/Licenser", License.MIT));
        // The WebView comes from the layout set at the top of onCreate, so setContentView must run
        // before this lookup.
        WebView webView = findViewById(R.id.webView);

        // The HTML is passed as a string, with the charset named in the MIME type. The null
        // encoding argument means the data is not treated as base64.
        webView.loadData(licenser.getHTMLContent(), "text/html; charset=UTF-8", null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // The up arrow enabled in onCreate goes through onBackPressed, so it leaves this
            // screen just like the back key, and returning true marks the item as handled.
            onBackPressed();
            return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so view inflation in this activity passes through its
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
