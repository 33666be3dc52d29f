/*
 * Drives the channel list in the player overlay. bind records the playing channel number and
 * starts loading: a GenresTask fetches genre names, one channel task per genre then runs, and when
 * the last reply arrives the genre that contains the current channel is shown. The presenter
 * created in the constructor does the rendering, and most PlayerControls overrides forward to it.
 * The released flag gates that forwarding: show sets it and tears everything down, hide also sets
 * it, and pause clears it, so bind only has effect after pause.
 */
package com.bt.tve.otg.player.views;

import android.view.View;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import app.content.TVChannel;
import app.dai.PlayerControls;
import app.error.AppError;
import app.playable.Playable;
import app.tasks.ChannelsTask;
import app.tasks.FeedChannelsTask;
import app.tasks.GenresTask;
import app.tasks.PooledTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the controller for player overlay logic.
 */
public class ChannelListController extends PlayerControls {

    public static final String logTag = "c";
    public final PlayerOverlayView view;

    /** Presentation logic for the channel list. */
    public ChannelOverlayPresenter overlay;

    /**
     * Filled only by GenreLoadCallback, so a genre stays absent until its task replies with
     * channels, and callers of getChannels treat null as not loaded.
     */
    public final Map<String, List<TVChannel>> channelsByGenre = new HashMap<>();
    public List<String> genres = new ArrayList<>();
    /**
     * Pending tasks keyed by genre. An entry is removed when its reply arrives, so an empty map
     * means every genre has answered.
     */
    public Map<String, PooledTask> genreTasks = new HashMap<>();

    /** Id of currently playing channel. */
    public int selectedChannelId;

    /** Genre of currently playing channel. */
    public String selectedGenre;
    public GenresTask genreLoadTask;
    public boolean released;

    public ChannelListController(View rootView, PlayerOverlayView view) {
        this.view = view;
        this.overlay = ChannelOverlayPresenter.createChannelOverlay(this, rootView);
    }

    /**
     * A null genre array only hides the loading indicator and leaves the previous genres in place.
     */
    private void onGenresLoaded(String[] genreInfos, AppError appError) {
        if (genreInfos != null) {
            genres = new ArrayList<>(Arrays.asList(genreInfos));
            overlay.showGenres(genres);
            loadGenreChannels();
        } else {
            overlay.hideLoading();
        }
    }

    public String getSelectedGenre() {
        return selectedGenre;
    }

    public Playable getPlaybackState() {
        return view.getPlayable();
    }

    public void onChannelSelected() {
        view.hideMediaBackground();
    }

    /**
     * Load a genre if its channels have all been loaded and include the current channel.
     */
    public final void selectGenreForChannel() {
        // Genres are scanned in list order, so a channel that appears in several genres selects
        // the first loaded one that contains it. If none matches, the selection and the overlay
        // stay unchanged.
        for (String genre : genres) {
            List<TVChannel> channels = getChannels(genre);
            if (null == channels) {
                Log.d(logTag, "Channels not loaded yet for genre " + genre);
                continue;
            }
            for (TVChannel channel : channels) {
                if (channel.getChannelNumber() == selectedChannelId) {
                    selectedGenre = genre;
                    Log.d(logTag, "Loaded genre " + genre + " into overlay");
                    overlay.showChannels(channels);
                    overlay.selectGenre(genre);
                    return;
                }
            }
        }
    }

    public void showOverlayView() {
        view.showPlayerControls();
    }

    public void hideOverlayView() {
        view.hidePlayerControls();
    }

    public void refreshOverlay() {
        view.showHeaderFooterBackgrounds();
    }

    @Override
    public void show() {
        // prepare to shut down
        released = true;

        // cancel current
        if (genreLoadTask != null) {
            genreLoadTask.cancel(true);
            genreLoadTask = null;
        }
        for (PooledTask pooledTask : genreTasks.values()) {
            pooledTask.cancel(true);
        }

        // release any
        genreTasks.clear();
        genreTasks = null;
        overlay.release3();
        overlay = null;
    }

    @Override
    public void hide() {
        // Marks the controller released like show, but keeps the tasks and the presenter and
        // forwards to onShow.
        released = true;
        overlay.onShow();
    }

    @Override
    public void pause() {
        // Clearing released turns forwarding back on, and updateContent calls this just before
        // bind.
        released = false;
        overlay.onHide();
    }

    @Override
    public void setLocked(boolean locked) {
        if(released) return;
        overlay.setPlaying(locked);
    }

    @Override
    public boolean isLocked() {
        // Locked here just means not released and does not ask the presenter.
        return !released;
    }

    @Override
    public boolean isVisible() {
        return !released && overlay.isLocked();
    }

