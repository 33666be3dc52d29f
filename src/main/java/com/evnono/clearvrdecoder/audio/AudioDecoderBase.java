/*
 * Holds the state shared by concrete audio decoders: the queue of compressed samples, the track
 * properties, the callback interface, the playback engine, statistics and an optional DRM session.
 * The constructor requires a callback interface and locks the initial DRM session through
 * updateDRMSession. That method keeps at most one session locked by unlocking the previous one
 * before locking its replacement. Subclasses supply sendSensorData, and flush only empties the
 * sample queue.
 */
package com.evnono.clearvrdecoder.audio;

import com.evnono.clearvrcorewrapper.ByteMessageParser;
import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;
import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.DRMSession;
import com.evnono.clearvrdecoder.util.ProcessInterface;
import com.evnono.clearvrdecoder.util.ProcessInternalInterface;

import java.util.concurrent.ArrayBlockingQueue;

public abstract class AudioDecoderBase implements ProcessInternalInterface, AudioDecoderInternalInterface {
    /* Constants */
    public static final int ADTS_AAC_PACKET_SIZE = 1024;
    /**
     * Codec identifiers this decoder family accepts; only ADTS-framed AAC-LC is listed.
     */
    public static final String[] supportedAudioCodecs = {"aac_lc_adts"};
    public static final ProcessInterface.ProcessTypes PROCESS_TYPE = ProcessInterface.ProcessTypes.TM_PROCESS_AUDIO_DECODER;
    /* Variables */
    public final DRMManager drmManager;
    private final String name;
    private final int type;
    private final ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics;
    public AudioDecoderInterface audioDecoderInterface;
    public ArrayBlockingQueue<ByteMessageParser.AudioSample> audioSampleQueue;
    public AudioPlaybackEngineBase audioPlaybackEngine;
    public AudioTrackProperties audioTrackProperties;
    public DRMSession drmSession;
    public boolean isEosReceived = false; // True once the end of stream has been received

    public AudioDecoderBase(String name, int type, ArrayBlockingQueue<ByteMessageParser.AudioSample> audioSampleQueue, AudioTrackProperties audioTrackProperties, AudioDecoderInterface audioDecoderInterface, AudioPlaybackEngineBase audioPlaybackEngine, ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics, DRMManager drmManager, DRMSession drmSession) {
        this.name = name;
        this.type = type;
        this.audioSampleQueue = audioSampleQueue;
        this.audioTrackProperties = audioTrackProperties;
        this.audioDecoderInterface = audioDecoderInterface;
        this.audioPlaybackEngine = audioPlaybackEngine;
        this.clearVRCoreWrapperStatistics = clearVRCoreWrapperStatistics;
        // Checked after the other fields are assigned, so a null interface aborts construction
        // with a RuntimeException before any DRM session is locked.
        if (audioDecoderInterface == null) {
            throw new RuntimeException("No AudioDecoderInterface specified. This is a bug in your code.");
        }
        this.drmManager = drmManager;
        // Routed through updateDRMSession so the initial session gets locked; the field is still
        // null here, so nothing is unlocked first.
        updateDRMSession(drmSession);
    }

    @Override
    public void flush() {
        // Discards only queued compressed samples; a null queue is tolerated.
        if (audioSampleQueue != null) {
            audioSampleQueue.clear();
        }
    }

    @Override
    public abstract void sendSensorData(ViewportAndDisplayObjectPose viewportAndHeadPose);

    public AudioTrackProperties getAudioTrackProperties() {
        return this.audioTrackProperties;
    }

    public DRMSession getDRMSession() {
        return drmSession;
    }

    public boolean getHasDRMSession() {
        return drmSession != null;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    @Override
    public ProcessInterface.ProcessTypes getProcessType() {
        return PROCESS_TYPE;
    }

    public void updateAudioTrackIndexOnAudioTrackProperties(int audioTrackIndex) {
        // Builds a new properties object that copies every other field and changes only the index,
        // so holders of the old object keep the old index; fails if audioTrackProperties is null.
        this.audioTrackProperties = new AudioTrackProperties(audioTrackIndex, audioTrackProperties.getNumberOfChannels(), audioTrackProperties.getSampleRate(), audioTrackProperties.getAudioCodec(), audioTrackProperties.getIsHoa(), audioTrackProperties.getHoaChannelOrder(), audioTrackProperties.getHoaGain());
    }

    public void updateDRMSession(DRMSession drmSession) {
        if (this.drmSession != null) { // Release the lock on the previously set DRMSession
            this.drmSession.unlock();
        }
        // The old session is unlocked before reassignment, so it is released even when the new one
        // is null; passing the current session again unlocks and then relocks it.
        this.drmSession = drmSession;
        if (this.drmSession != null) {
            this.drmSession.lock();
        }
    }


}
