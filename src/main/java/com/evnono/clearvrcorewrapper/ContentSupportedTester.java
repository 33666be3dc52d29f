/*
 * Measures which video decoders the device can drive and then asks ClearVRCore whether the
 * requested content items are supported, reporting the outcome through an AsyncAction.
 * contentSupportedTest posts the request to ClearVRCoreWrapper's static handler, and
 * _contentSupportedTestAsync runs _contentSupportedTestSync on a new thread. That method validates
 * parameters, creates the core context, gets device capabilities from PersistentDataStore or by
 * testing, and then calls Clearvrcore.checkIsSupported. Decoder testing builds series of test
 * patterns from test_patterns.json and device quirks, has the core generate a test frame per
 * pattern, collects the frames through coreCallbackHandler into a bounded queue and feeds them to
 * a MediaCodec decoder drawing onto a dummy surface. The decoder, DRM manager and surface live in
 * static fields released by stopContentSupportedTest, and the static isCanceled flag is polled at
 * every stage so a run can end early.
 */
package com.evnono.clearvrcorewrapper;

import android.app.Activity;
import android.app.Application;
import android.media.MediaCodecInfo;
import android.os.Bundle;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import clearvrcore.CallbackHandler;
import clearvrcore.Clearvrcore;
import clearvrcore.CrashHandler;
import clearvrcore.FrameOutput;
import clearvrcore.StatsReport;

import com.evnono.clearvrdecoder.util.CancelableCountDownLatch;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.DecoderCapability;
import com.evnono.clearvrdecoder.util.DeviceCapabilities;
import com.evnono.clearvrdecoder.util.DeviceInfo;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrdecoder.util.ProcessInterface;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrdecoder.video.DummySurface;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderCapabilities;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrdecoder.video.VideoDecoderMediaCodec;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRContentTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrhelpers.Helpers;
import com.evnono.clearvrparameters.ContentSupportedTesterParameters;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.InvalidPropertiesFormatException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every caller shares one frame queue, one decoder, one DRM manager and
 * one surface; decoderTestLock and contentTestLock serialize the two test stages across threads.
 */
public class ContentSupportedTester {
        private static final String TAG = "ContentSupportTester";
        /**
         * Message.what value set on the request that _contentSupportedTest posts to
         * ClearVRCoreWrapper.staticHandler.
         */
        private static final int DO_CONTENT_TEST = 1;

        /**
         * Reset to false at the start of every request and set by cancelContentSupportedTest. The
         * frame callback, the test loops and stopContentSupportedTest all read it to stop early.
         */
        private static boolean isCanceled = false;

        // This latch gets decremented by the video decoder's cbProcessIsStopped callback once
        // the required video processes are stopped.
        private static final CancelableCountDownLatch[] requiredVideoProcessesStoppedLatch = new CancelableCountDownLatch[1];

        /**
         * Volatile because cancelContentSupportedTest reads it from another thread. It uses it to
         * decide whether to tear the decoder down itself or leave that to the running test.
         */
        private static volatile boolean isDecoderTestRunning = false;

        private static final Object contentTestLock = new Object(); // Ensure only one detection test runs at a time

        /**
         * Frames from the core's frameFinished callback wait here until
         * _testVideoDecoderConfiguration polls them. Capacity is 50, add() throws
         * IllegalStateException when the queue is full, and the queue is cleared before each
         * pattern test.
         */
        private static final ArrayBlockingQueue<VideoFrameAndData> videoFrameAndDataQueue = new ArrayBlockingQueue<>(50);
        /**
         * Created on the first queued frame of a pattern test and set back to null by
         * stopContentSupportedTest; the DRM manager and dummy surface below are likewise created
         * per test and released in stopContentSupportedTest.
         */
        private static VideoDecoderBase videoDecoder;
        private static DRMManager drmManager;
        private static DummySurface dummySurface;
        /**
         * Held for the whole device capability stage of _contentSupportedTestSync, so two requests
         * never test decoders at the same time.
         */
        private static final Object decoderTestLock = new Object();
        /**
         * Prevents registering the lifecycle callbacks twice; detachUINotificationObserves clears
         * it again.
         */
        private static boolean isUINotificationObserversAttached = false;
        /**
         * Callbacks with empty bodies, passed to the constructor of each DRMManager created for a
         * pattern test.
         */
        private static ProcessInterface processInterface;
        /**
         * Registered with Clearvrcore when decoder testing starts; its frameFinished turns the
         * core's generated test frames into queue entries.
         */
        private static CallbackHandler coreCallbackHandler;
        /**
         * Registered on the Application, so pausing, stopping or destroying any activity of the
         * app cancels the test.
         */
        private static final Application.ActivityLifecycleCallbacks activityLivecycleCallbacks;

        /**
         * Event ID sent through signalSDKEventStatic when a decoder test succeeds but reports its
         * decoder name as 'unknown'.
         */
        private static final String TM_SDK_EVENT_ID_NO_VIDEO_DECODER_INFORMATION_AVAILABLE = "tm_android_video_test_succeeded_but_no_decoder_info_available";

        private static CancelableCountDownLatch arecoderCapabilitiesAvailable = new CancelableCountDownLatch(1);

        static {
                try {
                        // Runs when the class is first used. Throwing IllegalStateException here
                        // makes class initialisation fail, which the first caller sees as
                        // ExceptionInInitializerError.
                        ClearVRBootstrap.bootstrapClearVR();
                } catch (Exception e) {
                        throw new IllegalStateException(String.format("Unable to bootstrap ClearVRCore. Error: %s", e.getMessage()));
                }
                MediaCodecCapabilities.bootstrapAsync();

                // Every callback is empty; the instance only fills the ProcessInterface parameter
                // of the DRMManager constructor.
                processInterface = new ProcessInterface() {
                        @Override
                        public void cbProcessIsInitialized(ProcessTypes processType, ClearVRMessage success) {
                        }

                        @Override
                        public void cbProcessIsRunning(ProcessTypes processType, ClearVRMessage success) {
                        }

                        @Override
                        public void cbProcessIsStopped(ProcessTypes processType, ClearVRMessage clearVRMessage) {
                        }

                        @Override
                        public void cbProcessEmergencyExit(ProcessTypes processType, String exceptionMessage, ClearVRMessage clearVRMessage) {
                        }

                        @Override
                        public void cbProcessHandleClearVRCoreException(ProcessTypes processType, Exception e, boolean isFatal) {
                        }

                        @Override
                        public void cbProcessSignalSDKEvent(ProcessTypes processType, String eventID, ClearVRMessage eventMessage) {
                        }

                        @Override
                        public void cbProcessGenericMessage(ProcessTypes processType, ClearVRMessage clearVRMessage) {
                        }
                };

                coreCallbackHandler = new CallbackHandler() {
                        @Override
                        public long videoDecoderQueueSize() {
                                // Always reports an empty decoder queue to the core.
                                return 0;
                        }

                        @Override
                        public void frameFinished(long contentID, FrameOutput frameOutput, byte[] iteratorSupportData, byte[] tmsData) {
                                // Frames arriving after cancellation are dropped instead of being
                                // queued.
                                if (isCanceled) return;
                                // The wrapper supplies the video and audio byte arrays that are
                                // parsed below, together with the media container bytes, into a
                                // MediaContainer.
                                FrameOutputWrapper frameOutputWrapper = new FrameOutputWrapper(contentID, frameOutput, iteratorSupportData, tmsData);

                                byte[] mediaContainerFromFrameOutput = frameOutputWrapper.frameOutput.getMediaContainer();

                                // A missing or empty container cannot be parsed, so the callback
                                // throws instead of queuing a broken frame.
                                if (mediaContainerFromFrameOutput == null)
                                        throw new RuntimeException("getMediaContainer() returned null!");
                                if (mediaContainerFromFrameOutput.length == 0)
                                        throw new RuntimeException("getMediaContainer() length = 0!");

                                // The parsed MediaContainer supplies the video frame and content
                                // ID, while the header and renderer frame come straight from the
                                // FrameOutput.
                                ByteMessageParser.MediaContainer mediaContainer = new ByteMessageParser.MediaContainer(mediaContainerFromFrameOutput,
                                        frameOutputWrapper.videoData, frameOutputWrapper.audioData, contentID);

                                VideoFrameAndData videoFrameAndData = new VideoFrameAndData(frameOutputWrapper.frameOutput.getHeader(),
                                        mediaContainer.videoFrame, frameOutputWrapper.frameOutput.getRendererFrame(),
                                        mediaContainer.contentID);

                                // add() throws IllegalStateException once 50 frames are waiting,
                                // instead of blocking the caller.
                                videoFrameAndDataQueue.add(videoFrameAndData);
                        }


                        @Override
                        public void stateChanged(String state) {
                        }

                        @Override
                        public void event(String eventKey, String eventValue) {
                        }

                        @Override
                        public StatsReport reportStats() {
                                // No statistics are reported back to the core during the test.
                                return null;
                        }

                        @Override
                        public String getKeyRequest(String keySystem, int type, String serverUrl, String initData, String contentId) {
                                // Returns null, so this handler answers no key requests.
                                return null;
                        }

                        @Override
                        public void provideKeyResponse(String systemId, int requestType, String response) {
                        }
                };

                activityLivecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityDestroyed(Activity activity) {
                                // Pause, stop and destroy all lead to the same teardown.
                                handleActivityPausedStoppedDestroyed(activity);
                        }

                        @Override
                        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        }

