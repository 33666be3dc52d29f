/*
 * Shows a recording as a packshot: artwork post-processed with a black_50 mask, a centred image of
 * the recording's logo artwork, a title, a strapline with episode count or recording time, and a
 * status icon and text. onInitDownloads creates the logo image, onSizeChangedHook sizes it to half
 * the packshot, and bindViews looks up the status views. onContentBound fills everything from a
 * Recording and wires the selection overlay. Clicks on the overlay either toggle selection through
 * the DownloadCallback or act on the recording.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.util.MaskTransformation;

import app.content.Recording;
import app.notifications.DownloadCallback;
import galvemex.RecordingOverlayFragment;

import com.facebook.drawee.drawable.ScalingUtils;

public class RecordedAssetPackshotView extends AssetPackshotView {
    public ViewGroup statusContainer;
    public BTIconView statusIcon;
    public TextView statusText;
    /**
     * Centred image for the recording's logo artwork, kept invisible until onContentBound sets it.
     */
    public BTDraweeView imageView;

    // ----------------------------------------------------------------

    public RecordedAssetPackshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ----------------------------------------------------------------
    //  Recorded stuff
    // ----------------------------------------------------------------

    @Override
    public boolean supportsDownloads() { return true; }
    @Override public void onInitDownloads(Context context) {
        imageView = new BTDraweeView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        addPackshotView(imageView);
        imageView.setVisibility(INVISIBLE);
    }

    // NOTE: this is *NOT* onSizeChanged!!!
    @Override
    public void onSizeChangedHook(int width, int height) {
        // Example: a 301×170 packshot gives a 150×85 image, because the int cast truncates. A zero
        // or negative half, such as before layout, falls back to playnow_btn_size.
        int imageWidth = (int) (width * 0.5f);
        int imageHeight = (int) (height * 0.5f);

        if (imageWidth <= 0) imageWidth = getResources().getDimensionPixelSize(R.dimen.playnow_btn_size);
        if (imageHeight <= 0) imageHeight = getResources().getDimensionPixelSize(R.dimen.playnow_btn_size);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)imageView.getLayoutParams();
        params.height = imageHeight;
        params.width = imageWidth;
        imageView.setLayoutParams(params);
    }

    /**
     * Needs bindViews and onInitDownloads to have run first, since statusContainer and imageView
     * are used here. selectable and the tracker are stored for onRecordingClicked;
     * descriptionExpanded holds the checkbox state, seeded from progressTracker.isDownloadable.
     */
    public void onContentBound(Recording content, boolean dates, boolean selectable, final DownloadCallback progressTracker) {
        setEntitled(true);

        draweeView.setPostprocessor(new MaskTransformation(getContext(), R.color.black_50));
        downloadView.setVisibility(View.GONE);

        strapline.setVisibility(View.VISIBLE);

        this.selectable = selectable;
        this.progressTracker = progressTracker;
        this.descriptionExpanded = progressTracker.isDownloadable(content);
        selectionCheck.setChecked(this.descriptionExpanded);

        draweeView.setImage(content.getPackshotArtwork());

        title.setText(content.getTitle());

        // A series shows its episode count through a plural resource, so 3 episodes picks the
        // plural form with 3 filled in. A single recording shows its recording time, followed by
        // ", " and the duration when dates is true.
        if (content.isSeries()) {
            int episodes = content.getEpisodesCount();
            strapline.setText(getResources().getQuantityString(R.plurals.recording_episode_count, episodes, episodes));
        } else {
            if (dates) {
                strapline.setText(content.formatRecordingTime(false) + ", " + content.getFormattedDuration());
            } else {
                strapline.setText(content.formatRecordingTime(true));
            }
        }

        // The array is indexed by the status enum's ordinal below, so its entries must follow the
        // enum's order.
        String[] statuses = getResources().getStringArray(R.array.recorded_status);

        statusContainer.setVisibility(View.VISIBLE);
        imageView.setImage(content.getLogoArtwork());
        imageView.setVisibility(View.VISIBLE);

        // RECORD is the fallback; an unlisted status hides the icon, though RECORD is still set on
        // it.
        BTIconView.Icon2 statusIconID = BTIconView.Icon2.RECORD;
        statusIcon.setVisibility(View.VISIBLE);
        switch (content.getStatus()) {
            case FAILED: statusIconID = BTIconView.Icon2.ALERT; break;
            case COMPLETE: statusIconID = BTIconView.Icon2.RECORD_COMPLETE; break;
            case IN_PROGRESS: statusIconID = BTIconView.Icon2.RECORD_INPROGRESS; break;
            case NOT_STARTED: statusIconID = BTIconView.Icon2.RECORD; break;
            case NOT_STARTED_SERIES: statusIconID = BTIconView.Icon2.RECORD_SERIES; break;
            case PARTIAL: statusIconID = BTIconView.Icon2.RECORD_PARTIALLY; break;
            case REQUESTED_SINGLE: statusIconID = BTIconView.Icon2.RECORD; break;
            case REQUESTED_SERIES: statusIconID = BTIconView.Icon2.RECORD_SERIES; break;
            default: statusIcon.setVisibility(View.GONE); break;
        }
        statusIcon.setIcon(statusIconID);
        statusText.setText(statuses[content.getStatus().ordinal()]); // Must be after statusContainer is set to visible
        selectionCheck.setVisibility(this.selectable ? View.VISIBLE : View.GONE);
        // The download action appears only for a series, and only when selection mode is off.
        downloadAction.setVisibility(!this.selectable && content.isSeries() ? View.VISIBLE : View.GONE);

        selectionOverlay.setVisibility(View.VISIBLE);
        selectionOverlay.setOnClickListener(v -> onRecordingClicked(content, v));
    }

    /**
     * In selection mode a click toggles the check and reports the new state to the tracker.
     * Otherwise a series goes to the tracker's onItemClick, and a single recording is passed to
     * RecordingOverlayFragment.newInstance.
     */
    private void onRecordingClicked(Recording recording, View view) {
        if (selectable) {
            descriptionExpanded = !descriptionExpanded;
            selectionCheck.setChecked(descriptionExpanded);
            progressTracker.setItemState(recording, descriptionExpanded);
        } else if (recording.isSeries()) {
            progressTracker.onItemClick(recording);
        } else {
            RecordingOverlayFragment.newInstance(recording);
        }
    }

    /**
     * super.bindViews runs first, so the base views are bound before the status views are looked
     * up in the same root.
     */
    @Override
    public void bindViews(View root, TypedArray attr) {
        super.bindViews(root, attr);
        statusContainer = (ViewGroup)root.findViewById(R.id.recorded_status_parent);
        statusIcon = (BTIconView)root.findViewById(R.id.recorded_status_icon);
        statusText = (TextView)root.findViewById(R.id.recorded_status_text);
    }
}
