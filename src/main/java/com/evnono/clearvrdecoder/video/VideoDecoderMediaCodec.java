/*
 * Wraps an Android MediaCodec video decoder around a queue of parsed video frames and their
 * metadata. A frame-pusher thread takes each VideoFrameAndData, creates and primes the decoder on
 * the first header, and writes every decoder stream into an input buffer that arrives either
 * through async callbacks or a sync dequeue thread. Each output buffer is matched by render
 * timestamp against the EncodedFrame metadata kept for it: matches go to decodedFramesList for the
 * render loop, and every other buffer goes to a drop queue that a separate thread releases
 * unrendered. Errors from any thread are gathered in one message queue that the pusher and priming
 * code poll. initialize() must start the worker threads before frames arrive, and stop() tears
 * everything down in a fixed order.
 */
package com.evnono.clearvrdecoder.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.view.Surface;

import androidx.annotation.Keep;

import com.evnono.clearvrcorewrapper.ByteMessageParser;
import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.LeakyArrayList;
import com.evnono.clearvrcorewrapper.ReleasedTextureInfo;
import com.evnono.clearvrcorewrapper.SDKCodecSupport;
import com.evnono.clearvrcorewrapper.SupportedCodecInfo;
import com.evnono.clearvrcorewrapper.VideoFrameAndData;
import com.evnono.clearvrdecoder.util.BitstreamDumper;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.DRMSession;
import com.evnono.clearvrdecoder.util.DecoderBufferObject;
import com.evnono.clearvrdecoder.util.DecoderCapability;
import com.evnono.clearvrdecoder.util.DecoderDebug;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrdecoder.util.Quirks;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrenums.ClearVRContentTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.VideoDecoderReconfigureAction;
import com.evnono.clearvrnativerendererplugin.ClearVRNativeRendererPlugin;
import com.evnono.utils.ThreadManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The decoder state below is shared across several threads: the frame pusher, the sync input and
 * output threads or the async callback thread, the drop thread, the priming watcher and timer, and
 * the render thread that calls updateFrameIfAvailable.
 */
@Keep
public class VideoDecoderMediaCodec extends VideoDecoderBase {

    /**
     * Used as the log tag and also returned by getProcessName.
     */
    private String TAG = "VideoDecoderMediaCodec";
    /**
     * Null before the first header, after a failed create and after cleanupAndResetDecoder; the
     * frame pusher and the sync output thread check for null before using it.
     */
    private MediaCodec videoDecoder;
    /**
     * Set only by stop(). Every worker loop, wait and error report checks it, so once it is true
     * the threads wind down and errors are no longer reported.
     */
    private boolean isEosReceived = false;
    /**
     * True until the first header frame has gone through priming. onError reads it to choose
     * between a configure error and a decode error.
     */
    private boolean isPrimingDecoder = true;
    /**
     * Overwritten for each run mode from the content type, and set to 0 when the first frame is
     * not a priming frame. updateFrameIfAvailable returns nothing while
     * numberOfDecodedPrimingFrames is below it.
     */
    private int NUMBER_OF_REQUIRED_PRIMING_FRAMES = 10;
    /**
     * Incremented in dropDecodedFrame for each released priming frame, and in handleOutputBuffer
     * for priming metadata skipped because a later output arrived first.
     */
    private int numberOfDecodedPrimingFrames = 0;
    /**
     * Watchdog that cancels primingCountdownLatch after
     * VIDEO_DECODER_PRIMING_TIMEOUT_IN_MILLISECONDS. It is cancelled by the priming watcher thread
     * or by handleVideoDecoderPrimingCompleted.
     */
    private Timer checkIfVideoDecoderIsPrimed; // timer for priming
    /**
     * Taken at the start of each run-mode attempt and used only to log how long priming took.
     */
    private long primingStartTimeInNanoseconds;
    private static final long VIDEO_DECODER_PRIMING_TIMEOUT_IN_MILLISECONDS = 2000; // Force reset priming after this timeout
    /**
     * Decoded frames with matching metadata, waiting for updateFrameIfAvailable. Queue order
     * follows DecodedFrame's natural ordering. pushFrameIntoDecoder drops the head when more than
     * 6 are waiting.
     */
    private final PriorityBlockingQueue<VideoDecoderBase.DecodedFrame> decodedFramesList =
            new PriorityBlockingQueue<>();
    /**
     * One entry per queued input frame, holding the render timestamp the output is matched
     * against. handleOutputBuffer treats the head as the oldest pending entry and discards entries
     * with smaller timestamps.
     */
    private final PriorityBlockingQueue<VideoDecoderBase.EncodedFrame> encodedFramesList =
            new PriorityBlockingQueue<>();
    /**
     * Free decoder input buffers as index and ByteBuffer pairs, filled by handleInputBuffer and
     * consumed by pushFrameIntoDecoder and reconfigureDecoderWithHeader. It holds at most 50
     * entries, and a poison pill entry wakes a waiting consumer.
     */
    private final ArrayBlockingQueue<DecoderBufferObject> inputDecoderBufferObjectQueue = new ArrayBlockingQueue<>(50);
    /**
     * Rolling lists of the last 20 render timestamps, printed only inside
     * getVideoDecoderDescription for diagnostics.
     */
    private LeakyArrayList<Long> cachedInputRTSes = new LeakyArrayList<>(20);
    private LeakyArrayList<Long> cachedOutputRTSes = new LeakyArrayList<>(20);

    /**
     * Ring buffers of 100 samples written every 100 msec by the task from start() and summed by
     * getDecoderInputAndOutputQueueStatus, so together they cover the last 10 seconds.
     */
    private int[] decoderInputQueueSizeHistory = new int[100]; // Measurement every 100 msec
    private int[] decoderOutputQueueSizeHistory = new int[decoderInputQueueSizeHistory.length]; // Measurement every 100 msec
    /**
     * Next slot to write. It wraps from 100 back to 0, while the measurement count stops rising at
     * 100.
     */
    private int decoderInputOutputQueueSizeHistoryIndex = 0;
    private int decoderInputOutputQueueSizeMeasurementCount = 0;
    /**
     * Single-threaded scheduler for the periodic queue-size sampling. stop() shuts it down and
     * sets it to null.
     */
    private ScheduledThreadPoolExecutor checkInputAndOutputQueuesTimer = new ScheduledThreadPoolExecutor(1);
    /**
     * MediaCodec callbacks are delivered on this thread's looper in async mode. The thread is
     * created in both run modes.
     */
    private HandlerThread asyncVideoDecoderHandlerThread;
    /**
     * Output buffers to return to the codec without rendering, consumed by dropOutputBufferThread.
     * put() blocks while 50 are pending, and cleanupAndResetDecoder waits until the queue is empty
     * before stopping the codec.
     */
    private ArrayBlockingQueue<VideoDecoderBase.DecodedFrame> dropOutputBufferTriggerQueue =
            new ArrayBlockingQueue<>(50);
    /**
     * Starts at -1, so the first frame compared against it in updateFrameIfAvailable is measured
     * from -1 for gap detection.
     */
    private long lastRenderedRenderTimestampInNanoseconds = -1;
    /**
     * These counters limit how often SDK warnings are sent: 10 for each metadata warning and 3 for
     * bogus frames. The third counter is also reported in total at stop().
     */
    private long videoFrameDroppedAfterMetadataStarvationCounter = 0;
    private long videoFrameDroppedAfterMetadataRTSMismatchCounter = 0;
    private long broken819xVideoFramesCounter = 0;
    private HandlerThread inputDecoderBufferGeneratorHandlerThread = null;
    private HandlerThread encodedFramePusherHandlerThread = null;
    private HandlerThread dequeueOutputBufferHandlerThread = null;
    private VideoDecoderInfo videoDecoderInfo = null;
    /**
     * Counts down once per released priming frame, starting from the required count minus one. The
     * timer or stop() cancels it, and it is set back to null after each run-mode attempt.
     */
    private CancelableCountDownLatch primingCountdownLatch = null;
    /**
     * Set when a run mode reports an error, so the sync threads and frame pushing stop.
     * cleanupAndResetDecoder resets it for the next attempt.
     */
    private boolean isConfigureFailed = false;
    /**
     * Shared error channel for every thread. A non-empty queue is read as "an error happened".
     * Each message may carry the SDK event id as its first optional argument.
     */
    private LinkedBlockingQueue<ClearVRMessage> decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId =
            new LinkedBlockingQueue<>();
    /**
     * Last output format reported by the codec, attached to every DecodedFrame. It is updated by
     * onOutputFormatChanged in async mode and by INFO_OUTPUT_FORMAT_CHANGED in sync mode.
     */
    private MediaFormat currentDecoderMediaFormat = null;
    /**
     * Content type of the most recently pushed frame. It limits the orphan-frame and bogus-flag
     * handling to ClearVR content.
     */
    private ClearVRContentTypes lastKnownClearVRContentType = ClearVRContentTypes.Unknown;
    private BitstreamDumper hevcBitstreamDumper = null;
    private BitstreamDumper binBitstreamDumper = null;
    /**
     * Makes sure the bogus-quirk warning in configureDecoder is sent at most once per instance.
     */
    private boolean isBogusQuirkSDKEventSent = false;
    /**
     * Crypto mode and pattern handed to CryptoInfo for secure input. They start as unencrypted
     * with an empty 0/0 pattern and are replaced from the DRM cipher scheme in
     * maybeCreateOrReinitMediaCrypto.
     */
    private int cryptoMode = MediaCodec.CRYPTO_MODE_UNENCRYPTED;
    private MediaCodec.CryptoInfo.Pattern cryptoInfoPattern =
            new MediaCodec.CryptoInfo.Pattern(0, 0);


    /**
     * Only stores the collaborators through the base class. No codec is created until the frame
     * pusher meets the first frame that has a header.
     */
    public VideoDecoderMediaCodec(Activity activity, Surface surface,
                                  TimeModel timeModel,
                                  VideoDecoderInterface videoDecoderInterface,
                                  ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics,
                                  DRMManager drmManager,
                                  VideoDecoderBase.VideoDecoderConfiguration videoDecoderConfiguration,
                                  VideoFrameAndData videoFrameAndPoisonPill) {
        super(activity,
                surface,
                timeModel,
                videoDecoderInterface,
                clearVRCoreWrapperStatistics,
                drmManager,
                videoDecoderConfiguration,
                videoFrameAndPoisonPill
        );
    }

