/*
 * Feeds a RecyclerView grid with a mixed list: dashboard feed entries, null entries shown as
 * progress rows, Google UnifiedNativeAd objects kept in the list itself, and Facebook native ads
 * shown at every eighth position. getItemViewType maps each position to one of four type codes (1,
 * 70, 999, 915), onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills it by testing the item or the holder class. Facebook ad slots exist only when a
 * NativeAdsManager was passed in and a static flag on the video fragment is set; their ads are
 * pulled lazily and kept in nativeAds. Taps on feed rows go to the OnItemClickListener with an
 * action code.
 */
package adapter.mainclass;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import belrera.mainfragments.FragmentAppMainVideoStaggedViewAssJamesClawed;

import apppojo.DadaDashboardFeedMix;

import apputil.Utils;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.bridaria.videoMaker.likevideo.R;

import custominterfaces.ResizableImageViewModule;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdapterAppMainDashBoardAardvark extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Facebook ad slots fall on positions that are nonzero multiples of this value: 8, 16, 24 and
     * so on.
     */
    public static final int AD_DISPLAY_FREQUENCY = 8;
    /**
     * Static, so the cached height ratios are shared by every instance of this adapter and keyed
     * only by position.
     */
    private static final SparseArray<Double> ratioCache = new SparseArray<>();

    private final Context context;
    private final Random random;

    private OnItemClickListener listener;
    private List<Object> items = new ArrayList<>();
    private String label = "";
    private int spanCount = 0;
    /**
     * Non-null only when the constructor got a manager; getItemViewType uses this to decide
     * whether Facebook ad slots exist at all.
     */
    private List<NativeAd> nativeAds = null;
    private NativeAdsManager adsManager = null;

    /**
     * The item list is stored as given rather than copied, so the caller's later changes to it are
     * what the adapter shows.
     */
    public AdapterAppMainDashBoardAardvark(Context context, List<Object> items, String label, int spanCount, NativeAdsManager adsManager) {
        this.context = context;
        this.items = items;
        this.label = label;
        this.spanCount = spanCount;
        this.random = new Random();
        if (adsManager != null) {
            this.adsManager = adsManager;
            this.nativeAds = new ArrayList<>();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The codes here must match those returned by getItemViewType.
        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_snap_list_make_user_created_ui_abriel_earded, parent, false);
                return new ImageHolder(itemView);

            case 70:
                View adItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_adm_straged_view, parent, false);
                return new UnifiedAdHolder(adItemView);

            case 999:
                View progressView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_feed_progress_ayden_asset, parent, false);
                return new ProgressHolder(progressView);

            case 915:
                NativeAdLayout adView = (NativeAdLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_small_native_ad_layout_ayden_asking, parent, false);
                return new NativeAdHolder(adView);

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // This test is on the item rather than the holder, because Google ads are stored in the
        // list and get type 70, which is created as a UnifiedAdHolder.
        if (items.get(holder.getAdapterPosition()) instanceof UnifiedNativeAd) {

            UnifiedNativeAd nativeAd = (UnifiedNativeAd) items.get(holder.getAdapterPosition());
            UnifiedAdHolder unifiedAdHolder = (UnifiedAdHolder) holder;
            UnifiedNativeAdView adView = unifiedAdHolder.adView;
            FrameLayout frame = unifiedAdHolder.frame;

            frame.setVisibility(View.VISIBLE);


            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

            com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.getIcon();
            // A new AdChoicesView is set on each bind, so a recycled holder does not keep the
            // previous ad's choices view.
            adView.setAdChoicesView(new AdChoicesView(context));
            // A missing icon is made INVISIBLE rather than GONE, so the row keeps its layout
            // space.
            if (icon == null) {
                adView.getIconView().setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }


            // Called after the asset views are filled, so the ad is attached to views that already
            // show its content.
            adView.setNativeAd(nativeAd);

            VideoController vc = nativeAd.getVideoController();


            // The callback only forwards to the default, so video end changes nothing in this
            // adapter.
            if (vc.hasVideoContent()) {
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }


            // The dumFrame placeholder is shown while binding and always ends hidden once the ad
            // is attached.
            frame.setVisibility(View.GONE);
        } else if (holder instanceof ImageHolder) {
            final ImageHolder imageHolder = (ImageHolder) holder;
            final DadaDashboardFeedMix.DashboardList dashboardList = (DadaDashboardFeedMix.DashboardList) items.get(position);

            // random height ratio per position, cached so the staggered layout stays stable
            double ratioFinal = ratioCache.get(position, 0.0);
            // An uncached position returns the 0.0 default; new ratios lie in [1.0, 1.5), so they
            // are never 0 and get cached, e.g. nextDouble 0.4 gives 1.2, kept for that position.
            if (ratioFinal == 0.0) {
                ratioFinal = 1 + random.nextDouble() / 2.0;
                ratioCache.append(position, ratioFinal);
            }
            imageHolder.mainImage.setHeightRatio(ratioFinal);
            // The same gray drawable is used while loading, on a load error and for a null URL.
            Glide.with(context).load(dashboardList.getImage().trim())
                    .placeholder(R.drawable.default_gray_image_large_awson_aboon)
                    .error(R.drawable.default_gray_image_large_awson_aboon)
                    .fallback(R.drawable.default_gray_image_large_awson_aboon)
                    .into(imageHolder.mainImage);


            // The like count is turned into text, parsed back as a long and then formatted by
            // Utils.format for display.
            imageHolder.countView.setText(Utils.format(Long.parseLong("" + dashboardList.getLikeCount())));
            // The listener captures the position passed to this bind, with action 0 for a tap on
            // the row.
            imageHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(position, 0, "");
                }
            });

            // A tap on the delete icon reports action 5896 for the same position.
            imageHolder.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onItemClick(position, 5896, "");
                }
            });
        } else if (holder instanceof NativeAdHolder) {
            final NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;
            // Both views start visible; each branch below then leaves only the ad card or the
            // placeholder frame showing.
            nativeAdHolder.cardLayout.setVisibility(View.VISIBLE);
            nativeAdHolder.dummyFrame.setVisibility(View.VISIBLE);
            if (adsManager != null) {
                NativeAd ad;

                // Ads are kept from index 0, so the slot is position / 8 - 1: position 16 uses
                // slot 1. An entry already in the list there is reused; otherwise the next ad is
                // pulled from the manager.
                if (nativeAds.size() >= position / AD_DISPLAY_FREQUENCY) {
                    ad = nativeAds.get(position / AD_DISPLAY_FREQUENCY - 1);
                } else {
                    ad = adsManager.nextNativeAd();
                    // Null or invalidated ads are not stored, so this slot asks the manager again
                    // the next time it is bound.
                    if (ad != null && !ad.isAdInvalidated())
                        nativeAds.add(ad);
                }
                // Recycled holders still hold the previous AdOptionsView, so it is removed before
                // a new one is added.
                nativeAdHolder.choicesContainer.removeAllViews();

                /*
                 * display ad layout here
                 * */

                if (ad != null) {
                    nativeAdHolder.titleView.setText(ad.getAdvertiserName());
                    nativeAdHolder.bodyView.setText(ad.getAdBodyText());
                    nativeAdHolder.sponsoredView.setText("Sponsored");
                    nativeAdHolder.ctaButton.setText(ad.getAdCallToAction());
                    // INVISIBLE rather than GONE keeps the button's space when the ad has no call
                    // to action.
                    nativeAdHolder.ctaButton.setVisibility(
                            ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);


                    AdOptionsView adOptionsView = new AdOptionsView(context, ad, nativeAdHolder.adLayout);
                    nativeAdHolder.choicesContainer.addView(adOptionsView, 0);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdHolder.iconView);
                    clickableViews.add(nativeAdHolder.mediaView);
                    clickableViews.add(nativeAdHolder.ctaButton);

                    // Icon, media and call-to-action views take clicks, and the whole
                    // NativeAdLayout is registered with the ad.
                    ad.registerViewForInteraction(nativeAdHolder.adLayout, nativeAdHolder.mediaView, nativeAdHolder.iconView, clickableViews);

                    nativeAdHolder.cardLayout.setVisibility(View.VISIBLE);
                    nativeAdHolder.dummyFrame.setVisibility(View.GONE);

                } else {
                    // No usable ad: the placeholder frame is shown and the ad card hidden.
                    nativeAdHolder.dummyFrame.setVisibility(View.VISIBLE);
                    nativeAdHolder.cardLayout.setVisibility(View.GONE);
                }
            } else {
                // No manager was given, so the slot can only show the placeholder frame.
                nativeAdHolder.dummyFrame.setVisibility(View.VISIBLE);
                nativeAdHolder.cardLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Without Facebook ads, Google ad items get type 70, other non-null items type 1 and null
        // items the progress type 999.
        if (nativeAds == null) {
            if (item instanceof UnifiedNativeAd)
                return 70;

            return (items.get(position) != null) ? 1 : 999;
        } else {
            // The static flag on the video fragment must be set for ad slots to appear; until then
            // every position is content or progress.
            if (FragmentAppMainVideoStaggedViewAssJamesClawed.isFan2Loaded) {
                // Position 0 is never an ad slot; e.g. 7 and 12 are content, while 8 and 16 become
                // type 915 whatever entry the list holds there, so that entry is not bound as
                // content.
                if (position == 0 || position % AD_DISPLAY_FREQUENCY != 0) {
                    return (item != null) ? 1 : 999;
                } else {
                    return 915;
                }
            } else {
                return (item != null) ? 1 : 999;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearURlPrivewArray() {
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Row for a feed entry: an image whose height is set from a ratio, a count text, a delete icon
     * and the parent layout that takes row taps.
     */
    final class ImageHolder extends RecyclerView.ViewHolder {

        final ImageView deleteImage;
        final ResizableImageViewModule mainImage;
        final TextView countView;
        final RelativeLayout parentLayout;

        ImageHolder(View itemView) {
            super(itemView);

            deleteImage = itemView.findViewById(R.id.imgDelete);
            mainImage = itemView.findViewById(R.id.imgMainImage);
            countView = itemView.findViewById(R.id.txtViewd);
            parentLayout = itemView.findViewById(R.id.realtiveMainParent);

        }

    }

    /**
     * The asset views are looked up and set on the UnifiedNativeAdView once, here, so binding only
     * sets their content.
     */
    final class UnifiedAdHolder extends RecyclerView.ViewHolder {

        final UnifiedNativeAdView adView;
        private final FrameLayout frame;

        UnifiedAdHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);
            frame = view.findViewById(R.id.dumFrame);

            adView.setMediaView(adView.findViewById(R.id.ad_media));

            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));

            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }

    /**
     * Progress rows bind nothing: a null item matches no branch in onBindViewHolder.
     */
    static final class ProgressHolder extends RecyclerView.ViewHolder {

        ProgressHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The root view is the NativeAdLayout itself, which onBindViewHolder passes to AdOptionsView
     * and registerViewForInteraction.
     */
    static final class NativeAdHolder extends RecyclerView.ViewHolder {

        final NativeAdLayout adLayout;
        final MediaView mediaView;
        final TextView titleView, bodyView, sponsoredView;
        final Button ctaButton;
        final MediaView iconView;
        final LinearLayout choicesContainer;
        final RelativeLayout cardLayout;
        final FrameLayout dummyFrame;


        NativeAdHolder(NativeAdLayout itemView) {
            super(itemView);
            adLayout = itemView;
            mediaView = adLayout.findViewById(R.id.native_ad_media);
            titleView = adLayout.findViewById(R.id.native_ad_title);
            bodyView = adLayout.findViewById(R.id.native_ad_body);
            sponsoredView = adLayout.findViewById(R.id.native_ad_sponsored_label);
            ctaButton = adLayout.findViewById(R.id.native_ad_call_to_action);
            iconView = adLayout.findViewById(R.id.native_ad_icon);
            choicesContainer = adLayout.findViewById(R.id.ad_choices_container);
            cardLayout = adLayout.findViewById(R.id.cardLin);
            dummyFrame = adLayout.findViewById(R.id.dummyframe);

        }

    }


    /**
     * Action is 0 for a row tap and 5896 for the delete icon; position is the one given to that
     * bind.
     */
    public interface OnItemClickListener {
        /**
         * action tells which view was tapped. This adapter always passes "" as type.
         */
        void onItemClick(int position, int action, String type);
    }

}
