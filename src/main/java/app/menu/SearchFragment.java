/*
 * Shows search results for a query in three tabs (on demand, on now and later, channels), running
 * a SearchTask and receiving its results through the SearchResultCallback methods. performSearch
 * first calls setSearchMode(true), which cancels any running task, clears the list and creates the
 * new task the search then uses. Each result callback calls setSearchMode(false) to hide the
 * spinners and show the results. The on demand and on now and later tabs load 20 items at a time
 * as the user scrolls, with loading, maxResults and loadPending tracking whether a page is in
 * flight and whether more exist. The instance is retained across configuration changes, so the
 * inflated view and the paging state survive rotation.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTErrorView;
import com.google.android.material.tabs.TabLayout;

import app.analytics.AnalyticsEvent;
import app.content.TVChannel;
import app.content.ContentPage;
import app.content.ContentSummary2;
import app.content.DiscoveryFeedItem;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ErrorHandler;
import app.navigation.TabbedFragment;
import app.navigation2.NavigationManager;
import app.tasks.SearchTask;

import app.decoration.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *
 * Fragment to display the results of a search performed by various criteria (On now and later,
 * On demand, Channels).
 *
 */

public class SearchFragment extends TabbedFragment implements SearchTask.SearchResultCallback
{
    private final String tag = SearchFragment.class.getSimpleName();

    /**
     * Number of items asked for per request; a response shorter than this marks the last page.
     */
    private final int pageSize = 20;
    /**
     * Added to every requested position, so with 0 the first page covers positions 1 to 20.
     */
    private final int startOffset = 0;
    /**
     * Column count used when the screen fits no more than one tile.
     */
    private final int minColumns = 2;
    private final int tileSpacing = TVEApplication.getDimensionPixels(R.dimen.tile_card_spacing);

    private int selectedTab = 0;
    private String searchQuery;
    /**
     * Paging limit compared with the adapter's item count in loadNextPage: -1 stops further pages
     * and Integer.MAX_VALUE allows them. The starting value 1 allows a request only while the list
     * is empty.
     */
    private int maxResults = 1;
    /**
     * Last GUID from the previous on demand page, sent with the next searchFull request; cleared
     * when a new search starts.
     */
    private String contentFilter;
    /**
     * True while a next-page request is in flight, so further scroll events do not start
     * duplicates.
     */
    private boolean loading;
    private View rootView2, greyLayer;
    private GridSpacingDecoration spacingDecoration;
    private RecyclerView resultsRecyclerView;
    private TabLayout tabLayout;
    private boolean greyLayerShown;
    private SearchTask searchTask;
    /**
     * True from the start of a search until its first result arrives; taps on the grey layer are
     * ignored meanwhile.
     */
    private boolean preSearch;
    private int tabWidth = 0;
    private BTErrorView errorView;
    /**
     * Tab labels in tab order; the selected tab is identified elsewhere by comparing its label
     * with these strings.
     */
    private String[] tabNames;

    /**
     * Set when a next-page load is requested and cleared when a result arrives, so onCreateView on
     * a retained instance can restart a page load that was cut off.
     */
    private boolean loadPending;

