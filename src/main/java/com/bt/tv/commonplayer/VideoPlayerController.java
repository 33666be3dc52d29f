/*
 * Wraps a video view with engine setup, playback controls, bitrate capping, seek thumbnails and
 * periodic stats reporting. The constructor calls configureVideoView, whose init callback runs
 * configureListeners: it attaches one PlayerEventListener for engine events, applies properties,
 * fetches the ABR controller and sets initialised. playInBackground waits for initialised on a
 * worker thread, then posts the open to the view. On prepare, BitrateCapPreparedListener fills the
 * static SD, HD and manifest maxima that applyHdSetting and supportsHd read, while
 * PlayerEventListener fills ThumbnailCache and passes events to the relay on the main thread. A
 * stop that completes with code 0 clears the thumbnails and posts release, which clears stats and
 * resets initialised.
 */
package com.bt.tv.commonplayer;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.bt.tv.common.reporting.Log;
import com.lanlaza.nexplayerengine.BTNexVideoView;
import com.lanlaza.nexplayerengine.CustomNexVideoView;
import com.lanlaza.nexplayerengine.NexABRController;
import com.lanlaza.nexplayerengine.NexContentInformation;
import com.lanlaza.nexplayerengine.NexEventReceiver;
import com.lanlaza.nexplayerengine.NexLog;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexPlayer.NexErrorCode;
import com.lanlaza.nexplayerengine.NexPlayer.NexProperty;
import com.lanlaza.nexplayerengine.NexStreamInformation;
import com.lanlaza.nexplayerengine.NexTrackInformation;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;
import app.analytics.InstanceTracker;
import app.player.PlayerException;
import app.playable.DaiSession;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

public class VideoPlayerController extends InstanceTracker {
    public static final String logTag = "d";
    public final BTNexVideoView videoView;
    public final PlayerEventRelay callbacks;
    public final ThumbnailCache thumbnailCache;
    public final PlayerOptions options;
    /**
     * Default stats period of 10 s; clearStats puts statsIntervalMs back to this value.
     */
    public final long defaultStatsIntervalMs = 10000;
    /**
     * Volatile because awaitInitAndOpen polls it from a background thread while configureListeners
     * sets it and release clears it.
     */
    public volatile boolean initialised = false;

    public interface StatsListener {
        void onStats(DaiSession stats);
    }

    /**
     * Each reportStats tick builds a separate DaiSession for each listener; being a set, adding
     * the same listener twice has no effect.
     */
    public final Set<StatsListener> statsListeners = new HashSet<>();

    /**
     * Created lazily by reportStats on the calling thread's looper; cancelStats removes its
     * pending posts and drops it.
     */
    public Handler statsHandler = null;

    public long statsIntervalMs = defaultStatsIntervalMs;

    /**
     * Ensures addStatsListener starts only one self-rescheduling reportStats loop; cancelStats
     * resets it so the next listener starts a new loop.
     */
    public boolean statsScheduled = false;

    /**
     * Static, so shared by every controller and overwritten on each prepare; -1 means caps were
     * not computed or no track fitted the cap.
     */
    public static int hdMaxBitrate = -1;
    public static int sdMaxBitrate = -1;
    public static int manifestMaxBitrate = -1;
    /**
     * Read by applyHdSetting only when positive; otherwise a 150 000 floor applies unless
     * options.minBandwidth is set.
     */
    public static int defaultMinBitrate;

    /**
     * Set by openInternal and attached as the stream URL to the first stats built in onTime.
     */
    public String currentUrl;
    /**
     * Null until configureListeners fetches it; applyHdSetting does nothing while it is null.
     */
    public NexABRController abrController;

    public static class PlayerOptions {
        public boolean disableHardwareAcceleration;
        public String playbackToken;
        public String userAgent;
        /**
         * Passed as settings slot 0 in configureVideoView; -1 unless the caller sets it.
         */
        public int bufferSizeKey = -1;
        /**
         * Specifies the maximum bitrate cap for the SD track.
         */
        public int sdBitrateCap;
        /**
         * Specifies the maximum bitrate cap for the HD track.
         */
        public int hdBitrateCap;

        public boolean enabledByDefault = true;
        public boolean secureMode;
        public String licenceServerUrl;
        /**
         * Keys are numeric property codes resolved through findPropertyByCode; codes with no
         * matching NexProperty are skipped with a warning. intProperties is also handed to
         * configureProxy on each open.
         */
        public Map<Integer, String> stringProperties;
        public Map<Integer, Integer> intProperties;
        /**
         * Used as the ABR floor in applyHdSetting only when greater than zero.
         */
        public int minBandwidth;
        /**
         * Applied as START_NEARESTBW only when greater than zero.
         */
        public int startBitrate;
        /**
         * A non-empty key registers the timed-metadata listener and applies the key through the
         * configuration listener.
         */
        public String timedId3MetaKey;
        /**
         * Each value is sent, in array order, under property 701.
         */
        public String[] extraPropertyValues;
        /**
         * Selects 40 instead of 0 for settings slot 4.
         */
        public boolean lowLatency;
        /**
         * A positive value enables trackdown with this ratio and logs each trackdown through
         * logTrackdown.
         */
        public int trackdownVideoRatio;
        /**
         * Indicates whether to enable reporting track changes when ABR moves between tracks.
         */
        public boolean httpAbrTrackChangeEnabled;
        /**
         * When present, its x and y become the MAX_WIDTH and MAX_HEIGHT properties.
         */
        public Point maxResolution;

        public boolean retryCount;

        /**
         * Indicates whether the proxy should be used for player request.
         */
        public boolean proxyEnabled;
    }

