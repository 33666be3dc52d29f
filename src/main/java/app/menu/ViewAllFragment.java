/*
 * Shows every item of one shelf as a paged grid, with optional sort tabs that change the order the
 * feed is requested in. open builds the fragment with the shelf context, and onStart wires a
 * single adapter, scroll listener and data observer through setupAdapter. loadMore requests 20
 * entries at a time and passes the previous page's continuation token. DiscoveryFeedListener
 * appends each result and updates the paging fields. Paging starts over when a tab change or
 * resume clears the adapter. The loading flag keeps requests from overlapping, and tab selection,
 * resume and view recreation each cancel feedRequest before clearing it.
 */
package app.menu;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvent;
import app.build.NetworkMonitor;
import app.content.ContentNode;
import app.content.ContentPage;
import app.content.Shelf;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.navigation.TabbedFragment;
import app.navigation2.NavigationManager;
import galvemex.FragmentTags;
import app.tasks.FeedLoadTask;
import app.tasks.PooledTask;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * Registered with NetworkMonitor between onResume and onPause, so a failed load can be retried
 * when the network comes back.
 */
public class ViewAllFragment extends TabbedFragment implements NetworkMonitor.NotificationListener {

    private static final String TAG = ViewAllFragment.class.getSimpleName();

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Tab order matches sortOrder: index 0, 1 and 2 map through getSortOrderValue and are also the
     * tab positions.
     */
    private static final int[] tabTitles = {R.string.view_all_just_added, R.string.view_all_release_year, R.string.view_all_atoz};
    /**
     * Selected tab index, which survives recreation through the "mCurrentTabPosition" saved-state
     * key.
     */
    private int sortOrder;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;

    private TabLayout tabLayout;

    private boolean loading;

    private int totalResults;
    /**
     * Number of pages received so far; page n covers results n*20+1 through (n+1)*20.
     */
    private int pageIndex;
    /**
     * Last guid of the previous page, sent with the next request; it is reset to null whenever
     * paging restarts.
     */
    private String continuationToken;

    private FeedLoadTask feedRequest;

    /**
     * lastVisibleItem and itemCount are scratch values refreshed by the scroll listener on each
     * downward scroll.
     */
    private int lastVisibleItem;

    private int itemCount;

    private boolean sortable;

    private boolean hasMore;
    private Shelf carousel2;
    private int tabWidth;
    private GridLayoutManager gridLayoutManager;
    private RecyclerView.ItemDecoration itemDecoration;

    /**
     * totalResults starts at 1 so that computePageCount reports 1 page, not 0, before anything is
     * loaded.
     */
    public ViewAllFragment() {
        this.sortOrder = 0;
        this.totalResults = 1;
        this.pageIndex = 0;
        this.sortable = false;
        this.hasMore = false;
        this.tabWidth = 0;
    }

    private void selectCurrentTab() {
        TabLayout.Tab tab = this.tabLayout.getTabAt(this.sortOrder);
        if (tab != null) {
            tab.select();
        } else {
            Log.w(TAG, "Current tab is null - possibly screen abandoned?");
        }
    }

    /**
     * Does nothing while the current activity is paused. Only the shelf context string is passed
     * in the arguments.
     */
    public static void open(Shelf carousel) {

        if (TVEApplication.getInstance().getCurrentActivity().isPaused()){
            Log.e(TAG, "current activity is paused, not showing View All screen, returning");
            return;
        }

        ViewAllFragment fragment = new ViewAllFragment();
        Bundle args = new Bundle();
        args.putString("carousel_context", carousel.getContext());

        fragment.setArguments(args);
        NavigationManager.replaceFragment(fragment, true, FragmentTags.VIEW_ALL_TAG);
    }

    /**
     * Measures each tab title with an unspecified width (spec 0) and a height of at most the tab
     * bar height, keeping the widest. For example, titles 180, 220 and 150 px wide with 8 px
     * margins give a tabWidth of 220 + 16 = 236.
     */
    private void measureTabWidth() {
        TextView measureTabTextView = LayoutInflater.from(TVEApplication.getInstance().getActivityContext())
                .inflate(R.layout.custom_asset_tab_view, null).findViewById(R.id.tab_name);
        int tabBarHeightPx = (int) TVEApplication.getInstance().getResources().getDimension(R.dimen.tab_bar_height);
        int tabMargins = (int) TVEApplication.getInstance().getResources().getDimension(R.dimen.tile_card_spacing);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(tabBarHeightPx, View.MeasureSpec.AT_MOST);
        int maxWidth = 0;
        for(int tabTitle : tabTitles ) {
            measureTabTextView.setText(tabTitle);
            // widthSpec is passed as the height spec here; the width spec of 0 means unspecified.
            measureTabTextView.measure(0, widthSpec);
            int width = measureTabTextView.getMeasuredWidth();
            maxWidth = Math.max(width ,maxWidth);
        }
        this.tabWidth = maxWidth + tabMargins * 2;// Add margins to each side of tab
    }

