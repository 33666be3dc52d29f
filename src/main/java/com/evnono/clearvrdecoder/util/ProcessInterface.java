package com.evnono.clearvrdecoder.util;

import com.evnono.clearvrcorewrapper.ClearVRMessage;

/**
 * Callback surface that SDK components use to report lifecycle, errors and events back to the
 * owning decoder process.
 */
public interface ProcessInterface {

    /**
     * An enum containing the available SDK components with which the process can communicate
     */
    enum ProcessTypes {
        /**
         * Every callback is tagged with one of these values so the receiver can tell which
         * component sent it.
         */
        TM_PROCESS_DRM_MANAGER,
        TM_PROCESS_AUDIO_PLAYBACK_ENGINE,
        TM_PROCESS_AUDIO_DECODER,
        TM_PROCESS_VIDEO_DECODER,
        TM_PROCESS_CLEAR_VR_CORE_WRAPPER,
        TM_PROCESS_CLEAR_VR_CORE
    }

    /**
     * Called by the SDK component to signal that a fatal error has occurred and retrying won't help.
     * @param processType type of SDK component involved in the process
     * @param message descriptive error message highlighting the reason behind the fatal error
     * @param errorObject message that is related to the error
     */
    void cbProcessEmergencyExit(final ProcessTypes processType, final String message, final ClearVRMessage errorObject);

    /**
     * Called by the SDK component when the process being spun up emitted a generic message
     * @param processType type of SDK component involved in the process
     * @param message The ClearVR Message to be processed
     */
    void cbProcessGenericMessage(final ProcessTypes processType, final ClearVRMessage message);

    /**
     * Passes the CoreException to the ClearVRDecoder main process so that it can distribute message
     * @param originProcess The process that has thrown the exception
     * @param e The exception that has been thrown
     * @param isForwardedToCore Flag indicating whether this exception may have been forwarded to ClearVRCore or not
     */
    void cbProcessHandleClearVRCoreException(final ProcessTypes originProcess, final Exception e, final boolean isForwardedToCore);

    /**
     * Report back to the main ClearVRDecoder process that we're ready to be used
     * @param processType The type of process that is running
     * @param message The ClearVR Message to be processed
     */
    void cbProcessIsInitialized(final ProcessTypes processType, final ClearVRMessage message);

    /**
     * Report back to the main ClearVRDecoder process that we're known to be running.
     * @param processType The type of process that is running
     * @param message The SDK Message to be processed
     */
    void cbProcessIsRunning(final ProcessTypes processType, final ClearVRMessage message);

    /**
     * Report back to the main ClearVRDecoder process that we're ready to be stopped
     * @param processType The type of process that is running
     * @param message The ClearVR Message to be processed
     */
    void cbProcessIsStopped(final ProcessTypes processType, final ClearVRMessage message);

    /**
     * Called by the SDK component when it wants to inject an SDKEvent and pass it on to the app.
     * @param processType The type of process that signals the event
     * @param eventType The type of event that is to be processed
     * @param metadata Message associated with the SDKEvent
     */
    void cbProcessSignalSDKEvent(final ProcessTypes processType, final String eventType, final ClearVRMessage metadata);
}
