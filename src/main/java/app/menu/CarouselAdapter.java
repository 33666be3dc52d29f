/*
 * Backs one carousel or menu row of a content feed in a RecyclerView. The feed's CarouselConfig
 * decides how many positions there are and which layout resource each one uses. That resource ID
 * is also the view type, so onCreateViewHolder inflates it directly, and onBindViewHolder and
 * onPackshotClick switch on it again. Packshot rows read from items, channel rows read from
 * channels, and menu rows read the feed's children directly. For continue-watching items, this
 * adapter is the removal callback: it drops the item when removal starts and puts it back if
 * removal fails.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.ChannelPackshotView;
import com.bt.tve.otg.widgets.PackshotView;
import com.bt.tve.otg.widgets.RoundPackshotHolder;
import com.bt.tve.otg.widgets.TilePackshotHolder;

import app.analytics.AnalyticsEvent;
import app.content.CarouselConfig;
import app.content.TVChannel;
import app.content.ConfigShelf;
import app.content.ContentNode;
import app.content.DiscoveryFeedItem;
import app.content.MenuGroup;
import app.content.Shelf;
import app.content.SizedAsset;
import app.error.AnalyticsEvents;
import app.error.AppError;
import app.error.ContentSource;
import app.error.ErrorHandler;
import app.error.ErrorHandler2;
import app.navigation2.NavigationManager;
import app.player.overlay.PackshotFactory;
import app.tasks.RemoveFromContinueWatchingTask;
import app.overlay.PackshotClickTarget;
import app.overlay.ToolbarItemHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a feed carousel showing packshots, channels or menu tiles.
 */
