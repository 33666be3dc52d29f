/*
 * Drives a channel carousel overlay: it finds views under a root layout, backs a horizontal
 * RecyclerView with a ChannelOverlayAdapter and answers PlayerOverlay calls with those views,
 * adapters and a few flags. Most behaviour goes to static CarouselHelper methods, which are passed
 * this instance. The constructor must find the views before it sets up views, listeners and the
 * adapter. Channels and genres arrive through showChannels and showGenres, and setTitle swaps the
 * channel list for a genre through getChannels. lastTranslation holds a value taken from
 * getItemCount, and setPlaying compares it with the container's translationY to decide whether to
 * hide.
 */
package com.bt.tve.otg.player.views;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.BTIconView;

import app.analytics.AnalyticsEvent;
import app.content.TVChannel;
import app.dai.CarouselHelper;
import app.dai.ChannelOverlayAdapter;
import app.dai.PlayerOverlay;
import app.dai.PrefilledSeriesPopupAdapter;
import app.dai.SelectableListAdapter;
import app.dai.SeriesPopupAdapter;
import app.error.AnalyticsEvents;

import java.util.List;

/**
 * Maps each PlayerOverlay member onto carousel state. Getters return the views and adapters found
 * at construction, and pairs such as setVolume/getPlaybackSpeed or setChromeVisible/isPlaying
 * store a value and read it back.
 */
