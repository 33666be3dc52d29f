/*
 * Drives a carousel of series or related content over the player. It loads a collection for the
 * current playback request, caches collections by id and forwards playback-control callbacks to a
 * CarouselViewBase created in the constructor. The enabled flag gates the input and visibility
 * callbacks; pause sets it true, while hide, show and resetLoading set it false. bind either
 * stores the request directly or starts one pooled task, whose result contentCheck applies only if
 * the presenter is still enabled. pendingTask holds the task in flight and is cleared on success,
 * error, apply and reset.
 */
package com.bt.tve.otg.player.views;

import android.view.View;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.util.DeviceFlags;

import app.content.CollectionItem;
import app.content.ContentEntry;
import app.content.ContentItem;
import app.content.ItemCollection;
import app.content.PlaybackRequestBuilder;
import app.content.UpNextRow;
import app.dai.CarouselViewBase;
import app.dai.PlayerControls;
import app.dai.UpNextOverlay;
import app.error.AppError;
import app.playable.Playable;
import app.tasks.GroupDetailsTask;
import app.tasks.MoreLikeThisTask;
import app.tasks.PooledTask;
import app.tasks.VodMoreLikeThisTask;

import java.util.HashMap;
import java.util.Map;

public class SeriesInfoPresenter extends PlayerControls implements GroupDetailsTask.GroupDetailsListener {
    public static final String TAG = "x";
    /**
     * The viewhost for the controller which allows it to interact with whatever view logic is required.
     */
    public final PlayerControlsOverlay viewHost;
    /**
     * Keyed by collection id; filled by storeContent, cacheSeries and onSuccess, and onError2
     * removes the current series' entry.
     */
    public final Map<String, ItemCollection> seriesCache = new HashMap<>();
    /**
     * Implementation of {@link CarouselViewBase} which can be used to interact with the view component.
     */
    public CarouselViewBase contentController;
    /**
     * State managed internally to control input and feedback to interested parties.
     */
    public boolean enabled;
    /**
     * The current active task. This is cancelled when the presenter is destroyed.
     */
    public PooledTask pendingTask;
    /**
     * The current series, taken from the last stored request.
     */
    public ContentItem series;
    /**
     * The series id taken from the last stored request.
     */
    public String seriesId;
    /**
     * The index of the selected item, taken from the last stored request.
     */
    public int index = -1;
    /**
     * Nullable content data for the currently displayed item.
     */
    public ItemCollection currentContent;

    public SeriesInfoPresenter(View containerView, PlayerControlsOverlay ownerHost) {
        viewHost = ownerHost;
        contentController = CarouselViewBase.create(containerView, this);
    }

    /**
     * A reply that arrives after disabling is ignored. A null collection hides the series overlay
     * and clears the task, without looking at the error; otherwise the collection is applied.
     */
    private void contentCheck(PlaybackRequestBuilder req, UpNextOverlay container, ItemCollection cntnt, AppError err) {
        if (!SeriesInfoPresenter.this.enabled){
            Log.d(TAG, "Ignoring response as now disabled");
            return;
        }
        if (cntnt == null) {
            resetLoading();
        } else {
            playContent(req, container, cntnt);
        }
    }

    /**
     * Same gate for the video variant; a null row, a row whose items are null, and an empty item
     * list all count as no content.
     */
    private void contentCheck(PlaybackRequestBuilder req, UpNextOverlay container, UpNextRow row, AppError error) {
        if (!SeriesInfoPresenter.this.enabled){
            Log.d(TAG, "Ignoring response as now disabled");
            return;
        }
        if (row == null || row.getItems() == null || row.getItems().isEmpty()) {
            resetLoading();
        } else {
            applyVideo(req, container, row);
        }
    }

    public ItemCollection getCachedSeries(String seriesId) {
        return seriesCache.get(seriesId);
    }

    public void showControls() {
        viewHost.showPlayerControls();
    }

    public boolean isOverlayActive() {
        return viewHost.isLiveContent();
    }

    public void onPaused() {
        viewHost.cancelAutoHide();
    }

    public void onResumed() {
        viewHost.scheduleAutoHide();
    }