    @Override
    public void bind(Object viewModel) {
        // The view model must be an Integer channel number; any other type fails the cast.
        if(released) return;

        // A null model also throws, on unboxing.
        selectedChannelId = (Integer) viewModel;
        loadEpgData();
    }

    @Override
    public void reset() {
        if(released) return;
        overlay.onLock();
    }

    @Override
    public void setEnabled(boolean disabled) {
        // Forwarded even when released, with the flag passed to onLoading unchanged.
        overlay.onLoading(disabled);
    }

    @Override
    public boolean handleSwipe(float velocitySign) {
        if(released) return false;
        return overlay.onSwipe(velocitySign);
    }

    @Override
    public void play() {
        if(released) return;
        overlay.onTap();
    }

    @Override
    public void stop() {
        if(released) return;
        overlay.onDoubleTap();
    }

    @Override
    public void next() {
        if(released) return;
        // Does nothing until channels for the selected genre have been stored.
        if(getChannels(getSelectedGenre()) == null) return;
        overlay.onReset();
    }

    @Override
    public void previous() {

    }

    /**
     * Created once per genre. It implements both task callback types, so feed and catalogue tasks
     * both report through storeChannels.
     */
    public class GenreLoadCallback implements ChannelsTask.ChannelsLoadListener, FeedChannelsTask.ChannelsCallback {
        public final String genre;

        public GenreLoadCallback(String genre) {
            this.genre = genre;
        }

        public final void onLoadComplete() {
            overlay.hideLoading();
            selectGenreForChannel();
        }

        @Override
        public void onChannelsLoaded(TVChannel[] channels, AppError appError) {
            storeChannels(channels);
        }

        @Override
        public void onChannels(TVChannel[] channels, AppError appError) {
            storeChannels(channels);
        }

        public final void storeChannels(TVChannel[] channels) {
            // The map entry works as a liveness token: if it is already gone, because the map was
            // cleared or this is a second reply, the reply is dropped.
            if (null == genreTasks.remove(genre)) {
                Log.d(logTag, "Ignoring response for " + genre + " as task has been cancelled");
                return;
            }
            if (channels != null) {
                channelsByGenre.put(genre, Arrays.asList(channels));
            } else {
                // A genre whose load failed is removed from genres so selectGenreForChannel skips
                // it. The genre list shown earlier in the overlay is not refreshed here.
                genres.remove(genre);
            }
            // Example: three genres give three entries, and the third reply to arrive empties the
            // map and triggers onLoadComplete once.
            if (genreTasks.size() == 0) {
                onLoadComplete();
            }
        }
    }

    public final void loadGenreChannels() {
        for (String genre : genres) {
            // Genre names are compared with the live_channels string resource, so the match
            // depends on the app's current resources.
            if (genre.equals(TVEApplication.getInstance().getString(R.string.live_channels))) {
                // The live-channels genre loads from the feed, with its callback keyed to this
                // genre.
                PooledTask task = new FeedChannelsTask(null, 0, new GenreLoadCallback(genre));
                genreTasks.put(genre, task);
            } else {
                PooledTask task = new ChannelsTask(genre, true, new GenreLoadCallback(genre));
                genreTasks.put(genre, task);
            }
        }
        // All tasks are registered before any of them executes, so an early reply cannot empty the
        // map and finish loading while others are still being added.
        for (PooledTask loadTask : genreTasks.values()) {
            loadTask.execute(PooledTask.ExecutorType.DEFAULT);
        }
    }

    public final void loadEpgData() {
        overlay.showLoading();
        // The field holds only the latest genres task, which is the one show cancels.
        genreLoadTask = new GenresTask(true, (strings, appError) -> {
            onGenresLoaded(strings, appError);
        });
        genreLoadTask.execute(PooledTask.ExecutorType.EPG);
    }

    public List<TVChannel> getChannels(String genreKey) {
        return channelsByGenre.get(genreKey);
    }

    /**
     * Returns the position of the playing channel in the selected genre's list, or -1 if that
     * genre is not loaded or does not contain it. Example: channels 101, 102, 103 with id 102 give
     * 1.
     */
    public int getSelectedIndex() {
        int selectedIndex = -1;
        List<TVChannel> channels = getChannels(selectedGenre);
        if (null != channels) {
            int i = 0;
            for (TVChannel ch : channels) {
                if (ch.getChannelNumber() == selectedChannelId) {
                    selectedIndex = i;
                    break;
                }
                i++;
            }
        }
        return selectedIndex;
    }

    public int getSelectedChannelId() {
        return selectedChannelId;
    }

    public interface ChannelOverlayView {
        void showChannels(List<TVChannel> channels);

        void showLoading();

        void hideLoading();

        void selectGenre(String genre);

        void showGenres(List<String> genres);
    }

}