    /**
     * configureVideoView runs last because it reads options and, through its callback, the relay
     * and thumbnail cache assigned above.
     */
    public VideoPlayerController(BTNexVideoView player,
                                 PlayerEventRelay eventRelay,
                                 PlayerOptions options) {
        super(logTag);
        videoView = player;
        callbacks = eventRelay;
        thumbnailCache = new ThumbnailCache();
        this.options = options;
        configureVideoView();
    }

    public static int getSdMaxBitrate() {
        return sdMaxBitrate;
    }

    public static int getHdMaxBitrate() {
        return hdMaxBitrate;
    }
    public static int getManifestMaxBitrate() {
        return manifestMaxBitrate;
    }

    /**
     * Caches the bitrates of a manifest (if present) so that the apps uses the supported bitrates for capping
     */
    public static class BitrateCapPreparedListener extends InstanceTracker implements CustomNexVideoView.OnPreparedListener {
        /**
         * Resolves to the outer tag, a dash and the class's simple name.
         */
        public static final String logTag = VideoPlayerController.getLogTag() + "-" + BitrateCapPreparedListener.class.getSimpleName();

        public final PlayerEventListener delegate;
        public final int sdCap;
        public final int hdCap;

        public BitrateCapPreparedListener(PlayerEventListener delegate, int sdCap, int hdCap) {
            super(logTag);
            this.delegate = delegate;
            this.sdCap = sdCap;
            this.hdCap = hdCap;
        }

        /**
         * The statics are reset first so values from earlier content never survive; with both caps
         * at Integer.MAX_VALUE they stay -1, so supportsHd then reports false.
         */
        public void applyBitrateCaps(CustomNexVideoView btNexVideoView) {
            sdMaxBitrate = -1;
            hdMaxBitrate = -1;
            manifestMaxBitrate = -1;
            if (sdCap == Integer.MAX_VALUE && hdCap == Integer.MAX_VALUE) {
                Log.d(logTag, "No need to process bitrates - they're not capped");
                return;
            }

            int[] bitrates = null;
            NexContentInformation info = btNexVideoView.getContentInfo("processBitrates");
            // Only streams of type 1 are read; if several match, the last one's track bandwidths
            // replace the earlier ones.
            for (NexStreamInformation streamInfo : info.mArrStreamInformation) {
                if (streamInfo.mType == 1) {
                    NexTrackInformation[] trackInfoList = streamInfo.mArrTrackInformation;
                    bitrates = new int[trackInfoList.length];
                    for (int j = 0; j < trackInfoList.length; j++) {
                        bitrates[j] = trackInfoList[j].mBandWidth;
                    }
                }
            }
            // No type-1 stream leaves all three maxima at -1.
            if (bitrates == null) {
                Log.e(logTag, "Failed to get bitrates - defaulting to no processing");
                return;
            }

            // Each maximum is the highest track bandwidth not above its cap. Example: tracks
            // 500000, 1500000 and 4000000 with sdCap 2000000 and hdCap 5000000 give SD 1500000, HD
            // 4000000 and manifest 4000000.
            for (int bitrate : bitrates) {
                if (bitrate <= sdCap && bitrate > sdMaxBitrate) {
                    sdMaxBitrate = bitrate;
                }
                if (bitrate <= hdCap && bitrate > hdMaxBitrate) {
                    hdMaxBitrate = bitrate;
                }
                if (bitrate > manifestMaxBitrate) {
                    manifestMaxBitrate = bitrate;
                }
            }
            Log.d(logTag, String.format(Locale.getDefault(),
                    "Bitrate info:\n" +
                            "c-shim SD :: %d\n" +
                            "c-shim HD :: %d\n" +
                            "SD Max set to :: %d\n" +
                            "HD Max set to :: %d\n" +
                            "Manifest Max :: %d",
                    sdCap, hdCap, sdMaxBitrate, hdMaxBitrate, manifestMaxBitrate
            ));
        }

        @Override
        public void onPrepared(CustomNexVideoView nexVideoView) {
            // Caps are computed before delegating, so they are already set when the delegate posts
            // the relay's startPlayback.
            applyBitrateCaps(nexVideoView);
            delegate.onPrepared(nexVideoView);
        }
    }


    public boolean isAspectFill() {
        return videoView.getScalingMode() == CustomNexVideoView.ScalingMode.SCALE_ASPECT_FILL;
    }

    /**
     * Sets the quality mode to the given quality / bandwidth.
     *
     * @param networkMode The quality to use.
     */
    public final void applyHdSetting(PlayerEngine.NetworkMode networkMode, boolean isOnWifi, boolean applyTarget) {

        // The controller is fetched in configureListeners, so calls before initialisation are
        // dropped with a warning.
        if (abrController == null) {
            logWarning("Ignoring change to HD setting when content not ready");
            return;
        }

        // If the caps were never computed, the cap is -1 and the maximum passed below is 0.
        int bitrateCap = 0;
        switch (networkMode) {
            case OFF:
                bitrateCap = sdMaxBitrate;
                break;
            case ON:
                bitrateCap = hdMaxBitrate;
                break;
            case WIFI_ONLY:
                bitrateCap = isOnWifi ? hdMaxBitrate : sdMaxBitrate;
                break;
        }
        logDebug("Setting max bandwidth to " + bitrateCap);

        // Priority is options.minBandwidth, then defaultMinBitrate, then 150000, each used only
        // when positive. Example: both unset gives 150000.
        int minBitrate =
                options.minBandwidth > 0 ? options.minBandwidth :
                        defaultMinBitrate > 0 ? defaultMinBitrate : 150 * 1000;
        logDebug("Setting min bandwidth to " + minBitrate);

        // The maximum is one above the chosen track's bandwidth. Example: WIFI_ONLY off Wi-Fi with
        // SD max 1500000 gives 1500001.
        abrController.changeMinMaxBandWidth(minBitrate, bitrateCap + 1);
        // Only applyHdSettingWithTarget passes true; startPlayback sets the range without moving
        // the target.
        if (applyTarget) {
            abrController.setTargetBandWidth(bitrateCap + 1,
                    NexABRController.SegmentOption.QUICKMIX,
                    NexABRController.TargetOption.BELOW);
        }
    }

