package com.evnono.clearvrcorewrapper;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Keep;

import clearvrcore.CallbackHandler;
import clearvrcore.StatsReport;

import com.evnono.clearvrdecoder.audio.AudioDecoderBase;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Kept from shrinking because it is reached by name from outside the Java code.
 */
@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {

    /**
     * Stays "undefined" until it is set elsewhere.
     */
    private static String SDK_ELEMENT_ID = "undefined";

    private static final String TAG = "clearvrcorewrapper";

    /**
     * A positive niceness lowers the thread's priority, so background actions give way to playback
     * work.
     */
    public final static int TM_THREAD_NICENESS_ASYNC_ACTIONS = 10; /* Low scheduling priority */
    /**
     * A negative niceness raises the priority above default so the core thread is scheduled ahead
     * of ordinary threads.
     */
    public final static int TM_THREAD_NICENESS_CLEAR_VR_CORE = -5; /* Raised scheduling priority */

    private Timer measureStatsReportApplicationFramerateTimer = null;

    private final long LATENCY_UPPER_BOUND_IN_NANOSECONDS;
    private final long LATENCY_LOWER_BOUND_IN_NANOSECONDS;

    public static final int TM_AUDIO_TRACK_CANNOT_BE_QUERIED = -3;
    /**
     * Request ID reserved to tell a worker loop to stop; it must not be reused for a normal
     * request.
     */
    public final static int TM_REQUEST_ID_POISON_PILL = 2;
    /**
     * Reserved request ID whose completion is not turned into an event.
     */
    public final static int TM_REQUEST_ID_DO_NOT_FIRE_EVENT = 3; // special ID
    /**
     * Negative sentinel that cannot clash with the positive request IDs above.
     */
    private static final int TM_CLEAR_VR_CORE_SEND_SENSOR_DATA = -99999;

    private final static int CONTENT_TEST_TASK_ID = 1;
    private final static int CALL_CORE_TASK_ID = 2;

    @SuppressWarnings("WeakerAccess")
    public static Handler staticHandler;

    public static AsyncRequestResponseInterface asyncRequestResponseInterface;
    public static Handler asyncStaticActionMessageHandler;

    private String state = "uninitialized";
    private boolean isClearVRCoreContextCreated = false;
    private boolean isClearVRCoreRunning = false;
    private boolean isStoppingClearVRCoreWrapper = false;

    private TimeModel timeModel;
    private CancelableCountDownLatch decoderTest;
    private CancelableCountDownLatch requiredContentPreparedLatch;
    private CancelableCountDownLatch requiredProcessesStoppedLatch;
    private CancelableCountDownLatch requiredAudioProcessesInitializedLatch;
    private CancelableCountDownLatch requiredVideoProcessesInitializedLatch;
    private AudioDecoderBase audioDecoder;
    private VideoDecoderBase videoDecoder;
    private boolean isSwitchingAudioDecoderAndAudioPlaybackEngine;
    private boolean isSwitchingVideoDecoder;
    private long timestampWhenStatechangedToRunningInMilliseconds;
    private ArrayBlockingQueue<ByteMessageParser.AudioSample> audioSampleQueue;
    private String clearVRCoreVersionString = "";
    private ScheduledExecutorService executorService;

    private boolean isAudioSampleQueueFullSDKEventSignalled;

    private static StatsReport statsReport;
    private StatsReportApplicationFramerate statsReportApplicationFramerate;
    private ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics;
    private long lastTimeInBufferingStateInMilliseconds;
    private long lastTimeFrameFinishedWasCalledInNanoseconds = 0;

    private static final String TM_SDK_EVENT_ID_AUDIO_STACK_SWITCH_ISSUE = "tm_android_audio_stack_switch_issue";
    private static final String TM_SDK_EVENT_ID_DRM_SESSION_MANAGEMENT_BUG = "tm_android_drm_session_management_bug";
    private static final String TM_SDK_EVENT_ID_CANNOT_PARSE_PROTOBUF_PARAMETER_MESSAGE = "tm_android_cannot_parse_protobuf_parameter_message";
    private InitializeParameters initializeParameters;
    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;
    private AudioPlaybackEngineBase audioPlaybackEngine;
    private DRMManager drmManager;
    private CallbackHandler clearVRCoreCallbackHandler;
    private boolean isClearVRCoreCallbackHandlerAttached;

    private static HandlerThread staticHandlerThread;
    private final HandlerThread asyncStopActionsHandlerThread;
    private final Handler asyncStopActionsHandler;
    private final Handler.Callback asyncStopActionsHandlerCallback;
    private final ArrayList<AsyncAction> cachedAsyncActionsForDestroyContext;
    private final ArrayList<AsyncAction> cachedAsyncActionsForContentLoad;
    private final HandlerThread sendSensorDataMessageHandlerThread;
    private final Handler.Callback sendSensorDataMessageHandlerCallback;
    private final Handler sendSensorDataMessageHandler;
    private final Handler.Callback asyncActionMessageHandlerCallback;
    private final Handler.Callback clearVRMessageMessageHandlerCallback;
    private final Handler asyncActionMessageHandler;
    private final Handler clearVRMessageMessageHandler;
    private final Object processLock;
    private final ArrayBlockingQueue<AsyncAction> asyncActionsQueue;
    private int openGLESVersion;

    // Bootstrap the native core and set up the static response handlers
    static {
        try {
            // Bootstrapping must succeed before anything else in this class is usable; a failure
            // is rethrown as IllegalStateException, which makes class initialisation fail and
            // leaves the class unusable for the rest of the process.
            ClearVRBootstrap.bootstrapClearVR();
        } catch (Exception e) {
            throw new IllegalStateException(String.format("Unable to bootstrap ClearVRCore. Error: %s", e.getMessage()));
        }

        // Runs after bootstrapping so the stats report is set up only once the native core is
        // available.
        initializeStatsReport();

        // Started asynchronously so probing codec capabilities does not hold up class loading.
        MediaCodecCapabilities.bootstrapAsync();

        // The shared handler thread starts out absent; it is not created in this static block.
        staticHandlerThread = null;

        asyncRequestResponseInterface = new AsyncRequestResponseInterface() {
            @Override
            public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... callbackObjects) {
                // A null or empty callbackObjects array means there is nobody to deliver the
                // response to, so this throws rather than silently dropping the result.
                if (callbackObjects != null && callbackObjects.length != 0) {
                    // The callback is taken from the last element of callbackObjects, so callers
                    // must pass their StaticAsyncResponseInterface last; any earlier objects are
                    // ignored here and a wrong type there fails with ClassCastException.
                    StaticAsyncResponseInterface staticAsyncResponseInterface = (StaticAsyncResponseInterface) callbackObjects[callbackObjects.length -1];
                    staticAsyncResponseInterface.cbResponse(clearVRAsyncRequestResponse.clearVRMessage);
                } else {
                    // In this case no callback was given, and thus we cannot do anything.
                    throw new RuntimeException("No callback registered while completing the ContentSupportedTester. Fix your code.");
                }
            }
        };

        // Delivers async responses on the main looper
        asyncStaticActionMessageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // msg.obj must be an AsyncAction; any other message posted to this handler fails
                // with ClassCastException on the main thread.
                AsyncAction asyncAction = (AsyncAction) msg.obj;
                AsyncRequestResponseInterface asyncRequestResponseInterface = asyncAction.asyncRequestResponseInterface;
                // A missing response interface is treated as a programming error and throws on the
                // main looper, which takes down the app instead of losing the response.
                if (asyncRequestResponseInterface != null) {
                    asyncRequestResponseInterface.cbResponse(asyncAction.clearVRAsyncRequestResponse, asyncAction.optionalCallbackObjects);
                } else {
                    // In this case no callback was given, and thus we cannot do anything.
                    throw new RuntimeException("No callback registered while completing the ContentSupportedTester. Fix your code.");
                }
            }
        };
    }
}
