/*
 * Drives a VR video player. initialize() checks the view or surface and builds the core wrapper
 * and helper objects. It then runs a chain of callbacks: core initialized, media info parsed,
 * content prepared and optional autoplay. The chain ends by answering every queued initialize
 * caller. Core and view messages arrive through the two implemented interfaces, are mapped to
 * player states by the setState overloads and reach the app asynchronously through one Handler. A
 * stop sets isEosReceived under isEosReceivedLock; each asynchronous step re-checks that flag
 * through handleSynchronizedWithIsEosReceivedLock and cancels itself when it is set.
 */
package com.evnono.clearvrplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.util.Range;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import com.evnono.clearvrcorewrapper.AsyncRequestResponseInterface;
import com.evnono.clearvrcorewrapper.ClearVRAsyncRequest;
import com.evnono.clearvrcorewrapper.ClearVRAsyncRequestResponse;
import com.evnono.clearvrcorewrapper.ClearVRCoreException;
import com.evnono.clearvrcorewrapper.ClearVRCoreWrapper;
import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperExternalInterface;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrcorewrapper.ContentSupportedTester;
import com.evnono.clearvrcorewrapper.Core;
import com.evnono.clearvrcorewrapper.GLHelperClasses;
import com.evnono.clearvrcorewrapper.Quaternion;
import com.evnono.clearvrcorewrapper.StaticAsyncResponseInterface;
import com.evnono.clearvrcorewrapper.Vector3;
import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;
import com.evnono.clearvrengine.ClearVRInteractionControllerBase;
import com.evnono.clearvrengine.ClearVRInteractionControllerInterface;
import com.evnono.clearvrengine.ClearVRMeshBase;
import com.evnono.clearvrengine.ClearVROmnidirectionalCameraController;
import com.evnono.clearvrengine.ClearVRPlanarObjectController;
import com.evnono.clearvrengine.ClearVRRectilinearController;
import com.evnono.clearvrengine.ClearVRSceneComponentBase;
import com.evnono.clearvrenums.ABRStartModes;
import com.evnono.clearvrenums.CameraAndContentPlacementModes;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRCoreErrorCodes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.ContentSupportedStatus;
import com.evnono.clearvrenums.InteractionModes;
import com.evnono.clearvrenums.NRPTextureBlitModes;
import com.evnono.clearvrenums.RenderAPITypes;
import com.evnono.clearvrhelpers.Helpers;
import com.evnono.clearvrnativerendererplugin.parameters.LoadParameters;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.ClearVRGestureOrientationTrackerParameters;
import com.evnono.clearvrparameters.ClearVRPlayerParameters;
import com.evnono.clearvrparameters.ClearVRViewParametersBase;
import com.evnono.clearvrparameters.ContentSupportedTesterParameters;
import com.evnono.clearvrparameters.ContentSupportedTesterReport;
import com.evnono.clearvrparameters.InitializeParameters;
import com.evnono.clearvrparameters.PopulateMediaInfoParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;
import com.evnono.clearvrparameters.StopClearVRCoreParameters;
import com.google.protobuf.InvalidProtocolBufferException;
import com.evnono.clearvrview.ClearVRViewExternalInterface;
import com.evnono.clearvrview.ClearVRViewInternalInterface;
import com.evnono.clearvrview.ClearVRViewResponseInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ClearVRPlayer implements ClearVRCoreWrapperExternalInterface, ClearVRViewExternalInterface {

    public static final    String API_OBSOLETE_MESSAGE = "This API is obsolete and cannot be used. Refer to the documentation on how to update this API call.";
    private static final   String TAG         = "ClearVRPlayer";
    private static final   String SDK_ELEMENT_ID = "NativeSDK";
    /**
     * Static, so one value is shared by every ClearVRPlayer and by the static
     * testIsContentSupported(). It is read each time InitializeParameters or tester parameters are
     * built, so a change only affects later initializations.
     */
    public static          int    coreLogLevel = 0;
    /**
     * Shared the same way as coreLogLevel and passed to the core together with it whenever
     * parameters are built.
     */
    public static          String coreLogFile  = "";

    public          ClearVRPlayerParameters               clearVRPlayerParameters                    = null;
    public          ClearVRViewParametersBase             clearVRViewParametersBase                  = null;
    public          ContentFormat                         contentFormat                              = ContentFormat.Unknown;
    public          RenderModes                           renderMode                                 = RenderModes.Native;
    public          boolean                               isRenderingInStereoscopicMode              = false;
    /**
     * Current player state, written only by setState(ClearVREventTypes, ...). Once a stop has
     * begun, only StateChangedStopping and StateChangedStopped are accepted, so the field stays at
     * one of those two until isEosReceived is cleared again.
     */
    public          ClearVREventTypes                     state                                      = ClearVREventTypes.StateChangedUninitialized;
    public          ClearVRViewInternalInterface          clearVRView                                = null;
    public          ClearVRCoreWrapper                    clearVRCoreWrapper                         = null;
    public          ContentItem                           contentItem                                = null; //will refer to the active contentItem
    public          MediaPlayer                           mediaPlayer                                = null;
    public          Controller                            controller                                 = null;
    public          MediaInfo                             mediaInfo                                  = null;
    public          Performance                           performance                                = null;
    public          Internal                              internal                                   = null;
    public          Debug                                 debug                                      = null;
    public          Sync                                  sync                                       = null;
    /**
     * Pending initialize() callers, each queued by _initialize(). The callbacks of the initialize
     * chain throw if this list is empty, and sendClearVRPlayerInitializeResponse() drains it so
     * every queued caller gets the same final event.
     */
    private         ArrayList<AsyncClearVRPlayerAction>   asyncClearVRPlayerInitializeActions       = new ArrayList<>();
    /**
     * FIFO of stop callers: _stopClearVRCoreWrapper() appends one entry per core stop request and
     * cbClearVRCoreWrapperStopped removes the oldest when the core reports that it has stopped.
     */
    private         ArrayList<AsyncClearVRPlayerAction>   asyncClearVRPlayerStopActions             = new ArrayList<>();
    /**
     * Set when a stop begins, and checked under isEosReceivedLock by the stop and cancellation
     * logic. While true, handleSynchronizedWithIsEosReceivedLock refuses to run further steps and
     * setState() refuses every state other than stopping and stopped.
     */
    public          boolean                               isEosReceived                              = false;
    /**
     * Lets StateChangedStopped reach the app once per initialize(). setState() sets it on the
     * first stopped transition and initialize() clears it.
     */
    private         boolean                               isStateChangedStoppedPropagated            = false;
    public          boolean                               isDebugTestAppDetected                     = false;
    public          ArrayList<ContentItem>                switchContentItemQueue                     = new ArrayList<>();
    /** Hold the SuspendResumeState. This is used to resume playback as soon as the app has a focus again. */
    public          SuspendResumeState                    suspendResumeState                         = null;
    /**
     * True between initialize() and reset(); _destroyMediaPlayer() returns at once while it is
     * false.
     */
    private         boolean                               _isInitializeCalled                        = false;
    /**
     * Guards attachUINotificationObservers() against registering the lifecycle callbacks and the
     * window callback twice. initialize() also throws when it is still false after preInit().
     */
    private         boolean                               isUINotificationObserversAttached          = false;
    /**
     * The window's callback from before MyWindowCallback was installed.
     * detachUINotificationObservers() puts it back and then clears it.
     */
    private         Window.Callback                       originalWindowCallback                     = null;
    /**
     * Makes only the first fatal error stop the controller; later fatal errors are still
     * forwarded. Nothing in this class clears it.
     */
    private         boolean                               _isFatalErrorHandled                       = false;
    /**
     * Set only when an audio focus loss made this player pause, so a focus gain unpauses only
     * playback that this class paused itself.
     */
    private         boolean                               _wasPausedBeforeAudioFocusLost             = false;
    /**
     * Latest audio track parameters reported by an AudioTrackChanged message. The Recommended
     * pause handling prefers them over the ones in prepareContentParameters.
     */
    public          AudioTrackAndPlaybackParameters       audioTrackAndPlaybackParameters            = null;
    public          float                                 muteState                                  = 0f;
    /**
     * Legacy pause bookkeeping: 0 means nothing remembered, 1 means playback was already paused
     * when the app lost focus, 2 means handleOnPauseOnResume() paused it and must unpause it on
     * resume.
     */
    private         int                                   wasPausedWhenHeadsetWasTakenOffOrFocusWasLost = 0;
    /**
     * Monitor for isEosReceived. Java monitors are reentrant, so code already holding it may call
     * setState() or handleSynchronizedWithIsEosReceivedLock() again without blocking.
     */
    private final   Object                                isEosReceivedLock                          = new Object();
    /**
     * Interaction mode of the mesh last handled by maybeUpdateVDOPAndInteractionScripts().
     * preInit() sets it back to Unknown, so the first mesh of a known mode always takes the
     * replace path there.
     */
    public          InteractionModes                      interactionMode                            = InteractionModes.Unknown;

    /**
     * Configuration per interaction mode, handed to the interaction controllers through
     * configure(). The Rectilinear and Planar entries are built with the no-argument constructor.
     * Their configuration array is replaced by a recommended zoom range each time a controller of
     * that mode is added, so the stored entry keeps the latest range.
     */
    public final InteractionModesLockedHashMap<InteractionModes, InteractionModeConfiguration> defaultInteractionModeConfiguration = new InteractionModesLockedHashMap<InteractionModes, InteractionModeConfiguration>() {
        {
            // InteractionModes.Unknown is not set here on purpose as it is not mapped to a defaultInteractionScripts type.
            put(InteractionModes.OmniDirectional, new InteractionModeConfiguration(new ClearVRGestureOrientationTrackerParameters(), null));
            put(InteractionModes.Rectilinear, new InteractionModeConfiguration());
            put(InteractionModes.Planar, new InteractionModeConfiguration());
        }
    };

    public static final Locale LOCALE = Locale.US;

    /**
     * Delivers each AsyncClearVRPlayerAction on the Looper of the thread that constructs this
     * player, because Handler() with no arguments binds to the current thread's Looper; that
     * thread must have one. An action's own response interface takes precedence. Without one, the
     * event goes to the external interface from clearVRPlayerParameters, and without either it is
     * dropped.
     */
    @SuppressLint("HandlerLeak")
    private Handler  asyncClearVRPlayerActionMessageHandler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            // The cast assumes every message posted to this handler carries an
            // AsyncClearVRPlayerAction in obj.
            AsyncClearVRPlayerAction amla = (AsyncClearVRPlayerAction) msg.obj;
            if (amla.clearVRPlayerResponseInterface != null) {
                amla.clearVRPlayerResponseInterface.cbResponse(amla.clearVREvent, ClearVRPlayer.this);
            } else if (clearVRPlayerParameters.clearVRPlayerExternalInterface != null) {
                clearVRPlayerParameters.clearVRPlayerExternalInterface.cbClearVREvent(amla.clearVREvent, ClearVRPlayer.this);
            }
        }
    };
    /**
     * First step of the initialize chain, called when the core wrapper finishes initializing. A
     * refused state change or a failed core message answers all pending initialize callers at
     * once. On success it pushes player-level settings into the core and continues with media info
     * parsing.
     */
    private AsyncRequestResponseInterface                   cbClearVRCoreWrapperInitialized    = new AsyncRequestResponseInterface  () {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... optionalArguments) {
            // setState() refuses CorePrepared once a stop has begun, so the pending callers get
            // the core's message instead of continuing.
            if (!setState(ClearVREventTypes.StateChangedCorePrepared)) {
                sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, clearVRAsyncRequestResponse.clearVRMessage, optionalArguments));
                return;
            }
            if (!clearVRAsyncRequestResponse.clearVRMessage.getIsSuccess()) {
                sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, clearVRAsyncRequestResponse.clearVRMessage, optionalArguments));
                return;
            } else {
                // These overrides run after the core is initialized and before media info is
                // parsed. Any exception is converted into a fatal-error message for the pending
                // callers.
                try {
                    //override configuration parameter force_mono:
                    mediaPlayer.setClearVRCoreParameter("config.force_mono", Boolean.toString(!getIsVRDevicePresent()));
                    // Without a VR device, always render in monoscopic mode.
                    if (!getIsVRDevicePresent()) {
                        mediaPlayer.setRenderMode(RenderModes.Monoscopic);
                    }

                    //override configuration parameter advanced.abr.start_mode:
                    if (clearVRPlayerParameters.abrStartMode != ABRStartModes.Default) {
                        // The Default start mode leaves the core's own setting untouched; any
                        // other mode is written through its getValue().
                        mediaPlayer.setClearVRCoreParameter("advanced.abr.start_mode", clearVRPlayerParameters.abrStartMode.getValue());
                    }

                    //override configuration parameter advanced.abr.enable:
                    mediaPlayer.setClearVRCoreParameter("advanced.abr.enable", Boolean.toString(clearVRPlayerParameters.enableABR));
                } catch (Exception ex) {
                    // The conversion keeps the exception's details in a FatalError message, which
                    // is sent to every pending initialize caller.
                    ClearVRCoreException clearVRCoreException = ClearVRCoreException.convertExceptionToClearVRCoreException(ex);
                    sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, clearVRCoreException.getClearVRMessage(ClearVRMessageTypes.FatalError), optionalArguments));
                    return;
                }

                // Before we start processing this callback, we need to ensure that we are not considered to be stopping:
                if (!isEosReceived) {
                    // The later steps of the chain re-check the stop flag under isEosReceivedLock
                    // before doing further work.
                    PopulateMediaInfoParameters pmi = clearVRPlayerParameters.getPopulateMediaInfoParameters();
                    mediaPlayer.populateMediaInfo(pmi, cbClearVRPlayerMediaInfoParsed);
                    // We need to wait until the media info is parsed before continuing with sending the cbClearResponse() to the callback as given by the initialize() API call.
                } else {
                    //ClearVRPlayer is stopping. Stop the initialization process:
                    sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, clearVRAsyncRequestResponse.clearVRMessage, optionalArguments));
                }
            }
        }
    };
    /**
     * Second step, called after media info is parsed. On failure it answers the pending callers
     * and stops the controller. On success it sets looping and starts content preparation, but
     * only while no stop is in progress.
     */
    private ClearVRPlayerResponseInterface                  cbClearVRPlayerMediaInfoParsed     = new ClearVRPlayerResponseInterface () {
        @Override
        public void cbResponse(ClearVREvent clearVREvent, final ClearVRPlayer clearVRPlayer) {
            // The chain only runs after _initialize() has queued a caller, so an empty list here
            // means the callback was invoked outside that chain.
            if (clearVRPlayer.asyncClearVRPlayerInitializeActions.size() <= 0) {
                throw new RuntimeException("[ClearVR] No pending ClearVRPlayerInitializeActions found. This should not be possible. Please contact Evnono and share this error message and full stack trace.");
            }

            // A failed parse ends initialization: every pending caller gets the parse event
            // itself, then the controller, if one exists, is stopped.
            if (!clearVREvent.clearVRMessage.getIsSuccess()) {
                sendClearVRPlayerInitializeResponse(clearVREvent);
                if (clearVRPlayer.controller != null) {
                    clearVRPlayer.controller.stop();
                }
                return;
            }

            // See if we are able to prepare the content for playout:
            if (!handleSynchronizedWithIsEosReceivedLock(new ClearVRCallabale(null) {
                @Override
                public boolean execute() {
                    try {
                        // Runs while isEosReceivedLock is held, so a stop cannot set isEosReceived
                        // between the check and the call to prepareContentForPlayout().
                        clearVRPlayer.controller.setLoopContent(clearVRPlayerParameters.loopContent);
                    } catch (Exception ex) {
                        ClearVRCoreException clearVRCoreException = ClearVRCoreException.convertExceptionToClearVRCoreException(ex);
                        clearVRPlayer.sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.UnableToInitializePlayer, clearVRCoreException.getClearVRMessage(ClearVRMessageTypes.FatalError), clearVREvent.optionalArguments));
                        return false;
                    }

                    // Completion arrives in cbClearVRPlayerPrepareContent, which takes the chain
                    // one step further.
                    clearVRPlayer.mediaPlayer.prepareContentForPlayout(clearVRPlayerParameters.prepareContentParameters, cbClearVRPlayerPrepareContent);

                    // We need to wait until the content is prepared for playout before continuing with sending the cbClearResponse() to the callback as given by the initialize() API call.
                    return true;
                }
            }, clearVRPlayer)) {
                // Reached when a stop was already in progress, or when setting the loop flag
                // failed. In the latter case the catch branch already drained the list, so this
                // second send finds no caller to answer.
                clearVRPlayer.sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.UnableToInitializePlayer, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.PrepareContentForPlayoutCancelled, "Player initialization cancelled", false), clearVREvent.optionalArguments));
            }
        }
    };
    /**
     * Third step, called when content is prepared for playout. Failure answers the callers and
     * stops the controller. Success moves to ContentPreparedForPlayout and either starts playout
     * or, without autoPlay, answers the callers with an OK event.
     */
    private ClearVRPlayerResponseInterface                  cbClearVRPlayerPrepareContent      = new ClearVRPlayerResponseInterface() {
        @Override
        public void cbResponse(ClearVREvent clearVREvent, final ClearVRPlayer clearVRPlayer) {
            if (clearVRPlayer.asyncClearVRPlayerInitializeActions.size() <= 0) {
                throw new RuntimeException("[ClearVR] No pending ClearVRPlayerInitializeActions found. This should not be possible. Please contact Evnono and share this error message and full stack trace.");
            }
            if (!clearVREvent.clearVRMessage.getIsSuccess()) {
                clearVRPlayer.sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.UnableToInitializePlayer, clearVREvent.clearVRMessage, clearVREvent.optionalArguments));
                if (clearVRPlayer.controller != null) {
                    clearVRPlayer.controller.stop();
                }
                return;
            }

            // A failed state change means a stop is in progress. The pending initialize callers
            // are answered with a cancellation before the method returns.
            if (!clearVRPlayer.setState(ClearVREventTypes.StateChangedContentPreparedForPlayout)) {
                clearVRPlayer.sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.UnableToInitializePlayer, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.PrepareContentForPlayoutCancelled, "Player initialization cancelled", false), clearVREvent.optionalArguments));
                return;
            }

            // With autoPlay the callers stay queued until cbClearVRPlayerStartPlayout answers
            // them.
            if (clearVRPlayer.clearVRPlayerParameters.autoPlay) {
                clearVRPlayer.controller.startPlayout(cbClearVRPlayerStartPlayout);
            } else {
                // Just update the ClearVRPlayer_InitializeResponse to match the current state;
                clearVRPlayer.sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, ClearVRMessage.getGenericOKMessage(), clearVREvent.optionalArguments));
            }
        }
    };
    /**
     * Last step, used only when autoPlay is set. A failure to start playout answers the pending
     * callers with UnableToInitializePlayer and stops the controller.
     */
    private ClearVRPlayerResponseInterface                  cbClearVRPlayerStartPlayout        = new ClearVRPlayerResponseInterface() {
        @Override
        public void cbResponse(ClearVREvent clearVREvent, final ClearVRPlayer clearVRPlayer) {
            if (clearVRPlayer.asyncClearVRPlayerInitializeActions.size() <= 0) {
                throw new RuntimeException("[ClearVR] No pending ClearVRPlayerInitializeActions found. This should not be possible. Please contact Evnono and share this error message and full stack trace.");
            }
            if (!clearVREvent.clearVRMessage.getIsSuccess()) {
                clearVRPlayer.sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.UnableToInitializePlayer, clearVREvent.clearVRMessage, clearVREvent.optionalArguments));
                if (clearVRPlayer.controller != null) {
                    clearVRPlayer.controller.stop();
                }
            } else {
                // Without autoPlay this callback sends nothing, because
                // cbClearVRPlayerPrepareContent has then already answered the queue and never
                // started playout.
                if (clearVRPlayer.clearVRPlayerParameters.autoPlay) {
                    //Update the ClearVRPlayer_InitializeActionInitialize to match the current state;
                    clearVRPlayer.sendClearVRPlayerInitializeResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, ClearVRMessage.getGenericOKMessage(), clearVREvent.optionalArguments));
                }
            }
        }
    };
    /**
     * Answers the oldest stop request. ArrayList.remove(0) throws IndexOutOfBoundsException when
     * no stop request is queued, so each call must follow one entry added by
     * _stopClearVRCoreWrapper(). The response argument is not read, which lets that method call
     * this directly with null.
     */
    private AsyncRequestResponseInterface                   cbClearVRCoreWrapperStopped        = new AsyncRequestResponseInterface  () {
        @Override
        public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... optionalArguments) {
            AsyncClearVRPlayerAction clearVRPlayerStopAction = asyncClearVRPlayerStopActions.remove(0);
            clearVRPlayerStopAction.updateAndSendGenericOKMessage();
        }
    };
    /**
     * Registered on the Application, so these callbacks fire for every activity of the app, not
     * only for clearVRPlayerParameters.activity. Only resume, pause and destroy do anything.
     */
    private final Application.ActivityLifecycleCallbacks activityLivecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }
        @Override
        public void onActivityStarted(Activity activity) {

        }
        // Resume maps to handleOnPauseOnResume(false) and pause to handleOnPauseOnResume(true).
        // What they do depends on applicationFocusAndPauseHandlingType.
        @Override
        public void onActivityResumed(Activity activity) {
            handleOnPauseOnResume(false);
        }
        @Override
        public void onActivityPaused(Activity activity) {
            handleOnPauseOnResume(true);
        }
        @Override
        public void onActivityStopped(Activity activity) {

        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clearing suspendResumeState first makes reset() detach the observers, so nothing is
            // resumed once the activity is gone.
            suspendResumeState = null;
            reset();
        }
    };

    public ClearVRPlayer() {}

    /**
     * Installed as the window callback by attachUINotificationObservers(). Each method forwards
     * its arguments unchanged to the wrapped callback and returns that callback's result, so
     * window behaviour stays as before while the wrapper is in place.
     */
    public class MyWindowCallback implements Window.Callback {
        public Window.Callback localCallback;

        /**
         * The wrapped callback must be non-null, because every method dereferences it.
         */
        public MyWindowCallback(Window.Callback callback) {
            localCallback = callback;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            return localCallback.dispatchKeyEvent(event);
        }

        @Override
        public boolean dispatchKeyShortcutEvent(KeyEvent event) {
            return localCallback.dispatchKeyShortcutEvent(event);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            return localCallback.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchTrackballEvent(MotionEvent event) {
            return localCallback.dispatchTrackballEvent(event);
        }

        @Override
        public boolean dispatchGenericMotionEvent(MotionEvent event) {
            return localCallback.dispatchGenericMotionEvent(event);
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
            return localCallback.dispatchPopulateAccessibilityEvent(event);
        }

        @Override
        public View onCreatePanelView(int featureId) {
            return localCallback.onCreatePanelView(featureId);
        }

        @Override
        public boolean onCreatePanelMenu(int featureId, Menu menu) {
            return localCallback.onCreatePanelMenu(featureId, menu);
        }

        @Override
        public boolean onPreparePanel(int featureId, View view, Menu menu) {
            return localCallback.onPreparePanel(featureId, view, menu);
        }

        @Override
        public boolean onMenuOpened(int featureId, Menu menu) {
            return localCallback.onMenuOpened(featureId, menu);
        }

        @Override
        public boolean onMenuItemSelected(int featureId, MenuItem item) {
            return localCallback.onMenuItemSelected(featureId, item);
        }

        @Override
        public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
            localCallback.onWindowAttributesChanged(attrs);
        }

        @Override
        public void onContentChanged() {
            localCallback.onContentChanged();
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            localCallback.onWindowFocusChanged(hasFocus);
        }

        @Override
        public void onAttachedToWindow() {
            localCallback.onAttachedToWindow();
        }

        @Override
        public void onDetachedFromWindow() {
            localCallback.onDetachedFromWindow();
        }

        @Override
        public void onPanelClosed(int featureId, Menu menu) {
            localCallback.onPanelClosed(featureId, menu);
        }

        @Override
        public boolean onSearchRequested() {
            return localCallback.onSearchRequested();
        }

        @Override
        public boolean onSearchRequested(SearchEvent searchEvent) {
            return localCallback.onSearchRequested(searchEvent);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
            return localCallback.onWindowStartingActionMode(callback);
        }

        @Override
        public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
            return localCallback.onWindowStartingActionMode(callback, type);
        }

        @Override
        public void onActionModeStarted(ActionMode mode) {
            localCallback.onActionModeStarted(mode);
        }

        @Override
        public void onActionModeFinished(ActionMode mode) {
            localCallback.onActionModeFinished(mode);
        }

        @Override
        public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
            localCallback.onProvideKeyboardShortcuts(data, menu, deviceId);
        }

        @Override
        public void onPointerCaptureChanged(boolean hasCapture) {
            localCallback.onPointerCaptureChanged(hasCapture);
        }
    }

    /**
     * Returns silently before initialize(). Since reset() clears _isInitializeCalled, it also
     * returns silently on any call after a completed reset. The two warnings cover an initialized
     * player whose internal or mediaPlayer is missing.
     */
    private void _destroyMediaPlayer() {
        if (!_isInitializeCalled) {
            return;
        }

        if (internal == null) {
            Log.w(TAG, "[ClearVR] Cannot destroy mediaPlayer. No mediaPlayer active or mediaPlayer already destroyed? This might indicate a problem with your application logic. Make sure you do not call this method twice.");
            return;
        }

        if (mediaPlayer == null) {
            Log.w(TAG, "[ClearVR] Cannot destroy mediaPlayer. Do not call this method multiple times.");
            return;
        }

        reset();
    }
    /**
     * Core initialization entry shared by the view and overrideSurface paths of initialize(). The
     * caller is queued only after PreparingCore is accepted. If a stop is in progress, setState()
     * has already sent that caller a cancellation and nothing is queued.
     */
    private void _initialize(InitializeParameters initializeParameters, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... optionalArguments) {
        if (!setState(ClearVREventTypes.StateChangedPreparingCore, clearVRPlayerResponseInterface)) {
            return;
        }
        AsyncClearVRPlayerAction asyncClearVRPlayerInitialzeEntry = new AsyncClearVRPlayerAction(new ClearVRAsyncRequest(ClearVRAsyncRequestTypes.ClearVRPlayerInitialize), asyncClearVRPlayerActionMessageHandler, clearVRPlayerResponseInterface, optionalArguments);
        asyncClearVRPlayerInitializeActions.add(asyncClearVRPlayerInitialzeEntry);
        // Completion arrives in cbClearVRCoreWrapperInitialized, which drives the rest of the
        // chain.
        clearVRCoreWrapper.initialize(initializeParameters, cbClearVRCoreWrapperInitialized);
    }
    /**
     * Queues the stop caller before stopping the core, so cbClearVRCoreWrapperStopped finds it.
     * Without a core wrapper, the stop callback runs at once on this thread with a null response.
     */
    private void _stopClearVRCoreWrapper(ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object[] optionalArguments) {
        asyncClearVRPlayerStopActions.add(new AsyncClearVRPlayerAction(null, asyncClearVRPlayerActionMessageHandler, clearVRPlayerResponseInterface, optionalArguments));
        if (clearVRCoreWrapper != null) {
            clearVRCoreWrapper.stopClearVRCore(new StopClearVRCoreParameters(), cbClearVRCoreWrapperStopped, optionalArguments);
        } else {
            cbClearVRCoreWrapperStopped.cbResponse(null, optionalArguments);
        }
    }
    /**
     * A second call returns early, because the flag is set before anything is registered. A
     * failure to replace the window callback is swallowed. originalWindowCallback may then stay
     * null, and detach skips restoring it.
     */
    private void attachUINotificationObservers() {
        if (isUINotificationObserversAttached) {
            return;
        }
        isUINotificationObserversAttached = true;
        ((Application) clearVRPlayerParameters.applicationContext.getApplicationContext()).registerActivityLifecycleCallbacks(activityLivecycleCallbacks);
        try {
            Window window = clearVRPlayerParameters.activity.getWindow();
            originalWindowCallback = window.getCallback();
            window.setCallback(new MyWindowCallback(originalWindowCallback));
        } catch (Exception e) {
            //Unable to attach window callback.
        }
    }
    /**
     * Static passthrough to the core: sends a Base64-encoded request and hands the Base64 response
     * unchanged to onSuccess. On failure the core's message is replaced by a generic warning, so
     * the core's own error text does not reach onFailure.
     */
    public static void callCore(String clearVRCoreRequestAsBase64, final CallCoreResultInterface completion) {
        ClearVRCoreWrapper.callCoreStatic(clearVRCoreRequestAsBase64, new StaticAsyncResponseInterface() {
            @Override
            public void cbResponse(ClearVRMessage clearVRMessage) {
                String clearVRCoreResponseAsBase64 = clearVRMessage.message;
                if (!clearVRMessage.getIsSuccess()) {
                    completion.onFailure(new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.GenericWarning, "Result of callCore cannot be parsed into anything. please fix your code.", false));
                } else {
                    completion.onSuccess(clearVRCoreResponseAsBase64);
                }
            }
        });
    }
    /**
     * Unregisters the lifecycle callbacks and restores the saved window callback only if attach
     * ran. The flag is cleared in every case, so a later attach registers again.
     */
    private void detachUINotificationObservers() {
        if (isUINotificationObserversAttached) {
            ((Application) clearVRPlayerParameters.applicationContext.getApplicationContext()).unregisterActivityLifecycleCallbacks(activityLivecycleCallbacks);
            if (originalWindowCallback != null) {
                Window window = clearVRPlayerParameters.activity.getWindow();
                window.setCallback(originalWindowCallback);
                originalWindowCallback = null;
            }
        }
        isUINotificationObserversAttached = false;
    }
    /**
     * Snapshots the current parameters and the static log settings into InitializeParameters. The
     * surface is the view's surface or the overrideSurface, depending on the initialize() path.
     */
    private InitializeParameters getClearVRPlayerParametersAsInitializeParameters(Surface overrideSurface) {
        return new InitializeParameters(overrideSurface, clearVRPlayerParameters.getDeviceParameters(), clearVRPlayerParameters.contentProtectionRobustnessLevel, clearVRPlayerParameters.httpProxyParameters, clearVRPlayerParameters.httpsProxyParameters,
                clearVRPlayerParameters.overrideUserAgent, clearVRPlayerParameters.muteState, clearVRPlayerParameters.allowDecoderContraintsInducedStereoToMono,
                coreLogLevel, coreLogFile, SDK_ELEMENT_ID);
    }
    /**
     * Maps an interaction mode to the controller class installed for it. Unknown and any other
     * mode give null, which makes maybeUpdateVDOPAndInteractionScripts() skip adding and removing.
     */
    private static Class <? extends ClearVRInteractionControllerBase> getDefaultClearVRInteractionControllerBaseFromInteractionMode(InteractionModes interactionMode) {
        switch (interactionMode) {
            case OmniDirectional:
                return ClearVROmnidirectionalCameraController.class;
            case Rectilinear:
                return ClearVRRectilinearController.class;
            case Planar:
                return ClearVRPlanarObjectController.class;
            default:
                return null;
        }
    }
    /**
     * Zoom range from the distance of the default display pose along z. For a pose at z = -5 the
     * range is 0.5 to 5: a tenth of the distance up to the full distance. Math.abs makes the sign
     * of z irrelevant.
     */
    private Range<Double>  getRecommendedZoomRange(ClearVRMeshBase clearVRMesh) {
        ViewportAndDisplayObjectPose.Pose defaultDisplayObjectPose = getDefaultDisplayObjectPose(clearVRMesh);
        return new Range<Double> (Math.abs(defaultDisplayObjectPose.position.z) * 0.1, Math.abs(defaultDisplayObjectPose.position.z));
    }
    /**
     * Applies the configured pause handling. Legacy pauses and later unpauses in place.
     * Recommended saves state and stops the player on pause, then initializes it again on resume.
     * Disabled ignores both events, and any other type throws.
     */
    private void handleOnPauseOnResume(boolean isPausing) {
        switch (clearVRPlayerParameters.applicationFocusAndPauseHandlingType) {
            case Legacy:
                if (mediaPlayer != null) {
                    boolean isInPausingOrPausedState = mediaPlayer.getIsInPausingOrPausedState();
                    if (isPausing) {
                        // Only the first pause event of a cycle records anything; later ones leave
                        // the value alone until a resume sets it back to 0.
                        if (wasPausedWhenHeadsetWasTakenOffOrFocusWasLost == 0) {
                            // Example: playing when focus is lost gives 2 and a pause, and on
                            // resume 2 triggers unpause. Already paused gives 1, so the resume
                            // leaves playback paused.
                            wasPausedWhenHeadsetWasTakenOffOrFocusWasLost = isInPausingOrPausedState ? 1 : 2;
                            if (!isInPausingOrPausedState) {
                                controller.pause(new ClearVRPlayerResponseInterface() {
                                    @Override
                                    public void cbResponse(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer) {
                                        // Nothing to do.
                                    }
                                });
                            }
                        }
                        // Keep the remembered pause state until the app resumes.
                        return;
                    } else {
                        /* Note:
                         * For non-suspendable ClearVRPlayers, the player will be unpaused once the app has the focus again.
                         * This might not be what you want. Hence, for non-suspendable ClearVRPlayers, you can disable the Legacy focus handling
                         * by setting ApplicationFocusAndPauseHandlingTypes to Disabled.
                         */
                        if (wasPausedWhenHeadsetWasTakenOffOrFocusWasLost == 2) {
                            controller.unpause(new ClearVRPlayerResponseInterface() {
                                @Override
                                public void cbResponse(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer) {
                                    // Nothing to do.
                                }
                            });
                        }
                    }
                }
                // Reached on resume, and also on pause when no mediaPlayer exists, so the next
                // pause starts from a clean value.
                wasPausedWhenHeadsetWasTakenOffOrFocusWasLost = 0;
                break;
            case Recommended:
                if (isPausing) {
                    // A pause while a snapshot already exists keeps the earlier one. Without a
                    // contentItem there is nothing to resume, so nothing is saved.
                    if (suspendResumeState == null && contentItem != null) {
                        saveState();
                        // Store all the information that we need to resume the playback.
                        // See if there is a audioTrackAndPlaybackParameters available (recently set), use this over clearVRPlayerParameters.prepareContentParameters.audioTrackAndPlaybackParameters.
                        AudioTrackAndPlaybackParameters latestAudioTrackAndPlaybackParameters = null;
                        if (audioTrackAndPlaybackParameters != null) {
                            // The clone carries the controller's current audio gain, or -1 when no
                            // controller exists.
                            latestAudioTrackAndPlaybackParameters = audioTrackAndPlaybackParameters.clone(controller != null ? controller.getAudioGain() : -1);
                        } else {
                            latestAudioTrackAndPlaybackParameters = clearVRPlayerParameters.prepareContentParameters.getAudioTrackAndPlaybackParameters();
                        }
                        // Mute state falls back to 0 when the core wrapper is already gone.
                        float latestMuteState = clearVRCoreWrapper != null ? clearVRCoreWrapper.getMuteState() : 0f;
                        suspendResumeState = new SuspendResumeState(latestAudioTrackAndPlaybackParameters, latestMuteState);
                    }
                    // Stops playback fully. The resume path rebuilds the player through
                    // initialize() or through the app's load interface.
                    if (controller != null) {
                        controller.stop(new ClearVRPlayerResponseInterface() {
                            @Override
                            public void cbResponse(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer) {
                                // Do nothing
                            }
                        });
                    }
                } else {
                    // Cleared even when there is nothing to resume, so the stop issued at pause
                    // time no longer blocks later initialize() steps.
                    isEosReceived = false;
                    if (suspendResumeState == null) {
                        // Nothing was suspended, so there is nothing to resume.
                        return;
                    }
                    // The app is told about the resume before the parameters are restored and
                    // initialization restarts.
                    scheduleClearVREvent(ClearVREvent.getGenericOKEvent(ClearVREventTypes.ResumingPlaybackAfterApplicationPaused));

                    // The restored gain and mute go into clearVRPlayerParameters, so the new
                    // initialization starts with the values captured at pause time.
                    clearVRPlayerParameters.initialAudioGain = suspendResumeState.getAudioTrackAndPlaybackParameters().getAudioGain();
                    clearVRPlayerParameters.muteState = suspendResumeState.getMuteState();
                    // loadState() asks the core for the state stored by saveState() and returns
                    // null on any core or parse error. In that case suspendResumeState is kept.
                    PrepareContentParameters pcp = loadState(clearVRPlayerParameters.activity);
                    if (pcp == null) {
                        // An error message is already shown by the loadState() method.
                        Log.e(TAG, "[ClearVR] Unable to initialize player from previous state. Please report this issue to Evnono.");
                        return;
                    }
                    // In order to resume, we need to override the prepareContentParameters.
                    clearVRPlayerParameters.prepareContentParameters = new PrepareContentParameters(
                            pcp.getContentItem(),
                            pcp.getTimingParameters(),
                            suspendResumeState.getAudioTrackAndPlaybackParameters(),
                            pcp.getSyncSettings(),
                            pcp.getTimeoutInMilliseconds(),
                            pcp.getApproximateDistanceFromLiveEdgeInMilliseconds(),
                            pcp.getPreferredAudioTrackLanguage()
                            );

                    // With a load interface the app restarts playback itself. Pending initialize
                    // callers are dropped unanswered, and the saved state is released first.
                    if (clearVRPlayerParameters.clearVRLoadPreviousStateInterface != null) {
                        // Let the app restore the previous state itself.
                        suspendResumeState = null;
                        asyncClearVRPlayerInitializeActions.clear();
                        clearVRPlayerParameters.clearVRLoadPreviousStateInterface.cbLoadPreviousState(clearVRPlayerParameters, clearVRViewParametersBase, clearVRView, this);
                    } else {
                        // The saved state is released once this initialization finishes, whether
                        // it succeeded or not; only failures are forwarded to the app as events.
                        initialize(clearVRPlayerParameters, clearVRViewParametersBase, clearVRView, new ClearVRPlayerResponseInterface() {
                            @Override
                            public void cbResponse(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer) {
                                suspendResumeState = null;
                                if (!clearVREvent.getIsSuccess()) {
                                    scheduleClearVREvent(clearVREvent);
                                }
                            }
                        });
                    }
                }
                break;
            case Disabled:
                break;
            // Any other handling type throws, so new enum values must be handled here.
            default:
                String message = String.format("[ClearVR] ApplicationFocusAndPauseHandlingTypes %s not implemented.",  clearVRPlayerParameters.applicationFocusAndPauseHandlingType);
                throw new RuntimeException(message);
        }
    }
    /**
     * Runs callback.execute() while holding isEosReceivedLock, so a stop cannot set isEosReceived
     * between the check and the work. During a stop, the callback's response interface, if any,
     * gets an UnableToInitializePlayer cancellation, and false is returned without executing.
     * Otherwise the result of execute() is returned.
     */
    private boolean handleSynchronizedWithIsEosReceivedLock(ClearVRCallabale callback, ClearVRPlayer clearVRPlayer) {
        synchronized (isEosReceivedLock) {
            if (isEosReceived) {
                // We are stopped (or stopping): stop the initialization process:
                if (callback.clearVRPlayerResponseInterface != null) {
                    callback.clearVRPlayerResponseInterface.cbResponse(new ClearVREvent(ClearVREventTypes.UnableToInitializePlayer, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.PrepareContentForPlayoutCancelled, "Player initialization cancelled", false)), clearVRPlayer);
                }
                return false;
            }
            return callback.execute();
        }
    }
    /**
     * Static synchronous round trip. It builds a LOAD_STATE CallCoreRequest, Base64-encodes it,
     * lets the wrapper answer with the activity as context, and decodes the reply. A nonzero error
     * code or an unparseable reply is logged and gives null. Otherwise the initialize parameters
     * from the reply are wrapped into new PrepareContentParameters.
     */
    private static PrepareContentParameters loadState(Activity activityContext) {
        Core.LoadStateRequest.Builder loadStateRequest = Core.LoadStateRequest.newBuilder();
        Core.CallCoreRequest.Builder callCoreRequest = Core.CallCoreRequest.newBuilder();
        callCoreRequest.setLoadStateRequest(loadStateRequest);
        callCoreRequest.setCallCoreRequestType(Core.CallCoreRequestType.LOAD_STATE);
        Core.CallCoreRequest myCallCoreRequest = callCoreRequest.build();
        // Base64.DEFAULT may insert line breaks, and Base64.decode with DEFAULT accepts them on
        // the way back.
        String myCallCoreRequestAsBase64 =  Base64.encodeToString(myCallCoreRequest.toByteArray(), Base64.DEFAULT);
        String coreResponseAsB64 = ClearVRCoreWrapper.loadState(myCallCoreRequestAsBase64, activityContext);
        byte [] coreResponseAsBytes = Base64.decode(coreResponseAsB64, Base64.DEFAULT);

        try {
            Core.CallCoreResponse callCoreResponse = Core.CallCoreResponse.parseFrom(coreResponseAsBytes);
            // Any nonzero code counts as failure; the code and the core's text are logged.
            if (callCoreResponse.getErrorCode() != 0) {
                String errorMessage = String.format("[ClearVR] An error was reported while calling loadState(). Error Code: %d. Error Message: %s", callCoreResponse.getErrorCode(), callCoreResponse.getErrorMessage());
                Log.e(TAG, errorMessage);
                return null;
            }
            // Only the initialize parameters are taken from the reply.
            Core.PrepareContentParametersMediaflow.Builder pcpm = Core.PrepareContentParametersMediaflow.newBuilder();
            pcpm.setInitializeParams(callCoreResponse.getLoadStateResponse().getInitializeParams());
            return new PrepareContentParameters(pcpm.build());
        } catch (InvalidProtocolBufferException e) {
            String errorMessage = String.format("[ClearVR] Unable to parse core callcore response from base64 message in loadState(). Error: %s", e.getLocalizedMessage());
            Log.e(TAG, errorMessage);
            return null;
        }
    }
    /**
     * Called for each created or changed mesh, so FirstFrameRendered fires on every mesh change,
     * after the content format has been refreshed.
     */
    private void maybeUpdateContentFormatAndTriggerFirstFrameRenderedEvent() {
        // Inspect the new contentFormat and see if this has be changed since the previous contentFormat
        internal.updateContentFormat();
        scheduleClearVREvent(new ClearVREvent(ClearVREventTypes.FirstFrameRendered, ClearVRMessage.getGenericOKMessage()));
    }
    /**
     * Creates the core wrapper and the helper objects that take this player. It returns without
     * creating anything when setState() refuses Initializing, which happens while a stop is in
     * progress.
     */
    private void preInit() {
        interactionMode = InteractionModes.Unknown;

        // Attempt to set the initializing state.
        if (!setState(ClearVREventTypes.StateChangedInitializing)) {
            return;
        }
        // Before we do anything NRP / Native related, attach the UI observers
        attachUINotificationObservers();
        // Also ensure that we have a functional motion orientation tracker when this is expected to be needed.
        // This happens just once:
        ClearVRMotionOrientationTracker.constructInstanceOnce(clearVRPlayerParameters.applicationContext);

        final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters = new ClearVRCoreWrapperConstructorParameters(ClearVRPlayer.this, clearVRPlayerParameters.activity, "");
        clearVRCoreWrapper = new ClearVRCoreWrapper(clearVRCoreWrapperConstructorParameters);

        // Each helper is built with a reference to this player. reset() later drops them all, so
        // code that runs after a stop must null-check them.
        internal     = new Internal(ClearVRPlayer.this);
        mediaPlayer  = new MediaPlayer(ClearVRPlayer.this);
        controller   = new Controller(ClearVRPlayer.this);
        mediaInfo    = new MediaInfo(ClearVRPlayer.this);
        performance  = new Performance(ClearVRPlayer.this);
        debug        = new Debug(ClearVRPlayer.this);
        sync         = new Sync(ClearVRPlayer.this);
        // Initialized is set only after every helper exists.
        setState(ClearVREventTypes.StateChangedInitialized);
    }
    /**
     * Drops the helpers and the core wrapper and clears _isInitializeCalled; internal.destroy()
     * runs before internal is nulled. The observers stay attached while a suspend state exists, so
     * onActivityResumed can still restore playback.
     */
    private void reset() {
        mediaPlayer  = null;
        controller   = null;
        mediaInfo    = null;
        performance  = null;
        if (internal != null) {
            internal.destroy();
        }
        debug        = null;
        sync         = null;
        internal     = null;
        _isInitializeCalled = false;
        clearVRCoreWrapper = null;
        if (suspendResumeState == null) {
            detachUINotificationObservers();
        }
    }
    /**
     * Disabled leaves mesh and camera untouched. Every other mode moves the mesh to its default
     * pose, and MoveDisplayObjectResetCamera also moves the scene camera to the default viewport
     * pose.
     */
    private void resetViewportAndDisplayObjectToDefaultPoses(ClearVRMeshBase currentClearVRMesh) {
        if (clearVRPlayerParameters.cameraAndContentPlacementMode == CameraAndContentPlacementModes.Disabled) {
            return;
        }

        ViewportAndDisplayObjectPose.Pose defaultDisplayPose = getDefaultDisplayObjectPose(currentClearVRMesh);
        currentClearVRMesh.getTransform().setPositionAndRotation(defaultDisplayPose.position, defaultDisplayPose.orientation);

        if (clearVRPlayerParameters.cameraAndContentPlacementMode == CameraAndContentPlacementModes.MoveDisplayObjectResetCamera) {
            ViewportAndDisplayObjectPose.Pose defaultViewportPose = getDefaultViewportPose(currentClearVRMesh);
            clearVRView.getClearVRScene().clearVRCamera.getTransform().setPositionAndRotation(defaultViewportPose.position, defaultViewportPose.orientation);
        }
    }
    /**
     * Asks the core synchronously to save its state, for the Recommended pause path. It does
     * nothing unless performance metrics can be queried. Errors are only logged, and the reply
     * carries nothing else this method reads.
     */
    private void saveState() {
        if (!mediaPlayer.getCanPerformanceMetricsBeQueried()) {
            return;
        }

        Core.SaveStateRequest.Builder saveStateRequest = Core.SaveStateRequest.newBuilder();

        Core.CallCoreRequest.Builder callCoreRequest = Core.CallCoreRequest.newBuilder();
        callCoreRequest.setSaveStateRequest(saveStateRequest);
        callCoreRequest.setCallCoreRequestType(Core.CallCoreRequestType.SAVE_STATE);
        Core.CallCoreRequest myCallCoreRequest = callCoreRequest.build();
        String myCallCoreRequestAsBase64 =  Base64.encodeToString(myCallCoreRequest.toByteArray(), Base64.DEFAULT);
        // Blocks until the core answers; Base64 is used in both directions, as in loadState().
        String coreResponseAsB64 = clearVRCoreWrapper.callCoreSync(myCallCoreRequestAsBase64);

        byte [] coreResponseAsBytes = Base64.decode(coreResponseAsB64, Base64.DEFAULT);
        try {
            Core.CallCoreResponse callCoreResponse = Core.CallCoreResponse.parseFrom(coreResponseAsBytes);
            if (callCoreResponse.getErrorCode() != 0) {
                String errorMessage = String.format("[ClearVR] An error was reported while calling SaveState(). Error Code: %d. Error Message: %s", callCoreResponse.getErrorCode(), callCoreResponse.getErrorMessage());
                Log.e(TAG, errorMessage);
                return;
            }
        } catch (InvalidProtocolBufferException e) {
            String errorMessage = String.format("[ClearVR] Unable to parse core callcore response from base64 message in saveState(). Error: %s", e.getLocalizedMessage());
            Log.e(TAG, errorMessage);
        }

    }
    /**
     * Answers every queued initialize caller with the same event, oldest first, and leaves the
     * list empty. With an empty list it does nothing. An entry of another request type is logged
     * but still answered.
     */
    private void sendClearVRPlayerInitializeResponse(ClearVREvent clearVREvent) {
        while (asyncClearVRPlayerInitializeActions.size() > 0) {
            AsyncClearVRPlayerAction asyncClearVRPlayerAction = asyncClearVRPlayerInitializeActions.remove(0);
            // Make sure this is a ClearVRPlayerInitialize() request action.
            if (asyncClearVRPlayerAction.clearVRAsyncRequest.requestType != ClearVRAsyncRequestTypes.ClearVRPlayerInitialize) {
                Log.w(TAG, String.format("[ClearVR] Found AsyncClearVRPlayerAction with wrong Request Type on asyncClearVRPlayerInitializeActions list. Got %s, but RequestType: TMClearVRAsyncRequestTypes.ClearVRPlayerInitialize expected. Please report this issue to Evnono.", asyncClearVRPlayerAction));
            }
            asyncClearVRPlayerAction.updateAndSend(clearVREvent);
        }
    }
    /**
     * Static check that needs no player instance. The core's Base64 reply is parsed into a report,
     * and a core error code in it becomes a warning. Otherwise each content item gets its status
     * from the reply entry at the same index. A failed core call passes the core's message
     * through, and no item status is set here.
     */
    public static void testIsContentSupported(final ContentSupportedTesterParameters contentSupportedTesterParameters, final ContentSupportedTesterInterface contentSupportedTesterInterface, final Object... optionalArguments) {
        contentSupportedTesterParameters.setCoreLogLevelAndLogFileAndSDKElementID(coreLogLevel, coreLogFile, SDK_ELEMENT_ID);
        ClearVRCoreWrapper.testIsContentSupported(contentSupportedTesterParameters, new StaticAsyncResponseInterface() {
            @Override
            public void cbResponse(ClearVRMessage clearVRMessage) {
                ContentSupportedTesterReport contentSupportedTesterReport = new ContentSupportedTesterReport(contentSupportedTesterParameters.getContentItems());
                Core.CheckIsSupportedReport checkIsSupportedReport = null;
                if (clearVRMessage.getIsSuccess()) {
                    try {
                        byte[] bytes = Base64.decode(clearVRMessage.message, Base64.DEFAULT);
                        checkIsSupportedReport = Core.CheckIsSupportedReport.parseFrom(bytes);
                        // Nulling the message marks a successful parse; the branch below then
                        // builds the final message from the report.
                        clearVRMessage = null;
                    } catch (Exception ex) {
                        String errorMessage = String.format("An error was thrown while deserializing Clearvrcore.checkIsSupported() return value. Error: %s", Log.getStackTraceString(ex));
                        clearVRMessage = ClearVRMessage.getGenericFatalErrorMessage(errorMessage);
                    }
                }
                if (checkIsSupportedReport != null) {
                    if (checkIsSupportedReport.getErrorCode() != 0) {
                        clearVRMessage = new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRCoreErrorCodes.getClearVRCoreErrorCode(checkIsSupportedReport.getErrorCode()), checkIsSupportedReport.getErrorMessage(), false);
                    } else {
                        clearVRMessage = ClearVRMessage.getGenericOKMessage();
                        // prepare full & correct report
                        for (int i = 0; i < contentSupportedTesterReport.contentItems.length; i++) {
                            // Item i of the tester parameters takes result i from the core, so
                            // both lists must share the same order.
                            ContentSupportedStatus status = ContentSupportedStatus.getFromCoreIsSupportedResult(checkIsSupportedReport.getIsSupported(i));
                            contentSupportedTesterReport.contentItems[i].setContentSupportedStatus(status);
                        }
                    }
                } else if (clearVRMessage == null) {
                    String errorMessage = "ContentSupportedTesterReport code path not implemented. Please report this issue to Evnono.";
                    clearVRMessage = ClearVRMessage.getGenericWarningMessage(errorMessage);
                }
                contentSupportedTesterInterface.cbResponse(clearVRMessage, contentSupportedTesterReport, optionalArguments);
            }
        });
    }
    /**
     * Sends the current viewport and display object pose to the core wrapper, built with
     * getVDOP(true), and to the view, built with getVDOP(false). Nothing is sent while either is
     * missing.
     */
    private void updateVDOPOnWrapperAndView() {
        if (clearVRView != null && clearVRCoreWrapper != null) {
            clearVRCoreWrapper.sendSensorData(clearVRView.getClearVRScene().getVDOP(true));
            clearVRView.sendSensorData(clearVRView.getClearVRScene().getVDOP(false));
        }
    }
    /**
     * Maps a core state code to a player state. Stopped is special. If no stop is in progress and
     * a controller exists, the controller is stopped first and its callback re-enters this method
     * with the same code. Otherwise the media player is torn down and Stopped is set, except when
     * a suspend state exists; then no state is set at all.
     */
    private void setState(final ClearVRMessageCodes clearVRMessageCode) {
        ClearVREventTypes newState = ClearVREventTypes.None;
        switch (clearVRMessageCode) {

            case ClearVRCoreStateUninitialized:

                newState = ClearVREventTypes.StateChangedUninitialized;
                break;

            case ClearVRCoreStateInitializing:

                newState = ClearVREventTypes.StateChangedInitializing;
                break;

            case ClearVRCoreStateInitialized:

                newState = ClearVREventTypes.StateChangedInitialized;
                break;

            case ClearVRCoreStateStopped:
                newState = ClearVREventTypes.StateChangedStopped;
                if (!handleSynchronizedWithIsEosReceivedLock(new ClearVRCallabale(null) {
                    @Override
                    public boolean execute() {
                        // Runs under isEosReceivedLock; returning false makes the outer branch
                        // tear down the player.
                        if (controller != null) {
                            // Stop the controller first; its callback reports the stopped state again.
                           controller.stop(true, new ClearVRPlayerResponseInterface() {
                                @Override
                                public void cbResponse(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer) {
                                    // On re-entry the code is again Stopped, and the outcome
                                    // depends once more on isEosReceived and on whether a
                                    // controller still exists.
                                    clearVRPlayer.setState(clearVRMessageCode);
                                }
                            }, new Object[0]);
                            return true;
                        } else {
                            return false;
                        }
                    }
                }, this)) {
                    // Example: during a stop isEosReceived is true, so execute() is skipped and
                    // this teardown runs; reset() then nulls the controller.
                    _destroyMediaPlayer();
                    if (suspendResumeState == null) {
                        break;
                    }
                }
                // Reached when the controller stop was started or when a suspend state exists;
                // neither case publishes a state change from here.
                return;
            case ClearVRCoreStateRunning:
                newState = ClearVREventTypes.StateChangedPlaying;
                break;
            case ClearVRCoreStatePausing:
                newState = ClearVREventTypes.StateChangedPausing;
                break;
            case ClearVRCoreStatePaused:
                newState = ClearVREventTypes.StateChangedPaused;
                break;
            case ClearVRCoreStateBuffering:
                newState = ClearVREventTypes.StateChangedBuffering;
                break;
            case ClearVRCoreStateSeeking:
                newState = ClearVREventTypes.StateChangedSeeking;
                break;
            case ClearVRCoreStateSwitchingContent:
                newState = ClearVREventTypes.StateChangedSwitchingContent;
                break;
            case ClearVRCoreStateFinished:
                newState = ClearVREventTypes.StateChangedFinished;
                break;
            default:
                // An unknown code leaves newState at None, which setState() rejects with an error
                // log.
                Log.w(TAG, String.format("[ClearVR] Unable to convert ClearVRMessageCode: %s into a valid state. Please report this bug to Evnono.", clearVRMessageCode));
                break;
        }

        ClearVRPlayer.this.setState(newState);
    }
    /**
     * Starts an asynchronous stop. The view is released first, then the core is stopped. With
     * forceLastMinuteCleanUpAfterPanic the core stop is skipped and success is reported at once.
     * Without a core wrapper, the content support test is cancelled and Stopped is set directly.
     */
    public void _stopAsync(final boolean forceLastMinuteCleanUpAfterPanic, final ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object[] optionalArguments) {
        // This quick check answers a second stop with an InvalidState warning without entering the
        // stop work.
        synchronized (isEosReceivedLock) {
            if (isEosReceived) {
                if (clearVRPlayerResponseInterface != null) {
                    clearVRPlayerResponseInterface.cbResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.InvalidState, "Cannot stop ClearVRPlayer. Already stopping.", false, optionalArguments)), this);
                }
                return;
            }
        }
        handleSynchronizedWithIsEosReceivedLock(new ClearVRCallabale(clearVRPlayerResponseInterface) {
            @Override
            public boolean execute() {
                // Set under the lock, so any step of the initialize chain that checks the flag
                // afterwards cancels itself.
                isEosReceived = true;
                // With isEosReceived already true, the nested lock check inside setState() returns
                // false. setState() still continues because the state is Stopping, and the null
                // response interface means no cancellation is sent.
                ClearVRPlayer.this.setState(ClearVREventTypes.StateChangedStopping); // must be called here
                if (clearVRView != null) {
                    // The core stop is started only from the view's release callback, after the
                    // view has finished releasing.
                    clearVRView.release(new ClearVRViewResponseInterface() {
                        @Override
                        public void cbResponse(ClearVREvent clearVREvent, Object viewObject) {
                            // Panic cleanup reports success to the caller without stopping the
                            // core or changing state here.
                            if (forceLastMinuteCleanUpAfterPanic) {
                                // Skip stopping the ClearVRCore and report success right away.
                                if (clearVRPlayerResponseInterface != null) {
                                    clearVRPlayerResponseInterface.cbResponse(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage, optionalArguments), ClearVRPlayer.this);
                                }
                            } else if (clearVRCoreWrapper != null) {
                                _stopClearVRCoreWrapper(clearVRPlayerResponseInterface, optionalArguments);
                            } else {
                                //ClearVRPlayer was not activated via initialize():
                                ContentSupportedTester.cancelContentSupportedTest();

                                // No core ran, so the Stopped code is fed straight into
                                // setState(ClearVRMessageCodes) to finish the stop.
                                ClearVRPlayer.this.setState(ClearVRMessageCodes.ClearVRCoreStateStopped);
                                if (clearVRPlayerResponseInterface != null) {
                                    clearVRPlayerResponseInterface.cbResponse(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage, optionalArguments), ClearVRPlayer.this);
                                }
                            }

                        }
                    });
                } else {
                    //ClearVRView is not used:
                    if (forceLastMinuteCleanUpAfterPanic) {
                        // Skip stopping the ClearVRCore and report success right away.
                        if (clearVRPlayerResponseInterface != null) {
                            clearVRPlayerResponseInterface.cbResponse(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage, optionalArguments), ClearVRPlayer.this);
                        }
                    } else if (clearVRCoreWrapper != null) {
                        _stopClearVRCoreWrapper(clearVRPlayerResponseInterface, optionalArguments);
                    } else {
                        //ClearVRPlayer was not activated via initialize():
                        ContentSupportedTester.cancelContentSupportedTest();

                        ClearVRPlayer.this.setState(ClearVRMessageCodes.ClearVRCoreStateStopped);
                        if (clearVRPlayerResponseInterface != null) {
                            clearVRPlayerResponseInterface.cbResponse(ClearVREvent.getGenericOKEvent(ClearVREventTypes.GenericMessage, optionalArguments), ClearVRPlayer.this);
                        }
                    }
                }
                return true;
            }
        }, this);
    }
    /**
     * Always throws, with a message pointing to defaultInteractionModeConfiguration.
     */
    @Deprecated
    public void attachClearVROrientationTracker(Object clearVROrientationTracker) throws IllegalStateException, UnsupportedOperationException {
        throw new RuntimeException("[ClearVR] You no longer can call attachClearVROrientationTracker() (and detachClearVROrientationTracker(). Please remove this API call from your code. If you want to customize default interaction behaviour, please refer to clearVRPlayerParameters.defaultInteractionModeConfiguration.");
    }
    /**
     * Entry point for every core message and, through cbClearVREvent(), every view event. Nothing
     * here runs when no external interface is set, including the fatal-error stop and the state
     * mapping. Messages not consumed below are forwarded to the app through
     * scheduleClearVREvent().
     */
    @Override
    public void cbClearVRCoreWrapperMessage(ClearVRMessage clearVRMessage) {
        if (clearVRPlayerParameters.clearVRPlayerExternalInterface != null) {
            ClearVREvent clearVREvent = new ClearVREvent(ClearVREventTypes.GenericMessage, clearVRMessage);

            //Inspect the clearVRMessage and see if we should handle this
            switch (clearVREvent.clearVRMessage.getMessageType()) {
                case FatalError:
                    // Stop the player once on the first fatal error.
                    if (controller != null && !_isFatalErrorHandled) {
                        // Example: two fatal errors in a row stop the controller once, and both
                        // are still forwarded.
                        _isFatalErrorHandled = true;
                        controller.stop();
                    }
                    break;
                case Info:
                    //Inspect the messageCode and see if we should handle this:
                    if (!clearVRMessage.getHasClearVRMessageCodeThatIsNotUnknown()) {
                        break;
                    }
                    // Only messages with a known code reach this switch; the others are forwarded
                    // unchanged as GenericMessage events.
                    switch (clearVREvent.clearVRMessage.getClearVRMessageCode()) {
                        case ClearVRCoreStateUninitialized:
                        case ClearVRCoreStateInitializing:
                        case ClearVRCoreStateInitialized:
                            // Core state messages are not forwarded.
                            return;
                        // Runtime state codes become player states, and the raw core message is
                        // not forwarded.
                        case ClearVRCoreStateStopped:
                        case ClearVRCoreStatePausing:
                        case ClearVRCoreStatePaused:
                        case ClearVRCoreStateBuffering:
                        case ClearVRCoreStateRunning:
                        case ClearVRCoreStateSeeking:
                        case ClearVRCoreStateSwitchingContent:
                        case ClearVRCoreStateFinished:
                            // setState() schedules its own StateChanged event.
                            setState(clearVRMessage.getClearVRMessageCode());
                            return;
                        case AudioFocusGained:
                        case AudioFocusLost:
                            // Audio focus messages can arrive before the helpers exist or after
                            // reset(); they are then forwarded as GenericMessage events without
                            // any pause handling.
                            if (controller == null || mediaPlayer == null) {
                                // We are partially operational and have not initialized yet.
                                break;
                            }
                            // Only Recommended acts on focus changes; any other type is logged.
                            // Either way, the message is then forwarded as AudioFocusChanged.
                            switch (clearVRPlayerParameters.audioFocusChangedHandlingType) {
                                case Recommended:
                                    switch (clearVREvent.getClearVRMessage().getClearVRMessageCode()) {
                                        case AudioFocusLost:
                                            // The player is paused only when performance metrics
                                            // can be queried, which is taken as the sign of active
                                            // playout, and it is not already paused. Only then is
                                            // the flag set that permits the later unpause.
                                            if (mediaPlayer.getCanPerformanceMetricsBeQueried() && !mediaPlayer.getIsInPausingOrPausedState()) {
                                                // Example: focus lost while playing sets the flag
                                                // and pauses, and focus gained clears it and
                                                // unpauses. Focus lost while already paused leaves
                                                // the flag false, so the gain does not unpause.
                                                _wasPausedBeforeAudioFocusLost = true;
                                                controller.pause(new ClearVRPlayerResponseInterface() {
                                                    @Override
                                                    public void cbResponse(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer) {

                                                    }
                                                });
                                            }
                                            break;
                                        case AudioFocusGained:
                                            // Only unpause if we paused because of the audio focus loss.
                                            if (_wasPausedBeforeAudioFocusLost) {
                                                _wasPausedBeforeAudioFocusLost = false;
                                                controller.unpause(new ClearVRPlayerResponseInterface() {
                                                    @Override
                                                    public void cbResponse(ClearVREvent clearVREvent, ClearVRPlayer clearVRPlayer) {

                                                    }
                                                });
                                            }
                                            break;
                                        default:
                                            String message = String.format("[ClearVR] AudioFocusChanged event returned with wrong message code: %s.", clearVREvent.getClearVRMessage().getClearVRMessageCode());
                                            Log.w(TAG, message);
                                    }
                                    break;
                                default:
                                    String message = String.format("[ClearVR] Unknown AudioFocusChangedHandlingType. cannot proccess the audioFocusChanged event. value: %s.", clearVRPlayerParameters.audioFocusChangedHandlingType);
                                    Log.w(TAG, message);
                            }
                            // Forward the message as an AudioFocusChanged event.
                            clearVREvent = new ClearVREvent(ClearVREventTypes.AudioFocusChanged, clearVRMessage);
                            break;
                        case GenericOK:
                            break;
                        case AudioTrackChanged:
                            if (clearVREvent.clearVRMessage.isSuccess) {
                                // Stored so that a Recommended pause can snapshot the active audio
                                // track; a parse result of null keeps the previous value.
                                AudioTrackAndPlaybackParameters audioTrackAndPlaybackParameters = clearVRMessage.parseAudioTrackChanged();
                                if (audioTrackAndPlaybackParameters != null) {
                                    this.audioTrackAndPlaybackParameters = audioTrackAndPlaybackParameters;
                                }
                            }
                            break;
                        case ActiveTracksChanged:
                            clearVREvent = new ClearVREvent(ClearVREventTypes.ActiveTracksChanged, clearVRMessage);
                            break;
                        case StereoscopicModeChanged:
                            // Switching happens only when enableAutomaticRenderModeSwitching is
                            // set. The message text must be one of the four accepted words;
                            // anything else is logged.
                            if (clearVRPlayerParameters.enableAutomaticRenderModeSwitching) {
                                if (clearVREvent.clearVRMessage.isSuccess) {
                                    switch (clearVRMessage.message) {
                                        case "mono":
                                        case "monoscopic":
                                            mediaPlayer.setRenderMode(RenderModes.Monoscopic);
                                            break;
                                        case "stereo":
                                        case "stereoscopic":
                                            mediaPlayer.setRenderMode(RenderModes.Stereoscopic);
                                            break;
                                        default:
                                            Log.e(TAG, String.format("[ClearVR] Got an unexpected value when switching stereo mode. Got: %s, allowed: 'mono' and 'stereo'.", clearVRMessage.getMessage()));
                                    }
                                } else {
                                    Log.e(TAG, String.format("[ClearVR] Unable to change stereo mode. Error: %s.", clearVRMessage.getClearVRMessageAsPrettyString() ));
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

            //Send the ClearVREvent to the upper level asynchronously:
            scheduleClearVREvent(clearVREvent);
        }
    }
    @Override
    public void cbClearVRCoreWrapperRequestCompleted(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse) {
        // No response interface is attached, so the handler routes the event to the app's external
        // interface.
        AsyncClearVRPlayerAction asyncClearVRPlayerAction = new AsyncClearVRPlayerAction(null, asyncClearVRPlayerActionMessageHandler, null);
        asyncClearVRPlayerAction.updateAndSend(ClearVREventTypes.GenericMessage, clearVRAsyncRequestResponse.clearVRMessage);
    }
    /**
     * View events are unpacked and run through the same message handling as core messages, so only
     * their message survives, not their event type.
     */
    @Override
    public void cbClearVREvent(ClearVREvent clearVREvent, Object viewObject) {
        cbClearVRCoreWrapperMessage(clearVREvent.clearVRMessage);
    }
    /**
     * Order: the controller for the mesh's mode, then the content format and FirstFrameRendered
     * event, then the app's scene callback, then a fresh pose to core and view.
     */
    @Override
    public void cbMeshChanged(ClearVRMeshBase clearVRMesh) {
        maybeUpdateVDOPAndInteractionScripts(clearVRMesh, false);
        maybeUpdateContentFormatAndTriggerFirstFrameRenderedEvent();
        ClearVRSceneLifeCycleInterface clearVRSceneLifeCycleInterface = clearVRViewParametersBase.clearVRSceneLifeCycleInterface;
        if (clearVRSceneLifeCycleInterface != null) {
            clearVRSceneLifeCycleInterface.cbMeshChanged(clearVRMesh);
        }
        updateVDOPOnWrapperAndView();
    }
    /**
     * Same steps as cbMeshChanged(), in the same order, for a newly created mesh.
     */
    @Override
    public void cbMeshCreated(ClearVRMeshBase clearVRMesh) {
        maybeUpdateVDOPAndInteractionScripts(clearVRMesh, false);
        maybeUpdateContentFormatAndTriggerFirstFrameRenderedEvent();
        ClearVRSceneLifeCycleInterface clearVRSceneLifeCycleInterface = clearVRViewParametersBase.clearVRSceneLifeCycleInterface;
        if (clearVRSceneLifeCycleInterface != null) {
            clearVRSceneLifeCycleInterface.cbMeshCreated(clearVRMesh);
        }
        updateVDOPOnWrapperAndView();
    }
    /**
     * This and the scene callbacks below only forward to the app's scene life cycle interface when
     * clearVRViewParametersBase has one.
     */
    @Override
    public void cbMeshDestroyed(ClearVRMeshBase clearVRMesh) {
        ClearVRSceneLifeCycleInterface clearVRSceneLifeCycleInterface = clearVRViewParametersBase.clearVRSceneLifeCycleInterface;
        if (clearVRSceneLifeCycleInterface != null) {
            clearVRSceneLifeCycleInterface.cbMeshDestroyed(clearVRMesh);
        }
    }
    @Override
    public void cbSceneCreated() {
        ClearVRSceneLifeCycleInterface clearVRSceneLifeCycleInterface = clearVRViewParametersBase.clearVRSceneLifeCycleInterface;
        if (clearVRSceneLifeCycleInterface != null) {
            clearVRSceneLifeCycleInterface.cbSceneCreated();
        }
    }
    @Override
    public void cbSceneDestroyed() {
        ClearVRSceneLifeCycleInterface clearVRSceneLifeCycleInterface = clearVRViewParametersBase.clearVRSceneLifeCycleInterface;
        if (clearVRSceneLifeCycleInterface != null) {
            clearVRSceneLifeCycleInterface.cbSceneDestroyed();
        }
    }
    /**
     * Each vsync pushes the latest viewport and display object pose to core and view.
     */
    @Override
    public void cbVSync() {
        updateVDOPOnWrapperAndView();
    }
    @Deprecated
    public void detachClearVROrientationTracker() {
        throw new RuntimeException("[ClearVR] You no longer can call attachClearVROrientationTracker() (and detachClearVROrientationTracker(). Please remove this API call from your code. If you want to customize default interaction behaviour, please refer to clearVRPlayerParameters.defaultInteractionModeConfiguration.");
    }
    /**
     * Runs reset() when the player is finalized, which also detaches the observers unless a
     * suspend state exists.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        reset();
    }
    public ClearVRViewInternalInterface getClearVRView() {
        return clearVRView;
    }
    /**
     * Both default poses place the object at the origin with quaternion (1, 0, 0, 0); the mesh
     * argument is not read.
     */
    public ViewportAndDisplayObjectPose.Pose getDefaultDisplayObjectPose(ClearVRMeshBase currentClearVRMesh) {
        ViewportAndDisplayObjectPose.Pose defaultDisplayPose = new ViewportAndDisplayObjectPose.Pose();
        defaultDisplayPose.position = new Vector3(0d, 0d, 0d);
        defaultDisplayPose.orientation = new Quaternion(1d, 0d, 0d, 0d);
        return defaultDisplayPose;
    }
    public ViewportAndDisplayObjectPose.Pose getDefaultViewportPose(ClearVRMeshBase currentClearVRMesh) {
        ViewportAndDisplayObjectPose.Pose defaultViewportPose = new ViewportAndDisplayObjectPose.Pose();
        defaultViewportPose.position = new Vector3(0d, 0d, 0d);
        defaultViewportPose.orientation = new Quaternion(1d, 0d, 0d, 0d);
        return defaultViewportPose;
    }
    /**
     * False while no parameters are set; otherwise decided by the configured device type.
     */
    public boolean getIsVRDevicePresent() {
        return (clearVRPlayerParameters != null) ? clearVRPlayerParameters.deviceParameters.getDeviceType().getIsVRDevice() : false;
    }
    public static String getVersion() {
        return ClearVRCoreWrapper.getClearVRCoreVersion();
    }
    public View getView() {
        if (clearVRView != null) {
            return clearVRView.getView();
        }
        return null;
    }
    /**
     * Only stores the parameters and the view for the no-argument initialize() overload; nothing
     * is created until initialize() runs. Either a view or an overrideSurface is required, and a
     * view of the wrong type throws.
     */
    @Deprecated
    public ClearVRPlayer(ClearVRPlayerParameters clearVRPlayerParameters, ClearVRViewParametersBase clearVRViewParametersBase, Object clearVRView) {
        this.clearVRPlayerParameters = clearVRPlayerParameters;
        this.clearVRViewParametersBase = clearVRViewParametersBase;
        if (clearVRView == null) {
            if (clearVRPlayerParameters.overrideSurface == null) {
                throw new RuntimeException("[ClearVR] No ClearVRView and no overrideSurface specified. We need either one.");
            }
        } else {
            try {
                this.clearVRView = (ClearVRViewInternalInterface) clearVRView;
            } catch (Exception e) {
                throw new RuntimeException("[ClearVR] An incorrect ClearVRView is provided as it does not implement the ClearVRViewInternalInterface.");
            }
        }
    }
    /**
     * Starts asynchronous initialization. The response interface is answered by the end of the
     * initialize chain, or earlier on cancellation or failure. Configuration errors throw instead:
     * a missing view and surface, an unsupported OpenGL ES version, a non-default texture blit
     * mode, or observers that preInit() did not attach.
     */
    public void initialize(final ClearVRPlayerParameters clearVRPlayerParameters, final ClearVRViewParametersBase clearVRViewParametersBase, Object clearVRViewObject, final ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, final Object... optionalArguments) {
        // Upon a call to initialize(), ensure that we have all parameters supplied:
        this.clearVRPlayerParameters = clearVRPlayerParameters;
        this.clearVRViewParametersBase = clearVRViewParametersBase;
        if (clearVRViewObject == null) {
            if (clearVRPlayerParameters.overrideSurface == null) {
                throw new RuntimeException("[ClearVR] No ClearVRView and no overrideSurface specified. We need either one.");
            }
        } else {
            try {
                this.clearVRView = (ClearVRViewInternalInterface) clearVRViewObject;
            } catch (Exception e) {
                throw new RuntimeException("[ClearVR] An incorrect ClearVRView is provided as it does not implement the ClearVRViewInternalInterface.");
            }
        }
        // preInit() runs before the checks below, so a check that throws leaves the wrapper and
        // helpers already created, unless preInit() returned early.
        preInit();
        _isInitializeCalled = true;
        // Allows StateChangedStopped to be published again for this run.
        isStateChangedStoppedPropagated = false;

        // Detect the OpenGLES version:
        RenderAPITypes renderAPIType;
        // A result of 2 or 3 selects OpenGL ES 2.0 or 3.0; any other result throws.
        switch (GLHelperClasses.determineOpenGLVersion(clearVRPlayerParameters.applicationContext)) {
            case 2:
                renderAPIType = RenderAPITypes.OpenGLES20;
                break;
            case 3:
                renderAPIType = RenderAPITypes.OpenGLES30;
                break;
            default:
                throw new RuntimeException("[ClearVR] Unable to detected OpenGLES version. Cannot continue.");
        }

        if (clearVRPlayerParameters.nrpTextureBlitMode != NRPTextureBlitModes.Default) {
            throw new RuntimeException("[ClearVR-NRP] Only ClearVRPlayerParameters.nrpTextureBlitModes = NRPTextureBlitModes.Default is supported. Please fix your player parameter setup accordingly.");
        }
        // Default is translated to the one blit mode used, UVShufflingZeroCopy.
        NRPTextureBlitModes nrpTextureBlitMode = NRPTextureBlitModes.UVShufflingZeroCopy;

        clearVRViewParametersBase.setApplicationContext(clearVRPlayerParameters.applicationContext);

        // The content item's format is read here, before verify(), so prepareContentParameters and
        // its content item must already be set.
        clearVRViewParametersBase.internalSetLoadParameters(new LoadParameters(
                clearVRViewParametersBase.nrpBridgeType.getValue(),
                nrpTextureBlitMode.getValue(),
                0,
                renderAPIType.getValue(),
                0L,
                clearVRPlayerParameters.nrpColorSpace.getValue(),
                clearVRPlayerParameters.vrAPIType.getValue(),
                clearVRPlayerParameters.ovrOverlayOptions.videoCompositionDepth,
                clearVRPlayerParameters.ovrOverlayOptions.reservedIndices,
                clearVRPlayerParameters.ovrOverlayOptions.noDepthBufferTesting,
                clearVRPlayerParameters.prepareContentParameters.getContentItem().getContentFormat().getAsMeshType().getValue(),
                clearVRPlayerParameters.contentProtectionRobustnessLevel.getValue()
        ));

        // Still false when preInit() returned early because a stop was in progress and no earlier
        // run left the observers attached.
        if (!isUINotificationObserversAttached) {
            throw new RuntimeException("[ClearVR] Do not re-use a ClearVRPlayer object by calling initialize() multiple times. Instead, create a new object.");
        }

        // Reset the isEosReceived field;
        synchronized (isEosReceivedLock) {
            // A stopped player may be initialized again; the stop flag is cleared only when the
            // state is Stopped or Stopping.
            if (isEosReceived && (state == ClearVREventTypes.StateChangedStopped || state == ClearVREventTypes.StateChangedStopping)) {
                //ClearVRPlayer is reusable as the ClearVRCore is stopped. reset the flag.
                isEosReceived = false;
            }
        }

        // Returns early, after cancelling the caller, if a stop began meanwhile. preInit() runs
        // here only when reset() cleared _isInitializeCalled after it was set above.
        if (!handleSynchronizedWithIsEosReceivedLock(new ClearVRCallabale(clearVRPlayerResponseInterface) {
            @Override
            public boolean execute() {
                if (!_isInitializeCalled) {
                    //ClearVRPlayer is not initialized. Initialize it now:
                    preInit();
                }
                return true;
            }
        }, this)) {
            return;
        }

        try {
            // A verification failure reaches the caller as a fatal UnableToInitializePlayer event,
            // not as an exception.
            this.clearVRPlayerParameters.verify();
        } catch (InstantiationException e) {
            clearVRPlayerResponseInterface.cbResponse(
                    new ClearVREvent(
                            ClearVREventTypes.UnableToInitializePlayer,
                            new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("An error was thrown while verifying the ClearVRPlayerParameters. Error: %s", e), false),
                            optionalArguments
                    )
                    , ClearVRPlayer.this);
            return;
        }

        // Check if the optionalArguments are provided and if they are related to debug / testing:
        if (optionalArguments != null && optionalArguments.length == 1) {
            try {
                // Only a single String argument is compared against the fixed value; an argument
                // of any other type is ignored by the catch.
                isDebugTestAppDetected = ((String) optionalArguments[0]).equals("1234");
            } catch (Exception e) {
                /* Unable to detect the string from optionalArguments[0]: Do nothing */
            }
        }

        // Active content item; the Recommended pause handling checks it to decide whether there is
        // anything to suspend.
        contentItem = clearVRPlayerParameters.prepareContentParameters.getContentItem();

        // Create the ClearVRView (if any) and initialize the core with its surface:
        handleSynchronizedWithIsEosReceivedLock(new ClearVRCallabale(clearVRPlayerResponseInterface) {
            @Override
            public boolean execute() {
                if (clearVRView != null) {
                    // The view calls back once it is created. The caller's interface is invoked
                    // directly in this callback, so it must be non-null on this path.
                    clearVRView.create(clearVRViewParametersBase, ClearVRPlayer.this, new ClearVRViewResponseInterface() {
                        @Override
                        public void cbResponse(ClearVREvent clearVREvent, Object viewObject) {
                            // The view callback may run after the outer check, so the stop check
                            // is repeated here under the lock.
                            synchronized (isEosReceivedLock) {
                                if (isEosReceived) {
                                    // We are stopped (or stopping): stop the initialization process:
                                    clearVRPlayerResponseInterface.cbResponse(new ClearVREvent(ClearVREventTypes.UnableToInitializePlayer, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.GenericWarning, "Player initialization was canceled while creating ClearVRView.", false), optionalArguments), ClearVRPlayer.this);
                                    return;
                                }

                                // On success the view gets the core wrapper before the surface is
                                // read, and the surface then goes to _initialize().
                                if (!clearVREvent.getIsSuccess()) {
                                    clearVRPlayerResponseInterface.cbResponse(clearVREvent, ClearVRPlayer.this);
                                } else {
                                    //Set the ClearVRCoreWrapper object at this point
                                    ((ClearVRViewInternalInterface) viewObject).setClearVRCoreWrapper(clearVRCoreWrapper);
                                    //Get the Surface object of the clearVRView.
                                    Surface surface = clearVRView.getClearVRPlayerSurface();
                                    // A null surface cancels initialization with a warning instead
                                    // of initializing the core without output.
                                    if (surface == null) {
                                        clearVRPlayerResponseInterface.cbResponse(new ClearVREvent(ClearVREventTypes.UnableToInitializePlayer, new ClearVRMessage(ClearVRMessageTypes.Warning, ClearVRMessageCodes.GenericWarning, "Player initialization was canceled while getting a reference to Surface from the NRP.", false), optionalArguments), ClearVRPlayer.this);
                                        return;
                                    }
                                    // Parameters are snapshotted only now, together with the
                                    // view's surface.
                                    InitializeParameters clearVRInitializeParameters = ClearVRPlayer.this.getClearVRPlayerParametersAsInitializeParameters(surface);
                                    _initialize(clearVRInitializeParameters, clearVRPlayerResponseInterface, optionalArguments);
                                }
                            }
                       }
                    });
                } else {
                    // Without a view the core renders into the caller's overrideSurface, which the
                    // checks above require to be set.
                    InitializeParameters clearVRInitializeParameters = ClearVRPlayer.this.getClearVRPlayerParametersAsInitializeParameters(clearVRPlayerParameters.overrideSurface);

                    _initialize(clearVRInitializeParameters, clearVRPlayerResponseInterface, optionalArguments);
                }
                return true;
            }
        }, this);
    }
    /**
     * Answers the caller with an APIObsolete message, either as a fatal error or as a warning.
     */
    public void invokeAPIObsoleteCallback(ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, final boolean returnFatalError) {
        clearVRPlayerResponseInterface.cbResponse(new ClearVREvent(ClearVREventTypes.GenericMessage, new ClearVRMessage(returnFatalError ? ClearVRMessageTypes.FatalError : ClearVRMessageTypes.Warning, ClearVRMessageCodes.APIObsolete, API_OBSOLETE_MESSAGE, false)), this);
    }
    /**
     * Keeps the interaction controller in line with the mesh's mode. The same mode without force
     * only re-configures. A mode change or force resets the poses, destroys the old mode's
     * controller, and adds and configures the new mode's one. Rectilinear and Planar controllers
     * live on the mesh, the OmniDirectional one on the scene camera.
     */
    public void maybeUpdateVDOPAndInteractionScripts(ClearVRMeshBase newClearVRMesh, boolean force) {
        // Inspect the current contentFormat and see which content is rendered.
        InteractionModes newInteractionMode = newClearVRMesh.getClearVRMeshType().getAsInteractionMode();
        if (newInteractionMode == interactionMode && !force) {
            // No need to replace the interaction scripts as we are playing content of the same type.
            // Only re-apply the configuration of the current interaction script.
            InteractionModeConfiguration curentContentInteractionModesConfiguration = defaultInteractionModeConfiguration.get(interactionMode);
            if (curentContentInteractionModesConfiguration != null) {
                // Only Rectilinear is re-configured for a same-mode mesh; other modes keep their
                // controller as it is.
                switch (interactionMode) {
                    case Rectilinear:
                        ClearVRRectilinearController clearVRRectilinearController = newClearVRMesh.getComponent(ClearVRRectilinearController.class);
                        if (clearVRRectilinearController != null) {
                            clearVRRectilinearController.configure(curentContentInteractionModesConfiguration.configuration);
                        }
                        break;
                    default:
                }
            }
        } else {
            // Always attempt to reset the viewport and displayObject poses in the new content
            resetViewportAndDisplayObjectToDefaultPoses(newClearVRMesh);
            // Remove the old scripts (if needed)
            InteractionModeConfiguration curentContentInteractionModesConfiguration = defaultInteractionModeConfiguration.get(interactionMode);
            // The old mode's controller is looked up on the mesh that was passed in, or on the
            // scene camera for OmniDirectional.
            Class <? extends ClearVRInteractionControllerBase> interactionScriptsClassToRemove = getDefaultClearVRInteractionControllerBaseFromInteractionMode(interactionMode);
            if (curentContentInteractionModesConfiguration != null && interactionScriptsClassToRemove != null) {
                ClearVRSceneComponentBase componentToDestroy = null;
                switch (interactionMode) {
                    case Rectilinear:
                    case Planar:
                        componentToDestroy = newClearVRMesh.getComponent(interactionScriptsClassToRemove);
                        break;
                    case OmniDirectional:
                        componentToDestroy = clearVRView.getClearVRScene().clearVRCamera.getComponent(interactionScriptsClassToRemove);
                        break;
                }
                if (componentToDestroy != null) {
                    componentToDestroy._destroy();
                }
            }
            // Add new scripts (if they should have one):
            // Fetch the configuration for this interactionMode
            InteractionModeConfiguration newContentInteractionModesConfiguration = defaultInteractionModeConfiguration.get(newInteractionMode);
            // Fetch the class of the script to add (if mapped)
            Class <? extends ClearVRInteractionControllerBase> newInteractionModesScriptClass = getDefaultClearVRInteractionControllerBaseFromInteractionMode(newInteractionMode);
            // Example: from OmniDirectional to Planar, the camera's
            // ClearVROmnidirectionalCameraController is destroyed. A ClearVRPlanarObjectController
            // is added to the mesh and configured with a one-element array holding the recommended
            // zoom range. Unknown maps to no controller class, so nothing is added for it.
            if (newContentInteractionModesConfiguration != null && newInteractionModesScriptClass != null) {
                ClearVRInteractionControllerInterface newClearVRInteractionControllerBase = null;
                switch (newInteractionMode) {
                    case Rectilinear:
                    case Planar:
                        // Writing the zoom range into the map entry means later same-mode
                        // re-configuration reuses it.
                        newClearVRInteractionControllerBase = (ClearVRInteractionControllerInterface) newClearVRMesh.addComponent(newInteractionModesScriptClass);
                        // Update the recommended zoom range for rectilinear and planar content :
                        newContentInteractionModesConfiguration.configuration = new Object[] {getRecommendedZoomRange(newClearVRMesh)} ;
                        break;
                    case OmniDirectional:
                        // The OmniDirectional controller needs clearVRView, so this path requires
                        // a view rather than an overrideSurface.
                        newClearVRInteractionControllerBase = (ClearVRInteractionControllerInterface) clearVRView.getClearVRScene().clearVRCamera.addComponent(newInteractionModesScriptClass);
                        break;
                    default:
                }
                // For a mode not handled in the switch the controller stays null and nothing is
                // configured.
                if (newClearVRInteractionControllerBase != null) {
                    Object[] updatedParameters = newContentInteractionModesConfiguration.configuration;
                    newClearVRInteractionControllerBase.configure(updatedParameters);
                }
            }
        }
        //Set the current interactionMode to new interaction mode:
        interactionMode = newInteractionMode;
    }
    /**
     * Without a response interface, the event always goes to the app's external interface.
     */
    public void scheduleClearVREvent(ClearVREvent clearVREvent) {
        // Deliver the event asynchronously through the message handler.
        AsyncClearVRPlayerAction asyncClearVRPlayerInfo = new AsyncClearVRPlayerAction(null, asyncClearVRPlayerActionMessageHandler, null);
        asyncClearVRPlayerInfo.updateAndSend(clearVREvent);
    }
    /**
     * Overload with no caller to notify on cancellation.
     */
    public boolean setState(final ClearVREventTypes newState) {
        return setState(newState, null);
    }
    /**
     * Completion route for asynchronous requests. If optionalArguments is non-empty, its last
     * element is taken as the caller's ClearVRPlayerResponseInterface, which receives a
     * GenericMessage with the remaining arguments. Without one, the listed request types map to
     * their own event type for the app. Example: empty arguments with SwitchContent give
     * ContentSwitched to the external interface.
     */
    public void triggerClearVREvent(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object[] optionalArguments) {
        ClearVRPlayerResponseInterface clearVRPlayerResponseInterface = null;
        if (optionalArguments.length > 0) {
            // The cast throws ClassCastException if the last argument is not a response interface.
            clearVRPlayerResponseInterface = (ClearVRPlayerResponseInterface) optionalArguments[optionalArguments.length - 1];
            optionalArguments = Helpers.removeObject(optionalArguments, optionalArguments.length - 1);
        }
        AsyncClearVRPlayerAction asyncClearVRPlayerAction = new AsyncClearVRPlayerAction(null, asyncClearVRPlayerActionMessageHandler, clearVRPlayerResponseInterface, optionalArguments);
        ClearVREventTypes clearVREventType = ClearVREventTypes.GenericMessage;
        // Request types not listed here keep GenericMessage.
        switch (clearVRAsyncRequestResponse.requestType) {
            case SwitchAudioTrack:
                if (clearVRPlayerResponseInterface == null) {
                    clearVREventType = ClearVREventTypes.AudioTrackSwitched;
                }
                break;
            case ParseMediaInfo:
                if (clearVRPlayerResponseInterface == null) {
                    clearVREventType = ClearVREventTypes.MediaInfoParsed;
                }
                break;
            case SwitchContent:
                if (clearVRPlayerResponseInterface == null) {
                    clearVREventType = ClearVREventTypes.ContentSwitched;
                }
                break;
            case ChangeStereoMode:
                if (clearVRPlayerResponseInterface == null) {
                    clearVREventType = ClearVREventTypes.StereoModeSwitched;
                }
                break;
            case CallCore:
                if (clearVRPlayerResponseInterface == null) {
                    clearVREventType = ClearVREventTypes.CallCoreCompleted;
                }
                break;
        }

        asyncClearVRPlayerAction.updateAndSend(clearVREventType, clearVRAsyncRequestResponse.clearVRMessage);
    }
    /**
     * Accepts only the StateChanged event types. While a stop is in progress, the response
     * interface, if given, gets a cancellation, and every state except Stopping and Stopped is
     * refused. Each accepted state is published as an Info event carrying the state name, except a
     * repeated Stopped.
     */
    public boolean setState(ClearVREventTypes newState, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface) {
        switch (newState) {

            case StateChangedUninitialized:
            case StateChangedInitializing:
            case StateChangedInitialized:
            case StateChangedPreparingCore:
            case StateChangedCorePrepared:
            case StateChangedPreparingContentForPlayout:
            case StateChangedContentPreparedForPlayout:
            case StateChangedBuffering:
            case StateChangedPlaying:
            case StateChangedPausing:
            case StateChangedPaused:
            case StateChangedSeeking:
            case StateChangedSwitchingContent:
            case StateChangedFinished:
            case StateChangedStopping:
            case StateChangedStopped:
                ClearVRCallabale callback = new ClearVRCallabale(clearVRPlayerResponseInterface) {
                    @Override
                    public boolean execute() {
                        return true;
                    }
                };

                // Example: with a stop in progress, PreparingCore returns false here, while
                // Stopped falls through and is stored.
                if (!handleSynchronizedWithIsEosReceivedLock(callback, this)) {
                    if (newState != ClearVREventTypes.StateChangedStopping && newState != ClearVREventTypes.StateChangedStopped) {
                        return false;
                    } // else: continue; this is the only way to continue if the player entered into the Stopping / Stopped state.
                }

                // Stored before the duplicate check, so the field reflects every accepted state
                // even when its event is suppressed.
                state = newState;

                if (newState == ClearVREventTypes.StateChangedStopped) {
                    if (isStateChangedStoppedPropagated) {
                        //StateChangedStopped already received. Do not fire this again
                        return true;
                    }

                    isStateChangedStoppedPropagated = true;
                }
                ClearVRPlayer.this.scheduleClearVREvent(new ClearVREvent(newState, new ClearVRMessage(ClearVRMessageTypes.Info, ClearVRMessageCodes.GenericInfo, newState.getStateName(), true)));
                return true;
            // Non-state event types are logged and refused without changing state.
            default:
                Log.e(TAG, String.format("[ClearVR] Cannot convert %s into a StateChanged EventType. Please report this issue to Evnono.", newState));
                return false;
        }
    }

    /* ------------------------------ ClearVRPlayer legacy code ------------------------------ */

    @Deprecated
    public void initialize(final ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, final Object... optionalArguments) {
        // Upon a call to initialize(), ensure that we have all parameters supplied by calling the internal version:
        if (clearVRPlayerParameters != null && clearVRViewParametersBase != null) {
            // Uses the parameters stored by the deprecated constructor.
            initialize(clearVRPlayerParameters, clearVRViewParametersBase, clearVRView, clearVRPlayerResponseInterface, optionalArguments);
        } else {
            throw new RuntimeException("[ClearVR] Cannot initialize the ClearVRPlayer object without specifying the the correct parameters. Please use initialize(ClearVRPlayerParameters:ClearVRViewParametersBase:Object:ClearVRPlayerResponseInterface:Object...) instead");
        }

    }
    /**
     * Does nothing; reset() runs from the core's stopped-state handling, from onActivityDestroyed
     * and from finalize().
     */
    @Deprecated
    public void destroy() {}

    /**
     * Pairs a unit of work with the caller to notify when
     * handleSynchronizedWithIsEosReceivedLock() cancels it. The interface may be null, and then
     * nobody is notified.
     */
    public abstract class ClearVRCallabale implements ClearVRCallableInterface{

        private final ClearVRPlayerResponseInterface clearVRPlayerResponseInterface;

        public ClearVRCallabale(ClearVRPlayerResponseInterface clearVRPlayerResponseInterface) {
            this.clearVRPlayerResponseInterface = clearVRPlayerResponseInterface;
        }
    }

    /**
     * The result of execute() is returned by handleSynchronizedWithIsEosReceivedLock(); the
     * callers here use false to mean the work did not go ahead.
     */
    public interface ClearVRCallableInterface {
        boolean execute();
    }
}
