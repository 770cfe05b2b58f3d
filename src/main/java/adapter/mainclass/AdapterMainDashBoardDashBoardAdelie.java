/*
 * Adapts a mixed feed list into RecyclerView rows: video posts, a loading row for null entries,
 * Google unified native ads and Facebook native ads. getItemViewType picks the row kind from the
 * item and position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. Every post bind also starts a banner load from one network, which may fall back once to the
 * other; a loaded banner replaces whatever the row's banner slot held. Taps are not handled here;
 * they are forwarded to the single OnItemClickListener as a position and a numeric action code.
 */
package adapter.mainclass;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import belrera.mainfragments.FragmentAppMainDashBoardAsdWilliamAdelie;

import apppojo.DadaDashboardFeedMix;

import apputil.MyBounceInterpolatorJko;
import apputil.Utils;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.bridaria.videoMaker.likevideo.R;

import java.util.ArrayList;
import java.util.List;

import newplayer.TikTokView;

public class AdapterMainDashBoardDashBoardAdelie extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    /**
     * Must be an AppCompatActivity: the constructor casts it, and both banner listeners cast it
     * again to check isFinishing.
     */
    final Context context;
    /**
     * Holds post objects, UnifiedNativeAd objects and nulls, where a null marks a loading row; the
     * list is the caller's own, not a copy, so outside changes show up here.
     */
    ArrayList<Object> items = new ArrayList<>();

    private int mode = 0;
    String userId ="";
    /**
     * Stays null unless an ads manager was passed in. getItemViewType uses that null to choose
     * between the unified-ad scheme and the position-based Facebook scheme.
     */
    private List<NativeAd> nativeAds=null;
    private NativeAdsManager adsManager=null;

    private SharedPreferences prefs;
    private final AppCompatActivity activity;

    private Animation rotateAnimation = null;


    /**
     * Static, so it is shared by every adapter instance, and each constructor overwrites it. Ad
     * view holders read it only when they are created.
     */
    private static int adDisplayMode = 0;

    /**
     * The four view-type values must be distinct, because onCreateViewHolder switches on them.
     */
    private final static int ITEM_TYPE_VIDEO = 3;
    private final static int ITEM_TYPE_PROGRESS = 999;
    private static final int UNIFIED_AD_VIEW_TYPE = 70;

    /**
     * Every position that is a non-zero multiple of this value becomes a Facebook ad row when
     * Facebook ads are loaded. Binding divides by the same value to find which cached ad to show.
     */
    public final static int AD_DISPLAY_FREQUENCY = 5;

    public static final int FB_AD = 915;


    /**
     * Passing a null adsManager turns off the Facebook ad rows and the ad cache entirely.
     */
    public AdapterMainDashBoardDashBoardAdelie(Context context, ArrayList<Object> items, String userId,int mode,int adDisplayMode, NativeAdsManager adsManager) {
        this.context = context;
        this.items = items;
        this.userId = userId;
        this.mode = mode;
        AdapterMainDashBoardDashBoardAdelie.adDisplayMode = adDisplayMode;


        // The preferences opened here are the same ones each post bind reads to choose a banner
        // network.
        if(prefs==null)
            prefs=context.getSharedPreferences("app_pref",Context.MODE_PRIVATE);

        if(adsManager!=null){
            this.adsManager=adsManager;
            nativeAds=new ArrayList<>();
        }


        // Throws ClassCastException if the context is not an AppCompatActivity.
        activity=(AppCompatActivity)context;

        rotateAnimation=AnimationUtils.loadAnimation(context,R.anim.d_clockwise_rotation);

    }

    /**
     * Action codes sent from post rows: 0 row tap, 1 like icon, 11 like area, 5821 download, 5822
     * favourite, 5823 WhatsApp, 5824 share, 5825 spam.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, int action, String TAG);
    }

    OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Each case inflates the layout that its holder type looks up by id, so a layout and its
     * holder must change together.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;

        switch (viewType) {
            case ITEM_TYPE_VIDEO: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_main_dashboard_feed_ohn_avarian, parent, false);

                // MATCH_PARENT in both directions makes each video row fill the whole list, so
                // only one post is visible at a time.
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));

                return new ViewHolderPostMixData(view);
            }
            case ITEM_TYPE_PROGRESS: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_dashboard_feed_progress_ayden_asset, parent, false);
                return new LoadingViewHolder(view);
            }
            case UNIFIED_AD_VIEW_TYPE: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_ad_play_view_earded, parent, false);
                return new UnifiedAdViewHolder(view);
            }case FB_AD:
            {
                // The root of the Facebook ad layout must be a NativeAdLayout, because the cast
                // here and the holder's ad registration both depend on it.
                NativeAdLayout adLayout = (NativeAdLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fb_ive_ad_layout_yatt_earded, parent, false);
                return new NativeAdViewHolder(adLayout);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Dispatches on the holder class rather than the view type, so each branch assumes the item at
     * that position fits its holder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Google native ads are bound only when the item at this position really is a
        // UnifiedNativeAd; any other item leaves the row unfilled.
        if (holder instanceof UnifiedAdViewHolder)
        {
            Object item = items.get(position);
            if (item instanceof UnifiedNativeAd) {
                UnifiedNativeAd ad = (UnifiedNativeAd) item;
                UnifiedAdViewHolder unifiedHolder = (UnifiedAdViewHolder) holder;
                UnifiedNativeAdView adView = unifiedHolder.adView;
                FrameLayout dummyFrameLayout = unifiedHolder.dummyFrame;
                // The dummy frame covers the row while the assets are filled in, and it is hidden
                // again at the end of this branch.
                dummyFrameLayout.setVisibility(View.VISIBLE);

                // Set other ad properties. e.g. headline, body,icon..

                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                ((TextView) adView.getBodyView()).setText(ad.getBody());
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());

                com.google.android.gms.ads.formats.NativeAd.Image icon = ad.getIcon();
                // A fresh AdChoicesView is created on every bind and replaces the one the ad view
                // held before.
                AdChoicesView adChoicesView = new AdChoicesView(context);
                adView.setAdChoicesView(adChoicesView);

                if (icon == null) {
                    adView.getIconView().setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }




                // Runs after the headline, body, button and icon have been filled, so that the
                // registered views already show this ad's assets.
                adView.setNativeAd(ad);

                // Call the NativeAdView's setNativeAd method to register the
                // NativeAdObject to the view.

                // Get the video controller for the ad. One will always be provided, even
                // if the ad doesn't have a video asset.
                VideoController vc = ad.getVideoController();


                if (vc.hasVideoContent()) {



                    // Create a new VideoLifecycleCallbacks object and pass it to the
                    // VideoController. The VideoController will call methods on this
                    // object when events occur in the video lifecycle.
                    vc.setVideoLifecycleCallbacks(
                            new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public void onVideoEnd() {
                                    super.onVideoEnd();
                                }
                            });
                }


                // Hides the cover once the ad is registered, whether or not the ad has video.
                dummyFrameLayout.setVisibility(View.GONE);
            }

        }else
        if (holder instanceof ViewHolderPostMixData) {
            // Reads the item by adapter position, while the row's stored position below uses the
            // bind position; the two normally match during a bind.
            DadaDashboardFeedMix.DashboardList dashboardListItem = (DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition());

            ViewHolderPostMixData dataView = (ViewHolderPostMixData) holder;
            // mPosition records which item this row is showing, for code that reaches the holder
            // through the view's tag.
            dataView.mPosition=position;

            if(prefs==null)
                prefs=context.getSharedPreferences("app_pref",Context.MODE_PRIVATE);;

            // "fb" picks Facebook, "admob" or a missing key picks AdMob, and any other value picks
            // one of the two at random. Every call passes true so that the chosen network may fall
            // back to the other one once.
            String type=prefs.getString("extra_ad_p","admob");

            if(type==null)
                type="admob";

            if(!type.equalsIgnoreCase("fb")) {
                if (type.equalsIgnoreCase("admob"))
                        loadAdmobBanner(holder,true);
                    else{
                        // Math.random() returns a value in [0,1), so each network has an even
                        // chance, drawn again on every bind.
                        if(Math.random()<.5){
                           loadAdmobBanner(holder,true);
                        }else {
                            loadFacebookBanner(holder,true);
                        }
                    }
            }else{

                loadFacebookBanner(holder,true);

            }


            // The thumbnail is made visible on every bind, because the same view is reused from
            // row to row.
            dataView.thumbImage.setVisibility(View.VISIBLE);

            // An empty or blank image string skips the Glide load and shows the placeholder, so a
            // recycled row does not keep the previous post's thumbnail.
            if (dashboardListItem.getImage().trim().equalsIgnoreCase("")) {
                Glide.with(context).load(R.drawable.img_bg_video_back_ion_arnacle).into(dataView.thumbImage);
            } else {

                Glide
                        .with(context)
                        .load(Utils.originalURL(dashboardListItem.getImage().trim()))
                        .placeholder(R.drawable.img_bg_video_back_ion_arnacle)
                        .error(R.drawable.img_bg_video_back_ion_arnacle)
                        .fallback(R.drawable.img_bg_video_back_ion_arnacle)
                        .into(dataView.thumbImage);

            }


            // The check is not trimmed, so a text made only of spaces still shows the title view,
            // with an empty string in it.
            if (!dashboardListItem.getText().equalsIgnoreCase("")) {
                dataView.titleText.setVisibility(View.VISIBLE);
                dataView.titleText.setText(dashboardListItem.getText().trim());
            } else {
                dataView.titleText.setVisibility(View.GONE);
            }

            // The icons follow the stored like and favourite flags, so a recycled row never keeps
            // the previous post's icons.
            if (dashboardListItem.getIsYouLiked() == 1) {
                dataView.likeIcon.setImageResource(R.drawable.img_full_likke_selectedd_essiah_arn);
            } else {
                dataView.likeIcon.setImageResource(R.drawable.img_full_video_like_for_likes_rooks_arracuda);
            }
            if (dashboardListItem.getIs_favuorite() == 1) {
                dataView.favouriteIcon.setImageResource(R.drawable.img_favourite_selected_orenzo_arb);
            } else {
                dataView.favouriteIcon.setImageResource(R.drawable.img_favourite_normal_arter_andicoot);
            }

            // The listeners are attached again on every bind; they look the item up by adapter
            // position when tapped, so they act on whatever post the row shows at that moment.
            dataView.likeIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        // With no network the tap does nothing at all: no animation, no state
                        // change and no callback.
                        if (Utils.isNetworkAvailable(context)) {

                            Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);
                            double amplitude =  0.2;
                            double frequency =  20.0;
                            MyBounceInterpolatorJko interpolator = new MyBounceInterpolatorJko(amplitude, frequency);
                            myAnim.setInterpolator(interpolator);

                            dataView.likeIcon.startAnimation(myAnim);

                            // Flips the like state in place before notifying the listener. For
                            // example, a liked post with 10 likes becomes unliked with 9; tapping
                            // again restores liked with 10.
                            if (((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).getIsYouLiked() == 1) {
                                ((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).setIsYouLiked(0);
                                ((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).setLikeCount(((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).getLikeCount() - 1);
                                dataView.likeIcon.setImageResource(R.drawable.img_full_video_like_for_likes_rooks_arracuda);

                            } else {
                                ((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).setIsYouLiked(1);
                                ((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).setLikeCount(((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).getLikeCount() + 1);
                                dataView.likeIcon.setImageResource(R.drawable.img_full_likke_selectedd_essiah_arn);

                            }
                            // Runs after the item is updated, so the listener already sees the new
                            // like state and count.
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 1, "");


                        }
                    }

                }
            });

            // Tapping the surrounding like area only reports action 11; it does not toggle the
            // like.
            dataView.likeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 11, "");
                    }
                }
            });

            dataView.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 0, "");
                    }
                }
            });

            dataView.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5821, "");
                    }
                }
            });

            dataView.favouriteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {

                        if (Utils.isNetworkAvailable(context)) {

                            // With userId "x" the favourite flag and icon stay unchanged, but the
                            // listener is still called with action 5822.
                            if (!userId.equalsIgnoreCase("x")) {
                                Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.bounce);

                                double amplitude =  0.2;
                                double frequency =  20.0;
                                MyBounceInterpolatorJko interpolator = new MyBounceInterpolatorJko(amplitude, frequency);
                                myAnim.setInterpolator(interpolator);

                                dataView.favouriteIcon.startAnimation(myAnim);

                                if (((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).getIs_favuorite() == 1) {
                                    ((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).setIs_favuorite(0);
                                    dataView.favouriteIcon.setImageResource(R.drawable.img_favourite_normal_arter_andicoot);
                                } else {
                                    ((DadaDashboardFeedMix.DashboardList) items.get(holder.getAdapterPosition())).setIs_favuorite(1);
                                    dataView.favouriteIcon.setImageResource(R.drawable.img_favourite_selected_orenzo_arb);
                                }
                            }
                            itemClickListener.onItemClick(holder.getAdapterPosition(), 5822, "");

                        }
                    }

                }
            });


            dataView.whatsAppLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5823, "");
                    }
                }
            });


            dataView.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5824, "");
                    }
                }
            });


            dataView.spamLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(holder.getAdapterPosition(), 5825, "");

                    }
                }
            });

        } else if(holder instanceof NativeAdViewHolder) {
            // The card and dummy frame are both made visible first; the branches below then hide
            // one of them.
            NativeAdViewHolder viewHolder=(NativeAdViewHolder) holder;
            viewHolder.cardLayout.setVisibility(View.VISIBLE);
            viewHolder.dummyFrame.setVisibility(View.VISIBLE);

            // Without an ads manager the row shows only the dummy frame and nothing is fetched.
            if(adsManager==null) {
                viewHolder.dummyFrame.setVisibility(View.VISIBLE);
                viewHolder.cardLayout.setVisibility(View.GONE);
                return;
            }

            NativeAd fbad=null;

            // The divisor matches AD_DISPLAY_FREQUENCY. Ads are kept from index 0, so position 10
            // maps to slot 1 and a cached ad is reused once the list holds at least 2 ads;
            // otherwise a new one is fetched.
            if (nativeAds.size() >= position/AD_DISPLAY_FREQUENCY)
                fbad = nativeAds.get(position/AD_DISPLAY_FREQUENCY - 1);
            else {
                // nextNativeAd may return null, and only a non-null ad that is still valid is
                // cached for later binds.
                fbad = adsManager.nextNativeAd();
                if (fbad != null && !fbad.isAdInvalidated()) nativeAds.add(fbad);
            }

            // Clears the options icon left by an earlier bind, so each bind adds exactly one.
            viewHolder.choicesContainer.removeAllViews();

            if (fbad == null) {
                viewHolder.dummyFrame.setVisibility(View.VISIBLE);
                viewHolder.cardLayout.setVisibility(View.GONE);
            } else {
                viewHolder.titleView.setText(fbad.getAdvertiserName());
                viewHolder.bodyView.setText(fbad.getAdBodyText());
                viewHolder.sponsoredView.setText("Sponsored");
                viewHolder.ctaButton.setText(fbad.getAdCallToAction());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                viewHolder.ctaButton.setVisibility(fbad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                AdOptionsView adOptionsView = new AdOptionsView(context, fbad, viewHolder.adLayout);
                adOptionsView.setIconColor(Color.WHITE);
                viewHolder.choicesContainer.addView(adOptionsView, 0);

                // Only the icon, media and button respond to clicks; the title and body text do
                // not.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(viewHolder.iconView);
                clickableViews.add(viewHolder.mediaView);
                clickableViews.add(viewHolder.ctaButton);

                // Ties the ad to this row's layout for impression and click tracking; a cached ad
                // bound again is registered against the new row.
                fbad.registerViewForInteraction(viewHolder.adLayout, viewHolder.mediaView, viewHolder.iconView, clickableViews);
                viewHolder.cardLayout.setVisibility(View.VISIBLE);
                viewHolder.dummyFrame.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Creates a new AdMob banner on every call. The banner is shown only if it loads, and
     * otherwise may hand over to Facebook once.
     */
    private void loadAdmobBanner(RecyclerView.ViewHolder holder,boolean isFallBack) {
        AdView adView=new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_id_admob));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // The failed banner is destroyed, because it is never added to the row.
                adView.destroy();

                // A call made as the fallback passes false, so the chain stops after two networks
                // and the two loaders cannot bounce back and forth.
                if(!isFallBack)
                    return;

                loadFacebookBanner(holder,false);

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Skips attaching the banner when the activity is closing.
                if (((AppCompatActivity) context).isFinishing())
                    return;


                // The holder is the one captured when the load began; if the row has since been
                // rebound, the banner lands in whatever post it shows now.
                ViewHolderPostMixData dataView = (ViewHolderPostMixData) holder;

                dataView.placeText.setVisibility(View.GONE);
                // Clearing first keeps only the latest banner in a recycled row, since each bind
                // may deliver another one; the banners removed are destroyed.
                destroyBanners(dataView.smartAdLayout);
                dataView.smartAdLayout.removeAllViews();
                dataView.smartAdLayout.addView(adView);

            }
        });

        // Registers the test device id from resources on every request.
        AdRequest adRequest=new AdRequest.Builder().addTestDevice(context.getString(R.string.adm_test_device_id)).build();
        adView.loadAd(adRequest);
    }

    /**
     * Mirrors loadAdmobBanner with the networks swapped, using a fixed 50-pixel-high banner.
     */
    private void loadFacebookBanner(RecyclerView.ViewHolder holder,boolean isFallBack) {

        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, context.getString(R.string.fb_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener listener = new com.facebook.ads.AdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                adView.destroy();

                if(!isFallBack)
                    return;


                loadAdmobBanner(holder,false);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (((AppCompatActivity) context).isFinishing())
                    return;

                ViewHolderPostMixData dataView = (ViewHolderPostMixData) holder;

                // An ad that was invalidated after loading is destroyed and replaced by an AdMob
                // request with fallback off, even when this call was itself the fallback.
                if(!adView.isAdInvalidated()) {

                    dataView.placeText.setVisibility(View.GONE);
                    destroyBanners(dataView.smartAdLayout);
                    dataView.smartAdLayout.removeAllViews();
                    dataView.smartAdLayout.addView(adView);
                }else {
                    adView.destroy();
                    loadAdmobBanner(holder,false);
                }
            }

            // Clicks and impressions need no handling here.
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        adView.setAdListener(listener);
        adView.loadAd();

    }

    /**
     * Destroys the banners a row still holds before they are removed, so their loads are released.
     */
    private static void destroyBanners(ViewGroup layout) {
        // Only AdMob and Facebook banners are destroyed; the caller then removes every child,
        // including views of other kinds.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View banner = layout.getChildAt(i);
            if (banner instanceof AdView) ((AdView) banner).destroy();
            if (banner instanceof com.facebook.ads.AdView) ((com.facebook.ads.AdView) banner).destroy();
        }
    }

    /**
     * The position is checked before the item, so a non-zero multiple of AD_DISPLAY_FREQUENCY
     * shows a Facebook ad even when the list holds a post or null there.
     */
    @Override
    public int getItemViewType(int position) {

        Object item = items.get(position);

      

        // This is the unified-ad scheme, used when no ads manager was given; null items become
        // loading rows.
        if (nativeAds == null) {
            if (item instanceof UnifiedNativeAd) {
                return UNIFIED_AD_VIEW_TYPE;
            } else if (items.get(position) != null) {
                return ITEM_TYPE_VIDEO;
            } else {
                return ITEM_TYPE_PROGRESS;
            }
        }

        // The flag is a static field of the dashboard fragment, so ad rows appear only after the
        // fragment has set it, and the list must be refreshed to pick up the change.
        if(FragmentAppMainDashBoardAsdWilliamAdelie.isFanLoaded){

            // For example, with a frequency of 5, positions 5, 10 and 15 are ad rows, and position
            // 0 never is.
            if(position!=0 && position % AD_DISPLAY_FREQUENCY==0){
                return FB_AD;
            }

            else if (items.get(position) != null) {
                return ITEM_TYPE_VIDEO;
            } else {
                return ITEM_TYPE_PROGRESS;
            }

        }

        else {


            // Before Facebook ads are loaded, UnifiedNativeAd items fall into the video type,
            // whose bind casts them as posts.
            if (items.get(position) != null) {
                return ITEM_TYPE_VIDEO;
            } else {
                return ITEM_TYPE_PROGRESS;
            }

        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are simply positions, so the id stays with the index, not with the post it shows.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static holder for video post rows. Its fields are filled once from the row layout and reused
     * on every bind.
     */
    public static class ViewHolderPostMixData extends RecyclerView.ViewHolder
    {
        public RelativeLayout mPlayerContainer;
        final RelativeLayout smartAdLayout;
        final TextView placeText;
        private ImageView thumbImage;
        final TextView titleText;
        final LinearLayout likeLayout, downloadLayout;
        final ImageView likeIcon;
        final LinearLayout favouriteLayout, whatsAppLayout, shareLayout, spamLayout;
        final ImageView favouriteIcon;
        public TikTokView mTikTokView;
        public int mPosition;

        ViewHolderPostMixData(View itemView) {
            super(itemView);

            placeText = itemView.findViewById(R.id.txtPlace);
            smartAdLayout = itemView.findViewById(R.id.smartad);
            titleText = itemView.findViewById(R.id.txtTitle);
            likeLayout = itemView.findViewById(R.id.linearLike);
            likeIcon = itemView.findViewById(R.id.imgLike);
            downloadLayout = itemView.findViewById(R.id.linearDownlaod);
            favouriteLayout = itemView.findViewById(R.id.linearFavourite);
            whatsAppLayout = itemView.findViewById(R.id.linearWhatsApp);
            shareLayout = itemView.findViewById(R.id.linearShare);
            spamLayout = itemView.findViewById(R.id.linearSpam);
            favouriteIcon = itemView.findViewById(R.id.imgFavourite);
            mTikTokView =  itemView.findViewById(R.id.tiktok_View);
            // The thumbnail is looked up inside the player view rather than in the whole row.
            thumbImage = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.relativeContent);
            // Tagging the view with its holder lets other code get from a row view back to its
            // holder.
            itemView.setTag(this);
        }

    }

    /**
     * Registers each asset view with the UnifiedNativeAdView once at creation, so binds only need
     * to set the text, the icon and the ad.
     */
    final class UnifiedAdViewHolder extends RecyclerView.ViewHolder {

        final UnifiedNativeAdView adView;
        private final FrameLayout dummyFrame;
        private final View bottomRow;

        UnifiedAdViewHolder(View view) {
            super(view);

            adView = view.findViewById(R.id.ad_view);
            dummyFrame = view.findViewById(R.id.dumFrame);
            bottomRow = view.findViewById(R.id.adbottomrel);

            // Reads the static display mode when the holder is created, so holders made earlier
            // keep the visibility they got then.
            if (adDisplayMode == 1)
            {
                bottomRow.setVisibility(View.VISIBLE);
            }
            else
            {
                bottomRow.setVisibility(View.GONE);
            }


            // The MediaView will display a video asset if one is present in the ad, and the first image asset otherwise.

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }

    /**
     * Holds the views of a Facebook native ad row; the bind fills them and registers them with the
     * ad.
     */
    static final class NativeAdViewHolder extends RecyclerView.ViewHolder{
        final NativeAdLayout adLayout;
        final MediaView mediaView;
        final TextView titleView;
        final TextView bodyView;
        final TextView sponsoredView;
        final Button ctaButton;
        final MediaView iconView;
        final LinearLayout choicesContainer;
        final RelativeLayout cardLayout;
        final FrameLayout dummyFrame;
        private final View bottomRow;





        NativeAdViewHolder(NativeAdLayout adLayout){
            super(adLayout);

            this.adLayout=adLayout;

            mediaView = adLayout.findViewById(R.id.native_ad_media);
            titleView = adLayout.findViewById(R.id.native_ad_title);
            bodyView = adLayout.findViewById(R.id.native_ad_body);
            sponsoredView = adLayout.findViewById(R.id.native_ad_sponsored_label);
            ctaButton = adLayout.findViewById(R.id.native_ad_call_to_action);
            iconView = adLayout.findViewById(R.id.native_ad_icon);
            choicesContainer = adLayout.findViewById(R.id.ad_choices_container);
            cardLayout=adLayout.findViewById(R.id.cardLin);
            dummyFrame=adLayout.findViewById(R.id.dummyframe);
            bottomRow = adLayout.findViewById(R.id.adbottomrel);

            // Same display-mode rule as the Google ad holder: mode 1 shows the bottom row and any
            // other value hides it.
            if (adDisplayMode == 1)
            {
                bottomRow.setVisibility(View.VISIBLE);
            }
            else
            {
                bottomRow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loading rows need no binding, so the holder only wraps the inflated view.
     */
    static final class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View view) {
            super(view);
        }
    }

}
