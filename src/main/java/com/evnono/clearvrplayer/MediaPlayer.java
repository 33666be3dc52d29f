package com.evnono.clearvrplayer;

import android.graphics.Color;
import android.util.Log;

import com.evnono.clearvrcorewrapper.AsyncRequestResponseInterface;
import com.evnono.clearvrcorewrapper.ClearVRAsyncRequestResponse;
import com.evnono.clearvrcorewrapper.ClearVRCoreException;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrengine.ClearVRMeshBase;
import com.evnono.clearvrengine.ClearVRSceneBase;
import com.evnono.clearvrengine.ClearVRSceneManager;
import com.evnono.clearvrenums.ClearVRAsyncRequestTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.InteractionModes;
import com.evnono.clearvrhelpers.Helpers;
import com.evnono.clearvrparameters.ClearVRPlayerParameters;
import com.evnono.clearvrparameters.PopulateMediaInfoParameters;
import com.evnono.clearvrparameters.PrepareContentParameters;

/**
 * Playback control and state queries on top of ClearVRPlayer. State checks compare the player's
 * current state field, so they reflect the last state the player accepted.
 */
public class MediaPlayer implements MediaPlayerInterface {
    private static final String TAG = "MediaPlayer";
    private ClearVRPlayer clearVRPlayer;
    private ClearVRPlayerParameters clearVRPlayerParameters;

    public MediaPlayer(ClearVRPlayer clearVRPlayer) {
        this.clearVRPlayer = clearVRPlayer;
        // The parameters are captured once at construction. Replacing
        // clearVRPlayer.clearVRPlayerParameters later is not seen here.
        this.clearVRPlayerParameters = clearVRPlayer.clearVRPlayerParameters;
    }

    /**
     * Not implemented; only logs a warning.
     *
     * @param enable The requested state of viewport tracking.
     */
    public void enableOrDisableViewportTracking(boolean enable) {
        Log.w(TAG, "[ClearVR] enableOrDisableViewportTracking() not implemented.");
    }

