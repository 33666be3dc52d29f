/*
 * Packshot card for a playable asset. On top of ProgressPackshotView it adds a description, a
 * strapline, a download control and live watch progress. bind resets the progress state, takes the
 * playback id from the item's VOD entry and registers the view with WatchProgressRegistry under
 * that id. onProgressChanged then updates the bar, the resume position and the item's watched
 * percentage. Attach registers, detach unregisters, and a rebind unregisters the old id first.
 * Subclasses opt in through the supports* hooks and fill in the empty download methods.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import app.content.ContentEntry;
import app.content.ContentItem;
import app.content.ContentType;
import app.content.DiscoveryFeedItem;
import app.content.DownloadItem;
import app.content.ItemCollection;
import app.content.Packshot;
import app.content.VodPlayable;
import app.content.WatchProgressRegistry;
import app.notifications.DownloadCallback;
import app.playback.PlaybackLauncher;
import app.tasks.OfflinePlayDialogTask;

public class AssetPackshotView extends ProgressPackshotView {

    public RelativeLayout infoContainer;
    public View selectionOverlay;
    public AppCompatCheckBox selectionCheck;
    public CircularDownloadView downloadView;
    public BTIconView subtitlesIcon;
    public BTIconView downloadAction;
    public BTIconView certificate;
    public TextView sizeText;
    public TextView statusText;
    public View titlesContainer2;
    public TextView description;
    public TextView strapline2;
    public ViewGroup certificateContainer;

    /**
     * Id this view is registered under in WatchProgressRegistry; null means no registration.
     */
    public String assetId2;
    public boolean progressStarted;
    public boolean descriptionExpanded;
    /**
     * Resume position in seconds from the last accepted progress event; 0 when there was none or
     * the item finished.
     */
    public int watchedSeconds2 = 0;

    public DownloadItem downloadable;
    public DownloadCallback progressTracker;
    public boolean selectable;
    public ContentItem groupDetails;

    public final OnClickListener onDownloadClick = v -> AssetPackshotView.this.startDownload(v);

    public final OnClickListener onInfoToggleClick = v -> AssetPackshotView.this.toggleDescription(v);

    public AssetPackshotView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressStarted = false;
        descriptionExpanded = false;

        // These hooks run from the constructor, so a subclass override runs before that subclass's
        // own fields are initialised and must not depend on them.
        if (supportsProgress()) {
            super.initProgressStyle(context);
        }

        if (supportsDownloads()) {
            onInitDownloads(context);
        }

        // Size changes reach onSizeChangedHook only when downloads are supported.
        this.draweeView.setOnSizeChangedListener(AssetPackshotView.this::onSizeChanged);
    }

    public boolean supportsProgress() {
        return true;
    }

    public boolean supportsDownloads() {
        return false;
    }

    public void onInitDownloads(Context context) {
    }

    public void bindDownload(DownloadItem downloadEntry, boolean selectable, boolean selected, DownloadCallback callback) {
    }

    public boolean hasProgressOverlay() {
        return false;
    }

    public void setTrailer(ItemCollection trailer) {
    }

    private void onSizeChanged(int widthMeasureSpec, int heightMeasureSpec) {
        if (supportsDownloads()) {
            onSizeChangedHook(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void onSizeChangedHook(int widthMeasureSpec, int heightMeasureSpec) {

    }

    @Override
    public void bindViews(View containerView, TypedArray attributes) {
        super.bindViews(containerView, attributes);

        description = containerView.findViewById(R.id.asset_item_description);
        strapline2 = containerView.findViewById(R.id.asset_exp_strapline);

        infoContainer = containerView.findViewById(R.id.asset_info_container);
        downloadView = containerView.findViewById(R.id.download_control_view);
        downloadAction = containerView.findViewById(R.id.download_packshot_action);
        sizeText = containerView.findViewById(R.id.download_txt_size);
        statusText = containerView.findViewById(R.id.download_txt_status);
        selectionOverlay = containerView.findViewById(R.id.download_selection_overlay);
        selectionCheck = containerView.findViewById(R.id.download_selection_check);
        titlesContainer2 = containerView.findViewById(R.id.titles_container);
        certificateContainer = containerView.findViewById(R.id.certificate_container_parent);
        certificate = containerView.findViewById(R.id.certificate);
        subtitlesIcon = containerView.findViewById(R.id.subtitles);
    }

    @Override
    public int getWatchedTimeMs() {
        // For example, 90 watched seconds gives 90000 ms.
        return watchedSeconds2 * 1000;
    }

    @Override
    public boolean hasProgressReceived() {
        return progressStarted;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerProgressListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterProgressListener();
    }

    @Override
    public void bind(Packshot packshot, String caption) {
        super.bind(packshot, caption);

        // Unregisters under the old id before assetId2 is cleared; in the reverse order the
        // registry would keep this view under the previous asset.
        unregisterProgressListener();
        this.assetId2 = null;
        this.progressStarted = false;
        this.watchedSeconds2 = 0;

        if (packshot instanceof ContentItem) {
            description.setText(((ContentItem) packshot).getDescription2());
            description.setVisibility(View.VISIBLE);

            ContentEntry contentEntry = ((ContentItem) packshot).getVod();

            if (contentEntry != null) {
                // assetId2 stays null when the new item has no ContentEntry, so no listener is
                // registered.
                this.assetId2 = contentEntry.getTrailerOrPlaybackId(false);
            }

            registerProgressListener();
        } else {
            // A non-ContentItem leaves assetId2 null, so this view receives no progress for it.
            Log.e(ProgressPackshotView.class.getSimpleName(), "Failed to add listener for the asset " + packshot);
        }

        if (packshot instanceof VodPlayable) {
            setTextOrHide(strapline2, ((VodPlayable) packshot).getStrapline());
        }

        if (packshot instanceof DownloadItem) {
            // groupDetails must be set through setGroupDetails before bind for the download
            // control to receive it.
            downloadView.bindDownload((DownloadItem) packshot, getCertificateText(packshot), null, groupDetails);
        } else {
            downloadView.setVisibility(View.GONE);
        }

        // Episodes under a brand show the series title in place of the one set by super.bind.
        if (packshot instanceof ItemCollection.MediaItem &&
                packshot.getParentType() == ContentType.BRAND) {
            this.setTitle(((ItemCollection.MediaItem) packshot).getSeriesTitle());
        }

        durationText.setVisibility(View.VISIBLE);
        durationText.setText(packshot.getDurationText());
    }

    public final String getCertificateText(Packshot packshot) {
        if (packshot == null) {
            return null;
        } else {
            return packshot instanceof DiscoveryFeedItem ? ((DiscoveryFeedItem) packshot).getCertificate() : null;
        }
    }

    public final void setTextOrHide(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @Override
    public void registerProgressListener() {
        if (this.assetId2 != null) {
            WatchProgressRegistry.addListener(this.assetId2, this);
        }
    }

    @Override
    public void unregisterProgressListener() {
        if (this.assetId2 != null) {
            WatchProgressRegistry.removeListener(this.assetId2, this);
        }
    }

    @Override
    public void onProgressChanged(String assetId, int percent, int seconds) {
        // Events with no progress are dropped, and so are events for any asset other than the
        // bound one.
        if (percent <= 0) {
            return;
        }

        if (this.assetId2 == null || !this.assetId2.equals(assetId)) {
            return;
        }

        this.progressStarted = true;
        // A finished item no longer has a resume position
        this.watchedSeconds2 = percent == 100 ? 0 : seconds;
        if (this.packshot instanceof VodPlayable) {
            ((VodPlayable) this.packshot).setPercentageWatched(percent);
        }

        this.setProgress(percent);
    }

    private void startDownload(View view) {
        (new OfflinePlayDialogTask(this.downloadable.getId(), new OfflinePlayDialogTask.OfflinePlayListener() {
            @Override
            public void onOffline(String downloadId) {
                PlaybackLauncher.playDownloadById(downloadId);
            }

            @Override
            public void onStream(String downloadId) {
            }
        }, false, true)).execute(new Void[0]);
    }

    private void toggleDescription(View view) {
        int visibility = this.strapline.getVisibility();
        // Visibility 8 is GONE and 0 is VISIBLE. When the strapline is about to be shown, the
        // download id goes to progressTracker, otherwise null; then the strapline flips. It needs
        // downloadable and progressTracker to be non-null.
        this.progressTracker.onError(visibility == 8 ? this.downloadable.getId() : null);
        this.strapline.setVisibility(visibility == 0 ? 8 : 0);
    }

    public void expandDescription() {
        this.description.setEllipsize(null);
        // Integer.MAX_VALUE removes the line limit set by collapseDescription.
        this.description.setMaxLines(2147483647);
    }

    public void updateDescriptionLines() {
        if (TVEApplication.getInstance().isPhone()) {
            // Phones hide the description entirely, while other devices cap it at two ellipsized
            // lines.
            description.setVisibility(View.GONE);
        } else {
            this.collapseDescription();
        }
    }

    public boolean isDescriptionTruncated() {
        if (TVEApplication.getInstance().isPhone()) {
            // Phones count as truncated so a toggle always reveals the hidden description.
            return true;
        }

        Layout layout = this.description.getLayout();

        if (layout != null) {
            int lines = layout.getLineCount();
            // Checks only the last visible line. For example, with two lines shown and text cut,
            // getEllipsisCount(1) is above 0.
            return lines > 0 && layout.getEllipsisCount(lines - 1) > 0;
        } else {
            // Before the first layout there is no Layout, so the text is treated as not truncated.
            return false;
        }
    }

    public void collapseDescription() {
        this.description.setEllipsize(TextUtils.TruncateAt.END);
        this.description.setMaxLines(2);
    }

    public void toggleDescriptionLines() {
        if (TVEApplication.getInstance().isPhone()) {
            this.description.setVisibility(View.VISIBLE);
        } else {
            // Expands only when text is actually cut; a short description keeps its two-line
            // state.
            if (isDescriptionTruncated()) {
                expandDescription();
            }
        }
    }

    public void setGroupDetails(ContentItem details) {
        this.groupDetails = details;
    }

    @Override
    public void setOnPackshotClickListener(OnClickListener listener) {
        // Unlike the parent card, each child passes itself to the listener, so the clicked view
        // differs by where the tap landed.
        infoContainer.setOnClickListener(listener);
        description.setOnClickListener(listener);
        title.setOnClickListener(listener);
        strapline.setOnClickListener(listener);
        packshotContainer.setOnClickListener(listener);
    }
}
