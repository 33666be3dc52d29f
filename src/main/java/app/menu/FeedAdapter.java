package app.menu;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.PackshotView;
import com.google.android.material.tabs.TabLayout;

import app.content.DiscoveryFeedItem;
import app.content.Shelf;
import app.error.AppError;
import app.error.ContentSource;
import app.error.ErrorHandler2;
import app.error.ErrorHandler;
import app.overlay.PackshotClickTarget;
import app.player.overlay.HeaderHolder;
import app.player.overlay.PackshotFactory;
import app.tasks.RemoveFromContinueWatchingTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the ViewAll grid of a Feed.
 *
 * Rows are: a header, an optional sort tab layout, the feed items as packshots,
 * and a final spinner row that shows loading and error states.
 */

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.FeedViewHolder> implements RemoveFromContinueWatchingTask.RemoveCallback {

    public static final String TAG = "p0";
    public boolean hasTabLayout;
    public RecyclerView recyclerView;

    public final ViewAllFragment tabController;
    public final Shelf config;

    public final List<DiscoveryFeedItem> items = new ArrayList<>();
    public boolean dataLoaded = false;
    public boolean loadFailed = false;
    public AppError loadError;

    public View headerView;
    public View tabLayoutView;

    /**
     * Create an Adapter for the given feed
     *
     * @param config        the feed shown
     * @param tabController the fragment that owns the sort tabs
     * @param hasTabLayout  whether a sort tab layout row is shown below the header
     */
    public FeedAdapter(Shelf config, final ViewAllFragment tabController, boolean hasTabLayout) {
        this.tabController = tabController;
        this.config = config;
        // Stable ids here are the row positions from getItemId.
        setHasStableIds(true);
        this.hasTabLayout = hasTabLayout;
    }

    /**
     * Add an item at a given location.
     * If the list already contains the object then it isn't added but the list is refreshed for the animation
     */
    public final void addItemAt(int idx, DiscoveryFeedItem item) {
        // idx indexes items, not adapter positions. A duplicate is not inserted, but the list is
        // still refreshed.
        if (!items.contains(item)) {
            items.add(idx, item);
        }

        recyclerView.stopScroll();

        // only alter the list if the recyclerView is not computing a layout
        if (!recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    public void addItems(List<DiscoveryFeedItem> newItems) {
        // New items start at the adapter position after the last existing item. Example: with tabs
        // and 4 items, idx is 6.
        int idx = items.size() + getInitialPosition();
        int count = newItems.size();

        items.addAll(newItems);
        // Adding items clears a previous failure, so the spinner row stops showing the error.
        loadFailed = false;

        notifyItemRangeInserted(idx, count);
        Log.d(TAG, "addItems: mFeedItems.size()=" + items.size());
    }

    public final void removeItem(DiscoveryFeedItem item) {
        if (items.remove(item)) {
            recyclerView.stopScroll();

            // only alter the list if the recyclerView is not computing a layout
            if (!recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        }
    }

    public void clearItems() {
        Log.d(TAG, "clearItems");
        items.clear();
        dataLoaded = false;
        loadFailed = false;
        // only alter the list if the recyclerView is not computing a layout
        if (!recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    /**
     * 0 until the header view has been created. The tab layout height counts only when tabs are
     * enabled and their view exists.
     */
    public final int getHeaderHeight() {
        int height = headerView == null ? 0 : headerView.getHeight();
        if (!hasTabLayout) {
            return height;
        }

        return (tabLayoutView != null) ? height + tabLayoutView.getHeight() : height;
    }

    /**
     * Number of fixed rows before the first item: header only, or header plus sort tabs.
     */
    public int getInitialPosition() {
        return !hasTabLayout ? 1 : 2;
    }

    public boolean hasLoadFailed() {
        return loadFailed;
    }

    @Override
    public int getItemCount() {
        int itemCount = items.size();
        return itemCount + getInitialPosition() + 1;
    }

    /**
     * Layout resource ids serve as view types and are inflated directly in onCreateViewHolder. Row
     * order is header, optional sort tabs, items from getInitialPosition, then one spinner row
     * last. Example: 5 items with tabs gives 8 rows, items at 2 to 6 and the spinner at 7.
     */
    @Override
    public int getItemViewType(int pos) {
        if (pos == 0) {
            // Return ViewAll Header
            return R.layout.view_all_header;
        }

        // Without tabs and with no items there are only two rows, so position 1 is the spinner
        // row.
        if (pos == 1) {
            if (hasTabLayout) {
                // Return Tab Header layout
                return R.layout.view_all_sort_tab_layout;
            } else if (items.size() > 0) {
                return R.layout.view_all_grid_packshot;
            } else {
                return R.layout.spinner_container;
            }
        }

        if (pos == getItemCount() - 1) {
            return R.layout.spinner_container;
        }

        return R.layout.view_all_grid_packshot;
    }

    @Override
    public FeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // The tab layout view is kept for getHeaderHeight, and the tabs are set up again each time
        // this holder is created.
        if (viewType == R.layout.view_all_sort_tab_layout) {
            TabLayout tabView = (TabLayout) v.findViewById(R.id.tab_view);
            tabController.setupTabLayout(LayoutInflater.from(parent.getContext()), tabView);
            tabLayoutView = v;
            return new FeedViewHolder(v, viewType);
        }

        if (viewType == R.layout.spinner_container)
            // Return a new holder instance
            return new SpinnerViewHolder(v);

        if (viewType == R.layout.view_all_header) {
            headerView = v;
        }

        return new FeedViewHolder(v, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Marks loading as finished without an error, so the spinner row shows nothing when items
     * exist and the no-data message when empty.
     */
    public void showLoadFailed() {
        dataLoaded = true;
        loadFailed = false;

        notifyItemChanged(getItemCount() - 1);
    }

    public void showLoadError(AppError error) {
        loadFailed = true;
        loadError = error;

        notifyItemChanged(getItemCount() - 1);
        Log.d(TAG, "notifyItemChanged(getItemCount() - 1)");
    }

    /**
     * Only dataLoaded is reset. loadFailed is untouched, so a recorded failure still wins in
     * bindSpinner.
     */
    public void clearLoadFailed() {
        dataLoaded = false;
    }

    /**
     * The spinner's ViewHolder, showing the loading and error states
     */
    public class SpinnerViewHolder extends FeedViewHolder {

        public final View spinnerView;     // the spinner container view
        public final View loadingSpinner;  // loading spinner
        public final BTErrorView feedErrorView; // the error view

        public SpinnerViewHolder(View v) {
            super(v, R.layout.spinner_container);
            this.spinnerView = v;
            loadingSpinner = v.findViewById(R.id.rows_loading_spinner);
            feedErrorView = (BTErrorView) v.findViewById(R.id.feed_error_view);
        }

        /**
         * Priority is failure first, then loading, then items present, then the empty message.
         */
        public void bindSpinner() {
            Log.d(TAG, "spinner onBind: "
                    + " mLoadFailed=" + loadFailed
                    + "   mDataLoaded=" + dataLoaded
                    + "    mFeedItems.size()=" + items.size()
            );

            // Depending on the load state and the items, configure Views
            if (loadFailed) { //load failed, show error view
                showError(-1, -1);
            } else if (!dataLoaded) { // show the loading spinner
                showLoading();
            } else if (items.size() > 0) {  // data loaded and there are items, show nothing
                hideLoadingAndError();
            } else {
                // Show generic error, there is no data
                showError(R.string.empty_string, R.string.no_data_available);
            }
        }

        /**
         * Hide the loading spinner and the error view
         */
        public void hideLoadingAndError() {
            loadingSpinner.setVisibility(View.GONE);
            feedErrorView.setVisibility(View.GONE);

            updateLayoutHeight(spinnerView);
        }


        /**
         * Show error messages
         *
         * @param title   string resource of the title, -1 to show the load error
         * @param message string resource of the message, -1 to show the load error
         */
        public void showError(int title, int message) {
            loadingSpinner.setVisibility(View.GONE);

            feedErrorView.setVisibility(View.VISIBLE);
            // The display mode depends on whether any items are already shown.
            feedErrorView.setDisplayMode(items.size() != 0 ? 1 : 0);

            // Both values -1 means showing loadError, which showLoadError sets together with
            // loadFailed.
            if (title == -1 && message == -1) {
                if (loadError.isNetworkRelated()) {
                    feedErrorView.bindErrorWithOffline(loadError, true, new ErrorHandler() {
                        @Override
                        public boolean canRetry(AppError error) {
                            return true;
                        }

                        @Override
                        public void onRetry(AppError error) {
                            tabController.loadMore();
                        }

                        @Override
                        public void handleError(AppError error) {
                            TVEApplication.getInstance().exitApplication();
                        }

                        @Override
                        public boolean handleAction(AppError error, AppError.ErrorActionType actionType) {
                            switch (actionType) {
                                case CLOSE:
                                    TVEApplication.getInstance().exitApplication();
                                    return true;
                                case NONE:
                                    onRetry(error);
                                    return true;
                                default:
                                    return false;
                            }
                        }
                    });
                } else {
                    feedErrorView.setErrorResponse(loadError);
                }
            } else {
                // Custom title and message
                feedErrorView.setMessageResIds(title, message);
            }

            updateLayoutHeight(spinnerView);
        }

        /**
         * Show the default Loading spinner
         */
        public void showLoading() {
            feedErrorView.setVisibility(View.GONE);
            loadingSpinner.setVisibility(View.VISIBLE);

            updateLayoutHeight(spinnerView);
        }

        /**
         * Set the height of the given View according to the items and the header views.
         * If there are no items, fill the remaining space of the recyclerView.
         *
         * @param spinnerView
         */
        public final void updateLayoutHeight(View spinnerView) {
            // With items the spinner wraps its content. With no items and no measured header it
            // fills the parent. Otherwise it takes the remaining height. Example: recycler height
            // 1800, top padding 200, header 300 and bounds.top 100 give 1800 - 200 - 300 - 200 =
            // 1100.
            ViewGroup.LayoutParams lp = spinnerView.getLayoutParams();

            if (items.size() != 0) {
                // there are items, so wrap the spinner's content
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            } else {
                // no items, so use the remaining screen real-estate
                int headerHeight = getHeaderHeight();
                if (headerHeight == 0) {
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    // Get the rectangle of our recyclerView
                    Rect bounds = TVEApplication.getInstance().getPositionRelativeToRoot(recyclerView);
                    // Match the height to the rest of the layout
                    lp.height = recyclerView.getHeight() -
                            recyclerView.getPaddingTop() -  //reduce by recyclerview padding
                            headerHeight -         // reduce by header height if exists
                            (bounds.top * 2);       // reduce by distance above recyclerview

                    // Measure the given view with no-height restrictions.
                    spinnerView.measure(0, 0);
                    // Height is less than spinnerHeight, use WRAP_CONTENT
                    if (lp.height < spinnerView.getMeasuredHeight()) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                }
            }

            spinnerView.setLayoutParams(lp);
        }
    }

    /**
     * ViewHolder for the header, tab layout and packshot rows
     */
    public static class FeedViewHolder extends RecyclerView.ViewHolder {

        public final int viewType;  // the layout this holder was created for

        public HeaderHolder headerHolder;
        public PackshotClickTarget packshotHolder;

        /**
         * Only header and packshot rows get helpers; for the sort-tab and spinner rows both stay
         * null.
         */
        public FeedViewHolder(View v, int viewType) {
            super(v);
            this.viewType = viewType;
            switch (viewType) {
                case R.layout.view_all_header:
                    // Bind header content
                    headerHolder = new HeaderHolder(v);
                    break;
                case R.layout.view_all_grid_packshot:
                    // Bind mPackshotHolder layout
                    packshotHolder = PackshotFactory.createPackshot(v, viewType);
            }
        }

        public static HeaderHolder getHeaderHolder(FeedViewHolder holder) {
            return holder.headerHolder;
        }

        public static PackshotClickTarget getPackshotHolder(FeedViewHolder holder) {
            return holder.packshotHolder;
        }
    }

    private void onPackshotClick(DiscoveryFeedItem item, int i, View v) {
        AssetLauncher.showAssetDefault(item, config, ContentSource.FEED, i);
    }

    @Override
    public void onBindViewHolder(FeedViewHolder holder, int pos) {
        Log.d(TAG, "position=" + pos);
        switch (holder.viewType) {
            default:
                Log.d(TAG, "holder.mViewType = default");

                // only bind a DiscoveryFeedItem if we have a valid position
                if (items.size() <= pos - getInitialPosition()) {
                    break;
                }

                Log.d(TAG, "mFeedItems.size() > position - getInitialPosition()");

                int adjustedPos = pos - getInitialPosition();
                final DiscoveryFeedItem item = items.get(adjustedPos);
                PackshotView packshotHolder = (PackshotView) FeedViewHolder.getPackshotHolder(holder);
                // The same index into items as adjustedPos, used as the removal index for the
                // overflow action.
                int realPos = pos - getInitialPosition();

                // Bind the item to this view, and prepare the click targets
                packshotHolder.bind(item, config.getContext());
                // The click reports the index within items, not the adapter position.
                packshotHolder.setOnPackshotClickListener(v -> {
                    onPackshotClick(item, adjustedPos, v);
                });

                // Set the overflow action; continue watching items can be removed from the list
                if (item.isFromCWCarousel()) {
                    packshotHolder.setOverflowAction(recyclerView, realPos, this);
                } else {
                    packshotHolder.setOverflowContext(recyclerView);
                }

                // apply long focus status
                packshotHolder.setLongClickItemChecked(pos, config);
                break;
            case R.layout.view_all_sort_tab_layout:
                break;
            case R.layout.view_all_header:
                Log.d(TAG, "holder.mViewType = R.layout.view_all_header");
                FeedViewHolder.getHeaderHolder(holder).bind(config);
                break;
            case R.layout.spinner_container:
                Log.d(TAG, "holder.mViewType = R.layout.spinner_container");
                ((SpinnerViewHolder) holder).bindSpinner();
        }
    }

    /**
     * Ids are positions, so a row's id changes when items are inserted or removed before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With more than one item the row is removed at once. The last item stays until onRemoveResult
     * reports success.
     */
    @Override
    public void onRemoveStarted(DiscoveryFeedItem item) {
        // the last item is kept in the list
        if (items.size() > 1) {
            removeItem(item);
        }
    }

    @Override
    public void onRemoveResult(final int removeIndex, final DiscoveryFeedItem item, AppError error) {
        // On failure, the error's action puts the item back at its old index. addItemAt skips the
        // insert if the item is still in the list, such as a kept last item.
        if (error != null) {
            ErrorHandler2.showError(error, new ErrorHandler() {
                @Override
                public boolean handleAction(AppError appError, AppError.ErrorActionType action) {
                    addItemAt(removeIndex, item);
                    return true;
                }
            });
        } else {
            // The last item, kept during onRemoveStarted, is removed only once removal has
            // succeeded.
            if (items.size() == 1) {
                Log.e(TAG, "Removing from onRemoveFromListResponse");
                removeItem(item);
            }
        }
    }

}