    /**
     * Returns whether performance metrics can be queried. Returns true while the player is
     * pausing, paused, playing, buffering or seeking, otherwise false.
     */
    public boolean getCanPerformanceMetricsBeQueried() {
        // Buffering and seeking also count, so metrics stay available while playback is briefly
        // interrupted.
        if (getIsInPausingOrPausedState() || getIsInPlayingState()) {
            return true;
        } else {
            ClearVREventTypes state = this.clearVRPlayer.state;
            if (state == ClearVREventTypes.StateChangedBuffering || state == ClearVREventTypes.StateChangedSeeking) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns the value of a certain core array parameter, specifed with 'parameterKey'.
     */
    public String getClearVRCoreArrayParameter(String parameterKey, int index)
            throws Exception {
        try {
            return this.clearVRPlayer.clearVRCoreWrapper.getArrayParameter(parameterKey, index);
        } catch (Exception e) {
            // This call is expected to rethrow, so the empty-string return below only runs if it
            // returns normally.
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }

        // Callers cannot tell this empty string apart from a parameter whose value is empty.
        return "";
    }

    /**
     * Returns the value of a certain core parameter, specifed with 'parameterKey'.
     */
    public String getClearVRCoreParameter(String parameterKey)
            throws Exception {
        try {
            return this.clearVRPlayer.clearVRCoreWrapper.getParameter(parameterKey);
        } catch (Exception e) {
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }

        return "";
    }

    /**
     * Returns the ClearVRPlayerParameters if available, or null otherwise.
     */
    public ClearVRPlayerParameters getClearVRPlayerParameters() {
        return this.clearVRPlayerParameters;
    }

    /**
     * Returns the current interaction mode.
     */
    public InteractionModes getCurrentInteractionMode() {
        return clearVRPlayer.interactionMode;
    }

    /**
     * Returns the application ID of this device, or an empty string if the core wrapper is not
     * available.
     */
    public String getDeviceAppId() {
        String deviceAppId = "";
        if (this.clearVRPlayer.clearVRCoreWrapper != null) {
            deviceAppId = this.clearVRPlayer.clearVRCoreWrapper.getDeviceAppId();
        }
        return deviceAppId;
    }

    /**
     * Indicates whether the ContentItem has finished playing, but has not been stopped yet.
     *
     * @return True if the player is in the finished state, otherwise false.
     */
    public boolean getIsInFinishedState() {
        return this.clearVRPlayer.state == ClearVREventTypes.StateChangedFinished;
    }

    /**
     * Indicates whether the ContentItem is currently paused.
     *
     * @return True if the ContentItem is currently paused, otherwise false.
     */
    public boolean getIsInPausedState() {
        return this.clearVRPlayer.state == ClearVREventTypes.StateChangedPaused;
    }

    /**
     * Indicates whether the ContentItem is currently pausing, or already paused.
     *
     * @return True if the ContentItem is currently pausing, or already paused, otherwise false.
     */
    public boolean getIsInPausingOrPausedState() {
        return this.clearVRPlayer.state == ClearVREventTypes.StateChangedPausing || getIsInPausedState();
    }

    /**
     * Indicates whether the ContentItem is currently playing.
     *
     * @return True if the ContentItem is currently playing, otherwise false.
     */
    public boolean getIsInPlayingState() {
        return this.clearVRPlayer.state == ClearVREventTypes.StateChangedPlaying;
    }

    /**
     * Indicates whether the ContentItem is currently stopped.
     *
     * @return True if the ContentItem is currently in the stopped state, otherwise false.
     */
    public boolean getIsInStoppedState() {
        return this.clearVRPlayer.state == ClearVREventTypes.StateChangedStopped;
    }

    /**
     * Indicates whether the player is initialized.
     *
     * @return False if the player is uninitialized, initializing, stopping or stopped, otherwise
     * true.
     */
    public boolean getIsInitialized() {
        ClearVREventTypes eventType = this.clearVRPlayer.state;
        // Any state other than uninitialized, initializing, stopping or stopped counts as
        // initialized, including finished and paused.
        return eventType != ClearVREventTypes.StateChangedUninitialized && eventType != ClearVREventTypes.StateChangedInitializing && eventType != ClearVREventTypes.StateChangedStopping && eventType != ClearVREventTypes.StateChangedStopped;
    }

    /**
     * Indicates whether media info has been parsed for the current piece of content.
     */
    public boolean getIsMediaInfoParsed() {
        // An audio track value of -3 is read as "not parsed yet". Any other value, together with
        // an initialized player and a core wrapper, counts as parsed.
        return this.clearVRPlayer.clearVRCoreWrapper != null && getIsInitialized() && this.clearVRPlayer.clearVRCoreWrapper.getAudioTrack() != -3;
    }

    /**
     * Returns true if the player is initialized and not preparing the core.
     */
    public boolean getIsPlayerBusy() {
        // Returns true for every initialized state except preparing core.
        return getIsInitialized() && this.clearVRPlayer.state != ClearVREventTypes.StateChangedPreparingCore;
    }

    /**
     * Returns the render mode type of this instance, e.g. mono or stereo.
     */
    public RenderModes getRenderMode() {
        return clearVRPlayer.renderMode;
    }

    /**
     * Not implemented; only logs a warning.
     *
     * @param hide The requested visibility.
     */
    public void hideOrUnhide(boolean hide) {
        Log.w(TAG, "[ClearVR] hideOrUnhide() not implemented.");
    }

    /**
     * Pre-loads or populates media information for the content described by the parameters.
     *
     * @param populateMediaInfoParameters Instance of a PopulateMediaInfoParameters object to give the necessary parameters.
     */
    public void populateMediaInfo(PopulateMediaInfoParameters populateMediaInfoParameters, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... userData) {
        if (this.clearVRPlayer.clearVRCoreWrapper == null) {
            return;
        }

        // The response interface is appended after the caller's userData, so the callback receives
        // it as the last extra parameter.
        Object[] combinedUserData = Helpers.appendObject(userData, clearVRPlayerResponseInterface);
        clearVRPlayer.clearVRCoreWrapper.populateMediaInfo(populateMediaInfoParameters, this.cbClearVRCoreWrapperMediaInfoParsed, combinedUserData);
    }

    /**
     * Prepares the ContentItem given in the parameters so that it can be played back.
     *
     * @param prepareContentParameters Instance of a PrepareContentParameters object to give the necessary parameters.
     */
    public void prepareContentForPlayout(PrepareContentParameters prepareContentParameters, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... userData) {
        if (this.clearVRPlayer.clearVRCoreWrapper == null) {
            return;
        } else if (!this.clearVRPlayer.setState(ClearVREventTypes.StateChangedPreparingContentForPlayout, clearVRPlayerResponseInterface)) {
            // Invalid state change attempted, so return immediately
            return;
        }
        try {
            // When a VR device is present, the exception is caught just below. The prepare then
            // continues without setting the coordinate system.
            if (this.clearVRPlayer.getIsVRDevicePresent()) {
                throw new RuntimeException("[ClearVR] VR video playback not supported on this platform.");
            } else {
                this.clearVRPlayer.mediaPlayer.setClearVRCoreParameter("config.input_coordinate_system", "mZmXY");
            }
        } catch (Exception e) {
            Log.w(TAG, "[ClearVR] Unable to set input_coordinate_system. Undefined behaviour expected.");
        }
        Object[] combinedUserData = Helpers.appendObject(userData, clearVRPlayerResponseInterface);

        // Unsupported formats are rejected before anything is handed to the core, unless the debug
        // test app was detected. The rejection goes through the same callback as a real core
        // response.
        if (!prepareContentParameters.getContentItem().getContentFormat().getIsSupported() && !this.clearVRPlayer.isDebugTestAppDetected) {
            this.cbClearVRCoreWrapperPrepareContent.cbResponse(new ClearVRAsyncRequestResponse(ClearVRAsyncRequestTypes.PrepareContentForPlayout,
                    0,
                    new ClearVRMessage(
                            ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.RequestCancelled,
                            String.format("This SDK does not support the ContentFormat: %s", prepareContentParameters.getContentItem().getContentFormat()),
                            false)
            ),combinedUserData);
            return;
        }

        // License data and flags must be attached before the core call. The content item and audio
        // parameters are recorded on the player before preparation starts.
        prepareContentParameters.setLicenseFileBytesAndFlags(this.clearVRPlayerParameters.licenseFileData, this.clearVRPlayerParameters.flags);
        clearVRPlayer.contentItem = prepareContentParameters.getContentItem();
        this.clearVRPlayer.audioTrackAndPlaybackParameters = prepareContentParameters.getAudioTrackAndPlaybackParameters();
        this.clearVRPlayer.clearVRCoreWrapper.prepareContentForPlayout(prepareContentParameters, this.cbClearVRCoreWrapperPrepareContent, combinedUserData);
    }

    /**
     * Not implemented; only logs a warning.
     */
    public void recenter() {
        Log.w(TAG, "[ClearVR] recenter() not implemented.");
    }

    /**
     * Sets the value of a certain core parameter, specifed with 'parameterKey'.
     */
    public boolean setClearVRCoreParameter(String parameterKey, String value)
            throws Exception {
        try {
            return this.clearVRPlayer.clearVRCoreWrapper.setParameter(parameterKey, value);
        } catch (Exception e) {
            ClearVRCoreException.convertExceptionToClearVRCoreExceptionAndThrowAgain(e);
        }

        // This false is reached only if the converter returns instead of throwing.
        return false;
    }

    /**
     * Not implemented; only logs a warning.
     *
     * @param color The new color.
     * @return Always false.
     */
    public boolean setMainColor(Color color) {
        Log.w(TAG, "[ClearVR] setMainColor() not implemented.");
        return false;
    }

    /**
     * Sets the rendering mode to mono or stereo.
     * <p>
     * Stereoscopic rendering is only used for stereoscopic content while a VR device is present;
     * otherwise the player renders monoscopically.
     *
     * @param renderModes RenderModes.Monoscopic, RenderModes.Stereoscopic or RenderModes.Native.
     */
    public void setRenderMode(RenderModes renderModes) {
        // Stereo is used only when the content is stereoscopic and a VR device is present. Every
        // other combination renders mono. The event is always scheduled, with a warning when
        // stereo was asked for but refused.
        ClearVREventTypes eventType = ClearVREventTypes.RenderModeChanged;
        ClearVREvent clearVREvent = ClearVREvent.getGenericOKEvent(eventType);
        boolean renderingInStereoMode = false;
        // Example: stereo content without a headset and Native requested gives mono with message
        // "mono". Stereoscopic requested gives mono with a SetRenderModeFailed warning.
        if (this.clearVRPlayer.mediaInfo.getIsContentFormatStereoscopic()) {
            if (this.clearVRPlayer.getIsVRDevicePresent()) {
                if (renderModes == RenderModes.Monoscopic) {
                    renderingInStereoMode = false;
                    clearVREvent.clearVRMessage.message = "mono";
                } else if (renderModes == RenderModes.Stereoscopic) {
                    renderingInStereoMode = true;
                    clearVREvent.clearVRMessage.message = "stereo";
                } else if (renderModes == RenderModes.Native) {
                    renderingInStereoMode = true;
                    clearVREvent.clearVRMessage.message = "stereo";
                }
            } else {
                if (renderModes == RenderModes.Monoscopic) {
                    renderingInStereoMode = false;
                    clearVREvent.clearVRMessage.message = "mono";
                } else if (renderModes == RenderModes.Stereoscopic) {
                    renderingInStereoMode = false;
                    clearVREvent.clearVRMessage.update(
                            ClearVRMessageTypes.Warning,
                            ClearVRMessageCodes.SetRenderModeFailed,
                            "Cannot switch to stereoscopic rendering, no headset detected.",
                            false
                    );
                } else if (renderModes == RenderModes.Native) {
                    renderingInStereoMode = false;
                    clearVREvent.clearVRMessage.message = "mono";
                }
            }
        } else {
            // With mono content, Native leaves the event message unchanged.
            renderingInStereoMode = false;
            if (renderModes == RenderModes.Monoscopic) {
                clearVREvent.clearVRMessage.message = "mono";
            } else if (renderModes == RenderModes.Stereoscopic) {
                clearVREvent.clearVRMessage.update(
                        ClearVRMessageTypes.Warning,
                        ClearVRMessageCodes.SetRenderModeFailed,
                        "Cannot switch to stereoscopic rendering, content is monoscopic.",
                        false
                );
            }
        }

        this.clearVRPlayer.clearVRView.enableOrDisableStereoscopicRendering(renderingInStereoMode);
        if (renderingInStereoMode) {
            // renderMode is stored as the resolved mode, so Native is never stored and reads back
            // as Stereoscopic or Monoscopic.
            this.clearVRPlayer.renderMode = RenderModes.Stereoscopic;
        } else {
            this.clearVRPlayer.renderMode = RenderModes.Monoscopic;
        }
        this.clearVRPlayer.isRenderingInStereoscopicMode = renderingInStereoMode;
        this.clearVRPlayer.scheduleClearVREvent(clearVREvent);
    }

    /**
     * Sets the eye mode to monoscopic (where both eyes see the same) or stereoscopic (where both
     * eyes see a different part of the stereoscopic content).
     *
     * @param stereoscopic When set to 'False', the mono image is shown for both eyes. When set to 'True',
     *                     the left and right eyes are shown their respective portion of image content.
     */
    public void setStereoMode(boolean stereoscopic, ClearVRPlayerResponseInterface clearVRPlayerResponseInterface, Object... userData) {
        if (this.clearVRPlayer.clearVRCoreWrapper == null) {
            return;
        }

        Object[] combinedUserData = Helpers.appendObject(userData, clearVRPlayerResponseInterface);
        this.clearVRPlayer.clearVRCoreWrapper.setStereoscopicMode(stereoscopic, this.cbClearVRCoreWrapperStereoModeSet, combinedUserData);
    }

    /**
     * Applies the given interaction mode configuration for future use together with the
     * InteractionModes specified in the first argument, and applies it immediately.
     *
     * @param interactionModes             apply this configuration when changing into this specific
     *                                     interactionModes.
     * @param interactionModeConfiguration The new configuration to apply.
     */
    public void updateDefaultInteractionModeConfiguration(InteractionModes interactionModes, InteractionModeConfiguration interactionModeConfiguration) {
        this.updateDefaultInteractionModeConfiguration(interactionModes, interactionModeConfiguration, true);
    }

    /**
     * Overrides the user agent by setting the core parameter "advanced.user_agent".
     *
     * @param userAgent The user agent string that will be passed along as HTTP header "User-Agent"
     */
    public void updateOverrideUserAgent(String userAgent) throws Exception {
        this.setClearVRCoreParameter("advanced.user_agent", userAgent);
    }

    /**
     * Applies the given interaction mode configuration for future use together with the
     * InteractionModes specified in the first argument.
     *
     * @param interactionModes             apply this configuration when changing into this specific
     *                                     interactionModes.
     * @param interactionModeConfiguration The new configuration to apply.
     * @param applyNewConfiguration        true: immediately apply this configuration to the mesh of
     *                                     the active scene.
     */
    public void updateDefaultInteractionModeConfiguration(InteractionModes interactionModes, InteractionModeConfiguration interactionModeConfiguration, boolean applyNewConfiguration) {
        if (this.clearVRPlayer == null) {
            return;
        }
        // The configuration is stored even when nothing can be applied now, so it takes effect on
        // the next switch into that interaction mode.
        this.clearVRPlayer.defaultInteractionModeConfiguration.put(interactionModes, interactionModeConfiguration);

        if (applyNewConfiguration) {
            // Applying silently stops if there is no active scene, or the scene has no mesh.
            ClearVRSceneBase clearVRSceneBase = ClearVRSceneManager.instance.activeScene;
            if (clearVRSceneBase == null) {
                return;
            }
            ClearVRMeshBase clearVRMeshBase = clearVRSceneBase.getClearVRSceneObjectBase(ClearVRMeshBase.class);
            if (clearVRMeshBase == null) {
                return;
            }
            this.clearVRPlayer.maybeUpdateVDOPAndInteractionScripts(clearVRMeshBase, true);
        }
    }

    /* Callback Declaration */
    private AsyncRequestResponseInterface cbClearVRCoreWrapperMediaInfoParsed =
            new AsyncRequestResponseInterface() {
                public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... param) {
                    clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, param);
                }
            };

    private AsyncRequestResponseInterface cbClearVRCoreWrapperPrepareContent =
            new AsyncRequestResponseInterface() {
                public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... param) {
                    clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, param);
                }
            };

    private AsyncRequestResponseInterface cbClearVRCoreWrapperStereoModeSet =
            new AsyncRequestResponseInterface() {
                public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... param) {
                    clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, param);
                }
            };

    /**
     * Not referenced by any method here.
     */
    private AsyncRequestResponseInterface cbClearVRCoreWrapperCachePrewarmed =
            new AsyncRequestResponseInterface() {
                public void cbResponse(ClearVRAsyncRequestResponse clearVRAsyncRequestResponse, Object... param) {
                    clearVRPlayer.triggerClearVREvent(clearVRAsyncRequestResponse, param);
                }
            };
}
