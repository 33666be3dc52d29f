package com.evnono.clearvrcorewrapper;

/**
 * An interface that needs to be implemented in order to interact with the <code>ClearVRCoreWrapper</code> class
 */
@SuppressWarnings({"unused", "JavaDoc"})
public interface ClearVRCoreWrapperExternalInterface {

    /**
     * Non-spatial audio track type.
     */
    int TM_AUDIO_TRACK_TYPE_NON_SPATIAL = 100;

    /**
     * First order ambisonics audio track type.
     */
    int TM_AUDIO_TRACK_TYPE_FOA = 200;

    /**
     * First order ambisonics audio track type (SOL variant).
     */
    int TM_AUDIO_TRACK_TYPE_FOA_SOL = 201;

    /**
     * Higher order ambisonics audio track type.
     */
    int TM_AUDIO_TRACK_TYPE_HOA = 300;

    /**
     * Higher order ambisonics audio track type (SOL variant).
     */
    int TM_AUDIO_TRACK_TYPE_HOA_SOL = 301;

    /**
     * Default prepare content timeout, in milliseconds.
     */
    int DEFAULT_CLEAR_VR_CORE_PREPARE_CONTENT_TIMEOUT_IN_MILLISECONDS = 30 * 1000;
    /**
     * Identifier of the <code>aac_lc_adts</code> audio codec.
     */
    String TM_AUDIO_CODEC_AAC = "aac_lc_adts";

    /**
     * Audio playback engine type that uses AudioTrack.
     */
    int TM_AUDIO_PLAYBACK_ENGINE_TYPE_AUDIO_TRACK = 1;

    /**
     * Audio playback engine type that uses OpenSL.
     */
    int TM_AUDIO_PLAYBACK_ENGINE_TYPE_OPEN_SL = 2;

    /**
     * Value that indicates that the current audio gain should be maintained.
     */
    float TM_AUDIO_MAINTAIN_GAIN = -1.0f;

    /**
     * The default audio decoder type.
     */
    int TM_AUDIO_DECODER_TYPE_DEFAULT = 1;

    /**
     * Audio decoder type that uses MediaCodec.
     */
    int TM_AUDIO_DECODER_TYPE_MEDIA_CODEC = 1;

    /**
     * The default audio playback engine type.
     */
    int TM_AUDIO_PLAYBACK_ENGINE_TYPE_DEFAULT = 1;

    /**
     * A request ID that is invalid.
     */
    int TM_REQUEST_ID_INVALID = 0;

    /**
     * A request ID value meaning that no request ID has been set.
     */
    int TM_REQUEST_ID_NOT_SET = 1;

    /**
     * Called to inform the user about messages (info, warnings and errors).
     *
     * @param newClearVRMessage object that contains the message
     */
    void cbClearVRCoreWrapperMessage(ClearVRMessage newClearVRMessage);

    /**
     * Callback that is called when a request completed.
     *
     * @param newAsyncRequestResponse containing all relevant information about the status of the request.
     */
    void cbClearVRCoreWrapperRequestCompleted(ClearVRAsyncRequestResponse newAsyncRequestResponse);
}