public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.PackshotViewHolder> implements RemoveFromContinueWatchingTask.RemoveCallback {
    public static final String TAG = "v";

    /**
     * Set in onAttachedToRecyclerView. addItem, removeItem and the overflow actions set during
     * binding all use it, so the adapter must be attached before they run.
     */
    public RecyclerView recyclerView;
    public LayoutInflater inflater;
    public final ContentNode feed;
    public final String toolbarTitle;
    /**
     * Packshot items for standard carousels, filled by the item constructors and changed later by
     * addItem, removeItem and onRemoveResult.
     */
    public final List<DiscoveryFeedItem> items = new ArrayList<>();
    public final List<TVChannel> channels = new ArrayList<>();
    public final boolean showViewAll;
    /**
     * Told position once the last remaining item has been removed successfully; the four-argument
     * constructor passes null and -1 here.
     */
    public RemoveFromContinueWatchingTask.ResultCodeListener listener;
    public int position;

    /**
     * Create a new CarouselAdapter
     */
    public CarouselAdapter(ContentNode feed, List<DiscoveryFeedItem> items, String toolbarTitle, boolean showViewAll) {
        this(feed, items, toolbarTitle, showViewAll, null, -1);
    }

    public CarouselAdapter(ContentNode feed, List<DiscoveryFeedItem> items, String toolbarTitle, boolean showViewAll, RemoveFromContinueWatchingTask.ResultCodeListener listener, int position) {
        // Chains to the base constructor first, then copies the references into this adapter's own
        // list, so later changes to the caller's list have no effect; a null list leaves the row
        // empty.
        this(feed, showViewAll, toolbarTitle);
        if (items != null) {
            this.items.addAll(items);
        }
        this.listener = listener;
        this.position = position;
    }

    /**
     * Create a new CarouselAdapter for a content feed that contains Channels
     */
    public CarouselAdapter(ContentNode feed, List<TVChannel> channels, String toolbarTitle) {
        this(feed, false, toolbarTitle);
        if (channels != null) {
            this.channels.addAll(channels);
        }
    }

    /**
     * Base constructor shared by the others; items and channels both start empty.
     */
    public CarouselAdapter(ContentNode feed, boolean showViewAll, String toolbarTitle) {
        this.feed = feed;
        this.showViewAll = showViewAll;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Reinserts item at position only if no equal item is present, so a repeated call just
     * refreshes the row; position must be within 0..size or List.add throws.
     */
    public final void addItem(int position, DiscoveryFeedItem item) {
        if (!items.contains(item)) {
            items.add(position, item);
        }
        recyclerView.stopScroll();
        // Stops any scroll, then skips the notification while the RecyclerView is computing
        // layout, because notifying during layout makes RecyclerView throw IllegalStateException.
        if (!recyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }

    public final void removeItem(DiscoveryFeedItem item) {
        // Removes only while at least two items remain, so the last item stays until
        // onRemoveResult confirms success; e.g. with only [A], onRemoveStarted(A) changes nothing
        // here.
        if (items.size() > 1 && items.remove(item)) {
            recyclerView.stopScroll();
            if (!recyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        }
    }

    public List<DiscoveryFeedItem> getItems() {
        return items;
    }

    /**
     * Maps a feed type and position to a layout resource ID, which is also used as the view type.
     * Menu types look at the feed child at the same position and fall back to empty_layout for any
     * child that is neither a MenuGroup nor a ConfigShelf.
     */
    public final int getItemLayout(CarouselConfig type, int position) {
        switch (type) {
            case JON_SNOW_CAROUSEL:
                return R.layout.packshot_small;
            case TILEMENU:
                ContentNode child = this.feed.getChildren().get(position);
                if (child instanceof MenuGroup || child instanceof ConfigShelf) {
                    return R.layout.tilemenu_card;
                } else {
                    Log.e(TAG, "Invalid nesting of " + child.getClass().getSimpleName() + " inside TILEMENU. Ignoring.");
                    return R.layout.empty_layout;
                }
            case ROUNDMENU:
                ContentNode child2 = this.feed.getChildren().get(position);
                if (child2 instanceof MenuGroup || child2 instanceof ConfigShelf) {
                    return R.layout.roundmenu_card;
                } else {
                    Log.e(TAG, "Invalid nesting of " + child2.getClass().getSimpleName() + " inside ROUNDMENU. Ignoring.");
                    return R.layout.empty_layout;
                }
            case TEST_CAROUSEL:
            case CAROUSEL:
                // The feed must be a SizedAsset whose size string exactly names a CarouselSize
                // constant, otherwise the cast or valueOf throws; every size other than Small gets
                // the medium layout.
                CarouselConfig.CarouselSize s = CarouselConfig.CarouselSize.valueOf(((SizedAsset) feed).getSize());
                switch (s) {
                    case Small:
                        return R.layout.packshot_small;
                    default:
                        return R.layout.packshot_medium;
                }
            case TVCHANNEL_CAROUSEL:
                // Same size rule as CAROUSEL, choosing the channel layouts instead.
                CarouselConfig.CarouselSize size = CarouselConfig.CarouselSize.valueOf(((SizedAsset) feed).getSize());
                switch (size) {
                    case Small:
                        return R.layout.tvchannel_small;
                    default:
                        return R.layout.tvchannel_medium;
                }
            case VIEWALLTILE:
                return R.layout.view_all_tile;
        }
        // Types without a case land here and render as an empty row.
        Log.e(TAG, "Unrecognised Item type:"+type);
        return R.layout.empty_layout;
    }

    /**
     * Creates the inflater lazily from the first parent's context and reuses it for every later
     * holder.
     */
    public final LayoutInflater getInflater(ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return inflater;
    }

    /**
     * Picks the trailing View All tile: JON_SNOW_CAROUSEL is always small, CAROUSEL follows the
     * feed's size, and any other type gets an empty layout.
     */
    public final int getViewAllLayout(CarouselConfig type) {
        switch (type) {
            case JON_SNOW_CAROUSEL:
                return R.layout.view_all_small;
            case CAROUSEL:
                CarouselConfig.CarouselSize s = CarouselConfig.CarouselSize.valueOf(((SizedAsset) feed).getSize());
                switch (s) {
                    case Small:
                        return R.layout.view_all_small;
                    default:
                        return R.layout.view_all_medium;
                }
        }
        Log.e(TAG, "Unrecognised View All type:"+type);
        return R.layout.empty_layout;
    }

    /**
     * Opens the tapped menu entry in a new TabbedMenuFragment. The toolbar title is only passed when
     * DeviceFlags reports support.
     */
    public final void openMenu(int menuPosition) {
        TabbedMenuFragment tabChild = new TabbedMenuFragment();
        Bundle extras = new Bundle();
        extras.putString("menu_context", feed.getContext());
        extras.putInt("mCurrentTabPosition", menuPosition);
        if (DeviceFlags.isSupported()) {
            extras.putString("param_toolbar_title", this.toolbarTitle);
        }
        tabChild.setArguments(extras);
        NavigationManager.replaceFragment(tabChild, true, feed.getName());
    }

    @Override
    public void onBindViewHolder(final PackshotViewHolder holder, final int position) {
        // Switches on the layout ID stored in the holder at creation; it matches the view type, so
        // each branch can cast the packshot view to the class that layout produces.
        switch (PackshotViewHolder.getLayoutId(holder)) {
            case R.layout.empty_layout:
                break;
            case R.layout.tilemenu_card:
                // Menu cards read the feed child at this position; MenuGroup and ConfigShelf
                // children also supply tile and button images, while any other child only gets its
                // name.
                ContentNode child = this.feed.getChildren().get(position);
                TilePackshotHolder tph = (TilePackshotHolder) PackshotViewHolder.getPackshotView(holder);
                tph.setTitle(child.getName());
                if (child instanceof MenuGroup) {
                    MenuGroup menuGroup = (MenuGroup) child;
                    tph.setPackshotImage(menuGroup.getTileImage(), menuGroup.getButtonImage());
                } else if (child instanceof ConfigShelf) {
                    ConfigShelf shelfAssetRef = (ConfigShelf) child;
                    tph.setPackshotImage(shelfAssetRef.getTileImage(), shelfAssetRef.getButtonImage());
                }
                break;
            case R.layout.roundmenu_card:
                ContentNode child2 = this.feed.getChildren().get(position);
                RoundPackshotHolder rph = (RoundPackshotHolder) PackshotViewHolder.getPackshotView(holder);
                rph.setTitle(child2.getName());
                if (child2 instanceof MenuGroup) {
                    MenuGroup menuGroup2 = (MenuGroup) child2;
                    rph.setPackshotImage(menuGroup2.getTileImage(), menuGroup2.getButtonImage());
                } else if (child2 instanceof ConfigShelf) {
                    ConfigShelf shelfAssetRef2 = (ConfigShelf) child2;
                    rph.setPackshotImage(shelfAssetRef2.getTileImage(), shelfAssetRef2.getButtonImage());
                }
                break;
            // View All tiles bind no data; only the click listener below is attached.
            case R.layout.view_all_medium:
            case R.layout.view_all_small:
                break;
            case R.layout.view_all_tile:
                TilePackshotHolder tpv = (ToolbarItemHolder) PackshotViewHolder.getPackshotView(holder);
                // Assumes the child at this position is a ConfigShelf; any other node makes this
                // cast throw.
                ConfigShelf shelfAssetRef = (ConfigShelf) this.feed.getChildren().get(position);
                tpv.setTitle(shelfAssetRef.getName());
                tpv.setPackshotImage(shelfAssetRef.getTileImage(), shelfAssetRef.getButtonImage());
                break;
            case R.layout.tvchannel_small:
            case R.layout.tvchannel_medium:
                ChannelPackshotView view = (ChannelPackshotView) PackshotViewHolder.getPackshotView(holder);
                // Channel rows index channels rather than items; getItemCount keeps position below
                // channels.size().
                view.setChannel(channels.get(position));
                view.setOverflowContext(this.recyclerView);
                view.setContext(this.feed.getContext());
                view.setLinkType(ContentSource.FEED);
                break;
            default:
                // Packshot layouts, and any layout not listed above, arrive here; a position past
                // the end of items is logged and skipped instead of throwing.
                if (getItems().size() > position) {
                    if (PackshotViewHolder.getPackshotView(holder) == null) {
                        Log.w(TAG, "Attempt to set packshot at " + position + " when there's no basePackshotView");
                    } else {
                        PackshotView packshotView = (PackshotView) PackshotViewHolder.getPackshotView(holder);
                        DiscoveryFeedItem item = getItems().get(position);
                        packshotView.bind(item, this.feed.getContext());
                        // Continue-watching items get an overflow action with this adapter as the
                        // RemoveCallback, so a removal comes back through onRemoveStarted and
                        // onRemoveResult; other items only get the overflow context.
                        if (item.isFromCWCarousel()) {
                            packshotView.setOverflowAction(this.recyclerView, position, this);
                        } else {
                            packshotView.setOverflowContext(this.recyclerView);
                        }
                        // Every packshot row requires the feed to be a Shelf.
                        packshotView.setLongClickItemChecked(position, (Shelf) this.feed);
                    }
                } else {
                    Log.w(TAG, "Attempt to retrieve position " + position + " of " + getItems().size());
                }
                break;
        }

        // The click listener goes on any holder whose factory produced a packshot view, and the
        // lambda keeps the position captured at bind time.
        if (PackshotViewHolder.getPackshotView(holder) != null) {
            PackshotViewHolder.getPackshotView(holder).setOnPackshotClickListener(view2 -> onPackshotClick(holder, position, view2));
        }
    }

    @Override
    public PackshotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource ID, so it is inflated as is and remembered in the holder.
        View view = getInflater(parent).inflate(viewType, parent, false);
        return new PackshotViewHolder(view, viewType);
    }

    private void onPackshotClick(PackshotViewHolder holder, int position, View view) {
        // Menu tiles use the holder's current adapter position, while packshot clicks use the
        // position captured when the row was bound.
        if ((PackshotViewHolder.getLayoutId(holder) == R.layout.tilemenu_card) || (PackshotViewHolder.getLayoutId(holder) == R.layout.view_all_tile)) {
            int menuPosition = holder.getAdapterPosition();
            ContentNode child = feed.getChildren().get(menuPosition);
            if (child instanceof MenuGroup) {
                // Only MenuGroup children are tracked; ConfigShelf tiles open the menu without an
                // analytics event.
                AnalyticsEvents.trackContext(AnalyticsEvent.FEED_TILE, child.getContext());
            }
            openMenu(menuPosition);
        } else if ((PackshotViewHolder.getLayoutId(holder) == R.layout.view_all_small) || (PackshotViewHolder.getLayoutId(holder) == R.layout.view_all_medium)) {
            AnalyticsEvents.trackContext(AnalyticsEvent.FEED_VIEWALL_TILE, feed.getContext());
            ViewAllFragment.open((Shelf) feed);
        } else if ((PackshotViewHolder.getLayoutId(holder) == R.layout.packshot_small) || (PackshotViewHolder.getLayoutId(holder) == R.layout.packshot_medium)) {
            trackItemClick(holder, this.feed.getContext(), (Shelf) feed, position);
        } else if ((PackshotViewHolder.getLayoutId(holder) == R.layout.tvchannel_small) || (PackshotViewHolder.getLayoutId(holder) == R.layout.tvchannel_medium)) {
            //This will/should never happen as this listener is set on the ChannelPackshotView which doesn't use it
            Log.w(TAG, "Unreachable code - shouldn't be able to set this click listener");
        } else if (PackshotViewHolder.getLayoutId(holder) == R.layout.roundmenu_card) {
            openMenu(holder.getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // Menu types show every feed child, channel rows show at most getColumnCount channels, and
        // other rows show at most getColumnCount items plus one View All slot. E.g. 12 items, 8
        // columns and showViewAll give 9 positions, and position 8 is the View All tile.
        int rc;
        CarouselConfig type = CarouselConfig.fromObject(this.feed);
        if (CarouselConfig.TILEMENU.equals(type) || CarouselConfig.ROUNDMENU.equals(type)) {
            rc = this.feed.getChildren().size();
        } else if (CarouselConfig.TVCHANNEL_CAROUSEL.equals(type)) {
            int columnCount = ((Shelf) this.feed).getColumnCount();
            rc = Math.min(channels.size(), columnCount);
        } else {
            int columnCount = ((Shelf) this.feed).getColumnCount();
            rc = Math.min(getItems().size(), columnCount);
            if (showViewAll) {
                ++rc;
            }
        }
        return rc;
    }

    @Override
    public int getItemViewType(int position) {
        CarouselConfig type = CarouselConfig.fromObject(this.feed);

        // fromObject can return null, which renders an empty row instead of failing.
        if (type == null) {
            Log.e(TAG, "Null type shouldn't have reached this far down");
            return R.layout.empty_layout;
        }

        // The last position becomes View All whenever showViewAll is set, whatever the type, so
        // getItemLayout only sees the positions before it.
        if (showViewAll && position == (getItemCount() - 1)) {
            return getViewAllLayout(type);
        }
        return getItemLayout(type, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public void trackItemClick(PackshotViewHolder setHolder, String context, Shelf shelf, int position) {
        // -1 is treated as no position, so nothing is launched; otherwise the item at position is
        // opened with the shelf as its source.
        if (position == -1) {
            return;
        }

        AssetLauncher.showAssetDefault(items.get(position), shelf, ContentSource.FEED, position);
    }

    @Override
    public void onRemoveResult(int position, DiscoveryFeedItem item, AppError error) {
        // On failure the error is shown, and its action handler puts the item back at position;
        // addItem skips reinsertion when the item was never removed, as in the single-item case,
        // and only refreshes.
        if (error != null) {
            ErrorHandler2.showError(error, new ErrorHandler() {
                @Override
                public boolean handleAction(AppError error, AppError.ErrorActionType action) {
                    addItem(position, item);
                    return true;
                }
            });
        } else {
            // On success, only the single-item case is left to handle, since removeItem already
            // dropped the item when others remained; the last item is removed now and listener
            // receives the position given at construction.
            if (items.size() == 1) {
                items.remove(item);
                if (listener != null) {
                    listener.onResultCode(this.position);
                }
            }
        }
    }

    @Override
    public void onRemoveStarted(DiscoveryFeedItem item) {
        // The item leaves the row as soon as removal starts, before the result is known.
        removeItem(item);
    }

    /**
     * Keeps the layout ID and the packshot view that PackshotFactory builds when the holder is
     * created; that view can be null, which onBindViewHolder checks.
     */
    public static class PackshotViewHolder extends RecyclerView.ViewHolder {
        public final PackshotClickTarget packshotView;
        public final int layoutId;

        public PackshotViewHolder(View itemView, int layoutId) {
            super(itemView);
            this.layoutId = layoutId;
            // Preload and cache the packshot view from the holder's view
            packshotView = PackshotFactory.createPackshot(itemView, layoutId);
        }

        public static int getLayoutId(PackshotViewHolder that) {
            return that.layoutId;
        }

        public static PackshotClickTarget getPackshotView(PackshotViewHolder that) {
            return that.packshotView;
        }
    }
}