    /**
     * Applies the range for the current network mode, without a target, before starting at
     * playbackPos milliseconds.
     */
    public void startPlayback(int playbackPos, PlayerEngine.NetworkMode networkMode, boolean
            isOnWifi) {
        logCall("start");
        applyHdSetting(networkMode, isOnWifi, false);
        videoView.start(playbackPos);
    }

    public void setSubtitleInsets(int left, int top, int right, int bottom) {
        logCall("setSubtitlesInsets");
        videoView.setSubtitlesInsets(left, top, right, bottom);
    }

    /**
     * Keys are slot start times in milliseconds, kept in ascending order by SparseArray, and
     * values are bitmaps or null placeholders. empty stays true until a bitmap is stored.
     * putThumbnail runs directly in an engine callback while getThumbnail serves controller
     * callers, so every method locks the cache.
     */
    public static class ThumbnailCache {
        public final SparseArray<Bitmap> thumbnails = new SparseArray<>();
        public boolean empty = true;

        public synchronized void reset() {
            thumbnails.clear();
            empty = true;
        }

        /**
         * SneakyThrows lets the two exceptions escape without a throws clause. NotReady means
         * nothing was stored since the last prepare or reset; Disabled means the map has no
         * entries although a thumbnail was stored.
         */
        @SneakyThrows
        public synchronized Bitmap getThumbnail(final int position) {
            if (empty) {
                throw new ThumbnailsNotReadyException("thumbnails cache is empty");
            } else if (thumbnails.size() == 0) {
                throw new ThumbnailsDisabledException("thumbnails map is zero sized");
            } else {
                int thumbnailKey = position;
                /*
                    The start time should be before our position, (so key equal to or less than our position)

                    There is also an outside chance that our position is before our first thumbnail
                    in which case we should return no bitmap.
                 */
                for (int i = thumbnails.size() - 1; i >= 0; i--) {
                    // Scans from the highest key down, so the first key at or below the position
                    // wins. Example: keys 0, 4000 and 8000 with position 5000 return the 4000
                    // entry, which may be null before removeEmptyThumbnails.
                    int rawStartTime = thumbnails.keyAt(i);
                    if (thumbnailKey >= rawStartTime) {
                        return thumbnails.get(rawStartTime);
                    }
                }
                // Reached only when the position is below every key, for example a negative
                // position.
                return null;
            }
        }

        // When called adjust thumbnail array for seeking
        public synchronized void prepare(int durationMS) {
            // Clears old content first, so a later getThumbnail throws NotReady until a bitmap
            // arrives.
            empty = true;
            thumbnails.clear();
            int thumbnailCount = 40;

            // The step is duration/40 rounded up to whole seconds. Example: 125000 ms gives 3.125
            // s, rounded to 4000 ms, and 125000/4000 = 31 plus 1 gives 32 slots from 0 to 124000;
            // a 30000 ms duration gives 1000 ms steps and 31 slots.
            int rawIncrement = (int) (Math.ceil(durationMS / (float) thumbnailCount / 1000.0) * 1000.0);

            // + 1 here ensures we get our first and final thumbnails
            final int expectedNumberOfThumbs = (int) Math.floor((durationMS / rawIncrement)) + 1;

            for (int i = 0; i < expectedNumberOfThumbs; i++) {
                // Null placeholders reserve the slots; removeEmptyThumbnails later drops those
                // never filled.
                thumbnails.put(rawIncrement * i, null);
            }
        }

        /**
         * A time goes to the slot whose interval from its key to the next key contains it, with
         * both ends inclusive, so a boundary time belongs to the earlier slot. Example: keys 0,
         * 4000 and 8000 send 4000 to slot 0 and 9000 to slot 8000. A later bitmap for the same
         * slot replaces the earlier one, and with no slots the bitmap is dropped.
         */
        public synchronized void putThumbnail(int rawTime, Bitmap thumbnail) {
            for (int i = 0; i < thumbnails.size(); i++) {
                // no earlier interval matched, so the last slot takes the thumbnail
                if (i >= thumbnails.size() - 1) {
                    thumbnails.setValueAt(i, thumbnail);
                    empty = false;
                    break;
                } else {
                    int start = thumbnails.keyAt(i);
                    int end = thumbnails.keyAt(i + 1);

                    if (rawTime >= start && rawTime <= end) {
                        thumbnails.setValueAt(i, thumbnail);
                        empty = false;
                        break;
                    }
                }
            }
        }

        // When called - remove any empty thumbnail nodes
        public synchronized void removeEmptyThumbnails() {
            // Stepping i back after removeAt rechecks the entry that shifted into index i, so runs
            // of adjacent nulls are all removed.
            for (int i = 0; i < thumbnails.size(); i++) {
                Bitmap thumbnail = thumbnails.valueAt(i);
                if (thumbnail == null) {
                    thumbnails.removeAt(i);
                    i -= 1;
                }
            }
        }
    }

