/*
 * Gives series carousel views one base that passes playback control and series lookups on to a
 * SeriesInfoPresenter. Subclasses supply content binding, error display, the popup adapter and the
 * stopped-playback reaction. create picks the concrete view for the device form factor. Every
 * non-abstract method forwards to the same presenter field, so the presenter must be set before
 * any of them is called.
 */
package app.dai;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.player.views.CompactSeriesCarouselView;
import com.bt.tve.otg.player.views.PlayerViewAdapter;
import com.bt.tve.otg.player.views.SeriesCarouselView;
import com.bt.tve.otg.player.views.SeriesInfoPresenter;

import app.content.ContentItem;
import app.content.ItemCollection;
import app.content.PlaybackRequestBuilder;
import app.content.Series;
import app.content.Series.SeriesItem;

import app.error.AppError;

public abstract class CarouselViewBase extends PlayerViewAdapter {

    public SeriesInfoPresenter player;
    public String TAG = CarouselViewBase.class.getSimpleName();

    /**
     * On phones the full carousel is built around the root view. Otherwise the series overlay
     * parent is hidden first and the compact variant is built around the carousel button, so only
     * one form is on screen.
     */
    public static CarouselViewBase create(View rootView, SeriesInfoPresenter player) {
        if (TVEApplication.getInstance().isPhone()) {
            return new SeriesCarouselView(rootView, player);
        } else {
            rootView.findViewById(R.id.series_overlay_parent).setVisibility(View.GONE);
            return new CompactSeriesCarouselView(player, rootView.findViewById(R.id.carousel_btn));
        }
    }

    public CarouselViewBase(SeriesInfoPresenter player) {
        this.player = player;
    }

    public void stopPlayback() {
        player.onPaused();
    }

    public void startPlayback() {
        player.onResumed();
    }

    /**
     * Does not start playback itself: the collection and episode id are handed to the presenter's
     * showSeriesMeta.
     */
    public void playEpisode(ItemCollection series, String episodeId) {
        player.showSeriesMeta(series, episodeId);
    }

    public abstract void onSeriesState(PlaybackRequestBuilder prb);

    public abstract void bindContent(ItemCollection series);

    public abstract void onError(AppError error);

    public void setSeries(ItemCollection series) {
        player.setCurrentEpisode(series);
    }

    public boolean loadSeriesFromCache(String seriesId) {
        Log.d(TAG, "setSeriesDataFromCache, seriesId=" + seriesId);
        return player.loadSeriesFromCache(seriesId);
    }

    public void selectSeries(String seriesId) {
        player.fetchSeriesData(seriesId);
    }

    public ContentItem getSeriesData() {
        return player.getSeries();
    }

    public abstract SeriesPopupAdapter createSeriesAdapter();

    public int getCurrentPosition() {
        return player.getIndex();
    }

    public abstract void onPlaybackStopped();

    public ItemCollection getCurrentContent() {
        return player.getCurrentContent();
    }

    public ItemCollection getContentById(String id) {
        return player.getCachedSeries(id);
    }

    /**
     * Scans the items of getSeriesData in order and returns the title of the first whose id equals
     * seriesId, or null when none match; for items with ids a and b, asking for b returns b's
     * title. getSeriesData must return a Series, or the cast throws ClassCastException.
     */
    public String getSeriesTitle(String seriesId) {
        Log.d(TAG, "getSeriesId, seriesId=" + seriesId);
        Series series = (Series) getSeriesData();
        for (SeriesItem item : series.getSeries()) {
            if (item.getId().equals(seriesId)) {
                return item.getTitle();
            }
        }
        return null;
    }

    /**
     * True when the content's id string equals the presenter's display name; content with a null
     * id throws NullPointerException.
     */
    public boolean isCurrentContent(ItemCollection content) {
        return content.getId().equals(player.getDisplayName());
    }
}
