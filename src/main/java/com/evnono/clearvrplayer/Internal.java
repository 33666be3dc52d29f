package com.evnono.clearvrplayer;

import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrhelpers.Helpers;
import com.evnono.clearvrparameters.ClearVRPlayerParameters;

public class Internal implements InternalInterface {
    private final static String TAG = "Internal";

    // A reference to the ClearVRPlayer (parent object)
    private ClearVRPlayer clearVRPlayer;

    /**
     * A reference to the ClearVRPlayerParameters object from ClearVRPlayer.
     */
    private ClearVRPlayerParameters clearVRPlayerParameters;

    // C O N S T R U C T O R

    /**
     * The constructor. Takes the ClearVRPlayerParameters from the parent object.
     *
     * @param _clearVRPlayer    the ClearVRPlayer object which creates this instance of the object.
     */
    public Internal( ClearVRPlayer _clearVRPlayer ) {
        clearVRPlayer = _clearVRPlayer;
        // Copies the player's parameters reference at construction time; a later reassignment on
        // the player is not seen here.
        clearVRPlayerParameters = clearVRPlayer.clearVRPlayerParameters;
    }

    // This returns true iff the player is busy, past its preparation states and not pausing, paused or finished
    public boolean getIsPauseAllowed() {
        // General rule:
        if( clearVRPlayer.mediaPlayer.getIsPlayerBusy() &&
                clearVRPlayer.state != ClearVREventTypes.StateChangedInitialized &&
                clearVRPlayer.state != ClearVREventTypes.StateChangedCorePrepared &&
                clearVRPlayer.state != ClearVREventTypes.StateChangedPreparingContentForPlayout &&
                clearVRPlayer.state != ClearVREventTypes.StateChangedContentPreparedForPlayout &&
                !clearVRPlayer.mediaPlayer.getIsInPausingOrPausedState() &&
                !clearVRPlayer.mediaPlayer.getIsInFinishedState()) {
                // True only when the player is busy, past all four preparation states, and neither
                // pausing, paused nor finished.
                return true;
        }
        return false;
    }


    /**
     * Reads the projection type from the core, updates the player's content format, and on a
     * change may switch render mode and schedule a ContentFormatChanged event.
     */
    public void updateContentFormat() {
        String projectionType;
        boolean activeStereoscopicMode = false;
        try {
            projectionType = clearVRPlayer.mediaPlayer.getClearVRCoreParameter("media.projection_type");
        } catch (Exception e) {
            // The projection type is required, so a failure here is rethrown as an unchecked
            // exception.
            throw new RuntimeException(String.format("[ClearVR] Unable to determine projection type. Error: %s", e));
        }
        try {
            // The stereoscopic flag is optional; on failure activeStereoscopicMode stays false,
            // which means monoscopic.
            activeStereoscopicMode = clearVRPlayer.mediaPlayer.getClearVRCoreParameter("playback.stereoscopic_mode_active").equals("true");
        } catch (Exception e) { /* we can safely ignore this */ }
        boolean isContentFormatStereoscopic = clearVRPlayer.mediaInfo.getIsContentFormatStereoscopic();
        ContentFormat oldContentFormat = clearVRPlayer.contentFormat;
        clearVRPlayer.contentFormat = Helpers.convertMediaProjectionTypeToContentFormat(projectionType);
        // Counts as stereoscopic only when the content is stereoscopic and stereoscopic playback
        // is active in the core.
        boolean contentIsStereoscopic = (clearVRPlayer.mediaInfo.getIsContentFormatStereoscopic() && activeStereoscopicMode);
        boolean automaticRenderModeSwitching = clearVRPlayerParameters.enableAutomaticRenderModeSwitching;
        // Nothing happens unless the format actually changed and automatic render mode switching
        // is enabled.
        if (clearVRPlayer.contentFormat != oldContentFormat && automaticRenderModeSwitching) {
            // the application wants automatic render mode switching, so let's see what it needs to be...
            if (oldContentFormat == ContentFormat.Unknown) {
                // this is the initial setting of ContentFormat, so we need a bit of information from mediaInfo to set it correctly...
                if (contentIsStereoscopic) {
                    // OK, we need to know if there is a VR Device present or not. A stereoscopic view can only be observed
                    // if there is a VR Device present.
                    if (clearVRPlayer.getIsVRDevicePresent()) {
                        // Stereoscopic rendering is chosen only when a VR device is present.
                        clearVRPlayer.mediaPlayer.setRenderMode(RenderModes.Stereoscopic);
                    } else {
                        clearVRPlayer.mediaPlayer.setRenderMode(RenderModes.Monoscopic);
                    }
                } else {
                    clearVRPlayer.mediaPlayer.setRenderMode(RenderModes.Monoscopic);
                }
            } else {
                // This is not the initial setting of the ContentFormat, hence the Stereoscopic/Monoscopic nature of the
                // content does not change. Except when the current RenderMode does not match the sent content format...
                if (isContentFormatStereoscopic && !contentIsStereoscopic) {
                    // content is stereoscopic, but the render mode is monoscopic. Just switch it to monoscopic.
                    clearVRPlayer.mediaPlayer.setRenderMode(RenderModes.Monoscopic);
                } else if (!isContentFormatStereoscopic && contentIsStereoscopic) {
                    // content is monoscopic, but the render mode is stereoscopic. Just switch it to stereoscopic.
                    clearVRPlayer.mediaPlayer.setRenderMode(RenderModes.Stereoscopic);
                }
            }
            // if the current content format is supported, trigger an OK case.
            if (clearVRPlayer.contentFormat.getIsSupported()) {
                // An unsupported format is reported as a FatalError event; a supported one as a
                // generic OK event.
                clearVRPlayer.scheduleClearVREvent(ClearVREvent.getGenericOKEvent(ClearVREventTypes.ContentFormatChanged));
            } else {
                // Content format is not supported, so trigger a fatal.
                clearVRPlayer.scheduleClearVREvent(new ClearVREvent(
                                ClearVREventTypes.ContentFormatChanged,
                                new ClearVRMessage(ClearVRMessageTypes.FatalError,
                                        ClearVRMessageCodes.GenericFatalError,
                                        String.format("This SDK does not support content format %s. Unable to continue.", clearVRPlayer.contentFormat),
                                        false)
                        )
                );
            }
        }
    }

    // D E S T R U C T I O N   S I T U A T I O N
    public void destroy() {
    }

    /**
     * Does nothing at present.
     */
    public void cleanUpAfterStopped() {
    }
}