                        @Override
                        public void onActivityStarted(Activity activity) {
                        }

                        @Override
                        public void onActivityResumed(Activity activity) {

                        }

                        @Override
                        public void onActivityPaused(Activity activity) {
                                handleActivityPausedStoppedDestroyed(activity);
                        }

                        @Override
                        public void onActivityStopped(Activity activity) {
                                handleActivityPausedStoppedDestroyed(activity);
                        }

                        @Override
                        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        }
                };
        }


        private static void attachUINotificationObservers(Activity activity) {

                // The flag is set before registering, so calls from later requests do nothing
                // until detachUINotificationObserves clears it.
                if (isUINotificationObserversAttached) return;
                isUINotificationObserversAttached = true;
                ((Application) activity.getApplicationContext().getApplicationContext()).registerActivityLifecycleCallbacks(activityLivecycleCallbacks);
        }

        /**
         * Public entry point. The work is posted to the static handler and the result arrives
         * asynchronously through staticAsyncResponseInterface.
         */
        public static void contentSupportedTest(ContentSupportedTesterParameters contentSupportedTesterParameters, StaticAsyncResponseInterface staticAsyncResponseInterface) {
                _contentSupportedTest(contentSupportedTesterParameters, staticAsyncResponseInterface);
        }

        public static void cancelContentSupportedTest() {
                isCanceled = true;
                // If no decoder test is running, the decoder, DRM manager and surface are released
                // at once. During a decoder test, the test's own loops see isCanceled and call
                // stopContentSupportedTest themselves.
                if (!isDecoderTestRunning) stopContentSupportedTest();
        }

        public static void detachUINotificationObserves(Activity activity) {
                // Unregisters only when registered, but always clears the flag.
                if (isUINotificationObserversAttached) {
                        ((Application) activity.getApplicationContext().getApplicationContext()).unregisterActivityLifecycleCallbacks(activityLivecycleCallbacks);
                }
                isUINotificationObserversAttached = false;
        }

        private static void handleActivityPausedStoppedDestroyed(Activity activity) {
                // Cancels first so running loops stop, then destroys the core context. Core errors
                // are ignored so the observers are still detached.
                cancelContentSupportedTest();
                try {
                        Clearvrcore.destroyClearVRCoreContext();
                } catch (Exception e) {
                        // Ignored.
                }
                detachUINotificationObserves(activity);
        }

        private static void _contentSupportedTest(ContentSupportedTesterParameters contentSupportedTesterParameters, StaticAsyncResponseInterface staticAsyncResponseInterface) {
                ClearVRCoreWrapper.startHandlerThread();
                // Clears any cancellation from an earlier run before the request is queued, so a
                // cancel issued before this call has no effect on the new run.
                isCanceled = false;

                ClearVRAsyncRequest clearVRAsyncRequest = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.ContentSupportedTest);
                // The response callback travels with the AsyncAction as its user data.
                Object[] userData = new Object[] { staticAsyncResponseInterface };
                AsyncAction asyncAction = new AsyncAction(clearVRAsyncRequest, contentSupportedTesterParameters,
                        ClearVRCoreWrapper.asyncStaticActionMessageHandler,
                        ClearVRCoreWrapper.asyncRequestResponseInterface, userData);

                // Message.obtain takes a Message from the platform pool; the handler uses
                // DO_CONTENT_TEST to pick the action.
                Message msg = Message.obtain();
                msg.obj = asyncAction;
                msg.what = DO_CONTENT_TEST;
                ClearVRCoreWrapper.staticHandler.sendMessage(msg);
        }

        /**
         * Each call starts its own thread. Concurrent calls are serialized only by decoderTestLock
         * and contentTestLock inside _contentSupportedTestSync.
         */
        public static void _contentSupportedTestAsync(final AsyncAction argAsyncAction) {
                Thread contentSupportedThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                                _contentSupportedTestSync(argAsyncAction);
                        }
                });
                contentSupportedThread.start();
        }

        public static boolean getIsDecoderTestRunning() {
                return isDecoderTestRunning;
        }

        private static void _contentSupportedTestSync(AsyncAction argAsyncAction) {
                ClearVRMessage clearVRMessage;
                // The payload is the ContentSupportedTesterParameters stored by
                // _contentSupportedTest; any other payload type throws ClassCastException here.
                ContentSupportedTesterParameters contentSupportedTesterParameters = (ContentSupportedTesterParameters) argAsyncAction.payload;

                try {
                        // Invalid device parameters end the request with a fatal error before any
                        // core or decoder work starts.
                        contentSupportedTesterParameters.validateDeviceParameters();
                } catch (Exception e) {
                        clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError,
                                String.format("Unable to validate device parameters: %s. Error: %s", contentSupportedTesterParameters.getDeviceParameters(), e.getMessage()), false);
                        argAsyncAction.updateAndSend(clearVRMessage);
                        return;
                }

                //////////////////////////////////////////////////////
                // Create config
                //////////////////////////////////////////////////
                try {
                        // Context creation and observer attachment share one try, so if context
                        // creation throws, the observers are not attached. Either failure is
                        // swallowed and the run continues.
                        Clearvrcore.createClearVRCoreContextProto(contentSupportedTesterParameters.getAsCoreCreateContextParams().toByteArray());
                        attachUINotificationObservers(contentSupportedTesterParameters.getActivity());
                } catch (Exception e) {
                        // Ignored.
                }

                /////////////////////////////////////////////////////////////////////
                // Check if we need to do a device capabilities test
                ////////////////////////////////////////////////////////////////
                synchronized (decoderTestLock) {
                        // True only while capabilities are being measured, so
                        // cancelContentSupportedTest leaves decoder teardown to the running test.
                        isDecoderTestRunning = true;
                        long testStartTimeMillis = System.currentTimeMillis();
                        // Returns stored capabilities if PersistentDataStore has them, otherwise
                        // runs the decoder tests. A null first element means the second element
                        // holds the fatal error to send.
                        Pair<DeviceCapabilities, ClearVRMessage> deviceCapabilitiesOrFatalErrorPair = _testVideoDecoderCapabilitiesSync(contentSupportedTesterParameters);
                        isDecoderTestRunning = false;
                        if (deviceCapabilitiesOrFatalErrorPair.first == null) {
                                // Return fatal error
                                argAsyncAction.updateAndSend(deviceCapabilitiesOrFatalErrorPair.second);
                                return;
                        }

                        // A cancel during the capability stage is reported as a RequestCancelled
                        // warning. handleAsyncActionIfIsCancelled has already sent it, so the
                        // method just returns.
                        if (!handleAsyncActionIfIsCancelled(argAsyncAction)) return;
                }

                /////////////////////////////////////////////////////////////////////
                // Now check if we need to test for content supported / unsupported
                ////////////////////////////////////////////////////////////////
                if (contentSupportedTesterParameters.getContentItems().length > 0) {
                        synchronized (contentTestLock) {
                                if (!handleAsyncActionIfIsCancelled(argAsyncAction)) return;
                                // Configuration is applied only while the core is still
                                // 'uninitialized'; an already configured core goes straight to the
                                // user agent override.
                                if (Clearvrcore.state().equals("uninitialized")) {
                                        try {
                                                // Bad proxy settings arrive as
                                                // InvalidPropertiesFormatException and are reported
                                                // with the InvalidOrUnsupportedProxySettings code.
                                                contentSupportedTesterParameters.validateProxyParameters();
                                        } catch (InvalidPropertiesFormatException e) {
                                                clearVRMessage = new ClearVRMessage(
                                                        ClearVRMessageTypes.FatalError,
                                                        ClearVRMessageCodes.InvalidOrUnsupportedProxySettings,
                                                        String.format("Unable to validate HTTP(S) proxy parameters. Error: %s", e.getMessage()), false
                                                );
                                                argAsyncAction.updateAndSend(clearVRMessage);
                                                return;
                                        }

                                        try {
                                                // force_mono is the negation of the VR-device flag:
                                                // 'true' on a non-VR device, 'false' on a VR device.
                                                ClearVRCoreWrapper.setParameterStatic("config.force_mono", Boolean.toString(!(contentSupportedTesterParameters.getDeviceParameters().getDeviceType().getIsVRDevice())));
                                        } catch (Exception e) {
                                                clearVRMessage = ClearVRMessage.getGenericFatalErrorMessage(String.format("An error was thrown while setting key 'config.force_mono' = 'true'. Error: %s", e));
                                                argAsyncAction.updateAndSend(clearVRMessage);
                                                return;
                                        }

                                        // On failure, the AsyncAction is sent here without a new
                                        // message, and a cancelled request is not sent at all.
                                        boolean success = ClearVRCoreWrapper.configureClearVRCoreConfigParametersStatic(argAsyncAction, contentSupportedTesterParameters.getAsClearVRCoreConfigParameters());
                                        if (!success) {
                                                if (!isCanceled) {
                                                        argAsyncAction.send();
                                                }
                                                return;
                                        }
                                        success = ClearVRCoreWrapper.configureClearVRCoreCodecConstraintsStatic(argAsyncAction, contentSupportedTesterParameters.getActivity());
                                        if (!success) {
                                                if (!isCanceled) {
                                                        argAsyncAction.send();
                                                }
                                                return;
                                        }
                                }
                                // Applied on every content test, whether or not the core was just
                                // configured. Failure follows the same rule: send unless
                                // cancelled.
                                boolean success = ClearVRCoreWrapper.setOverrideUserAgent(argAsyncAction, contentSupportedTesterParameters.getOverrideUserAgent());
                                if (!success) {
                                        if (!isCanceled) {
                                                argAsyncAction.send();
                                        }
                                        return;
                                }

                                long checkIsSupportedStartTimeMillis = System.currentTimeMillis();
                                // The core returns a binary report. A null report becomes a
                                // warning; otherwise the report is Base64 encoded inside an OK
                                // message.
                                byte[] result = Clearvrcore.checkIsSupported(contentSupportedTesterParameters.getCoreCheckIsSupportedParams().toByteArray());
                                if (result == null) {
                                        clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.GenericWarning, "Unable to determine content supported status. Report was empty." , false);
                                } else {
                                        clearVRMessage = ClearVRMessage.getGenericOKMessage(Base64.encodeToString(result, Base64.DEFAULT));
                                }
                        }
                } else {
                        clearVRMessage = ClearVRMessage.getGenericOKMessage();
                }

                // Final cancel check: a cancel that arrives during checkIsSupported replaces the
                // result with the cancellation warning.
                if (!handleAsyncActionIfIsCancelled(argAsyncAction)) return;
                argAsyncAction.updateAndSend(clearVRMessage);
        }

        /**
         * Returns false after sending the cancellation warning and true when not cancelled.
         * Callers return at once on false, so the action is sent a single time.
         */
        private static boolean handleAsyncActionIfIsCancelled(AsyncAction argAsyncAction) {
                if (isCanceled) {
                        final ClearVRMessage clearVRMessage = new ClearVRMessage(
                                ClearVRMessageTypes.Warning,
                                ClearVRMessageCodes.RequestCancelled,
                                "testIsContentSupported request cancelled.",
                                false);
                        argAsyncAction.updateAndSend(clearVRMessage);
                        return false;
                }
                return true;
        }

        /**
         * One series of test patterns for a mimetype and flag set, in the order of
         * test_patterns.json; testStartIndex selects the pattern tested first.
         */
        public static class DecoderCapabilityTest {
                public final String mimetype;
                public final int testStartIndex;
                public final ArrayList<DecoderCapability> decoderCapabilities;

                public DecoderCapabilityTest(String mimetype, int testStartIndex, ArrayList<DecoderCapability> decoderCapabilities) {
                        this.mimetype = mimetype;
                        this.testStartIndex = testStartIndex;
                        this.decoderCapabilities = decoderCapabilities;
                }

                /**
                 * The copy's list comes from DecoderCapability.copyArrayList; the emulator pass
                 * rewrites flags on that list's entries to build software series.
                 */
                public DecoderCapabilityTest copy() {
                        return new DecoderCapabilityTest(this.mimetype, this.testStartIndex, DecoderCapability.copyArrayList(this.decoderCapabilities));
                }

                @Override
                public String toString() {
                        return String.format("Mimetype: %s, testStartIndex: %d, decoderCapabilities: %s", mimetype, testStartIndex, decoderCapabilities);
                }
        }

        private static Pair<DeviceCapabilities, ClearVRMessage> _testVideoDecoderCapabilitiesSync(ContentSupportedTesterParameters contentSupportedTesterParameters) {
                try {
                        // Stored capabilities end the method at once, skipping handler
                        // registration and all tests; testing runs only when nothing is stored.
                        DeviceCapabilities deviceCapabilities = PersistentDataStore.getDeviceCapabilities(contentSupportedTesterParameters.getActivity());
                        if (deviceCapabilities != null) {
                                return new Pair<>(deviceCapabilities, ClearVRMessage.getGenericOKMessage());
                        }
                } catch (Exception e) {
                        // The data store could not be read. Flush it and continue.
                        try {
                                // Writing null clears the unreadable entry so a later run can
                                // store fresh capabilities.
                                PersistentDataStore.writeDeviceCapabilities(contentSupportedTesterParameters.getActivity(), null);
                        } catch (Exception e2) {
                                Log.w(TAG, String.format("[ClearVR] Unable to flush persistent data store. Insufficient permissions? First error: %s, flush error: %s", e, e2));
                        }
                }

                try {
                        // The callback handler routes generated test frames into
                        // videoFrameAndDataQueue, and the crash handler runs the same teardown as
                        // an activity pause. Registration errors are ignored.
                        Clearvrcore.registerCallbackHandler(coreCallbackHandler);
                        Clearvrcore.registerCrashHandler(new CrashHandler() {
                                @Override
                                public void fatalError(String reason) {
                                        handleActivityPausedStoppedDestroyed(contentSupportedTesterParameters.getActivity());
                                }
                        });
                } catch (Exception e) {
                        // Ignored.
                }

                /////////////////////////////////////////////////////////////////////////////
                // Read device capabilities JSON from rawfolder resources
                /////////////////////////////////////////////////////////////////////////////////////////////
                String contents;
                try {
                        // An empty file is turned into an exception so it leads to the same fatal
                        // error as a failed read.
                        contents = new String(Helpers.readFileFromResRawFolder("test_patterns.json", contentSupportedTesterParameters.getApplicationContext()), StandardCharsets.UTF_8);
                        if (contents.isEmpty()) throw new RuntimeException("Unable to read 'test_patterns.json'. File empty?");
                } catch (Exception e) {
                        return new Pair<>(null, ClearVRMessage.getGenericFatalErrorMessage(e.toString()));
                }


                ////////////////////////////////////////////////////////
                // Parse content into JSONObject
                ////////////////////////////////////////////////////////
                JSONArray codecTestsJson;
                try {
                        JSONObject jsonObject = new JSONObject(contents);
                        // The root object must hold a 'video_codec_tests' array; malformed JSON or
                        // a missing key is a fatal error.
                        codecTestsJson = jsonObject.getJSONArray("video_codec_tests");
                } catch (JSONException e) {
                        return new Pair<>(null, ClearVRMessage.getGenericFatalErrorMessage(e.toString()));
                }

                ArrayList<DecoderCapabilityTest> decoderCapabilityTests = new ArrayList<>();
                try {
                        // Each entry becomes one DecoderCapabilityTest, and its 'tests' array
                        // becomes the ordered list of patterns.
                        for (int i = 0; i < codecTestsJson.length(); i++) {
                                JSONObject jsonObjectEntry = codecTestsJson.getJSONObject(i);
                                String mimetype = Helpers.getStringValueFromJSONObjectKeySafely(jsonObjectEntry, "mimetype");
                                // The profile is looked up fuzzily from the entry's 'profile'
                                // string. The level is fetched once per entry and shared by all of
                                // that entry's patterns.
                                MediaCodecCapabilities.VideoProfile videoProfile =
                                        MediaCodecCapabilities.getVideoProfileByMimetypeAndFuzzyProfile(mimetype,
                                        Helpers.getStringValueFromJSONObjectKeySafely(jsonObjectEntry, "profile"));
                                MediaCodecCapabilities.VideoLevel videoLevel =
                                        MediaCodecCapabilities.getVideoLevelByMimetypeAndLevelId(mimetype, Integer.MAX_VALUE);

                                int flagsAsInteger = Helpers.getIntValueFromJSONObjectKeySafely(jsonObjectEntry, "flags");
                                // The integer 'flags' value becomes an EnumSet that serves as a
                                // template cloned for each pattern.
                                EnumSet<MediaCodecCapabilities.DecoderFlags> flags = MediaCodecCapabilities.DecoderFlags.getDecoderFlags(flagsAsInteger);

                                // Start testing at the preferred start resolution for this mimetype, if this device has one.
                                Pair<Integer, Integer> defaultStartTestResolution = com.evnono.clearvrdecoder.util.Quirks.getPreferredTestStartResolution(mimetype);
                                // The JSON start index is the default; a pattern that matches the
                                // quirk's preferred start resolution overrides it further down.
                                int testStartIndex = Helpers.getIntValueFromJSONObjectKeySafely(jsonObjectEntry, "test_start_index");
                                JSONArray testsJson = jsonObjectEntry.getJSONArray("tests");
                                ArrayList<DecoderCapability> decoderCapabilities = new ArrayList<>();
                                for (int j = 0; j < testsJson.length(); j++) {
                                        JSONObject testJson = testsJson.getJSONObject(j);
                                        int width = Helpers.getIntValueFromJSONObjectKeySafely(testJson, "width");
                                        int height = Helpers.getIntValueFromJSONObjectKeySafely(testJson,"height");
                                        float maxFramerate = (float) Helpers.getDoubleValueFromJSONObjectKeySafely(testJson, "framerate");
                                        int maxNumberOfSecetureHEVCSamples = Helpers.getIntValueFromJSONObjectKeySafely(testJson,"max_number_of_secure_samples");
                                        // Only the value 1 marks a breather pattern.
                                        boolean isBreatherTest = Helpers.getIntValueFromJSONObjectKeySafely(testJson,"is_breather_test") == 1;

                                        // Check quirks. If this device has quirked capabilities, we may overwrite some or all of the properties of this specific test pattern with data
                                        // provided by the quirks file.
                                        boolean isMaxSupportedSizeForThisDeviceAndMimetypeKnown = false;
                                        // Quirks are consulted for every pattern. A blacklisted
                                        // device ends the whole capability test with a fatal error
                                        // that carries the quirk's description.
                                        DeviceCapabilities deviceCapabilitiesFromQuirks = com.evnono.clearvrdecoder.util.Quirks.getQuirkedCapabilitiesForThisDevice();
                                        if (deviceCapabilitiesFromQuirks != null) {
                                                if (deviceCapabilitiesFromQuirks.getIsBlackListed()) {
                                                        return new Pair<>(null, ClearVRMessage.getGenericFatalErrorMessage(String.format("This device is not supported. Reason: %s", deviceCapabilitiesFromQuirks.getDescription())));
                                                }
                                                DecoderCapability decoderCapabilityFromQuirks = deviceCapabilitiesFromQuirks.getCapabilityByMimetypeProfileAndFlags(mimetype, videoProfile, flags);
                                                if (decoderCapabilityFromQuirks!=null) {
                                                        int quirksWidth = decoderCapabilityFromQuirks.maxDimensions.first;
                                                        int quirksHeight = decoderCapabilityFromQuirks.maxDimensions.second;
                                                        int quirksMaxNumberOfSecureHEVCSamples = decoderCapabilityFromQuirks.maxNumberOfSecureHEVCSamples;
                                                        // A quirk value of -10 keeps the pattern's own
                                                        // value; any other value replaces it. Example: quirk
                                                        // dimensions 3840x-10 on a 4096x2048 pattern give
                                                        // 3840x2048.
                                                        if (quirksWidth != -10) width = quirksWidth;
                                                        if (quirksHeight != -10) height = quirksHeight;
                                                        if (quirksMaxNumberOfSecureHEVCSamples != -10) maxNumberOfSecetureHEVCSamples = quirksMaxNumberOfSecureHEVCSamples;
                                                        // The maximum counts as known only when the final
                                                        // width, height and secure sample count all equal
                                                        // the quirk's values.
                                                        isMaxSupportedSizeForThisDeviceAndMimetypeKnown = width == quirksWidth && height == quirksHeight && maxNumberOfSecetureHEVCSamples == quirksMaxNumberOfSecureHEVCSamples;
                                                }
                                        }

                                        // When several patterns match the preferred resolution,
                                        // the last one wins.
                                        if (defaultStartTestResolution != null && width == defaultStartTestResolution.first && height == defaultStartTestResolution.second) {
                                                testStartIndex = j;
                                        }

                                        // Cloned per pattern so that adding FLAG_BREATHER to one
                                        // pattern does not mark the others.
                                        EnumSet<MediaCodecCapabilities.DecoderFlags> flagsFinal = flags.clone();

                                        // Flag this test as a breather test
                                        if (isBreatherTest) {
                                                // The check runs as each pattern is read, so a start
                                                // index pointing at this breather pattern, from JSON
                                                // or quirks, is moved back to 0.
                                                if (testStartIndex == j) {
                                                        // Testing may not start at a breather test; start from index 0 instead.
                                                        Log.w(TAG, "[ClearVR] Test start index set to breather test pattern. This is illegal. Starting from the top instead. Are you debugging?");
                                                        testStartIndex = 0;
                                                }
                                                flagsFinal.add(MediaCodecCapabilities.DecoderFlags.FLAG_BREATHER);
                                        }

                                        // The decoder name stays empty here; it is filled in only
                                        // for confirmed capabilities.
                                        DecoderCapability decoderCapability =
                                                new DecoderCapability(mimetype, videoProfile, videoLevel,
                                                new Pair<>(width, height), maxFramerate,
                                                flagsFinal, maxNumberOfSecetureHEVCSamples, "");

                                        decoderCapabilities.add(decoderCapability);

                                        // This test pattern is known, it makes no sense to test higher resolutions.
                                        if (isMaxSupportedSizeForThisDeviceAndMimetypeKnown) {
                                                // No patterns after a fully quirked one are added,
                                                // so the series ends with it.
                                                break;
                                        }
                                }
                                decoderCapabilityTests.add(new DecoderCapabilityTest(mimetype, testStartIndex, decoderCapabilities));
                        }
                } catch (JSONException e) {
                        return new Pair<>(null, ClearVRMessage.getGenericFatalErrorMessage(Log.getStackTraceString(e)));
                }

                // Only series whose first pattern carries FLAG_HARDWARE are candidates; the
                // hardware flag is checked on the first pattern alone.
                if (DeviceInfo.getIsEmulator()) {
                        // On emulators, add a software variant of every hardware decoder test that has no software counterpart yet.
                        ArrayList<DecoderCapabilityTest> softwareVideoDecoderTests = new ArrayList<>();
                        for (int i = 0; i < decoderCapabilityTests.size(); i++) {
                                DecoderCapabilityTest decoderCapabilityTest = decoderCapabilityTests.get(i);
                                if (decoderCapabilityTest.decoderCapabilities.size() > 0
                                        && decoderCapabilityTest.decoderCapabilities.get(0).flags.contains(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE)) {
                                        boolean softwareVariantAlreadyExists = false;
                                        EnumSet<MediaCodecCapabilities.DecoderFlags> softwareFlags = decoderCapabilityTest.decoderCapabilities.get(0).flags.clone();
                                        softwareFlags.remove(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE);
                                        // Another series counts as an existing software variant if
                                        // its first pattern has the same flags minus
                                        // FLAG_HARDWARE, ignoring FLAG_BREATHER.
                                        for (int k = 0; k < decoderCapabilityTests.size(); k++) {
                                                if (i == k) continue;
                                                DecoderCapabilityTest qKeyValuePair = decoderCapabilityTests.get(k);
                                                if (qKeyValuePair.decoderCapabilities.size() > 0
                                                        && MediaCodecCapabilities.containEqualDecoderFlagsIgnoreBreatherFlag(softwareFlags, qKeyValuePair.decoderCapabilities.get(0).flags)) {
                                                        softwareVariantAlreadyExists = true;
                                                        break;
                                                }
                                        }
                                        if (!softwareVariantAlreadyExists) {
                                                // The copy keeps mimetype, dimensions and start
                                                // index, but FLAG_HARDWARE is removed from every
                                                // pattern.
                                                DecoderCapabilityTest softwareDecoderTestPair = decoderCapabilityTest.copy();
                                                for (int k = 0; k < softwareDecoderTestPair.decoderCapabilities.size(); k++) {
                                                        EnumSet<MediaCodecCapabilities.DecoderFlags> flags = softwareDecoderTestPair.decoderCapabilities.get(k).flags.clone();
                                                        flags.remove(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE);
                                                        softwareDecoderTestPair.decoderCapabilities.get(k).flags = flags;
                                                }
                                                softwareVideoDecoderTests.add(softwareDecoderTestPair);
                                        }
                                }
                        }
                        // Software series are appended after all original series, so they are
                        // tested last.
                        decoderCapabilityTests.addAll(softwareVideoDecoderTests);
                }

                // Cancellation here is returned as a fatal error, which _contentSupportedTestSync
                // sends as the request's result.
                if (isCanceled) {
                        return new Pair<>(null, ClearVRMessage.getGenericFatalErrorMessage("Content supported test canceled."));
                }

                ///////////////////////////////////////////////
                // Do the test
                ///////////////////////////
                ArrayList<DecoderCapability> confirmedDecoderCapabilities = new ArrayList<>();
                // Series run in list order, so a secure pattern can only reuse a result confirmed
                // by an earlier series of the same mimetype.
                for (DecoderCapabilityTest decoderCapabilityTest : decoderCapabilityTests) {
                        // After a success the index steps to index-1 until a test fails or -1 is
                        // reached; after a failure it steps to index+1 until a test succeeds.
                        // Example with five patterns starting at 2: 2 passes, 1 passes, 0 fails,
                        // so pattern 1 is the best and the breather closest to it runs next.
                        int testStartIndex = decoderCapabilityTest.testStartIndex;
                        boolean hasTestFailed = false;
                        boolean foundBreatherTestSucceeded = false;
                        String validDecoderName = "";
                        // Index of the last successful pattern, -1 until one succeeds; it decides
                        // what is confirmed for the series.
                        int currentTestIndex = -1;
                        // At most two attempts; the second starts only when the first found no
                        // working pattern.
                        for (int j = 0; j < 2; j++) {
                                currentTestIndex = -1;
                                // The loop also ends when the index leaves the list, for example
                                // when it reaches -1 after pattern 0 passed.
                                while (testStartIndex >= 0 && testStartIndex < decoderCapabilityTest.decoderCapabilities.size()) {
                                        DecoderCapability decoderCapability = decoderCapabilityTest.decoderCapabilities.get(testStartIndex);
                                        // A breather test is only run after a regular test has succeeded.
                                        if (isCanceled || (MediaCodecCapabilities.containsDecoderFlagBreather(decoderCapability.flags) && currentTestIndex == -1)) {
                                                break;
                                        }
                                        // If no decoder on the device matches the mimetype,
                                        // profile and flags, the attempt ends without a result.
                                        MediaCodecInfo mediaCodecInfo = MediaCodecCapabilities.getMediaCodecInfoByMimetypeAndFlagsWithMaxCapabilities(decoderCapability.mimetype, decoderCapability.videoProfile, decoderCapability.flags);
                                        if (mediaCodecInfo==null) break;

                                        ClearVRMessage clearVRMessage = null;

                                        // Secure decoders are not tested directly. The capabilities of the first confirmed decoder with the same
                                        // mimetype are reused instead; if there is none, testing of this series stops.
                                        if (MediaCodecCapabilities.containsDecoderFlagSecure(decoderCapability.flags)) {
                                                boolean wasAlreadyTested = false;
                                                for (DecoderCapability decoderCapabilityItem : confirmedDecoderCapabilities) {
                                                        if (decoderCapabilityItem.mimetype.equals(decoderCapability.mimetype)) {
                                                                EnumSet<MediaCodecCapabilities.DecoderFlags> flags = decoderCapability.flags.clone();
                                                                if (MediaCodecCapabilities.containsDecoderFlagBreather(decoderCapabilityItem.flags)) flags.add(MediaCodecCapabilities.DecoderFlags.FLAG_BREATHER);
                                                                // The reused entry takes profile, level, dimensions
                                                                // and framerate from the confirmed capability. It
                                                                // keeps this pattern's flags and secure sample
                                                                // count, takes the name of the decoder found for the
                                                                // secure flags, and gets FLAG_BREATHER if the
                                                                // confirmed entry had it.
                                                                decoderCapability = new DecoderCapability(decoderCapabilityItem.mimetype, decoderCapabilityItem.videoProfile, decoderCapabilityItem.maxDecoderVideoLevel, decoderCapabilityItem.maxDimensions, decoderCapabilityItem.maxFramerate, flags, decoderCapability.maxNumberOfSecureHEVCSamples, mediaCodecInfo.getName());
                                                                VideoDecoderCapabilities videoDecoderCapabilities = new VideoDecoderCapabilities(decoderCapability, contentSupportedTesterParameters.getActivity());
                                                                clearVRMessage = videoDecoderCapabilities.getAsClearVRMessage();
                                                                wasAlreadyTested = true;
                                                                break;
                                                        }
                                                }
                                                if (!wasAlreadyTested) {
                                                        break;
                                                }
                                        } else {
                                                try {
                                                        // Any exception becomes a fatal result, and the
                                                        // decoder, DRM manager and surface are released in
                                                        // case the test did not reach its own teardown.
                                                        clearVRMessage = _testVideoDecoderConfiguration(contentSupportedTesterParameters, decoderCapability);
                                                } catch (Exception e) {
                                                        clearVRMessage = ClearVRMessage.getGenericFatalErrorMessage(String.format("An error was thrown while testing decoder capability. Error: %s", Log.getStackTraceString(e)));
                                                        stopContentSupportedTest();
                                                }
                                        }

                                        // The result of a breather test ends testing of this series.
                                        if (MediaCodecCapabilities.containsDecoderFlagBreather(decoderCapability.flags)) {
                                                // The series result stays at the last successful
                                                // regular pattern; the breather outcome only decides
                                                // whether FLAG_BREATHER is added when the capability
                                                // is confirmed.
                                                foundBreatherTestSucceeded = clearVRMessage.getIsSuccess();
                                                break;
                                        }

                                        // On success, remember the tested index and move to the previous pattern as long as no test
                                        // has failed yet. On failure, move to the next pattern.
                                        if (clearVRMessage.getIsSuccess()) {
                                                VideoDecoderCapabilities videoDecoderCapabilities = clearVRMessage.parseVideoDecoderCapabilities();
                                                if (videoDecoderCapabilities != null) {
                                                        // A success without a usable decoder name is sent to
                                                        // the backend as an event and then counted as a
                                                        // failure, which moves the index up.
                                                        if (videoDecoderCapabilities.getVideoDecoderName().equals("unknown")) {
                                                                // Signal this to backend
                                                                ClearVRCoreWrapper.signalSDKEventStatic(
                                                                        TM_SDK_EVENT_ID_NO_VIDEO_DECODER_INFORMATION_AVAILABLE,
                                                                        new ClearVRMessage(
                                                                                ClearVRMessageTypes.FatalError,
                                                                                ClearVRMessageCodes.GenericFatalError,
                                                                                String.format(
                                                                                        "Video decoder test for '%s' succeeded, but no decoder details available. Assuming failure. Available decoder information: %s",
                                                                                        decoderCapabilityTest.toString(),
                                                                                        MediaCodecCapabilities.logAllMediaCodecInfoCapabilities(new String[] {decoderCapabilityTest.mimetype}, false)),
                                                                                false));
                                                                testStartIndex++;
                                                                hasTestFailed = true;
                                                        } else {
                                                                // The name from the most recent successful test is
                                                                // the one stored in the confirmed capability.
                                                                validDecoderName = videoDecoderCapabilities.getVideoDecoderName();
                                                                currentTestIndex = testStartIndex;
                                                                // Once any test in this attempt has failed, a
                                                                // success stops the downward walk and the breather
                                                                // step below takes over.
                                                                if (!hasTestFailed) {
                                                                        testStartIndex--;
                                                                }
                                                        }
                                                } else {
                                                        // Here the test is handled like a failed test and
                                                        // the index moves to the next pattern.
                                                        Log.w(TAG, "[ClearVR] Unable to determine video decoder name, treating as failed decoder test.");
                                                        testStartIndex++;
                                                        hasTestFailed = true;
                                                }
                                        } else {
                                                testStartIndex++;
                                                hasTestFailed = true;
                                        }

                                        // The search has settled when a success exists and either
                                        // a failure happened or the index reached -1 after pattern
                                        // 0 passed.
                                        if (currentTestIndex != -1 && (hasTestFailed || testStartIndex == -1)) {
                                                decoderCapability = decoderCapabilityTest.decoderCapabilities.get(currentTestIndex);

                                                // Integer.equals compares the boxed width and
                                                // height. A square best pattern such as 2048x2048 is
                                                // marked breather capable without running a breather
                                                // test.
                                                if (decoderCapability.maxDimensions.first.equals(decoderCapability.maxDimensions.second)) {
                                                        // Square dimensions are marked as breather capable without running a breather test.
                                                        foundBreatherTestSucceeded = true;
                                                        break;
                                                }

                                                // Find the closest breather test resolution and run that test next
                                                long candidateLumaSamples = decoderCapability.getLumaSamples();
                                                int breatherTestIndex = -1;
                                                long delta = Long.MAX_VALUE;
                                                // Index 0 is never chosen as the breather pattern.
                                                for (int k = 1; k < decoderCapabilityTest.decoderCapabilities.size(); k++) {
                                                        if (MediaCodecCapabilities.containsDecoderFlagBreather(decoderCapabilityTest.decoderCapabilities.get(k).flags)) {
                                                                long presumablyNewDelta = Math.abs(decoderCapabilityTest.decoderCapabilities.get(k).getLumaSamples() - candidateLumaSamples);
                                                                if (presumablyNewDelta < delta) {
                                                                        delta = presumablyNewDelta;
                                                                        breatherTestIndex = k;
                                                                }
                                                        }
                                                }
                                                if (breatherTestIndex == -1) {
                                                        // No breather test available, stop testing this series.
                                                        break;
                                                }
                                                // The next loop pass runs the breather pattern; it
                                                // is not skipped because a success exists, and its
                                                // result ends the series.
                                                testStartIndex = breatherTestIndex;
                                        }
                                }

                                // No second attempt runs after any success, after the second
                                // attempt itself, or when quirks say the decoder is likely to
                                // crash if overprovisioned.
                                if (currentTestIndex != -1 || j == 1 || com.evnono.clearvrdecoder.util.Quirks.getIsVideoDecoderLikelyToCrashIfOverprovisioned()) break;

                                // No test succeeded. Retry once, starting from the breather test pattern with the smallest resolution.
                                long lumaSamplesFromStartResolution = Long.MAX_VALUE;
                                // If no pattern has FLAG_BREATHER, testStartIndex keeps the value
                                // the first attempt left it at.
                                for (int k = 0; k < decoderCapabilityTest.decoderCapabilities.size(); k++) {
                                        if (MediaCodecCapabilities.containsDecoderFlagBreather(decoderCapabilityTest.decoderCapabilities.get(k).flags)) {
                                                long delta = decoderCapabilityTest.decoderCapabilities.get(k).maxDimensions.first * decoderCapabilityTest.decoderCapabilities.get(k).maxDimensions.second;
                                                if (delta < lumaSamplesFromStartResolution) {
                                                        lumaSamplesFromStartResolution = delta;
                                                        testStartIndex = k;
                                                }
                                        }
                                }

                                // Back off for 0.5 seconds before retrying.
                                try {
                                        Thread.sleep(500);
                                } catch (InterruptedException e) {
                                        // ignored
                                }
                        }

                        // A series with no successful pattern adds nothing, so its decoder is
                        // absent from the stored capabilities.
                        if (currentTestIndex != -1) {
                                DecoderCapability decoderCapability = decoderCapabilityTest.decoderCapabilities.get(currentTestIndex);
                                EnumSet<MediaCodecCapabilities.DecoderFlags> flags = decoderCapability.flags.clone();
                                if (foundBreatherTestSucceeded) flags.add(MediaCodecCapabilities.DecoderFlags.FLAG_BREATHER);
                                // The confirmed entry copies the best pattern, adds FLAG_BREATHER
                                // when the breather test or the square shortcut succeeded, and
                                // records the decoder name.
                                confirmedDecoderCapabilities.add(new DecoderCapability(decoderCapability.mimetype, decoderCapability.videoProfile, decoderCapability.maxDecoderVideoLevel, decoderCapability.maxDimensions, decoderCapability.maxFramerate, flags, decoderCapability.maxNumberOfSecureHEVCSamples, validDecoderName));
                        }
                }

                // Checked again because a cancel during testing leaves partial results that must
                // not be stored.
                if (isCanceled) {
                        return new Pair<>(null, ClearVRMessage.getGenericFatalErrorMessage("Content supported test canceled."));
                }

                DeviceCapabilities deviceCapabilities = new DeviceCapabilities(DeviceInfo.getDevice(), DeviceInfo.getDeviceInformationAsPrettyString(), null, true, confirmedDecoderCapabilities);

                try {
                        // Once stored, these capabilities are returned by later runs without
                        // testing.
                        PersistentDataStore.writeDeviceCapabilities(contentSupportedTesterParameters.getActivity(), deviceCapabilities);
                } catch (Exception e) {
                        // A failure to store the capabilities is reported as a fatal error.
                        return new Pair<>(null, ClearVRMessage.getGenericFatalErrorMessage(String.format("Unable to store device capabilities. Error: %s", e)));
                }
                return new Pair<>(deviceCapabilities, ClearVRMessage.getGenericOKMessage());
        }

        /**
         * Tests one pattern. The core generates a test frame at the pattern's size, mimetype and
         * profile, and its frames are fed to a MediaCodec decoder. The wait ends on success,
         * error, a rendered or dropped frame, cancellation or a 5 second timeout.
         */
        private static ClearVRMessage _testVideoDecoderConfiguration(ContentSupportedTesterParameters contentSupportedTesterParameters, DecoderCapability decoderCapability) throws Exception {
                TimeModel timeModel = new TimeModel();
                final ArrayList<ClearVRMessage> videoDecoderTestCompletedClearVRMessage = new ArrayList<>();
                ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics = new ClearVRCoreWrapperStatistics();
                // Frames left from a previous pattern must not reach this pattern's decoder.
                videoFrameAndDataQueue.clear();

                timeModel.updateBaseTime();

                drmManager = new DRMManager(contentSupportedTesterParameters.getApplicationContext(), processInterface);
                drmManager.initialize();
                drmManager.start();

                // The surface is secure exactly when the pattern's flags include the secure flag,
                // matching the secure test frame requested next.
                dummySurface = DummySurface.newInstanceV17(contentSupportedTesterParameters.getApplicationContext(), MediaCodecCapabilities.containsDecoderFlagSecure(decoderCapability.flags));
                // The frames produced for this request come back through
                // coreCallbackHandler.frameFinished into videoFrameAndDataQueue.
                Clearvrcore.generateDecoderTestFrame(decoderCapability.maxDimensions.first, decoderCapability.maxDimensions.second, MediaCodecCapabilities.getCoreMimetypeFromMimetype(decoderCapability.mimetype), MediaCodecCapabilities.getCoreProfileFromVideoProfile(decoderCapability.mimetype, decoderCapability.videoProfile), MediaCodecCapabilities.containsDecoderFlagSecure(decoderCapability.flags));

                long testStartTimeMillis = System.currentTimeMillis();

                // A one-element array lets the anonymous decoder callback assign the result, since
                // captured locals must be effectively final.
                final VideoDecoderCapabilities[] videoDecoderCapabilties = new VideoDecoderCapabilities[] {null};
                VideoDecoderBase.VideoDecoderConfiguration videoDecoderConfiguration = new VideoDecoderBase.VideoDecoderConfiguration(decoderCapability, ClearVRContentTypes.ClearVR,
                        null, true, decoderCapability.maxFramerate, decoderCapability.maxDimensions.first, decoderCapability.maxDimensions.second);

                boolean isTimedOut = false;
                boolean firstTime = true;
                while (true) {
                        if (isCanceled) break;
                        // The 5000 ms budget counts from just after the test frame was requested
                        // and includes decoder creation.
                        isTimedOut = System.currentTimeMillis() - testStartTimeMillis > 5000;
                        if (isTimedOut)
                                break;

                        // Any rendered or dropped frame, any collected message or any reported
                        // capabilities counts as an outcome.
                        if (clearVRCoreWrapperStatistics.videoStatistics.framesRendered != 0
                                || clearVRCoreWrapperStatistics.videoStatistics.framesDropped != 0
                                || videoDecoderTestCompletedClearVRMessage.size() != 0
                                || videoDecoderCapabilties[0] != null) {
                                // No more frames are required, detection is done
                                break;
                        }

                        // The 16 ms poll timeout keeps the loop checking cancellation, timeout and
                        // decoder output even when no frame arrives.
                        VideoFrameAndData videoFrameAndData = videoFrameAndDataQueue.poll(16, TimeUnit.MILLISECONDS);
                        if (videoFrameAndData != null) {
                                // The first frame goes to the decoder constructor; later frames
                                // are pushed into the running decoder.
                                if (firstTime) {
                                        videoDecoder = new VideoDecoderMediaCodec(contentSupportedTesterParameters.getActivity(), dummySurface, timeModel,
                                                new VideoDecoderInterface() {
                                                        @Override
                                                        public void cbVideoDecoderPrimingCompleted(final VideoDecoderCapabilities computedVideoDecoderCapabilities) {
                                                                // Priming completion provides the capabilities that
                                                                // end the wait loop.
                                                                videoDecoderCapabilties[0] = computedVideoDecoderCapabilities;
                                                                videoDecoder.updateStats();
                                                        }

                                                        @Override
                                                        public void cbProcessIsInitialized(ProcessTypes processType, ClearVRMessage success) {
                                                                // Only a failed initialisation is recorded; a
                                                                // successful one adds nothing.
                                                                if (!success.getIsSuccess())
                                                                        videoDecoderTestCompletedClearVRMessage.add(success);
                                                        }

                                                        @Override
                                                        public void cbProcessIsRunning(ProcessTypes processType, ClearVRMessage success) {
                                                        }

                                                        @Override
                                                        public void cbProcessIsStopped(ProcessTypes processType, ClearVRMessage clearVRMessage) {
                                                                // Counts down the latch that
                                                                // stopContentSupportedTest creates before calling
                                                                // stop().
                                                                if (requiredVideoProcessesStoppedLatch[0] != null){
                                                                        requiredVideoProcessesStoppedLatch[0].countDown();
                                                                }
                                                        }

                                                        @Override
                                                        public void cbProcessEmergencyExit(ProcessTypes processType, String exceptionMessage, ClearVRMessage clearVRMessage) {
                                                                // The emergency exit message is recorded as an
                                                                // outcome, which ends the wait loop.
                                                                videoDecoderTestCompletedClearVRMessage.add(clearVRMessage);
                                                        }

                                                        @Override
                                                        public void cbProcessHandleClearVRCoreException(ProcessTypes processType, Exception e, boolean isFatal) {

                                                        }

                                                        @Override
                                                        public void cbProcessSignalSDKEvent(ProcessTypes processType, String eventID, ClearVRMessage eventMessage) {

                                                        }

                                                        @Override
                                                        public void cbProcessGenericMessage(ProcessTypes processType, ClearVRMessage clearVRMessage) {

                                                        }
                                                }, clearVRCoreWrapperStatistics, drmManager, videoDecoderConfiguration, videoFrameAndData);
                                        videoDecoder.initialize();
                                        videoDecoder.start();
                                        firstTime = false;
                                } else {
                                        videoDecoder.pushVideoFrameAndData(videoFrameAndData);
                                }
                        }
                        // Before the first frame there is no decoder, so there is nothing to
                        // update.
                        if (videoDecoder != null) {
                                videoDecoder.updateFrameIfAvailable();
                                videoDecoder.updateStats();
                        }
                }

                // If nothing was decoded and no capabilities arrived, the result is reported as an
                // unsupported configuration, stating whether the 5 second budget ran out.
                if (!isCanceled
                        && clearVRCoreWrapperStatistics.videoStatistics.framesDropped == 0
                        && clearVRCoreWrapperStatistics.videoStatistics.framesRendered == 0
                        && videoDecoderCapabilties[0] == null) {
                        videoDecoderTestCompletedClearVRMessage.add(
                                new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                        ClearVRMessageCodes.VideoDecoderCannotConfigureDecoder,
                                        String.format("No frames were properly decoded. Profile, level and/or bitstream dimensions not supported. Test timed out: %s", isTimedOut),
                                        false));
                }

                // Teardown runs for every outcome, and a failed stop is added as an error.
                ClearVRMessage clearVRMessage = stopContentSupportedTest();
                if (!clearVRMessage.getIsSuccess()) videoDecoderTestCompletedClearVRMessage.add(clearVRMessage);

                // A cancel replaces every collected message with one cancellation error.
                if (isCanceled) {
                        videoDecoderTestCompletedClearVRMessage.clear();
                        videoDecoderTestCompletedClearVRMessage.add(
                                ClearVRMessage.getGenericFatalErrorMessage("Content supported test canceled.")
                        );
                } else {
                        if (videoDecoderTestCompletedClearVRMessage.size() == 0) {
                                // With no messages collected, a run that reported capabilities
                                // returns them. Frames rendered or dropped without capabilities
                                // still count as a failure.
                                if (videoDecoderCapabilties[0]!=null) {
                                        videoDecoderTestCompletedClearVRMessage.add(videoDecoderCapabilties[0].getAsClearVRMessage());
                                } else {
                                        videoDecoderTestCompletedClearVRMessage.add(
                                                ClearVRMessage.getGenericFatalErrorMessage("No decoder capabilities provided.")
                                        );
                                }
                        }
                }

                // Errors take precedence over success, and the earliest error is returned.
                for (int i=0; i<videoDecoderTestCompletedClearVRMessage.size(); i++) {
                        if (!videoDecoderTestCompletedClearVRMessage.get(i).getIsSuccess()) {
                                // Return the first error
                                return videoDecoderTestCompletedClearVRMessage.remove(i);
                        }
                }


                // Successful!
                videoFrameAndDataQueue.clear();
                // Only successful messages remain at this point, and the last one is returned.
                return videoDecoderTestCompletedClearVRMessage.remove(videoDecoderTestCompletedClearVRMessage.size() - 1);
        }

        /**
         * Releases the decoder, then the DRM manager, then the surface. Returns OK unless waiting
         * for the decoder failed, timed out or was cancelled; with no decoder it only releases the
         * other two and returns OK.
         */
        private static ClearVRMessage stopContentSupportedTest() {
                ClearVRMessage clearVRMessage = ClearVRMessage.getGenericOKMessage();
                // Stop the video decoder first and wait up to 2 seconds until it reports that it has stopped.
                if (videoDecoder != null) {
                        // A new latch is installed before stop(), so the decoder's
                        // cbProcessIsStopped counts down this latch and not one from an earlier
                        // stop.
                        requiredVideoProcessesStoppedLatch[0] = new CancelableCountDownLatch(1);
                        videoDecoder.stop();
                        long startTime = System.currentTimeMillis();
                        // Waits in 100 ms slices for up to 2000 ms, leaving early on cancel, when
                        // the count reaches zero, or when await throws.
                        while (System.currentTimeMillis() - startTime < 2000) {
                                if (isCanceled) break;
                                if (requiredVideoProcessesStoppedLatch[0] == null || requiredVideoProcessesStoppedLatch[0].getCount() <= 0) {
                                        break; // Target processes successfully stopped
                                }
                                try {
                                        requiredVideoProcessesStoppedLatch[0].await(100, TimeUnit.MILLISECONDS);
                                } catch (Exception e) {
                                        clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("An error occurred while waiting for video decoder process to stop. Error: %s", e.toString()), false);
                                        break;
                                }
                        }
                        // Cancellation takes precedence over the timeout check, so a cancelled
                        // stop reports cancellation even if the latch reached zero.
                        if (isCanceled) {
                                clearVRMessage = ClearVRMessage.getGenericFatalErrorMessage("Content supported test cancelled.");
                        } else {
                                if (requiredVideoProcessesStoppedLatch[0].getCount() > 0) {
                                        clearVRMessage = ClearVRMessage.getGenericFatalErrorMessage("VideDecoder stop() timed-out.");
                                }
                        }
                        // The decoder reference is dropped whether or not stop() finished in time.
                        videoDecoder = null;
                }
                if (drmManager != null) {
                        drmManager.stop();
                        drmManager = null;
                }
                if (dummySurface != null) {
                        dummySurface.release();
                        dummySurface = null;
                }
                return clearVRMessage;
        }
}
