/*
 * Shows the details screen for one asset whose parent type is a brand, a programme or a
 * collection. It loads the product with a background task chosen by that type and feeds each
 * result into a RecyclerView adapter. The asset travels as an integer key into ObjectRegistry, in
 * the arguments or the saved state. restoreState runs in onCreate and restoreArguments runs in
 * onCreateView, and an asset must be present before fetchProductData runs. Task callbacks update
 * product, selectedIndex and seriesByIndex, a per-tab cache that lets a revisited tab skip the
 * network. A ScrollTracker fades in the header bar as the list scrolls, anchor updates from
 * AnchorCache patch loaded items in place, and the cast, network and anchor listeners are added in
 * onResume and removed in onPause or onDetach.
 */
package app.assetdetails;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.HeaderBar;
import com.bt.tve.otg.widgets.SeriesSwitcherView;

import app.content.AnchorCache;
import app.content.AnchorData;
import app.content.ContentItem;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.CollectionItem;
import app.content.ItemCollection;
import app.content.ObjectRegistry;
import app.content.Packshot;
import app.content.Series;
import app.content.VodPlayable;
import app.content.VodPlayableItem;

import app.build.NetworkMonitor;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.error.AppError;
import app.error.CrashReporter;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;

import app.navigation.NoToolbarFragment;

import app.tasks.BrandDetailsTask;
import app.tasks.CollectionTask;
import app.tasks.GroupDetailsTask;
import app.tasks.MoreLikeThisTask2;
import app.tasks.PooledTask;
import app.tasks.ProgrammeDetailsTask;

import app.navigation2.NavigationManager;

/**
 * Every task this fragment starts is given `this` as its listener, so all load results and errors
 * arrive through the callback methods below. Each callback first checks or rebuilds `adapter`,
 * because fetchProductData clears it.
 */
public class AssetDetailsFragment extends NoToolbarFragment implements BrandDetailsTask.BrandDetailsListener, CollectionTask.CollectionCallback, ProgrammeDetailsTask.ProgrammeListener, AssetTabs.TabListener, GroupDetailsTask.GroupDetailsListener, MoreLikeThisTask2.MoreLikeThisListener, ChromecastManager.CastAvailabilityListener, AnchorCache.AnchorListener, NetworkMonitor.NotificationListener {
    public static final String TAG = AssetDetailsFragment.class.getSimpleName();
    public static final String FRAGMENT_TAG = AssetDetailsFragment.class.getName();

    /**
     * Maps the distance scrolled onto the header bar's content alpha. It also keeps the view
     * holders at adapter positions 0 and 1, so the tab strip in the second row can follow
     * selection changes made elsewhere.
     */
    public class ScrollTracker extends RecyclerView.OnScrollListener {
        public View headerView = null;
        public float headerAlpha = 0;
        public int scrollOffset = 0;
        /**
         * On phones the fade distance is measured to the bottom of base_info_container; on other
         * devices the constructor switches it to brand_title.
         */
        public int headerViewId = R.id.base_info_container;

        public int headerBottom;
        public AssetViewHolder headerItem;
        public AssetViewHolder secondItem;
        /**
         * Reciprocal of headerBottom, kept so applyScroll can turn a pixel offset into an alpha.
         */
        public float scale;

        public ScrollTracker() {
            if (!TVEApplication.getInstance().isPhone())
                headerViewId = R.id.brand_title;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // A null headerItem means this is the first scroll since the tracker was created or
            // since headerItem was cleared on a tab change. The holders are captured here, and
            // headerBottom is measured only at this point.
            if (headerItem==null){
                headerItem = (AssetViewHolder)recyclerView.findViewHolderForAdapterPosition(0);
                secondItem = (AssetViewHolder)recyclerView.findViewHolderForAdapterPosition(1);
                if ((headerItem)!=null) {
                    headerView = ((RecyclerView.ViewHolder) headerItem).itemView;
                    headerBottom = headerView.findViewById(headerViewId).getBottom();
                }
            }else {
                // A holder is replaced only when the RecyclerView returns a different, non-null
                // one. Scrolling the header off screen makes the lookup return null, and the last
                // reference is then kept.
                if (headerItem != recyclerView.findViewHolderForAdapterPosition(0) && recyclerView.findViewHolderForAdapterPosition(0) != null) {
                    headerItem = (AssetViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                }
                if (secondItem != recyclerView.findViewHolderForAdapterPosition(1) && recyclerView.findViewHolderForAdapterPosition(1) != null) {
                    secondItem = (AssetViewHolder) recyclerView.findViewHolderForAdapterPosition(1);
                }
            }
            // RecyclerView reports only deltas, so the offset is the sum of dy since the last
            // reset or since updateOverlayPosition set it directly.
            scrollOffset+=dy;
            applyScroll(scrollOffset);
        }


        /**
         * Zeroes the offset and hides the header content before a new asset is loaded. It does
         * nothing when no header bar has been bound.
         */
        public void reset(){
            if (headerBar != null) {
                scrollOffset = 0;
                scale = 0.0f;
                headerAlpha = 0.0f;
                headerBar.setContentAlpha(0.0f);
            }
        }

        /**
         * Drives the tab strip in the second row. It is skipped when that row has not been
         * captured yet.
         */
        public void setSelectedTab(int index){
            if (secondItem!=null) {
                secondItem.selectTab(index);
            }
        }

        public void applyScroll(int offset){
            if (headerBar != null) {
                // The alpha equals offset / headerBottom. With a headerBottom of 400, an offset of
                // 100 gives 0.25 and 400 gives 1; larger offsets are passed on as computed.
                scale = 1.0f / (float) headerBottom;
                headerAlpha = scale * offset;
                headerBar.setContentAlpha(headerAlpha);
            }
        }
    }