    /**
     * Inner, not static, so onTime can read currentUrl and call buildPlayerStats on the
     * controller. Most events update PlayerManager synchronously on the engine's thread and then
     * post the relay call to the main thread; thumbnail events update the cache directly.
     */
    public class PlayerEventListener implements
            CustomNexVideoView.OnBufferingUpdateListener,
            CustomNexVideoView.OnCompletionListener,
            CustomNexVideoView.OnErrorListener,
            CustomNexVideoView.OnTimeUpdateListener,
            CustomNexVideoView.OnPreparedListener, CustomNexVideoView.OnResumeCompleteListener, CustomNexVideoView.OnSeekCompleteListener,
            CustomNexVideoView.OnStartCompleteListener, CustomNexVideoView.OnDynamicThumbnailListener, CustomNexVideoView.OnPauseCompleteListener,
            CustomNexVideoView.OnTimedMetaRenderRenderListener, CustomNexVideoView.OnInfoListener, NexPlayer.IHTTPABRTrackChangeListener {
        /**
         * Every relay call goes through this handler, so the relay runs on the main thread
         * whatever thread the engine uses.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());
        public final PlayerEventRelay callbacks;
        /**
         * Becomes true once stats have been sent from onTime, so later ticks skip the stats work.
         */
        public boolean timeStatsSent = false;
        /**
         * Once true, notifyStats forwards nothing; it is set by the first track change or the
         * first forwarded stats.
         */
        public boolean abrTrackChanged = false;

        /**
         * The same instance as the controller's thumbnailCache, passed in by configureListeners.
         */
        public final ThumbnailCache thumbnails;

        public PlayerEventListener(PlayerEventRelay playerCallbacks, ThumbnailCache thumbnails) {
            callbacks = playerCallbacks;
            this.thumbnails = thumbnails;
        }

        private void notifyBufferingTimeout(int timeoutsMs) {
            callbacks.handleTimeoutError(timeoutsMs);
        }

        private void notifyError(NexPlayer.NexErrorCode errorCode, NexPlayer mp) {
            // Runs inside the posted lambda, so the detailed error is read on the main thread when
            // the post executes.
            final PlayerException exception = new PlayerException(errorCode, mp.getDetailedError());
            callbacks.handlePlayerError(exception);
        }

        private void notifyAbrTrack(int bitrate) {
            callbacks.handleBufferProgress(bitrate);
        }

        private void notifyInfo(NexContentInformation info) {
            callbacks.handlePositionUpdate(info.mAudioNumOfChannel);
        }

        private void notifyProgramTime(long time) {
            callbacks.handleProgramTime(time);
        }

        private void notifyTime(int bitrate) {
            callbacks.handleBitrateChanged(bitrate);
        }

        private void notifyStats(DaiSession stats) {
            // Forwards buffer progress from the first stats only if no ABR track change has come
            // first.
            if (!abrTrackChanged) {
                abrTrackChanged = true;
                callbacks.handleBufferProgress(stats.getBufferProgress());
            }
        }

        private void notifyTimedMeta(List<Pair<String, String>> timedMetas) {
            callbacks.handleMetadata(timedMetas);
        }

        @Override
        public void onBuffering(NexPlayer mp, int percent) {
            // Unused
        }

        @Override
        public void onBufferingEnd(NexPlayer mp) {
            // PlayerManager is told first, on the callback thread; the relay hears it later on the
            // main thread.
            PlayerManager.notifyBufferingEnd();
            mainHandler.post(callbacks::handleBufferingEnd);
        }

        @Override
        public void onBufferingBegin(NexPlayer mp) {
            PlayerManager.notifyBufferingBegin();
            mainHandler.post(callbacks::handleBufferingBegin);
        }

        @Override
        public void onBufferingFailTimeout(NexPlayer mp, int timeoutCount) {
            mainHandler.post(() -> notifyBufferingTimeout(timeoutCount));
        }

        @Override
        public void onCompletion(NexPlayer mp) {
            // Occurs when playback has completed.
            mainHandler.post(callbacks::handleMediaEnded);
        }

        @Override
        public void onDynamicThumbnailData(int PTS, Bitmap bitmap) {
            // Runs on the callback thread; the cache's lock orders it against reads.
            thumbnails.putThumbnail(PTS, bitmap);
        }

        @Override
        public void onDynamicThumbnailRecvEnd() {
            // After delivery ends, unfilled slots are dropped, so getThumbnail returns the nearest
            // earlier real bitmap.
            thumbnails.removeEmptyThumbnails();
        }

        @Override
        public void onError(NexPlayer mp, NexErrorCode error) {
            mainHandler.post(() -> notifyError(error, mp));
        }

        @Override
        public int onHTTPABRTrackChange(NexPlayer nexPlayer, int newIndex, int oldIndex, int bitrate) {
            // Set synchronously, before any queued notifyStats runs, so the stats path stops
            // forwarding buffer progress. The reported bitrate is returned as the method's result.
            abrTrackChanged = true;
            mainHandler.post(() -> notifyAbrTrack(bitrate));

            return bitrate;
        }


        @Override
        public void onInfo(NexPlayer nexPlayer, NexContentInformation info) {
            mainHandler.post(() -> notifyInfo(info));
        }


        @Override
        public void onPauseComplete(NexPlayer mp) {
            PlayerManager.notifyMediaPause();
            mainHandler.post(callbacks::handleMediaPause);
        }

        @Override
        public void onPrepared(CustomNexVideoView mp) {
            // Posted, so the relay's startPlayback runs after the thumbnail slots below are
            // prepared.
            mainHandler.post(callbacks::startPlayback);

            NexContentInformation info = mp.getContentInfo("onPrepared");
            // With a duration of -1, dynamic thumbnails are turned off and no slots are created.
            if (info.mMediaDuration != -1) {
                thumbnails.prepare(info.mMediaDuration);
            } else {
                mp.getNexPlayer().disableDynamicThumbnail();
            }

        }

        @Override
        public void onProgramTime(NexPlayer mp, final long programTime) {
            PlayerManager.notifyProgramTime(programTime);
            mainHandler.post(() -> notifyProgramTime(programTime));
        }

        @Override
        public void onResumeComplete(NexPlayer mp) {
            PlayerManager.notifyMediaResume();
            mainHandler.post(callbacks::handleMediaResume);
        }

        @Override
        public void onSeekComplete(NexPlayer mp, int seekStatus, int seekedPos) {
            // Playback resumes after every seek before PlayerManager and the relay are told.
            mp.resume();
           PlayerManager.notifyMediaSeekComplete();
           mainHandler.post(callbacks::handleSeekComplete);
        }


        @Override
        public void onStartComplete(NexPlayer mp) {
           PlayerManager.notifyMediaPlaying();
           mainHandler.post(callbacks::stopPlayback);
        }


        @Override
        public void onTime(NexPlayer mp, int timeInMillisec) {
           PlayerManager.notifyBitrateChanged(timeInMillisec);
            mainHandler.post(() -> notifyTime(timeInMillisec));

            // The flag is set only after stats were built, so a tick with no player is retried on
            // the next onTime.
            if (!timeStatsSent) {
                DaiSession.StatsBuilder statsBuilder = buildPlayerStats(mp);

                if (statsBuilder != null) {
                    statsBuilder.setStreamUrl(currentUrl);
                    final DaiSession stats = statsBuilder.build();
                   AnalyticsHub.trackEvent(AnalyticsEvent.PLAYER_STATE, stats.toString());
                    timeStatsSent = true;
                    // Stats with no buffer progress are tracked but not passed to the relay.
                    if (stats.getBufferProgress() != null) {
                        mainHandler.post(() -> notifyStats(stats));
                    }
                }
            }
        }

        @Override
        public void onTimedMetaRenderRender(NexPlayer mp, final List<Pair<String, String>> timedMetas) {

            if (callbacks != null) {
                mainHandler.post(() -> notifyTimedMeta(timedMetas));
            }
        }
    }

//    ========================================
//      Configuration
//     ========================================

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Thumbnails are cleared on every stop, but release is posted to the main thread only for
     * error code 0; other codes are just logged.
     */
    private void onStopComplete(final NexPlayer mp, int nexErrorCode) {

        // reset list of thumbnails
        thumbnailCache.reset();

        if (nexErrorCode == 0) {
            new Handler(Looper.getMainLooper()).post(this::release);
        } else {
            logDebug("Ignoring STOP event for error " + NexErrorCode.fromIntegerValue(nexErrorCode));
        }
    }

