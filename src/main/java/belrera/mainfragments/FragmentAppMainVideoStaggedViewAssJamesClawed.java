/*
 * Shows the posts of one category, optionally for another user and a search keyword, in a
 * two-column grid that pages as the user scrolls. loadFeed or a swipe resets the cursor and
 * requests page 0. A scroll near the end increments pageCode, takes the oldest loaded
 * updatedUnixDate as the cursor and requests the next page, while isLoading lets only one scroll
 * request run at a time. Replies append posts, record their dates, request native ads once and
 * drop the null progress row. A failure shows a tappable error text on the first page or rolls
 * pageCode back on later ones.
 */
package belrera.mainfragments;

import adapter.mainclass.AdapterAppMainDashBoardAardvark;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import apppojo.DadaDashboardFeedMix;

import apputil.APIclientData;
import apputil.AppApis;
import apputil.Utils;

import com.bridaria.videoMaker.likevideo.ActivityDashBoardPlayerHost;
import com.bridaria.videoMaker.likevideo.R;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two-column staggered grid of posts for one cat_id (and search keyword). Pages use the same
 * request and Auth header as the paged player; a tap opens that player on the loaded list.
 */
public class FragmentAppMainVideoStaggedViewAssJamesClawed extends Fragment implements NativeAdsManager.Listener {

    /**
     * Set once Facebook native ads are loaded; the grid adapter then shows an ad row every 8th item.
     */
    public static boolean isFan2Loaded = false;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private View loaderView;
    private TextView errorText;
    private AdapterAppMainDashBoardAardvark adapter;
    private NativeAdsManager nativeAdsManager;
    private Call<DadaDashboardFeedMix> feedCall;

    /**
     * Posts in display order. A trailing null marks the progress row of a pending page, and
     * endLoading removes it.
     */
    private final ArrayList<Object> feedItems = new ArrayList<>();
    /**
     * The updatedUnixDate of every loaded post. The next cursor is their minimum, and the list is
     * handed to the player as its paging state.
     */
    private final ArrayList<Long> paginateList = new ArrayList<>();
    private String userId = "", accessToken = "", otherUserId = "", fcmToken = "", filterText = "";
    /**
     * pageCode is 0 for the first page and counts each page requested after it; a failed later
     * page steps it back.
     */
    private int categoryId, fragmentPosition, isDashboard, pageCode = 0;
    /**
     * A lastUnixDate of 0 means there is no cursor yet. randomSeed is drawn again only for page 0,
     * so every page of one pass sends the same seed.
     */
    private long lastUnixDate = 0, randomSeed;
    /**
     * wasLoaded keeps the visibility hook from loading more than once. pageFailed stops layout
     * passes (dy 0) from retrying a failed page.
     */
    private boolean hasMore = true, isLoading = false, wasLoaded = false, adRequested = false, pageFailed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whoever creates this fragment must set its arguments; otherwise this line throws.
        categoryId = getArguments().getInt("cat_id");
        otherUserId = getArguments().getString("other_user_id", "");
        fragmentPosition = getArguments().getInt("frag_pos");
        isDashboard = getArguments().getInt("is_dashboard");

        SharedPreferences prefs = getActivity().getSharedPreferences("app_pref", Context.MODE_PRIVATE);
        // The "x" defaults are what Utils.checkUserLoginOrNot treats as signed out. A guest still
        // sends requests carrying those values.
        userId = prefs.getString("extra_user_id", "x");
        accessToken = prefs.getString("extra_access_token", "x");
        // Only the dashboard grid sends the push token; other grids send it empty.
        if (isDashboard == 1) fcmToken = prefs.getString("extra_user_fcm_token", "");

        // Same provider choice as the paged player: "fb", "admob", or either at even odds.
        String adPref = prefs.getString("extra_ad_p", "fb");
        boolean isFb = adPref.equalsIgnoreCase("fb") || (!adPref.equalsIgnoreCase("admob") && Math.random() < 0.5);
        // When the other provider is chosen, the manager stays null. The adapter then receives
        // null, and this fragment never requests ads.
        if (isFb) {
            nativeAdsManager = new NativeAdsManager(getActivity(), getString(R.string.fb_native), 1);
            nativeAdsManager.setListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_main_video_stagged_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.postsRecyclerView);
        swipeRefresh = view.findViewById(R.id.mSwipeRefreshLayout);
        loaderView = view.findViewById(R.id.relative_loader);
        errorText = view.findViewById(R.id.txtHeadetText);
        swipeRefresh.setColorSchemeResources(R.color.solid_one, R.color.color_registered, R.color.color_completed);

