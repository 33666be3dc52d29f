/*
 * Shows watch progress on a packshot, with a play icon whose visibility depends on the progress
 * bar, the compact flag, login state and DeviceFlags.isEmulator(). bind seeds the bar from the
 * value stored on the Packshot, then registers with WatchProgressRegistry under the asset id, and
 * callbacks for that id replace the value. Listening stops on detach and when the view is rebound
 * to another asset, and resumes on attach with the registry's last known position. setProgress,
 * setPlayIconVisibility and setProgressBarVisibility share progressBackground, which stays a
 * gradient while either the bar or the icon is visible.
 */
package com.bt.tve.otg.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;

import com.bt.btsport.R;
import com.bt.tve.otg.login.LoginRepository;
import com.bt.tve.otg.util.DeviceFlags;

import app.content.Packshot;
import app.content.WatchProgressRegistry;
import androidx.core.content.ContextCompat;

/**
 * Packshot view which has watch progress
 */
public class ProgressPackshotView extends PackshotView implements WatchProgressRegistry.ProgressListener {
    public static final String TAG8 = ProgressPackshotView.class.getSimpleName();

    /**
     * Pixel paddings for progressBackground; the top padding is applied only while the play icon
     * is hidden.
     */
    public final int sidePadding = getResources().getDimensionPixelSize(R.dimen.progress_margin);
    public final int topPadding = getResources().getDimensionPixelSize(R.dimen.spacing_xl);
    public String assetId;
    public int watchedSeconds = 0;
    /**
     * Set once the registry has delivered a position for the current asset id.
     */
    public boolean progressReceived = false;
    public boolean nowPlaying2 = false;

    public ProgressPackshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressStyle(context);
    }

    public void refreshProgress() {
        menuButton.clear();
    }

    @Override
    public void bind(Packshot asset, String trackingName) {
        super.bind(asset, trackingName);
        // Packshot.getDuration() is the stored percentage watched, not a time; it is shown until
        // the registry reports a real position.
        setProgress(asset.getDuration());
        setPlayIconVisibility(shouldShowPlayIcon() ? VISIBLE : GONE);
        // The old id is unregistered before assetId is replaced, so a reused view stops getting
        // updates for the asset it showed before.
        unregisterProgressListener();
        assetId = asset.getId();
        registerProgressListener();
    }

    /**
     * The play icon runs the given action.
     */
    public void bindPlayAction(int position, Runnable playAction) {
        playIcon.setOnClickListener(v -> playAction.run());
    }

    public void setLinesToMax() {
        title.setLines(title.getMaxLines());
        strapline.setLines(strapline.getMaxLines());
    }

    public void setMinLinesToOne() {
        title.setMinLines(1);
        strapline.setMinLines(1);
    }

    public boolean hasProgressReceived() {
        return progressReceived;
    }

    public boolean supportsProgress() {
        return false;
    }


    /**
     * Ends at progress 0, which hides the bar because supportsProgress returns false.
     */
    public void initProgressStyle(Context context) {
        progressBar.getProgressDrawable().setColorFilter(
                ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);
        progressBackground.setBackgroundColor(
                ContextCompat.getColor(context, R.color.transparent_bg));
        setPlayIconVisibility(shouldShowPlayIcon() ? VISIBLE : GONE);
        setProgress(0);
    }

    /**
     * True only when the view is compact, DeviceFlags.isEmulator() is true and the user is logged
     * in.
     */
    public final boolean shouldShowPlayIcon() {
        boolean show = compact && DeviceFlags.isEmulator() && LoginRepository.isLoggedIn();
        return show;
    }

    public void registerProgressListener() {
        if (assetId != null) {
            WatchProgressRegistry.addListener(assetId, this);
        }
    }

    public void unregisterProgressListener() {
        if (assetId != null) {
            WatchProgressRegistry.removeListener(assetId, this);
        }
    }

    /**
     * Negative positions and updates for other asset ids are dropped. Example: with assetId "a1",
     * the update ("a1", 40, 120) sets the bar to 40 and watchedSeconds to 120.
     */
    @Override
    public void onProgressChanged(String assetId, int playbackPos, int watchedSecs) {
        if (playbackPos < 0) {
            return;
        }
        if (this.assetId != null && this.assetId.equals(assetId)) {
            progressReceived = true;
            this.watchedSeconds = watchedSecs;
            setProgress(playbackPos);
        }
    }

    /**
     * Example: 75 watched seconds give 75000 ms.
     */
    public int getWatchedTimeMs() {
        return watchedSeconds * 1000;
    }

    /**
     * Registers again after a detach and applies the registry's cached position, if any, so
     * progress that changed while detached shows at once.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (assetId != null) {
            registerProgressListener();
            Integer progress = WatchProgressRegistry.getPositionFor(assetId);
            if (progress != null) {
                setProgress(progress);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterProgressListener();
    }

    /**
     * The play icon is hidden before the superclass updates its now-playing state; turning
     * nowPlaying off does not show the icon again here.
     */
    @Override
    public void setNowPlaying(boolean nowPlaying) {
        nowPlaying2 = nowPlaying;
        if (nowPlaying) {
            setPlayIconVisibility(GONE);
        }
        super.setNowPlaying(nowPlaying);
    }

    /**
     * Showing is skipped entirely while pendingAction is showing. Shown, the icon keeps the
     * gradient background with a top padding of 0. Hidden, the background turns transparent only
     * if the bar is hidden too, and the top padding becomes topPadding. Padding only changes under
     * DeviceFlags.isEmulator().
     */
    public void setPlayIconVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            // Don't show while the pending action popup is showing
            if (pendingAction != null && pendingAction.isShowing()) return;
            progressBackground.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.packshot_progress_gradient));
            playIcon.setVisibility(VISIBLE);
            if (DeviceFlags.isEmulator()) {
                progressBackground.setPadding(sidePadding,
                        0,
                        sidePadding,
                        sidePadding);
            }

        } else {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBackground.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.transparent_bg));
            }
            if (DeviceFlags.isEmulator()) {
                progressBackground.setPadding(sidePadding,
                        topPadding,
                        sidePadding,
                        sidePadding);
            }
            playIcon.setVisibility(GONE);
        }
    }

    /**
     * Zero counts as no progress while supportsProgress returns false: the bar is hidden, and for
     * non-compact views the icon too. Any other value shows the bar, and under
     * DeviceFlags.isEmulator() the play icon as well.
     */
    public void setProgress(int progress) {
        if (progress == 0 && !supportsProgress()) {
            setProgressBarVisibility(View.GONE);
            if (!compact) {
                setPlayIconVisibility(View.GONE);
            }
            return;
        }
        setProgressBarVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        if (DeviceFlags.isEmulator()) {
            setPlayIconVisibility(View.VISIBLE);
        }
    }

    /**
     * The bar's counterpart to setPlayIconVisibility: hiding the bar keeps the gradient while the
     * play icon is still visible.
     */
    public void setProgressBarVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            progressBackground.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.packshot_progress_gradient));
            progressBar.setVisibility(visibility);
        } else {
            if (playIcon.getVisibility() != View.VISIBLE) {
                progressBackground.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.transparent_bg));
            }
            progressBar.setVisibility(View.GONE);
        }
    }
}