    /**
     * For example, a 1080 px screen, 32 px padding and 300 px tiles give 1048 / 300 = 3 columns. A
     * result of 0 or 1 is raised to 2.
     */
    private int computeColumnCount() {
        int tileWidth = getResources().getDimensionPixelSize(R.dimen.carousel_small_w);
        int recyclerViewPadding = getResources().getDimensionPixelSize(R.dimen.spacing_m);
        int columnCount = (TVEApplication.getInstance().getScreenWidth() - recyclerViewPadding) / tileWidth ;
        return (columnCount <= 1) ? 2 : columnCount;
    }

    private int computePageCount() {
        return (int) Math.ceil((float) this.totalResults / 20.0F);
    }

    /**
     * Compared with 0 in the data observer, so it is zero when the adapter holds exactly 3 items
     * (sortable) or 2 (not sortable).
     */
    private int computeLoadThreshold() {
        if (this.sortable) {
            return this.adapter.getItemCount() - 3;
        }
        return this.adapter.getItemCount() - 2;
    }

    /**
     * Maps the tab index to the feed's sort argument: 0 becomes 5, 1 becomes 2 and 2 becomes 1. An
     * unsortable shelf, or any other index, sends 0.
     */
    private int getSortOrderValue() {
        Log.d(TAG, "sortOrder " + this.sortOrder);
        if (!this.sortable) {
            return 0;
        }
        switch (this.sortOrder) {
            case 0:
                return 5;
            case 1:
                return 2;
            case 2:
                return 1;
        }
        return 0;
    }

    public void loadMore() {
        // The loading flag stops overlapping requests. It is cleared only by the listener
        // callbacks, onCreateView, or the cancels in onTabSelected and onResume.
        if (this.loading) {
            Log.v(TAG, "Ignoring repeat request to load more data");
            return;
        }

        // Nothing is requested until setupAdapter has set carousel2 and the shelf has data text to
        // request.
        if (this.carousel2 == null || carousel2.getDataText() == null) {
            return;
        }

        Shelf carousel2 = this.carousel2;
        // The first page is always requested; later pages only when the last response reported
        // another page.
        if (this.pageIndex != 0 && !this.hasMore) {
            Log.v(TAG, "No more data needed - got page " + this.pageIndex + " of " + computePageCount());
            return;
        }

        AnalyticsEvents.trackContextDetail(AnalyticsEvent.VIEWALL_PAGE_REQUEST, carousel2.getContext(), "pageIndex=" + this.pageIndex);

        this.loading = true;
        // For example, pageIndex 2 requests results 41 to 60.
        int firstResult = (this.pageIndex * 20) + 1;
        int finalResult = (this.pageIndex + 1) * 20;
        Log.v(TAG, "Loading more data from " + firstResult + " to " + finalResult);
        // The listener captures the current data text so that responses for a different shelf are
        // dropped.
        this.feedRequest = new FeedLoadTask(carousel2.getDataText(), carousel2.getContext(), firstResult, finalResult, getSortOrderValue(), false, this.continuationToken, new DiscoveryFeedListener(carousel2.getDataText()));
        this.feedRequest.execute(PooledTask.ExecutorType.FEED);

        this.adapter.clearLoadFailed();
    }

    /**
     * Handles feed responses on behalf of the outer fragment, writing its paging fields directly.
     */
    private class DiscoveryFeedListener implements FeedLoadTask.FeedListener {
        private final String carouselId;

        DiscoveryFeedListener(String carouselId) {
            this.carouselId = carouselId;
        }