        // The grid has two columns. The scroll check below takes the largest last-visible index of
        // both spans, because the spans end at different positions.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AdapterAppMainDashBoardAardvark(getActivity(), feedItems, "", 2, nativeAdsManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new AdapterAppMainDashBoardAardvark.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int action, String type) {
                // Only action 0 on a real post opens the player. Taps on the progress row, on an
                // ad row, or at a stale position past the end of the list are ignored.
                if (action == 0 && position < feedItems.size() && feedItems.get(position) instanceof DadaDashboardFeedMix.DashboardList) {
                    openPlayer(position);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy 0 comes after a layout, so a short list that fits on screen loads on by itself;
                // after a failed page only a real scroll asks again.
                if (isLoading || !hasMore || paginateList.isEmpty() || (dy == 0 && pageFailed)) return;
                int last = 0;
                for (int p : layoutManager.findLastVisibleItemPositions(null)) last = Math.max(last, p);
                // The next page is requested within two items of the end: with 20 items, a last
                // visible index of 18 or more triggers it.
                if (last >= feedItems.size() - 2) {
                    if (Utils.isNetworkAvailable(getActivity())) {
                        // The cursor is the oldest updated date loaded so far, as in the paged player.
                        pageCode++;
                        // For example, dates 900, 750 and 800 give the cursor 750, the oldest post
                        // loaded so far.
                        lastUnixDate = Collections.min(paginateList);
                        fetchFeed();
                        // The progress row is added after this callback: no data change while scrolling.
                        rv.post(new Runnable() {
                            @Override
                            public void run() {
                                // If the reply arrives before this runs, isLoading is already
                                // false and no row is added, so no progress row is left behind.
                                if (!isLoading) return;
                                feedItems.add(null);
                                adapter.notifyItemInserted(feedItems.size() - 1);
                            }
                        });
                    } else {
                        // Scrolling while offline only shows the snackbar. pageCode is unchanged,
                        // so a later scroll asks for the same page.
                        Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (Utils.isNetworkAvailable(getActivity())) {
                    // The old posts stay visible until page 0 answers, because the list is cleared
                    // only when that reply arrives.
                    startFirstPage();
                } else {
                    swipeRefresh.setRefreshing(false);
                    Utils.ShowLongSnakeBarForFeedList(getActivity(), 1);
                }
            }
        });
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error text retries from the full loader state after an error or an
                // empty result.
                loadFeed();
            }
        });

        // Pages other than frag_pos 0 wait until they are shown (see setUserVisibleHint).
        if (fragmentPosition == 0 || getUserVisibleHint()) loadFeed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // recyclerView is set only in onViewCreated, so a hint that arrives before the view exists
        // is left to onViewCreated's own check.
        if (isVisibleToUser && recyclerView != null && !wasLoaded) loadFeed();
    }

    /**
     * Sets the search keyword and reloads the grid from the first page.
     */
    public void PassSearchableText(String text) {
        // Before the view exists, only the keyword is stored, and the first load sends it.
        filterText = text == null ? "" : text;
        if (recyclerView != null) loadFeed();
    }

    private void loadFeed() {
        // wasLoaded is set before the network check, so a load that failed offline is not repeated
        // on a visibility change; tapping the error text retries instead.
        wasLoaded = true;
        if (Utils.isNetworkAvailable(getActivity())) {
            errorText.setVisibility(View.GONE);
            loaderView.setVisibility(View.VISIBLE);
            startFirstPage();
        } else {
            showError("No Internet Connection");
        }
    }

    private void startFirstPage() {
        // A cancelled call's callback returns early without touching the list, and the new call
        // takes over isLoading.
        if (feedCall != null) feedCall.cancel();
        pageCode = 0;
        lastUnixDate = 0;
        hasMore = true;
        fetchFeed();
    }

    private void showError(String text) {
        errorText.setText(text + "\nTap to retry");
        errorText.setVisibility(View.VISIBLE);
    }

    private void fetchFeed() {
        isLoading = true;
        if (pageCode == 0) {
            // nextInt(900000000) minus 100000000 gives a value from -100000000 to 799999999
            // inclusive.
            randomSeed = new Random().nextInt(900000000) - 100000000;
        }
        // The page number is captured because pageCode can change before the reply arrives, for
        // example when a refresh resets it to 0 while a page request is running.
        final int requestPage = pageCode;
        // The header hashes otherUserId, accessToken, categoryId, userId, lastUnixDate and
        // randomSeed joined in this order. For example, "", "t", 5, "u", 0 and 42 hash "t5u042".
        feedCall = APIclientData.getClient().create(AppApis.class).getdashBoardTextFeedData(Utils.findheader(otherUserId + accessToken + categoryId + userId + lastUnixDate + randomSeed), userId, accessToken, lastUnixDate, randomSeed, fcmToken, categoryId, otherUserId, pageCode, filterText, 0);
        feedCall.enqueue(new Callback<DadaDashboardFeedMix>() {
            @Override
            public void onResponse(Call<DadaDashboardFeedMix> call, Response<DadaDashboardFeedMix> response) {
                // Replies to a cancelled call, or ones arriving after the fragment has left its
                // activity, are dropped without any UI change.
                if (getActivity() == null || call.isCanceled()) return;
                endLoading();
                try {
                    if (requestPage == 0) {
                        // Any reply to page 0 clears the list and the dates before its status is
                        // checked.
                        feedItems.clear();
                        paginateList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    if (!response.isSuccessful()) {
                        serverError(requestPage);
                    } else if (response.body().getMsgcode() == 1) {
                        if (response.body().getDashboardList().size() > 0) {
                            // Native ads are requested once per fragment, after the first
                            // non-empty page, and only when onCreate created a manager.
                            if (!adRequested && nativeAdsManager != null) {
                                adRequested = true;
                                nativeAdsManager.loadAds();
                            }
                            int startPos = feedItems.size();
                            feedItems.addAll(response.body().getDashboardList());
                            for (DadaDashboardFeedMix.DashboardList item : response.body().getDashboardList()) {
                                paginateList.add(item.getUpdatedUnixDate());
                            }
                            adapter.notifyItemRangeInserted(startPos, feedItems.size() - startPos);
                            errorText.setVisibility(View.GONE);
                            hasMore = true;
                            pageFailed = false;
                        } else {
                            // An empty page ends paging. The error text appears only when nothing
                            // at all is loaded, so a later empty page leaves the grid as it is.
                            hasMore = false;
                            if (feedItems.isEmpty()) showError("No data Found !");
                        }
                    } else if (response.body().getMsgcode() == 0) {
                        hasMore = false;
                        if (feedItems.isEmpty()) showError("No data Found !");
                    } else {
                        // Any other code, such as 99 or 100, goes to the session handling, which
                        // may end the session and restart the app.
                        Utils.handleSessionCode(getActivity(), response.body().getMsgcode(), response.body().getMessage());
                    }
                } catch (Exception e) {
                    // A null body on a successful status, or a missing list, throws above and is
                    // handled as a server error for that page.
                    e.printStackTrace();
                    serverError(requestPage);
                }
            }

            @Override
            public void onFailure(Call<DadaDashboardFeedMix> call, Throwable t) {
                if (getActivity() == null || call.isCanceled()) return;
                t.printStackTrace();
                endLoading();
                serverError(requestPage);
            }
        });
    }

    /**
     * Hides the loader and spinner and drops the trailing progress row of a page request.
     */
    private void endLoading() {
        isLoading = false;
        loaderView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
        int last = feedItems.size() - 1;
        // Only a null last item is removed, so when the reply comes before the posted progress row
        // was added, nothing is removed.
        if (last >= 0 && feedItems.get(last) == null) {
            feedItems.remove(last);
            adapter.notifyItemRemoved(last);
        }
    }

    private void serverError(int requestPage) {
        // For example, if page 3 fails, pageCode goes back to 2; the next scroll raises it to 3
        // again, with the cursor recomputed from the dates.
        if (requestPage > 0) {
            // The failed page can be asked for again on the next scroll.
            pageCode--;
            pageFailed = true;
            Utils.ShowLongSnakeBarForFeedList(getActivity(), 2);
        } else {
            // A failed first page leaves nothing to page from, so the tappable message takes its
            // place.
            showError("Something went wrong !");
        }
    }

    /**
     * Opens the paged player on the loaded posts (cat_id 9856895 = prefilled list), starting at
     * the tapped one, with the paging state it continues from.
     */
    private void openPlayer(int position) {
        // Only posts are copied, skipping a null progress row. pos is therefore looked up by
        // object in the copied list, not taken from the adapter position.
        ArrayList<DadaDashboardFeedMix.DashboardList> list = new ArrayList<>();
        for (Object item : feedItems) {
            if (item instanceof DadaDashboardFeedMix.DashboardList) list.add((DadaDashboardFeedMix.DashboardList) item);
        }
        Intent intent = new Intent(getActivity(), ActivityDashBoardPlayerHost.class);
        intent.putExtra("cat_id", 9856895);
        intent.putExtra("arr_data_list", list);
        // The dates go as a new serializable list. With pagecode and random, the player continues
        // paging with the same seed as this grid.
        intent.putExtra("arr_paginate", new ArrayList<>(paginateList));
        intent.putExtra("random", randomSeed);
        intent.putExtra("pagecode", pageCode);
        // indexOf compares with equals, which DashboardList does not override, so it finds the
        // tapped object itself.
        intent.putExtra("pos", list.indexOf(feedItems.get(position)));
        intent.putExtra("other_user_id", otherUserId);
        intent.putExtra("is_dashboard", isDashboard);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling makes any pending callback return early, so it never touches views after the
        // fragment is destroyed.
        if (feedCall != null) feedCall.cancel();
    }

    @Override
    public void onAdsLoaded() {
        // The flag is static, so an ad load in any instance of this fragment turns ad rows on for
        // every instance; the redraw places the rows.
        isFan2Loaded = true;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdError(AdError adError) {
        // An ad error in any instance turns the flag off for all of them again.
        isFan2Loaded = false;
    }
}