public class LinearPlayerCarouselOverlay extends ChannelOverlayPresenter
        implements PlayerOverlay {

    public static final String TAG = "d";

    public RecyclerView carouselView;
    public ChannelOverlayAdapter channelAdapter;
    public View loadingPlaceholderView;
    public View carouselContainer;

    public View genreParent;
    public TextView currentGenre;
    public BTIconView genreArrow;
    public View overlayBg;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object has
     * to be created on a thread that has one.
     */
    public Handler handler = new Handler();
    public BTErrorView errorView;
    public View overlayBg2;

    public PrefilledSeriesPopupAdapter genreAdapter;
    /**
     * Set by setControlsEnabled; while true, setPlaying returns early unless it is called with
     * force.
     */
    public boolean hideBlocked;
    /**
     * Stays -1 until recomputeMaxTranslation or seekTo stores a value. setPlaying compares it with
     * the container's translationY, and getPlaybackPosition returns it.
     */
    public int lastTranslation = -1;
    /**
     * Cleared by recomputeMaxTranslation once two readings in a row agree; while false, that
     * method does nothing.
     */
    public boolean recomputeNeeded = true;
    public View rootView;
    public boolean overlayShown;
    public boolean overlayActive;
    public float scale = 1.0F;

    /**
     * The order matters: every later step reads fields that initViews fills, and
     * setupCarouselAdapter dereferences carouselView directly.
     */
    public LinearPlayerCarouselOverlay(View rootView,
                                   ChannelListController channelListController) {
        super(channelListController);
        Log.d(TAG, "LinearPlayerCarouselOverlayMob");
        initViews(rootView);
        setupViews();
        setupListeners();
        setupCarouselAdapter(rootView);
    }

    @Override
    public void release() {
        CarouselHelper.scrollToSelectedPosition(this);
    }

    @Override
    public void showLoading() {
        reloadLayout();
    }

    @Override
    public void hideLoading2() {
        CarouselHelper.setTranslationYAndAlphaFactor2(this);
    }

    public void resetPosition() {
        CarouselHelper.onActionUp2(this);
    }

    public boolean canTranslate(float percentShown) {
        return CarouselHelper.onScroll3(this, percentShown);
    }

    public void animateOverlay(boolean viewsShown) {
        CarouselHelper.setCarouselParentVisible(this, viewsShown);
    }

    /**
     * Settles on a stable value across posted calls. Example: lastTranslation is -1 and
     * getItemCount returns 300, so 300 is stored. If the next call also gets 300, the flag clears
     * and later calls skip the work.
     */
    private void recomputeMaxTranslation() {
        if(recomputeNeeded) {
            int newTranslation = getItemCount();
            Log.d(TAG, "reComputeMaxTranslation() translation=" + newTranslation);
            if(newTranslation != lastTranslation) {
                lastTranslation = newTranslation;
            }
            else {
                recomputeNeeded = false;
            }
        }
    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        // The flag is stored as given, so passing true makes setPlaying ignore calls without
        // force.
        hideBlocked = enabled;
    }

    @Override
    public void enterPictureInPicture() {
        CarouselHelper.hideOverlayBackgrounds(this);
    }

    @Override
    public void exitPictureInPicture() {
        CarouselHelper.blockInputBriefly(this);
    }

    @Override
    public void onTitleClick() {
        CarouselHelper.emptyCallback(this);
    }

    @Override
    public void hideControls() {
        CarouselHelper.animateCarouselToTop(this);
    }

    public void updateLayout() {
        CarouselHelper.showRecyclerOnly(this);
    }

    public void applyVisibility(boolean loading) {
        CarouselHelper.hideCarouselAfterLayout(this, loading);
    }

    @Override
    public boolean isScrubbing() {
        return CarouselHelper.isCarouselVisible2(this);
    }

    @Override
    public boolean isLocked() {
        // Gives the same answer as isScrubbing, the carousel-visible check in CarouselHelper.
        return isScrubbing();
    }

    @Override
    public boolean isAtLiveEdge() {
        return overlayShown;
    }

    @Override
    public void refreshControls() {
        // Reports the channel overlay analytics event with the current playback state from the
        // base class.
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_OVERLAY_CHANNELS, getPlaybackState(), false);
    }

    @Override
    public void pausePlayback() {
        overlayShown = true;
    }

    @Override
    public void resumePlayback() {
        CarouselHelper.freezeCarousel2(this);
    }

    @Override
    public void startAutoHide() {
        onReset();
    }

    @Override
    public void showControlsWithDelay() {
        CarouselHelper.unfreezeCarousel(this);
    }

    @Override
    public void seekTo(int position) {
        // Overwrites the value that recomputeMaxTranslation settled on, which then changes what
        // setPlaying compares against.
        lastTranslation = position;
    }

    @Override
    public void nextEpisode() {
        presenter.refreshOverlay();
    }

    @Override
    public void toggleFullscreen() {
        presenter.onChannelSelected();
    }

    @Override
    public void stopPlayback() {
        CarouselHelper.showOverlayBackgrounds(this);
    }

    @Override
    public void onLoading(boolean b) {
        // The base class handles the loading state first, and then the carousel visibility follows
        // the same flag.
        super.onLoading(b);
        applyVisibility(b);
    }

    @Override
    public void showControls() {
        overlayShown = false;
    }

    @Override
    public void hideSubtitles() {
        CarouselHelper.onSwipeDown2(this);
    }

    @Override
    public void resetTimer() {
        CarouselHelper.resumeScrollAfterDelay(this);
    }

    @Override
    public SeriesPopupAdapter getAudioTrack()
    {
        return genreAdapter;
    }

    @Override
    public float getPlaybackSpeed() {
        return scale;
    }

    @Override
    public boolean isBuffering() {
        return CarouselHelper.isCarouselActive(this);
    }

    @Override
    public void setAnchorView(View anchorView) {
        CarouselHelper.disableViewBriefly(this, anchorView);
    }

    @Override
    public void clearSelection() {
        CarouselHelper.animateCarouselToBottom(this);
    }

    /**
     * The view getters return fields set in initViews. findViewById gives null when an id is
     * missing from the layout.
     */
    @Override
    public View getTitleView() {
        return overlayBg;
    }

    @Override
    public View getSubtitleView() {
        return carouselContainer;
    }

    @Override
    public SelectableListAdapter getOptionsMenu() {
        return channelAdapter;
    }

    @Override
    public RecyclerView getTrackList() {
        return carouselView;
    }

    @Override
    public View getProgressView() {
        return rootView;
    }

    @Override
    public View getSeekBar() {
        return loadingPlaceholderView;
    }

    @Override
    public View getPlayButton() {
        return genreParent;
    }

    @Override
    public BTIconView getCastIcon() {
        return genreArrow;
    }

    @Override
    public View getCastButton() {
        return overlayBg2;
    }

    @Override
    public View getBackButton() {
        return errorView;
    }

    @Override
    public int getPlaybackPosition() {
        return lastTranslation;
    }

    @Override
    public boolean isPlaying() {
        return overlayActive;
    }

    @Override
    public void setChromeVisible(boolean overlayActive) {
        this.overlayActive = overlayActive;
    }

    /**
     * Depends on showGenres having run, because genreAdapter is only created there.
     */
    @Override
    public int getDuration() {
        return genreAdapter.getItemCount();
    }

    @Override
    public boolean onSwipe(float percentShown) {
        return canTranslate(percentShown);
    }

    @Override
    public void onTap() {
        hideSubtitles();
    }

    @Override
    public void onReset() {
        Log.d(TAG, "show");

        // When translationY is exactly 0, nothing changes. Any other offset makes the container
        // visible and runs updateLayout.
        if(carouselContainer.getTranslationY() == 0) return;

        carouselContainer.setVisibility(View.VISIBLE);
        updateLayout();
    }

    public void setupViews() {
        CarouselHelper.hideCarouselForTranslation(this);
    }

    @Override
    public void release3() {
        // Detaching the adapter lets the RecyclerView drop its item views.
        carouselView.setAdapter(null);
    }

    public void setupListeners() {
        CarouselHelper.setEventListeners(this);
    }

    public final void setupCarouselAdapter(View rootView) {
        Log.d(TAG, "setCarouselAdapter");
        // An existing adapter is kept, so repeat calls only replace the layout manager.
        if (channelAdapter == null) {
            Log.d(TAG, "mAdapter = null");
            channelAdapter = new ChannelOverlayAdapter(this);
        }
        // Horizontal and not reversed, so channels run left to right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        carouselView.setLayoutManager(layoutManager);

        carouselView.setAdapter(channelAdapter);
    }

    @Override
    public void showChannels(List<TVChannel> channels) {
        Log.d(TAG, "setChannelsToAdapter");
        channelAdapter.setChannels(channels);
        // The adapter gets the new list first, so the scroll-to-selected step in release works on
        // current data.
        release();

        // Posting queues dismissPopup to run later on the UI thread, after the current work has
        // finished.
        carouselView.post(this::dismissPopup);
    }

    @Override
    public void showGenres(List<String> genres) {
        // The adapter is built only on the first call, and later genre lists do not replace it.
        if (genreAdapter == null) {
            genreAdapter = new PrefilledSeriesPopupAdapter(this, genres);
        }
        // A single genre offers nothing to choose from
        if (genres != null && genres.size() == 1) {
            genreParent.setOnClickListener(null);
            genreArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(String s) {
        Log.d(TAG, "onOverlayHeaderItemSelection, genreSelected=" + s);
        // Every genre here gets the prefixed format, unlike selectGenre, which shows the plain
        // live-channels string without a prefix.
        currentGenre.setText(currentGenre.getContext().getString(R.string.live_channels_prefix, s));
        channelAdapter.setChannels(getChannels(s));
    }

    @Override
    public void selectGenre(String genreName) {
        // genreName has to be non-null, and genreAdapter has to exist before the last line runs.
        if (genreName.equals(currentGenre.getContext().getString(R.string.live_channels))) {
            currentGenre.setText(genreName);
        } else {
            currentGenre.setText(currentGenre.getContext().getString(R.string.live_channels_prefix, genreName));
        }
        genreAdapter.setSelected(genreName);
    }

    public final void initViews(View rootView) {
        Log.d(TAG, "initViews");
        // The field gets the carousel_popup_bg child rather than the passed root. The lookups
        // below use the parameter, which shadows the field.
        this.rootView = rootView.findViewById(R.id.carousel_popup_bg);
        overlayBg = rootView.findViewById(R.id.overlay_bg);
        genreParent = rootView.findViewById(R.id.genre_parent);
        currentGenre = rootView.findViewById(R.id.current_genre);
        genreArrow = rootView.findViewById(R.id.genre_arrow);
        carouselContainer = rootView.findViewById(R.id.carousel_container);
        carouselView = rootView.findViewById(R.id.channel_select_carousel);
        loadingPlaceholderView = rootView.findViewById(R.id.loading_placeholder_view);

        errorView = rootView.findViewById(R.id.overlay_error_view);
        overlayBg2 = rootView.findViewById(R.id.overlay_bg2);
    }

    public void reloadLayout() {
        CarouselHelper.showPlaceholder(this);
    }

    @Override
    public void hideLoading() {
        updateLayout();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public int getItemCount() {
        return CarouselHelper.computeCarouselGap(this);
    }

    @Override
    public int getItemPosition(RecyclerView.ViewHolder holder) {
        return CarouselHelper.computeCenterOffset(this, holder);
    }

    @Override
    public void dismissPopup() {
        CarouselHelper.initialCarouselTranslation(this);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder) {
        CarouselHelper.alignItemToCenter(this, holder);
    }

    public void onSwipeDown2() {
        CarouselHelper.onSwipeDown2(this);
    }

    @Override
    public void setProgress(int progress) {
        CarouselHelper.immediateTranslateY2(this, progress);
    }

    @Override
    public void onRetryClick() {
        CarouselHelper.emptyHandler(this);
    }

    @Override
    public void hideChrome() {
        onPresenterHidden();
    }

    @Override
    public void showError() {
        onPresenterShown();
    }

    @Override
    public void onDismissed() {
        CarouselHelper.onPopUpDismissed(this);
    }

    @Override
    public void setVolume(float scale) {
        this.scale = scale;
    }

    public void onSwipeDown() {
        onSwipeDown2();
    }

    @Override
    public void showPopup() {
        // Runs after pending UI work, and each showPopup call advances recomputeMaxTranslation by
        // one step.
        carouselView.post(this::recomputeMaxTranslation);
    }

    @Override
    public void onLock() {
        resetPosition();
    }

    @Override
    public void onShow() {
        animateOverlay(false);
    }

    @Override
    public void onHide() {
        animateOverlay(true);
    }

    @Override
    public void setPlaying(boolean force) {
        Log.d(TAG, "hide()");

        // A gone container and a blocked, non-forced call both leave without hiding.
        if(carouselContainer.getVisibility() == View.GONE) return;
        if(hideBlocked && !force) return;

        float translationY = carouselContainer.getTranslationY();

        // The int is widened to float for this comparison. Example: translationY 300 with
        // lastTranslation 300 hides, and translationY 150 does not.
        if(translationY == 0 || translationY == lastTranslation) {
            hideSubtitles();
        }

        Log.d(TAG, "not hiding," + translationY + " = " + lastTranslation);
    }

    @Override
    public void setPlaybackSpeed(float percentageScrolled) {
        // The scroll percentage is passed to CarouselHelper, which sets the overlay alpha.
        CarouselHelper.applyOverlayAlpha(this, percentageScrolled);
    }
}
