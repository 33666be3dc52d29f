/*
 * Shows a list of ContentNode rows in a RecyclerView, with each row's layout chosen from its
 * CarouselConfig. Rows that need remote data start a pooled feed task when they are bound. Results
 * are stored by position in feeds (discovery pages) or channelFeeds (channel arrays), and failures
 * in failedPositions. Each callback calls notifyItemChanged so the row binds again with the new
 * data. A debounced check on handler waits until pendingFeeds is empty, counts the non-empty rows
 * and reports to PostProcessListener whether anything is visible, along with the chosen error. All
 * state is keyed by adapter position, so it is only correct while items keeps its order.
 */
package app.menu;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.BaseTVActivity;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.BTDraweeView;
import com.bt.tve.otg.widgets.MyTvCard;

import app.analytics.AnalyticsEvent;
import app.build.NetworkMonitor;
import app.build.PreferenceStore;
import app.content.AppBannerItem;
import app.content.CarouselConfig;
import app.content.TVChannel;
import app.content.ConfigCard;
import app.content.ContentNode;
import app.content.ContentPage;
import app.content.DiscoveryFeedItem;
import app.content.RecordingsGroup;
import app.content.ShortcutTile;
import app.content.Shelf;
import app.content.SizedAsset;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.mytv.MyTvItem;
import app.mytv.MyTvItemType;
import app.mytv.RecordingsTabsFragment;
import app.mytv.TabsFeatureFragment;
import app.overlay.PackshotClickTarget;
import app.player.overlay.AppBannerViewHolder;
import app.player.overlay.CarouselHeaderViewHolder;
import app.player.overlay.CarouselHolder;
import app.player.overlay.CarouselViewHolder;
import app.player.overlay.HorizontalListHolder;
import app.player.overlay.JonSnowHolder;
import app.player.overlay.PackshotFactory;
import app.tasks.FeedChannelsTask;
import app.tasks.FeedLoadTask;
import app.tasks.PooledTask;
import app.tasks.RemoveFromContinueWatchingTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements ResultCodeListener so a carousel can make onResultCode drop its cached page and fetch
 * it again.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> implements RemoveFromContinueWatchingTask.ResultCodeListener {
    public static final String TAG = "s";
    public final BaseTVActivity activity;
    /**
     * Set by cancelPendingFeeds and cleared by resetAdapter. It is only read through isCancelled.
     */
    public boolean cancelled;
    public final List<ContentNode> items;
    /**
     * Handler() with no arguments binds to the looper of the thread that builds the adapter. This
     * handler only carries the delayed post-process check, and postErrorCheck and both request
     * methods wipe every message on it.
     */
    public final Handler handler = new Handler();
    /**
     * One shared Runnable instance, so each re-post after a wipe schedules the same check.
     */
    public final Runnable errorCheckRunnable = () -> checkPostProcess();
    /**
     * Kept apart from handler so that removeCallbacksAndMessages(null) in the error-check debounce
     * never cancels scheduled feed refreshes.
     */
    public final Handler refreshHandler = new Handler();
    /**
     * Region saved when channel feeds were last stored. It stays null until the first channel feed
     * arrives, and regionChanged reports false while it is null.
     */
    public String region;
    public final PostProcessListener postProcessListener;
    /**
     * Discovery pages keyed by adapter position. A missing key means the row has not loaded or its
     * page was dropped for refresh.
     */
    public final SparseArray<ContentPage> feeds = new SparseArray<>();
    public final SparseArray<TVChannel[]> channelFeeds = new SparseArray<>();
    /**
     * Positions whose last load failed. A set flag stops the request methods from retrying until
     * invalidateFeeds, clearHero or resetAdapter clears it.
     */
    public final SparseBooleanArray failedPositions = new SparseBooleanArray();
    /**
     * An entry means a request is in flight for that position. It blocks duplicate requests and
     * makes checkPostProcess wait.
     */
    public final SparseArray<PooledTask> pendingFeeds = new SparseArray<>();
    /**
     * The single error passed to the listener. updateHero decides which error wins.
     */
    public AppError heroItem = null;
    /**
     * Captured from the parent of the first created holder.
     */
    public RecyclerView recyclerView;
    public final String sourceId;

    public interface PostProcessListener {
        void onPostProcessed(MenuAdapter menuAdapter, boolean hasVisibleRows, AppError appError);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public CarouselViewHolder content;
        public final int layoutId;
        public PackshotClickTarget tileView;

        /**
         * The view type is a layout resource id and picks the helper for the inflated view.
         * mytv_tile holders get tileView and leave content null. empty_layout and mytv_row get
         * neither, so code reading content must allow for null.
         */
        public MenuViewHolder(View viewinflate, int viewType) {
            super(viewinflate);
            this.layoutId = viewType;
            switch (viewType) {
                case R.layout.carousel_app_banner:
                    this.content = new AppBannerViewHolder(viewinflate);
                    return;
                case R.layout.carousel_container:
                    this.content = new CarouselHeaderViewHolder(viewinflate);
                    return;
                case R.layout.jon_snow:
                    this.content = new JonSnowHolder(viewinflate);
                    return;
                case R.layout.mytv_tile:
                    this.tileView = PackshotFactory.createPackshot(viewinflate, viewType);
                    return;
                case R.layout.roundmenu_container:
                case R.layout.tilemenu_container:
                    this.content = new HorizontalListHolder(viewinflate);
                    return;
                case R.layout.tvchannel_carousel:
                    this.content = new CarouselHolder(viewinflate);
                    return;
                default:
                    return;
            }
        }

        public CarouselViewHolder getContent() {
            return this.content;
        }
    }

    /**
     * onCreateViewHolder creates this subclass only for mytv_row, which is what the cast in
     * onBindViewHolder relies on.
     */
    public static class SettingsRowViewHolder extends MenuViewHolder {
        public View arrowView;
        public TextView labelView;
        public TextView usernameView;

        public SettingsRowViewHolder(View viewinflate, int viewType) {
            super(viewinflate, viewType);
            this.labelView = (TextView) viewinflate.findViewById(R.id.item_label);
            this.arrowView = viewinflate.findViewById(R.id.item_arrow);
            this.usernameView = (TextView) viewinflate.findViewById(R.id.item_username_label);
        }

        /**
         * LOGIN rows switch their label between logout and login by session state, show the
         * username line only when logged in, and hide the arrow as INVISIBLE so the layout keeps
         * its space. All other rows show their title and a visible arrow.
         */
        @SuppressLint({"SetTextI18n"})
        public void bindLoginRow(MyTvItem myTvRow) {
            this.labelView.setText(myTvRow.getTitle());
            if (myTvRow.getType().equals(MyTvItemType.LOGIN)) {
                LoginRepository loginRepository = LoginRepository.INSTANCE;
                if (loginRepository.isLoggedIn()) {
                    this.labelView.setText(R.string.nav_menu_logout);
                    // A null session or an empty username falls back to the plain logged-in text
                    // instead of the formatted one.
                    String username = loginRepository.getCurrentSession() == null ? null : loginRepository.getCurrentSession().getUsername();
                    if (TextUtils.isEmpty(username)) {
                        this.usernameView.setText(R.string.logged_in);
                    } else {
                        TextView textView = this.usernameView;
                        textView.setText(textView.getContext().getString(R.string.logged_in_as, username));
                    }
                    // Android visibility values used here: 0 is VISIBLE, 8 is GONE, 4 is
                    // INVISIBLE.
                    this.usernameView.setVisibility(0);
                } else {
                    this.labelView.setText(R.string.nav_menu_login);
                    this.usernameView.setVisibility(8);
                }
                this.arrowView.setVisibility(4);
                return;
            }
            this.arrowView.setVisibility(0);
        }
    }

    /**
     * Keeps the list reference it is given. Changes the caller makes to that list change the rows
     * and need a notify call.
     */
    public MenuAdapter(BaseTVActivity baseTVActivity, PostProcessListener postProcessListener, List<ContentNode> items, String sourceId) {
        this.activity = baseTVActivity;
        this.postProcessListener = postProcessListener;
        this.items = items;
        this.sourceId = sourceId;
    }

    /**
     * Returns the entries that bindJonSnow uses. An empty list means the whole block was hidden.
     * When the first-by-guid item is missing, the hero is hidden but every entry is still returned
     * for the carousel. Otherwise the first entry fills the hero: its rating image only when the
     * config card has no image URL, and its title, cached on the card, only when the card has
     * none.
     */
    public final List<DiscoveryFeedItem> bindJonSnowItems(JonSnowHolder jonSnowHolder, ConfigCard configCard, ContentPage contentPage, int position) {
        if (contentPage.getEntries() == null || contentPage.getEntries().length == 0) {
            Log.v(TAG, "Hiding entire Jon Snow at position " + position);
            jonSnowHolder.setContentVisible(false);
            return new ArrayList();
        }
        jonSnowHolder.setContentVisible(true);
        // Copied into an ArrayList so the caller gets a list it can slice with subList.
        ArrayList entries = new ArrayList(contentPage.getEntries().length);
        entries.addAll(Arrays.asList(contentPage.getEntries()));
        if (contentPage.isFirstByGuidMissing()) {
            Log.v(TAG, "Hiding Jon Snow hero at position " + position + " as FirstByGuidItemMissing but returning " + entries.size() + " carousel items");
            jonSnowHolder.hideAll();
            return entries;
        }
        if (!configCard.getConfigImage().hasUrl()) {
            jonSnowHolder.bindImage(((DiscoveryFeedItem) entries.get(0)).getRating());
        }
        if (TextUtils.isEmpty(configCard.getTitle())) {
            configCard.setCachedTitle(((DiscoveryFeedItem) entries.get(0)).getTitle());
            jonSnowHolder.setTitle(configCard.getCachedTitle());
        }
        jonSnowHolder.bindItem((DiscoveryFeedItem) entries.get(0), configCard.getContext());
        jonSnowHolder.bindCarousel(configCard, entries, this.sourceId);
        Log.v(TAG, "Showing Jon Snow hero at position " + position);
        return entries;
    }

    /**
     * Returns quietly while the page is still loading. The feed callback calls notifyItemChanged
     * and the row comes back here with data.
     */
    public final void bindJonSnow(JonSnowHolder jonSnowHolder, ConfigCard configCard, int position) {
        ContentPage contentPage = this.feeds.get(position);
        if (contentPage == null) {
            Log.v(TAG, "Awaiting Jon Snow data at position " + position);
            return;
        }
        List<DiscoveryFeedItem> entries = bindJonSnowItems(jonSnowHolder, configCard, contentPage, position);
        if (entries.size() == 0) {
            return;
        }
        // The carousel is shown when the hero is missing or there is more than one entry. For
        // example, 5 entries with a hero give the carousel entries 1 to 4 (four items). 5 entries
        // without a hero give all five.
        if (entries.size() != 1 || contentPage.isFirstByGuidMissing()) {
            if (TVEApplication.getInstance().isPhone()) {
                // The name is made visible again because a recycled holder may have been hidden by
                // the single-entry path below.
                jonSnowHolder.getNameView().setVisibility(0);
            }
            Log.v(TAG, "Showing Jon Snow carousel at position " + position);
            boolean hasViewAll = hasViewAll(configCard, contentPage);
            jonSnowHolder.setActionsEnabled(hasViewAll, view -> onHeroViewAllClick(configCard, view));
            jonSnowHolder.showItems(new CarouselAdapter(configCard, entries.subList(contentPage.isFirstByGuidMissing() ? 0 : 1, entries.size()), this.sourceId, hasViewAll));
            return;
        }
        // Exactly one entry with a hero present: the hero alone is enough, and on supported phones
        // the carousel title and actions are removed as well.
        if (TVEApplication.getInstance().isPhone() && DeviceFlags.isSupported()) {
            Log.v(TAG, "Hiding Jon Snow carousel title at position " + position);
            jonSnowHolder.getNameView().setVisibility(8);
            jonSnowHolder.setActionsEnabled(false, null);
        }
        Log.v(TAG, "Hiding Jon Snow carousel at position " + position);
        jonSnowHolder.hideCarousel();
    }

    /**
     * Binds only when a page is stored. The view-all header is enabled only if the shelf defines a
     * view-all and the page reports a next page, and the CarouselAdapter also receives this
     * adapter and the row position.
     */
    public final void bindCarousel(CarouselHeaderViewHolder carouselHeaderViewHolder, final SizedAsset sizedAsset, int position) {
        ContentPage contentPage = this.feeds.get(position);
        if (contentPage == null) {
            Log.v(TAG, "Awaiting Carousel data at position " + position);
            return;
        }
        if (contentPage.getEntries().length == 0) {
            carouselHeaderViewHolder.setContentVisible(false);
            return;
        }
        carouselHeaderViewHolder.setWallpaper(contentPage.getWallpaperImage());
        List entries = Arrays.asList(contentPage.getEntries());
        Log.v(TAG, "Position " + position + " has " + entries.size() + " of max " + sizedAsset.getColumnCount() + " items");
        boolean hasViewAll = hasViewAll(sizedAsset, contentPage);
        if (!hasViewAll) {
            carouselHeaderViewHolder.hideChevron();
            // The listener is cleared explicitly so a recycled header cannot keep the click target
            // of an earlier row.
            carouselHeaderViewHolder.getHeader().setOnClickListener(null);
        } else {
            carouselHeaderViewHolder.showViewAll();
            carouselHeaderViewHolder.getHeader().setOnClickListener(view -> onCarouselViewAllClick(sizedAsset, view));
        }
        carouselHeaderViewHolder.setContentVisible(true);
        carouselHeaderViewHolder.showItems(new CarouselAdapter(sizedAsset, entries, this.sourceId, hasViewAll, this, position));
    }

    public final void bindChannelCarousel(CarouselHolder carouselHolder, SizedAsset sizedAsset, int position) {
        // The loading state shown by onBindViewHolder before the request is removed first,
        // whatever the result.
        carouselHolder.hideLoading();
        TVChannel[] channelFeeds = getChannelFeeds(position);
        if (channelFeeds == null) {
            Log.v(TAG, "Awaiting TV TVChannel Carousel data at position " + position);
            return;
        }
        if (channelFeeds.length == 0) {
            carouselHolder.setContentVisible(false);
            return;
        }
        List channels = Arrays.asList(channelFeeds);
        carouselHolder.setContentVisible(true);
        carouselHolder.showItems(new CarouselAdapter(sizedAsset, channels, this.sourceId));
    }

    // Once no feed requests are pending, counts the visible rows and reports the outcome to the listener.
    public final void checkPostProcess() {
        // Polls once a second until every in-flight request has reported back.
        if (this.pendingFeeds.size() != 0) {
            Log.d(TAG, String.format(Locale.UK, "There are pending feeds: %d", Integer.valueOf(this.pendingFeeds.size())));
            this.handler.postDelayed(this.errorCheckRunnable, 1000L);
            return;
        }
        // Starts from the number of loaded rows of both kinds and then takes away the empty ones.
        int size = this.feeds.size() + this.channelFeeds.size();
        int emptyCount = 0;
        for (int i = 0; i < this.feeds.size(); i++) {
            int position = this.feeds.keyAt(i);
            CarouselConfig carouselConfig = CarouselConfig.fromObject(this.items.get(position));
            Log.d(TAG, String.format(Locale.getDefault(), "Processing type %s at index %d:: ", carouselConfig, Integer.valueOf(position)));
            // Grid menu rows never count as empty, because their tiles render without feed
            // entries.
            if (carouselConfig != CarouselConfig.GRIDMENUCAROUSEL && (this.feeds.get(position) == null || this.feeds.get(position).getEntries() == null || this.feeds.get(position).getEntries().length == 0)) {
                emptyCount++;
            }
        }
        for (int i = 0; i < this.channelFeeds.size(); i++) {
            // Stored channel arrays are never null, because onChannels stores only non-null
            // results. An empty array counts as empty.
            if (getChannelFeeds(this.channelFeeds.keyAt(i)).length == 0) {
                emptyCount++;
            }
        }
        // Example: 3 feeds with 1 empty and 1 non-empty channel feed give emptyCount 1, so size is
        // 4 minus 1, which is 3, and rows are visible. With 2 feeds both empty and no channels,
        // size is countMenuItems plus 2 minus 2, so only menu rows can keep the screen visible.
        // With no feeds and a stored error, size is forced to 0.
        if (this.feeds.size() == 0 && this.heroItem != null) {
            size = 0;
        } else if (this.feeds.size() > 0 && emptyCount < this.feeds.size()) {
            Log.d(TAG, "Feeds loaded but some are empty");
            size -= emptyCount;
        } else if (this.feeds.size() == emptyCount) {
            Log.d(TAG, "Feeds loaded but all are empty");
            size = (countMenuItems() + size) - emptyCount;
        }
        // The six-value message is formatted only when logging is on.
        if (Log.enabled()) {
            Object[] objArr = new Object[6];
            objArr[0] = Integer.valueOf(this.feeds.size());
            objArr[1] = Integer.valueOf(this.channelFeeds.size());
            objArr[2] = Integer.valueOf(emptyCount);
            objArr[3] = Integer.valueOf(countMenuItems());
            objArr[4] = Integer.valueOf(size);
            AppError appError = this.heroItem;
            objArr[5] = appError == null ? "none" : appError.getDisplayMessage();
            Log.d(TAG, String.format(Locale.UK, "Finished post process found:\tfeeds(%d)--channels(%d)--empty(%d)--tileMenus(%d)--total visible(%d)\nReported errors:%s", objArr));
        }
        // hasVisibleRows is size greater than zero. heroItem may be null when nothing failed.
        this.postProcessListener.onPostProcessed(this, size > 0, this.heroItem);
    }

    public final TVChannel[] getChannelFeeds(int position) {
        return this.channelFeeds.get(position);
    }

    /**
     * Counts tile and round menu rows in items, whatever their load state, since they bind
     * straight from their node with no feed.
     */
    public final int countMenuItems() {
        int count = 0;
        for (int i = 0; i < this.items.size(); i++) {
            if (CarouselConfig.fromObject(this.items.get(i)) == CarouselConfig.TILEMENU || CarouselConfig.fromObject(this.items.get(i)) == CarouselConfig.ROUNDMENU) {
                count++;
            }
        }
        return count;
    }

    /**
     * The first error is kept. It is replaced only by a network-related error when the kept one is
     * not network-related, so network errors win. Each call restarts the one-second check.
     */
    public final void updateHero(AppError appError) {
        if (this.heroItem == null) {
            this.heroItem = appError;
        } else if (appError != null && appError.isNetworkRelated() && !this.heroItem.isNetworkRelated()) {
            this.heroItem = appError;
        }
        postErrorCheck();
    }

    /**
     * Reads TV_REGION with the default_region resource as fallback and compares it with the region
     * saved by storeChannelFeeds.
     */
    public final boolean regionChanged() {
        String currentRegion = PreferenceStore.getInstance().getString("TV_REGION", TVEApplication.getInstance().getString(R.string.default_region));
        String storedRegion = this.region;
        if (storedRegion == null || storedRegion.equals(currentRegion)) {
            return false;
        }
        Log.d(TAG, "TV Region has changed");
        return true;
    }

    public final boolean hasViewAll(Shelf shelf, ContentPage contentPage) {
        return shelf.getViewAll() != null && contentPage.hasNextPage();
    }

    /**
     * Failure flags are cleared so failed rows retry when bound again. Transient pages are dropped
     * so they are fetched fresh. The loop runs backwards because removing a key shifts the indexes
     * of later entries. Channel feeds are kept unless the region changed. notifyDataSetChanged
     * then binds every row again, which requests whatever is missing.
     */
    public void invalidateFeeds() {
        this.failedPositions.clear();
        for (int i = this.feeds.size() - 1; i >= 0; i--) {
            int position = this.feeds.keyAt(i);
            ContentPage contentPage = this.feeds.get(position);
            if (contentPage != null && contentPage.isTransient()) {
                this.feeds.remove(position);
            }
        }
        if (regionChanged()) {
            this.channelFeeds.clear();
        }
        notifyDataSetChanged();
    }

    public final void markFeedFailed(int position, AppError appError) {
        // The view type is read before the failure flag is set, because the flag can change the
        // type to empty_layout. Tile failures are flagged but never become the reported error.
        int itemViewType = getItemViewType(position);
        this.failedPositions.put(position, true);
        if (itemViewType != R.layout.mytv_tile) {
            updateHero(appError);
        }
    }

    /**
     * Debounce: any earlier check is removed, so the post-process runs one second after the last
     * feed callback.
     */
    public final void postErrorCheck() {
        Log.d(TAG, "delaying error handler");
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this.errorCheckRunnable, 1000L);
    }

    /**
     * Does nothing if channels are stored, a request is in flight, or the position is flagged
     * failed.
     */
    public final void requestChannelFeed(int position) {
        Shelf shelf = (Shelf) this.items.get(position);
        if (getChannelFeeds(position) != null) {
            return;
        }
        if (this.pendingFeeds.get(position) != null) {
            return;
        }
        if (this.failedPositions.get(position)) {
            return;
        }
        Log.v(TAG, "Requesting ChannelFeed for " + shelf.getContext() + " at position " + position);
        // The task is put in pendingFeeds before execute, so checkPostProcess sees it as pending
        // and the callback's remove finds an entry.
        this.pendingFeeds.put(position, new FeedChannelsTask(shelf.getDataText(), shelf.getColumnCount(), new ChannelFeedListener(position)));
        this.pendingFeeds.get(position).execute(PooledTask.ExecutorType.FEED);
        // Stops the post-process check while a request is outstanding. The callback schedules it
        // again through postErrorCheck or updateHero.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void requestDiscoveryFeed(int position) {
        Shelf shelf = (Shelf) this.items.get(position);
        ContentPage contentPage = this.feeds.get(position);
        // A stored page is reused until isRefreshDue. An expired page is removed so the request
        // below can go ahead.
        if (contentPage != null) {
            if (!contentPage.isRefreshDue()) {
                return;
            }
            Log.d(TAG, String.format("Feed at position %s has expired", Integer.valueOf(position)));
            this.feeds.remove(position);
        }
        if (this.pendingFeeds.get(position) != null) {
            return;
        }
        if (this.failedPositions.get(position)) {
            return;
        }
        // A shelf with zero or a negative column count asks for 2 items.
        int columnCount = shelf.getColumnCount() > 0 ? shelf.getColumnCount() : 2;
        Log.v(TAG, "Requesting DiscoveryFeed for " + shelf.getContext() + " at position " + position + " for " + columnCount + " items");
        this.pendingFeeds.put(position, new FeedLoadTask(shelf.getDataText(), shelf.getContext(), 1, columnCount, 0, true, null, new DiscoveryFeedListener(position)));
        this.pendingFeeds.get(position).execute(PooledTask.ExecutorType.FEED);
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Saves the current region with the channels so regionChanged can later spot a region switch.
     */
    public final void storeChannelFeeds(int position, TVChannel[] channels) {
        this.region = PreferenceStore.getInstance().getString("TV_REGION", TVEApplication.getInstance().getString(R.string.default_region));
        this.channelFeeds.put(position, channels);
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Removing the page first lets requestDiscoveryFeed fetch a fresh one. The row is only bound
     * again when that request reports back.
     */
    @Override
    public void onResultCode(int position) {
        this.feeds.remove(position);
        requestDiscoveryFeed(position);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int position) {
        ContentNode contentNode = this.items.get(position);
        CarouselViewHolder carouselViewHolder = menuViewHolder.content;
        if (carouselViewHolder != null) {
            // Holders are recycled, so wallpaper from an earlier row is cleared before binding.
            carouselViewHolder.clearWallpaper();
        }
        switch (menuViewHolder.layoutId) {
            case R.layout.jon_snow:
                // The request returns at once if a current page is stored. The static card fields
                // are bound first so the block shows while bindJonSnow waits for data.
                requestDiscoveryFeed(position);
                JonSnowHolder jonSnowHolder = (JonSnowHolder) menuViewHolder.content;
                ConfigCard configCard = (ConfigCard) contentNode;
                jonSnowHolder.bindImage(configCard.getConfigImage());
                jonSnowHolder.setName(configCard.getName());
                jonSnowHolder.setTitle(configCard.getCachedTitle());
                jonSnowHolder.setDescription(configCard.getDescription());
                bindJonSnow(jonSnowHolder, configCard, position);
                return;
            case R.layout.carousel_app_banner:
                AppBannerItem appBannerItem = (AppBannerItem) contentNode;
                AppBannerViewHolder appBannerViewHolder = (AppBannerViewHolder) menuViewHolder.content;
                // The callback captures this position, so an image failure flags this row. A
                // flagged banner then gets empty_layout from getItemViewType.
                appBannerViewHolder.setOnImageLoaded(appBannerItem, (imageView, success, errorMessage) -> onImageLoaded(appBannerItem, position, imageView, success, errorMessage));
                appBannerViewHolder.bind(appBannerItem);
                return;
            case R.layout.carousel_container:
                CarouselHeaderViewHolder carouselHeaderViewHolder = (CarouselHeaderViewHolder) menuViewHolder.content;
                carouselHeaderViewHolder.setName(contentNode.getName());
                carouselHeaderViewHolder.getHeader().setOnClickListener(null);
                // A failed carousel is not requested again. It only sets its packshot size and
                // stops its loading indicator.
                if (this.failedPositions.get(position)) {
                    SizedAsset sizedAsset = (SizedAsset) contentNode;
                    carouselHeaderViewHolder.setPackshotSize(sizedAsset.getSize());
                    carouselHeaderViewHolder.hideLoadingIndicator();
                    return;
                } else if (this.feeds.get(position) == null) {
                    requestDiscoveryFeed(position);
                    carouselHeaderViewHolder.setPackshotSize(((SizedAsset) contentNode).getSize());
                    return;
                } else {
                    bindCarousel(carouselHeaderViewHolder, (SizedAsset) contentNode, position);
                    return;
                }
            case R.layout.mytv_row:
                MyTvItem myTvRow = (MyTvItem) this.items.get(position);
                ((SettingsRowViewHolder) menuViewHolder).bindLoginRow(myTvRow);
                menuViewHolder.itemView.setOnClickListener(view -> onRowClick(myTvRow, view));
                return;
            case R.layout.mytv_tile:
                ShortcutTile shortcutTile = (ShortcutTile) this.items.get(position);
                MyTvCard myTvCard = (MyTvCard) menuViewHolder.tileView;
                myTvCard.setIconForType(shortcutTile);
                myTvCard.setTitle(shortcutTile.getName());
                // The click handler reads the holder's position at click time, not this bound
                // position.
                myTvCard.setOnPackshotClickListener(view -> onPackshotClick(menuViewHolder, view));
                return;
            case R.layout.roundmenu_container:
            case R.layout.tilemenu_container:
                ContentNode menuNode = this.items.get(position);
                HorizontalListHolder horizontalListHolder = (HorizontalListHolder) menuViewHolder.content;
                horizontalListHolder.setName(menuNode.getName());
                // Compound drawables are cleared so a recycled name view shows no leftover icons.
                horizontalListHolder.getNameView().setCompoundDrawables(null, null, null, null);
                // Menu rows build their contents from the node itself, so no feed is requested.
                horizontalListHolder.bindAdapter(menuNode, this.sourceId);
                return;
            case R.layout.tvchannel_carousel:
                CarouselHolder carouselHolder = (CarouselHolder) menuViewHolder.content;
                carouselHolder.setName(contentNode.getName());
                // While channels are missing, the loading state is shown until ChannelFeedListener
                // binds the row again.
                if (getChannelFeeds(position) == null) {
                    requestChannelFeed(position);
                    carouselHolder.showLoading();
                    return;
                } else {
                    bindChannelCarousel(carouselHolder, (SizedAsset) contentNode, position);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (this.recyclerView == null && (viewGroup instanceof RecyclerView)) {
            this.recyclerView = (RecyclerView) viewGroup;
        }
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        return viewType == R.layout.mytv_row ? new SettingsRowViewHolder(itemView, viewType) : new MenuViewHolder(itemView, viewType);
    }

    /**
     * Cancels every unfinished task with interruption and drops all loaded, failed and pending
     * state, along with scheduled refreshes. heroItem and the error-check handler are left as they
     * are, and nothing is notified.
     */
    public void resetAdapter() {
        Log.d(TAG, "Resetting MenuAdapter");
        this.cancelled = false;
        this.feeds.clear();
        this.channelFeeds.clear();
        this.failedPositions.clear();
        for (int i = 0; i < this.pendingFeeds.size(); i++) {
            PooledTask task = this.pendingFeeds.valueAt(i);
            if (!task.isFinished()) {
                task.cancel(true);
            }
        }
        this.pendingFeeds.clear();
        this.refreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets cancelled only when something was actually in flight. Loaded pages are kept, and
     * pendingFeeds is emptied so a later post-process check does not wait.
     */
    public void cancelPendingFeeds() {
        if (this.pendingFeeds.size() == 0) {
            return;
        }
        this.cancelled = true;
        int size = this.pendingFeeds.size();
        for (int i = 0; i < size; i++) {
            PooledTask task = this.pendingFeeds.valueAt(i);
            if (!task.isFinished()) {
                task.cancel(true);
            }
        }
        this.pendingFeeds.clear();
    }

    /**
     * Each failed row is unflagged and notified so it binds again and may request its feed.
     * keyAt(0) is read every time because delete shifts the remaining keys.
     */
    public void clearHero() {
        this.heroItem = null;
        while (this.failedPositions.size() != 0) {
            int position = this.failedPositions.keyAt(0);
            this.failedPositions.delete(position);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        CarouselConfig carouselConfig = CarouselConfig.fromObject(this.items.get(position));
        // Failed feeds are hidden, except carousels and grid menus which render their own failed state
        if (this.failedPositions.get(position) && !CarouselConfig.GRIDMENUCAROUSEL.equals(carouselConfig) && !CarouselConfig.CAROUSEL.equals(carouselConfig)) {
            Log.v(TAG, "Hiding failed feed at position " + position);
            return R.layout.empty_layout;
        }
        if (carouselConfig == null) {
            Log.e(MenuAdapter.class.getSimpleName(), "Unable to handle view type " + this.items.get(position));
            return R.layout.empty_layout;
        }
        switch (carouselConfig) {
            case APP_BANNER:
                return R.layout.carousel_app_banner;
            case CHANNELMENU:
                throw new UnsupportedOperationException("ChannelMenu not supported in MenuAdapter, refer ChannelFragment");
            case WATCH_LIVE_CAROUSEL:
                throw new UnsupportedOperationException("WATCH_LIVE_CAROUSEL not supported in MenuAdapter, refer ChannelFragment");
            case EPG_CAROUSEL:
                throw new UnsupportedOperationException("EPG_CAROUSEL not supported in MenuAdapter, refer ChannelFragment");
            case MENU:
                throw new UnsupportedOperationException("MENU not supported in MenuAdapter");
            case GRIDMENUCAROUSEL:
            case RECORDINGS_MENU:
            case DOWNLOADSMENU:
                return R.layout.mytv_tile;
            case JON_SNOW_CAROUSEL:
                return R.layout.jon_snow;
            case ROUNDMENU:
                return R.layout.roundmenu_container;
            case TILEMENU:
                return R.layout.tilemenu_container;
            case TEST_CAROUSEL:
                // When test-event debug is active, this case falls through to the CAROUSEL layout.
                if (!PreferenceStore.getInstance().isTestEventDebugActive()) {
                    return R.layout.empty_layout;
                }
            case CAROUSEL:
                return R.layout.carousel_container;
            case MYTV_SETTINGS:
                return R.layout.mytv_row;
            case TVCHANNEL_CAROUSEL:
                // Connectivity is checked at the time of the call, so a row created offline stays
                // empty until it is bound again.
                return NetworkMonitor.getInstance().isConnected() ? R.layout.tvchannel_carousel : R.layout.empty_layout;
            default:
                Log.e(MenuAdapter.class.getSimpleName(), "Unhandled type:" + this.items.get(position));
                return R.layout.empty_layout;
        }
    }

    /**
     * One listener per request. It captures the position so its result goes into the right slot.
     */
    public class DiscoveryFeedListener implements FeedLoadTask.FeedListener {
        public final int position;

        public DiscoveryFeedListener(int position) {
            this.position = position;
        }

        /**
         * Removing the page makes the rebind that follows request the feed again.
         */
        private void refreshPosition(int feedPosition) {
            Log.d(TAG, String.format("Triggered refresh at position %s", Integer.valueOf(feedPosition)));
            MenuAdapter.this.feeds.remove(feedPosition);
            MenuAdapter.this.notifyItemChanged(feedPosition);
        }

        /**
         * refreshMillis is an absolute wall-clock time, and past times are ignored. For example, a
         * refresh at now + 60000 posts with a 60000 ms delay on refreshHandler.
         */
        public final void scheduleRefresh(final int feedPosition, long refreshMillis) {
            long now = System.currentTimeMillis();
            if (refreshMillis <= now) {
                return;
            }
            Log.d(TAG, String.format("Scheduled refresh for position %s @ %s", Integer.valueOf(feedPosition), new Date(refreshMillis)));
            MenuAdapter.this.refreshHandler.postDelayed(() -> refreshPosition(feedPosition), refreshMillis - now);
        }

        @Override
        public void onError(AppError appError) {
            MenuAdapter.this.pendingFeeds.remove(this.position);
            Log.v(MenuAdapter.TAG, "Failed to get feed at position " + this.position);
            MenuAdapter.this.markFeedFailed(this.position, appError);
            MenuAdapter.this.notifyItemChanged(this.position);
        }

        @Override
        public void onSuccess(ContentPage contentPage) {
            MenuAdapter.this.pendingFeeds.remove(this.position);
            Log.v(MenuAdapter.TAG, String.format(Locale.UK, "Got feed at position %d, items %d", Integer.valueOf(this.position), Integer.valueOf(contentPage.getEntries().length)));
            // Stored before notifyItemChanged so the rebind finds the page. The check is debounced
            // last, after the row has updated.
            MenuAdapter.this.feeds.put(this.position, contentPage);
            scheduleRefresh(this.position, contentPage.getRefreshMillis());
            MenuAdapter.this.notifyItemChanged(this.position);
            MenuAdapter.this.postErrorCheck();
        }
    }

    /**
     * A null array means failure. An empty array is stored, which hides the row and counts as
     * empty in checkPostProcess.
     */
    public class ChannelFeedListener implements FeedChannelsTask.ChannelsCallback {
        public final int position;

        public ChannelFeedListener(int position) {
            this.position = position;
        }

        @Override
        public void onChannels(TVChannel[] channels, AppError appError) {
            MenuAdapter.this.pendingFeeds.remove(this.position);
            if (channels == null) {
                Log.v(MenuAdapter.TAG, "Failed to get channel feed at position " + this.position);
                MenuAdapter.this.markFeedFailed(this.position, appError);
            } else {
                Log.v(MenuAdapter.TAG, String.format(Locale.UK, "Got channel feed at position %d, size %d", Integer.valueOf(this.position), Integer.valueOf(channels.length)));
                MenuAdapter.this.storeChannelFeeds(this.position, channels);
                MenuAdapter.this.postErrorCheck();
            }
            // Binds again in both cases, so the row swaps its loading state for content or for the
            // failed layout.
            MenuAdapter.this.notifyItemChanged(this.position);
        }
    }

    /**
     * Stores the result both ways, so a successful load clears an earlier failure. The rebind then
     * turns a failed banner into empty_layout.
     */
    private void onImageLoaded(AppBannerItem appBannerItem, int position, BTDraweeView imageView, boolean success, String errorMessage) {
        if (!success) {
            appBannerItem.logFailure("Image failed to load (isPhone= " + TVEApplication.getInstance().isPhone() + "): " + appBannerItem.getImageUrl());
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, errorMessage);
        }
        this.failedPositions.put(position, !success);
        notifyItemChanged(position);
    }

    /**
     * Logs the view-all analytics event with the card's context before opening the full list.
     */
    public static void onHeroViewAllClick(ConfigCard configCard, View view) {
        AnalyticsEvents.trackContext(AnalyticsEvent.FEED_VIEWALL_HEADER, configCard.getContext());
        ViewAllFragment.open(configCard);
    }

    /**
     * Reads the adapter position at click time. RecordingsGroup tiles open the recordings tab at
     * that index, and every other tile opens a tab feature with its context and this adapter's
     * sourceId.
     */
    private void onPackshotClick(MenuViewHolder menuViewHolder, View view) {
        ContentNode contentNode = (ShortcutTile) this.items.get(menuViewHolder.getAdapterPosition());
        if (contentNode instanceof RecordingsGroup) {
            RecordingsTabsFragment.openTab(menuViewHolder.getAdapterPosition());
        } else {
            TabsFeatureFragment.openTabFeature(menuViewHolder.getAdapterPosition(), contentNode.getContext(), this.sourceId);
        }
    }

    /**
     * Same flow as the hero view-all, for standard carousel headers.
     */
    public static void onCarouselViewAllClick(SizedAsset sizedAsset, View view) {
        AnalyticsEvents.trackContext(AnalyticsEvent.FEED_VIEWALL_HEADER, sizedAsset.getContext());
        ViewAllFragment.open(sizedAsset);
    }

    /**
     * Hands the selected settings row to MenuFragment along with the hosting activity.
     */
    private void onRowClick(MyTvItem myTvRow, View view) {
        MenuFragment.onMenuItemSelected(this.activity, myTvRow);
    }
}
