/*
 * Runs a vertically paged video feed where each post fills the screen, and moves one shared
 * VideoView into whichever page is selected. onCreate reads the arguments and preferences and
 * picks the ad provider, and onViewCreated builds the player, the pager and the adapter, then
 * loads the first page. fetchFeed fills feedItems from the server, and for the admob provider it
 * splices native ads in at every fifth index. paginateList keeps each post's updated Unix date, so
 * the next request starts from the oldest one. Three callbacks can trigger pagination: the scroll
 * listener, page selection and the layout manager's pagination hook, and all three share
 * lastPaginatedPage and hasMore. An item click either acts at once, or shows a full-screen ad
 * whose result arrives in AdEventListener and then works on selectedItem.
 */
package belrera.mainfragments;

import adapter.mainclass.AdapterMainDashBoardDashBoardAdelie;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apppojo.DadaDashboardFeedMix;
import apppojo.DataHashtagAsSubCatList;
import apppojo.DataLocalForLikeCommentView;
import apppojo.DataLocalForStoreModuleAndFeedDetails;

import apputil.APIclientData;
import apputil.AppApis;
import apputil.AppconstantFtg;
import apputil.Utils;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;
import com.dueeeke.videoplayer.player.VideoView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.bridaria.videoMaker.likevideo.ActivitySpamForStatusVideoSddJacobAlpine;
import com.bridaria.videoMaker.likevideo.AppClassAlexanderEskimo;
import com.bridaria.videoMaker.likevideo.NewLoginSignUpStatusVideoJacksonAnteater;
import com.bridaria.videoMaker.likevideo.R;
import com.bridaria.videoMaker.likevideo.SplashScreenActivitySamuelArctic;

import custominterfaces.AdCustomListenerData;
import custominterfaces.PostActionListenerNewData;
import custominterfaces.PostEventListner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import newplayer.OnViewPagerListener;
import newplayer.TikTokController;
import newplayer.TikTokRenderViewFactory;
import newplayer.ViewPagerLayoutManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click handler, Facebook native-ad listener, full-ad callback and
 * post-result receiver. onCreate stores it in postEventListener and onViewCreated stores it in
 * fullAdListener, so the Utils calls and showFullAd report back to this instance.
 */
public class FragmentAppMainDashBoardAsdWilliamAdelie extends Fragment implements View.OnClickListener, NativeAdsManager.Listener, AdCustomListenerData, PostActionListenerNewData, PostEventListner {

    private int cursor = 0;

    private SharedPreferences prefs;
    ImageView backButton;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView;
    private View errorView;
    private ImageView errorImage;
    private TextView headerText, retryText;

    /**
     * pageCode is 0 for the first page of a load, and a new random seed and a cleared list go with
     * that value. It is incremented just before each later request and decremented again by
     * askPageAgain when that request fails.
     */
    private int lastFeedPosition = -1, pageCode = 0;
    /**
     * Holds the request in flight, so refreshFeed and onDestroy can cancel it. onFailure ignores
     * cancelled calls, so a cancel never shows an error.
     */
    private Call<DadaDashboardFeedMix> feedCall;
    /**
     * Read from the "is_home" argument and only handed on to the adapter.
     */
    int isHome;
    private String userId = "", accessToken = "";
    /**
     * Sent as the category of every request, and it is also part of the header input. onCreate
     * sets it to 0 when the argument holds one of the two special values checked there.
     */
    private int categoryId;
    /**
     * Stays 0 unless cat_id held one of the two special values. The value 9856895 marks a list
     * handed in through the arguments, and that value stops onViewCreated and setUserVisibleHint
     * from starting a server load.
     */
    private int feedType;
    private int feedIndex =0;
    /**
     * Read from preferences only when isDashboard is 1, otherwise the empty string is sent with
     * each request.
     */
    private String fcmToken = "";
    /**
     * Set to false the moment a later page is requested, so the other pagination triggers cannot
     * start a second request while one is running. A successful non-empty page sets it back to
     * true. An empty list, or msgcode 0 on a later page, leaves it false and stops pagination.
     */
    private boolean hasMore = true;

    /**
     * The position that last started pagination. Scrolling, selection and the pager hook can all
     * report the same position, and this check lets only the first of them act. Refresh and
     * askPageAgain reset it to -1.
     */
    private int lastPaginatedPage = -1;

    private DataLocalForStoreModuleAndFeedDetails moduleDetails;
    /**
     * The post behind the last non-ad click. AdEventListener reads it after the full ad, so it
     * must be set before showFullAd is called.
     */
    private DadaDashboardFeedMix.DashboardList selectedItem;
    private int isDashboard;
    private String otherUserId = "";
    /**
     * Becomes true after the first load started from setUserVisibleHint, so becoming visible again
     * does not reload.
     */
    private boolean wasVisibleLoaded;
    /**
     * Filled only for the handed-in feed, from the "arr_data_list" argument, and its posts are
     * then copied into feedItems.
     */
    private ArrayList<DadaDashboardFeedMix.DashboardList> dataList = new ArrayList<>();

    /**
     * Only the fragment with position 0 loads in onViewCreated; any other position waits until
     * setUserVisibleHint reports it visible.
     */
    private int fragmentPosition =0;

    /**
     * Chosen again on each page-0 request and sent unchanged with every later page of that load.
     * nextInt(900000000) minus 100000000 gives a value from -100000000 to 799999999.
     */
    private long randomSeed;
    ProgressDialog progressDialog;
    private PostEventListner postEventListener;

    /**
     * Either "fb" or "admob" after onCreate. Every ad branch in the fragment compares against
     * "admob" without regard to case.
     */
    private String adProvider = "admob";
    /**
     * Pool of loaded AdMob native ads. Each inserted ad is drawn at random from it, so the same ad
     * object can fill several positions.
     */
    private final List<UnifiedNativeAd> nativeAds = new ArrayList<>();

    /**
     * A single player for the whole fragment. It is released and detached from one page's
     * container before it is added to the next.
     */
    protected VideoView mVideoView;
    /**
     * The position the player is attached to. onPageSelected returns at once when it is unchanged,
     * and onPageRelease releases the player only for this position.
     */
    private int currentPage;
    private TikTokController tikTokController;
    /**
     * True while the fragment is hidden or paused. It stops the page callbacks from attaching the
     * player, and the state listener pauses any playback that starts anyway.
     */
    private boolean videoPaused;