    private void applyTimedMetaKey() {
        // Run through the configuration listener registered when the key is non-empty.
        videoView.setProperty(NexProperty.TIMED_ID3_META_KEY, options.timedId3MetaKey);
    }


    private void openSource(String url, String scheme, String serverUrl, String licenceToken) {
        openInternal(url, scheme, serverUrl, licenceToken);
    }

    /**
     * Runs on the thread started by playInBackground; polls every 10 ms and ignores interruption,
     * so it keeps waiting until initialised is true. The open is then posted to the view's thread.
     */
    private void awaitInitAndOpen(String url, String scheme, String serverUrl, String licenceToken) {
        if (!initialised) {
            logDebug("Waiting for initialisation");
            // Wait for the player to be configured
            while (!initialised) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {}
            }
            logDebug("Initialisation complete");
        }
        videoView.post(() -> openSource(url, scheme, serverUrl, licenceToken));
    }


    public final void configureVideoView() {
        logDebug("configureVideoView");

        CustomNexVideoView.Settings settings = new CustomNexVideoView.Settings();

        // Slots 0, 4, 5 and 6 carry the buffer size key, buffer time, 20000 and the retry option.
        settings.setValue(0, options.bufferSizeKey);

        int bufferTime = options.lowLatency ? 40 : 0;
        settings.setValue(4, bufferTime);
        settings.setValue(5, 20000);
        settings.setValue(6, options.retryCount);

        // configureListeners is passed as the init callback, so listeners, properties and the
        // initialised flag are only set once init calls back.
        videoView.init(settings, options.licenceServerUrl, options.enabledByDefault, options.secureMode, this::configureListeners);
    }

    public final void configureListeners() {
        logDebug("configureVideoViewInternal");

        // One listener serves every event type; only the prepared event is wrapped so bitrate caps
        // are computed first.
        final PlayerEventListener eventListener = new PlayerEventListener(callbacks, thumbnailCache);
        videoView.setOnBufferingUpdateListener(eventListener);
        videoView.setOnCompletionListener(eventListener);
        videoView.setOnErrorListener(eventListener);
        videoView.setOnPreparedListener(new BitrateCapPreparedListener(eventListener, options.sdBitrateCap, options.hdBitrateCap));
        videoView.setOnResumeCompleteListener(eventListener);
        videoView.setOnPauseCompleteListener(eventListener);
        videoView.setOnSeekCompleteListener(eventListener);
        videoView.setOnStartCompleteListener(eventListener);
        videoView.setOnTimeUpdateListener(eventListener);
        videoView.setOnDynamicThumbnailListener(eventListener);
        // The timed-metadata listener is attached only when a key is configured, matching the
        // configuration listener further down.
        if (!TextUtils.isEmpty(options.timedId3MetaKey)) {
            videoView.setOnTimedMetaRenderRenderListener(eventListener);
        }
        videoView.setOnInfoListener(eventListener);
        // Stop completion goes to the controller itself, which clears thumbnails and may release.
        videoView.setOnStopCompleteListener(this::onStopComplete);

        if (!TextUtils.isEmpty(options.userAgent)) {
            videoView.setProperty(NexPlayer.NexProperty.USERAGENT_STRING, options.userAgent);
        }

        // Fixed properties come before the option maps, so a map entry naming the same property is
        // written after them.
        videoView.setProperty(NexPlayer.NexProperty.ENABLE_AUDIOONLY_TRACK, 0);

        videoView.setProperty(NexProperty.PREFER_AV, 1);
        videoView.setProperty(NexProperty.AV_INIT_OPTION, 1);
        videoView.setProperty(NexProperty.PLAYABLE_FOR_NOT_SUPPORT_AUDIO_CODEC, 0);
        videoView.setProperty(NexProperty.PLAYABLE_FOR_NOT_SUPPORT_VIDEO_CODEC, 0);

        videoView.setProperty(NexProperty.LIVE_VIEW_OPTION, 0);
        videoView.setProperty(NexPlayer.NexProperty.LIVE_OFFSET_SEGMENT_COUNT, 3);
        videoView.setProperty(NexProperty.ENABLE_DETAIL_ERROR, 1);
        videoView.setProperty(NexProperty.SOURCE_OPEN_TIMEOUT, 20000);

        // Track-change callbacks need both the enabling property and the listener on the engine.
        if (options.httpAbrTrackChangeEnabled) {
            videoView.setProperty(NexPlayer.NexProperty.ENABLE_HTTPABRTRACKCHANGE_CALLBACK, 1);
            videoView.getNexPlayer().setHTTPABRTrackChangeListener(eventListener);
        }

        if (options.startBitrate > 0) {
            logDebug("Setting player to start at bitrate " + options.startBitrate);
            videoView.setProperty(NexProperty.START_NEARESTBW, options.startBitrate);
        }

        if (options.trackdownVideoRatio > 0) {
            logDebug("Enabling trackdown at " + options.trackdownVideoRatio  + "%");
            videoView.setProperty(NexPlayer.NexProperty.ENABLE_TRACKDOWN, 1);
            videoView.setProperty(NexProperty.TRACKDOWN_VIDEO_RATIO, options.trackdownVideoRatio);

            // The receiver logs each trackdown with frame counts and track labels through
            // logTrackdown.
            videoView.getNexPlayer().addEventReceiver(new NexEventReceiver() {
                @Override
                public void onTrackDown(NexPlayer nexPlayer, int fromTrack, int toTrack) {
                    logTrackdown(nexPlayer, fromTrack, toTrack);
                }
            });
        }

        if (options.maxResolution != null) {
            logDebug("Setting max video resolution to " + options.maxResolution);
            videoView.setProperty(NexPlayer.NexProperty.MAX_WIDTH, options.maxResolution.x);
            videoView.setProperty(NexPlayer.NexProperty.MAX_HEIGHT, options.maxResolution.y);
        }


        // A null array skips this; each value is sent separately.
        if (options.extraPropertyValues != null) {
            for (String latmValue : options.extraPropertyValues) {
                videoView.setProperties(701, latmValue);
            }
        }

        if (options.playbackToken != null) {
            videoView.setProperties(702, options.playbackToken);
        }

        // Turning acceleration off is also reported as an analytics event.
        if (options.disableHardwareAcceleration) {
            logDebug("Disabling hardware acceleration");
            AnalyticsHub.trackEvent(AnalyticsEvent.SETTING_HW_ACCELERATION, "Setting active for playback");
            videoView.setProperty(NexProperty.SET_NOTVENDOR_CODEC, 1);
        }

        if (options.stringProperties != null) {
            for (Map.Entry<Integer, String> entry : options.stringProperties.entrySet()) {
                NexPlayer.NexProperty prop = findPropertyByCode(entry.getKey());
                if (prop != null) {
                    String value = entry.getValue();
                    logDebug("Setting property " + prop.name() + " to " + value);
                    videoView.setProperty(prop, value);
                }
            }
        }

        if (options.intProperties != null) {
            for (Map.Entry<Integer, Integer> entry : options.intProperties.entrySet()) {
                NexPlayer.NexProperty prop = findPropertyByCode(entry.getKey());
                if (prop != null) {
                    Integer value = entry.getValue();
                    logDebug("Setting property " + prop.name() + " to " + value);
                    videoView.setProperty(prop, value);
                }
            }
        }
        if (!TextUtils.isEmpty(options.timedId3MetaKey)) {
            videoView.setOnConfigurationListener(this::applyTimedMetaKey);
        }
        // The ABR controller is stored before initialised becomes true, so applyHdSetting works
        // once a waiting open proceeds.
        abrController = videoView.getABRController();
        PlayerManager.setPlayer(this);
        // Set before the relay is told, so awaitInitAndOpen can stop waiting as soon as
        // initialisation is announced.
        initialised = true;
        callbacks.handlePlayerInitialised();
    }


