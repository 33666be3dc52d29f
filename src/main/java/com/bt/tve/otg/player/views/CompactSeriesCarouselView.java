/*
 * Shows the episodes of the playing series, and the series related to it, in a popup run by
 * PopupOverlay, which is fetched again through PopupOverlay.getInstance(this) on each use.
 * onSeriesState builds the episode adapter and, for Series data, a related-series presenter.
 * bindContent then hands the episode adapter to the popup, and onReset opens the popup against the
 * anchor view at a size fixed at construction. Clicking the title switches between a down state
 * that lists episodes and an up state that lists related series. Opening the popup stops playback,
 * and dismissing it starts playback again.
 */
package com.bt.tve.otg.player.views;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.widgets.BTIconView;

import app.content.CollectionItem;
import app.content.ItemCollection;
import app.content.PlaybackRequestBuilder;
import app.content.Series;
import app.content.UpNextRow;
import app.dai.CarouselViewBase;
import app.dai.RelatedSeriesPresenter;
import app.dai.SeriesOverlayAdapter;
import app.error.AppError;
import app.player.overlay.PopupOverlay;

public class CompactSeriesCarouselView extends CarouselViewBase implements PopupOverlay.PopupListener {

    public static final String TAG = "z";
    /**
     * Episode adapter created in onSeriesState; bindContent, showDownState and updatePlayingSeries
     * dereference it, so onSeriesState must run before them.
     */
    public SeriesOverlayAdapter compactAdapter;
    /**
     * Only created when the series data is a Series and stays null otherwise;
     * shouldDisableTitleClick treats null as nothing to switch to.
     */
    public RelatedSeriesPresenter relatedPresenter;
    public final int carouselHeight;
    public final int carouselWidth;
    public View anchorView;

    public CompactSeriesCarouselView(SeriesInfoPresenter carouselParent, View seriesView) {
        super(carouselParent);
        anchorView = seriesView;
        // The popup size is a fixed share of the screen, computed once; a 1920 by 1080 screen
        // gives 729 by 550 pixels after the int casts truncate.
        carouselWidth = (int) (TVEApplication.getInstance().getScreenWidth() * 0.38f);
        carouselHeight = (int) (TVEApplication.getInstance().getScreenHeight() * 0.51f);
    }

    @Override
    public void onSeriesState(PlaybackRequestBuilder playbackRequestBuilder) {

        // For an up-next row, the shelf name from the request replaces the row title, which
        // buildTitle then returns unchanged.
        if (getCurrentContent() instanceof UpNextRow) {
            getCurrentContent().setTitle(playbackRequestBuilder.getShelf().getName());
        }

        compactAdapter = new SeriesOverlayAdapter(this, getCurrentContent());
        if (getSeriesData() instanceof Series) {
            relatedPresenter = new RelatedSeriesPresenter(this, getSeriesData());
            relatedPresenter.setSelected(getCurrentContent().getId());
        }

        compactAdapter.setPlayingPosition(getCurrentPosition());
        // isLocked is true while the popup is showing, so an open popup is rebound to the new
        // content at once.
        if (isLocked()) {
            bindContent(getCurrentContent());
        }
    }

    @Override
    public void onPlaybackStopped() {
    }

    @Override
    public void bindContent(ItemCollection seriesData) {

        Log.d(TAG, "setSeriesAdapter, seriesData=" + seriesData.getTitle());

        setSeries(seriesData);
        PopupOverlay.getInstance(this)
                .refreshLayout();
        compactAdapter.setSeries(seriesData);

        // Only the series that is playing gets a highlighted position; -1 marks that no item in it
        // is playing.
        if (isCurrentContent(seriesData)) {
            compactAdapter.setPlayingPosition(getCurrentPosition());
        } else {
            compactAdapter.setPlayingPosition(-1);
        }

        PopupOverlay.getInstance(this)
                .setPopupAdapter(compactAdapter, false);
        updateSeriesPosition();
    }

    //show error
    @Override
    public void onError(AppError e) {
        // The popup content is dismissed first, then the error is given to the popup as its items.
        PopupOverlay.getInstance(this)
                .onDismissed();
        PopupOverlay.getInstance(this)
                .setPopupItems(e);
    }

    public final void showDownState() {
        PopupOverlay mgr = PopupOverlay.getInstance(this);
        mgr.dismissContent();
        mgr.setPopupTitle(buildTitle(getCurrentContent().getId()));
        mgr.setIconType(BTIconView.Icon2.DOWN);
        mgr.setPopupAdapter(compactAdapter, false);
    }

    public final boolean shouldDisableTitleClick() {
        // A presenter with a single item holds only the current series, so there is nothing else
        // to pick.
        if (relatedPresenter == null || relatedPresenter.getItemCount() == 1) {
            Log.d(TAG, "setContent(): disabling title click");
            return true;
        }
        return false;
    }

