/*
 * Drives an inline series carousel over the player: a horizontal list of episodes with a title
 * bar, a loading indicator and an error view. It implements PlayerOverlay by mapping that
 * interface's accessors and callbacks onto carousel views and flags. Almost all animation and
 * visibility work is left to static CarouselHelper methods, which receive this view. onSeriesState
 * binds the playing content's episodes, sets the header, decides whether the title can open
 * related series, and moves the carousel to its starting translation. Shared state is the
 * container's translationY, compared with baseTranslationY, together with the loading,
 * overlayLocked and playingSeries flags.
 */
package com.bt.tve.otg.player.views;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.widgets.BTErrorView;
import com.bt.tve.otg.widgets.BTIconView;

import app.analytics.AnalyticsEvent;
import app.content.CollectionItem;
import app.content.ItemCollection;
import app.content.PlaybackRequestBuilder;
import app.content.Series;
import app.content.UpNextRow;
import app.dai.CarouselHelper;
import app.dai.CarouselViewBase;
import app.dai.PlayerOverlay;
import app.dai.RelatedSeriesPresenter;
import app.dai.SelectableListAdapter;
import app.dai.SeriesPopupAdapter;
import app.dai.SeriesSelectorAdapter;
import app.error.AnalyticsEvents;
import app.error.AppError;

import java.util.Locale;

public class SeriesCarouselView extends CarouselViewBase implements PlayerOverlay {

    public static final String TAG = "y";
    /**
     * Bound to the looper of the thread that builds this view and handed out through getHandler.
     */
    public Handler handler = new Handler();
    public View rootView;
    public View carouselContainer;
    public TextView seriesTitle;
    public View seriesTitleParent;
    public BTIconView seriesTitleArrow;
    public RecyclerView moreSeriesRecycler;
    public BTErrorView errorView;
    public View loadingIndicator;
    public View overlayBg, overlayBg2;
    public boolean playingSeries;
    /**
     * Set by pausePlayback and cleared by showControls; while it is true, isAtLiveEdge reports
     * true.
     */
    public boolean loading;
    public SeriesSelectorAdapter seriesAdapter;
    public RelatedSeriesPresenter seriesPresenter;
    /**
     * Stays -1 until seekTo stores a position; setPlaying compares the container's translationY
     * with it.
     */
    public int baseTranslationY = -1;
    /**
     * Set through setControlsEnabled; while it is true, setPlaying acts only when called with
     * allowOverride.
     */
    public boolean overlayLocked;
    /**
     * Stored by setVolume and returned by getPlaybackSpeed.
     */
    public float carouselScale = 1;

    public SeriesCarouselView(View seriesView, SeriesInfoPresenter carouselParent) {
        super(carouselParent);
        // Views are looked up before the helper calls, so that CarouselHelper, which receives
        // this, finds the fields filled.
        bindViews(seriesView);
        prepareCarouselTranslation();
        initEventListeners();
    }

    /**
     * Tapping an episode slides the carousel away through hideCarouselContent, onDoubleTap and
     * CarouselHelper.onSwipeUp2.
     */
    private void onSeriesClick(View view) {
        hideCarouselContent();
    }

    public final void bindViews(View seriesView) {

        // Every view comes from the given series view, and a missing id leaves its field null.
        rootView = seriesView.findViewById(R.id.carousel_popup_bg);
        carouselContainer = seriesView.findViewById(R.id.carousel_container);
        seriesTitle = (TextView) seriesView.findViewById(R.id.series_title);
        seriesTitleParent = seriesView.findViewById(R.id.series_title_parent);
        seriesTitleArrow = (BTIconView) seriesView.findViewById(R.id.series_title_arrow);
        moreSeriesRecycler = (RecyclerView) seriesView.findViewById(R.id.more_series_recycler);
        errorView = (BTErrorView) seriesView.findViewById(R.id.overlay_error_view);
        loadingIndicator = seriesView.findViewById(R.id.loading_indicator);
        overlayBg = seriesView.findViewById(R.id.overlay_bg);
        overlayBg2 = seriesView.findViewById(R.id.overlay_bg2);
    }

    @Override
    public void pausePlayback() {
        loading = true;
    }

    @Override
    public void startPlayback() {
    }

    @Override
    public void resumePlayback() {
        CarouselHelper.freezeCarousel2(this);
    }

    @Override
    public void setChromeVisible(boolean playing) {
        this.playingSeries = playing;
    }

    @Override
    public void release() {
        // The adapter exists only after bindContent has run, so release does nothing before that.
        SeriesSelectorAdapter adapter = seriesAdapter;
        if (adapter != null) {
            adapter.resetSelection();
        }
    }

