/*
 * Shows the details of one asset (programme, brand or collection) as a grid list: a header row
 * followed by the selected tab's tiles, with a spinner shown while product data loads.
 * showFragment registers the asset in ObjectRegistry and passes only its integer key in the
 * arguments. onCreate restores saved state, then onCreateView reads the arguments and calls
 * fetchProductData, which starts one task chosen by the asset's parent type. Task results come
 * back through the listener callbacks, which store content, rebuild the adapter and load the
 * selected tab. Each tab's loaded content is kept in tabCache by tab index, and
 * HeaderScrollListener fades the header bar in as the list scrolls.
 */
package app.assetdetails;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.HeaderBar;

import app.build.NetworkMonitor;
import app.content.CollectionItem;
import app.content.ContentCache;
import app.content.ContentItem;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.ItemCollection;
import app.content.ObjectRegistry;
import app.content.Packshot;
import app.content.Series;
import app.content.VodPlayable;
import app.content.VodPlayableItem;
import app.search.ui.SpacingItemDecoration;
import app.error.AppError;
import app.error.CrashReporter;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.navigation.NoToolbarFragment;
import app.navigation2.NavigationManager;
import androidx.core.content.ContextCompat;
import app.tasks.BrandDetailsTask;
import app.tasks.CollectionTask;
import app.tasks.GroupDetailsTask;
import app.tasks.MoreLikeThisTask2;
import app.tasks.PooledTask;
import app.tasks.ProgrammeDetailsTask;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the callback interface of every load task it starts, so results and failures arrive
 * as onSuccess, onCollection or onErrorN calls on this fragment. It also receives tab selection,
 * cast availability and network notifications.
 */