    /**
     * Sent as the filter argument of every request. Nothing in this class assigns it after the
     * initializer.
     */
    private String filterText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, because getArguments() is used
        // here without a null check.
        isHome = getArguments().getInt("is_home");
        isDashboard = getArguments().getInt("is_dashboard");
        fragmentPosition = getArguments().getInt("frag_pos");
        otherUserId = getArguments().getString("other_user_id");

        categoryId = getArguments().getInt("cat_id");
        // For cat_id 36589201 the request category becomes 0 and the value moves into feedType,
        // which the adapter receives.
        if(categoryId == 36589201){
            categoryId = 0;
            feedType = 36589201;
        }else if(categoryId == 9856895){
            // feed opened with an already loaded list
            categoryId = 0;
            feedType = 9856895;
            // Unchecked casts: the bundle must carry ArrayLists of posts and of Long dates under
            // these keys for later pagination to work.
            dataList = (ArrayList<DadaDashboardFeedMix.DashboardList>) getArguments().getSerializable("arr_data_list");
            paginateList = (ArrayList<Long>) getArguments().getSerializable("arr_paginate");
            // The seed and page code of the earlier load are kept, so the next page continues that
            // load instead of starting a new ordering.
            randomSeed = getArguments().getLong("random",0);
            pageCode  = getArguments().getInt("pagecode",0);
            // Both the start index and the saved index come from "pos". startPosition is consumed
            // by the first layout, and savedPosition lets a refresh reuse the same index.
            startPosition = getArguments().getInt("pos",0);
            savedPosition = getArguments().getInt("pos",0);
            // feedItems is declared further down, but its field initializer runs when the fragment
            // is constructed, so the list already exists here.
            feedItems.addAll(dataList);
        }

        prefs = getActivity().getSharedPreferences("app_pref", Context.MODE_PRIVATE);

        // "x" is stored in the fields when no id or token is saved, and it is passed unchanged to
        // the login check and the requests.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        String adPref = prefs.getString("extra_ad_p", "fb");
        if (adPref == null) adPref = "fb";
        // "fb" and "admob" are taken as stored. Any other value picks one of the two at random,
        // with even odds, each time the fragment is created.
        if (adPref.equalsIgnoreCase("fb")) {
            adProvider = "fb";
        } else if (adPref.equalsIgnoreCase("admob")) {
            adProvider = "admob";
        } else {
            if (Math.random() < 0.5) {
                adProvider = "fb";
            } else {
                adProvider = "admob";
            }
        }

        // The Facebook manager is built only for the fb provider and asks for one ad. For admob it
        // stays null and the adapter receives null. Its loadAds call waits for the first non-empty
        // page in fetchFeed.
        if(!adProvider.equalsIgnoreCase("admob")) {
            nativeAdsManager = new NativeAdsManager(getActivity(), getString(R.string.fb_native), 1);
            nativeAdsManager.setListener(this);
        }

        postEventListener = this;