    @Override
    public void startAutoHide() {
        onReset();
    }

    @Override
    public void resetTimer() {
        startPlayback();
    }

    @Override
    public boolean isAtLiveEdge() {
        // Reports true while content is loading or before any related-series presenter exists.
        return loading || seriesPresenter == null;
    }

    @Override
    public void showError() {
        setCarouselExpanded(false);
    }

    @Override
    public void hideChrome() {
        setCarouselExpanded(true);
        player.viewHost.hidePlayerControls(); // the cards up, the controls go (as the live carousel's onPresenterHidden)
    }

    @Override
    public void setControlsEnabled(boolean enabled) {
        overlayLocked = enabled;
    }

    @Override
    public boolean isLocked() {
        return isScrubbing();
    }

    @Override
    public void onLoading(boolean show) {
        hideAfterLayout(show);
    }

    @Override
    public int getPlaybackPosition() {
        return baseTranslationY;
    }

    @Override
    public void setVolume(float scale) {
        carouselScale = scale;
    }

    @Override
    public void seekTo(int position) {
        baseTranslationY = position;
    }

    @Override
    public void setProgress(int progress) {
        CarouselHelper.immediateTranslateY2(this, progress);
    }

    /**
     * These PlayerOverlay accessors return carousel views rather than player controls; for
     * example, getSeekBar returns the loading indicator and getTrackList returns the episode list.
     */
    @Override
    public View getTitleView() {
        return overlayBg;
    }

    @Override
    public View getProgressView() {
        return rootView;
    }

    @Override
    public View getPlayButton() {
        return seriesTitleParent;
    }

    @Override
    public View getSeekBar() {
        return loadingIndicator;
    }

    @Override
    public View getBackButton() {
        return errorView;
    }

    @Override
    public View getCastButton() {
        return overlayBg2;
    }

    @Override
    public View getSubtitleView() {
        return carouselContainer;
    }

    @Override
    public RecyclerView getTrackList() {
        return moreSeriesRecycler;
    }

    @Override
    public BTIconView getCastIcon() {
        return seriesTitleArrow;
    }

    @Override
    public SeriesPopupAdapter getAudioTrack() {
        // Null until onSeriesState meets Series data.
        return seriesPresenter;
    }

    @Override
    public SelectableListAdapter getOptionsMenu() {
        return seriesAdapter;
    }

    @Override
    public float getPlaybackSpeed() {
        return carouselScale;
    }

    @Override
    public boolean isPlaying() {
        return playingSeries;
    }

    @Override
    public void hideLoading2() {
        CarouselHelper.setTranslationYAndAlphaFactor2(this);
    }

    @Override
    public void clearSelection() {
        CarouselHelper.animateCarouselToBottom(this);
    }

    @Override
    public void onReset() {
        Log.d(TAG, "show");
        // With no series data, showing goes ahead only for an adapter that holds an up-next row.
        if (getSeriesData() == null) {
            Log.d(TAG, "mBaseProduct is null");
            if (seriesAdapter == null) {
                Log.d(TAG, "mSeriesAdapter is null");
                return;
            }
            if (!(seriesAdapter.getSeries() instanceof UpNextRow)) {
                Log.d(TAG, "Series data is NOT instance of UpNextMLT");
                return;
            }

        }
        // A container already at translationY 0 is left alone; otherwise it is made visible,
        // switched to the list through CarouselHelper.showRecyclerOnly, and frozen through
        // CarouselHelper.freezeCarousel2.
        if (carouselContainer.getTranslationY() == 0) return;
        carouselContainer.setVisibility(View.VISIBLE);
        hideLoading();
        resumePlayback();
    }

    @Override
    public void onShow() {
        stopPlayback();
    }

    @Override
    public void bindContent(ItemCollection seriesData) {
        Log.d(TAG, "setSeriesAdapter, seriesData=" + seriesData.getTitle());
        hideLoading();
        // A new adapter is built on each bind, so any earlier selection is lost; episode clicks go
        // to onSeriesClick.
        seriesAdapter = new SeriesSelectorAdapter(this, seriesData, this::onSeriesClick);
        // Only the series that is playing gets a selected position; -1 leaves no episode selected.
        if (isCurrentContent(seriesData)) {
            Log.d(TAG, "setSeriesAdapter, isCurrentlyPlayingSeries");
            seriesAdapter.setSelectedPosition(getCurrentPosition());
        } else {
            Log.d(TAG, "setSeriesAdapter, is NOT CurrentlyPlayingSeries");
            seriesAdapter.setSelectedPosition(-1);
        }
        moreSeriesRecycler.setAdapter(seriesAdapter);
        // showPopup scrolls the list to the selected position.
        showPopup();
    }

