package com.evnono.clearvrcorewrapper;
import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Keep;
import clearvrcore.StatsReport;

import com.evnono.clearvrdecoder.audio.AudioDecoderBase;
import com.evnono.clearvrdecoder.audio.AudioDecoderInterface;
import com.evnono.clearvrdecoder.audio.AudioDecoderMediaCodec;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineAudioTrack;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineBase;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineInterface;
import com.evnono.clearvrdecoder.audio.AudioPlaybackEngineOpenSL;
import com.evnono.clearvrdecoder.audio.AudioTrackProperties;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.DRMSession;
import com.evnono.clearvrdecoder.util.DecoderCapability;
import com.evnono.clearvrdecoder.util.DeviceInfo;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrdecoder.util.TimeModel;
import com.evnono.clearvrdecoder.video.VideoDecoderBase;
import com.evnono.clearvrdecoder.video.VideoDecoderInterface;
import com.evnono.clearvrdecoder.video.VideoDecoderMediaCodec;
import com.evnono.clearvrenums.AudioReconfigureAction;
import com.evnono.clearvrenums.ClearVRContentTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrenums.ClearVRProxyTypes;
import com.evnono.clearvrenums.DRMTypes;
import com.evnono.clearvrparameters.AudioTrackAndPlaybackParameters;
import com.evnono.clearvrparameters.ClearVRCoreWrapperConstructorParameters;
import com.evnono.clearvrparameters.ClearVRProxyParameters;
import com.evnono.clearvrparameters.InitializeParameters;
import com.evnono.clearvrparameters.StopClearVRCoreParameters;
import com.evnono.clearvrprotobuflite.InvalidProtocolBufferException;
import com.evnono.utils.CpuInfo;
import java.util.EnumSet;
import java.util.InvalidPropertiesFormatException;
import java.util.concurrent.ArrayBlockingQueue;

