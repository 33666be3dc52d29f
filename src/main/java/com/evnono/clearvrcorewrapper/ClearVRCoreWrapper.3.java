package com.evnono.clearvrcorewrapper;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Keep;

import clearvrcore.CallbackHandler;
import clearvrcore.Clearvrcore;
import clearvrcore.StatsReport;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.util.DeviceCapabilities;
import com.evnono.clearvrdecoder.util.Quirks;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRCoreErrorCodes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import com.evnono.clearvrparameters.PopulateMediaInfoParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;
import com.evnono.utils.ThreadManager;

import java.security.NoSuchAlgorithmException;
import java.util.InvalidPropertiesFormatException;

@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface, AudioPlaybackEngineInterface, Runnable {

    private static String SDK_ELEMENT_ID = "undefined";
    private boolean isClearVRCoreCallbackHandlerAttached;
    private boolean isClearVRCoreContextCreated = false;
    private boolean isStoppingClearVRCoreWrapper = false;
    private boolean isClearVRCoreRunning = false;

    /** Callback handler to be registered with core */
    private CallbackHandler clearVRCoreCallbackHandler;
    private InitializeParameters initializeParameters;

    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;

    private final Handler asyncActionMessageHandler;

    private static StatsReport statsReport;

    private String state = "uninitialized";

    private int openGLESVersion;

    private ClearVRAsyncRequest _callCoreAsync(String argUserProvidedString, AsyncRequestResponseInterface argOnResponseCallback, Object ... argAdditionalParameters) {
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.CallCore);
        AsyncAction asyncAction = new AsyncAction(requestResponse, argUserProvidedString, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    private static void _callCoreStatic(final AsyncAction asyncAction) {
        // Each static call runs on its own new thread, so several calls can reach core at the same
        // time with no ordering between them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For CallCore actions the payload is the caller's raw string, which is passed to
                // core unchanged.
                String argUserProvidedString = (String)asyncAction.payload;
                ClearVRMessage result;
                try {
                    String r = _callCoreStaticSync(argUserProvidedString);
                    result = ClearVRMessage.getGenericOKMessage(r);
                } catch (ClearVRCoreException e) {
                    // Core call failures are reported as warnings, not fatal errors, so they do
                    // not end the session.
                    result = e.getClearVRMessage(ClearVRMessageTypes.Warning);
                }
                asyncAction.updateAndSend(result);
            }
        }).start();
    }

    private static String _callCoreStaticSync(String argUserProvidedString) throws ClearVRCoreException {
        try {
            return Clearvrcore.callCore(argUserProvidedString);
        } catch (Exception e) {
            throw new ClearVRCoreException(e);
        }
    }

    private String _callCoreSync(String argUserProvidedString) throws ClearVRCoreException {
        try {
            return Clearvrcore.callCore(argUserProvidedString);
        } catch (Exception e) {
            throw new ClearVRCoreException(e);
        }
    }


    private void _destroyClearVRCoreContextSync() throws Exception {
        try {
            Clearvrcore.destroyClearVRCoreContext();
        } catch (Exception e) {
            // The helper rethrows, so callers see a ClearVRCoreException whenever conversion
            // succeeds.
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }
    }

    private int _getParameterAsInteger(String parameter) throws Exception {
        // Throws NumberFormatException when the parameter value is not a decimal integer.
        return Integer.parseInt(getParameter(parameter));
    }

    /**
     * Schedules a new async initialize job to be executed. Immediately publishes a {@link ClearVRAsyncRequest}
     * response that can be observed by the caller.
     *
     * @param initializeParameters      {@link InitializeParameters} object, aka {@link AsyncAction#payload}
     *
     * @param argOnResponseCallback     Callback that can be returned that is called when the job
     *                                  publishes a {@link ClearVRMessage} event.
     *
     * @param argAdditionalParameters   Any additional parameters for the {@link AsyncAction}
     *
     * @return Returns a {@link ClearVRAsyncRequest} object that can be observed by the caller.
     */
    private ClearVRAsyncRequest _initialize(InitializeParameters initializeParameters, AsyncRequestResponseInterface argOnResponseCallback,
                                                       Object ... argAdditionalParameters) {
        // Request ids restart on every initialize, so ids from a previous initialize cycle can
        // repeat after this call.
        ClearVRAsyncRequest.resetRequestsIds();
        // run() is invoked before the request is built so that its setup work is finished before a
        // new ClearVRAsyncRequest exists; request ids were reset just above, so this request is
        // numbered from the fresh sequence.
        run(); // Run before we attempt to return a new instance of .ClearVRAsyncRequest!
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Initialize);
        AsyncAction asyncAction = new AsyncAction(requestResponse, initializeParameters, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    /**
     * Async handler for {@link #_initialize(InitializeParameters, AsyncRequestResponseInterface, Object...)}
     * @param argAsyncAction See {@link #_initialize(InitializeParameters, AsyncRequestResponseInterface, Object...)}
     */
    private void _initializeAsync(final AsyncAction argAsyncAction) {
        // Initialization blocks, for example in the decoder-test wait of up to 30 s, so it runs on
        // a dedicated thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                _initializeSync(argAsyncAction);
            }
        }).start();
    }


    /**
     * Core handler for {@link #_initialize(InitializeParameters, AsyncRequestResponseInterface, Object...)}
     * This should block. Do not run on the main thread.
     * @param action See {@link #_initialize(InitializeParameters, AsyncRequestResponseInterface, Object...)}
     */
    private void _initializeSync(final AsyncAction action) {
        this.initializeParameters = (InitializeParameters)action.payload;
        // The element id is static, so it is overwritten by whichever wrapper initializes last.
        SDK_ELEMENT_ID = initializeParameters.getSDKElementID();

        // Only this null check throws out of the worker thread. Every other failure in this method
        // is reported through the action instead.
        if (initializeParameters.surface == null) {
            // Surface is required to properly initialize, so just crash here.
            throw new RuntimeException("No surface specified. Cannot continue!");
        }

        // Device app-id generation
        if (clearVRCoreWrapperConstructorParameters.deviceAppId.equals("")) {
            // An empty device app id is generated from the device. A hashing algorithm being
            // unavailable is the only failure handled, and it aborts initialize with a request for
            // a manual id.
            try {
                clearVRCoreWrapperConstructorParameters.generateDeviceAppId();
            } catch (NoSuchAlgorithmException e) {
                action.updateAndSend(ClearVRMessageCodes.CannotGenerateDeviceAppId,
                                     "Cannot determine device app id automatically, please provide" +
                                             " one manually.", false);
                return;
            }
        }

        // Proxy validation
        try {
            initializeParameters.validateProxyParameters();
        } catch (InvalidPropertiesFormatException e) {
            action.updateAndSend(new ClearVRMessage(
                    ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.InvalidOrUnsupportedProxySettings,
                    String.format("Unable to validate HTTP(S) proxy parameters. Error: %s", e.getMessage()),
                    false
            ));
            return;
        }
        // Additional device parameters validation
        try {
            initializeParameters.validateDeviceParameters();
        } catch (Exception e) {
            action.updateAndSend(new ClearVRMessage(
                    ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.GenericFatalError,
                    String.format("Unable to validate device parameters: %s. Error: %s", initializeParameters.getDeviceParameters(), e.getMessage()),
                    false
            ));
            return;
        }

        // API levels below 23 are rejected before any core context is created.
        if (Build.VERSION.SDK_INT < 23) {  // minimum SDK version API 23
            action.updateAndSend(ClearVRMessageTypes.FatalError,
                                 ClearVRMessageCodes.DeviceNotSupported,
                                 String.format("ClearVR is only supported on API level 23 and up. " +
                                                       "Detected API level %d instead.", Build.VERSION.SDK_INT),
                                 false);
            return;
        }

        // Check state
        if (!this.state.equals("uninitialized")) {
            if (this.isStoppingClearVRCoreWrapper) {
                action.updateAndSend(ClearVRMessageCodes.InvalidState,
                                    String.format("ClearVRCore not in '%s' but in '%s' state. Do not call .initialize() after .stop().", "uninitialized", this.state),
                                     false
                );
            } else {
                action.updateAndSend(ClearVRMessageCodes.AlreadyInitialized,
                                     String.format("ClearVRCore not in '%s' but in '%s' state. Do not call .initialize() twice!", "uninitialized", this.state),
                                     false);
            }
            return;
        }

        // Initialize Battery metrics monitoring
        DeviceMonitor.registerBatteryEventReceiver(clearVRCoreWrapperConstructorParameters.applicationContext);
        // statsReport is static and is used here without a null check, so it must be assigned
        // before initialize runs.
        statsReport.setInitialBatteryLevel(DeviceMonitor.batteryInfoReceiver.getLevel());

        // Gain is reset on every initialize so a previous session's audio gain does not carry
        // over.
        AudioPlaybackEngineBase.resetGain();

        // Create the core context. Core only allows one context; if one already exists
        // (ClearVRCoreInstanceAlreadyExistsError), it is reused as long as core is still uninitialized.
        try {
            // The same persistent data path is passed to core here and when populating media info.
            String conserveDataLocationPath = PersistentDataStore.getFileFullPath(clearVRCoreWrapperConstructorParameters.activity);
            Clearvrcore.createClearVRCoreContextProto(initializeParameters.getAsCoreCreateContextParams(conserveDataLocationPath).toByteArray());
            this.isClearVRCoreContextCreated = true;
        } catch (Exception e) {
            ClearVRCoreException clearVRCoreException;
            try {
                clearVRCoreException = new ClearVRCoreException(e);
            } catch (Exception generationException) {
                // We cannot even convert this exception to a ClearVRCoreException, this is unexpected, hard-fail
                action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                     String.format("An unexpected error occurred while creating core context. Details: %s", Log.getStackTraceString(e)), false);
                return;
            }
            // Only the "already exists" error may reuse the existing core context; every other
            // creation failure ends initialize here.
            if (clearVRCoreException.clearVRCoreErrorCode != ClearVRCoreErrorCodes.ClearVRCoreInstanceAlreadyExistsError) {
                // Some other creation error, hard-fail
                action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                     String.format("An unexpected error occurred while creating core context. Details: %s", clearVRCoreException), false);
                return;
            }
            // Make sure the previous context is fully stopped
            if (!Clearvrcore.state().equals("uninitialized")) {
                action.updateAndSend(ClearVRMessageCodes.AlreadyInitialized,
                                     String.format("A previous ClearVRPlayer is still active or not yet fully stopped. Please revise your stop logic and wait for StateChangedStopped before creating and initializing a new ClearVRPlayer object. ClearVRCore state is '%s', but '%s' is required.", Clearvrcore.state(), "uninitialized"), false);
                return;
            }

            // The core context already existed, detach the UI notification observers before reusing it.
            ContentSupportedTester.detachUINotificationObserves(clearVRCoreWrapperConstructorParameters.activity);
            // The flag is set on the reuse path as well, so later teardown treats a reused context
            // exactly like a newly created one.
            this.isClearVRCoreContextCreated = true;
        }


        // Wait for valid persistent data, running the decoder test if it is not running yet
        boolean decoderTestHasTimedOut = false;
        final long TIMEOUT_MS = 30000;
        final long timeAtStartUpMillis = System.currentTimeMillis();
        // Waits until the persistent store holds valid data, leaving early if a stop is requested.
        // Each pass either sleeps 100 ms while another decoder test is running or runs the test
        // itself once and leaves the loop.
        while(!PersistentDataStore.getDoesPersistentDataStorageContainValidData(clearVRCoreWrapperConstructorParameters.activity)
                && !isStoppingClearVRCoreWrapper) {
            // Elapsed time is measured from loop entry. For example, starting at 1000 ms, the
            // limit is passed once the clock reads above 31000 ms, which means more than 30000 ms
            // have gone by.
            decoderTestHasTimedOut = (System.currentTimeMillis() - timeAtStartUpMillis) > TIMEOUT_MS;
            if (decoderTestHasTimedOut) { break; }

            // Test is currently running? Sleep the thread upto 'decoderTestHasTimedOut' timeout
            if (ContentSupportedTester.getIsDecoderTestRunning()) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                    // An interrupt ends the wait without setting the timeout flag, so the code
                    // below carries on and does not report a timeout.
                    break;
                }
                continue;
            }

            // performContentSupportedTestSync is expected to report its own failure through the
            // action, so this path returns without sending anything further.
            if(!performContentSupportedTestSync(action)) { return; }
            break;
        }

        // Still timed out? Stop!
        if (decoderTestHasTimedOut) {
            // The test is cancelled only on timeout, so a decoder test still running in the
            // background does not outlive the failed initialize.
            ContentSupportedTester.cancelContentSupportedTest();
            action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                 "Initialization aborted after decoder test timed out.", false);
            return;
        } else if (this.isStoppingClearVRCoreWrapper) {
            action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                 "Initialization canceled.", false);
            return;
        }

        // The decoder test has completed, register the crash handler.
        registerClearVRCoreCrashHandler();

        // Register core callbacks
        try {
            Clearvrcore.registerCallbackHandler(clearVRCoreCallbackHandler);
        } catch (Exception e) {
            action.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure,
                                 String.format("An unexpected error occurred while registering callback handler. Details: %s", Log.getStackTraceString(e)), false);
            return;
        }
        // The flag is set only after registration succeeds, so a failed registration leaves it
        // showing the handler as not attached.
        this.isClearVRCoreCallbackHandlerAttached = true;

        // Check if this device is blacklisted
        DeviceCapabilities deviceCapabilities = Quirks.getQuirkedCapabilitiesForThisDevice();
        // When there are no quirked capabilities (null), the device is treated as not blacklisted.
        if ((deviceCapabilities != null) && deviceCapabilities.getIsBlackListed()) {
            action.updateAndSend(new ClearVRMessage(
                    ClearVRMessageTypes.FatalError,
                    ClearVRMessageCodes.DeviceNotSupported,
                    String.format("Device blacklisted. %s", deviceCapabilities.getDescription()),
                    false
            ));
            return;
        }

        // Configure
        if (!configureClearVRCoreConfigParametersStatic(action, initializeParameters.getAsClearVRCoreConfigParameters())) {
            if (!this.isStoppingClearVRCoreWrapper) { action.send(); }
            return;
        }

        if(!setOverrideUserAgent(action, initializeParameters.getOverrideUserAgent())) {
            if (!this.isStoppingClearVRCoreWrapper) { action.send(); }
            return;
        }

        if (!configureClearVRCoreCodecConstraintsStatic(action, clearVRCoreWrapperConstructorParameters.activity)) {
            if (!this.isStoppingClearVRCoreWrapper) { action.send(); }
            return;
        }

        // Inform caller about the actual OpenGL Backend version we'll be using
        sendClearVRMessage(new ClearVRMessage(
                ClearVRMessageTypes.Info,
                ClearVRMessageCodes.OpenGLBackendVersion,
                String.valueOf(this.openGLESVersion),
                true
        ));

        action.updateAndSend(ClearVRMessage.getGenericOKMessage());
    }

    /**
     * Schedules an async pause request.
     */
    private ClearVRAsyncRequest _pause(AsyncRequestResponseInterface argOnResponseCallback, Object ... argAdditionalParameters) {
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.Pause);
        AsyncAction asyncAction = new AsyncAction(requestResponse, null, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    private void _pauseAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Niceness 10 lowers this worker's priority so pausing does not compete with
                // decoding and rendering threads.
                ThreadManager.setCurrentThreadPriorityNiceness(10);
                try {
                    _pauseSync();
                } catch (ClearVRCoreException ex) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ex.getClearVRCoreErrorCode(), ex.getMessage(), false);
                    return;
                } catch (Exception ex) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState,
                                    String.format("An unexpected error occurred while pausing. Error: %s", ex.toString()), false);
                    return;
                }
                argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage());
            }
        }).start();
    }
    private void _pauseSync() throws Exception {
        try {
            Clearvrcore.pause();
        } catch (Exception e) {
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }
    }

    /**
     * Populates the media info of the asset specified in <code>populateMediaInfoParameters</code>.
     * Results are send back to the callback provided through <code>argOnResponseCallback</code>.
     */
    private ClearVRAsyncRequest _populateMediaInfo(PopulateMediaInfoParameters populateMediaInfoParameters, AsyncRequestResponseInterface argOnResponseCallback, Object ... argAdditionalParameters) {
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.ParseMediaInfo);
        AsyncAction asyncAction = new AsyncAction(requestResponse, populateMediaInfoParameters, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }

    private void _populateMediaInfoAsync(final AsyncAction argAsyncAction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker runs at lower priority, as with pause.
                ThreadManager.setCurrentThreadPriorityNiceness(10);
                PopulateMediaInfoParameters populateMediaInfoParameters;
                populateMediaInfoParameters = (PopulateMediaInfoParameters)argAsyncAction.payload;
                int contentId;
                try {
                    contentId = _populateMediaInfoSync(populateMediaInfoParameters);
                } catch (ClearVRCoreException ex) {
                    // A parse failure while core is already running is downgraded to a warning.
                    // Otherwise nothing is playing yet, so the failure is reported as fatal.
                    if (ClearVRCoreWrapper.this.isClearVRCoreRunning) {
                        // Core is running: report as a warning
                        argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ex.getClearVRCoreErrorCode(), ex.getMessage(), false);
                    } else {
                        // fatal
                        argAsyncAction.updateAndSend(ClearVRMessageTypes.FatalError, ex.getClearVRCoreErrorCode(), ex.getMessage(), false);
                    }
                    return;
                } catch (Exception ex) {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.ClearVRCoreUnableToParseMediaInfo,
                            String.format("Unable to parse media info. Error: %s", ex.getMessage()), false);
                    return;
                }
                // If a stop was requested while parsing, the content id is not handed back,
                // because the player is shutting down.
                if (!isStoppingClearVRCoreWrapper) {
                    // On success, the content id returned by core is passed back as the payload of
                    // the OK message.
                    argAsyncAction.updateAndSend(ClearVRMessage.getGenericOKMessage(String.valueOf(contentId)));
                } else {
                    argAsyncAction.updateAndSend(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState, "Parse media info was interrupted as shutdown was requested.", false);
                }
            }
        }).start();
    }

    private int _populateMediaInfoSync(PopulateMediaInfoParameters populateMediaInfoParameters) throws ClearVRCoreException {
        try {
            String conserveDataLocationPath = PersistentDataStore.getFileFullPath(clearVRCoreWrapperConstructorParameters.activity);
            return Clearvrcore.populateMediaInfoProto(populateMediaInfoParameters.getAsCorePopulateMediaInfoParams(conserveDataLocationPath).toByteArray());
        } catch (Exception e) {
            ClearVRCoreException exception = new ClearVRCoreException(e);
            throw exception;
        }
    }

    /**
     * Schedules a new async job to be executed. Immediately publishes a {@link ClearVRAsyncRequest}
     * response that can be observed by the caller.
     *
     * @param parameters                {@link PrepareContentParameters} object, aka {@link AsyncAction#payload}
     *
     * @param argOnResponseCallback     Callback that can be returned that is called when the job
     *                                  publishes a {@link ClearVRMessage} event.
     *
     * @param argAdditionalParameters   Any additional parameters for the {@link AsyncAction}
     *
     * @return Returns a {@link ClearVRAsyncRequest} object that can be observed by the caller.
     */
    private ClearVRAsyncRequest _prepareContentForPlayout(PrepareContentParameters parameters, AsyncRequestResponseInterface argOnResponseCallback, Object ... argAdditionalParameters) {
        ClearVRAsyncRequest requestResponse = new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.PrepareContentForPlayout);
        AsyncAction asyncAction = new AsyncAction(requestResponse, parameters, asyncActionMessageHandler, argOnResponseCallback, argAdditionalParameters);
        scheduleAsyncActionSafely(asyncAction);
        return requestResponse;
    }
}