    /**
     * getCurrentContent on the carousel must be non-null here, since its series id is read without
     * a check; the error is passed on only while the carousel reports locked.
     */
    @Override
    public void onError2(AppError error) {
        pendingTask = null;
        if (contentController == null) {
            return;
        }
        removeCachedSeries(contentController.getCurrentContent().getSeriesId());
        if (contentController.isLocked()) {
            contentController.onError(error);
        }
    }

    /**
     * The collection's id is overwritten with the request's content id, so storeContent caches it
     * under that id.
     */
    public final void playContent(PlaybackRequestBuilder request, UpNextOverlay container, ItemCollection cntnt) {
        cntnt.setId(request.getContentId());
        applyContentData(request, container, cntnt);
    }

    /**
     * Once disabled, later task replies and gated callbacks are ignored until pause enables the
     * presenter again.
     */
    public final void resetLoading() {
        enabled = false;
        viewHost.hideSeriesOverlayAlways();
        pendingTask = null;
    }

    public final void applyVideo(PlaybackRequestBuilder request, UpNextOverlay container, UpNextRow row) {
        applyContentData(request, container, row);
    }

    public void showSeriesMeta(ItemCollection series, String seriesId) {
        viewHost.switchEpisode(series, seriesId);
    }

    public void removeCachedSeries(String seriesId) {
        seriesCache.remove(seriesId);
    }

    /**
     * A non-null collection on the request is cached; its id is the cache key.
     */
    public final void storeContent(PlaybackRequestBuilder request) {
        // seriesId comes from the request label, not from the collection id, so it can differ from
        // the cache key.
        series = request.getProgramme();
        currentContent = request.getCollection();
        seriesId = request.getLabel();
        index = request.getIndexInCollection();

        if (currentContent != null) {
            seriesCache.put(currentContent.getId(), currentContent);
        }
        contentController.onSeriesState(request);
    }

    public void setCurrentEpisode(ItemCollection c) {
        currentContent = c;
    }

    public boolean loadSeriesFromCache(String seriesId) {
        Log.d(TAG, "setSeriesDataFromCache, seriesId=" + seriesId);
        ItemCollection contentData = getCachedSeries(seriesId);
        if (contentData != null) {
            Log.d(TAG, "Got series data, seriesId=" + seriesId);
            contentController.bindContent(contentData);
            return true;
        } else {
            Log.d(TAG, "DID NOT get series data, seriesId=" + seriesId);
        }
        return false;
    }

    public void dismissOverlay() {
        viewHost.hideOverlaysIfAllowed();
    }

    /**
     * Store a given series in the cache.
     * @param s the item collection to cache
     */
    public void cacheSeries(ItemCollection s) {
        seriesCache.put(s.getId(), s);
    }

    /**
     * The collection is put on the request first so that storeContent caches it. The up-next item
     * is looked up by id in the collection, and the container gets its display position in
     * milliseconds, e.g. 42 becomes 42000. With no up-next item, or an id not in the collection,
     * the container is left as it was.
     */
    public final void applyContentData(PlaybackRequestBuilder request, UpNextOverlay container, ItemCollection cntnt) {
        request.setCollection(cntnt);
        storeContent(request);

        ItemCollection.MediaItem currentItem;
        ContentEntry.UpNextItem data = request.getContentItem().getVod().getUpNext();
        if (data != null) {
            if ((currentItem = cntnt.findItemById(data.getId())) != null) {
                container.setContent(request.getTitle(), cntnt, currentItem, data.getDisplayPosition() * 1000);
            }
        }
        pendingTask = null;
    }

    @Override
    public void onSuccess(ItemCollection col) {
        // The collection is always cached, but it is bound to the carousel only while the
        // presenter is enabled and the carousel is locked.
        pendingTask = null;
        cacheSeries(col);
        if (enabled && contentController.isLocked()) {
            contentController.bindContent(col);
        }
    }

    @Override
    public void show() {
        // After this, contentController is null, so only methods that return early while disabled
        // should be called.
        Log.d(TAG, "Destroy");
        enabled = false;
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        contentController = null;
    }

    @Override
    public void hide() {
        enabled = false;
        contentController.onShow();
    }

    @Override
    public void pause() {
        enabled = true;
        contentController.onHide();
    }