@Keep
public class ClearVRCoreWrapper implements AudioDecoderInterface, VideoDecoderInterface,
        AudioPlaybackEngineInterface, Runnable {

    private final ClearVRCoreWrapperConstructorParameters clearVRCoreWrapperConstructorParameters;

    private DRMManager drmManager;
    private AudioDecoderBase audioDecoder;

    private boolean isStoppingClearVRCoreWrapper = false;
    private String clearVRCoreVersionString = "";

    private VideoDecoderBase videoDecoder;
    private AudioPlaybackEngineBase audioPlaybackEngine;
    private ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics;
    private TimeModel timeModel;
    private ArrayBlockingQueue<ByteMessageParser.AudioSample> audioSampleQueue;
    private InitializeParameters initializeParameters;

    private static StatsReport statsReport; // Shared statistics report, created once

    /**
     * Takes a base64 proxy request from the core, validates it, and returns the base64 core proxy
     * params. The result is null if parsing or validation fails.
     */
    public static String getProxyParameters(String base64Request)
    {
        // Flag 0 is Base64.DEFAULT, and the same flag is used to encode the reply.
        byte[] base64RequestAsBytes = Base64.decode(base64Request, 0);
        Core.ProxyParamsMediaFlow proxyParameterRequest;
        try
        {
            proxyParameterRequest = Core.ProxyParamsMediaFlow.parseFrom(base64RequestAsBytes);
        }
        catch(InvalidProtocolBufferException e)
        {
            Log.w("clearvrcorewrapper", String.format("[ClearVR] Unable to parse core proxy parameters from base64 message. Error: %s", e.getLocalizedMessage()));
            return null;
        }

        ClearVRProxyParameters clearVRProxyParameters = new ClearVRProxyParameters(ClearVRProxyTypes.fromCoreProxyType(proxyParameterRequest.getProxyType()));
        clearVRProxyParameters.updateParameters(proxyParameterRequest.getHost(), proxyParameterRequest.getPort(), proxyParameterRequest.getUsername(), proxyParameterRequest.getPassword());
        try
        {
            clearVRProxyParameters.validate();
        }
        catch(InvalidPropertiesFormatException e)
        {
            Log.w("clearvrcorewrapper", String.format("[ClearVR] Unable to validate proxy parameters. Error: %s", e.getLocalizedMessage()));
            return null;
        }
        return Base64.encodeToString(clearVRProxyParameters.getAsCoreProxyParams().toByteArray(), 0);
    }


    /**
     * Queries ClearVRCore and retrieves the required video codec and profile. This
     * should be invoked before decoders are created.
     *
     * @param contentID   The content ID we ask about.
     * @return A string array where index 0 contains the required video codec
     * and index 1 contains the video codec profile.
     * @throws Exception When something goes wrong and we cannot continue. Caller needs to handle.
     */
    private String[] getRequiredVideoCodecAndProfileFromClearVRCore(int contentID) throws Exception {
        // We use the delimiter . to split the video codec into the video codec and the video codec profile.
        String requiredVideomediaCodec = getContentParameter(contentID, "media.video_codec");
        // The split keeps this order: index 0 is the codec and index 1 is the profile. For
        // example, "a.b" gives ["a", "b"]. A value with zero dots or with two or more dots throws
        // an exception, and the caller reports it as UnspecifiedFailure.
        String[] requiredVideomediaCodecSplit = requiredVideomediaCodec.split("\\.");
        if (requiredVideomediaCodecSplit.length != 2)
            throw new RuntimeException("Invalid video codec received from ClearVRCore. Cannot continue!");
        return requiredVideomediaCodecSplit;
    }

    /*
     * Returns a VideoDecoderConfiguration instance based on the codec requirements (mime type, decoder
     * profile, decoder flags) plus the framerate and the given size. If we return a null
     * VideoDecoderConfiguration we should abort the start.
     *
     * @param item               The current item. Optional. If provided and DRM protected, a DRM session is registered for the content ID.
     * @param contentID          The ContentID for which we want a VideoDecoderConfiguration.
     * @param contentTileRenderType            The rendering type to be configured.
     * @param asyncAction        The asyncAction instance on which we invoke updateAndSend in case unrecoverable problems are found in the requirements.
     * @param sendMessageAsFatal Whether to send the message as ClearVRMessageTypes.FatalError (true) or ClearVRMessageTypes.Warning.
     * @return Returns null when the decoder cannot be created. This is a fatal issue.
     */
    private synchronized VideoDecoderBase.VideoDecoderConfiguration getRequiredVideoDecoderConfiguration(
            final ContentItem item,
            int contentID,
            ClearVRContentTypes contentTileRenderType,
            AsyncAction asyncAction,
            boolean sendMessageAsFatal,
            int width,
            int height) {
        // The FatalError-or-Warning choice applies only to the messages sent after the codec split
        // succeeds.
        ClearVRMessageTypes errorTypeToUse = sendMessageAsFatal ? ClearVRMessageTypes.FatalError : ClearVRMessageTypes.Warning;
        String requiredVideoMimetype;
        String requiredVideoMimetypeProfile;
        EnumSet<MediaCodecCapabilities.DecoderFlags> requiredVideoMimetypeFlags;
        DecoderCapability decoderCapabilityHelper = null;
        DRMSession requiredDRMSession = null;
        String[] videoMediaCodecAndMimetypeProfileSplit;
        try {
            videoMediaCodecAndMimetypeProfileSplit = getRequiredVideoCodecAndProfileFromClearVRCore(contentID);
        } catch (Exception e) {
            // This failure always goes out through the two-argument overload, whatever
            // sendMessageAsFatal is.
            asyncAction.updateAndSend(ClearVRMessageCodes.UnspecifiedFailure, e.toString(), false);
            return null;
        }
        // The fuzzy codec name is mapped to a mimetype before the profile lookup, because the
        // profile is resolved against the mimetype and not against the raw codec string.
        requiredVideoMimetype = MediaCodecCapabilities.getMimetypeByFuzzyMimetype(videoMediaCodecAndMimetypeProfileSplit[0]);
        requiredVideoMimetypeProfile = videoMediaCodecAndMimetypeProfileSplit[1];

        MediaCodecCapabilities.VideoProfile profile = MediaCodecCapabilities.getVideoProfileByMimetypeAndFuzzyProfile(requiredVideoMimetype, requiredVideoMimetypeProfile);
        if (profile == null) {
            asyncAction.updateAndSend(errorTypeToUse,
                    ClearVRMessageCodes.VideoMimeTypeNotSupportedBySDK,
                    String.format("The required video mimetype '%s' and/or codec profile '%s' is not supported by this SDK.", requiredVideoMimetype, requiredVideoMimetypeProfile),
                    false);
            return null;
        }

        // Initialize flags
        requiredVideoMimetypeFlags = EnumSet.noneOf(MediaCodecCapabilities.DecoderFlags.class);
        // A stop in progress makes this return null without sending a message, unlike the other
        // failure paths.
        if (isStoppingClearVRCoreWrapper)
            return null;

        if (item == null) {
            // Without an item, a DRM session may already be registered for this contentID. Otherwise it will be null.
            requiredDRMSession = drmManager.getDRMSession(contentID);
            if (requiredDRMSession != null) {
                // An uninitialized session is unregistered from this contentID and dropped, so the
                // configuration is built as if the content were not protected.
                if (!drmManager.getIsDRMSessionInitialized(requiredDRMSession)) {
                    // If the DRMSession is not initialized here, we should no longer use this DRMSession.
                    drmManager.unregisterContentIDFromDRMSession(requiredDRMSession, contentID);
                    requiredDRMSession = null;
                } else {
                    // We now add the flag FLAG_SECURE based on requirements by the DRMSession.
                    if (requiredDRMSession.getIsSecureDecoderRequired())
                        requiredVideoMimetypeFlags.add(MediaCodecCapabilities.DecoderFlags.FLAG_SECURE);
                }
            }
        } else {
            // With an item, DRM protected content gets a new DRM session registered for this contentID.
            if (item.getIsDrmProtected()) {
                if (!verifyDRMSupport(asyncAction))
                    return null;

                drmManager.addDRMSession(contentID, item.getDRMInfo(),
                        DRMTypes.Widevine,
                        initializeParameters.getContentProtectionRobustnessLevel());

            }

        }

        // Retrieve video framerate. Certain codecs require to know the video framerate
        float frameRate = getFramerateByContentID(contentID);

        // FLAG_HARDWARE is added first so that the hardware decoder search runs before the
        // fallback below, which removes it again.
        if (!MediaCodecCapabilities.containsDecoderFlag(requiredVideoMimetypeFlags, MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE))
            requiredVideoMimetypeFlags.add(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE);

        // Verify if we can create a decoder which supports the mimetype + profile. Preferably a HARDWARE
        // decoder, but failing that we will try without the HARDWARE flag.
        if (SDKCodecSupport.getIsMimetypeProfileAndFlagsSupportedBySDK(clearVRCoreWrapperConstructorParameters.activity,
                requiredVideoMimetype,
                profile,
                requiredVideoMimetypeFlags)) {
            try {
                decoderCapabilityHelper = PersistentDataStore.getCapabilityByMimeTypeProfileAndFlags(clearVRCoreWrapperConstructorParameters.activity,
                        requiredVideoMimetype,
                        profile,
                        requiredVideoMimetypeFlags);
            } catch (Exception e) {
                asyncAction.updateAndSend(errorTypeToUse,
                        ClearVRMessageCodes.VideoDecoderDoesNotSupportProfileOrLevel,
                        String.format("Unable to retrieve decoder capabilities from persistent data storage for mimetype '%s' and/or codec profile '%s'. Error: %s", requiredVideoMimetype, requiredVideoMimetypeProfile, e),
                        false);
                return null;
            }

            // If no stored capability was found but some decoder supports the mimetype and flags,
            // fall back on the decoder with the maximum capabilities.
            if (decoderCapabilityHelper == null && MediaCodecCapabilities.getDoesAnyDecoderSupportMimetypeAndFlags(requiredVideoMimetype, requiredVideoMimetypeFlags))
                decoderCapabilityHelper = MediaCodecCapabilities.getDecoderCapabilityByMimetypeProfileAndFlagsWithMaxCapabilities(requiredVideoMimetype, profile, requiredVideoMimetypeFlags);
        }
        // Reached when the hardware search is unsupported by the SDK, finds no stored capability,
        // or finds no decoder at all. The same lookup then repeats with the software-capable flag
        // set.
        if (decoderCapabilityHelper == null) {
            // Fall back on a decoder without the HARDWARE flag.
            if (MediaCodecCapabilities.containsDecoderFlag(requiredVideoMimetypeFlags, MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE))
                requiredVideoMimetypeFlags.remove(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE);
            if (!SDKCodecSupport.getIsMimetypeProfileAndFlagsSupportedBySDK(clearVRCoreWrapperConstructorParameters.activity,
                    requiredVideoMimetype,
                    profile,
                    requiredVideoMimetypeFlags)) {
                asyncAction.updateAndSend(errorTypeToUse,
                        ClearVRMessageCodes.VideoMimeTypeNotSupportedBySDK,
                        String.format("The required video mimetype '%s', codec profile '%s' and decoder flags '%s' is supported by this SDK, but no hardware or software decoder was found.", requiredVideoMimetype, requiredVideoMimetypeProfile, requiredVideoMimetypeFlags),
                        false);
                return null;
            }
            try {
                decoderCapabilityHelper = PersistentDataStore.getCapabilityByMimeTypeProfileAndFlags(clearVRCoreWrapperConstructorParameters.activity,
                        requiredVideoMimetype,
                        profile,
                        requiredVideoMimetypeFlags);
            } catch (Exception e) {
                asyncAction.updateAndSend(errorTypeToUse,
                        ClearVRMessageCodes.VideoDecoderDoesNotSupportProfileOrLevel,
                        String.format("Unable to retrieve decoder capabilities from persistent data storage for mimetype '%s' and/or codec profile '%s'. Error: %s", requiredVideoMimetype, requiredVideoMimetypeProfile, e),
                        false);
                return null;
            }
            if (decoderCapabilityHelper == null && MediaCodecCapabilities.getDoesAnyDecoderSupportMimetypeAndFlags(requiredVideoMimetype, requiredVideoMimetypeFlags))
                decoderCapabilityHelper = MediaCodecCapabilities.getDecoderCapabilityByMimetypeProfileAndFlagsWithMaxCapabilities(requiredVideoMimetype, profile, requiredVideoMimetypeFlags);
        }
        // A null here means both the hardware and the non-hardware search failed, so start must be
        // aborted.
        if (decoderCapabilityHelper == null) {
            // We were not able to find the requested mimetype + profile combo. Abort the operation.
            asyncAction.updateAndSend(errorTypeToUse,
                    ClearVRMessageCodes.VideoDecoderDoesNotSupportProfileOrLevel,
                    String.format("No video decoder detected that supports mimetype '%s'. This device is currently not supported.", requiredVideoMimetype),
                    false);
            return null;
        }

        return new VideoDecoderBase.VideoDecoderConfiguration(decoderCapabilityHelper,
                contentTileRenderType,
                requiredDRMSession,
                false,
                frameRate,
                width,
                height);
    }

    /**
     * Decides how to move from the running audio decoder and playback engine to the required ones.
     * The checks go in this order: no audio needed, track properties changed (ignoring track
     * index), decoder or engine type changed, DRM state changed, and finally the track index
     * alone. Type -1 means nothing is running.
     */
    private AudioReconfigureAction getSwitchAudioDecoderAndPlaybackEngineAction(AudioTrackProperties requiredAudioTrackProperties,
                                                                                AudioTrackAndPlaybackParameters requiredAudioTrackAndPlaybackParameters,
                                                                                DRMSession requiredDRMSession) {
        int selectedAudioDecoderType = -1;
        int selectedAudioPlaybackEngineType = -1;
        AudioTrackProperties currentAudioTrackProperties = null;
        if (audioDecoder != null) {
            selectedAudioDecoderType = audioDecoder.getType();
            currentAudioTrackProperties = audioDecoder.getAudioTrackProperties();
        }
        if (audioPlaybackEngine != null) {
            selectedAudioPlaybackEngineType = audioPlaybackEngine.getType();
        }
        // Current properties come only from a live audio decoder, so a non-null value here means a
        // decoder exists.
        if (currentAudioTrackProperties != null) {
            if (requiredAudioTrackProperties == null) {
                // A decoder is running, but no audio is required any more, so it is torn down and
                // nothing is started in its place.
                return AudioReconfigureAction.DestroyOnly;
            }
            if (!requiredAudioTrackProperties.isEqualIgnoreAudioTrackIndex(currentAudioTrackProperties)) {
                // Audio track properties changed. We need to stop the audio decoder and the audio playback engine and
                // start them again, using this new info.

                return AudioReconfigureAction.DestroyAndCreate;
            }

            // If we get here we need to look at the selected audio decoder and audio playback engine types
            if (requiredAudioTrackAndPlaybackParameters.getAudioDecoderType() != selectedAudioDecoderType ||
                    requiredAudioTrackAndPlaybackParameters.getAudioPlaybackEngineType() != selectedAudioPlaybackEngineType) {
                // The audio decoder or playback engine types changed, so we will start up a new one.

                return AudioReconfigureAction.DestroyAndCreate;
            }
            // The audio track properties are the same. The selected audio decoder and playback engine are ok. Now check
            // if the DRM state is still the same.
            if (audioDecoder != null)
            {
                // The DRM states must match. If only one side has a session, or the two disagree
                // on requiring a secure decoder, the pipeline is rebuilt.
                if(audioDecoder.getDRMSession() != null)
                {
                    if(requiredDRMSession == null)
                        return AudioReconfigureAction.DestroyAndCreate;
                    if(audioDecoder.getDRMSession().getIsSecureDecoderRequired() != requiredDRMSession.getIsSecureDecoderRequired())
                        return AudioReconfigureAction.DestroyAndCreate;
                }
                else
                {
                    if(requiredDRMSession != null)
                        return AudioReconfigureAction.DestroyAndCreate;
                }

                // We will assume that the currentAudioDecoder and currentAudioPlaybackEngine are active at this point,
                // as the currentAudioTrackProperties are set.
                if (currentAudioTrackProperties.getAudioTrackIndex() == requiredAudioTrackProperties.getAudioTrackIndex())
                    return AudioReconfigureAction.KeepCurrent;
                return AudioReconfigureAction.KeepCurrentButTrackIndexChanged;
            }
            // This cannot be reached in practice, because currentAudioTrackProperties is only set
            // when audioDecoder is non-null. It still falls back to a full rebuild.
            return AudioReconfigureAction.DestroyAndCreate;
        }

        // The currentAudioTrackProperties are null, meaning that at this point we are not running the audio decoder or the audio playback engine.
        if (requiredAudioTrackProperties == null) {
            // No audio required and none running: nothing to do.
            return AudioReconfigureAction.KeepCurrent;
        } else {
            // We're not running the decoder or the playback engine yet, however we should. Start em up.
            return AudioReconfigureAction.DestroyAndCreate;
        }
    }


    /**
     * Wraps the core exception so a known core error code is reported when there is one, and a
     * generic fatal or non-fatal code otherwise. The core version is prefixed to the message to
     * help diagnosis.
     */
    private void handleClearVRCoreException(Exception e, boolean sendMessageAsFatal) {
        ClearVRCoreException clearVRCoreException = new ClearVRCoreException(e);
        String clearVRCoreErrorMessage = String.format("ClearVRCore version: %s. Panic: %s", clearVRCoreVersionString, e.getMessage());

        // Report the exception as a fatal error or as a warning. A fatal error also stops ClearVRCore below.
        if (sendMessageAsFatal) {
            if (clearVRCoreException.getIsKnownClearVRCoreError())
                sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        clearVRCoreException.getClearVRCoreErrorCode(),
                        clearVRCoreErrorMessage,
                        false));
            else
                sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.FatalError,
                        ClearVRMessageCodes.FatalExceptionFromClearVRCore,
                        clearVRCoreErrorMessage,
                        false));
        } else {
            if (clearVRCoreException.getIsKnownClearVRCoreError())
                sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Warning,
                        clearVRCoreException.getClearVRCoreErrorCode(),
                        clearVRCoreErrorMessage,
                        false));
            else
                sendClearVRMessage(new ClearVRMessage(ClearVRMessageTypes.Warning,
                        ClearVRMessageCodes.NonFatalExceptionFromClearVRCore,
                        clearVRCoreErrorMessage,
                        false));
        }

        // Only a fatal report stops ClearVRCore. The message is sent before the stop so that
        // listeners receive it first.
        if (sendMessageAsFatal)
            _stopClearVRCore(new StopClearVRCoreParameters(true, false, true), null);
    }


    /**
     * Creates and initializes the audio decoder.
     *
     * @param requiredAudioTrackIndexDecoderType The type of audio decoder to use (0 defaults to 1).
     * @param audioTrackProperties               The properties of the audio track.
     * @param requiredDRMContextID               The ID used to look up the DRM session.
     * @return A boolean indicating whether the initialization was successful.
     * @throws Exception If an error occurs during initialization.
     */
    private boolean initializeAudioDecoder(int requiredAudioTrackIndexDecoderType, AudioTrackProperties audioTrackProperties, int requiredDRMContextID) throws Exception {
        // Just-in-time stop
        if (audioDecoder != null) {
            // A decoder that is still present is stopped before a new one replaces the reference;
            // otherwise the old instance would be left running and unreachable.
            stopProcessSync(audioDecoder);
            Log.wtf("clearvrcorewrapper", "[ClearVR] Performing just-in-time stop on AudioDecoder, this indicates a bug that should be reported.");
        }
        // A type of 0 means the default, which is MediaCodec (type 1).
        if (requiredAudioTrackIndexDecoderType == 0)
            requiredAudioTrackIndexDecoderType = 1;

        // This may be null for unprotected content. The decoder receives it unchanged.
        DRMSession requiredDRMSession = drmManager.getDRMSession(requiredDRMContextID);
        switch (requiredAudioTrackIndexDecoderType) {
            // Type 2 is a recognized value but is rejected explicitly. Any other value falls
            // through to the same exception after the switch.
            case 2:
                throw new RuntimeException(String.format("Selected audio decoder type %d not supported.", requiredAudioTrackIndexDecoderType));
            case 1:
                // Create Android media codec
                audioDecoder = new AudioDecoderMediaCodec(audioSampleQueue,
                        audioTrackProperties,
                        this,
                        audioPlaybackEngine,
                        clearVRCoreWrapperStatistics,
                        drmManager,
                        requiredDRMSession);
                // The decoder is assigned before initialize runs. If initialize returns false, the
                // field still holds the failed instance.
                return audioDecoder.initialize();
        }
        throw new RuntimeException(String.format("Selected audio decoder type %d not supported.", requiredAudioTrackIndexDecoderType));
    }

    /**
     * Initializes the audio playback engine process.
     *
     * @param requiredAudioTrackIndexPlaybackEngineType The required audio playback engine type (0 defaults to 1).
     * @param audioTrackPropertiesForPlaybackEngine     The audio track properties for the playback engine.
     * @return True if the initialization was successful, false otherwise.
     * @throws Exception If an error occurs during initialization.
     */
    private boolean initializeAudioPlaybackEngine(
            int requiredAudioTrackIndexPlaybackEngineType,
            AudioTrackProperties audioTrackPropertiesForPlaybackEngine)
            throws Exception {
        // Just-in-time stop
        if (audioPlaybackEngine != null) {
            // A leftover engine is stopped before it is replaced, for the same reason as the audio
            // decoder.
            stopProcessSync(audioPlaybackEngine);
            Log.wtf("clearvrcorewrapper", "[ClearVR] Performing just-in-time stop on AudioPlaybackEngine, this indicates a bug that should be reported.");
        }

        // A type of 0 means the default, which is AudioTrack (type 1). Type 2 selects OpenSL.
        if (requiredAudioTrackIndexPlaybackEngineType == 0)
            requiredAudioTrackIndexPlaybackEngineType = 1;
        switch (requiredAudioTrackIndexPlaybackEngineType) {
            case 1:
                audioPlaybackEngine = new AudioPlaybackEngineAudioTrack(audioTrackPropertiesForPlaybackEngine,
                        this,
                        timeModel,
                        clearVRCoreWrapperConstructorParameters.applicationContext,
                        clearVRCoreWrapperStatistics);
                return audioPlaybackEngine.initialize();
            case 2:
                audioPlaybackEngine = new AudioPlaybackEngineOpenSL(audioTrackPropertiesForPlaybackEngine,
                        this,
                        timeModel,
                        clearVRCoreWrapperConstructorParameters.applicationContext,
                        clearVRCoreWrapperStatistics);
                return audioPlaybackEngine.initialize();
        }
        throw new RuntimeException(String.format("Selected audio playback engine type %d not supported.", requiredAudioTrackIndexPlaybackEngineType));
    }

    /**
     * Initializes the static properties for statistics reporting.
     */
    private static void initializeStatsReport() {
        // We don't need a new StatsReport for every restart. Create only once.
        if (statsReport == null)
            statsReport = new StatsReport();
        // The fields are rewritten on every call, even when the shared report already exists, so
        // the version and device data stay current.
        statsReport.setPlatform("android");
        statsReport.setDevice(DeviceInfo.getModel());
        statsReport.setDeviceChipset(DeviceInfo.getBoard());
        statsReport.setMediaFlowOEM("evnono");
        statsReport.setMediaFlowVersion(getClearVRCoreVersion());
        statsReport.setPlatformArchitecture(DeviceInfo.getApplicationArchitecture());
        statsReport.setPlatformVersion(DeviceInfo.getPlatformVersion());
        statsReport.setCPUCoreClustering(CpuInfo.getCpuCoresLayoutAsString());
    }


    /**
     * Creates and initializes the MediaCodec video decoder.
     *
     * @param requiredVideoDecoderConfiguration The configuration of the video decoder.
     * @param initialVideoFrameAndData          The initial video frame and data.
     * @return True if the initialization was successful, false otherwise.
     */
    private boolean initializeVideoDecoder(
            VideoDecoderBase.VideoDecoderConfiguration requiredVideoDecoderConfiguration,
            VideoFrameAndData initialVideoFrameAndData) {
        // The decoder renders to the surface from initializeParameters, so initializeParameters
        // must be set before this is called.
        videoDecoder = new VideoDecoderMediaCodec(clearVRCoreWrapperConstructorParameters.activity,
                initializeParameters.surface,
                timeModel,
                this,
                clearVRCoreWrapperStatistics,
                drmManager,
                requiredVideoDecoderConfiguration,
                initialVideoFrameAndData);
        return videoDecoder.initialize();
    }

    /**
     * Injects the app's persistence folder path into the load-state request before forwarding it
     * to the core synchronously. Any failure returns an empty string rather than null, unlike
     * getProxyParameters.
     */
    public static String loadState(String base64Request, Activity activity)
    {
        byte[] baseRequestAsBytes = android.util.Base64.decode(base64Request, 0);
        Core.CallCoreRequest requestCallCore;
        try
        {
            requestCallCore = Core.CallCoreRequest.parseFrom(baseRequestAsBytes);
        }
        catch(InvalidProtocolBufferException e)
        {
            Log.w("clearvrcorewrapper", String.format("[ClearVR] Unable to parse load state request from base64 message. Error: %s", e.getLocalizedMessage()));
            return "";
        }
        Core.LoadStateRequest.Builder loadStateRequestBuilder = requestCallCore.getLoadStateRequest().toBuilder();
        // Only the path is overridden; every other field of the incoming request is kept through
        // toBuilder.
        loadStateRequestBuilder.setPersistenceFolderPath(PersistentDataStore.getFileFullPath(activity));
        Core.CallCoreRequest.Builder callCoreRequestBuilder = requestCallCore.toBuilder();
        callCoreRequestBuilder.setLoadStateRequest(loadStateRequestBuilder);
        String responseAsBase64;
        try
        {
            responseAsBase64 = ClearVRCoreWrapper._callCoreStaticSync(Base64.encodeToString(callCoreRequestBuilder.build().toByteArray(), 0));
        }
        catch(ClearVRCoreException e)
        {
            Log.e("clearvrcorewrapper", String.format("[ClearVR] Unable to call CallCoreStaticSync with the load state request. Error message: %s", e.getMessage()));
            return "";
        }
        return responseAsBase64;
    }
}