    public String contextTag;

    private static final String PARAM_ASSET = "param_asset";
    private static final String PARAM_CONTEXT = "param_context";
    private static final String PARAM_POSITION = "param_first_visible_item";
    /**
     * Stores selectedIndex so the chosen series tab survives recreation.
     */
    private static final String CURR_TAB_KEY = "mCurrentTabPosition";
    public Packshot asset;
    public String pageContext = null;
    public boolean restored;
    public HeaderBar headerBar;
    public RecyclerView recyclerView;
    public View loadingSpinner;
    public AssetTabsAdapter adapter;
    public ScrollTracker scrollListener;
    public ContentItem product;
    /**
     * One loaded ItemCollection per tab index. A null entry, written after an error, makes
     * showCachedSeries miss, so the tab is fetched again. fetchProductData clears the whole cache.
     */
    public final SparseArray<ItemCollection> seriesByIndex = new SparseArray<>();
    /**
     * -1 means no tab has been chosen yet. preselectSeries and the programme and collection
     * success callbacks replace -1 before the adapter is bound.
     */
    public int selectedIndex = -1;
    /**
     * First visible position read from the saved state. scrollToPendingPosition applies it once
     * the adapter has enough items and then sets it back to -1.
     */
    public int pendingScrollPosition = -1;
    /**
     * First visible position recorded by selectSeries. updateSeriesContent uses it to choose
     * between inserting cached rows and rebuilding the adapter.
     */
    public int savedScrollPosition = -1;
    public SeriesSwitcherView seriesSwitcher;
    /**
     * The one cancellable load in flight, replaced through startLoadTask.
     */
    public PooledTask loadTask;
    /**
     * Error handler for whole-product load failures; a retry runs fetchProductData again.
     */
    public final ErrorHandler assetListener = new ErrorHandler() {
        @Override
        public boolean handleAction(AppError error, AppError.ErrorActionType action) {
            // Hands the error to the base handling and returns false for every action.
            super.handleError(error);
            return false;
        }

        @Override
        public void onRetry(AppError error) {
            fetchProductData();
        }

        @Override
        public boolean canRetry(AppError error) {
            return true;
        }
    };

    /**
     * Opens or refreshes the details screen. The asset is registered in ObjectRegistry so that
     * only its integer key goes into the bundle, and the page context goes in alongside it.
     */
    public static void newInstance(Packshot asset, String pageContext) {
        // Params bundle setup
        Bundle params = new Bundle();
        // restoreState and restoreArguments read this key back with ObjectRegistry.take.
        int assetCacheKey = ObjectRegistry.register(asset);
        params.putInt(PARAM_ASSET, assetCacheKey);
        params.putString(PARAM_CONTEXT, pageContext);

        AssetDetailsFragment newFragment;

        // Search for existing fragment
        Fragment existingFragment = NavigationManager.findFragment(FRAGMENT_TAG);

        if (existingFragment != null) {
            // Dialog is already present so re-load args and get data
            newFragment = (AssetDetailsFragment) existingFragment;
            // An existing details fragment is reused rather than stacked; reloadWithArguments
            // swaps in the new asset and fetches again.
            newFragment.reloadWithArguments(params);
        }
        else {
            // Create new fragment and get data
            newFragment = new AssetDetailsFragment();
            newFragment.setArguments(params);

            // On phones the fragment replaces the current screen. On other devices it is added to
            // a container under the same tag.
            if (TVEApplication.getInstance().isPhone()) {
                NavigationManager.replaceFragment(newFragment, true, FRAGMENT_TAG);
            }else {
                NavigationManager.addFragmentToContainer(newFragment, true, FRAGMENT_TAG);
            }
        }
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // contentView is the inherited root view; the fields below are looked up from it.
        contentView = inflater.inflate(R.layout.fragment_assetdetails, container, false);
        // On non-phone devices the details panel is given a fixed width, and a click on the root
        // view outside the panel closes the screen.
        if (!TVEApplication.getInstance().isPhone()) {
            applyContainerLayout(contentView);
            contentView.setOnClickListener(this::onContainerClick);
        }

        headerBar = contentView.findViewById(R.id.header_bar);
        // The header content starts transparent; ScrollTracker raises its alpha as the list
        // scrolls.
        headerBar.setContentAlpha(0);

        recyclerView = contentView.findViewById(R.id.recycler_assetdetails);

        loadingSpinner = contentView.findViewById(R.id.loading_spinner);

        seriesSwitcher = contentView.findViewById(R.id.series_switcher);

        // When no asset can be obtained, the bare layout is returned with no adapter, fetch or
        // scroll listener. onResume then sees the null asset, reports it and closes the screen.
        if (!restoreArguments(getArguments(), restored)) {
            return contentView;
        }

        headerBar.setCloseTag(FRAGMENT_TAG);
        headerBar.updateCastMenu();

        // Binds an adapter that holds only the asset. fetchProductData then sets adapter to null,
        // so the first success callback creates and attaches a fresh adapter.
        bindAdapter(null);

        fetchProductData();

        // bindAdapter has already attached a tracker through ensureScrollListener. This call
        // clears it and attaches a new one.
        attachScrollListener();

        return contentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The anchor listener is cleared only when the activity is still running, so this applies
        // when the screen is popped rather than when the whole activity ends.
        Activity activity = (BaseTVActivity)getActivity();
        if (activity != null && !activity.isFinishing()) {
            AnchorCache.clearListener();
            ListenerRegistry.notifyListeners();
        }
    }