        // Preloads a full-screen ad so that an item click can show it. AdEventListener preloads
        // the next one after each ad finishes.
        AppClassAlexanderEskimo.getAppInstance().loadFullAd((AppCompatActivity) getActivity());

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_main_dashboard_ohn_asset, container, false);
    }
    private TextView backToTopText;
    private RelativeLayout backToTopLayout;
    /**
     * The order matters here: the views and the player come first, then the layout manager and its
     * listeners, then the adapter, and the first load comes last, so no callback finds a missing
     * adapter or player.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton  =  view.findViewById(R.id.imgBack);
        backToTopText = view.findViewById(R.id.txtBackToTop);
        backToTopLayout = view.findViewById(R.id.relativeTopBackTopMsg);
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        loaderView = view.findViewById(R.id.relative_loader);
        errorView = view.findViewById(R.id.relative_error);
        errorImage = view.findViewById(R.id.imgErrorImage);
        headerText = view.findViewById(R.id.txtHeadetText);
        retryText = view.findViewById(R.id.txtTapToRetry);
        recyclerView = view.findViewById(R.id.postsRecyclerView);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        // The player is created here but not placed in the layout. onInitComplete or
        // onPageSelected adds it to the container of the page on screen.
        mVideoView = new VideoView<>(getActivity());

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());

        mVideoView.setLooping(true);

        tikTokController = new TikTokController(getActivity());

        mVideoView.setVideoController(tikTokController);



        // The pause happens on both the prepared and the playing state, which covers a start()
        // issued just before the fragment was hidden that only takes effect afterwards.
        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // keep the player paused while the page is hidden
                if (playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PREPARED) {
                    if (videoPaused) {
                        if (mVideoView != null) {
                            mVideoView.pause();
                        }
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });
        fullAdListener = this;

        // getString throws ClassCastException when the stored value has another type, and the
        // catch then falls back to the empty token.
        if (isDashboard == 1) {
            try {
                fcmToken = prefs.getString("extra_user_fcm_token", "");
            } catch (Exception e) {
                fcmToken = "";
            }
        }

        // With no item animator, the counter updates from notifyItemChanged and the inserted ads
        // redraw pages at once, without animation.
        recyclerView.setItemAnimator(null);

        // The pager lays out one full-height page per screen, and the scroll listener's arithmetic
        // relies on this.
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The page index is the scroll offset divided by the list height, in integer
                // division. With height 1920 and offset 3840 it is page 2, and a half-scrolled
                // offset of 2880 still counts as page 1.
                int posNew = recyclerView.computeVerticalScrollOffset() / recyclerView.getHeight();
                // The nested checks run only when the index changes, not on every pixel of
                // scrolling.
                if(posNew != lastScrollPage) {
                    lastScrollPage = posNew;
                    if (posNew != lastPaginatedPage) {
                        // The next page is requested at the second-to-last item. With 10 items
                        // loaded, that happens on reaching index 8.
                        if(posNew == feedItems.size()-2){
                            if(adapter != null){
                                lastPaginatedPage = posNew;
                                if (hasMore) {
                                    pageCode ++;
                                    if(Utils.isNetworkAvailable(getActivity())) {
                                        // The oldest update date among the loaded posts becomes
                                        // the cursor for the next page. Collections.min throws
                                        // when paginateList is empty, so the list must hold at
                                        // least one date here.
                                        lastUnixDate = Collections.min(paginateList);
                                        // hasMore is cleared before the request, so the other two
                                        // triggers see false until the response sets it again.
                                        hasMore = false;
                                        fetchFeed();
                                    }else {
                                        showSnackbar(1);
                                    }
                                }
                            }
                        }
                    }

                }
            }
        });

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // startPosition is 0 on a fresh fragment, the "pos" argument for a handed-in list,
                // and savedPosition after a refresh. It is -1 once it has been handled.
                if (startPosition != -1) {
                    if (adProvider.equalsIgnoreCase("admob")) {
                        // An AdMob ad page raises the shared static flag and gets neither the
                        // player nor a view count.
                        if (feedItems.get(startPosition) instanceof  UnifiedNativeAd) {
                            AppconstantFtg.IS_CURRENTLY_AD = true;
                            return;
                        }
                    }else {
                        if (isFanLoaded) {
                            // With Facebook ads loaded, every fifth index except 0 (5, 10, 15)
                            // counts as an ad by index alone, because no ad objects are added to
                            // feedItems for this provider.
                            if (startPosition != 0 && startPosition % 5 == 0) {
                                AppconstantFtg.IS_CURRENTLY_AD = true;
                                return;
                            }
                        }
                    }
                    // AppconstantFtg.IS_CURRENTLY_AD is static and shared. It is cleared whenever
                    // a post page becomes the current one.
                    AppconstantFtg.IS_CURRENTLY_AD = false;
                    if (getActivity() != null && !getActivity().isFinishing() && !videoPaused) {
                        // The adapter stores each page's view holder as the item view's tag. Child
                        // 0 is taken as the page on screen, since the pager shows one page at a
                        // time.
                        AdapterMainDashBoardDashBoardAdelie.ViewHolderPostMixData holderPostMixData = (AdapterMainDashBoardDashBoardAdelie.ViewHolderPostMixData) recyclerView.getChildAt(0).getTag();

                        // A View can have only one parent, and adding it while still attached
                        // throws IllegalStateException. So the player is released and taken out of
                        // the previous container first.
                        if (mVideoView != null) {
                            mVideoView.release();
                            newplayer.Utils.removeViewFormParent(mVideoView);
                        }
                        String url = Utils.originalURL(((DadaDashboardFeedMix.DashboardList) feedItems.get(startPosition)).getFile());
                        if(mVideoView != null) {
                            mVideoView.setUrl(url);

                            // The controller is pointed at this page's TikTokView, so play state
                            // and gestures show on the page being watched.
                            tikTokController.addControlComponent(holderPostMixData.mTikTokView, true);

                            // Index 0 puts the video under the container's other children, which
                            // stay visible on top.
                            holderPostMixData.mPlayerContainer.addView(mVideoView, 0);

                            if (mVideoView.getRootView() != null) {
                                // The cast assumes the container is a RelativeLayout, which is
                                // what makes addView produce RelativeLayout params here. The rule
                                // then centres the player.
                                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                                mVideoView.setLayoutParams(layoutParams);
                            }
                            mVideoView.start();
                        }
                        currentPage = startPosition;
                    }
                    // The first page shown counts a view too, as a newly selected page does.
                    Utils.sendPostView(startPosition, getActivity(), userId, accessToken, ((DadaDashboardFeedMix.DashboardList) feedItems.get(startPosition)).getUserId(), ((DadaDashboardFeedMix.DashboardList) feedItems.get(startPosition)).getModuleDataId(), postEventListener);
                    // Set to -1 so a later init callback cannot replay or count this start page
                    // again.
                    startPosition =-1;
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releasing the player only for the page that holds it leaves it alone when some
                // other page scrolls off screen.
                if (currentPage == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Selecting the page that is already playing does nothing, so it is not counted as
                // a second view.
                if (currentPage == position) return;


                // The same ad checks as onInitComplete. An ad page keeps the flag raised and
                // leaves currentPage unchanged.
                if (adProvider.equalsIgnoreCase("admob")) {
                    if (feedItems.get(position) instanceof  UnifiedNativeAd) {
                        AppconstantFtg.IS_CURRENTLY_AD = true;
                        return;
                    }
                }else {
                    if (isFanLoaded) {
                        if (position != 0 && position % 5 == 0) {
                            AppconstantFtg.IS_CURRENTLY_AD = true;
                            return;
                        }
                    }
                }
                AppconstantFtg.IS_CURRENTLY_AD = false;

                // The view is still counted when the player is not attached, because the
                // sendPostView call below sits outside this check.
                if (getActivity() != null && !getActivity().isFinishing() && !videoPaused) {
                    AdapterMainDashBoardDashBoardAdelie.ViewHolderPostMixData holderPostMixData = (AdapterMainDashBoardDashBoardAdelie.ViewHolderPostMixData) recyclerView.getChildAt(0).getTag();

                    if (mVideoView != null) {
                        mVideoView.release();
                        newplayer.Utils.removeViewFormParent(mVideoView);
                    }
                    String url = Utils.originalURL(((DadaDashboardFeedMix.DashboardList) feedItems.get(position)).getFile());
                    if(mVideoView != null) {
                        mVideoView.setUrl(url);

                        tikTokController.addControlComponent(holderPostMixData.mTikTokView, true);

                        holderPostMixData.mPlayerContainer.addView(mVideoView, 0);

                        if (mVideoView.getRootView() != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
                            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                            mVideoView.setLayoutParams(layoutParams);
                        }
                        mVideoView.start();
                    }
                    currentPage = position;
                }



                // The position goes along with the request, so the result delivered through
                // postEventListener can find the post in feedItems.
                Utils.sendPostView(position, getActivity(), userId, accessToken, ((DadaDashboardFeedMix.DashboardList) feedItems.get(position)).getUserId(), ((DadaDashboardFeedMix.DashboardList) feedItems.get(position)).getModuleDataId(), postEventListener);

                // The same rule as the scroll listener, for when a page change reaches the
                // second-to-last item without a matching scroll event.
                if (position != lastPaginatedPage) {
                    if (position == feedItems.size() - 2) {
                        if (adapter != null) {
                            lastPaginatedPage = position;
                            if (hasMore) {
                                pageCode++;
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    lastUnixDate = Collections.min(paginateList);
                                    hasMore = false;
                                    fetchFeed();
                                } else {
                                    showSnackbar(1);
                                }
                            }
                        }
                    }
                }
            }


            @Override
            public void onPageForPagination(int position) {
                if (position != lastPaginatedPage) {
                    if (position == feedItems.size() - 2) {
                        if (adapter != null) {
                            lastPaginatedPage = position;
                            if (hasMore) {
                                pageCode++;
                                if (Utils.isNetworkAvailable(getActivity())) {
                                    lastUnixDate = Collections.min(paginateList);
                                    hasMore = false;
                                    fetchFeed();
                                } else {
                                    showSnackbar(1);
                                }
                            }
                        }
                    }
                }
            }
        });

        // The adapter is given feedItems, and every later change to that list in this class is
        // followed by a notify call.
        adapter = new AdapterMainDashBoardDashBoardAdelie(getActivity(), feedItems, userId,feedType,isHome,nativeAdsManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(false);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new AdapterMainDashBoardDashBoardAdelie.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int action,String data) {
                // The adapter may report -1 for a view no longer bound to a position, and such a
                // click is ignored.
                if (position == -1) {
                    return;
                }
                // Clicks on AdMob ad items are ignored, so the cast below only ever sees a post.
                if (feedItems.get(position) instanceof  UnifiedNativeAd) {
                    return;
                }
                selectedItem = (DadaDashboardFeedMix.DashboardList) feedItems.get(position);
                selectedAction = action;
                // action codes sent by the adapter
                if(action == 5487) {
                    // data is split on commas, and the third field must equal "1". With fewer than
                    // three fields the index throws ArrayIndexOutOfBoundsException.
                    hashtagParts = data.split(",");
                    if(!hashtagParts[2].equalsIgnoreCase("1")){
                        Utils.showToastShort("Hashtag is not verified!",getActivity());
                        return;
                    }
                }else if(action == 1) {
                    // A true result from checkUserLoginOrNot opens the login screen; otherwise the
                    // like is sent with the post's current liked state.
                    if(Utils.checkUserLoginOrNot(userId)) {
                        Intent intent = new Intent(getActivity(), NewLoginSignUpStatusVideoJacksonAnteater.class);
                        startActivity(intent);
                    }else {
                        Utils.sendLikeDislikePOST(getActivity(), userId, accessToken, selectedItem.getUserId(), selectedItem.getModuleDataId(), selectedItem.getIsYouLiked());
                    }
                }else if (action == 5821) {
                    // 76, 88 and 98 are the action values that AdEventListener checks for
                    // download, WhatsApp share and share with all apps.
                    AppClassAlexanderEskimo.getAppInstance().showFullAd((AppCompatActivity) getActivity(), 76, fullAdListener);
                }else if (action == 5822) {
                    if(Utils.checkUserLoginOrNot(userId)) {
                        Intent intent = new Intent(getActivity(), NewLoginSignUpStatusVideoJacksonAnteater.class);
                        getActivity().startActivity(intent);
                    }else {
                        // A favourite needs the same login check as a like, and the position is
                        // passed so the result can be matched to its item.
                        Utils.sendFavouriteAction(position, getActivity(), userId, accessToken, selectedItem.getUserId(), selectedItem.getModuleDataId(), postEventListener);
                    }

                } else if (action == 5823) {
                    AppClassAlexanderEskimo.getAppInstance().showFullAd((AppCompatActivity) getActivity(), 88, fullAdListener);
                }else if (action == 5824) {
                    AppClassAlexanderEskimo.getAppInstance().showFullAd((AppCompatActivity) getActivity(), 98, fullAdListener);

                } else if (action == 5825) {
                    // The report screen opens only when checkUserLoginOrNot returns false, and it
                    // receives the post's module data id; otherwise the login screen opens.
                    if(!Utils.checkUserLoginOrNot(userId)) {
                        Intent intent = new Intent(getActivity(), ActivitySpamForStatusVideoSddJacobAlpine.class);
                        intent.putExtra("data_id", selectedItem.getModuleDataId());
                        getActivity().startActivity(intent);
                    }else {
                        Intent intent = new Intent(getActivity(), NewLoginSignUpStatusVideoJacksonAnteater.class);
                        getActivity().startActivity(intent);
                    }
                }

            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });


        // Only the fragment at position 0 loads eagerly; any other fragment loads from
        // setUserVisibleHint on its first visible moment.
        if(fragmentPosition == 0 && feedType != 9856895) {
            if (adProvider.equalsIgnoreCase("admob")) {

            }
            loadFeed();
        }
        if (feedType == 9856895) {
            // A handed-in list is used only when the start index lies inside it, and only then are
            // ads requested and the list scrolled.
            if (feedItems.size() > startPosition) {
                // With this flag set, a later page-0 response reuses the native ad pool instead of
                // building a new AdLoader.
                isPrefilled = true;
                if (adProvider.equalsIgnoreCase("admob")) {
                    // Requests one AdMob native ad. The insertion pass runs once the loader
                    // reports that it has stopped loading.
                    adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_id_admob))
                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                @Override
                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                    nativeAds.add(unifiedNativeAd);
                                    // isLoading() is false once every requested ad has arrived or
                                    // failed, so insertion happens only once per load.
                                    if (!adLoader.isLoading()) {
                                        if (nativeAds.size() > 0) {
                                            adCount = adapter.getItemCount();
                                            // The pass needs at least five items and inserts at 5,
                                            // 10 and so on. The count is read before inserting, so
                                            // 12 items give ads at 5 and 10 and end as 14 items.
                                            if(adCount > 4) {
                                                for (int i = 1; i < adCount; i++) {
                                                    if (i % 5 == 0) {
                                                        // insertedAdPositions skips indexes already filled
                                                        // by an earlier pass, so running the pass again on a
                                                        // longer list adds ads only at new multiples of 5.
                                                        if (!insertedAdPositions.contains(i)) {
                                                            UnifiedNativeAd unifiedNativeAdNew = nativeAds.get(new Random().nextInt(nativeAds.size()));
                                                            feedItems.add(i, unifiedNativeAdNew);
                                                            insertedAdPositions.add(i);
                                                            adapter.notifyItemInserted(i);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }).withAdListener(new AdListener() {
                                @Override
                                public void onAdFailedToLoad(int errorCode) {
                                    // A failed load still inserts when earlier ads are in the
                                    // pool, and the pass is the same as in the success listener.
                                    if (!adLoader.isLoading()) {
                                        if (nativeAds.size() > 0) {
                                            adCount = adapter.getItemCount();
                                            if(adCount > 4) {
                                                for (int i = 1; i < adCount; i++) {
                                                    if (i % 5 == 0) {
                                                        if (!insertedAdPositions.contains(i)) {
                                                            UnifiedNativeAd unifiedNativeAdNew = nativeAds.get(new Random().nextInt(nativeAds.size()));
                                                            feedItems.add(i, unifiedNativeAdNew);
                                                            insertedAdPositions.add(i);
                                                            adapter.notifyItemInserted(i);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }).build();

                    adLoader.loadAds(new AdRequest.Builder().addTestDevice(getString(R.string.adm_test_device_id)).build(), 1);
                }
                // Rebinds the start page and scrolls to it directly, with no animation through the
                // pages before it.
                adapter.notifyItemChanged(startPosition);
                recyclerView.scrollToPosition(startPosition);
            }
        }

        // The error view retries a load, the back-to-top banner refreshes the feed and the back
        // icon closes the activity.
        errorView.setOnClickListener(this);
        backToTopLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(mVideoView != null && isVisibleToUser) {
            videoPaused = false;
        }else if(mVideoView != null){
            videoPaused = true;
            clearVideoPlay();
        }
        // isVisible() is false until the fragment is added and its view is attached, so the first
        // load can only start once the view exists.
        if (isVisible() && isVisibleToUser) {
            if (!wasVisibleLoaded) {
                // The load runs only for an empty list that did not come from the arguments, so a
                // handed-in list is never overwritten here.
                if(feedItems.size() == 0) {
                    if(feedType != 9856895) {
                        if (adProvider.equalsIgnoreCase("admob")) {

                        }
                        loadFeed();
                        wasVisibleLoaded = true;
                    }
                }
            }
        }
    }


      @Override
  public void onDestroy() {
    super.onDestroy();
    if (feedCall != null) feedCall.cancel();
    if (mVideoView != null) {
            mVideoView.release();
        }
}

    @Override
    public void onResume() {
        super.onResume();
        // This only clears the flag; playback resumes when a page is next selected.
        videoPaused = false;
    }

    /**
     * True when the host activity's back stack holds any entry. The fragment must be attached,
     * because getActivity() is used without a check.
     */
    public boolean is_fragment_exits() {
            return getActivity().getSupportFragmentManager().getBackStackEntryCount() != 0;
        }
    @Override
    public void onPause() {
        super.onPause();
        // Pausing here also sets videoPaused, so page callbacks that fire while the fragment is
        // paused do not attach the player.
        clearVideoPlay();
    }

    private void refreshFeed() {
        // The spinner shows at once. When offline it is hidden again right away and the snackbar
        // shows, and the posted task checks the network a second time.
        swipeRefresh.setRefreshing(true);
        if(!Utils.isNetworkAvailable(getActivity())){
            swipeRefresh.setRefreshing(false);
            showSnackbar(1);
        }

        // The Handler is made on the main thread, so the reset runs in a later pass of the main
        // looper and not inside the refresh or click callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if(Utils.isNetworkAvailable(getActivity())) {
                    // Cursor and page code go back to 0, so fetchFeed chooses a new seed and the
                    // response replaces the whole list.
                    lastUnixDate = 0;
                    pageCode = 0;
                    // The AdMob pool and the filled indexes are cleared together, so the new list
                    // gets a fresh ad layout.
                    if (adProvider.equalsIgnoreCase("admob")) {
                        nativeAds.clear();
                        insertedAdPositions.clear();
                    }
                    // The start index returns to the one the fragment opened with: 0 for a server
                    // feed, or the "pos" argument.
                    startPosition = savedPosition;
                    hasMore = true;
                    lastPaginatedPage = -1;
                    // A page request still in flight would be taken for this first page.
                    if (feedCall != null) feedCall.cancel();
                    fetchFeed();
                }else {
                    showSnackbar(1);
                }
            }
        });
    }

    /**
     * A mixed list of posts and AdMob native ads. Code that needs a post checks the type or the
     * fifth-index rule before casting.
     */
    private ArrayList<Object> feedItems = new ArrayList<>();
    /**
     * One update date per received post, in the order received. Ad insertion and deletions leave
     * it unchanged, so its indexes do not follow feedItems.
     */
    private ArrayList<Long> paginateList = new ArrayList<>();
    private long lastUnixDate = 0;
    private boolean isPrefilled = false;
    /**
     * startPosition is the index played at first layout and is -1 once used; savedPosition keeps
     * the opening index for refreshes.
     */
    private int startPosition = 0,savedPosition = 0;
    private AdapterMainDashBoardDashBoardAdelie adapter;

    /**
     * A later page that failed is asked for again when the user comes back to it.
     */
    private void askPageAgain() {
        // Undoes the increment made before the failed request, so the next visit to the trigger
        // position asks for the same page code again.
        pageCode--;
        hasMore = true;
        lastPaginatedPage = -1;
    }

    /**
     * Callers pass 1 when the network is unavailable and 2 when a request failed.
     */
    private void showSnackbar(int action) {
        Utils.ShowLongSnakeBarForFeedList(getActivity(), action);
    }


    /**
     * The first load uses the full-screen loader with the swipe layout hidden. fetchFeed's
     * callbacks show the layout again, and when offline error state 1 offers a tap that calls this
     * method again.
     */
    private void loadFeed() {
        if (Utils.isNetworkAvailable(getActivity())) {
            hideErrorState();
            loaderView.setVisibility(View.VISIBLE);
            swipeRefresh.setVisibility(View.GONE);
            fetchFeed();
        } else {
            showErrorState(1);
        }
    }

    private int selectedAction = 0;

    /**
     * A state other than 1, 2 or 3 keeps the previous header and image but still shows the error
     * view.
     */
    private void showErrorState(int state) {
        //state = 1 no internet; state = 2 server error; state = 3 no data
        retryText.setText("Retry");
        if (state == 3) {
            headerText.setText("No data Found !");
            errorImage.setImageResource(R.drawable.img_as_p_j_s_denied_awson_arn);
        } else if (state == 2) {
            headerText.setText("Something went wrong !");
            errorImage.setImageResource(R.drawable.img_as_p_j_problem_arter_arb);

        } else if (state == 1) {
            headerText.setText("No Internet Connection");
            errorImage.setImageResource(R.drawable.img_as_p_j__error_awson_arn);
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideErrorState() {
        errorView.setVisibility(View.GONE);
    }

    /**
     * Request parameters come from the fields at call time, so pageCode, lastUnixDate and
     * randomSeed must be set before this is called.
     */
    private void fetchFeed() {
        if (pageCode == 0) {
            Random random = new Random();
            // Only a page-0 request changes the seed, so every later page of the same load sends
            // the same value.
            randomSeed = random.nextInt(900000000) - 100000000;
        }
        // The header input joins otherUserId, accessToken, categoryId, userId, lastUnixDate and
        // randomSeed as text in this order. For example "7", "t", 0, "5", 0 and 42 give "7t05042".
        feedCall = APIclientData.getClient().create(AppApis.class).getdashBoardTextFeedData(Utils.findheader(otherUserId + accessToken + categoryId + userId + lastUnixDate + randomSeed),userId,accessToken,lastUnixDate,randomSeed,fcmToken,categoryId,otherUserId,pageCode,filterText,0);
        feedCall.enqueue(new Callback<DadaDashboardFeedMix>() {
            @Override
            public void onResponse(Call<DadaDashboardFeedMix> call, Response<DadaDashboardFeedMix> response) {
                try {
                    // A page-0 response replaces the whole list. The clearing happens before the
                    // success check, so a failed first page leaves the list empty.
                    if (pageCode == 0) {
                        loaderView.setVisibility(View.GONE);
                        feedItems.clear();
                        paginateList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // A failed later page rolls back its page code and shows a snackbar; a failed
                    // first page shows the full error state.
                    if (!response.isSuccessful()) {
                        if (pageCode > 0) {
                            askPageAgain();
                            showSnackbar(2);
                        } else {
                            showErrorState(2);
                        }
                    } else {
                        if (response.body().getMsgcode() == 1) {
                            if (response.body().getDashboardList().size() > 0) {
                                // The Facebook ads are requested once per fragment, on the first
                                // non-empty page, because adRequested is never reset.
                                if (!adRequested) {
                                    adRequested = true;
                                    if (nativeAdsManager != null) {
                                        nativeAdsManager.loadAds();
                                    }
                                }
                                // The size before appending is where the new posts start, and the
                                // range notify for later pages uses it.
                                int startPos = feedItems.size();
                                feedItems.addAll(response.body().getDashboardList());
                                for (int i = 0; i < response.body().getDashboardList().size(); i++) {
                                    // Each post's update date is kept, and the smallest of them
                                    // becomes the cursor for the next page.
                                    paginateList.add(response.body().getDashboardList().get(i).getUpdatedUnixDate());
                                }
                                if (pageCode == 0) {

                                    // Without a handed-in list, each page-0 response, and so each
                                    // refresh, builds a new AdLoader for one more ad.
                                    if (!isPrefilled) {
                                        // Stops when the fragment is detached or its activity is
                                        // closing, before any work that needs a Context.
                                        if (getActivity() == null) return;
                                        if (getActivity().isFinishing()) return;
                                        if (adProvider.equalsIgnoreCase("admob")) {
                                            adLoader = new AdLoader.Builder(getActivity(), getString(R.string.native_id_admob))
                                            .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                                                @Override
                                                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                                    nativeAds.add(unifiedNativeAd);
                                                    if (!adLoader.isLoading()) {
                                                        if (nativeAds.size() > 0) {
                                                            adCount = adapter.getItemCount();
                                                            if(adCount > 4) {
                                                                for (int i = 1; i < adCount; i++) {
                                                                    if (i % 5 == 0) {
                                                                        if (!insertedAdPositions.contains(i)) {
                                                                            UnifiedNativeAd unifiedNativeAdNew = nativeAds.get(new Random().nextInt(nativeAds.size()));
                                                                            feedItems.add(i, unifiedNativeAdNew);
                                                                            insertedAdPositions.add(i);
                                                                            adapter.notifyItemInserted(i);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }).withAdListener(new AdListener() {
                                                @Override
                                                public void onAdFailedToLoad(int errorCode) {
                                                    if (!adLoader.isLoading()) {
                                                        if (nativeAds.size() > 0) {
                                                            adCount = adapter.getItemCount();
                                                            if(adCount > 4) {
                                                                for (int i = 1; i < adCount; i++) {
                                                                    if (i % 5 == 0) {
                                                                        if (!insertedAdPositions.contains(i)) {
                                                                            UnifiedNativeAd unifiedNativeAdNew = nativeAds.get(new Random().nextInt(nativeAds.size()));
                                                                            feedItems.add(i, unifiedNativeAdNew);
                                                                            insertedAdPositions.add(i);
                                                                            adapter.notifyItemInserted(i);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }).build();

                                            adLoader.loadAds(new AdRequest.Builder().addTestDevice(getString(R.string.adm_test_device_id)).build(), 1);
                                        }
                                    } else {
                                        // For a handed-in list the ads already in the pool are
                                        // spread over the new first page at once.
                                        if (adProvider.equalsIgnoreCase("admob")) {
                                            if (nativeAds.size() > 0) {
                                                adCount = adapter.getItemCount();
                                                if (adCount > 4) {
                                                    for (int i = 1; i < adCount; i++) {
                                                        if (i % 5 == 0) {
                                                            if (!insertedAdPositions.contains(i)) {
                                                                UnifiedNativeAd unifiedNativeAdNew = nativeAds.get(new Random().nextInt(nativeAds.size()));
                                                                feedItems.add(i, unifiedNativeAdNew);
                                                                insertedAdPositions.add(i);
                                                                adapter.notifyItemInserted(i);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The first page replaces the list wholesale, so the whole
                                    // adapter is refreshed after the ad inserts.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The appended posts are announced first, and the ad inserts
                                    // that follow shift them and announce their own positions.
                                    adapter.notifyItemRangeInserted(startPos, feedItems.size() - startPos);
                                    if (adProvider.equalsIgnoreCase("admob")) {
                                        if (nativeAds.size() > 0) {
                                            adCount = adapter.getItemCount();
                                            if (adCount > 4) {
                                                // Earlier indexes are skipped. With ads already at 5
                                                // and 10, a list grown to 24 items gains ads at 15
                                                // and 20.
                                                for (int i = 1; i < adCount; i++) {
                                                    if (i % 5 == 0) {
                                                        if (!insertedAdPositions.contains(i)) {
                                                            UnifiedNativeAd unifiedNativeAdNew = nativeAds.get(new Random().nextInt(nativeAds.size()));
                                                            feedItems.add(i, unifiedNativeAdNew);
                                                            insertedAdPositions.add(i);
                                                            adapter.notifyItemInserted(i);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reopens pagination now that this page has arrived.
                                hasMore = true;
                                hideErrorState();

                            } else {
                                // An empty list ends pagination. When nothing is loaded at all,
                                // the "No data Found" state appears.
                                if (feedItems.size() == 0) {
                                    showErrorState(3);
                                    hasMore = false;
                                } else {
                                    hasMore = false;
                                }
                            }
                        } else if (response.body().getMsgcode() == 0) {
                            if (pageCode > 0) {
                                hasMore = false;
                                hideErrorState();
                            } else {
                                hasMore = true;
                                showErrorState(3);
                            }
                        } else if (response.body().getMsgcode() == 99) {
                            // msgcode 99 hands logout to Utils using the application context.
                            Utils.UserPrefLogout(getActivity().getApplicationContext());
                        } else if (response.body().getMsgcode() == 100) {
                                // msgcode 100 shows the server message, clears every stored
                                // preference and restarts at the splash screen in a new task that
                                // replaces the old one.
                                if (getActivity() == null) return;
                                Utils.showToastShort(response.body().getMessage(), getActivity());
                                prefs.edit().clear().apply();
                                getActivity().finish();
                                Intent intent = new Intent(getActivity(), SplashScreenActivitySamuelArctic.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                        }

                } catch (Exception e) {
                    if (pageCode > 0) {
                        showSnackbar(2);
                    } else {
                        showErrorState(2);
                    }
                    e.printStackTrace();
                }

                // The spinner stops and the list layout shows after every handled response, unless
                // an early return happened above.
                swipeRefresh.setRefreshing(false);
                swipeRefresh.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<DadaDashboardFeedMix> call, Throwable t) {
                // Cancelled calls come from refreshFeed or onDestroy and are ignored, so they do
                // not roll back paging or show errors.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    if (pageCode > 0) {
                        askPageAgain();
                        showSnackbar(2);
                    } else {
                        showErrorState(2);
                    }

                    if (loaderView != null) {
                        loaderView.setVisibility(View.GONE);
                    }
                    swipeRefresh.setRefreshing(false);
                    swipeRefresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void PostViewAction(int position, boolean isAction) {
        // Only checks that the fragment is still attached.
        if (getActivity() == null) return;
    }

    @Override
    public void FollowAction(int position, boolean isAction) {

    }

    @Override
    public void DeleteAction(int position, boolean isAction) {
        if (getActivity() == null) return;
        if (isAction) {
            Utils.showToastShort("Post Deleted", getActivity());
        } else {
            Utils.showToastShort("Unable to Delete post", getActivity());
        }
    }
    /**
     * Set to this fragment in onViewCreated and passed to every showFullAd call.
     */
    private AdCustomListenerData fullAdListener;
    @Override
    public void onClick(View v) {
        // The switch can use R.id values because resource ids in an application module are
        // compile-time constants.
        switch (v.getId()) {
            case R.id.imgBack: {
                getActivity().finish();
                break;
            }
            case R.id.relativeTopBackTopMsg: {
                // The banner is hidden before refreshing, so it does not stay over the reloaded
                // list.
                if(backToTopLayout.getVisibility() == View.VISIBLE) {
                    backToTopLayout.setVisibility(View.GONE);
                }
                refreshFeed();
                break;
            }
            case R.id.relative_error: {
                loadFeed();
                break;
            }
        }
    }
    private DataLocalForLikeCommentView commentData = null;

    private int adPosition = 0;

    /**
     * Null when the provider is admob, and the adapter receives it as it is.
     */
    private NativeAdsManager nativeAdsManager;

    /**
     * onActivityResult compares result codes against these fields and against the literal 1484.
     */
    private final int refreshRequestCode = 5071;
    private final int commentRequestCode = 1785;
    private ArrayList<DataHashtagAsSubCatList.HashtagsList> hashtagList = new ArrayList<>();

    /**
     * Fields of the last hashtag click, split on commas.
     */
    private String[] hashtagParts;
    @Override
    public void AdEventListener(int action, int data) {
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppClassAlexanderEskimo.getAppInstance().loadFullAd((AppCompatActivity) getActivity());
                // 76 downloads the post's file through Utils, while 88 and 98 share its text plus
                // the share-link string.
                if (action == 76) {
                    Utils.CheckFileInLocalForDownload(getActivity(), selectedItem.getFile());
                }else if (action == 88) {
                    String textToShare = selectedItem.getText() + "\n" + getString(R.string.appsharelink);
                    Utils.shareWithWhatsApp(getActivity(), textToShare, selectedItem.getFile());
                }else if (action == 98) {
                    String textToShare = selectedItem.getText() + "\n" + getString(R.string.appsharelink);
                    Utils.shareWithAllApps(getActivity(), textToShare, selectedItem.getFile());
                }else if (action == 45) {
                    // download the post's background sound, or the video itself when it has none
                    if(selectedItem.getMusic_data_id() > 0){
                        try {

                            final int[] lastProgress = {0};
                            final int[] currentProgress = {0};
                            // The extra allowed characters keep URL separators and existing
                            // percent escapes as they are, so only spaces and other unsafe
                            // characters are encoded.
                            String url = Uri.encode(selectedItem.getMusic_url(), "@#&=*+-_.,:!?()/~'%");

                            // The dialog is local to this branch, and the listeners below capture
                            // it as an effectively final variable.
                            ProgressDialog musicProgressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);

                                musicProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                musicProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                                        Color.TRANSPARENT));

                                musicProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                                musicProgressDialog.setCancelable(true);
                                musicProgressDialog.setTitle("Downloading ...");
                                musicProgressDialog.show();
                        // Download id 1 is checked before a new one starts. A running download is
                        // paused and a paused one resumed, and the dialog shown above stays open
                        // in both cases.
                        if (Status.RUNNING == PRDownloader.getStatus(1)) {
                            PRDownloader.pause(1);
                            return;
                        }

                        if (Status.PAUSED == PRDownloader.getStatus(1)) {
                            PRDownloader.resume(1);
                            return;
                        }
                        // The sound is saved under the app folder with a fixed file name.
                        PRDownloader.download(url, AppconstantFtg.app_folder, "backgroundSound.mp3")
                                .build()
                                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                    @Override
                                    public void onStartOrResume() {

                                    }
                                })
                                .setOnPauseListener(new OnPauseListener() {
                                    @Override
                                    public void onPause() {

                                    }
                                })
                                .setOnCancelListener(new OnCancelListener() {
                                    @Override
                                    public void onCancel() {
                                        musicProgressDialog.dismiss();
                                    }
                                })
                                .setOnProgressListener(new OnProgressListener() {
                                    @Override
                                    public void onProgress(Progress progress) {
                                        // The percentage comes from bytes, for example 512 of 2048
                                        // bytes gives 25. The dialog is updated only when the
                                        // whole percentage changes.
                                        currentProgress[0] = (int) (progress.currentBytes * 100 / progress.totalBytes);

                                        if (currentProgress[0] != lastProgress[0]) {
                                            lastProgress[0] = currentProgress[0];
                                            musicProgressDialog.setProgress(lastProgress[0]);
                                        }


                                    }
                                })
                                .start(new OnDownloadListener() {
                                    @Override
                                    public void onDownloadComplete() {
                                        // Completion only dismisses the dialog.
                                        musicProgressDialog.dismiss();

                                    }

                                    @Override
                                    public void onError(com.downloader.Error error) {

                                    }

                                });

                        }catch (Exception e){
                            // Any exception raised while building or starting the download shows
                            // this toast.
                            Utils.showToastShort("No Viewer App Detect !", getActivity());
                        }
                    }else {
                        try {

                            final int[] lastProgress = {0};
                            final int[] currentProgress = {0};
                            // Without a music id, the post's own file is trimmed, passed through
                            // Utils.originalURL and encoded the same way.
                            String url = Uri.encode(Utils.originalURL(selectedItem.getFile().trim()), "@#&=*+-_.,:!?()/~'%");

                            // A field holds this dialog, so the cancel listener reaches the
                            // instance shown by this call.
                            progressDialog = new ProgressDialog(getActivity(), R.style.AppCompatAlertDialogStyle);
                            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setCancelable(true);
                            progressDialog.setTitle("Processing ...");
                            progressDialog.show();
                            if (Status.RUNNING == PRDownloader.getStatus(1)) {
                                PRDownloader.pause(1);
                                return;
                            }

                            if (Status.PAUSED == PRDownloader.getStatus(1)) {
                                PRDownloader.resume(1);
                                return;
                            }
                            // The video is saved to a fixed temporary name in the app folder.
                            PRDownloader.download(url, AppconstantFtg.app_folder, "temp-down-video.mp4")
                                    .build()
                                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                        @Override
                                        public void onStartOrResume() {

                                        }
                                    })
                                    .setOnPauseListener(new OnPauseListener() {
                                        @Override
                                        public void onPause() {
                                        }
                                    })
                                    .setOnCancelListener(new OnCancelListener() {
                                        @Override
                                        public void onCancel() {
                                            progressDialog.dismiss();
                                        }
                                    })
                                    .setOnProgressListener(new OnProgressListener() {
                                        @Override
                                        public void onProgress(Progress progress) {
                                            // Same percentage rule as the sound download, so the
                                            // dialog moves only in whole steps.
                                            currentProgress[0] = (int) (progress.currentBytes * 100 / progress.totalBytes);

                                            if (currentProgress[0] != lastProgress[0]) {
                                                lastProgress[0] = currentProgress[0];
                                                progressDialog.setProgress(lastProgress[0]);
                                            }
                                        }
                                    })
                                    .start(new OnDownloadListener() {
                                        @Override
                                        public void onDownloadComplete() {
                                        }

                                        @Override
                                        public void onError(com.downloader.Error error) {

                                        }

                                    });

                        }catch (Exception e){
                            Utils.showToastShort("No Viewer App Detect !", getActivity());
                        }
                    }
                }

            }
        });
    }



    private int savedVideoPostion = 0;
    private int savedCurrentPosition = 0;
    /**
     * Raises videoPaused before pausing, so page callbacks and the state listener keep the player
     * stopped until onResume or visibility clears the flag.
     */
    public void clearVideoPlay() {
        if(mVideoView != null) {
            videoPaused = true;
            mVideoView.pause();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1484) {
            if(resultCode == Activity.RESULT_OK){
                refreshFeed();
            }
        }else if (requestCode == commentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // feed_pos defaults to 0 when absent, and only indexes inside the list are
                // updated.
                int commentCount = data.getIntExtra("comment_count", 0);
                int feedPos = data.getIntExtra("feed_pos", 0);
                int isYouComment = data.getIntExtra("is_you_commented", 0);
                try {
                    if(feedPos < feedItems.size()) {
                        DadaDashboardFeedMix.DashboardList dashData = (DadaDashboardFeedMix.DashboardList) feedItems.get(feedPos);
                        dashData.setCommentCount(commentCount);
                        dashData.setIsYouCommented(isYouComment);
                        adapter.notifyItemChanged(feedPos);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }else if (requestCode == refreshRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if(data.getBooleanExtra("is_refresh",false)) {
                    try {
                        refreshFeed();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void PostActionReciver(int position, String action, boolean isSuccess, String result) {
        if(position < feedItems.size()) {
            if (action.equalsIgnoreCase("follow")) {
            } else if (action.equalsIgnoreCase("whatsapp")) {
                // A successful WhatsApp share adds one to the post's share count in place and
                // redraws that page.
                if(isSuccess) {
                    ((DadaDashboardFeedMix.DashboardList) feedItems.get(position)).setShare_count(((DadaDashboardFeedMix.DashboardList) feedItems.get(position)).getShare_count() + 1);
                    adapter.notifyItemChanged(position);
                }
            } else if (action.equalsIgnoreCase("view")) {
                // A counted view adds one to the visit count, so each newly selected page shows
                // the increase.
                if(isSuccess) {
                    ((DadaDashboardFeedMix.DashboardList) feedItems.get(position)).setVisitCount(((DadaDashboardFeedMix.DashboardList) feedItems.get(position)).getVisitCount() + 1);
                    adapter.notifyItemChanged(position);
                }
            }else if (action.equalsIgnoreCase("Deleted")) {
                if(isSuccess) {
                    // Removing the post shifts every later index down by one. paginateList and
                    // insertedAdPositions are left as they were.
                    feedItems.remove(position);
                    adapter.notifyItemRemoved(position);
                }else {
                    Utils.showToastShort(result,getActivity());
                }
            }
        }
    }
    /**
     * Static, so one instance's Facebook ad result is seen by every instance of this fragment. The
     * page callbacks read it to treat every fifth index as an ad.
     */
    public static boolean  isFanLoaded = false;
    @Override
    public void onAdsLoaded() {
        // Ignored for the admob provider. Otherwise the whole adapter is rebound so it can show
        // the loaded ads.
        if(adProvider.equalsIgnoreCase("admob")) return;
        if(adapter == null) return;
        isFanLoaded = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
        // A Facebook ad error clears the shared flag for all instances.
        isFanLoaded = false;
    }

    /**
     * The indexes where AdMob ads were spliced in. Each insertion pass checks it, and refreshFeed
     * clears it.
     */
    private final ArrayList<Integer> insertedAdPositions = new ArrayList<>();
    private boolean adRequested = false;
    private AdLoader adLoader;
    /**
     * The item count read at the start of each insertion pass; it sets the loop bound.
     */
    private int adCount;

    /**
     * The page index last computed by the scroll listener. It starts at -1 so the first scroll
     * event counts as a change.
     */
    private int lastScrollPage = -1;
}
