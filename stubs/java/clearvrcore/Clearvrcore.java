// Stands in for the ClearVR core binding (`clearvrcore`, a gomobile-bound native library that is
// not available). This stand-in keeps the core's life cycle and clock without downloading or
// decoding media: it reads the content's manifest for what it reports about the media (MediaProbe),
// takes the same protobuf requests, walks the same states (uninitialized, initializing, initialized,
// running, pausing, paused, seeking, switching, finished, stopped) and reports each change to the
// registered CallbackHandler on its own callback thread; the content clock advances in real time
// while running, and FrameProducer hands the frames to the CallbackHandler. Errors are thrown as
// "<code>: <message>", the form ClearVRCoreException reads.
package clearvrcore;

import android.util.Base64;

import com.evnono.clearvrcorewrapper.Core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Clearvrcore {
    public static final String ClearVRCoreInputCoordinateSystemXYZ = "xyz";

    private static final String VERSION = "stand-in-1.0";
    private static final int NO_CLEARVRCORE_ACTIVE = -5;
    private static final int INSTANCE_ALREADY_EXISTS = -7;
    private static final int INSTANCE_ALREADY_INITIALIZED = -8;
    private static final int STATE_CHANGE_NOT_ALLOWED = -10;
    private static final int INVALID_PROTO_PAYLOAD = -2;
    private static final int INTERNAL_IO_ERROR = -30;
    private static final int LICENSE_NONE_PROVIDED = -24;
    private static final int LICENSE_SIGNATURE_VALIDATION_FAILED = -22;
    private static final String PERSISTENCE_FILE_NAME = "clearvrcore_persistence.json";

    private static final Object lock = new Object();
    private static final ExecutorService callbackThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "clearvrcore-callbacks");
        thread.setDaemon(true);
        return thread;
    });

    private static boolean contextCreated;
    private static String state = "uninitialized";
    private static CallbackHandler callbackHandler;
    private static CrashHandler crashHandler;
    private static final Map<String, String> parameters = new HashMap<>();
    private static final Map<Integer, String> contentUrls = new HashMap<>();
    private static int nextContentID;
    private static int activeContentID = -1;
    private static boolean stopRequested;

    // Content clock: position at the last (re)start of the clock, and when that was.
    private static long contentTimeAtAnchorMs;
    private static long anchorNanos;
    private static boolean clockRunning;
    private static long runStartNanos;
    private static long runningNanosBeforePause;
    private static long pausedSinceNanos = -1;

    private static final double[] sensorPose = new double[17];

    // What the frame producer needs to know of the active content.
    private static int activeWidth = 1920;
    private static int activeHeight = 1080;
    private static float activeFramerate = 30f;
    private static int activeContentTypeCoreValue = 1;
    private static boolean discontinuityPending;
    private static Thread frameProducerThread;

    private static final FrameProducer.Source frameSource = new FrameProducer.Source() {
        @Override
        public String state() {
            synchronized (lock) {
                return contentTimeSourceActive() ? state : null;
            }
        }

        @Override
        public CallbackHandler handler() {
            synchronized (lock) {
                return callbackHandler;
            }
        }

        @Override
        public int contentID() {
            synchronized (lock) {
                return activeContentID;
            }
        }

        @Override
        public int contentTypeCoreValue() {
            synchronized (lock) {
                return activeContentTypeCoreValue;
            }
        }

        @Override
        public int primingFramesRequired() {
            // ClearVR (tiled) content primes the decoder with 10 frames, HLS with 1.
            return contentTypeCoreValue() == 1 ? 10 : 1;
        }

        @Override
        public float framerate() {
            synchronized (lock) {
                return activeFramerate;
            }
        }

        @Override
        public int width() {
            synchronized (lock) {
                return activeWidth;
            }
        }

        @Override
        public int height() {
            synchronized (lock) {
                return activeHeight;
            }
        }

        @Override
        public long runningNanos() {
            synchronized (lock) {
                return runningNanosNow();
            }
        }

        @Override
        public long contentTimeMs() {
            synchronized (lock) {
                return contentTimeNowMs();
            }
        }

        @Override
        public boolean takeDiscontinuity() {
            synchronized (lock) {
                boolean pending = discontinuityPending;
                discontinuityPending = false;
                return pending;
            }
        }
    };

    private static boolean contentTimeSourceActive() {
        return contextCreated && !stopRequested && !state.equals("uninitialized");
    }

    private static long runningNanosNow() {
        if (runStartNanos == 0) {
            return 0;
        }
        return runningNanosBeforePause + ((pausedSinceNanos >= 0 ? pausedSinceNanos : System.nanoTime()) - runStartNanos);
    }

    private static void startFrameProducer() {
        if (frameProducerThread == null || !frameProducerThread.isAlive()) {
            frameProducerThread = new Thread(new FrameProducer(frameSource), "clearvrcore-frames");
            frameProducerThread.setDaemon(true);
            frameProducerThread.start();
        }
    }

    private Clearvrcore() {
    }

    private static Exception error(int code, String message) {
        return new Exception(code + ": " + message);
    }

    private static void setState(String newState) {
        state = newState;
        final CallbackHandler handler = callbackHandler;
        if (handler != null) {
            callbackThread.execute(() -> handler.stateChanged(newState));
        }
        lock.notifyAll();
    }

    private static void requireContext() throws Exception {
        if (!contextCreated) {
            throw error(NO_CLEARVRCORE_ACTIVE, "No ClearVRCore context is active.");
        }
    }

    /**
     * Reads what the content's manifest tells about its media and keeps it as the content's
     * parameters (and as the media parameters when the content is the active one).
     */
    private static void registerContent(int contentID, String url, MediaProbe probe, boolean isActive) {
        contentUrls.put(contentID, url);
        parameters.put(contentID + ".media.video_codec", probe.videoCodec);
        parameters.put(contentID + ".media.framerate", Float.toString(probe.framerate));
        if (isActive) {
            activeWidth = probe.width > 0 ? probe.width : 1920;
            activeHeight = probe.height > 0 ? probe.height : 1080;
            activeFramerate = probe.framerate > 0 ? probe.framerate : 30f;
            activeContentTypeCoreValue = probe.isHls ? 3 : 1;
            parameters.put("media.duration", Long.toString(probe.durationMs));
            parameters.put("media.num_audio_tracks", Integer.toString(probe.numAudioTracks));
            parameters.put("media.allows_seeking", Boolean.toString(!probe.isLive && probe.durationMs > 0));
            parameters.put("media.event_type", probe.isLive ? "live" : "vod");
            parameters.put("media.highest_quality", String.format(java.util.Locale.US, "%dx%dp%d", probe.width, probe.height, Math.round(probe.framerate)));
        }
    }

    private static MediaProbe probeOrThrow(String url) throws Exception {
        try {
            return MediaProbe.probe(url);
        } catch (Exception e) {
            throw error(-1, String.format("Unable to read the manifest of '%s': %s", url, e));
        }
    }

    public static String version() {
        return VERSION;
    }

    public static String state() {
        synchronized (lock) {
            return state;
        }
    }

    public static void createClearVRCoreContextProto(byte[] createContextParams) throws Exception {
        synchronized (lock) {
            if (contextCreated) {
                throw error(INSTANCE_ALREADY_EXISTS, "A ClearVRCore instance already exists.");
            }
            try {
                Core.CreateContextParams.parseFrom(createContextParams);
            } catch (Exception e) {
                throw error(INVALID_PROTO_PAYLOAD, "Unable to parse CreateContextParams: " + e);
            }
            contextCreated = true;
            state = "uninitialized";
            parameters.clear();
            contentUrls.clear();
            nextContentID = 0;
            activeContentID = -1;
        }
    }

    public static void destroyClearVRCoreContext() throws Exception {
        synchronized (lock) {
            requireContext();
            contextCreated = false;
            stopRequested = true;
            callbackHandler = null;
            state = "uninitialized";
            lock.notifyAll();
        }
    }

    public static void registerCallbackHandler(CallbackHandler handler) {
        synchronized (lock) {
            callbackHandler = handler;
        }
    }

    public static void registerCrashHandler(CrashHandler handler) {
        synchronized (lock) {
            crashHandler = handler;
        }
    }

    /**
     * Parses the content item, registers it and answers its content id.
     */
    public static int populateMediaInfoProto(byte[] populateMediaInfoParams) throws Exception {
        synchronized (lock) {
            requireContext();
            Core.PopulateMediaInfoParams params;
            try {
                params = Core.PopulateMediaInfoParams.parseFrom(populateMediaInfoParams);
            } catch (Exception e) {
                throw error(INVALID_PROTO_PAYLOAD, "Unable to parse PopulateMediaInfoParams: " + e);
            }
            String url = params.getContentItem().getURL();
            MediaProbe probe = probeOrThrow(url);
            int contentID = nextContentID++;
            registerContent(contentID, url, probe, activeContentID == -1);
            return contentID;
        }
    }

    public static void initializeProto(byte[] initializeParams) throws Exception {
        synchronized (lock) {
            requireContext();
            if (!state.equals("uninitialized")) {
                throw error(INSTANCE_ALREADY_INITIALIZED, "ClearVRCore is already initialized.");
            }
            Core.InitializeParams params;
            try {
                params = Core.InitializeParams.parseFrom(initializeParams);
            } catch (Exception e) {
                throw error(INVALID_PROTO_PAYLOAD, "Unable to parse InitializeParams: " + e);
            }
            // The real core verifies the licence's signature with its vendor's key. That key is not
            // available here, so no licence can be validated: the stand-in refuses every licence.
            if (params.getInitializeParamsHeader().getLicense().isEmpty()) {
                throw error(LICENSE_NONE_PROVIDED, "No license provided.");
            }
            throw error(LICENSE_SIGNATURE_VALIDATION_FAILED, "License signature could not be validated.");
        }
    }

    /**
     * Runs playout: the clock starts and this call returns once the core is stopped.
     */
    public static void runAndBlock() throws Exception {
        synchronized (lock) {
            requireContext();
            if (!state.equals("initialized")) {
                throw error(STATE_CHANGE_NOT_ALLOWED, String.format("Cannot run from state '%s'.", state));
            }
            stopRequested = false;
            discontinuityPending = true;
            runStartNanos = System.nanoTime();
            runningNanosBeforePause = 0;
            pausedSinceNanos = -1;
            startClock();
            setState("running");
            while (!stopRequested) {
                lock.wait(20);
                long duration = Long.parseLong(parameters.getOrDefault("media.duration", "0"));
                if (state.equals("running") && duration > 0 && contentTimeNowMs() >= duration) {
                    contentTimeAtAnchorMs = duration;
                    clockRunning = false;
                    setState("finished");
                }
            }
        }
    }

    private static long contentTimeNowMs() {
        if (!clockRunning) {
            return contentTimeAtAnchorMs;
        }
        return contentTimeAtAnchorMs + (System.nanoTime() - anchorNanos) / 1_000_000L;
    }

    private static void startClock() {
        anchorNanos = System.nanoTime();
        clockRunning = true;
    }

    private static void holdClock() {
        contentTimeAtAnchorMs = contentTimeNowMs();
        clockRunning = false;
    }

    public static void pause() throws Exception {
        synchronized (lock) {
            requireContext();
            if (!state.equals("running")) {
                throw error(STATE_CHANGE_NOT_ALLOWED, String.format("Cannot pause from state '%s'.", state));
            }
            setState("pausing");
            holdClock();
            pausedSinceNanos = System.nanoTime();
            setState("paused");
        }
    }

    public static void unpause() throws Exception {
        synchronized (lock) {
            requireContext();
            if (!state.equals("paused")) {
                throw error(STATE_CHANGE_NOT_ALLOWED, String.format("Cannot unpause from state '%s'.", state));
            }
            runningNanosBeforePause += pausedSinceNanos - runStartNanos;
            runStartNanos = System.nanoTime();
            pausedSinceNanos = -1;
            startClock();
            setState("running");
        }
    }

    /**
     * Moves the content clock: null or a live-edge seek goes to the start (content without a
     * known duration has no other edge), a relative seek moves by the target, other kinds go to
     * the target (milliseconds).
     */
    public static void seekProto(byte[] timingParams) throws Exception {
        synchronized (lock) {
            requireContext();
            if (!state.equals("running") && !state.equals("paused")) {
                throw error(STATE_CHANGE_NOT_ALLOWED, String.format("Cannot seek from state '%s'.", state));
            }
            String stateBefore = state;
            long target = 0;
            if (timingParams != null) {
                Core.TimingParams params;
                try {
                    params = Core.TimingParams.parseFrom(timingParams);
                } catch (Exception e) {
                    throw error(INVALID_PROTO_PAYLOAD, "Unable to parse TimingParams: " + e);
                }
                switch (params.getTimingType()) {
                    case TIMING_TYPE_RELATIVE_TIME:
                        target = contentTimeNowMs() + params.getTarget();
                        break;
                    case TIMING_TYPE_LIVE_EDGE:
                        target = 0;
                        break;
                    default:
                        target = params.getTarget();
                        break;
                }
            }
            long duration = Long.parseLong(parameters.getOrDefault("media.duration", "0"));
            if (duration > 0) {
                target = Math.min(target, duration);
            }
            setState("seeking");
            discontinuityPending = true;
            contentTimeAtAnchorMs = Math.max(0, target);
            clockRunning = false;
            if (stateBefore.equals("running")) {
                startClock();
            }
            setState(stateBefore);
        }
    }

    public static void switchContentProto(byte[] switchContentParams) throws Exception {
        synchronized (lock) {
            requireContext();
            if (!state.equals("running") && !state.equals("paused")) {
                throw error(STATE_CHANGE_NOT_ALLOWED, String.format("Cannot switch content from state '%s'.", state));
            }
            Core.SwitchContentParams params;
            try {
                params = Core.SwitchContentParams.parseFrom(switchContentParams);
            } catch (Exception e) {
                throw error(INVALID_PROTO_PAYLOAD, "Unable to parse SwitchContentParams: " + e);
            }
            String url = params.getContentItem().getURL();
            MediaProbe probe = probeOrThrow(url);
            String stateBefore = state;
            setState("switching");
            discontinuityPending = true;
            activeContentID = nextContentID++;
            registerContent(activeContentID, url, probe, true);
            contentTimeAtAnchorMs = params.hasStartPositionParams() ? Math.max(0, params.getStartPositionParams().getTarget()) : 0;
            clockRunning = false;
            if (stateBefore.equals("running")) {
                startClock();
            }
            setState(stateBefore);
        }
    }

    public static void stop() throws Exception {
        synchronized (lock) {
            requireContext();
            holdClock();
            stopRequested = true;
            setState("stopped");
        }
    }

    public static long currentContentTime() {
        synchronized (lock) {
            return contentTimeNowMs();
        }
    }

    public static long currentWallclockContentTime() {
        synchronized (lock) {
            return System.currentTimeMillis();
        }
    }

    /**
     * @return milliseconds spent running since playout started, not counting pauses.
     */
    public static long netRunningTime() {
        synchronized (lock) {
            return runningNanosNow() / 1_000_000L;
        }
    }

    /**
     * @return milliseconds since playout started, pauses included.
     */
    public static long netRunningTimeInclPaused() {
        synchronized (lock) {
            if (runStartNanos == 0) {
                return 0;
            }
            long sinceStart = runningNanosBeforePause + (System.nanoTime() - runStartNanos);
            return sinceStart / 1_000_000L;
        }
    }

    public static byte[] timing(int timingType) {
        synchronized (lock) {
            long position = contentTimeNowMs();
            long duration = Long.parseLong(parameters.getOrDefault("media.duration", "0"));
            return Core.TimingReport.newBuilder()
                    .setTimingTypeValue(timingType)
                    .setCurrentPosition(position)
                    .setSeekLowerBound(0)
                    .setSeekUpperBound(duration > 0 ? duration : position)
                    .setContentDuration(duration)
                    .build()
                    .toByteArray();
        }
    }

    public static void setParameter(String key, String value) throws Exception {
        synchronized (lock) {
            requireContext();
            parameters.put(key, value);
        }
    }

    public static String getParameter(String key) throws Exception {
        synchronized (lock) {
            requireContext();
            String value = parameters.get(key);
            if (value == null) {
                throw error(-1, String.format("Unknown parameter '%s'.", key));
            }
            return value;
        }
    }

    public static String getArrayParameter(String key, int index) throws Exception {
        return getParameter(key + "[" + index + "]");
    }

    public static String getContentParameter(String key, int contentID) throws Exception {
        synchronized (lock) {
            requireContext();
            if (key.equals("url") || key.equals("media.url")) {
                String url = contentUrls.get(contentID);
                if (url != null) {
                    return url;
                }
            }
            String value = parameters.get(contentID + "." + key);
            if (value == null) {
                throw error(-1, String.format("Unknown parameter '%s' for content %d.", key, contentID));
            }
            return value;
        }
    }

    public static String getContentArrayParameter(String key, int contentID, int index) throws Exception {
        return getContentParameter(key + "[" + index + "]", contentID);
    }

    /**
     * Answers a base64 CallCoreRequest with a base64 CallCoreResponse: content info describes the
     * active content as one feed; the other requests are taken without further effect.
     */
    public static String callCore(String base64Request) throws Exception {
        synchronized (lock) {
            requireContext();
            Core.CallCoreRequest request;
            try {
                request = Core.CallCoreRequest.parseFrom(Base64.decode(base64Request, Base64.DEFAULT));
            } catch (Exception e) {
                throw error(INVALID_PROTO_PAYLOAD, "Unable to parse CallCoreRequest: " + e);
            }
            Core.CallCoreResponse.Builder response = Core.CallCoreResponse.newBuilder();
            switch (request.getCallCoreRequestType()) {
                case CONTENT_INFO:
                    String url = contentUrls.get(activeContentID);
                    response.setContentInfoMessage(Core.ContentInfoMessage.newBuilder()
                            .addFeeds(Core.FeedInfo.newBuilder().setURL(url == null ? "" : url)));
                    break;
                case FORCE_CORE_CRASH:
                    internalForcePanic();
                    break;
                default:
                    break;
            }
            return Base64.encodeToString(response.build().toByteArray(), Base64.NO_WRAP);
        }
    }

    public static void signalSDKEvent(String eventType, String message, String sdkElementID, StatsReport statsReport) {
        // The stand-in has no analytics back end; events are only noted as parameters.
        synchronized (lock) {
            parameters.put("sdk.last_event", eventType);
        }
    }

    public static void sendSensorPose(double viewportPositionX, double viewportPositionY, double viewportPositionZ,
                                      double viewportOrientationW, double viewportOrientationX, double viewportOrientationY, double viewportOrientationZ,
                                      double objectPositionX, double objectPositionY, double objectPositionZ,
                                      double objectOrientationW, double objectOrientationX, double objectOrientationY, double objectOrientationZ,
                                      double objectScaleX, double objectScaleY, double objectScaleZ) {
        synchronized (lock) {
            double[] pose = {viewportPositionX, viewportPositionY, viewportPositionZ,
                    viewportOrientationW, viewportOrientationX, viewportOrientationY, viewportOrientationZ,
                    objectPositionX, objectPositionY, objectPositionZ,
                    objectOrientationW, objectOrientationX, objectOrientationY, objectOrientationZ,
                    objectScaleX, objectScaleY, objectScaleZ};
            System.arraycopy(pose, 0, sensorPose, 0, pose.length);
        }
    }

    /**
     * Answers, for each content item, whether it can be played: without media probing the
     * stand-in reports an item as supported when it has a URL. Unreadable parameters give no
     * report (null).
     */
    public static byte[] checkIsSupported(byte[] checkIsSupportedParams) {
        Core.CheckIsSupportedParams params;
        try {
            params = Core.CheckIsSupportedParams.parseFrom(checkIsSupportedParams);
        } catch (Exception e) {
            return null;
        }
        Core.CheckIsSupportedReport.Builder report = Core.CheckIsSupportedReport.newBuilder();
        for (Core.ContentItem contentItem : params.getContentItemsList()) {
            report.addIsSupported(contentItem.getURL().isEmpty()
                    ? Core.IsSupportedResult.UNSUPPORTED
                    : Core.IsSupportedResult.SUPPORTED);
        }
        return report.build().toByteArray();
    }

    /**
     * The stand-in cannot encode video, so no test frame is produced: the decoder test receives
     * no frame and ends by its timeout.
     */
    public static void generateDecoderTestFrame(int width, int height, String mimetype, String profile, boolean secure) throws Exception {
        synchronized (lock) {
            requireContext();
        }
    }

    private static File persistenceFile(String path) {
        File file = new File(path);
        // The SDK hands over its data folder; the core keeps its file in there.
        return file.isDirectory() ? new File(file, PERSISTENCE_FILE_NAME) : file;
    }

    public static String loadMediaFlowPersistence(String path) throws Exception {
        File file = persistenceFile(path);
        if (!file.exists()) {
            return "";
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw error(INTERNAL_IO_ERROR, "Unable to read persistence file: " + e);
        }
    }

    public static void saveMediaFlowPersistence(String path, String json) throws Exception {
        try {
            File file = persistenceFile(path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw error(INTERNAL_IO_ERROR, "Unable to write persistence file: " + e);
        }
    }

    /**
     * Reports a fatal error to the crash handler, as the core does when it panics.
     */
    public static void internalForcePanic() {
        final CrashHandler handler;
        synchronized (lock) {
            handler = crashHandler;
        }
        if (handler != null) {
            callbackThread.execute(() -> handler.fatalError("ClearVRCore panic forced by the application."));
        }
    }
}