        @Override
        public void onSuccess(ContentPage result) {
            // Callbacks whose shelf id no longer matches carousel2 return without touching the
            // loading flag or the adapter.
            if (!carousel2.getDataText().equals(this.carouselId)) {
                return;
            }

            Log.v(getLogTag(), "onDiscoveryFeedResponse()");
            ViewAllFragment.this.loading = false;
            // totalResults holds only this page's entry count, not a running total.
            ViewAllFragment.this.totalResults = result.getEntries().length;
            ViewAllFragment.this.continuationToken = result.getLastGuid();
            ViewAllFragment.this.adapter.addItems(Arrays.asList(result.getEntries()));
            ViewAllFragment.this.hasMore = result.hasNextPage();
            ViewAllFragment.this.pageIndex++;
            Log.v(getLogTag(), "Got page " + ViewAllFragment.this.pageIndex + " ( in total we've " + computeLoadThreshold() + " items)");
            // A page of 20 or fewer entries makes the adapter show its load-failed state.
            if (ViewAllFragment.this.totalResults <= 20) {
                ViewAllFragment.this.adapter.showLoadFailed();
            }
            // An empty page that still reports a next page asks for the following page at once,
            // since no scrolling could trigger it.
            if (ViewAllFragment.this.totalResults == 0 && hasMore) {
                Log.d(getLogTag(), "onDiscoveryFeedResponse: 0 items for page " + pageIndex + " : should we continue ~ " + hasMore);
                ViewAllFragment.this.loadMore();
            }
        }

        @Override
        public void onError(AppError error) {
            if (!carousel2.getDataText().equals(this.carouselId)) {
                return;
            }

            // No further request is made here; onNotify can retry later if the adapter reports a
            // failed load.
            ViewAllFragment.this.loading = false;
            Log.v(getLogTag(), "Failed to load data - stopping any further page requests: " + error);
            ViewAllFragment.this.adapter.showLoadError(error);
        }

    }