    @Override
    public void setLocked(boolean locked) {
        if (!enabled) {
            return;
        }
        contentController.setPlaying(locked);
    }

    @Override
    public boolean isLocked() {
        return enabled;
    }

    @Override
    public boolean isVisible() {
        if (!enabled) {
            return false;
        }
        return contentController.isLocked();
    }

    public String getDisplayName() {
        return viewHost.getCurrentAssetId();
    }

    @Override
    public void bind(Object playerBuilder) {
        // Ignored while disabled. When the device flag is on, a task already in flight blocks a
        // new one. A request with no collection loads related videos for its shelf, a
        // CollectionItem loads related content by content id, and any other collection is stored
        // as it is.
        if (!enabled) {
            return;
        }
        PlaybackRequestBuilder req = (PlaybackRequestBuilder) playerBuilder;
        if (DeviceFlags.isSupported()) {
            if (pendingTask != null) {
                return;
            }

            if (req.getCollection() == null) {
                loadVideoContent(req, viewHost.getUpNextHelper());
            } else {
                if (req.getCollection() instanceof CollectionItem) {
                    loadSeriesContent(req, viewHost.getUpNextHelper());
                } else {
                    storeContent(req);
                }
            }
        } else {
            storeContent(req);
        }
    }

    public ContentItem getSeries() {
        return series;
    }

    @Override
    public void reset() {
        if (!enabled) {
            return;
        }
        contentController.onLock();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        contentController.onLoading(isEnabled);
    }

    @Override
    public boolean handleSwipe(float velocity) {
        if (!enabled) {
            return false;
        }
        return contentController.onSwipe(velocity);
    }

    public int getIndex() {
        return index;
    }

    public String getSeriesId() {
        return seriesId;
    }

    @Override
    public void play() {
        if (!enabled) {
            return;
        }
        contentController.onTap();
    }

    @Override
    public void stop() {
        if (!enabled) {
            return;
        }
        contentController.onDoubleTap();
    }

    @Override
    public void next() {
        if (!enabled) {
            return;
        }
        contentController.onReset();
    }

    @Override
    public void previous() {
        if (!enabled) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        contentController.onPlaybackStopped();
    }

    public Playable getPlaybackInfo() {
        return viewHost.getPlayable();
    }

    public final void cancelPendingTask() {
        Log.d(TAG, "cancelPendingTask");
        // A finished task stays referenced; only a running one is cancelled and cleared.
        if (pendingTask != null && !pendingTask.isFinished()) {
            pendingTask.cancel(true);
            pendingTask = null;
        }
    }

    public final void loadSeriesContent(PlaybackRequestBuilder request, UpNextOverlay container) {
        // The reply goes through contentCheck, which drops it if the presenter was disabled in the
        // meantime.
        pendingTask = new MoreLikeThisTask(request.getContentItem().getId(), (col, error) -> contentCheck(request, container, col, error));
        pendingTask.execute(PooledTask.ExecutorType.DEFAULT);
    }

    public final void loadVideoContent(PlaybackRequestBuilder request, UpNextOverlay container) {
        // Without a shelf there is nothing to query, so the overlay is hidden and the presenter
        // disabled instead of starting a task.
        if (request.getShelf() == null) {
            resetLoading();
            hide();
            return;
        }
        pendingTask = new VodMoreLikeThisTask(request.getShelf().getContext(), request.getContentItem(), (col, error) -> contentCheck(request, container, col, error));
        pendingTask.execute(PooledTask.ExecutorType.DEFAULT);
    }

    public ItemCollection getCurrentContent() {
        return currentContent;
    }

    public void fetchSeriesData(String seriesId) {
        Log.d(TAG, "fetchSeriesData, seriesId=" + seriesId);
        cancelPendingTask();
        // getSeries must be non-null, which needs an earlier storeContent with a request that
        // carries a programme; this presenter is the task's listener, so onSuccess or onError2
        // receives the result.
        pendingTask = new GroupDetailsTask(this, seriesId, getSeriesId(), getSeries().getId(), getSeries().getTitle(), null);
        pendingTask.execute(PooledTask.ExecutorType.DEFAULT);
    }
}