    /**
     * Handler given to the error views; a retry re-runs the whole search from the first page for
     * the current query.
     */
    private final ErrorHandler searchCallback = new ErrorHandler() {
        @Override
        public void onRetry(AppError error) {
            performSearch(searchQuery);
        }

        @Override
        public boolean canRetry(AppError error) {
            return true;
        }
    };

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // On phones the activity is locked to portrait and its rotation switch is turned off.
        if (TVEApplication.getInstance().isPhone())
        {
            ((BaseTVActivity)getActivity()).setAllowRotation(false);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Keeps rootView2, searchTask and the paging state across configuration changes;
        // onCreateView relies on this to reuse the existing view.
        this.setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        super.onCreateView(inflater, container, bundle);        // Set up the view
        // A non-null bundle means the view is being recreated, for example after rotation on a
        // tablet. The grid's span count and spacing are therefore recomputed for the new screen
        // width, and the adapter is refreshed.
        if (bundle != null)
        {
            // Rotate support
            if (resultsRecyclerView != null && spacingDecoration != null)
            {
                GridLayoutManager layoutManager = (GridLayoutManager) resultsRecyclerView.getLayoutManager();
                if (layoutManager != null)
                    layoutManager.setSpanCount(getColumnCount());
                spacingDecoration.setColumnCount(getColumnCount());
                if (resultsRecyclerView.getAdapter() != null)
                    resultsRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        // The view is inflated only once. initViews must run before setupGreyLayerListener because
        // it finds greyLayer, and setupTabs must run before hideTabs because it finds tabLayout.
        // The tabs stay hidden until the first result arrives.
        if (rootView2 == null)
        {
            rootView2 = inflater.inflate(R.layout.fragment_search, container, false);
            initViews();
            setupTabs();
            hideTabs();
            setupGreyLayerListener();
        }
        else if (loadPending)
        {
            loadPending = false;
            if (searchTask != null)
                searchTask.cancel(true);
            loading = false;
            SearchResultsAdapter adapter = getSearchAdapter();
            if (adapter != null)
                loadNextPage(adapter);
        }

        return rootView2;
    }

    @Override
    public String getScreenName()
    {
        return SearchFragment.class.getName();
    }

    @Override
    public void onDestroy()
    {
        cancelSearch();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // isActive comes from TabbedFragment; when it is set, the flag is cleared and the stored
        // query is searched again.
        if (isActive())
        {
            setActive(false);
            performSearch(searchQuery);
        }
    }

    @Override
    public void onSimpleResult(TVChannel[] results, AppError error)
    {
        // Channel results arrive in one response with no paging, so only the empty, result and
        // error cases apply.
        setSearchMode(false);
        if (error == null)
        {
            if (isEmptyResult(results))
                return;

            setNoResultsVisible(false);
            showChannelResults(results);
        }
        else
        {
            // Channel errors use the full-screen error view, unlike the paged tabs, which show the
            // error inside the list.
            showSearchError(error);
        }
    }

    @Override
    public void onRangeResult(ContentSummary2[] results, AppError error)
    {
        loading = false;
        setSearchMode(false);
        if (error == null)
        {
            // An empty page ends paging; the no-results text appears only if nothing was shown
            // before.
            if (isEmptyResult(results))
            {
                maxResults = -1;            // No more data
                return;
            }

            setNoResultsVisible(false);
            showProgrammeResults(results);

            // If pages requested is not equal to results (last page) count, then we have reached the end
            if (results.length < pageSize)
                maxResults = -1;            // No more data
            else
                maxResults = Integer.MAX_VALUE;      // Request some more data
        }
        else
        {
            // The error is shown as an item in the list, so results already loaded stay visible.
            // If there is no list yet, an empty adapter is created to hold it and the results text
            // is hidden.
            setNoResultsVisible(false);
            SearchResultsAdapter adapter = getSearchAdapter();
            if (adapter == null)
            {
                rootView2.findViewById(R.id.showing_result_text).setVisibility(View.GONE);
                adapter = new SearchResultsAdapter();
                resultsRecyclerView.setAdapter(adapter);
            }
            adapter.setError(error, searchCallback);
        }
    }

    @Override
    public void onFullResult(ContentPage page, AppError error)
    {
        loading = false;
        setSearchMode(false);
        if (error == null)
        {
            // Same paging rules as onRangeResult, applied to the entries of the content page.
            if (isEmptyResult(page.getEntries()))
            {
                maxResults = -1;            // No more data
                return;
            }

            setNoResultsVisible(false);
            showTileResults(page);

            // If pages requested is not equal to results (last page) count, then we have reached the end
            if (page.getEntries().length < pageSize)
                maxResults = -1;            // No more data
            else
                maxResults = Integer.MAX_VALUE;            // Request some more data
        }
        else
        {
            setNoResultsVisible(false);
            SearchResultsAdapter adapter = getSearchAdapter();
            if (adapter == null)
            {
                rootView2.findViewById(R.id.showing_result_text).setVisibility(View.GONE);
                adapter = new SearchResultsAdapter();
                resultsRecyclerView.setAdapter(adapter);
            }
            adapter.setError(error, searchCallback);
        }
    }

    private void setupGreyLayerListener()
    {
        greyLayer.setOnClickListener(this::onGreyLayerClick);
    }

    private void setupTabs()
    {
        tabLayout = rootView2.findViewById(R.id.search_filter_tab);
        setupTabLayout(tabLayout);
        selectCurrentTab(tabLayout);
    }

    /**
     * Measure the width of the widest tab in order to draw the tabs with maximum spacing
     */
    private void measureTabWidth()
    {
        // A throwaway tab view is used only for measuring. Each label is measured with
        // unconstrained width, so the widest text sets the result.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_tab_view, null);
        TextView tabTextView = view.findViewById(R.id.tab_name);

        int tabHeight = (int) getResources().getDimension(R.dimen.tab_bar_height);
        int tabSpacing = (int) getResources().getDimension(R.dimen.tile_card_spacing);

        int heightSpec = View.MeasureSpec.makeMeasureSpec(tabHeight, View.MeasureSpec.AT_MOST);
        int tabMaxWidth = 0;

        for (String tab : tabNames)
        {
            tabTextView.setText(tab);

            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            tabTextView.measure(widthSpec, heightSpec);

            tabMaxWidth = Math.max(tabTextView.getMeasuredWidth(), tabMaxWidth);
        }

        // Spacing is added on both sides: a 200-pixel widest label with 16-pixel spacing gives
        // 232.
        tabWidth = tabMaxWidth + tabSpacing * 2;
    }

    /**
     * Set up the view for each tab in the tab layout
     */
    @SuppressLint("InflateParams")
    public void setupTabLayout(TabLayout tabLayout)
    {
        // Set up the tab names
        tabNames = new String[] {
                getString(R.string.on_demand),
                getString(R.string.on_now_and_later),
                getString(R.string.channels) };

        // Must run after tabNames is set, since it measures each label.
        measureTabWidth();

        // On tablets, we have fixed spacing between the tabs but on phones,
        // we distribute the tabs along the width of the page

        boolean isTablet = !TVEApplication.getInstance().isPhone();

        int mode = TabLayout.MODE_FIXED;
        int gravity = isTablet ? TabLayout.GRAVITY_CENTER : TabLayout.GRAVITY_FILL;

        tabLayout.setTabMode(mode);
        tabLayout.setTabGravity(gravity);

        for (String tabName : tabNames)
        {
            // Create a view for the tab
            View view = LayoutInflater.from(getContext()).inflate(R.layout.search_tab_view, null);

            // On tablets, we need to provide special measurement so that the tabs don't overlap
            if (gravity != TabLayout.GRAVITY_FILL)
            {
                if (view.getLayoutParams() == null)
                    view.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                else
                    view.getLayoutParams().width = tabWidth;
            }

            TextView tabTextView = (TextView) view.findViewById(R.id.tab_name);

            TabLayout.Tab currentTab = tabLayout.newTab();

            // Set the view for the tab
            tabTextView.setText(tabName);
            currentTab.setCustomView(view);

            // Add the tab to the tab layout
            tabLayout.addTab(currentTab, false);
        }

        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Also stops the selection made by selectCurrentTab during setup from starting a
                // search, since selectedTab already matches.
                if (selectedTab == tab.getPosition())
                    return;

                trackTabSelection(tab);
                selectedTab = tab.getPosition();
                // Changing tab starts a new search for the same query in the new category.
                performSearch(searchQuery);
            }

            // Picks the analytics event by matching the tab's label against the three tab strings,
            // and attaches the query as detail.
            private void trackTabSelection(TabLayout.Tab tab)
            {
                View tabView = tab.getCustomView();
                if (tabView != null)
                {
                    TextView tabName = tabView.findViewById(R.id.tab_name);
                    if (tabName != null)
                    {
                        String description = tabName.getText().toString();
                        if (description.equals(getString(R.string.on_demand)))
                            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH_VOD, "search-query:" + searchQuery);
                        else if (description.equals(getString(R.string.on_now_and_later)))
                            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH_EPG, "search-query:" + searchQuery);
                        else if (description.equals(getString(R.string.channels)))
                            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SEARCH_CHANNELS, "search-query:" + searchQuery);
                    }
                }
            }
        };

        tabLayout.addOnTabSelectedListener(listener);
    }

    private void selectCurrentTab(TabLayout tabLayout)
    {
        // Null when selectedTab is outside the tab range; the error is logged and nothing is
        // selected.
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
        if (tab == null)
        {
            Log.e(tag, "Error selecting tab at position " + selectedTab);
            return;
        }
        tab.select();
    }

    private void hideGreyLayer()
    {
        greyLayer.setVisibility(View.GONE);
        greyLayerShown = false;
    }

    private void onGreyLayerClick(View v)
    {
        if (preSearch)
            return;         // Page loading, don't dismiss yet

        resetSearch();
    }

    /**
     * Hides the tabs from being viewed
     */
    private void hideTabs()
    {
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the tabs to be viewed
     */
    private void showTabs()
    {
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the grey layer
     */
    private void showGreyLayer()
    {
        greyLayer.setVisibility(View.VISIBLE);
        greyLayerShown = true;
    }

    /**
     * Depends on the visibility of the grey layer (i.e. the one below the tab list), uses the
     * appropriate spinner
     */
    private void showGreySpinner()
    {
        // The grey spinner is used when the grey layer is visible, otherwise the blue one;
        // hideSpinners hides whichever is showing.
        if (greyLayer.getVisibility() == View.VISIBLE)
            rootView2.findViewById(R.id.grey_bg_spinner).setVisibility(View.VISIBLE);
        else
            rootView2.findViewById(R.id.blue_bg_spinner).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the spinners based on the type of spinner displayed
     */
    private void hideSpinners()
    {
        if (rootView2.findViewById(R.id.grey_bg_spinner).getVisibility() == View.VISIBLE)
            rootView2.findViewById(R.id.grey_bg_spinner).setVisibility(View.GONE);
        else
            rootView2.findViewById(R.id.blue_bg_spinner).setVisibility(View.GONE);

        rootView2.findViewById(R.id.pagination_spinner).setVisibility(View.GONE);
    }

    /**
     * Shows the results container that holds the search results
     */
    private void showResultsContainer()
    {
        rootView2.findViewById(R.id.search_results_container).setVisibility(View.VISIBLE);
    }

    /**
     * Hides the results container that holds the search results
     */
    private void hideResultsContainer()
    {
        rootView2.findViewById(R.id.search_results_container).setVisibility(View.GONE);
    }

    /**
     * Switches between the result list and the no-results message, which includes the query. Both
     * states hide the error view.
     */
    private void setNoResultsVisible(boolean visible)
    {
        if (visible)
        {
            rootView2.findViewById(R.id.search_recycler_view).setVisibility(View.GONE);
            rootView2.findViewById(R.id.showing_result_text).setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            rootView2.findViewById(R.id.no_result_found_layout).setVisibility(View.VISIBLE);
            ((TextView)rootView2.findViewById(R.id.no_result_found_title)).setText(getString(R.string.no_results_found_title, searchQuery));
        }
        else
        {
            rootView2.findViewById(R.id.search_recycler_view).setVisibility(View.VISIBLE);
            rootView2.findViewById(R.id.showing_result_text).setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
            rootView2.findViewById(R.id.no_result_found_layout).setVisibility(View.GONE);
        }
    }

    private void showSearchError(AppError error)
    {
        rootView2.findViewById(R.id.search_recycler_view).setVisibility(View.GONE);
        rootView2.findViewById(R.id.showing_result_text).setVisibility(View.GONE);
        rootView2.findViewById(R.id.no_result_found_layout).setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.bindError(error, searchCallback);
    }

    private void initViews()
    {
        errorView = rootView2.findViewById(R.id.error_view);
        greyLayer = rootView2.findViewById(R.id.grey_layer);
        resultsRecyclerView = rootView2.findViewById(R.id.search_recycler_view);
        setupRecycler();

        // Restores the grey layer when a new view is built while the flag says it was showing.
        if (greyLayerShown)
            showGreyLayer();

        // Results stay hidden until setSearchMode(false) shows them.
        hideResultsContainer();
    }

    private void setupRecycler()
    {
        int columns = getColumnCount();

        spacingDecoration = new GridSpacingDecoration(columns, tileSpacing);
        resultsRecyclerView.addItemDecoration(spacingDecoration);

        final GridLayoutManager layoutManager = new GridLayoutManager(TVEApplication.getInstance(), columns);

        // Error rows span the full grid width, and result tiles take one column each. With no
        // search adapter, every position spans the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                SearchResultsAdapter adapter = getSearchAdapter();
                if (adapter == null)
                    return layoutManager.getSpanCount();

                // Full width for error
                if (adapter.getItemViewType(position) == R.layout.paginated_error_view)
                    return layoutManager.getSpanCount();

                // Otherwise 1 column wide
                return 1;
            }
        });

        resultsRecyclerView.setLayoutManager(layoutManager);

        resultsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Ignore channel scrolling
                if (getSelectedTabName().equals(getString(R.string.channels)))
                    return;

                if (dy > 0)
                {
                    if (!loading)        // Prevent spamming
                    {
                        SearchResultsAdapter adapter = getSearchAdapter();
                        if (adapter != null)
                        {
                            int last = layoutManager.findLastVisibleItemPosition();

                            // A next page is requested once the last visible item is within two of
                            // the end. With 20 items, reaching position 18 gives 20 <= 20 and
                            // loads more.
                            if (adapter.getItemCount() <= (last + 2))    // View+fetch next row
                            {
                                loadNextPage(adapter);
                            }
                        }
                    }
                }
            }
        });
    }

    private int getColumnCount()
    {
        // Calculate max number of columns that will fit (minimum of 2 tiles)
        int width = getResources().getDimensionPixelOffset(R.dimen.carousel_small_w);
        int available = TVEApplication.getInstance().getScreenWidth() - (2 * tileSpacing);
        int columns = available / (width + tileSpacing);

        if (columns <= 1)
            return minColumns;

        return columns;
    }

    private void loadNextPage(SearchResultsAdapter adapter)
    {
        if (loading)
        {
            Log.v(tag, "Ignoring repeat request to load more data");
            return;
        }

        // Set before the limit check below, so a recreated view in onCreateView calls back here.
        loadPending = true;

        int items = adapter.getItemCount();
        // A pending pagination row is counted by the adapter but is not a result, so it is left
        // out of the position count.
        if (adapter.isPaginationPending())                  // If loading in progress, decrement count
            items--;

        if (items < maxResults)
        {
            rootView2.findViewById(R.id.pagination_spinner).setVisibility(View.VISIBLE);
            loading = true;

            // Positions are 1-based and inclusive: after 20 items, the next request covers 21 to
            // 40.
            int start = startOffset + items + 1;
            int end = startOffset + items + pageSize;
            Log.v(tag, "Loading more data from " + start + " to " + end);

            searchTask = new SearchTask(this);

            // On the on demand tab, next pages go through searchFull with the saved contentFilter;
            // on other tabs they go through searchByRange.
            if (getSelectedTabName().equals(getString(R.string.on_demand)))
                searchTask.searchFull(searchQuery, start, end, true, contentFilter);
            else
                searchTask.searchByRange(searchQuery, start, end);
        }
    }

    /**
     * Performs search given the search value and shows the results in the list.
     * This function is called when the search text changes.
     */
    public void performSearch(String searchQuery)
    {
        Log.d(tag, this + "--searchQuery : query=" + searchQuery);

        // Nothing runs while detached from an activity or for a null or empty query, and the
        // stored query is left unchanged in those cases.
        if (getActivity() == null)
            return;

        if (searchQuery == null || searchQuery.length() == 0)
            return;         // no query

        this.searchQuery = searchQuery;

        // Must come before the searches below, since it creates the searchTask they use.
        setSearchMode(true);
        Log.d(tag, "searchQuery : getSelectedTabName=" + getSelectedTabName());

        // The paged tabs ask for positions 1 to 20 first; channels search by query alone.
        if (getSelectedTabName().equals(getString(R.string.on_demand)))
            searchTask.searchFull(searchQuery, startOffset + 1, startOffset + pageSize, true, contentFilter);
        else if (getSelectedTabName().equals(getString(R.string.channels)))
            searchTask.searchByQuery(searchQuery);
        else
            searchTask.searchByRange(searchQuery, startOffset + 1, startOffset + pageSize);

    }

    private void showChannelResults(TVChannel[] results)
    {
        updateResultsText();
        SearchResultsAdapter adapter = new SearchResultsAdapter();
        resultsRecyclerView.setAdapter(adapter);
        // Each channel result replaces the adapter rather than adding to it.
        adapter.setChannels(new ArrayList<>(Arrays.asList(results)));
    }

    /**
     * In case we have reached a point where we want to display results, but no results have been found,
     * we display the corresponding message to the user.
     *
     * @return true if results are empty, false if there are results
     */
    private boolean isEmptyResult(Object[] results)
    {
        // Also returns true for null. The no-results message is shown only when the list has no
        // adapter, which after setSearchMode(true) means no page has arrived yet for this search.
        if (results == null || results.length == 0)
        {
            if (resultsRecyclerView.getAdapter() == null)    // No recycler adapter, show the correct text view
                setNoResultsVisible(true);

            return true;
        }

        return false;
    }

    private void showTileResults(ContentPage results)
    {
        // Saved so the next on demand page request continues after this one.
        contentFilter = results.getLastGuid();

        SearchResultsAdapter adapter = getSearchAdapter();

        ArrayList<DiscoveryFeedItem> articlesList = new ArrayList<>(Arrays.asList(results.getEntries()));
        // Only the first page creates an adapter and sets the results text; later pages are
        // appended to the existing one.
        if (adapter == null)
        {
            updateResultsText();
            adapter = new SearchResultsAdapter();
            resultsRecyclerView.setAdapter(adapter);
        }
        adapter.addArticles(articlesList);
    }

    private void showProgrammeResults(ContentSummary2[] results)
    {
        SearchResultsAdapter adapter = getSearchAdapter();
        ArrayList<ContentSummary2> epgList = new ArrayList<>(Arrays.asList(results));

        if (adapter == null)
        {
            adapter = new SearchResultsAdapter();
            resultsRecyclerView.setAdapter(adapter);
        }

        adapter.addEpgs(epgList);

        updateResultsText();
    }

    /**
     * Update the 'showing-results' textview
     */
    private void updateResultsText()
    {
        // The on now and later tab gets the next-7-days text; the other tabs get the showing-all
        // text.
        if (getSelectedTabName().equals(getString(R.string.on_now_and_later)))
        {
            ((TextView) rootView2.findViewById(R.id.showing_result_text)).setText(R.string.results_for_next_7_days);
        }
        else
        {
            ((TextView) rootView2.findViewById(R.id.showing_result_text)).setText(getResources().getString(R.string.showing_all));
        }
    }

    /**
     * Returns the name of the tab currently selected.
     *
     * @return the name of the current tab
     */
    private String getSelectedTabName()
    {
        // Reads the label from the tab's custom view. This depends on setupTabLayout having
        // created every tab with a view holding tab_name.
        TextView tabName = (TextView) ((TabLayout) rootView2.findViewById(R.id.search_filter_tab)).getTabAt(selectedTab).getCustomView().findViewById(R.id.tab_name);
        return tabName.getText().toString();
    }

    /**
     * Sets the visibility of the UI elements that we do Not want to show when performing search.
     *
     * For example, when searching, the below UI elements are hidden so the user can view the results more clearly
     * - show the loader
     * - make the results container not visible
     *
     * @param isPreSearch true when starting search, false when search is finished
     */
    private void setSearchMode(boolean isPreSearch)
    {
        Log.d(tag, this + "--updateUIAndMembers : isPreSearch=" + isPreSearch);

        if (getActivity() == null)
            return;

        // Starting a search: the previous task is cancelled, the filter and list are cleared, the
        // spinner is shown and a fresh SearchTask is created for performSearch to use.
        if (isPreSearch)
        {
            if (searchTask != null)
            {
                Log.d(tag, this + "--cancelSearchTask : mSearchAsyncTask=" + searchTask);
                searchTask.cancel(true);
                searchTask = null;
            }

            contentFilter = null;
            preSearch = true;

            clearAdapter();
            showGreySpinner();
            hideResultsContainer();
            errorView.setVisibility(View.GONE);
            // Hide the pagination spinner
            rootView2.findViewById(R.id.pagination_spinner).setVisibility(View.GONE);

            searchTask = new SearchTask(this);
        }
        else
        {
            // Search finished: the paging flags are reset, the host is told through
            // onSearchOpened, the grey layer and spinners are hidden, and the tabs and results are
            // shown.
            loadPending = false;
            preSearch = false;
            searchTask = null;

            resetPager();

            hideSpinners();
            hideGreyLayer();
            showTabs();                             // Make sure tabs are active
            showResultsContainer();
        }
    }

    private void clearAdapter()
    {
        if (resultsRecyclerView.getAdapter() != null)
            resultsRecyclerView.setAdapter(null);
    }

    private void cancelSearch()
    {
        // Flags and spinners are reset only when a task exists.
        if (searchTask != null)
        {
            Log.d(tag, this + "--cancelSearchTask : mSearchAsyncTask=" + searchTask);
            searchTask.cancel(true);
            searchTask = null;

            preSearch = false;
            loading = false;
            hideSpinners();
        }
    }

    /**
     * Called when the grey layer is tapped while no search is pending.
     */
    private void resetSearch()
    {
        resetPager();
        cancelSearch();
        hideGreyLayer();
    }

    private void resetPager()
    {
        app.overlay.SearchFragment parent = getHostFragment();
        if (parent != null)
            parent.onSearchOpened();
    }

    private app.overlay.SearchFragment getHostFragment()
    {
        // Looks up the overlay search fragment by its TAG; the result is null when it is not
        // found.
        return (app.overlay.SearchFragment) NavigationManager.findFragmentForActivity(getActivity(), app.overlay.SearchFragment.TAG);
    }

    private SearchResultsAdapter getSearchAdapter()
    {
        // Returns null when there is no adapter or it is of another type, which callers treat as
        // no results shown yet.
        if (resultsRecyclerView != null && resultsRecyclerView.getAdapter() instanceof SearchResultsAdapter)
            return (SearchResultsAdapter) resultsRecyclerView.getAdapter();

        return null;
    }
}