    @Override
    public void onError(AppError e) {
        showHeader();
        applyErrorResponse(e);
    }

    public final void applyErrorResponse(AppError e) {
        // A null error, which onSeriesState sends for empty content, leaves the error view
        // untouched, while the header is still shown by onError.
        if (e == null) return;
        errorView.setErrorResponse(e);
    }

    @Override
    public void onTap() {
        hideSubtitles();
    }

    public void prepareCarouselTranslation() {
        CarouselHelper.hideCarouselForTranslation(this);
    }

    @Override
    public void stopPlayback() {
        CarouselHelper.showOverlayBackgrounds(this);
    }

    @Override
    public void showControls() {
        loading = false;
    }

    public void initEventListeners() {
        CarouselHelper.setEventListeners(this);
    }

    @Override
    public void refreshControls() {
        AnalyticsEvents.trackPlayerEvent(AnalyticsEvent.PLAY_OVERLAY_EPISODES, player.getPlaybackInfo(), player.isOverlayActive());
    }

    @Override
    public void toggleFullscreen() {
        player.showControls();
    }

    @Override
    public void nextEpisode() {
        player.dismissOverlay();
    }

    @Override
    public void onSeriesState(PlaybackRequestBuilder playbackRequestBuilder) {
        Log.d(TAG, "setContent()");

        // A null or empty item list skips all the binding below and goes to onError(null).
        if (getCurrentContent().getItems() != null && getCurrentContent().getItems().size() > 0) {
            // The horizontal layout manager is set before bindContent attaches the adapter.
            moreSeriesRecycler.setLayoutManager(new LinearLayoutManager(moreSeriesRecycler.getContext(), LinearLayoutManager.HORIZONTAL, false));
            bindContent(getCurrentContent());
            String title = getCurrentContent().getTitle();

            // When DeviceFlags.isSupported is true and the request has a shelf, the shelf name is
            // used as the title instead of the content title.
            if (DeviceFlags.isSupported() && playbackRequestBuilder.getShelf() != null) {
                title = playbackRequestBuilder.getShelf().getName();
            }

            setHeaderTitle2(title);
            if (getSeriesData() instanceof Series) {
                seriesPresenter = new RelatedSeriesPresenter(this, getSeriesData());
                seriesPresenter.setSelected(getCurrentContent().getId());
            }

            // With no presenter, or one that holds only the current series, the title stops taking
            // clicks and its arrow is removed from layout.
            if (seriesPresenter == null || seriesPresenter.getItemCount() == 1) {
                Log.d(TAG, "setContent(): disabling title click");
                seriesTitleParent.setOnClickListener(null);
                seriesTitleParent.setEnabled(false);
                seriesTitleParent.findViewById(R.id.series_title_arrow).setVisibility(View.GONE);
            }
            toggleFullscreen();
            // post delays the starting translation until the recycler's queued work runs, after
            // the adapter change above.
            moreSeriesRecycler.post(this::dismissPopup);
            resumePlayback();

        } else {
            onError(null);
        }
    }

    @Override
    public void onTitleClick() {
        CarouselHelper.emptyCallback(this);
    }