    public final void showUpState() {
        PopupOverlay mgr = PopupOverlay.getInstance(this);
        mgr.refreshLayout();
        mgr.refreshPopup();
        mgr.setPopupTitle(buildTitle(getCurrentContent().getId()));
        mgr.setIconType(BTIconView.Icon2.UP);
        mgr.setPopupAdapter(relatedPresenter, false);
        // The size hint follows the index of the selected related series.
        mgr.setPopupSizeHint(relatedPresenter.getSelectedIndex());
    }

    @Override
    public RelatedSeriesPresenter createSeriesAdapter() {
        return relatedPresenter;
    }

    public final String buildTitle(String seriesId) {
        // Example: with series data titled "Drama" and an id that getSeriesTitle turns into
        // "Season 2", the result is "Drama - Season 2"; a null id or a CollectionItem gives just
        // "Drama".
        if (getCurrentContent() instanceof UpNextRow) return getCurrentContent().getTitle();
        if (seriesId == null || getSeriesData() instanceof CollectionItem) {
            return getSeriesData().getTitle();
        } else {
            return getSeriesData().getTitle() + " - " + getSeriesTitle(seriesId);
        }
    }

    public final void updateSeriesPosition() {
        // Negative positions, such as -1 when nothing is playing, leave the size hint as it was.
        if (getCurrentPosition() > -1) {
            PopupOverlay.getInstance(this).setPopupSizeHint(getCurrentPosition());
        }
    }

    public final void updatePlayingSeries() {
        Log.d(TAG, "setCurrentlyPlayingSeries");
        // The player's display name serves as the id of the playing series, both for the presenter
        // selection and for getContentById.
        String currentlyPlaying = player.getDisplayName();
        if (relatedPresenter != null) {
            relatedPresenter.setSelected(currentlyPlaying);
        }
        ItemCollection seriesData = getContentById(currentlyPlaying);
        setSeries(seriesData);
        compactAdapter.setSeries(getCurrentContent());
        compactAdapter.setPlayingPosition(getCurrentPosition());
    }

    @Override
    public void onTitleClick() {

        // Title clicks are ignored for collection items.
        if (getSeriesData() instanceof CollectionItem) return;

        // With a popup showing, the click goes to the up state; if the related list is showing, it
        // goes back down; otherwise up.
        if (PopupOverlay.getInstance(this).isPopupShowing()) {
            showUpState();
        } else if (PopupOverlay.getInstance(this).hasPopupOfType(RelatedSeriesPresenter.class)) {
            showDownState();
        } else {
            showUpState();
        }
    }

    @Override
    public void onRetryClick() {
        PopupOverlay.getInstance(this).resetScroll();
        // Retry fetches again the series last selected in the related presenter.
        selectSeries(relatedPresenter.getSelected());
    }

    @Override
    public void setPlaying(boolean doNotForce) {
        PopupOverlay.dismissCurrent();
    }

    @Override
    public boolean isLocked() {
        return PopupOverlay.isShowing();
    }

    @Override
    public void onReset() {
        // With no series data, the popup opens only for an up-next row that already has an
        // adapter; every other case resumes playback and returns.
        if (getSeriesData() == null) {
            Log.d(TAG, "getSeriesData() is null");
            if (compactAdapter == null) {
                Log.d(TAG, "mSeriesAdapter is null");
                startPlayback();
                return;
            }
            if (!(getCurrentContent() instanceof UpNextRow)) {
                Log.d(TAG, "Series data is NOT instance of UpNextMLT");
                startPlayback();
                return;
            }
        }
        // The adapter is pointed at the playing content before the popup is shown.
        updatePlayingSeries();
        PopupOverlay mgr = PopupOverlay.getInstance(this);
        // The selection background and the title-click check apply only when showPopup reports
        // that the popup opened.
        if (mgr.showPopup(compactAdapter, anchorView, true, carouselWidth, carouselHeight, true, buildTitle(getCurrentContent().getId()), false)) {
            if (shouldDisableTitleClick()) {
                mgr.hidePopup();
            }

            mgr.setPopupSelection(R.drawable.rounded_rect_lower_half);
        }
        updateSeriesPosition();
        // Playback stops whenever onReset gets this far, even if the popup did not open;
        // onDismissed starts it again.
        stopPlayback();
    }

    @Override
    public void onDismissed() {
        startPlayback();
    }

    @Override
    public void setTitle(String seriesName) {
        Log.d(TAG, "onSeriesSelected, seriesName=" + seriesName);
        PopupOverlay mgr = PopupOverlay.getInstance(this);
        mgr.dismissContent();
        mgr.setPopupTitle(buildTitle(seriesName));
        mgr.setIconType(BTIconView.Icon2.DOWN);
        // A cached series is shown without a new request; otherwise the scroll is reset and
        // selectSeries fetches it.
        if (loadSeriesFromCache(seriesName)) {
            Log.d(TAG, "Not making VOSP call to fetch series data, got from cache");
            return;
        }
        mgr.resetScroll();
        selectSeries(seriesName);
    }
}
