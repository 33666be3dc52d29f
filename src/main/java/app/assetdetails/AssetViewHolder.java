/*
 * Holds the views for one row of an asset detail list; the layout id passed as the view type
 * decides which helper or packshot fields are set, and the rest stay null. The tab, error and
 * banner bind methods check their helper before delegating, so an adapter can call them on any
 * row. Packshot and trailer binds build playAction, downloadAction and packshotClickListener; the
 * click handlers post these to the current thread's queue. attachPackshotClickListener must run
 * after a bind for the new listener to reach the packshot view.
 */
package app.assetdetails;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.cast.ChromecastManager;
import com.bt.tve.otg.widgets.AssetPackshotView;
import com.bt.tve.otg.widgets.BTIconView;
import com.bt.tve.otg.widgets.CircularDownloadView;

import app.content.ContentItem;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.ItemCollection;
import app.content.Packshot;
import app.error.AppError;
import app.menu.AssetLauncher;
import app.playback.PlaybackLauncher;
import app.tasks.OfflinePlayDialogTask;

import java.util.List;

public class AssetViewHolder extends RecyclerView.ViewHolder {
    public AssetTabs tabs;
    public ErrorViewController errorView;

    public MoreLikeThisSection mltView;

    public AssetPackshotView packshot;
    public AnchorViewHolder topBanner;
    public CircularDownloadView downloadControl;

    public View packshotDivider;

    /**
     * Set by bindPackshot; runs the offline-or-stream choice for the bound item.
     */
    public Runnable downloadAction;
    /**
     * Set by bindPackshot or bindTrailer; starts playback of the bound item or trailer.
     */
    public Runnable playAction;

    /**
     * Built during a bind but put on the packshot only by attachPackshotClickListener.
     */
    public View.OnClickListener packshotClickListener;

    /**
     * view_type is a layout resource id; an id not listed here sets no extra fields.
     */
    public AssetViewHolder(View itemView, int view_type) {
        super(itemView);

        switch (view_type) {
            // Item rows are the only case that also finds the divider.
            case R.layout.item_asset_tabs:
                packshot = itemView.findViewById(R.id.asset_packshot);
                packshotDivider = itemView.findViewById(R.id.asset_packshot_divider);
                break;
            case R.layout.series_trailer_layout:
                packshot = itemView.findViewById(R.id.asset_packshot);
                break;
            case R.layout.assetdetails_topbanner:
                topBanner = new AnchorViewHolder(itemView);
                break;
            case R.layout.asset_mlt:
                mltView = new MoreLikeThisSection(itemView);
                break;
            case R.layout.assetdetails_errorview:
                errorView = new ErrorViewController(itemView);
                break;
            case R.layout.assetdetails_tablayout:
                tabs = new AssetTabs(itemView);
                break;
        }
    }


    public boolean hasTopBanner() {
        return topBanner != null;
    }

    public void attachPackshotClickListener() {
        if (packshot != null) {
            packshot.setOnPackshotClickListener(packshotClickListener);
        }
    }

    /**
     * Clearing the listener stops the packshot from running the actions of the last bound item.
     */
    public void detachPackshotClickListener() {
        if (packshot != null) {
            packshot.setOnPackshotClickListener(null);
        }
    }

    public void selectTab(int position) {
        if (tabs == null) return;
        tabs.selectTab(position);
    }

    public void bindTopBanner(Packshot packshot, ContentItem contentItem, ItemCollection collection, String extra) {
        if (topBanner != null) {
            topBanner.bindAnchor(packshot, contentItem, collection, extra);
        }
    }