    @Override
    public void onPause() {
        ChromecastManager.instance.removeListener(this);
        NetworkMonitor.getInstance().removeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing asset is reported as a non-fatal error, together with the lifecycle flags and
        // page context, and the screen closes itself instead of trying to load.
        if (asset == null) {
            Log.e(TAG, "mAsset is unexpectedly null, reporting via FirebaseLogger and closing the screen");
            HashMap<String, Object> params = new HashMap<>();
            params.put("isResumed", isResumed());
            params.put("isVisible", isVisible());
            params.put("isStateSaved", isStateSaved());
            Activity activity = getActivity();
            if (activity == null) {
                params.put("isActivityNull", true);
            } else {
                params.put("isActivityFinishing", activity.isFinishing());
            }
            params.put("mPageContext", pageContext);
            CrashReporter.recordNonFatal(params, new NullPointerException("null asset retrieved from BasePackshotCache"));

            headerBar.setCloseTag(FRAGMENT_TAG);
            headerBar.close();
        } else {
            ChromecastManager.instance.addListener(this);
            NetworkMonitor.getInstance().addListener(this);
            AnchorCache.setListener(this);
            // When the inherited active flag is set, the product is fetched again and the flag is
            // cleared. Nulling scrollListener makes the next bindAdapter attach a new tracker.
            if (isActive()) {
                setActive(false);
                fetchProductData();
                if (scrollListener != null) {
                    scrollListener = null;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The asset is registered again on every save because restoring takes its key out through
        // ObjectRegistry.take.
        if (asset!=null) {
            int assetCacheKey = ObjectRegistry.register(asset);
            outState.putInt(PARAM_ASSET, assetCacheKey);
        }
        outState.putInt(CURR_TAB_KEY, selectedIndex);
        if (recyclerView !=null){
            // The layout manager is the single-column GridLayoutManager set in
            // ensureLayoutManager.
            LinearLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (manager != null) {
                outState.putInt(PARAM_POSITION, manager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is passed to restoreArguments later, so an asset restored from saved state
        // takes priority over the one in the arguments.
        restored = restoreState(savedInstanceState);
    }

    /**
     * Returns false only for a null bundle. Keys that are absent leave asset unchanged and reset
     * selectedIndex and pendingScrollPosition to -1.
     */
    public final boolean restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return false;
        }

        if (savedInstanceState.containsKey(PARAM_ASSET)) {
            asset = ObjectRegistry.take(savedInstanceState.getInt(PARAM_ASSET));
        }

        // Restore the selected tab
        selectedIndex = savedInstanceState.getInt(CURR_TAB_KEY, -1);
        Log.d(TAG, "mSelectedIndex=" + selectedIndex);

        pendingScrollPosition = savedInstanceState.getInt(PARAM_POSITION, -1);

        return true;
    }

    public final boolean restoreArguments(Bundle arguments, boolean restored) {
        if(arguments == null) {
            return false;
        }

        // The arguments are read only on a fresh start with no asset yet, so a recreated fragment
        // does not take the original key a second time.
        if (!restored && arguments.containsKey(PARAM_ASSET) && asset == null) {
            asset = ObjectRegistry.take(arguments.getInt(PARAM_ASSET));
        }

        if (arguments.containsKey(PARAM_CONTEXT)){
            pageContext = arguments.getString(PARAM_CONTEXT);
        }

        // Returning false stops onCreateView before any load begins.
        if (asset == null) {
            Log.e(TAG, "null asset retrieved from BasePackshotCache");
            return false;
        }
        return true;
    }

    public final void reloadWithArguments(Bundle newArguments){
        // The header fade is reset before the content changes, so the new asset does not start
        // with the old scroll alpha.
        if (scrollListener!=null){
            scrollListener.reset();
        }
        setArguments(newArguments);
        // The new arguments are read as if they were saved state. This takes the new asset from
        // ObjectRegistry, and because the arguments hold no tab or position keys, selectedIndex
        // and pendingScrollPosition return to -1.
        restoreState(newArguments);
        if (newArguments.containsKey(PARAM_CONTEXT)) {
            pageContext = newArguments.getString(PARAM_CONTEXT);
        }
        fetchProductData();
    }

    private void onContainerClick(View view) {
        closeCurrentDialog();
    }
    
    public final void applyContainerLayout(View rootView) {
        // The panel is centred horizontally and given the main background; layouts without this
        // container are left unchanged.
        FrameLayout detailsContainer = rootView.findViewById(R.id.assetdetails_container);
        if(detailsContainer != null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getDetailsWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            detailsContainer.setBackground(ContextCompat.getDrawable(detailsContainer.getContext(), R.drawable.main_bg));
            detailsContainer.setLayoutParams(lp);
        }
    }

    /**
     * @return the width of the details container.
     */
    public int getDetailsWidth() {
        float width = TVEApplication.getInstance().getScreenWidth();
        float height = TVEApplication.getInstance().getScreenHeight();
        // In landscape, the navigation bar height plus the screen height replaces the width. For
        // example, 1920x1080 with a 100 px bar gives (1080 + 100) * 0.86 = 1014, and portrait
        // 1080x1920 gives 1080 * 0.86 = 928.
        if ( width > height ) width = TVEApplication.getInstance().getNavigationBarHeight() + height;
        return ((int)(width * .86));
    }

    public Menu getMenu() {
        return headerBar.getMenu();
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
     * Starts a full reload. It empties the series cache, drops the adapter so the next bindAdapter
     * builds a new one, shows the spinner, and picks a task by the asset's parent type. It needs a
     * non-null asset and throws for any parent type other than brand, programme or collection.
     */
    public final void fetchProductData() {
        seriesByIndex.clear();
        adapter = null;
        showLoading();
        switch (asset.getParentType()) {
            case BRAND:
                // Only DiscoveryFeedItem assets carry an anchor reference; for any other asset the
                // brand task receives null.
                DiscoveryFeedItem.ContentRef boxSet = asset instanceof DiscoveryFeedItem ? ((DiscoveryFeedItem)asset).getAnchor() : null;
                startLoadTask(new BrandDetailsTask(this, asset.getId(), boxSet, getPageContext3()));
                break;
            case PROGRAM:
                startLoadTask(new ProgrammeDetailsTask(this, asset.getId()));
                break;
            case COLLECTION:
                startLoadTask(new CollectionTask(this, asset.getId(), getPageContext3(), getCollectionTitle(), asset.getTitle()));
                break;
            default:
                throw new UnsupportedOperationException("Don't know how to fetch product data for " + asset.getParentType());

        }
    }

    /**
     * Any unfinished task is cancelled first, so callbacks from an earlier request cannot
     * overwrite the new one.
     */
    public final void startLoadTask(PooledTask task) {
        cancelLoadTask();
        loadTask = task;
        loadTask.execute(PooledTask.ExecutorType.DEFAULT);
    }

    public final void cancelLoadTask() {
        // Only an unfinished task is cancelled and cleared; a finished task stays referenced until
        // the next one replaces it.
        if (loadTask !=null && !loadTask.isFinished()){
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Order of precedence: the explicit page context, then the inherited carousel's context, then
     * an empty string.
     */
    public String getPageContext3() {
        if (pageContext!=null ){
            return pageContext;
        }else {
            if ((getCarousel()!=null)){
                return getCarousel().getContext();
            }else{
                Log.v(TAG, "getPageContext()....null");
                return "";
            }
        }
    }

    /**
     * MediaItem assets yield null. Other assets are read as DiscoveryFeedItem, and the season GUID
     * of their anchor is returned, or null when there is no anchor.
     */
    public final String getCollectionTitle() {
        if (asset instanceof ItemCollection.MediaItem)
            return null;
        DiscoveryFeedItem.ContentRef contentRef = ((DiscoveryFeedItem)asset).getAnchor();
        return contentRef != null ? contentRef.getSeasonGuid() : null;
    }

    @Override
    public void onSuccess(Series series) {
        showContent();
        series.setExtras(asset.getParentType());
        // The tab must be chosen before bindAdapter and updateHeader, because both read
        // selectedIndex.
        preselectSeries(series);
        product = series;
        // The episode matching the asset is looked up within the anchored series.
        onProductChanged(AnchorViewHolder.findAnchorEpisode(series.getAnchoredSeries(), asset));
        bindAdapter(series);
        updateHeader();
    }

    @Override
    public void onSuccess(VodPlayableItem vodItem) {
        showContent();
        VodPlayableItem item = vodItem;
        item.setExtras(asset.getParentType());
        // Programmes have no series to pre-select, so an unset index becomes the first tab.
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        product = item;
        onProductChanged(item);
        bindAdapter(item);
        updateHeader();
    }

    @Override
    public void onCollection(CollectionItem collection) {
        showContent();
        collection.setExtras(asset.getParentType());
        // When DeviceFlags reports support, the collection's title, summary and label are taken
        // from the asset that was tapped. The label is set only for the two asset types that
        // expose a strapline.
        if (DeviceFlags.isSupported()){
            collection.setTitle(asset.getTitle());
            collection.setSummary(asset.getDescription());
            if (asset instanceof DiscoveryFeedItem){
                collection.setLabel(((DiscoveryFeedItem)asset).getStrapline());
            }else if (asset instanceof ItemCollection.MediaItem){
                collection.setLabel(((ItemCollection.MediaItem)asset).getStrapline());
            }
        }

        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        product = collection;
        onProductChanged(collection);
        bindAdapter(collection);
        updateHeader();
    }

    /**
     * Handles a tab change. It records the index, clears the tracker's header holder so the next
     * scroll measures again, shows the loading state and cancels the current load. A cached series
     * then wins; otherwise the more-like-this label triggers the related load. Brands fetch the
     * chosen series and collections reload their own items; programmes get no load here. Nothing
     * happens while the activity is finishing.
     */
    @Override
    public void onTabSelected(String tab, int index) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (selectedIndex != index) {
                // The title changes only when the index actually changes.
                headerBar.setTitle(getSeriesTitle(index));
            }
            this.selectedIndex = index;
            Log.d(TAG, "mSelectedIndex=" + this.selectedIndex);
            scrollListener.headerItem = null;
            adapter.showLoadingState();
            cancelLoadTask();
            if (showCachedSeries()) return;
            // The more-like-this tab is recognised by its label text, not by its index.
            if (getString(R.string.more_like_this).equals(tab)) {
                startMoreLikeThisLoad();
            } else {
                switch (asset.getParentType()) {
                    case BRAND:
                        loadSeries(((Series) product).getSeries().get(selectedIndex));
                        break;
                    case COLLECTION:
                        updateSeriesContent((CollectionItem) product, null, false);
                        scheduleScrollToPending();
                        break;
                }
            }
        } else {
            Log.d(TAG, "Not loading tab content as activity is finishing");
        }
    }

    @Override
    public void onAnchorUpdated(String productId, AnchorData data) {
        applyProductUpdate(productId, data);
    }

    public final void onProductChanged(VodPlayable product) {

    }

    public final void onAssetChanged(Packshot asset) {

    }

    /**
     * The anchored series already arrived with the product, so it is cached and shown without a
     * request. Any other series is fetched, and onSuccess(ItemCollection) stores the result under
     * the selectedIndex that is current when the result arrives.
     */
    public final void loadSeries(Series.SeriesItem seriesItem) {
        ItemCollection anchorEpisode = ((Series) product).getAnchoredSeries();
        if (seriesItem.getId().equals(anchorEpisode.getId())) {
            seriesByIndex.put(selectedIndex, anchorEpisode);
            updateSeriesContent(anchorEpisode, null, false);
            scheduleScrollToPending();

        } else {
            // loadTask is assigned directly, not through startLoadTask. Both callers,
            // onTabSelected and selectSeries, call cancelLoadTask just before this.
            loadTask = new GroupDetailsTask(this, seriesItem.getId(), getPageContext3(), asset.getId(), product.getTitle(), seriesItem.getTitle());
            loadTask.execute(PooledTask.ExecutorType.DEFAULT);
        }
    }

    public final void startMoreLikeThisLoad() {
        // The related task is not stored in loadTask, so cancelLoadTask cannot stop it.
        MoreLikeThisTask2 task = new MoreLikeThisTask2(this, contextTag);
        task.execute(PooledTask.ExecutorType.DEFAULT);
    }

    /**
     * Valid only while product is a Series.
     */
    public final String getSeriesTitle(int index) {
        return ((Series) product).getSeries().get(index).getTitle();
    }

    /**
     * A new adapter is created only when none exists, which happens after fetchProductData or
     * resetAdapter. Otherwise the existing adapter is refreshed with notifyDataSetChanged. The
     * layout manager is set before setAdapter, and a pending scroll is retried after every bind.
     */
    public final void bindAdapter(ContentItem product) {
        ensureScrollListener();
        boolean isNewAdapter = false;
        if (adapter == null) {
            isNewAdapter = true;
            adapter = new AssetTabsAdapter(this);
        }
        adapter.setItem(asset, product, selectedIndex);
        ensureLayoutManager();
        if (isNewAdapter) {
            recyclerView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }

        scheduleScrollToPending();
    }

    /**
     * Rebuilds the list from scratch. It drops the adapter, the saved position and the tracker,
     * hides the header content, binds a new adapter for the product, and then loads the given
     * series or error with the related items cleared.
     */
    public final void resetAdapter(ItemCollection series, AppError error) {
        adapter = null;
        savedScrollPosition = -1;
        scrollListener = null;
        ensureScrollListener();
        headerBar.setContentAlpha(0);
        bindAdapter(product);
        adapter.load(series, error,selectedIndex);
        adapter.setRelated(null);

    }

    /**
     * Installed only once; every position spans the single column.
     */
    public final void ensureLayoutManager() {
        if (recyclerView.getLayoutManager() != null) {
            return;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter currentAdapter = recyclerView.getAdapter();
                if (currentAdapter == null) {
                    return 1;
                }
                currentAdapter.getItemViewType(position);
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
    }

    public final void attachScrollListener() {
        // Existing listeners are cleared so that only one tracker ever updates the header.
        recyclerView.clearOnScrollListeners();
        scrollListener = new ScrollTracker();
        recyclerView.addOnScrollListener(scrollListener);
    }

    public final void ensureScrollListener(){
        if (scrollListener!=null){
            return;
        }
        attachScrollListener();
    }

    public final void closeCurrentDialog() {
        FragmentActivity activity = getActivity();
        // Does nothing when NavigationManager reports the activity as not valid; otherwise it pops
        // this fragment and everything above it on the back stack.
        if (!NavigationManager.isActivityValid(activity)) {
            return;
        }
        NavigationManager.popBackStackInclusive(FRAGMENT_TAG);
    }

    @Override
    public void onError2(AppError error) {
        // A failed series load is ignored when a full reload has already dropped the adapter. The
        // null cache entry makes the tab load again the next time it is chosen.
        if (adapter == null) return;

        seriesByIndex.put(selectedIndex, null);
        updateSeriesContent(null, error, false);
    }

    @Override
    public void onError3(AppError error) {
        // A whole-product load failure hides the spinner and dismisses any error dialog already
        // showing, so only one is visible. It then shows the error with assetListener, whose retry
        // calls fetchProductData.
        loadTask = null;
        showContent();
        onAssetChanged(asset);
        dismissErrorDialog();
        ErrorHandler2.showError(error, assetListener);
    }

    @Override
    public void onError4(AppError error) {
        loadTask = null;
        showContent();
        onAssetChanged(asset);
        dismissErrorDialog();
        ErrorHandler2.showError(error, assetListener);
    }

    @Override
    public void onError5(AppError error) {
        loadTask = null;
        showContent();
        onAssetChanged(asset);
        dismissErrorDialog();
        ErrorHandler2.showError(error, assetListener);
    }

    @Override
    public void onSuccess(ItemCollection result) {
        // The result is cached under the current tab. While the header shows a top banner the
        // adapter is kept and only its content is swapped; otherwise the adapter is rebuilt
        // through resetAdapter.
        if (adapter == null) return;
        seriesByIndex.put(selectedIndex, result);
        AssetViewHolder assetDetailsHeader = (AssetViewHolder)recyclerView.findViewHolderForAdapterPosition(0);
        if (assetDetailsHeader!=null && assetDetailsHeader.hasTopBanner()){
            // Keep the current adapter while the top banner is shown
            updateSeriesContent(result,null,false);
            scheduleScrollToPending();
        } else {
            resetAdapter(result,null);
        }
    }

    public final void scheduleOverlayUpdate() {
        // The 10 ms delay lets a layout pass run first, so the header holder has measured bounds.
        new Handler().postDelayed(this::updateOverlayPosition,10);
    }

    private void updateOverlayPosition(){
        int headerBottom = 0;
        AssetViewHolder assetDetailsHeader = (AssetViewHolder)recyclerView.findViewHolderForAdapterPosition(0);
        if (assetDetailsHeader != null) {
            // Height minus bottom equals how far the header has scrolled above the top. A 600 px
            // header with its bottom at 450 gives 150, and an unscrolled header gives 0.
            headerBottom = assetDetailsHeader.itemView.getHeight() - assetDetailsHeader.itemView.getBottom();
            // The tracker's offset is synced to the real position, so later dy deltas continue
            // from it.
            scrollListener.headerItem = assetDetailsHeader;
            scrollListener.scrollOffset = headerBottom;
            scrollListener.applyScroll(headerBottom);
        }
    }

    /**
     * Returns true and shows the cached series for the current tab; returns false when the tab is
     * not cached or its entry is null.
     */
    public final boolean showCachedSeries() {
        ItemCollection cachedCollection = seriesByIndex.get(selectedIndex);
        if (cachedCollection == null) {
            return false;
        }

        updateSeriesContent(cachedCollection, null, true);
        return true;
    }

    public final void updateSeriesContent(ItemCollection newSeries, AppError error, boolean cached) {
        adapter.load(newSeries, error, selectedIndex);
        if (cached) {
            // When the user was scrolled past the leading rows, the adapter is rebuilt. For
            // example, with 2 leading rows a saved position of 5 resets the adapter, while 0 only
            // inserts the series rows after the leading rows.
            if (savedScrollPosition >= adapter.getLeadingCount()) {
                resetAdapter(newSeries, error);
                return;
            }
            adapter.notifyItemRangeInserted(adapter.getLeadingCount(),newSeries.getItems().size());
        } else {
            // Fresh network content, or an error, refreshes every row.
            adapter.notifyDataSetChanged();
        }
        scheduleOverlayUpdate();
    }

    /**
     * Selects the tab of the anchored series, unless a tab is already selected.
     * Defaults to the first series when no match is found.
     */
    public final void preselectSeries(Series series) {
        if (selectedIndex > -1){
            Log.v(TAG, "Not overriding user-selected series index");
            return;
        }

        String anchorSeasonGuid = null;
        if (series.getAnchoredSeries() != null) {
            anchorSeasonGuid = series.getAnchoredSeries().getId();
        }

        if (anchorSeasonGuid != null) {
            // The anchored series ID is compared with each series ID, and the first match becomes
            // the tab.
            for (int i = 0; i < series.getSeries().size(); i++) {
                if (anchorSeasonGuid.equals(series.getSeries().get(i).getId())) {
                    selectedIndex = i;
                    Log.v(TAG, "Pre-selecting series index " + selectedIndex);
                    return;
                }
            }
        }

        Log.v(TAG, "Could't find a series to pre-select. Defaulting to 0");
        selectedIndex = 0;
    }

    @Override
    public void onError(AppError error) {
        // When related items fail to load, the related section is cleared.
        if (adapter == null) return;

        loadTask = null;
        adapter.setRelated(null);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(DiscoveryFeedItem[] results) {
        if (adapter == null) return;

        adapter.setRelated(Arrays.asList(results));
        adapter.notifyDataSetChanged();
    }

    public final void scheduleScrollToPending() {
        // The scroll is posted so that it runs after the current layout pass.
        if (recyclerView.getAdapter() == null) return;

        recyclerView.post(this::scrollToPendingPosition);
    }

    private void scrollToPendingPosition() {
        int itemCount = recyclerView.getAdapter().getItemCount();
        // The pending position is applied only once the list has at least that many items, and it
        // is consumed after one use. For example, 12 pending against 10 items waits for a later
        // bind.
        if (itemCount >= pendingScrollPosition && pendingScrollPosition != -1) {
            recyclerView.scrollToPosition(pendingScrollPosition);
            pendingScrollPosition = -1;
        }
    }

    public final void dismissErrorDialog() {
        if (getActivity() == null || getActivity().isFinishing()) {
            Log.d(TAG, "Not dismissing dialog as activity is finishing");
            return;
        }
        // Only a DialogFragment found under the "fragment_error" tag is dismissed.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("fragment_error");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment)fragment).dismiss();
        }
    }

    @Override
    public void onCastAvailabilityChanged(ChromecastManager.CastAvailability state) {
        if (headerBar!=null){
            headerBar.refreshCastMenu();
        }
    }

    /**
     * Called from the network monitor.
     * @param status
     */
    @Override
    public void onNotify(String status) {
           // Network changes refresh the cast menu in the same way cast availability changes do.
           if (headerBar!=null){
               headerBar.refreshCastMenu();
           }
    }

    public final void applyProductUpdate(String productId, AnchorData anchorData) {
        // The anchor data is stored under the asset ID before the product check, so it is cached
        // even when it belongs to another product.
        AnchorCache.putAnchorData(asset.getId(), anchorData);
        // With a null product the ID check is skipped. The call then reaches applyBrandUpdate,
        // where indexOfSeries returns -1 and nothing else happens.
        if (product != null && !product.getId().equals(productId)) {
            Log.w(TAG, "Not same product Id.");
            return;
        }
        if (product instanceof VodPlayableItem) { //program
            product.setCallToAction(anchorData.getCallToAction());
            if (anchorData.getEpisodeItem() != null) {
                VodPlayableItem updatedAsset = (VodPlayableItem)product;
                updatedAsset.setStrapline(anchorData.getEpisodeItem().getSeriesId());
                // Runtime is converted from seconds to milliseconds; for example, 2700 s becomes
                // 2,700,000 ms.
                updatedAsset.setDurationMillis(anchorData.getEpisodeItem().getRuntimeSec() * 1000);
                updatedAsset.setAvailability(anchorData.getEpisodeItem().getAvailability());
            }
            // A programme shows its playable data in row 0, so only that row is refreshed.
            adapter.notifyItemChanged(0);
        } else if (product instanceof CollectionItem) {
            applyCollectionUpdate(anchorData);
        }
        else {
            applyBrandUpdate(anchorData);
        }
    }

    /**
     * Finds the series named by the anchor's season GUID. When that series is cached, the matching
     * episode is replaced by the updated one, carrying over the old index, tracking and rail
     * fields, and the series' anchor episode and description are updated. A visible series is
     * reloaded; for any other series the screen switches to its tab.
     */
    public final void applyBrandUpdate(AnchorData anchorData) {
        int index = indexOfSeries(anchorData.getSeasonGuid());
        if (index == -1) {
            return;
        }
        ItemCollection series = seriesByIndex.get(index);
        // The patch applies only when the cached series is the one the anchor names.
        if (series != null && series.getId().equals(anchorData.getSeasonGuid())) {
            List<ItemCollection.MediaItem> seriesItems = series.getItems();
            for (int i = 0; i < seriesItems.size(); i++) {
                ItemCollection.MediaItem seriesItem = seriesItems.get(i);
                if (seriesItem.getId().equals(anchorData.getGuid())) {
                    ItemCollection.MediaItem updated = anchorData.getEpisodeItem();
                    updated.setExtras(ContentType.BRAND);
                    ItemCollection.AnchorItem anchorItem = series.getAnchorItem();
                    if (anchorItem.getAnchorEpisode() != null) {
                        anchorItem.getAnchorEpisode().setEpisodeGuid(updated.getId());
                        anchorItem.getAnchorEpisode().setTimeRemaining(updated.getSeriesId());
                        anchorItem.setDescription(updated.getDescription());
                    } else {
                        anchorItem.setAnchorEpisode(new ItemCollection.EpisodeInfo(updated.getId(), updated.getSeriesId()));
                        anchorItem.setDescription(updated.getDescription());
                    }
                    series.setAnchorItem(anchorItem);
                    updated.setIndex(seriesItem.getIndex());
                    updated.setExtras(ContentType.BRAND);
                    updated.setTrackingData(seriesItem.getTrackingData());
                    updated.setRailTitle(seriesItem.getRailTitle());
                    updated.setRailId(seriesItem.getRailId());
                    // Removing and adding at the same index keeps the order of the list.
                    seriesItems.remove(i);
                    seriesItems.add(i, updated);
                    break;
                }
            }

            if (adapter != null && index == selectedIndex) {
                adapter.load(seriesByIndex.get(index), null, index);
                adapter.notifyDataSetChanged();
                return;
            }
        }
        // Reached when the series is not cached or is not on screen. The screen moves to that
        // series and the tab strip is synced; an uncached series that is already selected is left
        // alone.
        if (index != selectedIndex) {
            selectSeries(index);
            scrollListener.setSelectedTab(index);
        }
    }

    /**
     * Null anchor data is ignored. Otherwise the matching item in the collection is swapped for
     * the updated one, carrying over its index, tracking and rail fields, and it becomes the
     * anchored item. The whole collection is then reloaded into the adapter.
     */
    public final void applyCollectionUpdate(AnchorData anchorData) {
        if (anchorData != null) {
            int i;
            List<ItemCollection.MediaItem> seriesItems;
            ItemCollection.MediaItem seriesItem;
            ItemCollection.MediaItem updated = anchorData.getEpisodeItem();
            seriesItems = ((CollectionItem) product).getItems();
            for (i = 0; i < seriesItems.size(); i++) {
                seriesItem = seriesItems.get(i);
                if (seriesItem.getId().equals(anchorData.getGuid())) {
                    updated.setIndex(seriesItem.getIndex());
                    updated.setExtras(ContentType.COLLECTION);
                    updated.setTrackingData(seriesItem.getTrackingData());
                    updated.setRailTitle(seriesItem.getRailTitle());
                    updated.setRailId(seriesItem.getRailId());
                    seriesItems.remove(i);
                    seriesItems.add(i, updated);
                    ((CollectionItem) product).setAnchoredItem(updated);
                    break;
                }
            }

            if (adapter != null) {
                adapter.load((CollectionItem) product, null, selectedIndex);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns -1 when there is no product or no series ID matches. Otherwise the product is read
     * as a Series.
     */
    public final int indexOfSeries(String guid) {
        if (product == null) {
            return -1;
        }
        List<Series.SeriesItem> series = ((Series)product).getSeries();
        for (int i = 0; i < series.size(); i++) {
            if (guid.equals(series.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    // Event text header listener
    private void onSeriesTitleClick(View v) {
        showSeriesSwitcher();
    }

    public final void showSeriesSwitcher() {
        // The switcher opens only once the header content is visible (alpha above 0), meaning the
        // list has been scrolled.
        if (seriesSwitcher == null || headerBar.getHeaderAlpha() <= 0) {
            return;
        }
        seriesSwitcher.setSeries(((Series)product).getSeries(), selectedIndex, this::onSeriesSelected);
        seriesSwitcher.setVisibility(View.VISIBLE);
    }

    private void onSeriesSelected(int index) {
        seriesSwitcher.setVisibility(View.GONE);
        // Choosing the series already shown only closes the switcher.
        if (selectedIndex != index) {
            scrollListener.setSelectedTab(index);
            selectSeries(index);
            headerBar.setTitle(getSeriesTitle(index));
        }
    }

    /**
     * Like onTabSelected, but it also hides the header content and records the first visible
     * position for updateSeriesContent. Only brands fetch an uncached series here.
     */
    public void selectSeries(int index) {
        if (getActivity() == null || getActivity().isFinishing()) {
            Log.d(TAG, "Not loading tab content as activity is finishing");
            return;
        }
        headerBar.setContentAlpha(0);
        if(selectedIndex != index) {
            headerBar.setTitle(getSeriesTitle(index));
        }
        selectedIndex= index;
        // Read before the adapter shows its loading state, so it reflects where the user was in
        // the previous series.
        savedScrollPosition = ((GridLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        scrollListener.headerItem = null;
        adapter.showLoadingState();
        cancelLoadTask();
        if (showCachedSeries()) return;
        if (asset.getParentType() == ContentType.BRAND) {
            loadSeries(((Series) product).getSeries().get(selectedIndex));
        }
    }

    public final void updateHeader() {
        String title = product.getTitle();
        View.OnClickListener event = null;
        // For brands the header shows the selected series title, and the arrow click opens the
        // switcher only when there is more than one series.
        if (product != null && product.getParentType() == ContentType.BRAND){
            title = getSeriesTitle(selectedIndex);
            if (((Series) product).getSeries().size() > 1 ){
                event = this::onSeriesTitleClick;
            }
        }
        headerBar.setTitleWithArrow(title,event);
        headerBar.setContentAlpha(0);
    }
}