//    ========================================
//       Public controls
//       ========================================


    public int getCurrentPosition() {
        logCall("getCurrentPosition");
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        logCall("getDuration");
        return videoView.getDuration();
    }

    public NexPlayer getNexPlayer() {
        // Returns null when there is no view instead of failing.
        return videoView != null ? videoView.getNexPlayer() : null;
    }

    public final DaiSession.StatsBuilder buildPlayerStats(NexPlayer mp) {
        // A null argument falls back to the view's player; null is returned only when that is
        // missing too.
        if (mp == null) {
            mp = videoView.getNexPlayer();
            if (mp == null) {
                Log.d(logTag, "getPlayerStats - mVideoView.getNexPlayer null. Not getting stats");
                return null;
            }
        }

        DaiSession.StatsBuilder stats = new DaiSession.StatsBuilder();
        stats.setDrmType(videoView.getDrmType()).setStreamInfo(videoView.getStreamInfo());

        NexContentInformation contentInfo = videoView.getContentInfo("playerStats");
        // Without stream information the builder is still returned, holding only the DRM type and
        // stream info.
        if (contentInfo.mArrStreamInformation == null || contentInfo.mArrStreamInformation.length == 0) {
            Log.d(logTag, "getPlayerStats - NexContentInformation mArrStreamInformation is null or empty, not getting stats");
        } else {
            stats.setAudioChannels(contentInfo.mAudioNumOfChannel);
            stats.setPassThrough(contentInfo.mPassThrough);

            for (NexStreamInformation streamInfo : contentInfo.mArrStreamInformation) {
                // Bandwidth and track ID come from the current track of the current type-1 stream
                // only.
                if (streamInfo.mType == 1) {

                    //Video
                    if (contentInfo.mCurrVideoStreamID == streamInfo.mID) {
                        for (int i = 0; i < streamInfo.mTrackCount; i++) {
                            NexTrackInformation trackInfo = streamInfo.mArrTrackInformation[i];
                            if (trackInfo.mTrackID == streamInfo.mCurrTrackID) {
                                stats.setBandwidth(trackInfo.mBandWidth);
                                stats.setTrackId(streamInfo.mCurrTrackID);
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (videoView.isLive()) {
            // Live figures are skipped until the position is positive.
            int position = mp.getCurrentPosition();
            if (position > 0) {
                long[] seekInfo = mp.getSeekableRangeInfo();
                if (seekInfo != null) {
                    // Latency is the seekable range end minus the position. Example: end 120000
                    // and position 90000 give 30000.
                    long latency = seekInfo[1] - position;
                    stats.setLiveLatency(latency);
                }

                long programTime = videoView.getLivePosition();
                if (programTime > 0) {
                    // Delay is wall-clock time minus the live program time, truncated to int.
                    stats.setLiveDelay((int) (System.currentTimeMillis() - programTime));
                }

            }
        }

        return stats;

    }

    public long getProgramTime() {
        logCall("getProgramTime");
        return videoView.getProgramTime();
    }

    /**
     * Linear scan of every enum value; the first match wins, and null with a warning means no
     * match.
     */
    public NexProperty findPropertyByCode(int intCode) {
        for (NexProperty prop : NexProperty.values()) {
            if (prop.getPropertyCode() == intCode) {
                return prop;
            }
        }

        logWarning("Failed to find NexProperty with intCode " + intCode);
        return null;
    }

    public boolean isPlaying() {
        logCall("isPlaying");
        return videoView.isPlaying();
    }

    /**
     * Searches only the current type-1 stream and returns null when the ID is not among its
     * tracks.
     */
    public NexTrackInformation findTrackInfo(int trackID) {
        NexContentInformation contentInfo = videoView.getContentInfo("trackInfo");

        for (NexStreamInformation streamInfo : contentInfo.mArrStreamInformation) {
            if (streamInfo.mType == 1) {

                if (contentInfo.mCurrVideoStreamID == streamInfo.mID) {
                    for (int i = 0; i < streamInfo.mTrackCount; i++) {
                        NexTrackInformation trackInfo = streamInfo.mArrTrackInformation[i];
                        if (trackInfo.mTrackID == trackID) {
                            return trackInfo;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Gives "1920x1080@25 (3)" when size and frame rate are all positive, "2500000 (3)" when only
     * bandwidth is usable, and "(7)" when the track is not found.
     */
    public String formatTrackLabel(int trackId) {
        NexTrackInformation trackFor = findTrackInfo(trackId);

        if (trackFor == null) {
            return "(" + trackId + ")";
        } else if (trackFor.mWidth > 0 && trackFor.mHeight > 0 && trackFor.mFrameRate > 0) {
            return String.format(Locale.UK, "%dx%d@%.0f (%d)",
                    trackFor.mWidth, trackFor.mHeight, trackFor.mFrameRate, trackId);
        } else {
            return String.format(Locale.UK, "%d (%d)", trackFor.mBandWidth, trackId);
        }
    }

    public boolean isPaused() {
        logCall("isPaused");
        return videoView.isPaused();
    }

    /**
     * The first listener triggers an immediate report and starts the loop; later ones join the
     * running loop.
     */
    public void addStatsListener(final StatsListener listener) {
        statsListeners.add(listener);
        if (!statsScheduled) {
            reportStats();
            statsScheduled = true;
        }
    }


    public void seekTo(int msec) {
        logCall("seek");
        // The relay and PlayerManager hear of the seek before the view is asked to seek.
        callbacks.handleSeekRequest(msec);
        PlayerManager.notifySeekRequest(msec);
        videoView.seekTo(msec);
    }

    public Bitmap getThumbnailOnSeek(int position) {
        logCall("getThumbnailOnSeek");
        // Can throw ThumbnailsNotReadyException or ThumbnailsDisabledException from the cache.
        return thumbnailCache.getThumbnail(position);
    }

    public final void logCall(final String call) {
        // The state string is built only when logging is enabled.
        if (Log.enabled()) {
            logDebug("Call to " + call + " in state " + videoView.getStateStr());
        }
    }

    public boolean pause() {
        logCall("pause");
        return videoView.pause();
    }

    /**
     * Returns true when the result is aspect fill; any mode other than aspect fit is switched to
     * aspect fit.
     */
    public boolean toggleScalingMode() {
        logCall("toggleVideoSize");
        if (videoView.getScalingMode() == CustomNexVideoView.ScalingMode.SCALE_ASPECT_FIT) {
            videoView.setScalingMode(CustomNexVideoView.ScalingMode.SCALE_ASPECT_FILL);
            return true;
        } else {
            videoView.setScalingMode(CustomNexVideoView.ScalingMode.SCALE_ASPECT_FIT);
            return false;
        }
    }

    public void logDebug(String message) {
        // Each message goes to both the app log and the engine log under this instance's name.
        Log.d(this.getInstanceName(), message);
        NexLog.d(this.getInstanceName(), message);
    }

    public void setSubtitlesEnabled(boolean enabled) {
        logCall("setSubtitlesEnabled: " + enabled);
        videoView.setSubtitlesEnabled(enabled);
    }

    public void logError(String message) {
        Log.e(this.getInstanceName(), message);
        NexLog.e(this.getInstanceName(), message);
    }

    public void release() {
        // Cleared first so a later playInBackground waits until configureListeners sets it again.
        initialised = false;
        logCall("release");
        // Stops the stats loop and forgets all listeners before the view is released.
        clearStats();
        videoView.release();

        // Notify a release has been completed
        callbacks.handleMediaReleased();
        PlayerManager.notifyMediaRelease();
    }

    public void logWarning(String message) {
        Log.w(this.getInstanceName(), message);
        NexLog.w(this.getInstanceName(), message);
    }

    public void stop() {
        logCall("stop");
        // Completion arrives through onStopComplete, which releases the controller when the stop
        // succeeds.
        videoView.stopPlayback();
    }

    public void playInBackground(String url, String scheme, String serverUrl, String licenceToken) {
        logCall("play");
        // Returns at once; each call starts its own thread that waits for initialisation.
        new Thread(() -> awaitInitAndOpen(url, scheme, serverUrl, licenceToken)).start();
    }

    public final void openInternal(String videoURL, String scheme, String serverUrl, String licenceToken) {
        // The URL is stored before opening so stats built during playback name this stream.
        currentUrl = videoURL;

        videoView.configureProxy(options.proxyEnabled, videoURL, options.intProperties);
        videoView.setWidevineServerUrl(serverUrl);
        videoView.setLicenceHeaderToken(licenceToken);
        videoView.open(videoURL, scheme);
    }

    public final void reportStats() {
        // With no listeners the loop ends here, before rescheduling.
        if (statsListeners == null || statsListeners.isEmpty()) {
            return;
        }
        final DaiSession.StatsBuilder statsBuilder = buildPlayerStats(null);
        if (statsBuilder != null) {
            Log.d(logTag, "Player stats: " + statsBuilder);
            for (final StatsListener detailedStatsListener : statsListeners) {
                Log.d(logTag, "Reporting stats to listener: " + detailedStatsListener.getClass().getSimpleName());
                // Each listener gets its own DaiSession built from the shared builder.
                detailedStatsListener.onStats(statsBuilder.build());
            }
        }

        // A Handler made without a looper binds to the current thread, so the first call must run
        // on a thread with a looper.
        if (statsHandler == null) statsHandler = new Handler();
        // Reschedules even when the builder was null, so stats resume once a player appears.
        statsHandler.postDelayed(this::reportStats, statsIntervalMs);
    }

    public final void cancelStats() {
        if (statsHandler != null) {
            // Passing null removes every pending reportStats post on this handler.
            statsHandler.removeCallbacksAndMessages(null);
            statsHandler = null;
        }
        statsScheduled = false;
    }

    public void setStatsIntervalMs(long statsIntervalMs) {
        // Takes effect when reportStats next reschedules itself.
        this.statsIntervalMs = statsIntervalMs;
    }

    public void clearStats() {
        statsListeners.clear();
        statsIntervalMs = defaultStatsIntervalMs;
        cancelStats();
    }

    public boolean supportsHd() {
        // A negative HD maximum means caps were not computed for this content.
        if (hdMaxBitrate < 0) {
            logError("Call to supportsHD before content is loaded");
            return false;
        }
        // True only when some track exceeds the SD cap. Example: SD max 1500000 and manifest max
        // 4000000 give true; an SD cap above every track makes them equal and gives false.
        return manifestMaxBitrate > sdMaxBitrate;
    }


    public final void logTrackdown(NexPlayer nexPlayer, int fromTrack, int toTrack) {
        int frameDrop = nexPlayer.getContentInfoInt(1004);
        int totalFrame = nexPlayer.getContentInfoInt(1002);
        // Percentage of the first counter over the second. Example: 30 and 600 give 5.
        float perFrameDrop = ((float) frameDrop / (float) totalFrame) * 100;
        String message = String.format(Locale.UK,
                "Trackdown from %s to %s due to frame rate %.0f%% (%d/%d)",
                formatTrackLabel(fromTrack),
                formatTrackLabel(toTrack),
                perFrameDrop,
                frameDrop,
                totalFrame);
        AnalyticsHub.trackEvent(AnalyticsEvent.PLAYER_STATE, message);

    }

    public void resumePlayback() {
        logCall("resume");
        videoView.resume();
    }

    public void applyHdSettingWithTarget(PlayerEngine.NetworkMode networkMode, boolean isOnWifi) {
        // Same as applyHdSetting but also moves the ABR target to just above the cap.
        applyHdSetting(networkMode, isOnWifi, true);
    }

}