    /**
     * Needs downloadControl to be set first, which bindAssetDetails does before it calls in. Fills
     * the certificate, the subtitle icon (shown when the item reports isProtected) and the
     * description, binds the download control, and builds the actions for this item.
     */
    public final void bindPackshot(final ContentItem parent, final ItemCollection collection, final ItemCollection.MediaItem item, final String backOption, final int itemNumber, TextView font, BTIconView certificate, BTIconView subtitles, final String details, final AssetTabsAdapter tabsAdapter) {
        playAction = new Runnable() {
            @Override
            public void run() {
                playPackshot(collection, item, parent, backOption, itemNumber, details);
            }
        };

        certificate.setVisibility(View.VISIBLE);
        certificate.setCertificate(item.getCertificate());
        subtitles.setVisibility(item.isProtected() ? View.VISIBLE : View.GONE);

        if (TVEApplication.getInstance().isSinglePane()) {
            font.setVisibility(View.GONE);
        } else {
            font.setVisibility(View.VISIBLE);
            font.setText(item.getDescription2());
        }
        packshot.setProgress(item.getDuration());

        downloadControl.bind(item, backOption, null, parent);

        // The item whose id the adapter holds as its key has its description toggled, and every
        // other item is reset, so a recycled view does not keep an earlier item's state.
        if (tabsAdapter.isSelected(item.getId())) {
            refreshPackshot();
        } else {
            resetPackshotState();
        }

        downloadAction = new Runnable() {
            @Override
            public void run() {
                downloadOrCast(item, parent);
            }
        };

        packshotClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPackshotClick(tabsAdapter, item, v);
            }
        };
    }

    public final void resetPackshotState() {
        packshot.updateDescriptionLines();
    }

    /**
     * A click on the packshot container always goes to downloadOrCast. A click elsewhere on an
     * unselected item with a truncated description makes that item the adapter's key and redraws
     * the list, so the next bind calls refreshPackshot for it. Any later click goes to
     * downloadOrCast.
     */
    private void onPackshotClick(AssetTabsAdapter tabsAdapter, ItemCollection.MediaItem item, View v) {

        if (v.getId() == R.id.packshot_container) {
            // The action is posted instead of run, so it starts after the click handling returns.
            new Handler().post(downloadAction);
        } else {
            if (!tabsAdapter.isSelected(item.getId()) && packshot.isDescriptionTruncated()) {
                tabsAdapter.setTabKey(item.getId());
                tabsAdapter.notifyDataSetChanged();
            } else {
                new Handler().post(downloadAction);
            }
        }
    }

    /**
     * The watched time is copied into the collection only after the packshot has received
     * progress; the launch follows either way.
     */
    private void playPackshot(ItemCollection collection, ItemCollection.MediaItem item, ContentItem parent, String backOption, int itemNumber, String details) {
        if (packshot != null && packshot.hasProgressReceived()) {
            collection.setWatchedTimeMs(packshot.getWatchedTimeMs());
        }
        AssetLauncher.showCollectionItem(collection, item, parent, backOption, itemNumber, details);
    }

    /**
     * Binds only when the collection exists and reports VOD available. Otherwise the row keeps its
     * earlier content and its actions are not rebuilt. Trailer clicks lead to playAction with no
     * download choice.
     */
    public void bindTrailer(final ItemCollection collection, final AssetTabsAdapter tabsAdapter, final String details) {
        if (collection == null || !collection.isVodAvailable())
            return;
        BTIconView certificate = itemView.findViewById(R.id.certificate);
        BTIconView subtitles = itemView.findViewById(R.id.subtitles);
        TextView font = itemView.findViewById(R.id.asset_item_description);

        certificate.setVisibility(View.VISIBLE);
        certificate.setCertificate(collection.getCertificate());
        subtitles.setVisibility(collection.isProtected() ? View.VISIBLE : View.GONE);

        playAction = new Runnable() {
            @Override
            public void run() {
                playTrailer(collection, details);
            }
        };
        packshotClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTrailerClick(tabsAdapter, collection, v);
            }
        };

        packshot.setTrailer(collection);
        if (TVEApplication.getInstance().isSinglePane()) {
            font.setVisibility(View.GONE);
        } else {
            font.setVisibility(View.VISIBLE);
            font.setText(collection.getDescription2());
        }

        if (tabsAdapter.isSelected(collection.getId())) {
            refreshPackshot();
        } else {
            resetPackshotState();
        }
    }

    /**
     * Follows the same rule as onPackshotClick, keyed by the collection id, but every path ends in
     * playing the trailer.
     */
    private void onTrailerClick(AssetTabsAdapter tabsAdapter, ItemCollection collection, View view) {
        if (view.getId() == R.id.packshot_container) {
            new Handler().post(playAction);
        } else {
            if (!tabsAdapter.isSelected(collection.getId()) && packshot.isDescriptionTruncated()) {
                tabsAdapter.setTabKey(collection.getId());
                tabsAdapter.notifyDataSetChanged();
            } else {
                new Handler().post(playAction);
            }
        }
    }

    /**
     * Entry point for item rows: binds the packshot first and, only for media items, sets the
     * divider and hands on to bindPackshot. downloadControl is found inside the packshot here, so
     * bindPackshot depends on this call order.
     */
    public void bindAssetDetails(ContentItem contentItem, ItemCollection collection, Packshot item, String details, String backOption, int itemNumber, AssetTabsAdapter tabsAdapter) {
        TextView font = itemView.findViewById(R.id.asset_item_description);
        BTIconView certificate = itemView.findViewById(R.id.certificate);
        BTIconView subtitles = itemView.findViewById(R.id.subtitles);
        downloadControl = packshot.findViewById(R.id.download_control_view);

        packshot.setGroupDetails(contentItem);
        packshot.bind(item, details);

        if (item instanceof ItemCollection.MediaItem) {
            // The divider is hidden only for the first item when the collection has no content.
            // Views are recycled, so every bind sets it again.
            if (itemNumber == 0 && !collection.isVodAvailable())
                packshotDivider.setVisibility(View.GONE);
            else if (packshotDivider != null)
                packshotDivider.setVisibility(View.VISIBLE);
            bindPackshot(contentItem, collection, (ItemCollection.MediaItem) item, backOption, itemNumber, font, certificate, subtitles, details, tabsAdapter);
        }
    }

    public final void refreshPackshot() {
        packshot.toggleDescriptionLines();
    }

    public void bindTabs(AssetTabs.TabListener listener, ContentType type, ContentItem contentItem, int selectedTab) {
        if (tabs == null) return;
        tabs.bindTabs(listener, type, contentItem, selectedTab);
    }


    public void bindMltView(List<DiscoveryFeedItem> discoveryFeedItems, String details) {
        mltView.showItems(discoveryFeedItems, details);
    }

    public void bindErrorView(AppError error) {
        if (errorView == null) return;
        errorView.showErrorResponse(error);
    }

    /**
     * Passes both ids to the error controller; rows without one ignore the call.
     */
    public void updateErrorView(int header_code_id, int subtext_err_index) {
        if (errorView == null) return;
        errorView.showErrorMessage(header_code_id, subtext_err_index);
    }

    private void downloadOrCast(final ItemCollection.MediaItem item, final ContentItem parent) {
        // A downloaded item asks whether to play offline or stream, unless a cast session is connected.
        if (downloadControl.isDownloadActive() && !ChromecastManager.instance.hasConnectedSession(true)) {
            // Choosing to stream reuses playAction; choosing offline plays the download through
            // the asset id that the dialog returns.
            new OfflinePlayDialogTask(item.getDownloadGuid(), new OfflinePlayDialogTask.OfflinePlayListener() {
                @Override
                public void onStream(String assetId) {
                    new Handler().post(playAction);
                }

                @Override
                public void onOffline(String assetId) {
                    launchAsset(assetId, parent);
                }
            }, true, false).execute(new Void[0]);
        } else {
            new Handler().post(playAction);
        }
    }

    public final void launchAsset(String assetId, ContentItem parent) {
        PlaybackLauncher.playDownloadForItem(assetId, parent);
    }

    /**
     * Static, so it uses no holder state; the launcher receives null as its second argument.
     */
    public static void playTrailer(ItemCollection trailer, String extra) {
        PlaybackLauncher.playTrailer(trailer, null, extra);
    }
}