    /**
     * Cleans up the decoder and associated admin.
     */
    synchronized private boolean cleanupAndResetDecoder() {
        // Stays true unless release() throws; stop() turns false into an error result for
        // cbProcessIsStopped.
        boolean returnValue = true;
        // Teardown only runs when a codec exists. It first waits in 10 msec steps until the drop
        // thread has returned every pending output buffer, because buffer indexes cannot be
        // released once the codec is stopped.
        if (this.videoDecoder != null) {
            // wait for all pending output buffers to be dropped
            while (dropOutputBufferTriggerQueue.size() > 0) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The pill lets a frame pusher that is waiting for an input buffer wake up and return.
            // Everything still queued, including the pill if nobody took it, is then drained under
            // the queue lock, and each real buffer wrapper is recycled.
            inputDecoderBufferObjectQueue.offer(DecoderBufferObject.poisonPill);
            synchronized (inputDecoderBufferObjectQueue) {
                while (inputDecoderBufferObjectQueue.size() > 0) { // drain and release byte buffers
                    try {
                        DecoderBufferObject decoderBufferObject = inputDecoderBufferObjectQueue.take();
                        if (!DecoderBufferObject.getIsPoisonPill(decoderBufferObject)) {
                            decoderBufferObject.recycle();
                        }
                    } catch (Exception ignored) {
                    }

                }
            }
            // The flag is set only in handleVideoDecoderPrimingCompleted, so codecs that never
            // finished priming go straight to stop() without a flush.
            if (isCbVideoDecoderPrimingCompletedTriggered) { // skip flushing if priming was not successful
                // flush the videoDecoder first, otherwise it might get stuck on release
                CancelableCountDownLatch flushCountdownLatch = new CancelableCountDownLatch(1); // Give it 100 msec maximum
                // flush() runs on its own thread so that a hang costs at most the 100 msec wait
                // below. If the latch has not reached zero by then, reset() is called instead.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            videoDecoder.flush();
                        } catch (Exception ignored) {
                        }
                        flushCountdownLatch.countDown();
                    }
                }).
                        start();
                try {
                    flushCountdownLatch.await(100, TimeUnit.MILLISECONDS);
                } catch (Exception ignored) {
                }
                if (flushCountdownLatch.getCount() > 0) {
                    if (DecoderDebug.VERBOSE_TEST_LOG) {
                        Log.d(TAG, "Decoder got stuck in flushing.");
                    }
                    videoDecoder.reset();
                }
            }
            try {
                // stop() and release() each get their own try. A failing stop() is ignored, and
                // only a failing release() changes the result.
                this.videoDecoder.stop();
            } catch (Exception ignored) {
            }
            try {
                this.videoDecoder.release();
            } catch (Exception e) {
                returnValue = false;
            }
            this.videoDecoder = null;
        }
        // quitSafely() does not interrupt a Runnable that is already running. The loops posted on
        // these threads end through isEosReceived or isConfigureFailed, and the threads quit
        // afterwards.
        if (encodedFramePusherHandlerThread != null) {
            encodedFramePusherHandlerThread.quitSafely();
        }
        encodedFramePusherHandlerThread = null;
        if (inputDecoderBufferGeneratorHandlerThread != null) {
            inputDecoderBufferGeneratorHandlerThread.quitSafely();
        }
        inputDecoderBufferGeneratorHandlerThread = null;
        if (dequeueOutputBufferHandlerThread != null) {
            dequeueOutputBufferHandlerThread.quitSafely();
        }
        dequeueOutputBufferHandlerThread = null;
        if (asyncVideoDecoderHandlerThread != null) {
            asyncVideoDecoderHandlerThread.quitSafely();
        }
        asyncVideoDecoderHandlerThread = null;
        // Clears the shared state so the next run-mode attempt, or a later priming pass, starts
        // with no stale metadata, error flag or priming count.
        cachedInputRTSes.clear();
        cachedOutputRTSes.clear();
        encodedFramesList.clear();
        isConfigureFailed = false; // reset for next run
        numberOfDecodedPrimingFrames = 0; // reset for next priming run
        return returnValue;
    }

    /**
     * Chooses capability flags, a resolution and a framerate, builds the MediaFormat and
     * configures the codec with the Surface and MediaCrypto. A failure is reported by adding a
     * fatal message to the error queue, never by throwing, and the caller then checks the queue.
     */
    @SuppressLint("DefaultLocale")
    private void configureDecoder(VideoDecoderInfo videoDecoderInfo, int overrideWidth, int overrideHeight) {
        EnumSet<MediaCodecCapabilities.DecoderFlags> flags = configuration.getDecoderCapability().flags;
        // When the device has a quirk for this mimetype, profile and flags, the quirked flags are
        // kept only in Sync run mode. Any other mode switches to the ignore flag and sends the
        // warning once.
        DecoderCapability quirkedConfig = Quirks.getQuirkedCapabilityForThisDeviceByMimetypeProfileAndFlags(configuration.getDecoderCapability().mimetype, configuration.getDecoderCapability().videoProfile, flags);
        if (quirkedConfig != null) {
            if (videoDecoderInfo.videoDecoderRunMode != VideoDecoderRunModes.Sync) {
                // Try to unblock by ignoring all quirks. This will allow us to continue playback
                flags = MediaCodecCapabilities.getDecoderIgnoreFlag();
                if (!isBogusQuirkSDKEventSent) {
                    videoDecoderInterface.cbProcessSignalSDKEvent(PROCESS_TYPE, "tm_android_video_bogus_quirk",
                            new ClearVRMessage(ClearVRMessageTypes.Warning,
                                    ClearVRMessageCodes.GenericWarning,
                                    String.format("The following quirk does not properly apply on this device. " +
                                                    "Quirk: %s. Video decoder: %s",
                                            quirkedConfig.toString(), getVideoDecoderDescription()),
                                    false));
                    isBogusQuirkSDKEventSent = true;
                }
            }
        }
        // Determine a dimension that the MediaCodec supports to configure it with
        Pair<Integer, Integer> resolutionToUse = null;
        // The override size comes from the decoder stream of the current frame. It is used as-is
        // when both sides are non-zero; otherwise the codec's reported maximum takes its place.
        Pair<Integer, Integer> configuredResolution = new Pair<>(overrideWidth, overrideHeight);
        // Uses the flags chosen above, so in a non-Sync mode with a quirk the maximum is looked up
        // with the ignore flag.
        Pair<Integer, Integer> maximumResolution = MediaCodecCapabilities.getMaximumWidthAndHeightOfMediaCodecInfoByMimetype(
                videoDecoderInfo.getMediaCodecInfo(), configuration.getDecoderCapability().mimetype, configuration.getDecoderCapability().videoProfile, flags);
        // Use the configured resolution if it is known, else the maximum resolution
        if (overrideWidth != 0 && overrideHeight != 0) {
            resolutionToUse = configuredResolution;
        } else {
            resolutionToUse = maximumResolution;
        }
        // Records the requested format with the chosen size and the configured framerate. This is
        // kept apart from the configured format stored at updateConfiguredMediaFormat, which may
        // use a different size and framerate.
        videoDecoderInfo.updateRequestedMediaFormat(configuration.getDecoderCapability().mimetype, resolutionToUse.first, resolutionToUse.second, configuration.getFramerate());
        /*
         * Determine framerate and resolution to configure with. Order of picks:
         * 1. maximum supported resolution, if it supports the requested framerate
         * 2. the resolution in use
         * 3. the closest match from a list of common resolutions
         * 4. the requested framerate and configured resolution as-is
         */
        int reusableResolutionWidth = 0;
        int reusableResolutionHeight = 0;
        double reusabeFramerate = -1.0;
        // Step 1 accepts the maximum resolution only if its upper framerate is at least 98% of the
        // configured one. For 60 fps the upper bound must be at least 58.8, so a codec reporting
        // 59 still qualifies. The codec's upper bound, not the requested rate, is then used.
        if (maximumResolution.first != 0 && maximumResolution.second != 0) {
            MediaCodecCapabilities.SupportedFramerate supportedFramerate =
                    MediaCodecCapabilities.getReportedSupportedFramerateRange(videoDecoderInfo.getMediaCodecInfo(),
                            configuration.getDecoderCapability().mimetype,
                            maximumResolution.first,
                            maximumResolution.second);
            if (supportedFramerate != null) {
                if (supportedFramerate.supportedFramerateRange.getUpper() >= 0.98 * configuration.getFramerate()) {
                    reusabeFramerate = supportedFramerate.supportedFramerateRange.getUpper();
                    reusableResolutionWidth = maximumResolution.first;
                    reusableResolutionHeight = maximumResolution.second;
                }
            }
        }
        // Step 2 takes the resolution in use with whatever upper framerate the codec reports for
        // it, without the 98% check.
        if (reusabeFramerate == -1.0) { // try the resolution in use
            MediaCodecCapabilities.SupportedFramerate supportedFramerate =
                    MediaCodecCapabilities.getReportedSupportedFramerateRange(videoDecoderInfo.getMediaCodecInfo(),
                            configuration.getDecoderCapability().mimetype,
                            resolutionToUse.first,
                            resolutionToUse.second);
            if (supportedFramerate != null) {
                reusabeFramerate = supportedFramerate.supportedFramerateRange.getUpper();
                reusableResolutionWidth = resolutionToUse.first;
                reusableResolutionHeight = resolutionToUse.second;
            }
        }
        if (reusabeFramerate == -1.0) {
            // Sort common resolutions by how close their pixel count is to the resolution in use and take the first supported one
            ArrayList<Pair<Integer, Integer>> resolutionList = new ArrayList<Pair<Integer, Integer>>() {{
                // The maximum resolution is put first, so it also competes in step 3 even after
                // step 1 rejected it on framerate.
                add(new Pair<>(maximumResolution.first, maximumResolution.second));
                add(new Pair<>(5120, 2560));
                add(new Pair<>(4096, 2160));
                add(new Pair<>(4096, 2048));
                add(new Pair<>(3840, 2160));
                add(new Pair<>(3840, 1920));
                add(new Pair<>(2880, 1920));
                add(new Pair<>(2880, 2160));
                add(new Pair<>(1920, 1088));
                add(new Pair<>(1920, 1080));
            }};
            // Despite its name, this holds the pixel count of the resolution in use. Each
            // candidate's distance is the absolute difference in pixel counts. For 3840x1920
            // (7,372,800 pixels): 3840x2160 is 921,600 away and 4096x2048 is 1,015,808 away.
            int initialWidthMinusHeight = resolutionToUse.first * resolutionToUse.second;
            ArrayList<Integer> sortingList = new ArrayList<>(); // pixel count offsets to the resolution in use

            for (int i = 0; i < resolutionList.size(); i++) {
                Pair<Integer, Integer> resolution = resolutionList.get(i);
                int dimOffset = Math.abs(resolution.first * resolution.second - initialWidthMinusHeight);
                sortingList.add(dimOffset);
            }
            // Sort both lists
            for (int i = 0; i < sortingList.size(); i++) {
                for (int j = 0; j < sortingList.size(); j++) {
                    if (sortingList.get(i) < sortingList.get(j)) {
                        Collections.swap(sortingList, j, i);
                        Collections.swap(resolutionList, j, i);
                    }
                }
            }

            // Takes the nearest candidate for which the codec reports any framerate range at all,
            // and uses that range's upper bound.
            for (int i = 0; i < sortingList.size(); i++) {
                Pair<Integer, Integer> currentResolution = resolutionList.get(i);
                MediaCodecCapabilities.SupportedFramerate supportedFramerate =
                        MediaCodecCapabilities.getReportedSupportedFramerateRange(videoDecoderInfo.getMediaCodecInfo(),
                                configuration.getDecoderCapability().mimetype,
                                currentResolution.first,
                                currentResolution.second);
                if (supportedFramerate != null) {
                    reusabeFramerate = supportedFramerate.supportedFramerateRange.getUpper();
                    reusableResolutionWidth = currentResolution.first;
                    reusableResolutionHeight = currentResolution.second;
                    break; // found a good match
                }
            }
        }
        // If no candidate had a reported range, the configured framerate and the override size are
        // used unchanged, even when that size is 0x0.
        if (reusabeFramerate == -1.0) {
            // last chance, just go with what we have
            reusabeFramerate = configuration.getFramerate();
            reusableResolutionWidth = overrideWidth;
            reusableResolutionHeight = overrideHeight;
        }
        // Covers the case where both override sides and the maximum were unknown, so a zero width
        // or height never reaches getMediaFormatToConfigure.
        if (reusableResolutionWidth == 0 ||
                reusableResolutionHeight == 0) { // Do not allow unknown sizes
            reusableResolutionWidth = 1920;
            reusableResolutionHeight = 1088;
        }
        // Both the chosen framerate and the configured framerate are passed, so the format can
        // carry the codec's capability and the stream's real rate.
        MediaFormat mediaFormat = videoDecoderInfo.getMediaFormatToConfigure(configuration.getDecoderCapability().mimetype, reusableResolutionWidth, reusableResolutionHeight, reusabeFramerate, configuration.getFramerate());
        videoDecoderInfo.updateConfiguredMediaFormat(mediaFormat);
        if (DecoderDebug.VERBOSE_TEST_LOG)
            Log.e(TAG, String.format("Configuring decoder as: %s", getVideoDecoderDescription()));
        // MediaCrypto was acquired prior to configure()
        boolean isConfigured = true;
        Exception configureError = null;
        try {
            // mediaCrypto is the base-class object set up by maybeCreateOrReinitMediaCrypto before
            // priming. Passing it here binds the codec to the DRM session. On failure the codec is
            // reset and there is an 80 msec pause before control returns to the caller, which
            // moves on to the next run mode.
            this.videoDecoder.configure(mediaFormat, this.surface, this.mediaCrypto, 0);
        } catch (Exception e) {
            configureError = e;
            getDiagnosticsInfoIfAvailable(e);
            isConfigured = false;
            try { // clean up first before a retry
                this.videoDecoder.reset();
            } catch (Exception ignored) {
            }
            try {
                Thread.sleep(80);
            } catch (InterruptedException ignored) {
            }
        }
        // After EOS no configure error is queued, so stop() is not followed by an extra fatal
        // report.
        if (isEosReceived) {
            return;
        }
        if (!isConfigured) {
            // The secure or plain wording and the SDK event id both depend on whether a DRM
            // session is configured. The event id is the optional argument that handleDecoderError
            // and the last-pass loop read.
            ClearVRMessage clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.VideoDecoderCannotConfigureDecoder,
                    String.format("%s decoder configure failed. Error: %s",
                            (configuration.getDRMSession() != null ? "Secure video" : "Video"),
                            Log.getStackTraceString(configureError)),
                    false,
                    configuration.getDRMSession() != null ? "tm_android_video_cannot_configure_secure_video_decoder" : "tm_android_video_cannot_configure_video_decoder");
            decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(clearVRMessage);
            return;
        } else if (DecoderDebug.VERBOSE_TEST_LOG) {
            Log.e(TAG, String.format("Successfully configured decoder as: %s", getVideoDecoderDescription()));
        }
    }

    /**
     * Runs one create, configure and start pass for a single run mode. It is synchronized with
     * cleanupAndResetDecoder, stop() and priming completion, so teardown cannot interleave with
     * it. After each stage it checks the error queue and isEosReceived and returns early, leaving
     * cleanup to the caller.
     */
    synchronized private void createConfigureAndStartDecoder(int overrideWidth, int overrideHeight, VideoDecoderRunModes runMode) {
        long start = System.nanoTime();
        // Cleared first so that if createDecoder fails before assigning a codec, later null checks
        // see no codec instead of one left from the previous attempt.
        this.videoDecoder = null;
        if (DecoderDebug.VERBOSE_TEST_LOG) {
            sendGenericMessage(
                    String.format("Creating %s decoder for mimetype '%s', width: %d, height: %d. Video decoder run mode: %s",
                            (configuration.getHasDRMSession() && configuration.getDRMSession().getIsSecureDecoderRequired() ? "secure" : "unsecure"),
                            configuration.getDecoderCapability().mimetype,
                            overrideWidth,
                            overrideHeight,
                            runMode
                    ));
        }
        createDecoder();
        // A failed create sets the run mode to Unknown so later checks do not treat this attempt
        // as a running async decoder. The error message stays in the queue for the caller.
        if (waitForReportedDecoderError(runMode)) {
            if (videoDecoderInfo != null) {
                videoDecoderInfo.updateVideoDecoderRunMode(VideoDecoderRunModes.Unknown);
            }
            return;
        }
        if (isEosReceived) {
            if (videoDecoderInfo != null) {
                videoDecoderInfo.updateVideoDecoderRunMode(VideoDecoderRunModes.Unknown);
            }
            return;
        }
        // The run mode is recorded before the threads are started, because the caller decides
        // between callbacks and sync threads from videoDecoderInfo's run mode.
        videoDecoderInfo.updateVideoDecoderRunMode(runMode);

        asyncVideoDecoderHandlerThread = new HandlerThread("asyncVideoDecoderHandlerThread");
        asyncVideoDecoderHandlerThread.start();
        Handler decoderCallbackHandler = new Handler(asyncVideoDecoderHandlerThread.getLooper());
        /*
         * In async mode MediaCodec informs us of available input and output buffers through these callbacks.
         * Input buffers are queued for the frame pusher, output buffers are matched against their metadata.
         */
        if (runMode.getIsInAsyncMode()) {
            // In MediaCodec, setCallback must come before configure() to select asynchronous
            // operation. That is why this block sits between createDecoder and configureDecoder.
            this.videoDecoder.setCallback(new MediaCodec.Callback() {
                @Override
                public void onError(@androidx.annotation.NonNull MediaCodec mediaCodec, @androidx.annotation.NonNull MediaCodec.CodecException e) {
                    // Called on asyncVideoDecoderHandlerThread. It only queues a message; the
                    // frame pusher or the priming code later turns it into an emergency exit.
                    String msg = getDiagnosticsInfoIfAvailable(e);
                    // Errors while priming mean that this run mode cannot be configured
                    if (isPrimingDecoder) {
                        decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                                new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                        ClearVRMessageCodes.VideoDecoderCannotConfigureDecoder,
                                        String.format("An error was thrown while configuring the %s video decoder. Diagnostic info: %s. Error: %s",
                                                configuration.getDRMSession() != null ? "secure" : "",
                                                msg, Log.getStackTraceString(e)), false, configuration.getHasDRMSession() ? "tm_android_video_cannot_configure_secure_video_decoder" : "tm_android_video_cannot_configure_video_decoder"
                                ));
                    } else {
                        decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                                new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                        ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                                        String.format("An error was thrown while decoding video frame. Diagnostic info: %s. Error: %s",
                                                msg, Log.getStackTraceString(e)), false, "tm_android_video_unable_to_decode_video_frame_in_async_mode"
                                ));
                    }
                }

                @Override
                public void onInputBufferAvailable(@androidx.annotation.NonNull MediaCodec mediaCodec, int i) {
                    // The boolean result is ignored in async mode. Any failure is already in the
                    // error queue, where the pusher's wait loop will see it.
                    handleInputBuffer(i);
                }

                @Override
                public void onOutputBufferAvailable(@androidx.annotation.NonNull MediaCodec mediaCodec, int i, @androidx.annotation.NonNull MediaCodec.BufferInfo bufferInfo) {
                    // Async output path. It shares the timestamp matching with the sync thread.
                    handleOutputBuffer(i, bufferInfo);
                }

                @Override
                public void onOutputFormatChanged(@androidx.annotation.NonNull MediaCodec mediaCodec, @androidx.annotation.NonNull MediaFormat mediaFormat) {
                    // Unlike the sync thread, the async path only stores the new format and does
                    // not update the requested format with the output dimensions.
                    currentDecoderMediaFormat = mediaFormat;
                }
            }, decoderCallbackHandler);
        }
        configureDecoder(this.videoDecoderInfo, overrideWidth, overrideHeight);
        if (waitForReportedDecoderError(runMode)) {
            return;
        }

        if (isEosReceived) {
            return;
        }
        // A 20 msec pause between configure and start, checked for EOS on both sides so a stop
        // during the pause skips start().
        try {
            Thread.sleep(20);
        } catch (Exception ignored) {
        }
        if (isEosReceived) {
            return;
        }
        try {
            // A start() failure is queued as a configure error, so the caller's error check ends
            // this run mode and the next one is tried.
            videoDecoder.start();
        } catch (Exception e) {
            ClearVRMessage clearVRMessage = null;
            String msg = getDiagnosticsInfoIfAvailable(e);
            if (!isEosReceived) {
                clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.VideoDecoderCannotConfigureDecoder,
                        String.format("Unable to start video decoder. Diagnostics info: %s. Error: %s",
                                msg, Log.getStackTraceString(e)), false,
                        "tm_android_video_cannot_start_video_decoder");
                decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(clearVRMessage);
            }
        }
        if (waitForReportedDecoderError(runMode)) {
            return;
        }

        if (isEosReceived) {
            return;
        }
        if (DecoderDebug.VERBOSE_TEST_LOG)
            sendGenericMessage(String.format("Video decoder createConfigureAndStartDecoder() stage successful. Took: %d msec.", (System.nanoTime() - start) / 1000000));
    }

    /**
     * Creates, configures, starts and primes the decoder, trying every valid decoder run mode in turn
     * until one of them primes successfully. A timer cancels the priming countdown latch if the
     * priming frames are not decoded in time.
     */
    private void createConfigureStartAndPrimeDecoderBlockingUntilComplete(VideoFrameAndData videoFrameAndData) {
        // The valid run modes come from VideoDecoderRunModes, with a different list for decoder
        // test runs. They are tried in order, and the method returns as soon as one attempt
        // primes.
        ArrayList<VideoDecoderRunModes> validVideoDecoderRunModes = VideoDecoderRunModes.getValidVideoDecoderRunModes(configuration.getIsDecoderTestRun());
        int sz = validVideoDecoderRunModes.size();
        for (int videoDecoderRunModeIndex = 0; videoDecoderRunModeIndex < sz; videoDecoderRunModeIndex++) {
            // Resets the counters and clears the error queue for each attempt, so a message from a
            // failed earlier mode does not make this mode look failed.
            numberOfDecodedPrimingFrames = 0;
            isPrimingDecoder = true;
            primingStartTimeInNanoseconds = System.nanoTime();
            decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.clear();

            // Buffers left over from the previous attempt belong to a codec that has been
            // released, so they are recycled here and never reused.
            synchronized (inputDecoderBufferObjectQueue) {
                while (inputDecoderBufferObjectQueue.size() > 0) { // drain and release byte buffers
                    try {
                        DecoderBufferObject decoderBufferObject = inputDecoderBufferObjectQueue.take();
                        if (!DecoderBufferObject.getIsPoisonPill(decoderBufferObject)) {
                            decoderBufferObject.recycle();
                        }
                    } catch (Exception ignored) {

                    }
                }
            }
            // The dump files are rewound so they only hold the bitstream of the attempt that ends
            // up succeeding.
            if (DecoderDebug.WRITE_H265_TO_FILE) {
                try {
                    hevcBitstreamDumper.reset();
                    binBitstreamDumper.reset();
                } catch (Exception ignored) {
                }
            }
            // Holds the outcome of this attempt. countDown() means primed and cancel() means
            // failed. It is resolved by the priming watcher thread or, when no priming frames are
            // needed, directly in this loop.
            CancelableCountDownLatch primingCompletedCountdownLatch = new CancelableCountDownLatch(1);
            // Each decoder stream of the header frame runs a full create, configure and start pass
            // with that stream's dimensions.
            for (ByteMessageParser.DecoderStream decoderStream : videoFrameAndData.videoFrame.decoderStreams) {
                createConfigureAndStartDecoder(decoderStream.width, decoderStream.height, validVideoDecoderRunModes.get(videoDecoderRunModeIndex));
                // A reported error marks this run mode as failed, so the sync threads stop and the
                // priming wait below is skipped.
                if (waitForReportedDecoderError(videoDecoderInfo != null ? videoDecoderInfo.getVideoDecoderRunMode() : VideoDecoderRunModes.Unknown)) {
                    // An error was reported, try the next run mode if it exists
                    isConfigureFailed = true;
                    break;
                }
                if (DecoderDebug.VERBOSE_TEST_LOG)
                    sendGenericMessage(String.format("Bitstream dimensions: %dx%d, rows: %d, cols: %d", decoderStream.width, decoderStream.height, decoderStream.numberOfTileRows, decoderStream.numberOfTileColumns));
                // The renderer metadata of the header frame is sent only on the first run mode, so
                // retries do not hand the same frame to the renderer again.
                if (videoDecoderRunModeIndex == 0) { // only process this once
                    pushTmRendererInfoIntoQueue(videoFrameAndData.tmRendererFrameAsByteArray);
                }
                // Sync mode needs its own threads to dequeue input and output buffers, while async
                // mode receives them through the callbacks set earlier.
                if (!videoDecoderInfo.getVideoDecoderRunMode().getIsInAsyncMode()) {
                    startDequeueInputBufferGeneratorThread();
                    startDequeueOutputBufferSyncThread();
                }
                reconfigureDecoderWithHeader(videoFrameAndData); // must be placed after starting the input/output buffer threads, or no input buffers arrive
                // Requirement for the current content type. A value of 0 skips priming; otherwise
                // the header frame itself is expected to be a priming frame.
                NUMBER_OF_REQUIRED_PRIMING_FRAMES = configuration.getClearVRContentType().getNumberOfPrimingFramesRequired(); // reset
                boolean shouldPushVideoFrame = true;
                boolean isPrimingFrame = videoFrameAndData.videoFrame.getIsPrimingFrame();
                // Three cases: priming required with a priming frame pushes that frame N times;
                // priming required without one sets N to 0 and pushes the frame once below; no
                // priming counts the latch down at once and pushes nothing.
                if (NUMBER_OF_REQUIRED_PRIMING_FRAMES > 0) {
                    if (!isPrimingFrame) {
                        if (configuration.getClearVRContentType() == ClearVRContentTypes.ClearVR) {
                            Log.w(TAG, String.format("[ClearVR] Required number of priming frames: %d but got a renderable frame instead of a priming frame. " +
                                            "You might experience a decoder input/output overflow.",
                                    NUMBER_OF_REQUIRED_PRIMING_FRAMES));
                        }
                        // Skip any remaining priming frame handling
                        NUMBER_OF_REQUIRED_PRIMING_FRAMES = 0;
                    } else {
                        shouldPushVideoFrame = false; // the frame is pushed as priming frames below
                        // Starts at N-1 and dropDecodedFrame counts it down for each priming frame
                        // the decoder returns. With N = 10 it starts at 9 and reaches 0 after nine
                        // frames are released.
                        primingCountdownLatch = new CancelableCountDownLatch(NUMBER_OF_REQUIRED_PRIMING_FRAMES - 1);
                        // The watcher polls every 16 msec. It stops on EOS, a configure failure, a
                        // queued error, a cleared latch, or the done condition. In a test run that
                        // condition is one released priming frame; in a normal run it is the latch
                        // reaching zero.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Wait in 16 msec steps until priming completed, failed or was cancelled
                                while (!isEosReceived &&
                                        !isConfigureFailed &&
                                        decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.isEmpty() &&
                                        primingCountdownLatch != null &&
                                        (
                                                configuration.getIsDecoderTestRun() && !getIsAtLeastOnePrimingFrameReleased() ||
                                                        !configuration.getIsDecoderTestRun() && primingCountdownLatch.getCount() != 0)
                                ) {
                                    try {
                                        primingCountdownLatch.await(16, TimeUnit.MILLISECONDS);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                }
                                if (checkIfVideoDecoderIsPrimed != null) {
                                    checkIfVideoDecoderIsPrimed.cancel();
                                    checkIfVideoDecoderIsPrimed = null;
                                }
                                // A failure in any form, whether EOS, a configure error or a
                                // queued message, means not primed. N of 0 or 1 counts as success.
                                // Otherwise a latch at zero succeeds unless it was cancelled, and
                                // a latch above zero succeeds only if a priming frame came back.
                                // Example: a test run with N = 10 and the count at 8 gives 10-1-8
                                // = 1 released, so it succeeds.
                                boolean primingCompleted = true;
                                if (isEosReceived ||
                                        isConfigureFailed ||
                                        decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.size() != 0
                                ) {
                                    primingCompleted = false;
                                } else {
                                    if (NUMBER_OF_REQUIRED_PRIMING_FRAMES == 0 || NUMBER_OF_REQUIRED_PRIMING_FRAMES == 1) {
                                        // priming completed
                                    } else if (primingCountdownLatch == null) {
                                        primingCompleted = false;
                                    } else if (primingCountdownLatch.getCount() == 0 ? primingCountdownLatch.getIsCancelled() : !getIsAtLeastOnePrimingFrameReleased()) {
                                        primingCompleted = false;
                                    }
                                }
                                // The pill wakes a pushFrameIntoDecoder call that is still waiting
                                // for an input buffer. That call returns false and the priming
                                // push loop ends.
                                if (configuration.getIsDecoderTestRun()) {
                                    inputDecoderBufferObjectQueue.offer(DecoderBufferObject.poisonPill); // release the frame pusher if it's waiting for an input buffer
                                }
                                if (primingCompleted) {
                                    primingCompletedCountdownLatch.countDown();
                                } else {
                                    primingCompletedCountdownLatch.cancel();
                                }
                            }
                        }).
                                start();
                        // After 2000 msec the timer cancels the priming latch. The watcher's
                        // decision treats a cancelled latch as failure whatever its count.
                        Timer primingTimer = new Timer();
                        checkIfVideoDecoderIsPrimed = primingTimer;
                        try {
                            primingTimer.
                                    schedule(new TimerTask() {
                                                 @Override
                                                 public void run() {
                                                     if (primingCountdownLatch != null) {
                                                         primingCountdownLatch.cancel();
                                                     }
                                                 }
                                             },
                                            VIDEO_DECODER_PRIMING_TIMEOUT_IN_MILLISECONDS);
                        } catch (Exception e) {
                        }
                        // Push all required priming frames into the decoder
                        for (int j = 0; j < NUMBER_OF_REQUIRED_PRIMING_FRAMES; j++) {
                            if (configuration.getIsDecoderTestRun()) {
                                // in a test run, stop as soon as priming completed or was cancelled
                                if (primingCompletedCountdownLatch.getCount() == 0 || primingCompletedCountdownLatch.getIsCancelled()) {
                                    break;
                                }
                            }
                            if (DecoderDebug.WRITE_H265_TO_FILE) {
                                try {
                                    decoderStream.videoData.position(0);
                                    hevcBitstreamDumper.writeByteArray(decoderStream.videoData);
                                    binBitstreamDumper.writeByteArrayWithFourByteSizeHeader(videoFrameAndData.tmRendererFrameAsByteArray);
                                    decoderStream.videoData.position(0);
                                    binBitstreamDumper.writeByteArrayWithFourByteSizeHeader(decoderStream.videoData);
                                } catch (IOException ignored) {
                                }
                            }
                            // Priming timestamps get no large offset in pushFrameIntoDecoder, so
                            // they stay small and sort ahead of any regular frame.
                            videoFrameAndData.videoFrame.renderTimestampInNanoseconds = j * frameTimeInNanoseconds / 1000 * 1000;
                            if (!pushFrameIntoDecoder(videoFrameAndData.videoFrame, decoderStream, FrameFlags.PrimingFrame)) {
                                break;
                            }
                        }
                    }
                } else {
                    // no priming frames required
                    shouldPushVideoFrame = false;
                    // With no priming needed, the frame is not pushed at all and the attempt
                    // counts as primed right away.
                    primingCompletedCountdownLatch.countDown();
                }
                if (shouldPushVideoFrame) {
                    if (DecoderDebug.WRITE_H265_TO_FILE) {
                        try {
                            decoderStream.videoData.position(0);
                            hevcBitstreamDumper.writeByteArray(decoderStream.videoData);
                            binBitstreamDumper.writeByteArrayWithFourByteSizeHeader(videoFrameAndData.tmRendererFrameAsByteArray);
                            decoderStream.videoData.position(0);
                            binBitstreamDumper.writeByteArrayWithFourByteSizeHeader(decoderStream.videoData);
                        } catch (IOException ignored) {
                        }
                    }
                    // The non-priming first frame is pushed once. Success counts as primed;
                    // failure leaves the latch open, and the wait below then runs until an error
                    // or EOS resolves it.
                    boolean success = pushFrameIntoDecoder(videoFrameAndData.videoFrame, decoderStream, FrameFlags.None);
                    if (success) {
                        primingCompletedCountdownLatch.countDown();
                    }
                    else {
                        break;
                    }
                }
            }
            if (!isConfigureFailed) {
                // Waits in 20 msec steps on the outcome latch. It resolves through the watcher, or
                // the latch is already resolved in the no-priming cases.
                while (primingCompletedCountdownLatch.getCount() != 0 && !primingCompletedCountdownLatch.getIsCancelled()) {
                    try {
                        primingCompletedCountdownLatch.await(20, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                if (isEosReceived) {
                    return; // Received EOS during priming
                }
                // On success the codec and its threads are left running and the method returns
                // without cleanup.
                if (primingCompletedCountdownLatch.getCount() == 0 && !primingCompletedCountdownLatch.getIsCancelled()) {
                    handleVideoDecoderPrimingCompleted();
                    // Successfully primed the video decoder using this run mode
                    return;
                } else if (!getIsAtLeastOnePrimingFrameReleased()) {
                    decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                            new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                    ClearVRMessageCodes.VideoDecoderCannotConfigureDecoder,
                                    String.format("Priming video decoder failed. No priming frames were successfully decoded (required: %d, decoded: %d).",
                                            NUMBER_OF_REQUIRED_PRIMING_FRAMES,
                                            numberOfDecodedPrimingFrames
                                    ), false, "tm_android_video_priming_failed"
                            ));
                }
            }

            // Cleared so that dropDecodedFrame and getIsAtLeastOnePrimingFrameReleased do not act
            // on the latch of a finished attempt.
            primingCountdownLatch = null; // reset

            // Only on the last pass are all collected messages sent as SDK events. Each one uses
            // its first optional argument as the event id, or the unknown-error id when there is
            // none.
            boolean isLastPass = videoDecoderRunModeIndex == (validVideoDecoderRunModes.size() - 1);
            if (isLastPass) {
                // Signal all collected messages as SDK events
                while (decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.size() > 0) {
                    ClearVRMessage clearVRMessage = decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.poll();
                    int size = (clearVRMessage != null ? clearVRMessage.getOptionalArguments().length : 0);
                    videoDecoderInterface.cbProcessSignalSDKEvent(PROCESS_TYPE, size > 0 ? (String) clearVRMessage.getOptionalArguments()[0] : "tm_android_video_unknown_video_decoder_error", clearVRMessage);
                }

            }
            // clean up before the next run mode
            cleanupAndResetDecoder();
            // The summary message is added after the queue was emptied, so it is the one that
            // handleVideoFrameAndData polls and reports as the emergency exit.
            if (isLastPass) {
                String decoderSecurity = (configuration.getDRMSession() != null ? "secure" : "unsecure");
                String msg = String.format("Unable to configure %s video decoder after %d/%d attempts. Device not supported?",
                        decoderSecurity,
                        videoDecoderRunModeIndex,
                        validVideoDecoderRunModes.size() - 1);
                String sdkEventExtension = configuration.getDRMSession() != null ? "tm_android_video_cannot_configure_secure_video_decoder" : "tm_android_video_cannot_configure_video_decoder";
                if (configuration.getIsDecoderTestRun()) {
                    msg = String.format("Configuring %s video decoder failed. Decoder config not supported.",
                            decoderSecurity,
                            videoDecoderRunModeIndex,
                            validVideoDecoderRunModes.size() - 1);
                }
                decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                        new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                ClearVRMessageCodes.VideoDecoderCannotConfigureDecoder, msg, false, sdkEventExtension));
            }
        }
    }

    /**
     * Picks a codec by explicit name first, then by mimetype, profile and required flags with the
     * highest capabilities, and finally the platform default for the mimetype. videoDecoderInfo is
     * set on every path that creates a codec, and any exception becomes a queued fatal message.
     */
    private void createDecoder() {
        try {
            MediaCodecInfo mediaCodecInfoFound = null;
            // Use a specific decoder by name if the decoder capability requires one
            if (!configuration.getDecoderCapability().decoderName.isEmpty()) {
                mediaCodecInfoFound = MediaCodecCapabilities.getMediaCodecInfoByCodecName(configuration.getDecoderCapability().decoderName);
            }
            // Fallback: try getting the videodecoder by mimetype and profile
            if (mediaCodecInfoFound == null) {
                mediaCodecInfoFound = MediaCodecCapabilities.getMediaCodecInfoByMimetypeAndFlagsWithMaxCapabilities(configuration.getDecoderCapability().mimetype, configuration.getDecoderCapability().videoProfile, configuration.getRequiredDecoderFlags());
            }

            if (mediaCodecInfoFound != null) {
                this.videoDecoderInfo = new VideoDecoderInfo(mediaCodecInfoFound);
                // The codec is created by the exact name of the chosen MediaCodecInfo, so the
                // codec matches what videoDecoderInfo describes.
                this.videoDecoder = MediaCodec.createByCodecName(this.videoDecoderInfo.getVideoDecoderName());
                if (DecoderDebug.VERBOSE_TEST_LOG) {
                    MediaCodecInfo.CodecCapabilities codecCapabilities = this.videoDecoderInfo.getMediaCodecInfo().getCapabilitiesForType(configuration.getDecoderCapability().mimetype);
                    MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                    int width = videoCapabilities.getSupportedWidths().getUpper();
                    int height = videoCapabilities.getSupportedHeightsFor(width).getUpper();
                    sendGenericMessage(String.format("Codec name: %s, reported max dimensions: %dx%d. Selection based on decoder capability: %s (should always be true when not testing).",
                            this.videoDecoder.getName(),
                            width,
                            height,
                            !configuration.getDecoderCapability().decoderName.isEmpty()));
                }
            } else { // no matching decoder info found, fall back to the default decoder for this mimetype
                // When no MediaCodecInfo matches, the platform default decoder is used and its own
                // codec info is wrapped afterwards.
                this.videoDecoder = MediaCodec.createDecoderByType(configuration.getDecoderCapability().mimetype);
                this.videoDecoderInfo = new VideoDecoderInfo(this.videoDecoder.getCodecInfo());
            }
            if (this.videoDecoder == null) {
                throw new Exception("videoDecoder object is null");
            }
        } catch (Exception e) {
            this.decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDecoderCannotConfigureDecoder,
                            String.format("Unable to create %s video decoder. Error: %s",
                                    configuration.getDecoderCapability().mimetype, Log.getStackTraceString(e)), false, "tm_android_video_cannot_create_video_decoder"));
        }
    }

    /**
     * This thread pushes the encoded frames into the decoder's input queue.
     */
    private void decoderFramePusherThread() {
        // Posts one long-running Runnable onto a new HandlerThread. It consumes
        // videoFrameAndDataQueue until EOS or the poison pill, and it ends for good after the
        // first frame that fails to process.
        encodedFramePusherHandlerThread = new HandlerThread("DequeueInputBufThread");
        encodedFramePusherHandlerThread.start();
        Looper looper = encodedFramePusherHandlerThread.getLooper();
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("TM-VideoDecoderFramePusher");
                String extension;
                // Chooses the file extension of the raw bitstream dump from the mimetype. Other
                // mimetypes get ".unknown".
                switch (configuration.getDecoderCapability().mimetype) {
                    case "video/hevc":
                        extension = ".hevc";
                        break;
                    case "video/avc":
                        extension = ".avc";
                        break;
                    default:
                        extension = ".unknown";
                }
                // The dumpers are always created, so later calls to reset() and stop() find
                // objects, but they only open files when dumping is enabled.
                VideoDecoderMediaCodec.this.hevcBitstreamDumper = new BitstreamDumper(DecoderDebug.FILE_OUTPUT_FOLDER_FULL_PATH + String.format("%s-hevc-bitstream%s", DecoderDebug.RUN_DATE_TIME, extension));
                VideoDecoderMediaCodec.this.binBitstreamDumper = new BitstreamDumper(DecoderDebug.FILE_OUTPUT_FOLDER_FULL_PATH + String.format("%s-hevc-with-metadata.bin", DecoderDebug.RUN_DATE_TIME));
                if (DecoderDebug.WRITE_H265_TO_FILE) {
                    try {
                        hevcBitstreamDumper.initialize();
                        binBitstreamDumper.initialize();
                    } catch (FileNotFoundException e) {
                        // disable dumping if the output files cannot be opened
                        DecoderDebug.WRITE_H265_TO_FILE = false;
                    }
                }
                while (!isEosReceived) {
                    VideoFrameAndData videoFrameAndData;
                    try {
                        // Blocks until a frame arrives. stop() offers the poison pill after
                        // clearing the queue, so this take() does not wait forever.
                        videoFrameAndData = videoFrameAndDataQueue.take();
                    } catch (InterruptedException e) {
                        break;
                    }
                    if (videoFrameAndData.getIsPoisonPill()) {
                        break;
                    }
                    if (handleVideoFrameAndData(videoFrameAndData)) {
                        continue;
                    }
                    // read the last error, if available, and process it
                    ClearVRMessage clearVRMessage = null;
                    // Only the last queued message is kept; earlier ones are discarded. A failing
                    // message becomes an emergency exit, and the loop then ends whatever the
                    // message was.
                    while (!decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.isEmpty()) {
                        clearVRMessage = decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.poll();
                    }
                    if (clearVRMessage != null && !clearVRMessage.getIsSuccess()) {
                        handleDecoderError(clearVRMessage);
                    }
                    break;
                }
                if (DecoderDebug.WRITE_H265_TO_FILE) {
                    try {
                        hevcBitstreamDumper.stop();
                        binBitstreamDumper.stop();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Hands a decoded frame to the drop thread; put() blocks while 50 frames are pending. A
     * priming frame also raises the priming count and counts the priming latch down, which is how
     * the priming watcher learns of progress. If the put is interrupted nothing is counted.
     */
    private void dropDecodedFrame(VideoDecoderBase.DecodedFrame decodedFrame) {
        if (DecoderDebug.VERBOSE_TEST_LOG) {
            sendGenericMessage(
                    String.format("releaseOutputBuffer(). outputBufferId = %d, decoded priming frame %d < %d",
                            decodedFrame.decoderBufferObject.bufferIndex,
                            numberOfDecodedPrimingFrames,
                            NUMBER_OF_REQUIRED_PRIMING_FRAMES
                    ));
        }
        try {
            dropOutputBufferTriggerQueue.put(decodedFrame);
        } catch (InterruptedException e) {
            return;
        }
        if (decodedFrame.frameFlag == FrameFlags.PrimingFrame) {
            if (DecoderDebug.VERBOSE_TEST_LOG)
                sendGenericMessage(String.format("Priming frame %d/%d (non-including) released, latency: %d, decodedFramesList.size(): %d, encodedFramesList.size(): %d",
                        numberOfDecodedPrimingFrames,
                        NUMBER_OF_REQUIRED_PRIMING_FRAMES,
                        decodedFrame.frameDecodingLatencyInNanoseconds,
                        decodedFramesList.size(),
                        encodedFramesList.size()
                ));
            numberOfDecodedPrimingFrames++;
            CountDownLatch countDownLatch = primingCountdownLatch; // copy the reference as it is changed from other threads
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }

    /**
     * This thread returns dropped frames back to the MediaCodec decoder.
     */
    private void dropOutputBufferThread() {
        // Plain thread that returns queued output buffers to the codec without rendering. It ends
        // on either kind of poison pill, and an interrupt only prints a stack trace and keeps the
        // loop going.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("CVR-DropOutputBuffer");
                VideoDecoderBase.DecodedFrame decodedFrame = null;
                while (true) {
                    try {
                        decodedFrame = dropOutputBufferTriggerQueue.take();
                        // stop() sends a DecodedFrame pill, and the flag check on the buffer
                        // object covers a frame built around the buffer pill.
                        if (decodedFrame.frameFlag == VideoDecoderBase.FrameFlags.PoisonPill || DecoderBufferObject.getIsPoisonPill(decodedFrame.decoderBufferObject)) {
                            break;
                        }
                        releaseOutputBuffer(decodedFrame, false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).
                start();
    }

    /**
     * Returns the diagnostic info of a MediaCodec.CodecException, or "N/A" for any other exception.
     */
    private String getDiagnosticsInfoIfAvailable(Exception e) {
        // Only CodecException carries diagnostic info, so every other exception yields "N/A".
        String msg = "N/A";
        if (e instanceof MediaCodec.CodecException) {
            MediaCodec.CodecException cex = (MediaCodec.CodecException) e;
            msg = cex.getDiagnosticInfo();
        }
        return msg;
    }

    /**
     * Returns true when at least one priming frame was released by the decoder, or no priming is required.
     */
    private boolean getIsAtLeastOnePrimingFrameReleased() {
        // A null latch means no priming attempt is in progress, so the check passes.
        if (primingCountdownLatch == null) {
            return true; // no priming required
        }
        if (NUMBER_OF_REQUIRED_PRIMING_FRAMES == 0 ||
                NUMBER_OF_REQUIRED_PRIMING_FRAMES == 1) {
            return true;
        }
        if (primingCountdownLatch.getIsCancelled()) {
            return false;
        } else { // check the number of consumed frames
            // The count starts at N-1, so N-1-count is the number of priming frames released. With
            // N = 10 and the count at 9 the result is 0 and the check fails; at 8 it is 1 and the
            // check passes.
            return NUMBER_OF_REQUIRED_PRIMING_FRAMES - 1 - primingCountdownLatch.getCount() != 0;
        }
    }

    /**
     * Describes the current codec's setup: true only when a DRM session and a MediaCrypto exist
     * and MediaCrypto reports that the DRM mimetype needs a secure component.
     * getRequiredReconfigureAction compares this with the needs of the new configuration.
     */
    private boolean getIsSecureDecoderRequired() {
        if (configuration.getHasDRMSession()) {
            if (mediaCrypto != null) {
                return mediaCrypto.requiresSecureDecoderComponent(configuration.getDRMSession().drmType.getMimetype());
            }
        }
        return false;
    }

    /**
     * Get the decoder capabilities: the maximum video level supported by the decoder and by the SDK.
     *
     * @return decoder capabilities, with unknown values if they could not be determined
     */
    private VideoDecoderCapabilities getVideoDecoderCapabilities() {
        // Pairs the highest level the SDK supports for this mimetype, profile and flags with the
        // highest level the chosen codec reports. If either lookup fails, the throw lands in the
        // catch and an "unknown" record with null levels is returned instead.
        VideoDecoderCapabilities videoDecoderCapabilities;
        try {
            SupportedCodecInfo supportedCodecInfo = SDKCodecSupport.getSupportedCodecInfo(
                    activity,
                    configuration.getDecoderCapability().mimetype,
                    configuration.getDecoderCapability().videoProfile,
                    configuration.getDecoderCapability().flags
            );
            MediaCodecCapabilities.VideoLevel ceilingVideoLevel = (supportedCodecInfo != null ? supportedCodecInfo.videoLevel : null);
            if (ceilingVideoLevel == null) {
                throw new RuntimeException(String.format("Unable to detect maximum video codec level supported by SDK for requested configuration: '%s'. Video decoder info: '%s'.",
                        configuration.toString(), videoDecoderInfo.toString()));
            }
            MediaCodecCapabilities.VideoLevel ceilingVideoDecoderLevel = MediaCodecCapabilities.getMaximumLevelByMediaCodecInfoMimetypeAndVideoProfile(
                    videoDecoderInfo.getMediaCodecInfo(),
                    configuration.getDecoderCapability().mimetype,
                    configuration.getDecoderCapability().videoProfile,
                    null, // codecLevel
                    configuration.getDecoderCapability().flags);
            if (ceilingVideoDecoderLevel == null) {
                throw new RuntimeException(String.format("Unable to detect maximum video codec level supported by required decoder for requested configuration: '%s'. Video decoder info: '%s'.",
                        configuration.toString(), videoDecoderInfo.toString()));
            }
            new MediaCodecCapabilities.VCNameResolver(configuration.getDecoderCapability().mimetype);
            videoDecoderCapabilities = new VideoDecoderCapabilities(
                    videoDecoder.getName(),
                    configuration.getDecoderCapability().mimetype,
                    ceilingVideoDecoderLevel,
                    ceilingVideoLevel
            );
        } catch (Exception e) { // fall back to unknowns
            videoDecoderCapabilities = new VideoDecoderCapabilities(
                    "unknown",
                    configuration.getDecoderCapability().mimetype,
                    null,
                    null
            );
        }
        return videoDecoderCapabilities;
    }

    @SuppressLint("DefaultLocale")
    private String getVideoDecoderDescription() {
        // Builds a diagnostic string from the codec info, its reported maximum size and the cached
        // render timestamps. Errors are turned into text instead of thrown, because this runs
        // inside error and warning paths.
        if (videoDecoderInfo != null) {
            try {
                Pair<Integer, Integer> supportedResolution = MediaCodecCapabilities.getMaximumWidthAndHeightOfMediaCodecInfoByMimetype(videoDecoderInfo.getMediaCodecInfo(), configuration.getDecoderCapability().mimetype, configuration.getDecoderCapability().videoProfile, configuration.getDecoderCapability().flags);
                return String.format("Video decoder info: %s. Maximum reported decoder dims: %dx%d. Last ClearVRCore RTSes with offset: %s. Last decoder output RTSes with offset: %s",
                        videoDecoderInfo.toString(),
                        supportedResolution.first,
                        supportedResolution.second,
                        Arrays.toString(cachedInputRTSes.toArray()),
                        Arrays.toString(cachedOutputRTSes.toArray())
                );
            } catch (Exception e) {
                return String.format("An error was reported while querying decoder description, error: %s", Log.getStackTraceString(e));
            }
        }
        return "No videodecoder instantiated";
    }

    /**
     * Appends the decoder description to the message and reports it as an emergency exit,
     * using the SDK event id from the message's optional arguments if present.
     *
     * @param clearVRMessage the error to report
     */
    private void handleDecoderError(ClearVRMessage clearVRMessage) {
        // Changes the message in place so the emergency exit carries the codec description. The
        // SDK event id is taken only when there is exactly one optional argument.
        clearVRMessage.message = String.format("%s (video decoder: %s)", clearVRMessage.message, getVideoDecoderDescription());
        if (clearVRMessage.getOptionalArguments() != null && clearVRMessage.getOptionalArguments().length == 1) {
            handleDecoderError(clearVRMessage, (String) clearVRMessage.getOptionalArguments()[0]);
        } else {
            handleDecoderError(clearVRMessage, "tm_android_video_unknown_video_decoder_error");
        }
    }

    /**
     * Shared by the async callback and the sync generator thread. Returning false ends the sync
     * generator loop. On success the buffer is wrapped and queued for the frame pusher; add()
     * throws if the 50 slots are already full.
     */
    private boolean handleInputBuffer(int dqInputBufferIndex) {
        // MediaCodec.INFO_TRY_AGAIN_LATER is -1, which dequeueInputBuffer returns when its 10 msec
        // timeout passes with no free buffer.
        if (dqInputBufferIndex == -1) {
            // No input buffer became available, do not consider this as a failure
            return true;
        }
        ByteBuffer decoderInputBuffer;
        try {
            decoderInputBuffer = this.videoDecoder.getInputBuffer(dqInputBufferIndex);
            if (DecoderDebug.VERBOSE_TEST_LOG)
                sendGenericMessage(String.format("getInputBuffer() completed for inputBufferId = %d.", dqInputBufferIndex));
        } catch (Exception e) {
            if (!isEosReceived) {
                String msg = getDiagnosticsInfoIfAvailable(e);
                this.decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                        new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                                String.format("Unable to get video decoder input buffer on decoder. Diagnostics info: %s. Error: %s",
                                        msg, Log.getStackTraceString(e)), false, "tm_android_video_unable_to_get_input_buffer"));
            }
            return false;
        }
        // A null buffer is reported with the event id for failed writes into a decoder buffer.
        if (decoderInputBuffer == null) {
            this.decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                            "Video decoder input bytebuffer is null. Invalid configuration?",
                            false, "tm_android_video_unable_to_write_data_into_decoder_buffer"));
            return false;
        }
        inputDecoderBufferObjectQueue.add(DecoderBufferObject.obtain(dqInputBufferIndex, decoderInputBuffer));
        return true;
    }

    /**
     * Matches one decoded output buffer to its EncodedFrame metadata and routes it to
     * decodedFramesList for rendering or to the drop queue. Returning false ends the sync output
     * loop.
     */
    private boolean handleOutputBuffer(int dqOutputBufferIndex, MediaCodec.BufferInfo bufferInfo) {
        // Converts the codec's microseconds back to nanoseconds so the value can be compared
        // directly with EncodedFrame render timestamps. A frame pushed at 1,000,000,033,366,000 ns
        // was queued as 1,000,000,033,366 us and returns to the same value, so it matches.
        bufferInfo.presentationTimeUs *= 1000L;
        ByteBuffer decoderOutputBuffer;
        try {
            decoderOutputBuffer = this.videoDecoder.getOutputBuffer(dqOutputBufferIndex);
        } catch (Exception e) {
            if (!isEosReceived) {
                String msg = getDiagnosticsInfoIfAvailable(e);
                handleDecoderError(
                        new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                                String.format("Unable to call getOutputBuffer() on video decoder while not being in EOS. Diagnostics info: %s. Error: %s",
                                        msg, Log.getStackTraceString(e)), false),
                        "tm_android_video_unable_to_get_output_buffer");
            }
            return false;
        }
        DecoderBufferObject decoderBufferObject = DecoderBufferObject.obtain(dqOutputBufferIndex, decoderOutputBuffer, bufferInfo);
        if ((decoderBufferObject.bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            if (DecoderDebug.VERBOSE_TEST_LOG) {
                sendGenericMessage("Got BUFFER_FLAG_CODEC_CONFIG frame.");
            }
        }
        // Buffers of size 0 carry no picture and skip the matching below. They are returned
        // unrendered through the else branch.
        boolean render = decoderBufferObject.bufferInfo.size != 0;
        if (DecoderDebug.VERBOSE_TEST_LOG)
            sendGenericMessage(String.format("Dequeued output buffer info.size=%d, render = %s, bufferInfo.flags = %d, RTS: %d",
                    decoderBufferObject.bufferInfo.size, render, decoderBufferObject.bufferInfo.flags, decoderBufferObject.bufferInfo.presentationTimeUs));
        if (render) {
            VideoDecoderBase.EncodedFrame encodedFrame = encodedFramesList.peek();
            // Output with no pending metadata is dropped as an orphan. The warning is sent at most
            // 10 times and only for ClearVR content.
            if (encodedFrame == null) { // Orphaned frame: there is data, but there is no metadata
                dropDecodedFrame(
                        new DecodedFrame(
                                decoderBufferObject,
                                decoderBufferObject.bufferInfo.presentationTimeUs,
                                0L,
                                0L,
                                0L,
                                0,
                                0,
                                0,
                                currentDecoderMediaFormat,
                                FrameFlags.OrphanedFrame
                        )
                );
                if (lastKnownClearVRContentType == ClearVRContentTypes.ClearVR &&
                        videoFrameDroppedAfterMetadataStarvationCounter < 10
                ) { // Only for ClearVR, reported at most 10 times
                    videoFrameDroppedAfterMetadataStarvationCounter++;
                    videoDecoderInterface.cbProcessSignalSDKEvent(PROCESS_TYPE, "tm_android_video_orphaned_frame_dropped", new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.VideoDecoderFrameWithoutMetadataDropped, String.format("Video frame dropped after metadata starvation. Occurrences: %d, RTS: %d. Decoder info: %s", videoFrameDroppedAfterMetadataStarvationCounter, decoderBufferObject.bufferInfo.presentationTimeUs, getVideoDecoderDescription()), false));
                }
                return true;
            } else {
                // Metadata older than this output belongs to frames that were never returned, so
                // it is discarded. Example: pending 100, 200 and 300 with output 300 removes 100
                // and 200 and matches 300. Discarded priming entries still count toward the
                // priming total.
                if (encodedFrame.renderTimestampInNanoseconds < decoderBufferObject.bufferInfo.presentationTimeUs) { // discard metadata of frames that will not be output
                    while (encodedFrame != null && encodedFramesList.size() > 0 && encodedFrame.renderTimestampInNanoseconds < decoderBufferObject.bufferInfo.presentationTimeUs) {
                        if (encodedFrame.frameFlag == FrameFlags.PrimingFrame) {
                            numberOfDecodedPrimingFrames++;
                        }
                        encodedFramesList.poll();
                        encodedFrame = encodedFramesList.peek();
                    }
                }
                // Only an exact timestamp match uses the metadata. Otherwise the else branch below
                // drops the buffer as an orphan and leaves the larger pending entry for a later
                // output.
                if (encodedFrame != null && encodedFrame.renderTimestampInNanoseconds == decoderBufferObject.bufferInfo.presentationTimeUs) {
                    encodedFramesList.poll();
                    boolean isFinalReleasableFrame = true;
                    if (encodedFrame.frameFlag != FrameFlags.PrimingFrame) { // revert the offset that was added when pushing the frame
                        decoderBufferObject.bufferInfo.presentationTimeUs -= 1000000000000000L;
                        encodedFrame.renderTimestampInNanoseconds -= 1000000000000000L;
                    }
                    // Latency is measured from the wallclock time stored with the metadata to now.
                    long frameDecodingLatencyInNanoseconds = System.nanoTime() - encodedFrame.wallclockTime;
                    // flags 8191..8199 are reported by broken decoders on corrupt frames
                    if (decoderBufferObject.bufferInfo.flags >= 8191 &&
                            decoderBufferObject.bufferInfo.flags <= 8199 &&
                            lastKnownClearVRContentType == ClearVRContentTypes.ClearVR) {
                        // During priming such a flag is fatal at once. Afterwards the frame is
                        // dropped and up to three SDK events are sent, while the counter keeps
                        // counting for the total reported at stop().
                        if (encodedFrame.frameFlag == FrameFlags.PrimingFrame) {
                            handleDecoderError(
                                    new ClearVRMessage(
                                            ClearVRMessageTypes.FatalError,
                                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                                            String.format("Video decoder returned a fatal error while priming (%d). RTS: %d.", decoderBufferObject.bufferInfo.flags, decoderBufferObject.bufferInfo.presentationTimeUs),
                                            false
                                    ),
                                    String.format("tm_android_video_%d_bogus_frame", decoderBufferObject.bufferInfo.flags)
                            );
                            return false;
                        } else if (broken819xVideoFramesCounter < 3) { // report at most 3 times
                            videoDecoderInterface.cbProcessSignalSDKEvent(PROCESS_TYPE, String.format("tm_android_video_%d_bogus_frame", decoderBufferObject.bufferInfo.flags), new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.VideoDecoderCannotDecodeFrame, String.format("Video decoder returned a fatal error (%d). RTS: %d. Decoder info: %s", decoderBufferObject.bufferInfo.flags, decoderBufferObject.bufferInfo.presentationTimeUs, getVideoDecoderDescription()), false));
                        }
                        broken819xVideoFramesCounter++;
                        dropDecodedFrame(
                                new DecodedFrame(
                                        decoderBufferObject,
                                        encodedFrame,
                                        frameDecodingLatencyInNanoseconds,
                                        currentDecoderMediaFormat)
                        );
                        return true;
                    } else if (encodedFrame.frameFlag == FrameFlags.PrimingFrame) {
                        isFinalReleasableFrame = false;
                        dropDecodedFrame(
                                new DecodedFrame(
                                        decoderBufferObject,
                                        encodedFrame,
                                        frameDecodingLatencyInNanoseconds,
                                        currentDecoderMediaFormat)
                        );
                    } else {
                        // Frames queued before the latest discontinuity are dropped.
                        // releaseOutputBuffer does not count these in the dropped-frame statistic,
                        // because their index differs from the current one.
                        if (encodedFrame.discontinuityIndex != discontinuityIndex) {
                            // Drop frames from before the current discontinuity
                            isFinalReleasableFrame = false;
                            dropDecodedFrame(
                                    new DecodedFrame(
                                            decoderBufferObject,
                                            encodedFrame,
                                            frameDecodingLatencyInNanoseconds,
                                            currentDecoderMediaFormat)
                            );
                        }
                        if (isFinalReleasableFrame) {
                            // The inter-frame decoder latency is measured from when the frame was
                            // received from the core, and only for frames that will be offered for
                            // rendering.
                            this.frameReleasePerformanceTracker.interFrameDecoderLatencyTracker.addTick(System.nanoTime() - encodedFrame.receivedFromCoreTimeInNanoseconds);
                            decodedFramesList.add(
                                    new DecodedFrame(
                                            decoderBufferObject,
                                            encodedFrame,
                                            frameDecodingLatencyInNanoseconds,
                                            currentDecoderMediaFormat)
                            );
                        }
                    }
                } else { // no metadata with matching RTS
                    // The output timestamp did not match the head of the metadata queue, so the
                    // buffer is dropped as an orphan without consuming metadata.
                    if (lastKnownClearVRContentType == ClearVRContentTypes.ClearVR && videoFrameDroppedAfterMetadataRTSMismatchCounter < 10) { // Only for ClearVR, reported at most 10 times
                        videoFrameDroppedAfterMetadataRTSMismatchCounter++;
                        videoDecoderInterface.cbProcessSignalSDKEvent(PROCESS_TYPE, "tm_android_video_orphaned_frame_dropped", new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.VideoDecoderFrameWithoutMetadataDropped, String.format("Video frame dropped after no metadata could be found with matching RTS. Occurrences: %d. Video RTS: %d. Decoder info: %s", videoFrameDroppedAfterMetadataRTSMismatchCounter, decoderBufferObject.bufferInfo.presentationTimeUs, getVideoDecoderDescription()), false));
                    }
                    dropDecodedFrame(
                            new DecodedFrame(
                                    decoderBufferObject,
                                    0L,
                                    0L,
                                    0L,
                                    0L,
                                    0,
                                    0,
                                    0,
                                    currentDecoderMediaFormat,
                                    FrameFlags.OrphanedFrame
                            )
                    );
                }
            }
        } else {
            try { // Return a dummy frame with release=false
                // Added straight to the drop queue instead of through dropDecodedFrame, so these
                // buffers never affect the priming count. add() throws when the queue is full,
                // which is turned into an emergency exit.
                dropOutputBufferTriggerQueue.add(
                        new DecodedFrame(
                                decoderBufferObject,
                                0L,
                                0L,
                                0L,
                                0L,
                                0,
                                0,
                                0,
                                currentDecoderMediaFormat,
                                FrameFlags.None
                        )
                );
                return true;

            } catch (Exception e) {
                this.handleDecoderError(
                        new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                                String.format("Unable to add buffer to frame drop queue. Error: %s", Log.getStackTraceString(e)),
                                false),
                        "tm_android_video_unable_add_dropped_frame_to_queue"
                );
                return false;
            }
        }
        return true;
    }

    /**
     * Synchronized with the create and cleanup methods. It always cancels the watchdog, but
     * notifies cbVideoDecoderPrimingCompleted at most once per instance and not at all after EOS.
     * The flag it sets also enables the flush in cleanupAndResetDecoder.
     */
    private synchronized void handleVideoDecoderPrimingCompleted() {
        // Cancel the priming watchdog
        if (checkIfVideoDecoderIsPrimed != null) {
            checkIfVideoDecoderIsPrimed.cancel();
        }
        checkIfVideoDecoderIsPrimed = null;
        if (isCbVideoDecoderPrimingCompletedTriggered) {
            return; // Priming was already performed once, skip notification
        }
        long priming_time_in_nanoseconds = (System.nanoTime() - primingStartTimeInNanoseconds);
        if (DecoderDebug.VERBOSE_TEST_LOG)
            sendGenericMessage(String.format("Priming took %d msec. Priming frames: %d, decoded: %d. isEosReceived: %s",
                    priming_time_in_nanoseconds / 1000000,
                    NUMBER_OF_REQUIRED_PRIMING_FRAMES,
                    numberOfDecodedPrimingFrames,
                    isEosReceived
            ));
        if (isEosReceived) {
            return;
        }
        isCbVideoDecoderPrimingCompletedTriggered = true;
        videoDecoderInterface.cbVideoDecoderPrimingCompleted(getVideoDecoderCapabilities());
    }

    /**
     * Processes one frame from the queue. Returning false tells the frame pusher to report the
     * last queued error and stop consuming frames.
     */
    private boolean handleVideoFrameAndData(VideoFrameAndData videoFrameAndData) {
        // The index is raised before any stream of this frame is pushed, so its EncodedFrames
        // carry the new index and decoded frames from before the discontinuity are dropped in
        // handleOutputBuffer.
        if (videoFrameAndData.videoFrame.getIsVideoDiscontinuity()) {
            discontinuityIndex++;
        }
        // A header triggers a lookup of the DRM session for the content id and of the content
        // type, and sets up MediaCrypto before the codec is configured, since configure() needs
        // MediaCrypto.
        if (videoFrameAndData.header != null) {
            configuration.updateDRMSession(drmManager.getDRMSession(videoFrameAndData.contentID));
            configuration.updateClearVRContentType(videoFrameAndData.videoFrame.clearVRContentType);
            if (!maybeCreateOrReinitMediaCrypto()) {
                return false;
            }
            this.frameReleasePerformanceTracker.interFrameDecoderLatencyTracker.reset();
            // The first header runs the whole blocking priming procedure. isPrimingDecoder becomes
            // false whatever the result, so later headers take the reconfigure path.
            if (isPrimingDecoder) {
                createConfigureStartAndPrimeDecoderBlockingUntilComplete(videoFrameAndData);
                isPrimingDecoder = false;
                if (waitForReportedDecoderError(this.videoDecoderInfo != null ? this.videoDecoderInfo.videoDecoderRunMode : VideoDecoderRunModes.Unknown)) {
                    // The head of the error queue is reported. After a last failed pass that head
                    // is the summary message from the priming procedure.
                    Object msg = decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.poll();
                    Objects.requireNonNull(msg);
                    this.handleDecoderError((ClearVRMessage) msg);
                    return false;
                } else {
                    this.videoDecoderInterface.cbProcessIsRunning(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
                    // Returns true here because the header frame was already pushed, or
                    // deliberately not pushed, during priming.
                    return true;
                }
            } else {
                // A header frame with flag bit 0 clear returns at once: neither the header nor the
                // frame's streams reach the decoder.
                if ((videoFrameAndData.videoFrame.flags & 0b1) == 0) {
                    return true;
                }
                reconfigureDecoderWithHeader(videoFrameAndData);
            }
        }
        if (videoFrameAndData.videoFrame.getIsVideoPlaybackRateChanged()) {
            // Converts the sample duration in nanoseconds to frames per second. For example,
            // 16,666,667 ns gives about 60 fps.
            float newFramerate = (float) (1.0 / videoFrameAndData.videoFrame.samplePlaybackDurationInNanoseconds) * 1E09F; // frames per second
            updateFramerate(newFramerate);
        }
        for (ByteMessageParser.DecoderStream decoderStream : videoFrameAndData.videoFrame.decoderStreams) {
            // The codec can disappear or EOS can arrive between streams, so each stream checks
            // again before pushing.
            if (videoDecoder == null || isEosReceived) {
                return false;
            }
            if (DecoderDebug.WRITE_H265_TO_FILE) {
                try {
                    decoderStream.videoData.position(0);
                    hevcBitstreamDumper.writeByteArray(decoderStream.videoData);
                    binBitstreamDumper.writeByteArrayWithFourByteSizeHeader(videoFrameAndData.tmRendererFrameAsByteArray);
                    decoderStream.videoData.position(0);
                    binBitstreamDumper.writeByteArrayWithFourByteSizeHeader(decoderStream.videoData);
                } catch (IOException ignored) {
                }
            }
            // The renderer metadata goes to the native plugin before each stream's bitstream is
            // queued into the decoder.
            pushTmRendererInfoIntoQueue(videoFrameAndData.tmRendererFrameAsByteArray);
            if (!pushFrameIntoDecoder(videoFrameAndData.videoFrame, decoderStream, FrameFlags.None)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a MediaCrypto for the current DRM session, or moves an existing one onto the new
     * session, then sets the crypto mode and pattern from the cipher scheme. It returns true
     * without DRM; it returns false after reporting the error through handleDecoderError, which
     * leads to an emergency exit.
     */
    private boolean maybeCreateOrReinitMediaCrypto() {
        if (configuration.getDRMSession() == null) {
            return true; // no DRM
        }
        DRMSession drmSession = configuration.getDRMSession();
        if (mediaCrypto == null) {
            try {
                mediaCrypto = new MediaCrypto(drmSession.drmType.getUUID(), drmSession.getSession());
            } catch (MediaCryptoException e) {
                handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.VideoDRMGenericError,
                        String.format("DRM failed to create MediaCrypto object. DRM type: %s. Error: %s",
                                drmSession.drmType, Log.getStackTraceString(e)), false));
                return false;
            }
        } else {
            try {
                mediaCrypto.setMediaDrmSession(drmSession.getSession());
            } catch (MediaCryptoException e) {
                handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.VideoDRMGenericError,
                        String.format("DRM failed to update MediaDrm session on existing MediaCrypto object. DRM type: %s. Error: %s",
                                drmSession.drmType, Log.getStackTraceString(e)), false));
                return false;
            }
        }
        // Only the cenc and cbcs cipher schemes are supported
        switch (drmSession.getCipherScheme()) {
            case "cenc":
                cryptoMode = MediaCodec.CRYPTO_MODE_AES_CTR;
                // Pattern(0, 0) means no block pattern, so cenc content is decrypted as plain
                // AES-CTR subsamples.
                if (Build.VERSION.SDK_INT >= 24) {
                    cryptoInfoPattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
                }
                break;
            case "cbcs":
                // Pattern(1, 9) encrypts one 16-byte block and skips nine. Below API 24 nothing
                // changes for cbcs, so mode and pattern keep their earlier values.
                if (Build.VERSION.SDK_INT >= 24) {
                    cryptoMode = MediaCodec.CRYPTO_MODE_AES_CBC;
                    cryptoInfoPattern = new MediaCodec.CryptoInfo.Pattern(1, 9);
                }
                break;
            default:
                // The exception is not caught here or in handleVideoFrameAndData, so it escapes
                // into the frame pusher's Runnable.
                throw new IllegalStateException("Unexpected value: " + drmSession.getCipherScheme());
        }
        return true;
    }

    /**
     * Copies one decoder stream into a free input buffer, records its metadata and queues the
     * buffer, in that order. It returns false on EOS, an input timeout, a poison pill or any
     * error, and each failure except EOS and the pill adds a message to the error queue. The
     * videoFrame's render timestamp is changed in place.
     */
    private boolean pushFrameIntoDecoder(ByteMessageParser.VideoFrame videoFrame, ByteMessageParser.DecoderStream decoderStream, FrameFlags frameFlag) {
        if (frameFlag != FrameFlags.PrimingFrame) {
            videoFrame.renderTimestampInNanoseconds += 1000000000000000L; // offset to keep timestamps positive, reverted when the frame is output
        }
        // Rewinds the source so put() copies the whole stream. Afterwards its position equals its
        // limit, and the limit is used as the size for queueInputBuffer.
        decoderStream.videoData.position(0);
        // Elapsed time only grows inside the slow-path wait, so a buffer taken at once keeps it
        // near 0 and the timeout branch does not fire.
        long loop_start = System.currentTimeMillis();
        long elapsed_time_in_milliseconds = System.currentTimeMillis() - loop_start;
        // Drop the oldest decoded frame if too many are waiting, so that the decoder keeps providing input buffers
        if (decodedFramesList.size() > 6) {
            try {
                // put() can block here while the drop queue already holds 50 frames.
                dropOutputBufferTriggerQueue.put(decodedFramesList.poll());
            } catch (InterruptedException e) {
                return false;
            }
        }
        lastKnownClearVRContentType = videoFrame.clearVRContentType;
        DecoderBufferObject decoderBufferObject = null;

        // Non-blocking attempt under the same lock the cleanup drain uses, so a buffer cannot be
        // taken while the queue is being emptied.
        synchronized (inputDecoderBufferObjectQueue) {
            if (inputDecoderBufferObjectQueue.size() > 0) { // try non-blocking first
                try {
                    decoderBufferObject = inputDecoderBufferObjectQueue.take();
                } catch (InterruptedException ignored) {
                }
            }
        }
        if (decoderBufferObject == null) {
            boolean isTimeouted = false;
            // Polls in 10 msec steps for up to about 5000 msec. It leaves early on a queued error
            // or a configure failure, so one failed run mode does not hold the pusher for the full
            // timeout.
            while (!isEosReceived && !isTimeouted) { // time out after 5000 msec
                decoderBufferObject = null;
                try {
                    decoderBufferObject = inputDecoderBufferObjectQueue.poll(10, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    return false;
                }
                if (decoderBufferObject != null) {
                    break;
                }
                // Stop waiting if an error was reported
                if (decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.size() != 0) {
                    return false;
                }
                if (isConfigureFailed) {
                    return false;
                }
                elapsed_time_in_milliseconds = System.currentTimeMillis() - loop_start;
                if (elapsed_time_in_milliseconds > 5000) {
                    isTimeouted = true;
                }
            }
        }
        // The checks come in this order: EOS is silent, a timeout is reported as a stall, and a
        // poison pill is a silent exit. A pill therefore only ends the push when it was obtained
        // before the timeout.
        if (isEosReceived) {
            return false;
        } else if (elapsed_time_in_milliseconds >= 5000) {
            decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.
                    add(
                            new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                    ClearVRMessageCodes.UnspecifiedFailure,
                                    String.format("Video playback stalled for more than %d msec. This indicates an issue with the video stream or the device.", 5000L),
                                    false, "tm_android_video_timeout_occured_while_waiting_for_decoder_input_buffer"));
            return false;
        } else if (DecoderBufferObject.getIsPoisonPill(decoderBufferObject)) {
            return false; // exit
        }
        if (DecoderDebug.VERBOSE_TEST_LOG) {
            sendGenericMessage(String.format("Got decoder buffer object from queue. bufferIndex = %d. RTS: %d", decoderBufferObject.bufferIndex, videoFrame.renderTimestampInNanoseconds));
        }
        try {
            decoderBufferObject.byteBuffer.put(decoderStream.videoData);
        } catch (Exception e) {
            String inputBufferState = "unavailable";
            if (decoderBufferObject.byteBuffer != null) {
                try {
                    inputBufferState = String.format("Pos: %d, Lim: %d, Cap: %d",
                            decoderBufferObject.byteBuffer.position(),
                            decoderBufferObject.byteBuffer.limit(),
                            decoderBufferObject.byteBuffer.capacity());
                } catch (Exception e2) {
                    inputBufferState = e2.toString();
                }
            }
            String outputBufferState = "unavailable";
            if (decoderStream.videoData != null) {
                try {
                    outputBufferState = String.format("Pos: %d, Lim: %d, Cap: %d",
                            decoderStream.videoData.position(),
                            decoderStream.videoData.limit(),
                            decoderStream.videoData.capacity());
                } catch (Exception e2) {
                    outputBufferState = e2.toString();
                }

            }
            this.decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                            String.format("Unable to write hevc bitstream into video decoder input buffer. Decoder buffer: %s, videoData buffer: %s. Error: %s",
                                    inputBufferState, outputBufferState, Log.getStackTraceString(e)), false, "tm_android_video_unable_to_write_data_into_decoder_buffer"));
            return false;
        }
        try {
            // Metadata is queued before the input buffer is handed to the codec, so an output that
            // arrives quickly already finds its matching entry.
            encodedFramesList.put(
                    new EncodedFrame(
                            videoFrame.contentTimestampInNanoseconds,
                            videoFrame.renderTimestampInNanoseconds,
                            videoFrame.createTimeInNanoseconds,
                            decoderStream.width,
                            decoderStream.height,
                            discontinuityIndex,
                            frameFlag
                    )
            );
        } catch (Exception e) {
            this.decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                            String.format("Unable to update internal video frame administration. Error: %s",
                                    Log.getStackTraceString(e)), false, "tm_android_video_unable_to_add_encoded_frame_metadata_to_queue")
            );
            return false;
        }
        try {
            cachedInputRTSes.add(videoFrame.renderTimestampInNanoseconds);
        } catch (Exception ignored) {
        }
        try {
            if (!configuration.getHasDRMSession()) {
                // Clear input is queued with the stream's full byte count, and the timestamp in
                // microseconds is the nanosecond render timestamp divided by 1000.
                videoDecoder.queueInputBuffer(
                        decoderBufferObject.bufferIndex,
                        0,
                        decoderStream.videoData.limit(),
                        videoFrame.renderTimestampInNanoseconds / 1000, // microseconds
                        0);
            } else {
                // Each subsample's sizes, key id and IV come from the decoder stream. Below API 24
                // the CryptoInfo is queued as created, without these fields or a pattern.
                MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
                if (Build.VERSION.SDK_INT >= 24) {
                    cryptoInfo.set(
                            decoderStream.numSamples,
                            decoderStream.bytesOfClearData,
                            decoderStream.bytesOfProtectedData,
                            decoderStream.keyID,
                            decoderStream.initializationVector,
                            cryptoMode
                    );
                    cryptoInfo.setPattern(cryptoInfoPattern);
                }
                videoDecoder.queueSecureInputBuffer(
                        decoderBufferObject.bufferIndex,
                        0,
                        cryptoInfo,
                        videoFrame.renderTimestampInNanoseconds / 1000, // microseconds
                        0);
            }
            if (DecoderDebug.VERBOSE_TEST_LOG) {
                sendGenericMessage(String.format("queueInputBuffer() completed. bufferIndex = %d, RTS = %d. Clock: %d. Diff: %d",
                        decoderBufferObject.bufferIndex,
                        videoFrame.renderTimestampInNanoseconds,
                        timeModel.getRunningTimeInNanoseconds(),
                        timeModel.getRunningTimeInNanoseconds() - videoFrame.renderTimestampInNanoseconds
                ));
            }
        } catch (MediaCodec.CryptoException mediaCodecCryptoException) {
            if (isEosReceived) {
                return false; // do not report if we are in eos
            }
            decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                            String.format("An error was thrown while enqueueing secure input buffer. Code: %d. Unable to queue video decoder input buffer. Error: %s",
                                    mediaCodecCryptoException.getErrorCode(), Log.getStackTraceString(mediaCodecCryptoException)), false, "tm_android_video_unable_to_queue_secure_input_buffer"));
            return false;
        } catch (Exception e) {
            if (isEosReceived) {
                return false; // do not report if we are in eos
            }
            String msg = getDiagnosticsInfoIfAvailable(e);
            decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                            String.format("Unable to queue video decoder input buffer. Diagnostics info: %s. Error: %s",
                                    msg, Log.getStackTraceString(e)), false, "tm_android_video_unable_to_queue_input_buffer"));
            return false;
        }
        decoderBufferObject.recycle(); // must not be called before queueInputBuffer
        return true;
    }

    /**
     * Hands the per-frame renderer metadata to the native renderer plugin. A null array is
     * skipped, so frames without renderer data push nothing.
     */
    private void pushTmRendererInfoIntoQueue(byte[] tmRendererFrameAsByteArray) {
        if (tmRendererFrameAsByteArray == null) {
            return;
        }
        ClearVRNativeRendererPlugin.pushRendererFrame(tmRendererFrameAsByteArray, tmRendererFrameAsByteArray.length);
    }

    /**
     * Queues the header as a codec-config buffer with timestamp 0. It blocks for an input buffer
     * while holding the queue lock, so it can only return once the generator thread or async
     * callback supplies one, or a poison pill arrives. Errors are only queued, not returned.
     */
    private void reconfigureDecoderWithHeader(VideoFrameAndData videoFrameAndData) {
        // push a new set of parameter sets into the decoder
        if (DecoderDebug.WRITE_H265_TO_FILE) {
            try {
                hevcBitstreamDumper.writeByteArray(videoFrameAndData.header);
            } catch (Exception ignored) {
            }
        }
        DecoderBufferObject decoderBufferObject;
        try {
            synchronized (inputDecoderBufferObjectQueue) { // blocking wait
                decoderBufferObject = inputDecoderBufferObjectQueue.take();
            }
        } catch (InterruptedException e) {
            return;
        }
        // A poison pill means teardown has begun, so the header is not written.
        if (DecoderBufferObject.getIsPoisonPill(decoderBufferObject)) {
            return;
        }
        if (DecoderDebug.VERBOSE_TEST_LOG)
            sendGenericMessage(String.format("Pushing NEW SPS/PPS into decoder. Size: %d bytes", videoFrameAndData.header.length));
        decoderBufferObject.byteBuffer.put(videoFrameAndData.header);
        try {
            if (DecoderDebug.VERBOSE_TEST_LOG)
                sendGenericMessage("queueInputBuffer() for SPS/PPS/VPS headers.");
            this.videoDecoder.queueInputBuffer(
                    decoderBufferObject.bufferIndex,
                    0,
                    videoFrameAndData.header.length,
                    0,
                    MediaCodec.BUFFER_FLAG_CODEC_CONFIG // this is a header
            );
        } catch (Exception e) {
            if (isEosReceived) {
                return;
            }
            String msg = getDiagnosticsInfoIfAvailable(e);
            decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                            String.format("Unable to queue video decoder input buffer for SPS/PPS/VPS NAL unit on decoder. Diagnostics info: %s. Error: %s",
                                    msg, Log.getStackTraceString(e)), false, "tm_android_unable_to_queue_input_buffer_for_headers"));
        }
    }

    /**
     * Releases the output buffer back to the decoder, rendering it to the Surface if render is true
     * and dropping it otherwise.
     */
    @SuppressLint("DefaultLocale")
    private void releaseOutputBuffer(DecodedFrame frame, boolean render) {
        // Returns an output buffer to the codec. With render true it uses the overload that takes
        // a timestamp, so the frame is shown on the Surface at that nanosecond time. On failure
        // the error is queued and the buffer wrapper is still recycled.
        long start = System.currentTimeMillis();
        if (DecoderDebug.VERBOSE_TEST_LOG)
            sendGenericMessage(String.format("Releasing decoded frame from decoder. Buffer index: %d, RTS: %d, render frame to Surface: %s", frame.decoderBufferObject.bufferIndex, frame.renderTimestampInNanoseconds, render));
        try {
            if (render) {
                this.videoDecoder.releaseOutputBuffer(frame.decoderBufferObject.bufferIndex, frame.renderTimestampInNanoseconds);
            } else {
                this.videoDecoder.releaseOutputBuffer(frame.decoderBufferObject.bufferIndex, false);
            }
        } catch (Exception e) {
            String msg = getDiagnosticsInfoIfAvailable(e);
            decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                            String.format("Unable to release output buffer. Rts: %d, should be dropped: %s. Diagnostic info: %s. Error: %s",
                                    frame.renderTimestampInNanoseconds, render, msg, Log.getStackTraceString(e))
                            , false, "tm_android_video_unable_to_release_output_buffer"));
            frame.decoderBufferObject.recycle();
            return; // early exit
        }
        if (render) {
            // Rendered frames feed the render-interval tracker and the stream's rendered count.
            this.frameReleasePerformanceTracker.interFrameRenderLatencyTracker.addTick();
            stream.incrementRenderedFrames();
            if (DecoderDebug.VERBOSE_TEST_LOG)
                sendGenericMessage(String.format("Releasing frame! Total latency: %d msec, decoded frames list size: %d, RTS: %d",
                        frame.getCumulativeLatencyInNanoseconds() / 1000000, decodedFramesList.size(), frame.renderTimestampInNanoseconds));
        } else {
            if (frame.frameFlag != FrameFlags.PrimingFrame) {
                // only count drops of frames from the current discontinuity
                if (frame.discontinuityIndex == discontinuityIndex) {
                    stream.incrementDroppedFrames();
                }
            }
            if (DecoderDebug.VERBOSE_TEST_LOG && frame.frameFlag != FrameFlags.PrimingFrame) {
                sendGenericMessage(
                        String.format("Dropping frame! Total latency: %d msec, decoded frames list size: %d, RTS: %d. DiscontinuityIndex: %d (current: %d)",
                                frame.getCumulativeLatencyInNanoseconds() / 1000000,
                                decodedFramesList.size(),
                                frame.renderTimestampInNanoseconds,
                                frame.discontinuityIndex,
                                discontinuityIndex
                        ));
            }
        }
        if (DecoderDebug.VERBOSE_TEST_LOG) {
            sendGenericMessage(String.format("Released decoded frame from decoder. Took %d msec", System.currentTimeMillis() - start));
        }
        frame.decoderBufferObject.recycle();
    }

    /**
     * Dequeues decoder input buffers in sync mode and queues them for the frame pusher.
     */
    private void startDequeueInputBufferGeneratorThread() {
        // Sync mode only: loops dequeueInputBuffer with a 10 msec timeout and passes each result
        // to handleInputBuffer. It ends on EOS, a configure failure, a dequeue exception or a
        // handling failure.
        inputDecoderBufferGeneratorHandlerThread = new HandlerThread("DequeueInputBufThread");
        inputDecoderBufferGeneratorHandlerThread.start();
        Looper looper = inputDecoderBufferGeneratorHandlerThread.getLooper();
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("TM-InputDecBuffGen");
                ThreadManager.setCurrentThreadPriorityNiceness(-2);
                if (DecoderDebug.VERBOSE_TEST_LOG) {
                    Log.e(TAG, "Thread info: " + ThreadManager.getThreadSignature());
                }
                while (!isEosReceived && !isConfigureFailed) {
                    int dqInputBufferIndex;
                    try {
                        dqInputBufferIndex = videoDecoder.dequeueInputBuffer(10_000L);
                    } catch (Exception e) {
                        if (!isEosReceived) {
                            String msg = getDiagnosticsInfoIfAvailable(e);
                            decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                                    new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                            ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                                            String.format("Unable to dequeue video decoder input buffer. Diagnostics info: %s. Error: %s",
                                                    msg, Log.getStackTraceString(e)), false, "tm_android_video_unable_to_dequeue_input_buffer"));
                        }
                        break;
                    }
                    if (!handleInputBuffer(dqInputBufferIndex)) {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Reads the decoder output buffers in sync mode on a separate thread.
     */
    private void startDequeueOutputBufferSyncThread() {
        // Sync mode only: loops dequeueOutputBuffer with a 50 msec timeout on a higher-priority
        // thread. It updates the format on format changes, skips other negative codes and passes
        // real buffers to handleOutputBuffer until EOS, a configure failure or an error.
        dequeueOutputBufferHandlerThread = new HandlerThread("startDequeueOutputBufferSyncThread");
        dequeueOutputBufferHandlerThread.start();
        Looper looper = dequeueOutputBufferHandlerThread.getLooper();
        Handler handler = new Handler(looper);
        handler.post(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("TM-VideoDecoderMediaCodec");
                ThreadManager.setCurrentThreadPriorityNiceness(-8);
                if (DecoderDebug.VERBOSE_TEST_LOG) {
                    Log.e(TAG, "Thread info: " + ThreadManager.getThreadSignature());
                }
                // A new BufferInfo is made only after a buffer has been handed off. Negative
                // results reuse the same object, because handleOutputBuffer stores it with the
                // DecoderBufferObject.
                boolean instantiateNewBufferInfo = true;
                MediaCodec.BufferInfo bufferInfo = null;
                while (!isEosReceived && !isConfigureFailed) {
                    if (videoDecoder == null) {
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException ignored) {
                            return;
                        }
                    } else {
                        if (instantiateNewBufferInfo) {
                            bufferInfo = new MediaCodec.BufferInfo();
                            instantiateNewBufferInfo = false;
                        }
                        int dqOutputBufferIndex;
                        try {
                            // A buffer index, or one of the INFO_TRY_AGAIN_LATER, INFO_OUTPUT_FORMAT_CHANGED or INFO_OUTPUT_BUFFERS_CHANGED constants
                            dqOutputBufferIndex = videoDecoder.dequeueOutputBuffer(bufferInfo, 50_000L);
                        } catch (Exception e) {
                            if (!isEosReceived) {
                                String msg = getDiagnosticsInfoIfAvailable(e);
                                decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.add(
                                        new ClearVRMessage
                                                (ClearVRMessageTypes.FatalError,
                                                        ClearVRMessageCodes.VideoDecoderCannotDecodeFrame,
                                                        String.format("Unable to dequeue video decoder output buffer. Diagnostics info: %s. Error: %s",
                                                                msg, Log.getStackTraceString(e)), false, "tm_android_video_unable_to_dequeue_output_buffer"));
                            }
                            break;
                        }
                        if (dqOutputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) { // update the requested format with the output dimensions
                            currentDecoderMediaFormat = videoDecoder.getOutputFormat();
                            try { // the output format does not necessarily provide this info
                                int currentWidth = -1;
                                int currentHeight = -1;
                                if (currentDecoderMediaFormat.containsKey(MediaFormat.KEY_WIDTH)) {
                                    currentWidth = currentDecoderMediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                                }
                                if (currentDecoderMediaFormat.containsKey(MediaFormat.KEY_HEIGHT)) {
                                    currentHeight = currentDecoderMediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                                }
                                if (currentWidth != -1 && currentHeight != -1) {
                                    // Only the requested format takes the real output size; the
                                    // configured format is left as it was at configure time.
                                    videoDecoderInfo.updateRequestedMediaFormat(configuration.getDecoderCapability().mimetype, currentWidth, currentHeight, configuration.getFramerate());
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        if (dqOutputBufferIndex < 0) { // no output buffer available, try again
                            continue;
                        } else if (videoDecoder == null || isEosReceived) {
                            continue;
                        }
                        if (!handleOutputBuffer(dqOutputBufferIndex, bufferInfo)) {
                            break;
                        }
                        // the handled BufferInfo is now owned by the queued frame
                        instantiateNewBufferInfo = true;
                    }
                }
            }
        });
    }

    /**
     * Waits 50 msec in async mode to allow error callbacks to arrive.
     *
     * @return true if an error was reported by the decoder
     */
    private boolean waitForReportedDecoderError(VideoDecoderRunModes videoDecoderRunMode) {
        // In sync mode the result depends only on the queue at the moment of the call. In async
        // mode there is first a 50 msec pause.
        if (videoDecoderRunMode.getIsInAsyncMode()) { // no need to wait in sync mode
            try {
                Thread.sleep(50);
            }
            catch (InterruptedException ignored) {
            }
        }
        return this.decoderAsyncAndSyncClearVRMessagesQueueWithSDKEventId.size() != 0;
    }

    @Override
    public void flush() {
        // Only clears frames not yet pushed. The codec and any frames already decoded are not
        // touched.
        this.videoFrameAndDataQueue.clear();
    }

    /**
     * Sums all 100 history slots into the seven counters. Slots not yet written are still 0. The
     * output threshold scales with pipeline depth: 50 msec of latency at 16,683,333 ns per frame
     * gives a pipelineSize of 2, so only samples above 4 count as output overflows.
     */
    @Override
    public int[] getDecoderInputAndOutputQueueStatus() {
        int[] decoderInputAndOutputQueueStatus =
                new int[]{0, 0, 0, 0, 0, 0, 0};
        // 0 = number of measurements
        // 1 = cumulative input queue size
        // 2 = number of input queue overflows
        // 3 = cumulative input queue size during overflows
        // 4 = cumulative output queue size
        // 5 = number of output queue overflows
        // 6 = cumulative output queue size during overflows
        decoderInputAndOutputQueueStatus[0] = this.decoderInputOutputQueueSizeMeasurementCount;
        int pipelineSize = (int) (timeModel.getPipelineLatencyInNanoseconds() / frameTimeInNanoseconds);
        for (int i = 0; i < decoderInputQueueSizeHistory.length; i++) {
            decoderInputAndOutputQueueStatus[1] += decoderInputQueueSizeHistory[i];
            if (decoderInputQueueSizeHistory[i] > 2) { // threshold
                decoderInputAndOutputQueueStatus[2]++;
                decoderInputAndOutputQueueStatus[3] += decoderInputQueueSizeHistory[i];
            }
            decoderInputAndOutputQueueStatus[4] += decoderOutputQueueSizeHistory[i];
            if (decoderOutputQueueSizeHistory[i] > (pipelineSize + 2)) { // threshold
                decoderInputAndOutputQueueStatus[5]++;
                decoderInputAndOutputQueueStatus[6] += decoderOutputQueueSizeHistory[i];
            }
        }
        return decoderInputAndOutputQueueStatus;
    }

    /**
     * The process name is the log tag field.
     */
    @Override
    public String getProcessName() {
        return TAG;
    }

    /**
     * Decides how much of the decoder must be rebuilt for a new configuration, and relies on
     * videoDecoderInfo from the current codec. The checks run in this order: a compatible codec
     * must exist; a quirk forces hard reconfiguration when either content type is not ClearVR;
     * then a change of mimetype or codec name; then a comparison of DRM secure-decoder needs.
     */
    @Override
    public VideoDecoderReconfigureAction getRequiredReconfigureAction(VideoDecoderConfiguration newVideoDecoderConfiguration) {
        // check if decoder can be created for new mime type
        MediaCodecInfo mediaCodecInfo;
        mediaCodecInfo = MediaCodecCapabilities.getMediaCodecInfoByMimetypeAndFlagsWithMaxCapabilities(newVideoDecoderConfiguration.getDecoderCapability().mimetype, newVideoDecoderConfiguration.getDecoderCapability().videoProfile, newVideoDecoderConfiguration.getRequiredDecoderFlags());
        if (mediaCodecInfo == null) {
            return VideoDecoderReconfigureAction.UNABLE_TO_RECONFIGURE_NO_COMPATIBLE_DECODER;
        }
        boolean isDifferentDecoderRequired = !mediaCodecInfo.getName().equals(videoDecoderInfo.getVideoDecoderName());

        // Some decoders require a hard reconfigure when switching between ClearVR and non-ClearVR content
        if (Quirks.getDoesVideoDecoderRequireHardReconfigureIfDimensionsIncreaseInNonClearVRContent()) {
            // The quirk applies only when the new width and height are both known. Otherwise the
            // checks fall through to the mimetype and DRM tests.
            if (newVideoDecoderConfiguration.getWidth() != 0 && newVideoDecoderConfiguration.getHeight() != 0) { // if we know the resolution
                VideoDecoderReconfigureAction quirkedRequiredReconfigureAction = VideoDecoderReconfigureAction.NO_RECONFIGURE;
                if (configuration.getClearVRContentType() != ClearVRContentTypes.ClearVR) {
                    quirkedRequiredReconfigureAction = VideoDecoderReconfigureAction.HARD_RECONFIGURE;
                } else {
                    if (newVideoDecoderConfiguration.getClearVRContentType() != ClearVRContentTypes.ClearVR) {
                        quirkedRequiredReconfigureAction = VideoDecoderReconfigureAction.HARD_RECONFIGURE; // we need to destroy and recreate the decoder
                    }
                }
                if (quirkedRequiredReconfigureAction != VideoDecoderReconfigureAction.NO_RECONFIGURE) {
                    return quirkedRequiredReconfigureAction;
                }
            }
        }
        // Check on mime type update
        if (!configuration.getDecoderCapability().mimetype.equals(newVideoDecoderConfiguration.getDecoderCapability().mimetype)) {
            return VideoDecoderReconfigureAction.HARD_RECONFIGURE;
        } else if (isDifferentDecoderRequired) {
            return VideoDecoderReconfigureAction.HARD_RECONFIGURE;
        }
        // DRM update: check whether the current decoder matches the secure decoder requirement of the new configuration
        if (configuration.getDRMSession() != null) {
            if (newVideoDecoderConfiguration.getDRMSession() != null) {
                if (newVideoDecoderConfiguration.getDRMSession().getIsSecureDecoderRequired()) {
                    return getIsSecureDecoderRequired() ? VideoDecoderReconfigureAction.SOFT_RECONFIGURE : VideoDecoderReconfigureAction.HARD_RECONFIGURE;
                } else { // secure decoder not required
                    if (getIsSecureDecoderRequired()) {
                        return VideoDecoderReconfigureAction.HARD_RECONFIGURE;
                    } else {
                        if (mediaCrypto != null) {
                            return VideoDecoderReconfigureAction.SOFT_RECONFIGURE; // keep our decoder and the mediacrypto object
                        } else {
                            return VideoDecoderReconfigureAction.HARD_RECONFIGURE;
                        }
                    }
                }
            } else {
                return VideoDecoderReconfigureAction.SOFT_RECONFIGURE;
            }
        } else {
            // Moving from no DRM to no DRM keeps everything as it is. Moving from no DRM to DRM
            // follows the same secure-decoder matrix as above.
            if (newVideoDecoderConfiguration.getDRMSession() == null) {
                return VideoDecoderReconfigureAction.NO_RECONFIGURE; // decoder matches current session parameters
            } else {
                if (newVideoDecoderConfiguration.getDRMSession().getIsSecureDecoderRequired()) {
                    return getIsSecureDecoderRequired() ? VideoDecoderReconfigureAction.SOFT_RECONFIGURE : VideoDecoderReconfigureAction.HARD_RECONFIGURE;
                } else {
                    if (getIsSecureDecoderRequired()) {
                        return VideoDecoderReconfigureAction.HARD_RECONFIGURE;
                    } else {
                        if (mediaCrypto != null) {
                            return VideoDecoderReconfigureAction.SOFT_RECONFIGURE;
                        } else {
                            return VideoDecoderReconfigureAction.HARD_RECONFIGURE;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean initialize() {
        // The frame pusher and drop threads must run before any frame is queued, because the first
        // header frame is what creates the codec on the pusher thread.
        decoderFramePusherThread();
        dropOutputBufferThread();
        videoDecoderInterface.cbProcessIsInitialized(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
        return true;
    }

    @Override
    public void start() {
        super.start();
        // Every 100 msec this task samples the size of the unpushed input queue and of the decoded
        // list, and counts overflows against per-content thresholds: above 3 for ClearVR, above 4
        // for ProgressiveMP4 and HLS. Any other content type throws, and a thrown exception stops
        // further runs of this periodic task.
        checkInputAndOutputQueuesTimer.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                int pipelineSize = (int) (timeModel.getPipelineLatencyInNanoseconds() / frameTimeInNanoseconds);
                decoderInputQueueSizeHistory[decoderInputOutputQueueSizeHistoryIndex] = videoFrameAndDataQueue.size();
                decoderOutputQueueSizeHistory[decoderInputOutputQueueSizeHistoryIndex] = decodedFramesList.size();
                decoderOverflowNumMeasurements++;
                switch (configuration.getClearVRContentType()) {
                    case ClearVR: {
                        if (decoderInputQueueSizeHistory[decoderInputOutputQueueSizeHistoryIndex] > 3) {
                            decoderInQueueOverflowCount++;
                        }
                        break;
                    }
                    case ProgressiveMP4: {
                        if (decoderInputQueueSizeHistory[decoderInputOutputQueueSizeHistoryIndex] > 4) {
                            decoderInQueueOverflowCount++;
                        }
                        break;
                    }
                    case HLS: {
                        if (decoderInputQueueSizeHistory[decoderInputOutputQueueSizeHistoryIndex] > 4) {
                            decoderInQueueOverflowCount++;
                        }
                        break;
                    }
                    default: {
                        throw new RuntimeException(String.format("[ClearVR] Content type %s not implemented. Please report this issue to Example Corp.",
                                configuration.getClearVRContentType()));
                    }
                }
                // The output threshold is the pipeline depth in frames plus two, recomputed at
                // each sample from the time model.
                if (decoderOutputQueueSizeHistory[decoderInputOutputQueueSizeHistoryIndex] > (pipelineSize + 2)) {
                    decoderOutQueueOverflowCount++;
                }
                if (decoderInputOutputQueueSizeMeasurementCount < 100) {
                    decoderInputOutputQueueSizeMeasurementCount++;
                }
                decoderInputOutputQueueSizeHistoryIndex++;
                if (decoderInputOutputQueueSizeHistoryIndex >= 100) {
                    decoderInputOutputQueueSizeHistoryIndex = 0;
                }
            }
        }, // run this measurement every 100 msec
                0,
                100,
                TimeUnit.MILLISECONDS);
    }

    @Override
    synchronized public void stop() {
        super.stop();
        if (isEosReceived) {
            return;
        }
        isEosReceived = true;
        this.flush();
        // Report the total number of broken 819x frames
        if (broken819xVideoFramesCounter > 0) {
            videoDecoderInterface.cbProcessSignalSDKEvent(PROCESS_TYPE, "tm_android_video_819x_bogus_frames_total_count", new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.VideoDecoderCannotDecodeFrame, String.format("Video decoder returned multiple 819x frames. Rendered frames: %d, dropped frames: %d, 819x frames: %d. Decoder info: %s", stream.getNumberOfRenderedFrames(), stream.getNumberOfDroppedFrames(), broken819xVideoFramesCounter, getVideoDecoderDescription()), false));
        }
        videoFrameAndDataQueue.offer(VideoFrameAndData.poisonPill);
        boolean isCleanedUp = cleanupAndResetDecoder();
        // The drop thread's pill is sent only after cleanup, because cleanup waits for the drop
        // queue to empty. If the drop thread quit first, that wait would never end.
        dropOutputBufferTriggerQueue.offer(VideoDecoderBase.DecodedFrame.poisonPill);
        // Cancels any priming wait still running and drops the latch, so the priming watcher and
        // dropDecodedFrame see no latch.
        if (primingCountdownLatch != null) {
            primingCountdownLatch.cancel();
        }
        primingCountdownLatch = null;
        if (checkInputAndOutputQueuesTimer != null) {
            checkInputAndOutputQueuesTimer.shutdown();
        }
        checkInputAndOutputQueuesTimer = null;
        if (inputDecoderBufferGeneratorHandlerThread != null) {
            inputDecoderBufferGeneratorHandlerThread.quitSafely();
        }
        inputDecoderBufferGeneratorHandlerThread = null;
        // The stopped callback reports an error only when codec release() threw during cleanup.
        if (isCleanedUp) {
            videoDecoderInterface.cbProcessIsStopped(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
        } else {
            videoDecoderInterface.cbProcessIsStopped(
                    PROCESS_TYPE, new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.UnspecifiedFailure, "An error was reported while releasing video decoder.", false));
        }
    }

    @Override
    public ReleasedTextureInfo updateFrameIfAvailable() {
        // Called by the render loop. It snaps the running time to the vsync grid, picks the most
        // recent decoded frame that is due, drops at most one older due frame, and renders the
        // chosen one. It returns null until priming is done, when nothing is due, or after EOS.
        frameReleasePerformanceTracker.applicationRenderLatencyTracker.addTick();
        if (numberOfDecodedPrimingFrames < NUMBER_OF_REQUIRED_PRIMING_FRAMES) {
            return null;
        }
        if (stream == null) {
            return null;
        }
        long runningTimeInNanoseconds = timeModel.getRunningTimeInNanoseconds();
        // Snap the running time to the vsync grid (16683332 nsec per vsync)
        long currentTimeInNanoseconds = runningTimeInNanoseconds / 16683332L * 16683332L;
        long lastClosestVsyncRunningTime = this.frameReleasePerformanceTracker.lastClosestVsyncRunningTime;
        long vsyncDeltaInNanoseconds = currentTimeInNanoseconds - lastClosestVsyncRunningTime;
        // Example: running time 50,000,000 snaps to 33,366,664. If that was also the last vsync,
        // the target moves to 50,049,996, a delta of 16,683,332, which is recorded as a hit.
        if (vsyncDeltaInNanoseconds == 0L) { // same vsync as last time, move to the next one
            currentTimeInNanoseconds += 16683332L;
            vsyncDeltaInNanoseconds = currentTimeInNanoseconds - lastClosestVsyncRunningTime;
        }
        // Example: last vsync 0 and running time 40,000,000 snap to 33,366,664, two vsyncs ahead.
        // The remainder of 6,633,336 is under half a vsync, so the target steps back to 16,683,332
        // and counts as a hit.
        if (vsyncDeltaInNanoseconds == 33366664L) { // two vsyncs ahead: step back if we are in the first half of the current vsync
            if (runningTimeInNanoseconds % 16683332L < 8.341666E06F) {
                currentTimeInNanoseconds -= 16683332L;
            }
            vsyncDeltaInNanoseconds = currentTimeInNanoseconds - lastClosestVsyncRunningTime;
        }
        if (vsyncDeltaInNanoseconds == 16683332L) {
            this.frameReleasePerformanceTracker.vsyncHitMissedTracker.addHitOfMiss(true); // exactly one vsync later
        } else {
            this.frameReleasePerformanceTracker.vsyncHitMissedTracker.addHitOfMiss(false);
        }
        this.frameReleasePerformanceTracker.lastExactRunningTime = runningTimeInNanoseconds;
        this.frameReleasePerformanceTracker.lastClosestVsyncRunningTime = currentTimeInNanoseconds;
        // Expected number of frames in flight; the drop rule further down keeps at least two
        // frames queued.
        long pipelineSize = (int) timeModel.getPipelineLatencyInNanoseconds() / frameTimeInNanoseconds;
        VideoDecoderBase.DecodedFrame bestVideoFrame = null;
        VideoDecoderBase.DecodedFrame currentVideoFrame = null;
        boolean isFrameDecodedInGapInTimeline = false; // set when a gap of more than two frames since the last rendered frame is detected
        int droppedFrameMonitor = 0;
        while (decodedFramesList.size() > 0 && !isEosReceived) {
            currentVideoFrame = decodedFramesList.peek();
            // Priming frames must not be rendered
            if (currentVideoFrame.frameFlag == FrameFlags.PrimingFrame) {
                dropOutputBufferTriggerQueue.add(bestVideoFrame);
                Log.d(TAG, "Dropping late Priming Frame!");
                continue;
            }
            long currentVideoPlaybackTimeInNanoseconds = currentVideoFrame.renderTimestampInNanoseconds;
            // A jump of more than two frame times since the last rendered frame counts as a gap. A
            // gap stops a not-yet-due frame from being taken early.
            if ((currentVideoPlaybackTimeInNanoseconds - lastRenderedRenderTimestampInNanoseconds) > (frameTimeInNanoseconds * 2)) {
                isFrameDecodedInGapInTimeline = true;
            }
            long videoPlaybackWillBeReleasedAtCountdownInNanoseconds = timeModel.getIsFrameReleaseRequired(currentVideoFrame.contentTimestampInNanoseconds,
                    currentVideoPlaybackTimeInNanoseconds, stream,
                    currentTimeInNanoseconds);
            // The current frame is still too far ahead in time (more than 3 msec)
            if (videoPlaybackWillBeReleasedAtCountdownInNanoseconds > 3 * 1000 * 1000) {
                if (bestVideoFrame == null && !isFrameDecodedInGapInTimeline) {
                    if (wasReleaseExpected(-1)) {
                        bestVideoFrame = decodedFramesList.poll();
                    }
                }
                break;
            } else if (bestVideoFrame != null) {
                // A newer frame is due as well: drop the previous one, keeping at least 2 frames in the list
                int dropThreshold = 2;
                // A frame chosen earlier is dropped in favour of a newer due frame only while more
                // than two frames remain in the list.
                if (decodedFramesList.size() <= dropThreshold) {
                    break;
                }
                if (DecoderDebug.VERBOSE_TEST_LOG)
                    videoDecoderInterface.cbProcessGenericMessage(PROCESS_TYPE, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.VideoDecoderFrameDropped, String.format("Dropping frame. PTS: %d, RTS: %d, release: %d", bestVideoFrame.contentTimestampInNanoseconds, bestVideoFrame.renderTimestampInNanoseconds, videoPlaybackWillBeReleasedAtCountdownInNanoseconds), false));
                dropOutputBufferTriggerQueue.add(bestVideoFrame);
                droppedFrameMonitor++;
            }
            // The head of the list becomes the new candidate. When a drop happened in this pass,
            // the loop then ends, so at most one frame is dropped per call.
            if (bestVideoFrame == null || currentVideoFrame != null) {
                bestVideoFrame = decodedFramesList.poll();
            }
            if (droppedFrameMonitor == 1) {
                // drop at most one frame per call
                break;
            }
        }
        if (bestVideoFrame == null ||
                isEosReceived) {
            this.frameReleasePerformanceTracker.wasFrameReleasedInLastCycle = false;
            return null; // nothing to render
        }
        else {
            // Stored for the gap check of the next call, and the end-to-end latency is measured
            // from when the frame was received from the core.
            this.lastRenderedRenderTimestampInNanoseconds = bestVideoFrame.renderTimestampInNanoseconds;
            this.frameReleasePerformanceTracker.endToEndLatencyTracker.addTick(System.nanoTime() - bestVideoFrame.receivedFromCoreTimeInNanoseconds);
            droppedFrameMonitor++;
            if (DecoderDebug.VERBOSE_TEST_LOG)
                sendGenericMessage(String.format("Scheduling frame to render on releaseOutputBufferThread. PTS: %d, RTS: %d (nsec)",
                        currentVideoFrame.contentTimestampInNanoseconds,
                        bestVideoFrame.decoderBufferObject.bufferInfo.presentationTimeUs
                ));
            // The texture info is read before the buffer is released, because the release recycles
            // the buffer wrapper.
            ReleasedTextureInfo releasedTextureInfo = bestVideoFrame.releasedTextureInfo;
            this.releaseOutputBuffer(bestVideoFrame, true);
            // The counter starts at 1 for the rendered frame, plus 1 if a frame was dropped in
            // this call. wasReleaseExpected judges from it whether the render counts as a hit or a
            // miss.
            if (this.wasReleaseExpected(droppedFrameMonitor)) {
                this.frameReleasePerformanceTracker.frameReleaseHitMissedTracker.addHitOfMiss(true);
            } else {
                this.frameReleasePerformanceTracker.frameReleaseHitMissedTracker.addHitOfMiss(false);
            }
            this.frameReleasePerformanceTracker.wasFrameReleasedInLastCycle = true;
            return releasedTextureInfo;
        }
    }

    /**
     * Waits 50 msec and then reports the error as an emergency exit, unless the decoder is being stopped.
     *
     * @param clearVRMessage the error to report
     * @param sdkEventPathPostFix the SDK event id, cannot be null.
     */
    private void handleDecoderError(ClearVRMessage clearVRMessage, String sdkEventPathPostFix) {
        // Runs on whatever thread found the error, including the output thread and the frame
        // pusher, and blocks it for 50 msec. The emergency exit is skipped when stop() has set
        // isEosReceived, whether before or during the pause.
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
        if (!isEosReceived) { // only report if we are not being stopped
            videoDecoderInterface.cbProcessEmergencyExit(PROCESS_TYPE, sdkEventPathPostFix, clearVRMessage);
        }
    }
}