public class AssetDetailsFragment2 extends NoToolbarFragment
        implements BrandDetailsTask.BrandDetailsListener, CollectionTask.CollectionCallback,
        ProgrammeDetailsTask.ProgrammeListener, AssetTabs.TabListener,
        GroupDetailsTask.GroupDetailsListener, MoreLikeThisTask2.MoreLikeThisListener,
        ChromecastManager.CastAvailabilityListener, NetworkMonitor.NotificationListener {

    public static final String TAG21 = AssetDetailsFragment2.class.getSimpleName();
    public static final String CLASS_NAME = AssetDetailsFragment2.class.getName();
    /**
     * Back-stack tag for collection-of-collections screens; showFragment gives them a fresh
     * instance under this tag, so they stack on top of a normal details screen instead of
     * replacing it.
     */
    public static final String COC_TAG = AssetDetailsFragment2.class.getName() + "_coc";

    public static final String PARAM_ASSET = "param_asset";
    public static final String PARAM_ANCHOR = "param_anchor";
    public static final String PARAM_CONTEXT = "param_context";
    public static final String PARAM_FIRST_VISIBLE_ITEM ="param_first_visible_item";
    public static final String PARAM_IS_COC = "param_is_coc";

    /**
     * A Bundle key for the selected tab index, not a field holding the position.
     */
    private static final String mCurrentTabPosition = "mCurrentTabPosition";

    public String pageContext = null;

    /**
     * Loaded tab content keyed by tab index. A null entry, written after a tab error, reads as not
     * cached, so that tab is fetched again on its next selection. fetchProductData clears it.
     */
    public final SparseArray<ItemCollection> tabCache = new SparseArray<>();

    public Packshot asset;     // The asset taken from the arguments
    public ItemCollection anchor;     // The anchor restored from saved state
    public RecyclerView recyclerView;
    public View loadingSpinner;
    /**
     * fetchProductData and rebindAdapter reset this to null so the next setupAdapter builds and
     * attaches a fresh adapter; callbacks that return early on null therefore ignore results that
     * arrive before product data.
     */
    public AssetTabsLiteAdapter adapter;//null at first

    public HeaderBar headerBar;
    public PooledTask loadTask;            //the ongoing load task
    public ContentItem content;             //the filled-in content, null at first
    /**
     * -1 means no tab chosen yet. It is restored from saved state, and preselectSeries,
     * onCollection and onSuccess(VodPlayableItem) replace -1 with a real index.
     */
    public int selectedIndex = -1;

    /**
     * Used for product-level load failures. Retry refetches all product data through
     * reloadContent, and canRetry always allows it.
     */
    public final ErrorHandler contentListener = new ErrorHandler() {

        @Override
        public boolean handleAction(AppError error, AppError.ErrorActionType action) {
            super.handleError(error);
            return false;
        }

        @Override
        public void onRetry(AppError error) {
            reloadContent(AssetDetailsFragment2.this);
        }

        @Override
        public boolean canRetry(AppError error) {
            return true;
        }
    };

    public static RecyclerView getRecyclerView(AssetDetailsFragment2 assetDetailsFragment) {
        return assetDetailsFragment.recyclerView;
    }
    public static HeaderBar getHeaderBar(AssetDetailsFragment2 assetDetailsFragment) {
        return assetDetailsFragment.headerBar;
    }

    public static void reloadContent(AssetDetailsFragment2 fragment) {
        fragment.fetchProductData();
    }
    
    public int firstVisibleItem = -1;
    public int pendingPosition = -1;
    public boolean collectionOfCollections;

    public HeaderScrollListener scrollListener;

    public String query;
    public boolean hasRestoredState;
    public boolean loggedIn;
    public boolean needsReload;

    /**
     * A collection-of-collections entry is a MediaItem of type COLLECTION that has a local URI.
     * The asset cannot go into a Bundle, so it is registered and only the returned key travels in
     * the arguments, where restoreArguments takes it back.
     */
    public static void showFragment(Packshot asset, String pageContext) {
        boolean isCoc = false;
        if (asset instanceof ItemCollection.MediaItem) {
            isCoc = ContentType.COLLECTION.equals(((ItemCollection.MediaItem) asset).getContentType2())
                    && ((ItemCollection.MediaItem) asset).getLocalUri() != null;
        }
        Bundle args = new Bundle();
        args.putInt(PARAM_ASSET, ObjectRegistry.register(asset));
        args.putString(PARAM_CONTEXT, pageContext);
        args.putBoolean(PARAM_IS_COC, isCoc);
        showFragment(args, isCoc);
    }

    /**
     * Normal details reuse any fragment found under CLASS_NAME and pop the back stack up to and
     * including that tag, so only one normal details screen exists. COC screens always get a new
     * instance and no pop. Phones replace the current fragment; other devices add it to the
     * container.
     */
    public static void showFragment(Bundle args, boolean isCoc) {

        String tag = CLASS_NAME;
        AssetDetailsFragment2 fragment;
        if(isCoc){
            fragment = new AssetDetailsFragment2();
            tag = COC_TAG;
        } else {
            fragment = (AssetDetailsFragment2) NavigationManager.findFragment(tag);
            if (fragment == null) {
                fragment = new AssetDetailsFragment2();
            }

            // Make sure only one instance is shown at a time. Pop any previous fragment.
            if (NavigationManager.isCurrentActivityValid()) {
                NavigationManager.popBackStackInclusive(tag);
            }
        }
        fragment.setArguments(args);


        if(TVEApplication.getInstance().isPhone())
                NavigationManager.replaceFragment(fragment, true, tag);
        else
                NavigationManager.addFragmentToContainer(fragment, true, tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the views exist, so onCreateView knows whether the asset came from saved
        // state or must come from the arguments.
        hasRestoredState = restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        contentView = inflater.inflate(R.layout.fragment_assetdetails, container, false);

        // Off phones the layout is a centred card, and a click that reaches the root view
        // dismisses the fragment.
        if(!TVEApplication.getInstance().isPhone()) {
            styleDetailsContainer(contentView);

            contentView.setOnClickListener(view -> {
                onContainerClick(view);
            });
        }



        headerBar = contentView.findViewById(R.id.header_bar);
        // Header content starts fully transparent; the scroll listener fades it in as the header
        // row scrolls away.
        headerBar.setContentAlpha(0);

        recyclerView = contentView.findViewById(R.id.recycler_assetdetails);
        loadingSpinner = contentView.findViewById(R.id.loading_spinner);

        // May dismiss the fragment if no asset can be found.
        restoreArguments(getArguments(), hasRestoredState);

        loggedIn = LoginRepository.isLoggedIn();

        // The close tag must match the tag showFragment used, otherwise closing would pop the
        // wrong entry.
        headerBar.setCloseTag(collectionOfCollections? COC_TAG : CLASS_NAME);

        headerBar.updateCastMenu();

        // Builds an adapter holding only the asset; fetchProductData then clears the field, so the
        // first result builds a fresh adapter with content.
        setupAdapter(null);
        fetchProductData();
        attachScrollListener();
        return contentView;
    }

    private void onContainerClick(View rootView) {
        dismissFragment();
    }


    /**
     * The asset is registered again because restoring takes it back out of the registry. Only the
     * current tab's content is saved, through ContentCache, and it returns as anchor; the first
     * visible row lets the list scroll back after reload.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (asset != null) {
            outState.putInt(PARAM_ASSET, ObjectRegistry.register(asset));
        }
        ItemCollection presentingAnchor = tabCache.get(selectedIndex);
        if (presentingAnchor != null) outState.putInt(PARAM_ANCHOR, ContentCache.add(presentingAnchor));
        outState.putInt(mCurrentTabPosition, selectedIndex);

        if (recyclerView!=null) {
            // The cast relies on setupLayoutManager having installed a GridLayoutManager.
            GridLayoutManager glm = (GridLayoutManager) recyclerView.getLayoutManager();
            if(glm != null) {
                outState.putInt(PARAM_FIRST_VISIBLE_ITEM, glm.findFirstVisibleItemPosition());
            }
        }
    }



    /**
     * The asset comes from the arguments only when no state was restored and none is held; page
     * context and the COC flag are re-read every time. A missing asset is reported and the
     * fragment dismissed.
     */
    public final void restoreArguments(Bundle arguments, boolean hasRestoredState) {
        if (arguments == null) return;
        if (!hasRestoredState && arguments.containsKey(PARAM_ASSET) && asset == null) {
            // Take arguments only if we don't have previous state.
            asset = ObjectRegistry.take(arguments.getInt(PARAM_ASSET));
        }
        if (arguments.containsKey(PARAM_CONTEXT)) {
            pageContext = arguments.getString(PARAM_CONTEXT);
        }
        if (arguments.containsKey(PARAM_IS_COC)) {
            collectionOfCollections = arguments.getBoolean(PARAM_IS_COC);
        }
        if (asset == null) {
            reportMissingAsset();
        }
    }

    /**
     * Returns true if state was restored. Restores everything except arguments passed in showFragment.
     * @param savedState the saved state bundle
     * @return  true if state was restored
     */
    public final boolean restoreState(Bundle savedState) {
        if (savedState == null) return false;
        if (savedState.containsKey(PARAM_ASSET)) {
            asset = ObjectRegistry.take(savedState.getInt(PARAM_ASSET));
        }
        if (savedState.containsKey(PARAM_ANCHOR)) {
            anchor = (ItemCollection) ContentCache.take(savedState.getInt(PARAM_ANCHOR));
        }

        // Can be -1 if no tab had been chosen when saved; Bundle.getInt yields 0 if the key is
        // absent.
        selectedIndex = savedState.getInt(mCurrentTabPosition);
        Log.d(TAG21, "mSelectedIndex="+selectedIndex);
        // scrollToPendingPosition consumes this once the adapter is attached.
        firstVisibleItem= savedState.getInt(PARAM_FIRST_VISIBLE_ITEM);
        return true;
    }

    /**
     * The NullPointerException is only created to carry a stack trace with the context params; it
     * is never thrown. The screen is then closed because nothing can be shown.
     */
    public final void reportMissingAsset() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageContext", pageContext);
        params.put("is collection of collection", collectionOfCollections);

        CrashReporter.recordNonFatal(params, new NullPointerException());

        dismissFragment();
    }

    /**
     * Reuses the current adapter or creates one, pushes asset, content, anchor and tab index into
     * it, then attaches a new adapter or notifies a reused one. A pending scroll is queued after
     * that.
     */
    public final void setupAdapter(ContentItem content) {
        ensureScrollListener();

        boolean createNew = adapter == null;
        if (createNew) {
            adapter = new AssetTabsLiteAdapter(this);
        }

        adapter.setItem(asset, content, anchor, selectedIndex);
        setupLayoutManager();
        if (createNew) {
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        schedulePendingScroll();
    }

    /**
     * The early return makes this run once per RecyclerView, which also keeps the spacing
     * decoration from being added twice.
     */
    public final void setupLayoutManager() {
        if (recyclerView.getLayoutManager() != null) return;

        Resources res = recyclerView.getResources();

        final int spacing = res.getDimensionPixelOffset(R.dimen.tile_card_spacing);

        SpacingItemDecoration decoration = new SpacingItemDecoration(spacing);
        recyclerView.addItemDecoration(decoration);

        int columns;
        if(TVEApplication.getInstance().isPhone()) {
            columns = 2;
        }  else{
            columns = 3;
        }

        final int span = columns;
        GridLayoutManager layoutManager = new GridLayoutManager(AssetDetailsFragment2.this.getContext(), span);
        // Tiles of type item_asset_tabs_lite take one column and every other row takes the full
        // width. For example, on a tablet with 3 columns the header spans 3 and tiles fill rows of
        // three.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter from the RecyclerView at layout time because the adapter field
                // is replaced on rebuilds.
                RecyclerView.Adapter adapter = getRecyclerView(AssetDetailsFragment2.this).getAdapter();
                if (adapter == null) return span;
                return (adapter.getItemViewType(position) == R.layout.item_asset_tabs_lite) ? 1 : span;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void dismissFragment() {
        // This pops the tag the fragment was shown under.
        NavigationManager.popBackStackInclusive(collectionOfCollections ? COC_TAG : CLASS_NAME);
    }


    /**
     * Clears the finished task and redraws; nothing happens until product data has produced an
     * adapter.
     */
    @Override
    public void onError(AppError error) {
        if (adapter == null) return;
        loadTask = null;
        adapter.notifyDataSetChanged();
    }

    /**
     * Failure for a single tab: caching null makes the tab refetch on its next selection, and the
     * error is rendered in the list.
     */
    @Override
    public void onError2(AppError error) {
        if (adapter == null) return;
       tabCache.put(selectedIndex, null);
       displayContent(null, error, false);
    }

    /**
     * Product-level failure: the spinner is hidden and an error is shown whose retry refetches
     * everything through contentListener.
     */
    @Override
    public void onError3(AppError error) {
        loadTask = null;
        showContent();
        notifyAssetChanged(asset);
        ErrorHandler2.showError(error, contentListener);
    }

    @Override
    public void onError4(AppError error) {
        loadTask = null;
        showContent();
        notifyAssetChanged(asset);
        ErrorHandler2.showError(error, contentListener);
    }

    @Override
    public void onError5(AppError error) {
        loadTask = null;
        showContent();
        notifyAssetChanged(asset);
        ErrorHandler2.showError(error, contentListener);
    }

    @Override
    public void onCollection(CollectionItem content) {

        showContent();
        content.setExtras(asset.getParentType());
        // On supported devices the title, entitlement and packshot come from the asset that opened
        // the screen rather than from the fetched collection.
        if (DeviceFlags.isSupported()) {
            content.setTitle(asset.getTitle());
            content.setEntitled(asset.isPlayable());
            if (asset instanceof DiscoveryFeedItem) {
                content.setPackshot(((DiscoveryFeedItem) asset).getPackshotUrl());
            } else if (asset instanceof ItemCollection.MediaItem) {
                content.setPackshot(((ItemCollection.MediaItem) asset).getPackshotUrl());
            }
        }
        // Defaults to the first tab when no index was restored; reloadSelectedTab then shows
        // cached or collection items.
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        this.content = content;
        notifyContentChanged(content);
        setupAdapter(content);
        updateTitle();
        reloadSelectedTab();
    }

    /**
     * preselectSeries keeps a restored index or picks the anchored series, and onTabSelected then
     * loads that series' episodes.
     */
    @Override
    public void onSuccess(Series content) {
        showContent();
        content.setExtras(asset.getParentType());
        preselectSeries(content);
        this.content = content;
        // Resolves the episode the asset anchors within the anchored series.
        VodPlayable preselectedItem = AnchorViewHolder.findAnchorEpisode(content.getAnchoredSeries(), asset);
        notifyContentChanged(preselectedItem);
        setupAdapter(content);
        updateTitle();
        // The preselected series' episodes load as when its tab is chosen.
        onTabSelected(getTabTitle(selectedIndex), selectedIndex);
    }

    @Override
    public void onSuccess(VodPlayableItem content) {
        showContent();
        content.setExtras(asset.getParentType());
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        this.content = content;
        notifyContentChanged(content);
        setupAdapter(content);
        updateTitle();
    }

    /**
     * Tab result, usually from GroupDetailsTask. It is cached under the current tab. If the header
     * row at position 0 is laid out with its banner, the items load into the existing adapter;
     * otherwise the adapter is rebuilt from scratch.
     */
    @Override
    public void onSuccess(ItemCollection content) {
        if (adapter == null) return;
        tabCache.put(selectedIndex, content);
        AssetViewHolder2 holder = (AssetViewHolder2) getRecyclerView(this).findViewHolderForAdapterPosition(0);
        if (holder != null && holder.bannerHolder != null) {
            displayContent(content, null, false);
            schedulePendingScroll();
        } else {
            rebindAdapter(content, null);
        }
    }

    /**
     * Drops the adapter, pending position and scroll listener so setupAdapter creates a fresh
     * adapter and a new listener is attached. The header is hidden again because tracked scroll
     * restarts at zero, and the tab content is loaded only after setItem.
     */
    public final void rebindAdapter(ItemCollection content, AppError error) {
        adapter = null;
        pendingPosition = -1;
        scrollListener = null;
        ensureScrollListener();
        headerBar.setContentAlpha(0);
        setupAdapter(this.content);
        adapter.load(content, error, selectedIndex);
    }

    @Override
    public void onSuccess(DiscoveryFeedItem[] content) {
        if (adapter == null) return;
        // The more-like-this results take the loading row's place, as load() does for a tab.
        adapter.loading = false;
        adapter.error = false;
        // Appended to the adapter's existing item list.
        adapter.items.addAll(Arrays.asList(content));
        adapter.notifyDataSetChanged();
    }

    public final void showLoading() {
        recyclerView.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        loadingSpinner.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Off phones the details container becomes a card of getCardWidth pixels, centred
     * horizontally, with the main background.
     */
    public final void styleDetailsContainer(View rootView) {

        FrameLayout container = (FrameLayout) rootView.findViewById(R.id.assetdetails_container);
        if (container != null) {
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(getCardWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;

            Context context = container.getContext();
            Drawable background = ContextCompat.getDrawable(context, R.drawable.main_bg);

            container.setBackground(background);
            container.setLayoutParams(params);

        }
    }

    /**
     * In landscape the base is the screen height plus the navigation bar height, otherwise the
     * width, and the card is 86% of it. For example, 2000x1200 landscape with a 100px bar gives
     * 0.86*1300 = 1118 px; 1200x2000 portrait gives 1032 px.
     */
    public int getCardWidth() {
        float width = TVEApplication.getInstance().getScreenWidth();
        float height = TVEApplication.getInstance().getScreenHeight();
        float usableHeight =
                width > height? TVEApplication.getInstance().getNavigationBarHeight() + height : width;
        return (int) (0.86*usableHeight);
    }

    /**
     * Shows the loading row and cancels any running load before trying the cache. On a miss, the
     * tab is More like this, a brand series loaded via onSuccess(SeriesItem), or a collection
     * whose items are already in content.
     */
    @Override
    public void onTabSelected(String title, int position) {
        if (getActivity() == null || getActivity().isFinishing()) {
            Log.d(TAG21, "Not loading tab content as activity is finishing");
            return;
        }

        // The header title is read from the Series tabs, so only brand content updates it.
        if(selectedIndex != position && content instanceof Series){
            headerBar.setTitle(getTabTitle(position));
        }

        selectedIndex = position;
        Log.d(TAG21,"mSelectedIndex="+selectedIndex);
        // A null firstTab makes the scroll listener look up the header holder again.
        scrollListener.firstTab = null;
        adapter.showLoadingState();
        cancelLoadTask();

        if (showCachedTab()) return;

        if (getString(R.string.more_like_this).equals(title)) {
            loadMoreLikeThis();
            return;
        }

        switch (asset.getParentType()) {
            case BRAND:
                // For brands, the tab index selects a series, so content must be a Series here.
                onSuccess(((Series)content).getSeries().get(selectedIndex));
                break;
            case COLLECTION:
                displayContent((CollectionItem) content, null, false);
                schedulePendingScroll();
                break;
            default:
                break;
        }
    }



    /**
     * A finished or absent task is left alone; only a running one is cancelled and forgotten.
     */
    public final void cancelLoadTask() {
        if (loadTask == null || loadTask.isFinished()) return;
        loadTask.cancel(true);
        loadTask = null;
    }

    /**
     * A cached tab is shown with sameAnchor true, so its items can be inserted without a full
     * rebind.
     */
    public final boolean showCachedTab() {
        ItemCollection content = tabCache.get(selectedIndex);
        if (content != null) {
            displayContent(content, null, true);
            return true;
        }
        return false;
    }

    /**
     * With sameAnchor, if pendingPosition lies within the leading rows, only the tab items are
     * inserted after them; otherwise the adapter is rebuilt. For example, pendingPosition -1 with
     * two leading rows gives -1 < 2, so items are inserted from position 2. Without sameAnchor the
     * whole list is refreshed.
     */
    public final void displayContent(ItemCollection content, AppError error, boolean sameAnchor) {
        AssetTabsLiteAdapter ad = adapter;
        ad.load(content, error, selectedIndex);
        if (sameAnchor) {
            if (pendingPosition < ad.getLeadingCount()) {
                ad.notifyItemRangeInserted(ad.getLeadingCount(), content.getItems().size());
            } else {
                rebindAdapter(content, error);
                return;
            }
        } else {
            ad.notifyDataSetChanged();
        }
        // The header offset is applied after the new rows have had time to lay out.
        schedulePendingHeaderOffset();
    }

    /**
     * Collection counterpart of onTabSelected; it casts content to CollectionItem, so it suits
     * only collection content, as in onCollection.
     */
    public final void reloadSelectedTab() {
        if (getActivity() == null || getActivity().isFinishing()) {
            Log.d(TAG21, "Not loading tab content as activity is finishing");
            return;
        }
        scrollListener.firstTab = null;
        adapter.showLoadingState();

        cancelLoadTask();

        if (showCachedTab()) return;

        displayContent((CollectionItem) content, null, false);
        schedulePendingScroll();
    }


    /**
     * Stored as loadTask so a later tab change can cancel it; results arrive in
     * onSuccess(DiscoveryFeedItem[]).
     */
    public final void loadMoreLikeThis() {
        MoreLikeThisTask2 mltTask = new MoreLikeThisTask2(this, query);
        this.loadTask = mltTask;
        mltTask.execute(PooledTask.ExecutorType.DEFAULT);
    }

    /**
     * The anchored series from the brand response is shown directly and cached without a request.
     * Any other series is fetched by GroupDetailsTask, whose result arrives in
     * onSuccess(ItemCollection).
     */
    public final void onSuccess(Series.SeriesItem series) {
        ItemCollection anchored = ((Series) content).getAnchoredSeries();
        if (anchored != null && series.getId().equals(anchored.getId())) {
            tabCache.put(selectedIndex, anchored);
            displayContent(anchored, null, false);
            schedulePendingScroll();
            return;
        }
        GroupDetailsTask groupTask = new GroupDetailsTask(this, series.getId(), getPageContext4(),
                asset.getId(), content.getTitle(), series.getTitle());
        this.loadTask = groupTask;
        groupTask.execute(PooledTask.ExecutorType.DEFAULT);
    }


    /**
     * Hook called after content loads; its body is empty.
     */
    public final void notifyContentChanged(VodPlayable content) {
        //don't do anything
    }

    public final void notifyAssetChanged(Packshot asset) {
        //don't do anything
    }

    /**
     * Clearing the cache and adapter makes later results rebuild everything, and the spinner hides
     * the list until a callback calls showContent.
     */
    public final void fetchProductData() {

        tabCache.clear();
        adapter = null;
        showLoading();
        // Without an asset the header bar closes the screen under its own tag.
        if (asset == null) {
            this.headerBar.setCloseTag(collectionOfCollections ? COC_TAG : CLASS_NAME);
            headerBar.close();
            return;
        }

        String id;
        // Each parent type maps to one task, and any other type throws.
        switch (asset.getParentType()) {
            case PROGRAM:
                id = asset.getId();
                startTask(new ProgrammeDetailsTask(this, id));
                break;
            case BRAND:
                id = asset.getId();
                DiscoveryFeedItem.ContentRef cr = null;
                if (asset instanceof DiscoveryFeedItem) {

                    cr = ((DiscoveryFeedItem)asset).getAnchor();
                }
                startTask(new BrandDetailsTask(this, id, cr, getPageContext4()));
                break;
            case COLLECTION:
                startTask(new CollectionTask(this, asset.getId(),
                        getPageContext4(), getBrandName(),
                        asset.getTitle()));
                break;
            default:
                throw new UnsupportedOperationException("Don't know how to fetch product data for " + asset.getParentType());
        }
    }

    /**
     * For feed items, returns the anchor's season GUID, or null when there is no anchor; MediaItem
     * assets return null.
     */
    public final String getBrandName() {
        if (asset instanceof ItemCollection.MediaItem) return null;
        DiscoveryFeedItem.ContentRef cr = ((DiscoveryFeedItem) asset).getAnchor();
        if (cr != null) {
            return cr.getSeasonGuid();
        }
        return null;
    }

    /**
     * Falls back from the argument to the carousel's context, then to an empty string.
     */
    public String getPageContext4() {
        if (pageContext != null) {
            return pageContext;
        }
        if (getCarousel() != null) {
            return getCarousel().getContext();
        }

        Log.v(TAG21, "getPageContext()....null");
        return "";
    }

    @Override
    public String getScreenName() {
        return asset == null? "notloaded" : asset.toString();
    }

    /**
     * Valid only for Series content with position inside its series list.
     */
    public final String getTabTitle(int position) {
        return ((Series)content).getSeries().get(position).getTitle();
    }

    /**
     * An index above -1 is kept as the user's choice. Otherwise the series whose id matches the
     * anchored series is chosen; for example, a match at index 2 sets 2. No anchor or no match
     * gives 0.
     */
    public final void preselectSeries(Series content) {
        if (selectedIndex > -1) {
            Log.v(TAG21, "Not overriding user-selected series index");
            return;
        }

        String id = null;
        if(content.getAnchoredSeries() != null)
            id = content.getAnchoredSeries().getId();

        if (id != null) {
            for (int i = 0; i < content.getSeries().size(); i++) {
                if (id.equals(content.getSeries().get(i).getId())) {
                    selectedIndex = i;
                    Log.v(TAG21, "Pre-selecting series index "+ i);
                    return;
                }
            }
        }
        Log.v(TAG21, "Could't find a series to pre-select. Defaulting to 0");
        selectedIndex = 0;
    }

    /**
     * The header content is made transparent again, so the title appears only as the list scrolls.
     */
    public final void updateTitle() {
        String title = content.getTitle();
        headerBar.setTitleWithArrow(title, null);
        headerBar.setContentAlpha(0.0F);
    }


    /**
     * Cancels the previous task first so only results from the newest load matter.
     */
    public final void startTask(PooledTask task) {
        cancelLoadTask();
        loadTask = task;
        task.execute(PooledTask.ExecutorType.DEFAULT);
    }

    /**
     * The header bar is null until onCreateView, so notifications arriving earlier are ignored.
     */
    @Override
    public void onCastAvailabilityChanged(ChromecastManager.CastAvailability availability) {
        if (headerBar != null) headerBar.refreshCastMenu();
    }

    @Override
    public void onNotify(String msg) {
        if (headerBar != null) headerBar.refreshCastMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        ChromecastManager.instance.addListener(this);
        NetworkMonitor.getInstance().addListener(this);

        // A change in login state since the last check forces a full refetch.
        if (loggedIn != LoginRepository.isLoggedIn()) {
            loggedIn = LoginRepository.isLoggedIn();
            needsReload = true;
        }

        if (needsReload) {
            needsReload = false;
            fetchProductData();
            // Dropping the listener makes the next setupAdapter attach a fresh one with zeroed
            // scroll tracking.
            if(scrollListener != null)
            scrollListener = null;
        }
    }

    /**
     * Removes the listeners added in onResume, so none stay registered while paused.
     */
    @Override
    public void onPause() {
        ChromecastManager.instance.removeListener(this);
        NetworkMonitor.getInstance().removeListener(this);
        super.onPause();
    }

    /**
     * Clears existing listeners first so only one HeaderScrollListener adds up scroll.
     */
    public final void attachScrollListener() {

        getRecyclerView(this).clearOnScrollListeners();

        scrollListener = new HeaderScrollListener();

        getRecyclerView(this).addOnScrollListener(scrollListener);


    }

    public final void ensureScrollListener() {
        if (scrollListener != null) return;
        attachScrollListener();
    }

    /**
     * A 10 ms delay lets the RecyclerView lay out the new rows before the header row is measured.
     */
    public final void schedulePendingHeaderOffset() {
       Handler handler = new Handler();
       handler.postDelayed(() -> {
           applyHeaderOffset();
       }, 10);
    }


    /**
     * Scroll is derived from how far the header row has moved up: height minus bottom. For
     * example, a 600px row with bottom at 450 gives 150, which seeds scrollY and the header alpha.
     */
    private void applyHeaderOffset() {
        AssetViewHolder2 viewHolderAsset2 = (AssetViewHolder2) getRecyclerView(this).findViewHolderForAdapterPosition(0);
        if (viewHolderAsset2 == null) return;

        int height = viewHolderAsset2.itemView.getHeight();
        int top = viewHolderAsset2.itemView.getBottom();
        int offset = height - top;

        scrollListener.firstTab = viewHolderAsset2;
        HeaderScrollListener.setScrollY(scrollListener, offset);
        scrollListener.updateHeaderAlpha(offset);
    }

    /**
     * Posted so the scroll runs after the adapter is attached and laid out.
     */
    public final void schedulePendingScroll() {
        RecyclerView view = getRecyclerView(this);
        if (view.getAdapter() == null) return;
        view.post(this::scrollToPendingPosition);
    }

    /**
     * Restores the saved first visible row once, then resets it to -1 so later rebinds do not jump
     * back.
     */
    private void scrollToPendingPosition() {

        if (getRecyclerView(this).getAdapter() != null
                    && getRecyclerView(this).getAdapter().getItemCount() >= firstVisibleItem
                    && firstVisibleItem != -1) {
            getRecyclerView(this).scrollToPosition(firstVisibleItem);
            firstVisibleItem = -1;
            return;
        }
    }

    /**
     * RecyclerView reports only per-event deltas, so scrollY adds up dy to track absolute offset.
     * firstTab and secondTab hold the holders at positions 0 and 1, and titleBottom is the fade
     * distance.
     */
    public class HeaderScrollListener extends RecyclerView.OnScrollListener {

        public AssetViewHolder2 firstTab;
        public View firstItemView = null;
        public AssetViewHolder2 secondTab;
        public int scrollY = 0;
        public int titleBottom;

        public static int setScrollY(HeaderScrollListener listener, int scrollY) {
            listener.scrollY = scrollY;
            return scrollY;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // On first discovery the brand title's bottom is read as the distance over which the
            // header fades in.
            if (firstTab == null) {
                firstTab = (AssetViewHolder2) recyclerView.findViewHolderForAdapterPosition(0);
                secondTab = (AssetViewHolder2) recyclerView.findViewHolderForAdapterPosition(1);
                if (firstTab != null) {
                    firstItemView = firstTab.itemView;
                    titleBottom = firstItemView.findViewById(R.id.brand_title).getBottom();
                }
            } else {
                if (firstTab!= recyclerView.findViewHolderForAdapterPosition(0) && recyclerView.findViewHolderForAdapterPosition(0) != null) {
                    firstTab = (AssetViewHolder2) recyclerView.findViewHolderForAdapterPosition(0);
                }
                if (secondTab!= recyclerView.findViewHolderForAdapterPosition(1) && recyclerView.findViewHolderForAdapterPosition(1) != null) {
                    secondTab = (AssetViewHolder2) recyclerView.findViewHolderForAdapterPosition(1);
                }
            }

            // Adds this event's delta to the running total.
            int scrolledDistance = scrollY;
            scrollY = scrolledDistance + dy;

            updateHeaderAlpha(scrollY);
        }

        public void updateHeaderAlpha(int currentScroll) {
            if (getHeaderBar(AssetDetailsFragment2.this) != null) {
                // Alpha is scroll divided by titleBottom; for example, titleBottom 300 and scroll
                // 150 give 0.5, and scrolling past 300 gives values above 1.
                float alpha = 1f / (float) titleBottom * (float) currentScroll;
                getHeaderBar(AssetDetailsFragment2.this).setContentAlpha(alpha);
            }
        }
    }
}