    /**
     * Only the first call (adapter still null) installs listeners, the layout manager and the
     * decoration. Later calls update carousel2 only, and the adapter passed in is not used.
     */
    private void setupAdapter(FeedAdapter adapter2, Shelf carousel)  {
        this.carousel2 = carousel;
        if (this.adapter == null) {
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Upward scrolls and scrolls during a load are ignored. Otherwise a load
                    // starts when the last visible position is within 2 of the end; with 40 items
                    // and position 38 visible, 40 <= 40 triggers it.
                    if (dy < 0 || loading) {
                        return;
                    }
                    ViewAllFragment.this.itemCount = ViewAllFragment.this.adapter.getItemCount();
                    ViewAllFragment.this.lastVisibleItem = ViewAllFragment.this.gridLayoutManager.findLastVisibleItemPosition();
                    if (itemCount <= (ViewAllFragment.this.lastVisibleItem + 2)) {
                        ViewAllFragment.this.loadMore();
                    }
                }
            });
            this.adapter = adapter2;
            // onTabSelected and onResume clear items but request nothing themselves. Loading
            // restarts here once the adapter reports a change and its count has fallen to the
            // threshold, resetting the paging fields to their constructor values first.
            this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (ViewAllFragment.this.computeLoadThreshold() == 0) {
                        Log.v(ViewAllFragment.getLogTag(), "Item count is zero - tab changed, so need more data");
                        ViewAllFragment.this.pageIndex = 0;
                        ViewAllFragment.this.continuationToken = null;
                        ViewAllFragment.this.totalResults = 1;
                        ViewAllFragment.this.loadMore();
                    }
                }
            });

            int spanCount = computeColumnCount();
            this.gridLayoutManager = new GridLayoutManager(TVEApplication.getInstance(), spanCount);
            // View types are layout resource ids. Spinner, header and sort-tab rows fill a whole
            // row, and every other item takes one column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int  viewType = ViewAllFragment.this.adapter.getItemViewType(position);
                    boolean isRequiredSpan = (viewType == R.layout.spinner_container) ||
                            (viewType == R.layout.view_all_header) ||
                            (viewType ==  R.layout.view_all_sort_tab_layout);
                    return !isRequiredSpan? 1 : gridLayoutManager.getSpanCount();
                }
            });
            this.recyclerView.setLayoutManager(gridLayoutManager);
            this.itemDecoration = new GridSpacingDecoration(this.adapter.getInitialPosition(), computeColumnCount(), this.sortable);
            this.recyclerView.addItemDecoration(this.itemDecoration);
            this.recyclerView.setAdapter(this.adapter);
            // Requests the first page immediately, using the sortOrder restored so far.
            loadMore();
        }
    }

    /**
     * Adds half the horizontal spacing on each item's left and vertical spacing above every row
     * after the first row of tiles.
     */
    static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private int columnCount;
        private final int verticalSpacing;
        private final int horizontalSpacing;
        private final int headerCount;
        private final boolean hasHeader;

        GridSpacingDecoration(int headerCount, int columnCount, boolean sortable) {
            this.columnCount = columnCount;
            this.headerCount = headerCount;
            this.verticalSpacing = TVEApplication.getDimensionPixels(R.dimen.spacing_s);
            this.horizontalSpacing = TVEApplication.getDimensionPixels(R.dimen.tile_card_spacing);
            hasHeader = sortable;
        }


        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {

            rect.left = horizontalSpacing / 2;

            // With a sort header present, the item at adapter position 1 gets no left offset.
            if (hasHeader && parent.getChildAdapterPosition(view) == 1) {
                rect.left = 0;
            }

            // For example, headerCount 2 and 3 columns give top spacing from position 5 onward.
            // columnCount is kept current by updateSpanCountOnResize.
            if (parent.getChildAdapterPosition(view) >= (headerCount + columnCount)) {
                rect.top = verticalSpacing;
            }
        }

        public void setColumnCount(int columnCount) {
            this.columnCount = columnCount;
        }
    }

    /**
     * Builds the three tabs and registers the selection listener.
     */
    public void setupTabLayout(LayoutInflater inflater, TabLayout tabLayout2) {
        measureTabWidth();
        Log.d(TAG, "setTabLayout");
        this.tabLayout = tabLayout2;
        for (int tabTitle : tabTitles) {
            View customTabView = inflater.inflate(R.layout.custom_asset_tab_view, this.tabLayout, false);
            // Off phones, each tab is fixed at the measured tabWidth; -1 is MATCH_PARENT.
            if (!TVEApplication.getInstance().isPhone()) {
                if (customTabView.getLayoutParams() == null) {
                    customTabView.setLayoutParams(new ViewGroup.LayoutParams(this.tabWidth, -1));
                } else {
                    customTabView.getLayoutParams().width = this.tabWidth;
                }
            }
            TextView tabName = customTabView.findViewById(R.id.tab_name);

            TabLayout.Tab newTab = this.tabLayout.newTab();
            tabName.setText(tabTitle);
            newTab.setCustomView(customTabView);
            // Tabs are added unselected. The posted selection below runs after the listener is
            // registered, so it reaches onTabSelected.
            this.tabLayout.addTab(newTab, false);
        }

        postSelectCurrentTab();

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d(getLogTag(), "onTabSelected " + tab);
                trackTab(tab);
                // Selecting a tab sets the sort order, cancels any request in flight and clears
                // the adapter. Clearing loading is needed here, or the restart from the data
                // observer would be ignored by loadMore.
                ViewAllFragment.this.setSortOrderValue(tab.getPosition());
                setTabIndicatorVisible(ViewAllFragment.this.tabLayout, tab.getPosition(), true);
                if (ViewAllFragment.this.feedRequest != null) {
                    ViewAllFragment.this.feedRequest.cancel(true);
                    ViewAllFragment.this.feedRequest = null;
                    ViewAllFragment.this.loading = false;
                }
                ViewAllFragment.this.adapter.clearItems();
            }

            private void trackTab(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tab_name);
                    if (textView != null) {
                        CharSequence tabLabel = textView.getText();
                        trackTabLabel(tabLabel.toString());
                    }
                }
            }

            private void trackTabLabel(String tabLabel) {
                // Matches the displayed label against the title strings to choose an analytics
                // event; any other label is not tracked.
                if (tabLabel.equals(getString(R.string.view_all_just_added))) {
                    AnalyticsEvents.trackContextDetail(AnalyticsEvent.VIEWALL_JUST_ADDED, carousel2.getContext(), "pageIndex=" + pageIndex);
                } else if (tabLabel.equals(getString(R.string.view_all_release_year))) {
                    AnalyticsEvents.trackContextDetail(AnalyticsEvent.VIEWALL_RELEASE_YEAR, carousel2.getContext(), "pageIndex=" + pageIndex);
                } else if (tabLabel.equals(getString(R.string.view_all_atoz))) {
                    AnalyticsEvents.trackContextDetail(AnalyticsEvent.VIEWALL_ATOZ, carousel2.getContext(), "pageIndex=" + pageIndex);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabIndicatorVisible(tabLayout, tab.getPosition(), false);
            }
        });
    }

    /**
     * Selection is posted so that it happens after the current layout pass and after the listener
     * below is added.
     */
    private void postSelectCurrentTab() {
        TabLayout.Tab tabAt = this.tabLayout.getTabAt(this.sortOrder);
        if (tabAt != null) {
            this.tabLayout.post(this::selectCurrentTab);
        }
    }

    @Override
    public String getScreenName() {
        return getCarousel() != null ?
                "ViewAll-" + getCarousel().getName() :
                null;
    }

    private void setSortOrderValue(int sortOrder2) {
        this.sortOrder = sortOrder2;
    }

    /**
     * Shows or hides the indicator view inside a tab's custom view. INVISIBLE keeps the tab's
     * layout size.
     */
    private void setTabIndicatorVisible(TabLayout tabLayout2, int position, boolean visible) {
        TabLayout.Tab t = tabLayout2.getTabAt(position);
        if (t == null) {
            Log.e(TAG, "Error getting tab at position " + position);
            return;
        }

        View customView = t.getCustomView();
        if (customView == null) {
            Log.e(TAG, "Error getting custom view from tab at position " + position);
            return;
        }

        customView.findViewById(R.id.tab_indicator).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Returns null when the "param_istabbed" argument is true or shouldUseCarouselName is false.
     */
    @Override
    public String getToolbarTitle() {
        String title = null;
        //dont show the category name if fragment is TabbedFragment
        if (!(getArguments() != null && getArguments().getBoolean("param_istabbed")) && shouldUseCarouselName()) {
            ContentNode carousel = getCarousel();
            title = (carousel == null) ? null : carousel.getName();
        }
        return title;
    }

    /**
     * Without view-all info the shelf name is used. With it, the name is used only when the promo
     * image path, the icon path and the trimmed description are all empty.
     */
    private boolean shouldUseCarouselName() {
        if (DeviceFlags.isEmulator() && TVEApplication.getInstance().isPhone()) {
            return false;
        }

        final Shelf carousel = getCarousel();
        if (carousel == null) {
            return false;
        }

        Shelf.ViewAllInfo info = carousel.getViewAll();
        if (info == null) {
            return true;
        }

        //If any of the below attributes contains a non empty string then the carousel name is not used
        return !(
                !TextUtils.isEmpty(info.getPromoPackshotImagePath()) ||
                        !TextUtils.isEmpty(info.getIconImagePath()) ||
                        !(info.getDescription() == null || info.getDescription().trim().isEmpty())
        );
    }

    /**
     * Updates the decoration and the layout manager only when the column count actually changed.
     */
    private void updateSpanCountOnResize() {
        int columnCount = computeColumnCount();
        GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        if (columnCount != spanCount) {
            ((GridSpacingDecoration) this.itemDecoration).setColumnCount(columnCount);
            layoutManager.setSpanCount(columnCount);
        }
    }

    @Override
    public void onNotify(String networkStatus) {
        // A disconnect is ignored; any other status retries only when nothing is loading and the
        // adapter reports a failed load.
        if ("DISCONNECTED".equals(networkStatus)) {
            return;
        }
        Log.d(TAG, String.format("Network Status %s, loading flag %s, adapter reload %s", networkStatus, this.loading, (this.adapter != null && adapter.hasLoadFailed())));
        if (!this.loading && this.adapter != null && this.adapter.hasLoadFailed()) {
            loadMore();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Posted so that the resize runs after this callback returns, not inside it.
        new Handler().post(this::updateSpanCountOnResize);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the tab index before any load, so getSortOrderValue uses the saved sort.
            sortOrder = savedInstanceState.getInt("mCurrentTabPosition");
        }

        // A request still marked as loading when the view is recreated is cancelled and made
        // again. The flag is cleared first, because loadMore would otherwise ignore the retry.
        if (this.loading) {
            if (this.feedRequest != null) {
                this.feedRequest.cancel(true);
            }
            this.loading = false;
            loadMore();
        }

        // contentView is inflated once. With the instance retained, later calls reuse the same view
        // and RecyclerView.
        if (this.contentView == null) {
            super.inflateContent(inflater, container, R.layout.view_all_layout);
            this.recyclerView = this.contentView.findViewById(R.id.recycler_main);
        }

        return this.contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the addListener call in onResume, so notifications only arrive while resumed.
        NetworkMonitor.getInstance().removeListener(this);

    }

    @Override
    public void onResume() {
        // register for network status updates
        NetworkMonitor.getInstance().addListener(this);
        super.onResume();

        // Ensure span count matches the current screen width
        updateSpanCountOnResize();

        // When the inherited active flag is set, it is cleared and the list is reset the same way
        // a tab change resets it.
        if (isActive()) {
            setActive(false);
            if (this.feedRequest != null) {
                this.feedRequest.cancel(true);
                this.feedRequest = null;
                this.loading = false;
            }
            this.adapter.clearItems();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreateView.
        outState.putInt("mCurrentTabPosition", sortOrder);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retaining the instance keeps the adapter and paging fields across configuration changes,
        // which lets setupAdapter skip its setup on later starts.
        setRetainInstance(true);
        // sortable keeps its previous value (false at first) when the shelf or its view-all info
        // is missing.
        if (getCarousel() != null && getCarousel().getViewAll() != null) {
            this.sortable = getCarousel().getViewAll().isSortOrderEnabled();
        }
        this.setupAdapter(new FeedAdapter(getCarousel(), this, this.sortable), getCarousel());
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);


    }
}