    @Override
    public void onRetryClick() {
        CarouselHelper.emptyHandler(this);
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void onDismissed() {
        CarouselHelper.onPopUpDismissed(this);
    }

    @Override
    public void dismissPopup() {
        CarouselHelper.initialCarouselTranslation(this);
    }

    @Override
    public boolean isScrubbing() {
        return CarouselHelper.isCarouselVisible2(this);
    }

    @Override
    public void hideControls() {
        CarouselHelper.animateCarouselToTop(this);
    }

    @Override
    public void setPlaying(boolean allowOverride) {
        // Here setPlaying hides the carousel and does not touch playback.
        Log.d(TAG, "hide(), forceHide=" + allowOverride);

        if (carouselContainer.getVisibility() == View.GONE) {
            Log.d(TAG, "hide(), returning mCarouselParent is GONE");
            return;
        }
        if (overlayLocked && !allowOverride) {
            return;
        }
        // Example: with baseTranslationY 300, a translationY of 150 during an animation keeps the
        // carousel as it is, while 0 or 300 lets onTap hide it.
        float currentPositionY = carouselContainer.getTranslationY();
        Log.d(TAG, "hide(), translationY=" + currentPositionY);
        // Only hide while the carousel rests at one of its two positions
        if ((currentPositionY != 0) && currentPositionY != baseTranslationY) {
            Log.d(TAG, "not hiding," + currentPositionY + " = " + baseTranslationY);
            return;
        }
        // onTap leads to hideSubtitles and then CarouselHelper.onSwipeDown2.
        onTap();
    }

    @Override
    public void onPlaybackStopped() {
        CarouselHelper.freezeCarousel2(this);
    }

    @Override
    public void onDoubleTap() {
        CarouselHelper.onSwipeUp2(this);
    }

    public void hideCarouselContent() {
        onDoubleTap();
    }

    public final void setHeaderTitle2(String header) {
        // When DeviceFlags.isSupported is true, the header text is left unchanged.
        if (DeviceFlags.isSupported()) return;
        Log.d(TAG, "setHeaderTitle()");
        if (getSeriesData() == null) {
            Log.d(TAG, "setHeaderTitle(): mBaseProduct is null");
            seriesTitle.setText(header);
            return;
        }
        if (getSeriesData() instanceof CollectionItem) {
            seriesTitle.setText(header);
        } else {
            // Example: series data titled "Drama" with header "Season 2" shows "Drama - Season 2";
            // with no series data or a CollectionItem, only the header is shown.
            seriesTitle.setText(String.format(Locale.UK, "%s - %s", getSeriesData().getTitle(), header));
        }
    }

    public boolean onScroll(float velocity) {
        return CarouselHelper.onScroll3(this, velocity);
    }

    @Override
    public boolean onSwipe(float velocity) {
        // Swipes are handled like scrolls, and the result of CarouselHelper.onScroll3 is returned.
        return onScroll(velocity);
    }

    public void showHeader() {
        CarouselHelper.showHeaderOnly(this);
    }

    public void showLoading() {
        CarouselHelper.showPlaceholder(this);
    }

    @Override
    public void setPlaybackSpeed(float alpha) {
        CarouselHelper.applyOverlayAlpha(this, alpha);
    }

    public void hideLoading() {
        CarouselHelper.showRecyclerOnly(this);
    }

    public void setCarouselExpanded(boolean expanded) {
        CarouselHelper.setCarouselParentVisible(this, expanded);
    }

    public void hideAfterLayout(boolean show) {
        CarouselHelper.hideCarouselAfterLayout(this, show);
    }

    @Override
    public void hideSubtitles() {
        CarouselHelper.onSwipeDown2(this);
    }

    @Override
    public void enterPictureInPicture() {
        CarouselHelper.hideOverlayBackgrounds(this);
    }

    @Override
    public void showPopup() {
        CarouselHelper.scrollToSelectedPosition(this);
    }

    @Override
    public boolean isBuffering() {
        return CarouselHelper.isCarouselActive(this);
    }

    @Override
    public void setTitle(String seriesId) {
        Log.d(TAG, "onSeriesSelected, seriesId=" + seriesId);
        // The header shows the name that getSeriesTitle gives for the chosen id, before any data
        // has loaded.
        setHeaderTitle2(getSeriesTitle(seriesId));
        // A cached series is shown without a request; otherwise the placeholder is shown while
        // selectSeries fetches it.
        if (loadSeriesFromCache(seriesId)) {
            Log.d(TAG, "Not making VOSP call to fetch series data, got from cache");
            return;
        }
        showLoading();
        selectSeries(seriesId);
    }

    public void onActionUp() {
        CarouselHelper.onActionUp2(this);
    }

    @Override
    public void onLock() {
        onActionUp();
    }

    @Override
    public void showControlsWithDelay() {
        CarouselHelper.unfreezeCarousel(this);
    }

    @Override
    public void exitPictureInPicture() {
        CarouselHelper.blockInputBriefly(this);
    }

    @Override
    public void setAnchorView(View target) {
        CarouselHelper.disableViewBriefly(this, target);
    }

    @Override
    public int getItemPosition(RecyclerView.ViewHolder holder) {
        // The position given back is an offset computed by CarouselHelper from the holder, not an
        // adapter index.
        return CarouselHelper.computeCenterOffset(this, holder);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder) {
        CarouselHelper.alignItemToCenter(this, holder);
    }

    @Override
    public int getItemCount() {
        // Returns a gap value computed by CarouselHelper, not the number of episodes.
        return CarouselHelper.computeCarouselGap(this);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public SeriesPopupAdapter createSeriesAdapter() {
        return seriesPresenter;
    }

    @Override
    public int getDuration() {
        // Gives the index of the selected related series, which depends on seriesPresenter having
        // been created.
        return seriesPresenter.getSelectedIndex();
    }
}
