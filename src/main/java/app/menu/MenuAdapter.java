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
 * Adapter for a menu page of mixed rows. Feeds for each row are loaded lazily on bind and kept by
 * adapter position in feeds or channelFeeds; pendingFeeds holds in-flight requests and
 * failedPositions marks rows whose load failed. Once requests settle, the listener gets one
 * outcome.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> implements RemoveFromContinueWatchingTask.ResultCodeListener {
    public static final String TAG = "s";
    public final BaseTVActivity activity;
    public boolean cancelled;
    public final List<ContentNode> items;
    public final Handler handler = new Handler();
    /**
     * Re-runs the outcome check; posted on handler with a one second delay so several feeds
     * finishing close together give a single report.
     */
    public final Runnable errorCheckRunnable = () -> checkPostProcess();
    public final Handler refreshHandler = new Handler();
    public String region;
    public final PostProcessListener postProcessListener;
    public final SparseArray<ContentPage> feeds = new SparseArray<>();
    public final SparseArray<TVChannel[]> channelFeeds = new SparseArray<>();
    /**
     * Keyed by adapter position. A failed position is never requested again until this is cleared
     * by invalidateFeeds, resetAdapter or clearHero.
     */
    public final SparseBooleanArray failedPositions = new SparseBooleanArray();
    public final SparseArray<PooledTask> pendingFeeds = new SparseArray<>();
    /**
     * The error reported with the outcome. updateHero lets a network error replace a non-network
     * one, but otherwise keeps the first error seen.
     */
    public AppError heroItem = null;
    public RecyclerView recyclerView;
    public final String sourceId;

    public interface PostProcessListener {
        void onPostProcessed(MenuAdapter menuAdapter, boolean z, AppError appError);
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public CarouselViewHolder content;
        public final int layoutId;
        public PackshotClickTarget tileView;

        /**
         * The layout id is also the view type, so it picks which content holder is built. Layouts
         * not listed, such as empty_layout and mytv_row, leave both content and tileView null.
         */
        public MenuViewHolder(View viewinflate, int i) {
            super(viewinflate);
            this.layoutId = i;
            switch (i) {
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
                    this.tileView = PackshotFactory.createPackshot(viewinflate, i);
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

    public static class SettingsRowViewHolder extends MenuViewHolder {
        public View arrowView;
        public TextView labelView;
        public TextView usernameView;

        public SettingsRowViewHolder(View viewinflate, int i) {
            super(viewinflate, i);
            this.labelView = (TextView) viewinflate.findViewById(R.id.item_label);
            this.arrowView = viewinflate.findViewById(R.id.item_arrow);
            this.usernameView = (TextView) viewinflate.findViewById(R.id.item_username_label);
        }

        @SuppressLint({"SetTextI18n"})
        public void bindLoginRow(MyTvItem myTvRow) {
            this.labelView.setText(myTvRow.getTitle());
            // Only the login row swaps its label by login state and hides the arrow; every other
            // row keeps its own title and shows the arrow.
            if (myTvRow.getType().equals(MyTvItemType.LOGIN)) {
                LoginRepository loginRepository = LoginRepository.INSTANCE;
                if (loginRepository.isLoggedIn()) {
                    this.labelView.setText(R.string.nav_menu_logout);
                    String username = loginRepository.getCurrentSession() == null ? null : loginRepository.getCurrentSession().getUsername();
                    // An empty or null username falls back to the plain "logged in" text rather
                    // than formatting an empty name.
                    if (TextUtils.isEmpty(username)) {
                        this.usernameView.setText(R.string.logged_in);
                    } else {
                        TextView textView = this.usernameView;
                        textView.setText(textView.getContext().getString(R.string.logged_in_as, username));
                    }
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

    public MenuAdapter(BaseTVActivity baseTVActivity, PostProcessListener postProcessListener, List<ContentNode> list, String str) {
        this.activity = baseTVActivity;
        this.postProcessListener = postProcessListener;
        this.items = list;
        this.sourceId = str;
    }

    /**
     * Returns the feed entries to show. An empty list means the whole row was hidden. A non-empty
     * list with the hero hidden means the first-by-guid item was missing, so the entries feed the
     * carousel only.
     */
    public final List<DiscoveryFeedItem> bindJonSnowItems(JonSnowHolder jonSnowHolder, ConfigCard configCard, ContentPage contentPage, int i) {
        if (contentPage.getEntries() == null || contentPage.getEntries().length == 0) {
            Log.v(TAG, "Hiding entire Jon Snow at position " + i);
            jonSnowHolder.setContentVisible(false);
            return new ArrayList();
        }
        jonSnowHolder.setContentVisible(true);
        ArrayList arrayList = new ArrayList(contentPage.getEntries().length);
        arrayList.addAll(Arrays.asList(contentPage.getEntries()));
        if (contentPage.isFirstByGuidMissing()) {
            Log.v(TAG, "Hiding Jon Snow hero at position " + i + " as FirstByGuidItemMissing but returning " + arrayList.size() + " carousel items");
            jonSnowHolder.hideAll();
            return arrayList;
        }
        // The first entry supplies the hero image, title and item; this is safe here because the
        // empty case already returned.
        if (!configCard.getConfigImage().hasUrl()) {
            jonSnowHolder.bindImage(((DiscoveryFeedItem) arrayList.get(0)).getRating());
        }
        // Without a configured title the first entry's title is cached on the card, so a later
        // rebind can show it before the feed arrives.
        if (TextUtils.isEmpty(configCard.getTitle())) {
            configCard.setCachedTitle(((DiscoveryFeedItem) arrayList.get(0)).getTitle());
            jonSnowHolder.setTitle(configCard.getCachedTitle());
        }
        jonSnowHolder.bindItem((DiscoveryFeedItem) arrayList.get(0), configCard.getContext());
        jonSnowHolder.bindCarousel(configCard, arrayList, this.sourceId);
        Log.v(TAG, "Showing Jon Snow hero at position " + i);
        return arrayList;
    }

    public final void bindJonSnow(JonSnowHolder jonSnowHolder, ConfigCard configCard, int i) {
        ContentPage contentPage = this.feeds.get(i);
        if (contentPage == null) {
            Log.v(TAG, "Awaiting Jon Snow data at position " + i);
            return;
        }
        List<DiscoveryFeedItem> listBindJonSnowItems = bindJonSnowItems(jonSnowHolder, configCard, contentPage, i);
        if (listBindJonSnowItems.size() == 0) {
            return;
        }
        // The carousel is shown when there is more than one entry, or when the hero is hidden and
        // even a single entry would otherwise not appear. A single entry with a visible hero
        // already shows that entry, so the carousel is hidden.
        if (listBindJonSnowItems.size() != 1 || contentPage.isFirstByGuidMissing()) {
            if (TVEApplication.getInstance().isPhone()) {
                jonSnowHolder.getNameView().setVisibility(0);
            }
            Log.v(TAG, "Showing Jon Snow carousel at position " + i);
            boolean zHasViewAll = hasViewAll(configCard, contentPage);
            jonSnowHolder.setActionsEnabled(zHasViewAll, view -> onHeroViewAllClick(configCard, view));
            // The last argument is the start offset into the items: 1 skips the entry already
            // shown as hero, 0 keeps it because the hero is hidden.
            jonSnowHolder.showItems(new CarouselAdapter(configCard, listBindJonSnowItems.subList(contentPage.isFirstByGuidMissing() ? 0 : 1, listBindJonSnowItems.size()), this.sourceId, zHasViewAll));
            return;
        }
        if (TVEApplication.getInstance().isPhone() && DeviceFlags.isSupported()) {
            Log.v(TAG, "Hiding Jon Snow carousel title at position " + i);
            jonSnowHolder.getNameView().setVisibility(8);
            jonSnowHolder.setActionsEnabled(false, null);
        }
        Log.v(TAG, "Hiding Jon Snow carousel at position " + i);
        jonSnowHolder.hideCarousel();
    }

    public final void bindCarousel(CarouselHeaderViewHolder carouselHeaderViewHolder, final SizedAsset sizedAsset, int i) {
        ContentPage contentPage = this.feeds.get(i);
        if (contentPage == null) {
            Log.v(TAG, "Awaiting Carousel data at position " + i);
            return;
        }
        // A loaded but empty feed hides the row instead of leaving a loading state.
        if (contentPage.getEntries().length == 0) {
            carouselHeaderViewHolder.setContentVisible(false);
            return;
        }
        carouselHeaderViewHolder.setWallpaper(contentPage.getWallpaperImage());
        List listAsList = Arrays.asList(contentPage.getEntries());
        Log.v(TAG, "Position " + i + " has " + listAsList.size() + " of max " + sizedAsset.getColumnCount() + " items");
        boolean zHasViewAll = hasViewAll(sizedAsset, contentPage);
        if (!zHasViewAll) {
            carouselHeaderViewHolder.hideChevron();
            carouselHeaderViewHolder.getHeader().setOnClickListener(null);
        } else {
            carouselHeaderViewHolder.showViewAll();
            carouselHeaderViewHolder.getHeader().setOnClickListener(view -> onCarouselViewAllClick(sizedAsset, view));
        }
        carouselHeaderViewHolder.setContentVisible(true);
        carouselHeaderViewHolder.showItems(new CarouselAdapter(sizedAsset, listAsList, this.sourceId, zHasViewAll, this, i));
    }

    public final void bindChannelCarousel(CarouselHolder carouselHolder, SizedAsset sizedAsset, int i) {
        // Loading is hidden first so a row that is still awaiting data does not keep its spinner
        // after a rebind; onBindViewHolder shows it again when it requests.
        carouselHolder.hideLoading();
        TVChannel[] channelFeeds = getChannelFeeds(i);
        if (channelFeeds == null) {
            Log.v(TAG, "Awaiting TV TVChannel Carousel data at position " + i);
            return;
        }
        if (channelFeeds.length == 0) {
            carouselHolder.setContentVisible(false);
            return;
        }
        List listAsList = Arrays.asList(channelFeeds);
        carouselHolder.setContentVisible(true);
        carouselHolder.showItems(new CarouselAdapter(sizedAsset, listAsList, this.sourceId));
    }

    // Once no feed requests are pending, counts the visible rows and reports the outcome to the listener.
    public final void checkPostProcess() {
        // While any request is in flight the check keeps rescheduling itself every second, so the
        // listener is only called after all pending feeds are gone.
        if (this.pendingFeeds.size() != 0) {
            Log.d(TAG, String.format(Locale.UK, "There are pending feeds: %d", Integer.valueOf(this.pendingFeeds.size())));
            this.handler.postDelayed(this.errorCheckRunnable, 1000L);
            return;
        }
        // Worked example: three discovery feeds, one empty, and one non-empty channel feed give
        // size 4, empty 1, so 3 rows are reported visible. Grid menu rows are never counted as
        // empty.
        int size = this.feeds.size() + this.channelFeeds.size();
        int i = 0;
        for (int i2 = 0; i2 < this.feeds.size(); i2++) {
            int iKeyAt = this.feeds.keyAt(i2);
            CarouselConfig carouselConfigFromObject = CarouselConfig.fromObject(this.items.get(iKeyAt));
            Log.d(TAG, String.format(Locale.getDefault(), "Processing type %s at index %d:: ", carouselConfigFromObject, Integer.valueOf(iKeyAt)));
            if (carouselConfigFromObject != CarouselConfig.GRIDMENUCAROUSEL && (this.feeds.get(iKeyAt) == null || this.feeds.get(iKeyAt).getEntries() == null || this.feeds.get(iKeyAt).getEntries().length == 0)) {
                i++;
            }
        }
        for (int i3 = 0; i3 < this.channelFeeds.size(); i3++) {
            if (getChannelFeeds(this.channelFeeds.keyAt(i3)).length == 0) {
                i++;
            }
        }
        // With no feeds at all but an error recorded, nothing is treated as visible so the error
        // can be shown.
        if (this.feeds.size() == 0 && this.heroItem != null) {
            size = 0;
        } else if (this.feeds.size() > 0 && i < this.feeds.size()) {
            Log.d(TAG, "Feeds loaded but some are empty");
            size -= i;
        } else if (this.feeds.size() == i) {
            Log.d(TAG, "Feeds loaded but all are empty");
            size = (countMenuItems() + size) - i;
        }
        if (Log.enabled()) {
            Object[] objArr = new Object[6];
            objArr[0] = Integer.valueOf(this.feeds.size());
            objArr[1] = Integer.valueOf(this.channelFeeds.size());
            objArr[2] = Integer.valueOf(i);
            objArr[3] = Integer.valueOf(countMenuItems());
            objArr[4] = Integer.valueOf(size);
            AppError appError = this.heroItem;
            objArr[5] = appError == null ? "none" : appError.getDisplayMessage();
            Log.d(TAG, String.format(Locale.UK, "Finished post process found:\tfeeds(%d)--channels(%d)--empty(%d)--tileMenus(%d)--total visible(%d)\nReported errors:%s", objArr));
        }
        // Reports true only if at least one row is counted visible, together with whatever error
        // was kept.
        this.postProcessListener.onPostProcessed(this, size > 0, this.heroItem);
    }

    public final TVChannel[] getChannelFeeds(int i) {
        return this.channelFeeds.get(i);
    }

    public final int countMenuItems() {
        int i = 0;
        for (int i2 = 0; i2 < this.items.size(); i2++) {
            if (CarouselConfig.fromObject(this.items.get(i2)) == CarouselConfig.TILEMENU || CarouselConfig.fromObject(this.items.get(i2)) == CarouselConfig.ROUNDMENU) {
                i++;
            }
        }
        return i;
    }

    public final void updateHero(AppError appError) {
        if (this.heroItem == null) {
            this.heroItem = appError;
        } else if (appError != null && appError.isNetworkRelated() && !this.heroItem.isNetworkRelated()) {
            this.heroItem = appError;
        }
        // Each new error restarts the one second wait before the outcome is reported.
        postErrorCheck();
    }

    public final boolean regionChanged() {
        String string = PreferenceStore.getInstance().getString("TV_REGION", TVEApplication.getInstance().getString(R.string.default_region));
        String str = this.region;
        // A null region means no channel feed was stored yet, which counts as unchanged.
        if (str == null || str.equals(string)) {
            return false;
        }
        Log.d(TAG, "TV Region has changed");
        return true;
    }

    public final boolean hasViewAll(Shelf shelf, ContentPage contentPage) {
        // View all needs both a target on the shelf and more pages beyond the one loaded.
        return shelf.getViewAll() != null && contentPage.hasNextPage();
    }

    /**
     * Keeps feeds that are not transient and drops the rest so they reload on the next bind.
     * Channel feeds are only dropped when the stored region differs from the current one.
     */
    public void invalidateFeeds() {
        this.failedPositions.clear();
        for (int size = this.feeds.size() - 1; size >= 0; size--) {
            int iKeyAt = this.feeds.keyAt(size);
            ContentPage contentPage = this.feeds.get(iKeyAt);
            if (contentPage != null && contentPage.isTransient()) {
                this.feeds.remove(iKeyAt);
            }
        }
        if (regionChanged()) {
            this.channelFeeds.clear();
        }
        notifyDataSetChanged();
    }

    public final void markFeedFailed(int i, AppError appError) {
        int itemViewType = getItemViewType(i);
        this.failedPositions.put(i, true);
        // A failed tile row is hidden silently; other rows also feed the error reported with the
        // outcome.
        if (itemViewType != R.layout.mytv_tile) {
            updateHero(appError);
        }
    }

    public final void postErrorCheck() {
        Log.d(TAG, "delaying error handler");
        // Removing all callbacks first keeps only one pending check, so repeated calls push the
        // report back instead of stacking.
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(this.errorCheckRunnable, 1000L);
    }

    public final void requestChannelFeed(int i) {
        Shelf shelf = (Shelf) this.items.get(i);
        // A stored, pending or failed channel feed stops a new request, so rebinding never
        // duplicates work.
        if (getChannelFeeds(i) != null) {
            return;
        }
        if (this.pendingFeeds.get(i) != null) {
            return;
        }
        if (this.failedPositions.get(i)) {
            return;
        }
        Log.v(TAG, "Requesting ChannelFeed for " + shelf.getContext() + " at position " + i);
        this.pendingFeeds.put(i, new FeedChannelsTask(shelf.getDataText(), shelf.getColumnCount(), new ChannelFeedListener(i)));
        this.pendingFeeds.get(i).execute(PooledTask.ExecutorType.FEED);
        // Cancels the pending outcome check while a request is running; the listener restarts it
        // when the request ends.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void requestDiscoveryFeed(int i) {
        Shelf shelf = (Shelf) this.items.get(i);
        ContentPage contentPage = this.feeds.get(i);
        // An expired feed is dropped and refetched; a fresh one stops the request.
        if (contentPage != null) {
            if (!contentPage.isRefreshDue()) {
                return;
            }
            Log.d(TAG, String.format("Feed at position %s has expired", Integer.valueOf(i)));
            this.feeds.remove(i);
        }
        if (this.pendingFeeds.get(i) != null) {
            return;
        }
        if (this.failedPositions.get(i)) {
            return;
        }
        // A shelf without a positive column count asks for 2 items.
        int columnCount = shelf.getColumnCount() > 0 ? shelf.getColumnCount() : 2;
        Log.v(TAG, "Requesting DiscoveryFeed for " + shelf.getContext() + " at position " + i + " for " + columnCount + " items");
        this.pendingFeeds.put(i, new FeedLoadTask(shelf.getDataText(), shelf.getContext(), 1, columnCount, 0, true, null, new DiscoveryFeedListener(i)));
        this.pendingFeeds.get(i).execute(PooledTask.ExecutorType.FEED);
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void storeChannelFeeds(int i, TVChannel[] channelArr) {
        // The region is recorded with each channel feed so regionChanged can tell when they are
        // stale.
        this.region = PreferenceStore.getInstance().getString("TV_REGION", TVEApplication.getInstance().getString(R.string.default_region));
        this.channelFeeds.put(i, channelArr);
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public void onResultCode(int i) {
        this.feeds.remove(i);
        requestDiscoveryFeed(i);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(MenuViewHolder menuViewHolder, int i) {
        ContentNode contentNode = this.items.get(i);
        CarouselViewHolder carouselViewHolder = menuViewHolder.content;
        if (carouselViewHolder != null) {
            carouselViewHolder.clearWallpaper();
        }
        switch (menuViewHolder.layoutId) {
            case R.layout.jon_snow:
                requestDiscoveryFeed(i);
                JonSnowHolder jonSnowHolder = (JonSnowHolder) menuViewHolder.content;
                ConfigCard configCard = (ConfigCard) contentNode;
                jonSnowHolder.bindImage(configCard.getConfigImage());
                jonSnowHolder.setName(configCard.getName());
                jonSnowHolder.setTitle(configCard.getCachedTitle());
                jonSnowHolder.setDescription(configCard.getDescription());
                bindJonSnow(jonSnowHolder, configCard, i);
                return;
            case R.layout.carousel_app_banner:
                AppBannerItem appBannerItem = (AppBannerItem) contentNode;
                AppBannerViewHolder appBannerViewHolder = (AppBannerViewHolder) menuViewHolder.content;
                appBannerViewHolder.setOnImageLoaded(appBannerItem, (bTDraweeView, z, str) -> onImageLoaded(appBannerItem, i, bTDraweeView, z, str));
                appBannerViewHolder.bind(appBannerItem);
                return;
            case R.layout.carousel_container:
                CarouselHeaderViewHolder carouselHeaderViewHolder = (CarouselHeaderViewHolder) menuViewHolder.content;
                carouselHeaderViewHolder.setName(contentNode.getName());
                carouselHeaderViewHolder.getHeader().setOnClickListener(null);
                if (this.failedPositions.get(i)) {
                    SizedAsset sizedAsset = (SizedAsset) contentNode;
                    carouselHeaderViewHolder.setPackshotSize(sizedAsset.getSize());
                    carouselHeaderViewHolder.hideLoadingIndicator();
                    return;
                } else if (this.feeds.get(i) == null) {
                    requestDiscoveryFeed(i);
                    carouselHeaderViewHolder.setPackshotSize(((SizedAsset) contentNode).getSize());
                    return;
                } else {
                    bindCarousel(carouselHeaderViewHolder, (SizedAsset) contentNode, i);
                    return;
                }
            case R.layout.mytv_row:
                MyTvItem myTvRow = (MyTvItem) this.items.get(i);
                ((SettingsRowViewHolder) menuViewHolder).bindLoginRow(myTvRow);
                menuViewHolder.itemView.setOnClickListener(view -> onRowClick(myTvRow, view));
                return;
            case R.layout.mytv_tile:
                ShortcutTile shortcutTile = (ShortcutTile) this.items.get(i);
                MyTvCard myTvCard = (MyTvCard) menuViewHolder.tileView;
                myTvCard.setIconForType(shortcutTile);
                myTvCard.setTitle(shortcutTile.getName());
                myTvCard.setOnPackshotClickListener(view -> onPackshotClick(menuViewHolder, view));
                return;
            case R.layout.roundmenu_container:
            case R.layout.tilemenu_container:
                ContentNode contentNode3 = this.items.get(i);
                HorizontalListHolder horizontalListHolder2 = (HorizontalListHolder) menuViewHolder.content;
                horizontalListHolder2.setName(contentNode3.getName());
                horizontalListHolder2.getNameView().setCompoundDrawables(null, null, null, null);
                horizontalListHolder2.bindAdapter(contentNode3, this.sourceId);
                return;
            case R.layout.tvchannel_carousel:
                CarouselHolder carouselHolder = (CarouselHolder) menuViewHolder.content;
                carouselHolder.setName(contentNode.getName());
                if (getChannelFeeds(i) == null) {
                    requestChannelFeed(i);
                    carouselHolder.showLoading();
                    return;
                } else {
                    bindChannelCarousel(carouselHolder, (SizedAsset) contentNode, i);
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
    public MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (this.recyclerView == null && (viewGroup instanceof RecyclerView)) {
            this.recyclerView = (RecyclerView) viewGroup;
        }
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false);
        return i == R.layout.mytv_row ? new SettingsRowViewHolder(viewInflate, i) : new MenuViewHolder(viewInflate, i);
    }

    public void resetAdapter() {
        Log.d(TAG, "Resetting MenuAdapter");
        this.cancelled = false;
        this.feeds.clear();
        this.channelFeeds.clear();
        this.failedPositions.clear();
        // Unfinished tasks are cancelled before the map is cleared, so their listeners do not
        // write into a reset adapter.
        for (int i = 0; i < this.pendingFeeds.size(); i++) {
            PooledTask pooledTaskValueAt = this.pendingFeeds.valueAt(i);
            if (!pooledTaskValueAt.isFinished()) {
                pooledTaskValueAt.cancel(true);
            }
        }
        this.pendingFeeds.clear();
        this.refreshHandler.removeCallbacksAndMessages(null);
    }

    public void cancelPendingFeeds() {
        if (this.pendingFeeds.size() == 0) {
            return;
        }
        this.cancelled = true;
        int size = this.pendingFeeds.size();
        for (int i = 0; i < size; i++) {
            PooledTask pooledTaskValueAt = this.pendingFeeds.valueAt(i);
            if (!pooledTaskValueAt.isFinished()) {
                pooledTaskValueAt.cancel(true);
            }
        }
        this.pendingFeeds.clear();
    }

    public void clearHero() {
        this.heroItem = null;
        // Each failed position is removed before it is refreshed, so the rebind requests its feed
        // again.
        while (this.failedPositions.size() != 0) {
            int iKeyAt = this.failedPositions.keyAt(0);
            this.failedPositions.delete(iKeyAt);
            notifyItemChanged(iKeyAt);
        }
    }

    @Override
    public int getItemViewType(int i) {
        CarouselConfig carouselConfigFromObject = CarouselConfig.fromObject(this.items.get(i));
        // Failed feeds are hidden, except carousels and grid menus which render their own failed state
        if (this.failedPositions.get(i) && !CarouselConfig.GRIDMENUCAROUSEL.equals(carouselConfigFromObject) && !CarouselConfig.CAROUSEL.equals(carouselConfigFromObject)) {
            Log.v(TAG, "Hiding failed feed at position " + i);
            return R.layout.empty_layout;
        }
        if (carouselConfigFromObject == null) {
            Log.e(MenuAdapter.class.getSimpleName(), "Unable to handle view type " + this.items.get(i));
            return R.layout.empty_layout;
        }
        switch (carouselConfigFromObject) {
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
            // With test debug active this falls through and renders as a normal carousel.
            case TEST_CAROUSEL:
                if (!PreferenceStore.getInstance().isTestEventDebugActive()) {
                    return R.layout.empty_layout;
                }
            case CAROUSEL:
                return R.layout.carousel_container;
            case MYTV_SETTINGS:
                return R.layout.mytv_row;
            case TVCHANNEL_CAROUSEL:
                // Channel rows are hidden while offline, so no channel request is made from them.
                return NetworkMonitor.getInstance().isConnected() ? R.layout.tvchannel_carousel : R.layout.empty_layout;
            default:
                Log.e(MenuAdapter.class.getSimpleName(), "Unhandled type:" + this.items.get(i));
                return R.layout.empty_layout;
        }
    }

    public class DiscoveryFeedListener implements FeedLoadTask.FeedListener {
        public final int position;

        public DiscoveryFeedListener(int i) {
            this.position = i;
        }

        private void refreshPosition(int i) {
            Log.d(TAG, String.format("Triggered refresh at position %s", Integer.valueOf(i)));
            MenuAdapter.this.feeds.remove(i);
            MenuAdapter.this.notifyItemChanged(i);
        }

        /**
         * A refresh time already passed is ignored rather than posted at once; otherwise the feed
         * is dropped at that time and its row refreshed, which triggers a new request on bind.
         */
        public final void scheduleRefresh(final int i, long j) {
            long timeInMillis = System.currentTimeMillis();
            if (j <= timeInMillis) {
                return;
            }
            Log.d(TAG, String.format("Scheduled refresh for position %s @ %s", Integer.valueOf(i), new Date(j)));
            MenuAdapter.this.refreshHandler.postDelayed(() -> refreshPosition(i), j - timeInMillis);
        }

        @Override
        public void onError(AppError appError) {
            // The task is removed from pendingFeeds before marking failure, so the outcome check
            // does not wait on it.
            MenuAdapter.this.pendingFeeds.remove(this.position);
            Log.v(MenuAdapter.TAG, "Failed to get feed at position " + this.position);
            MenuAdapter.this.markFeedFailed(this.position, appError);
            MenuAdapter.this.notifyItemChanged(this.position);
        }

        @Override
        public void onSuccess(ContentPage contentPage) {
            MenuAdapter.this.pendingFeeds.remove(this.position);
            Log.v(MenuAdapter.TAG, String.format(Locale.UK, "Got feed at position %d, items %d", Integer.valueOf(this.position), Integer.valueOf(contentPage.getEntries().length)));
            MenuAdapter.this.feeds.put(this.position, contentPage);
            scheduleRefresh(this.position, contentPage.getRefreshMillis());
            MenuAdapter.this.notifyItemChanged(this.position);
            MenuAdapter.this.postErrorCheck();
        }
    }

    public class ChannelFeedListener implements FeedChannelsTask.ChannelsCallback {
        public final int position;

        public ChannelFeedListener(int i) {
            this.position = i;
        }

        @Override
        public void onChannels(TVChannel[] channelArr, AppError appError) {
            MenuAdapter.this.pendingFeeds.remove(this.position);
            // A null array means failure; an empty array is stored and later hides the row.
            if (channelArr == null) {
                Log.v(MenuAdapter.TAG, "Failed to get channel feed at position " + this.position);
                MenuAdapter.this.markFeedFailed(this.position, appError);
            } else {
                Log.v(MenuAdapter.TAG, String.format(Locale.UK, "Got channel feed at position %d, size %d", Integer.valueOf(this.position), Integer.valueOf(channelArr.length)));
                MenuAdapter.this.storeChannelFeeds(this.position, channelArr);
                MenuAdapter.this.postErrorCheck();
            }
            MenuAdapter.this.notifyItemChanged(this.position);
        }
    }

    private void onImageLoaded(AppBannerItem appBannerItem, int i, BTDraweeView bTDraweeView, boolean z, String str) {
        if (!z) {
            appBannerItem.logFailure("Image failed to load (isPhone= " + TVEApplication.getInstance().isPhone() + "): " + appBannerItem.getImageUrl());
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, str);
        }
        // Stores the result both ways, so a banner whose image loads on retry is no longer treated
        // as failed.
        this.failedPositions.put(i, !z);
        notifyItemChanged(i);
    }

    public static void onHeroViewAllClick(ConfigCard configCard, View view) {
        AnalyticsEvents.trackContext(AnalyticsEvent.FEED_VIEWALL_HEADER, configCard.getContext());
        ViewAllFragment.open(configCard);
    }

    private void onPackshotClick(MenuViewHolder menuViewHolder, View view) {
        ContentNode contentNode = (ShortcutTile) this.items.get(menuViewHolder.getAdapterPosition());
        if (contentNode instanceof RecordingsGroup) {
            RecordingsTabsFragment.openTab(menuViewHolder.getAdapterPosition());
        } else {
            TabsFeatureFragment.openTabFeature(menuViewHolder.getAdapterPosition(), contentNode.getContext(), this.sourceId);
        }
    }

    public static void onCarouselViewAllClick(SizedAsset sizedAsset, View view) {
        AnalyticsEvents.trackContext(AnalyticsEvent.FEED_VIEWALL_HEADER, sizedAsset.getContext());
        ViewAllFragment.open(sizedAsset);
    }

    private void onRowClick(MyTvItem myTvRow, View view) {
        MenuFragment.onMenuItemSelected(this.activity, myTvRow);
    }
}
