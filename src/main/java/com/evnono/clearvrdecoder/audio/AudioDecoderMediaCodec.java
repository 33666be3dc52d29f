/*
 * Decodes AAC-LC ADTS audio with Android's MediaCodec in asynchronous mode and delivers the
 * decoded PCM to an audio playback engine, optionally through a DRM-backed MediaCrypto. Codec
 * callbacks run on a dedicated handler thread and put each free input buffer and each filled
 * output buffer, wrapped in pooled DecoderBufferObjects, on two blocking queues. A pusher thread
 * pairs each encoded sample from audioSampleQueue with a free input buffer and records the
 * sample's metadata in a FIFO. A second thread, started by start(), pairs each output buffer with
 * the oldest metadata entry to build a PCMAudioSample. A decoder index that grows on every
 * discontinuity lets that thread drop output decoded from before the discontinuity, and stop()
 * sets the shared end-of-stream flag and feeds poison pills to wake every waiting thread.
 */
package com.evnono.clearvrdecoder.audio;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaCryptoException;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.evnono.clearvrcorewrapper.ByteMessageParser;
import com.evnono.clearvrcorewrapper.ClearVRCoreWrapperStatistics;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.ViewportAndDisplayObjectPose;
import com.evnono.clearvrdecoder.util.BitstreamDumper;
import com.evnono.clearvrdecoder.util.DRMManager;
import com.evnono.clearvrdecoder.util.DRMSession;
import com.evnono.clearvrdecoder.util.DecoderBufferObject;
import com.evnono.clearvrdecoder.util.DecoderDebug;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import androidx.core.util.Pools;
import com.evnono.utils.ThreadManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;

@Keep
@SuppressWarnings({"deprecation"})
public class AudioDecoderMediaCodec extends AudioDecoderBase {
    private static final String TAG = AudioDecoderMediaCodec.class.getSimpleName();
    final static private String NAME = "MediaCodec";
    final static private int TYPE = 1;
    // Shared by every decoder instance; acquire returns null once the pool is empty, so obtain
    // falls back to allocating, and release keeps at most 400 objects, dropping any beyond that.
    static final private Pools.SynchronizedPool<PCMAudioSample> pcmAudioSampleSynchronizedPool = new Pools.SynchronizedPool<PCMAudioSample>(400);
    // Same scheme for encoded-sample metadata, keeping at most 40 recycled entries across all
    // instances.
    static final private Pools.SynchronizedPool<EncodedAudioSampleMetadata> encodedAudioSampleMetadataSynchronizedPool = new Pools.SynchronizedPool<EncodedAudioSampleMetadata>(40);
    // Event ids attached to fatal reports: the first goes with general decoder failures through
    // cbProcessEmergencyExit, the second with the message raised when a secure input buffer cannot
    // be queued.
    private static final String TM_SDK_EVENT_ID_AUDIO_DECODER_ERROR = "tm_android_mediacodec_audio_decoder_error";
    private static final String TM_SDK_EVENT_ID_AUDIO_DECODER_UNABLE_TO_QUEUE_SECURE_INPUT_BUFFER = "tm_android_mediacodec_audio_decoder_unable_to_queue_secure_input_buffer";
    // Created on the first DRM setup and afterwards re-pointed at each new DRM session rather than
    // recreated; it is handed to configure, so its presence decides whether the codec accepts
    // encrypted input.
    private MediaCrypto mediaCrypto;

    private long normalSampleDurationInNanoseconds; // The sample duration we expect to see in the decoded samples. Used to compute trick-play speed.
    // Metadata of every encoded sample that is sent to the decoder.
    // We need to keep tabs on this to make sure we can create the correct PCMAudioSample object after decoding
    private ConcurrentLinkedQueue<EncodedAudioSampleMetadata> encodedAudioSamplesMetadataQueue = new ConcurrentLinkedQueue<>();
    // Null before initialize() and after stop(); both worker threads test it for null before using
    // it.
    private MediaCodec audioDecoder;
    // Free codec input buffers, produced by onInputBufferAvailable on the callback thread and
    // consumed by the pusher thread; stop() adds a poison pill to wake a blocked take.
    private LinkedBlockingQueue<DecoderBufferObject> inputDecoderBufferObjectQueue = new LinkedBlockingQueue<>();
    // Filled output buffers with their BufferInfo, produced by onOutputBufferAvailable and
    // consumed by the thread from start(); stop() also adds a poison pill here.
    private LinkedBlockingQueue<DecoderBufferObject> outputDecoderBufferObjectQueue = new LinkedBlockingQueue<>();
    private boolean isProcessRunningCallbackFired = false; // Used to fire an 'is running' report only once to FSM.
    private long decoderIndex = 1; // Increases on every audio discontinuity. Decoded samples with an older index are not played.
    // Stays unencrypted until a DRM session with a known cipher scheme is set up; it is copied
    // into every CryptoInfo built for secure input.
    private int cryptoMode = MediaCodec.CRYPTO_MODE_UNENCRYPTED;
    // Attached to secure input only on API level N and up; both handled cipher schemes reset it to
    // (0, 0).
    private MediaCodec.CryptoInfo.Pattern cryptoInfoPattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    // Started in the constructor so its Looper exists before setCallback binds the codec callbacks
    // to it; stop() ends it with quitSafely.
    private HandlerThread mediaCodecCallbackHandlerThread;

    // Only starts the callback handler thread; the codec itself is created later by initialize().
    public AudioDecoderMediaCodec(
            ArrayBlockingQueue<ByteMessageParser.AudioSample> audioSampleQueue,
            AudioTrackProperties audioTrackProperties,
            AudioDecoderInterface audioDecoderInterface,
            AudioPlaybackEngineBase audioPlaybackEngine,
            ClearVRCoreWrapperStatistics clearVRCoreWrapperStatistics,
            DRMManager drmManager,
            DRMSession drmSession
    ) {
        super(NAME, TYPE, audioSampleQueue, audioTrackProperties, audioDecoderInterface, audioPlaybackEngine, clearVRCoreWrapperStatistics, drmManager, drmSession);
        mediaCodecCallbackHandlerThread = new HandlerThread("AudioDecMC");
        mediaCodecCallbackHandlerThread.start();
    }

    // True only when a DRM session and a MediaCrypto both exist and the crypto object demands a
    // secure decoder component for the session's DRM mime type; without DRM it is false.
    private boolean getIsSecureDecoderRequired() {
        if (getDRMSession() != null) {
            if (mediaCrypto != null) {
                return mediaCrypto.requiresSecureDecoderComponent(getDRMSession().drmType.getMimetype());
            }
        }
        return false;
    }

    // An emergency exit is raised only while the stream is live and a codec exists, so errors
    // during or after shutdown are not escalated. If the running callback has not fired yet, the
    // error is also delivered as the running result, so a caller waiting for the decoder to start
    // learns of the failure.
    private void handleDecoderError(ClearVRMessage errorMessage) {
        if (!isEosReceived)
            if (audioDecoder != null)
                audioDecoderInterface.cbProcessEmergencyExit(PROCESS_TYPE, TM_SDK_EVENT_ID_AUDIO_DECODER_ERROR, errorMessage);
        if (!isProcessRunningCallbackFired)
            audioDecoderInterface.cbProcessIsRunning(PROCESS_TYPE, errorMessage);
    }

    // Builds the input format with a two-byte AAC AudioSpecificConfig as csd-0: 5 bits object
    // type, 4 bits sampling-frequency index, 4 bits channel configuration, then zero bits. Returns
    // null when the sample rate is not in the standard index table. Example: AAC-LC (object type
    // 2), 48000 Hz (index 3), stereo gives byte 0 = (2 << 3) | (3 >> 1) = 0x11 and byte 1 = ((3 <<
    // 7) & 0x80) | (2 << 3) = 0x80 | 0x10 = 0x90.
    private MediaFormat makeAacCodecSpecificData(int audioProfile,
                                                 String mimeType,
                                                 AudioTrackProperties audioTrackProperties) {

        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, mimeType);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, audioTrackProperties.getSampleRate());
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, audioTrackProperties.getNumberOfChannels());

        int samplingFreqIndex = -1;
        // A rate's position in this array is its AAC sampling-frequency index, so 96000 maps to 0
        // and 8000 to 11.
        int[] sampleRateArray = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000};
        // The loop does not stop at the first hit; the entries are distinct, so at most one
        // matches.
        for (int i = 0; i < sampleRateArray.length; ++i) {
            if (sampleRateArray[i] == audioTrackProperties.getSampleRate())
                samplingFreqIndex = i;
        }

        if (samplingFreqIndex == -1) {
            return null;
        }

        // The 4-bit index straddles the bytes: its top three bits end byte 0 and its lowest bit
        // becomes the top bit of byte 1.
        ByteBuffer csd = ByteBuffer.allocate(2);
        csd.put((byte) ((audioProfile << 3) | (samplingFreqIndex >> 1)));
        csd.position(1);
        csd.put((byte) ((byte) ((samplingFreqIndex << 7) & 0x80) | (audioTrackProperties.getNumberOfChannels() << 3)));
        // flip leaves position 0 and limit 2 so the codec reads both bytes.
        csd.flip();
        format.setByteBuffer("csd-0", csd); // add csd-0
        // Tells the decoder that each input buffer begins with an ADTS header.
        format.setInteger(MediaFormat.KEY_IS_ADTS, 1);
        return format;
    }

    // Points MediaCrypto at the current DRM session and picks the CryptoInfo mode. Without a
    // session it changes nothing and succeeds. The first call creates the MediaCrypto from the DRM
    // scheme UUID and session id; later calls, made on each discontinuity, switch the existing
    // object to the new session. A creation or switch failure is reported as fatal through
    // handleDecoderError and returns false, while an unknown cipher scheme throws
    // IllegalStateException to the caller.
    private boolean maybeCreateOrReinitMediaCrypto() {
        if (getDRMSession() == null) {
            // No need to do anything here, decoder has likely be instantiated without a MediaCrypto object.
            return true;
        }
        // Check whether we need a new MediaCrypto or we can update the existing one.
        // Also check if we need to update the crypto mode and pattern.
        DRMSession drmSession = getDRMSession();
        if (mediaCrypto == null) {
            try {
                mediaCrypto = new MediaCrypto(drmSession.drmType.getUUID(), drmSession.getSession());
            } catch (MediaCryptoException e) {
                this.handleDecoderError(
                        new ClearVRMessage(
                                ClearVRMessageTypes.FatalError,
                                ClearVRMessageCodes.VideoDRMGenericError,
                                String.format(
                                        "DRM failed to create MediaCrypto object. DRM type: %s. Error: %s",
                                        drmSession.drmType,
                                        Log.getStackTraceString(e)
                                ),
                                false
                        )
                );
                return false;
            }
        } else {
            try {
                // Update the existing MediaCrypto object to connect to the newest session
                mediaCrypto.setMediaDrmSession(drmSession.getSession());
            } catch (MediaCryptoException e) {
                this.handleDecoderError(
                        new ClearVRMessage(
                                ClearVRMessageTypes.FatalError,
                                ClearVRMessageCodes.VideoDRMGenericError,
                                String.format(
                                        "DRM failed to update MediaDrm session on existing MediaCrypto object on AudioDecoder. DRM type: %s. Error: %s",
                                        drmSession.drmType,
                                        Log.getStackTraceString(e)
                                ),
                                false
                        )
                );
                return false;
            }
        }

        // cenc maps to AES-CTR on every API level; cbcs maps to AES-CBC only from API level N, and
        // below that cryptoMode keeps its previous value.
        switch (drmSession.getCipherScheme()) {
            // These below values are only known to be used at the moment
            case "cenc":
                cryptoMode = MediaCodec.CRYPTO_MODE_AES_CTR;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cryptoInfoPattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
                }
                break;
            case "cbcs":
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    cryptoMode = MediaCodec.CRYPTO_MODE_AES_CBC;
                    cryptoInfoPattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + drmSession.getCipherScheme());
        }
        return true;
    }

    // The output thread reads this field for each decoded sample, so the new engine receives the
    // next sample forwarded after the swap.
    public void changeAudioPlaybackEngine(AudioPlaybackEngineBase audioPlaybackEngine) {
        this.audioPlaybackEngine = audioPlaybackEngine;
    }

    // Starts the input-side thread. Each iteration blocks first for an encoded sample, then for a
    // free codec input buffer, so feeding is paced by whichever is scarcer. On a discontinuity it
    // bumps decoderIndex and refreshes the DRM session before recording metadata, so the metadata
    // carries the new index. The metadata entry is queued before the buffer is handed to the
    // codec, so the entry already exists when the matching output arrives. A copy or queue failure
    // is reported as fatal and ends the thread.
    public void encodedAudioSamplesPusher() {
        final AudioDecoderMediaCodec parentDecoder = this;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("TM-DecoderAudioSamplePusher");
                // A negative niceness raises this thread's scheduling priority.
                ThreadManager.setCurrentThreadPriorityNiceness(-5);
                // The purpose of this thread is to make sure we're constantly feeding input to the decoder.
                // We have two queues: one to provide the buffer object to decode in, the other to provide the encoded sample to push in
                // There is a 1:1 relation between buffers in the queue (input and output) -- at most we can exactly fill the oldest buffer
                // We need a buffer for the encoded sample *and* for the decoder data, as well as some metadata so we can configure the PCMAudioSample object after decoding completes

                DecoderBufferObject inputDecoderBufferObject = null;

                // Debugging code
                BitstreamDumper bitstreamDumper = new BitstreamDumper(DecoderDebug.FILE_OUTPUT_FOLDER_FULL_PATH + String.format("%s-audio-bitstream.aac", DecoderDebug.RUN_DATE_TIME));
                // The dump flag is static and also gates the PCM dump in start(), so failing to
                // open this file disables both dumps.
                if (DecoderDebug.WRITE_AAC_TO_FILE) {
                    try {
                        bitstreamDumper.initialize();
                    } catch (FileNotFoundException e) {
                        // Unable to create the output file. Recover by disabling the bitstream write operation
                        DecoderDebug.WRITE_AAC_TO_FILE = false;
                    }
                }

                while (!isEosReceived) {
                    // Wait for an encoded sample to be pushed in by the SDK. This is a blocking call.
                    ByteMessageParser.AudioSample audioSample;
                    try {
                        // stop() offers a poison pill to this queue so a blocked take wakes at
                        // shutdown; a pill seen before end of stream is skipped, after it the loop
                        // ends.
                        audioSample = audioSampleQueue.take();
                    } catch (InterruptedException e) {
                        // As a result of the poison pill message thread death is expected.
                        // Since no more audio samples are on the input queue a sane approach is to exit this thread.
                        return;
                    }

                    // Do we have a poison pill message?
                    if (ByteMessageParser.AudioSample.getIsPoisonPill(audioSample))
                        if (isEosReceived) {
                            inputDecoderBufferObject = null;
                            break;
                        } else
                            continue;

                    // Backup plan check if decoder is still alive
                    if (audioDecoder == null || isEosReceived) {
                        // No input buffer wrapper is held yet at this point, so there is nothing
                        // to recycle before returning.
                        return;
                    }

                    // Wait for a buffer to push the sample into. This is a blocking call.
                    try {
                        // Blocks until the callback thread reports a free input buffer; the
                        // wrapper carries the buffer index that queueInputBuffer needs later.
                        inputDecoderBufferObject = inputDecoderBufferObjectQueue.take();
                    } catch (InterruptedException e) {
                        // The wrapper variable is still null here, so the cleanup after the loop
                        // recycles nothing.
                        break;
                    }

                    // Do we have a poison pill message?
                    if (DecoderBufferObject.getIsPoisonPill(inputDecoderBufferObject))
                        if (isEosReceived) {
                            // The poison pill is not handed back to the pool
                            inputDecoderBufferObject = null;
                            // Nulling the pill before this break keeps the cleanup after the loop
                            // from recycling it.
                            break;
                        } else
                            continue;

                    if (audioSample.getHasAudioDiscontinuityFlag()) {
                        // Example: samples submitted under index 1 and still decoding when a
                        // discontinuity arrives stay tagged 1 while the current index becomes 2,
                        // so the output thread does not forward them.
                        decoderIndex++;
                        // The MediaDrm session may have changed at this point.
                        // Update our internal state and then perform the update or recreation of the MediaCrypto object.
                        AudioDecoderMediaCodec.this.updateDRMSession(drmManager.getDRMSession(audioSample.contentID));
                        // Done before this sample is queued, so secure input for it uses the
                        // refreshed session and crypto mode.
                        if (!maybeCreateOrReinitMediaCrypto()) {
                            // The issue has been reported to FSM
                            break;
                        }
                    }
                    // Push the encoded audio sample's metadata onto the queue for later use
                    encodedAudioSamplesMetadataQueue.add(EncodedAudioSampleMetadata.obtain(audioSample, decoderIndex));

                    try {
                        // put copies the sample's remaining bytes into the codec buffer and throws
                        // BufferOverflowException if they exceed its space; it also moves the
                        // sample's position to its limit, hence the rewind before dumping.
                        inputDecoderBufferObject.byteBuffer.put(audioSample.sample);
                        if (DecoderDebug.WRITE_AAC_TO_FILE) {
                            try {
                                audioSample.sample.position(0);
                                bitstreamDumper.writeByteArray(audioSample.sample);
                            } catch (IOException e) {
                                // swallow exception
                            }
                        }
                    } catch (Exception e) {
                        parentDecoder.handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderCannotDecodeSample,
                                String.format("Unable to fill decoder input buffer with data. Exception: %s", e), false));
                        break;
                    }

                    // Pass the input buffer's index number of the decoder, along with the appropriate timestamp as of when we clear it to be rendered and maybe some flags.
                    try {
                        // The secure path needs both a DRM session and this sample's DRM flag;
                        // unflagged samples in a protected stream go through the plain path.
                        if (getHasDRMSession() && audioSample.getHasAudioDRMFlag()) {
                            MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
                            // Arguments are the subsample count, the per-subsample clear and
                            // protected byte counts, the key id, the IV and the mode chosen in
                            // maybeCreateOrReinitMediaCrypto.
                            cryptoInfo.set(audioSample.numberOfEncryptedSamples, // numSubSamples
                                    audioSample.bytesOfClearData, // numBytesOfClearData
                                    audioSample.bytesOfProtectedData, audioSample.keyID, audioSample.initializationVector, cryptoMode);

                            // CryptoInfo.setPattern exists only from API level N.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                cryptoInfo.setPattern(cryptoInfoPattern);
                            }
                            // The timestamp is converted from nanoseconds to microseconds, e.g.
                            // 2,500,000,000 ns becomes 2,500,000 us.
                            audioDecoder.queueSecureInputBuffer(
                                    inputDecoderBufferObject.bufferIndex,
                                    0, // Offset
                                    cryptoInfo,
                                    audioSample.renderTimestampInNanoseconds / 1000, // Presentation timestamp, expected in microseconds
                                    0// Flags not specified
                            );
                        } else {
                            // Open question: is the limit set correctly from the point the audio buffer (audioSample.sample) left the audio demuxer?...

                            audioDecoder.queueInputBuffer(
                                    inputDecoderBufferObject.bufferIndex,
                                    0, // Offset
                                    audioSample.sample.capacity(),
                                    audioSample.renderTimestampInNanoseconds / 1000, // Presentation timestamp, expected in microseconds
                                    0// Flags not specified
                            );
                        }
                    } catch (MediaCodec.CryptoException createCryptoException) {
                        // A CryptoException is handled on its own to report its error code under a
                        // dedicated event id, and it returns instead of breaking to the cleanup.
                        parentDecoder.handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderCannotDecodeSample,
                                String.format("An error was thrown while enqueueing secure input buffer. Code: %d. Unable to queue audio decoder input buffer. Error: %s", createCryptoException.getErrorCode(), Log.getStackTraceString(createCryptoException)), false, TM_SDK_EVENT_ID_AUDIO_DECODER_UNABLE_TO_QUEUE_SECURE_INPUT_BUFFER));
                        return;
                    } catch (Exception e) {
                        parentDecoder.handleDecoderError(new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderCannotDecodeSample,
                                String.format("Unable to queue audio decoder input buffer. Exception: %s", e), false));
                        break;
                    }
                    // Recycle the input buffer and allow a new sample to be pushed in
                    inputDecoderBufferObject.recycle();
                    // Cleared so the cleanup after the loop does not recycle the same wrapper a
                    // second time.
                    inputDecoderBufferObject = null;
                }
                // Non-null only after a failure break (DRM refresh, buffer copy or queueing), when
                // a wrapper was taken but never cleared, so it goes back to the pool here.
                if (inputDecoderBufferObject != null) {
                    inputDecoderBufferObject.recycle();
                }

                // Closes the encoded-bitstream dump if it is still enabled.
                if (DecoderDebug.WRITE_AAC_TO_FILE) {
                    try {
                        bitstreamDumper.stop();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        t.start();
    }

    // Delegates to the base class; stop() calls it before tearing down the codec.
    public void flush() {
        super.flush();
    }

    // Order matters: the track properties are checked, the codec is created, configured and
    // started, and only then is the pusher thread launched and success reported. Every outcome is
    // reported through cbProcessIsInitialized, failures as FatalError with
    // AudioDecoderNotInitialized. The output thread is not started here but by start().
    public boolean initialize() {
        if (audioTrackProperties == null) {
            // Can't do anything better here
            audioDecoderInterface.cbProcessIsInitialized(PROCESS_TYPE, new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderNotInitialized,
                    "Cannot initialize audio decoder. No audio track specified.", false));
            return false;
        }
        if (!initializeAndStartMediaCodecDecoder()) {
            audioDecoderInterface.cbProcessIsInitialized(PROCESS_TYPE, new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderNotInitialized,
                    String.format("An unexpected error was thrown while initializing audio decoder for audio track: %s", audioTrackProperties), false));
            return false;
        }
        encodedAudioSamplesPusher();
        audioDecoderInterface.cbProcessIsInitialized(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
        return true;
    }

    // Synchronized with stop() so the codec is not created and torn down at once. Only
    // "aac_lc_adts" sets a mime type and frame duration; for any other codec the mime type stays
    // empty and false is returned if codec creation throws. Callbacks are registered before
    // configure, as asynchronous MediaCodec requires, and run on the handler thread. A format that
    // cannot be built returns false without a report of its own; DRM failures are reported inside
    // maybeCreateOrReinitMediaCrypto.
    public synchronized boolean initializeAndStartMediaCodecDecoder() {
        String mimeType = "";
        int audioProfile = 0;
        switch (audioTrackProperties.getAudioCodec()) {
            case "aac_lc_adts":
                mimeType = "audio/mp4a-latm";
                audioProfile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
                // An AAC-LC frame holds 1024 PCM samples per channel, so its duration is 1024 /
                // rate seconds; at 48000 Hz that is about 21,333,333 ns, with float rounding
                // possibly shifting the last digits.
                normalSampleDurationInNanoseconds = (long) (1024.0f / (float) audioTrackProperties.getSampleRate() * (1000 * 1000 * 1000));
                break;
            default:
                break;
        }
        AudioDecoderMediaCodec parentDecoder = this;
        try {
            this.audioDecoder = MediaCodec.createDecoderByType(mimeType);
        } catch (Exception e) {
            return false;
        }
        this.audioDecoder.setCallback(new MediaCodec.Callback() {
                          @Override
                          public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                              // Every codec error is reported as fatal, with the codec's
                              // diagnostic info in the text.
                              parentDecoder.handleDecoderError(
                                      new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderDecodingFailure,
                                              String.format("MediaCodec error reported. Audiotrack: %s, diagnostic info: %s, error message: %s.", audioTrackProperties.getDescription(),
                                                      e.getDiagnosticInfo(), e.toString()), false)
                              );
                          }

                          @Override
                          public void onInputBufferAvailable(@NonNull MediaCodec codec, int inputBufferIndex) {
                              // After end of stream, free buffers are not queued, so no thread
                              // waits on them while stop() releases the codec.
                              if (isEosReceived) {
                                  return;
                              }
                              ByteBuffer inputBuffer;
                              try {
                                  inputBuffer = codec.getInputBuffer(inputBufferIndex);
                              } catch (Exception e) {
                                  parentDecoder.handleDecoderError(
                                          new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderDecodingFailure,
                                                  String.format("Unable to get audio input buffer. Audio track: %s, error message: %s.", audioTrackProperties.getDescription(), e.toString()), false)
                                  );
                                  return;
                              }
                              try {
                                  // The queue is unbounded, so put does not wait for space; the
                                  // wrapper pairs the buffer index with its ByteBuffer.
                                  inputDecoderBufferObjectQueue.put(DecoderBufferObject.obtain(inputBufferIndex, inputBuffer));
                              } catch (InterruptedException e) {
                                  return;
                              }
                          }

                          @Override
                          public void onOutputBufferAvailable(@NonNull MediaCodec codec, int outputBufferIndex, MediaCodec.BufferInfo bufferInfo) {
                              // Output arriving after end of stream is not queued for conversion.
                              if (isEosReceived) {
                                  return;
                              }
                              ByteBuffer outputBuffer;
                              try {
                                  outputBuffer = codec.getOutputBuffer(outputBufferIndex);
                              } catch (Exception e) {
                                  parentDecoder.handleDecoderError(
                                          new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderDecodingFailure,
                                                  String.format("Unable to get audio output buffer. Audio track: %s, error message: %s.", audioTrackProperties.getDescription(), e.toString()), false)
                                  );
                                  return;
                              }
                              try {
                                  // BufferInfo is passed along because the output thread reads its
                                  // size and flags.
                                  outputDecoderBufferObjectQueue.put(DecoderBufferObject.obtain(outputBufferIndex, outputBuffer, bufferInfo));
                              } catch (InterruptedException e) {
                                  return;
                              }
                          }

                          @Override
                          public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                              // The first format change is taken as the sign that the codec is
                              // running; later changes only re-set the flag.
                              if (!isProcessRunningCallbackFired) {
                                  audioDecoderInterface.cbProcessIsRunning(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
                              }
                              isProcessRunningCallbackFired = true;
                          }
                      }, new Handler(mediaCodecCallbackHandlerThread.getLooper())
        );

        // This is where the source format and it's codec specific data must be specified
        MediaFormat mediaFormat = makeAacCodecSpecificData(audioProfile, mimeType, audioTrackProperties);

        // Null means the sample rate is not in the AAC index table; initialize() then reports a
        // generic initialization failure.
        if (mediaFormat == null)
            return false;

        // Runs before configure because the MediaCrypto it sets up is passed to configure.
        if (!maybeCreateOrReinitMediaCrypto()) {
            // The issue has been reported to FSM
            return false;
        }

        // Configure and start the audio decoder.
        int flags = 0;
        if (audioDecoder != null) {
            // A null surface makes the codec return PCM in ByteBuffers, and flags 0 configures a
            // decoder rather than an encoder.
            audioDecoder.configure(mediaFormat, null, mediaCrypto, flags);
            audioDecoder.start();
        } else {
            Log.e(TAG, "Audio decoder initialize FAILED!");
            return false;
        }
        return true;
    }

    // Starts the output thread, which is launched separately from initialize() and polls every 50
    // ms until the codec exists. Each decoded buffer is matched with the oldest metadata entry,
    // copied into a PCMAudioSample, forwarded to the engine when its decoder index is current, and
    // released back to the codec. The thread ends on a poison pill, an interruption, the codec's
    // end-of-stream flag or isEosReceived.
    public void start() {
        Thread t = new Thread(new Runnable() {
            public void run() {

                Thread.currentThread().setName("TM-AudioDecoder");
                ThreadManager.setCurrentThreadPriorityNiceness(-5);

                // Debugging code
                BitstreamDumper bitstreamDumper = new BitstreamDumper(DecoderDebug.FILE_OUTPUT_FOLDER_FULL_PATH + String.format("%s-%d-%d-audio-bitstream.pcm", DecoderDebug.RUN_DATE_TIME, audioTrackProperties.getNumberOfChannels(), audioTrackProperties.getSampleRate()));
                // Opens the PCM dump; its file name carries the channel count and sample rate
                // needed to play the raw data back.
                if (DecoderDebug.WRITE_AAC_TO_FILE) {
                    try {
                        bitstreamDumper.initialize();
                    } catch (FileNotFoundException e) {
                        // Unable to create the output file. Recover by disabling the bitstream write operation
                        DecoderDebug.WRITE_AAC_TO_FILE = false;
                    }
                }

                while (!isEosReceived) {

                    if (audioDecoder == null) {
                        try {
                            // Because a call to initialize is needed first, the below sometimes is run and the decoder has not been created yet.
                            // It's not a problem, we just wait for it to exist.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            // Interruption is treated as end of stream so the loop exits on its
                            // next check.
                            isEosReceived = true;
                        }
                        continue;
                    }

                    DecoderBufferObject outputDecoderBufferObject = null;
                    try {
                        outputDecoderBufferObject = outputDecoderBufferObjectQueue.take();
                    } catch (InterruptedException e) {
                        break;
                    }

                    // The pill from stop() carries no codec buffer, so it is neither recycled nor
                    // released.
                    if (DecoderBufferObject.getIsPoisonPill(outputDecoderBufferObject)) {
                        break;
                    }

                    // The only valid value can be set was already notified via the output format changed callback. No need to pass along the information here.
                    if (outputDecoderBufferObject.bufferInfo.flags == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        // A wrapper flagged with the format-change value holds no PCM data, so
                        // only the wrapper goes back to its pool.
                        outputDecoderBufferObject.recycle();
                        continue; // Buffer is not valid
                    }
                    // A negative index names no codec buffer, so releaseOutputBuffer is skipped
                    // and only the wrapper is recycled.
                    if (outputDecoderBufferObject.bufferIndex < 0) {
                        // Only valid values are >= 0 and INFO_OUTPUT_FORMAT_CHANGED. For the latter the conditional above will already have caught it.
                        outputDecoderBufferObject.recycle();
                        continue; // Buffer is not valid
                    }
                    // Only buffers without END_OF_STREAM produce PCM. Each is paired with the
                    // oldest metadata entry, the one recorded for the earliest input still
                    // outstanding, and a positive size makes obtain copy the codec bytes, so the
                    // codec buffer can be released right after.
                    if ((outputDecoderBufferObject.bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) == 0) {
                        // Successful, filled decoder output buffer. Build a PCMAudioSample object

                        EncodedAudioSampleMetadata encodedAudioSampleMetadata = encodedAudioSamplesMetadataQueue.poll();

                        // Get or create a new PCMAudioSample object and recycle the encoded input sample if we're done with it
                        PCMAudioSample pcmAudioSample = PCMAudioSample.obtain(
                                outputDecoderBufferObject.byteBuffer,
                                outputDecoderBufferObject.bufferInfo.size,
                                encodedAudioSampleMetadata.audioSample.renderTimestampInNanoseconds,
                                encodedAudioSampleMetadata.audioSample.contentTimestampInNanoseconds,
                                encodedAudioSampleMetadata.decoderIndex,
                                encodedAudioSampleMetadata.audioSample.samplePlaybackDurationInNanoseconds,
                                normalSampleDurationInNanoseconds,
                                encodedAudioSampleMetadata.audioSample.mediaContainerFlags, // passed in from the encoded audio sample
                                encodedAudioSampleMetadata.audioSample.audioSampleFlags // passed in from the encoded audio sample
                        );
                        // The dump reads the PCM copy, so its position is reset before and after
                        // writing to leave the sample at position 0 for the engine.
                        if (DecoderDebug.WRITE_AAC_TO_FILE) {
                            pcmAudioSample.data.position(0);
                            try {
                                bitstreamDumper.writeByteArray(pcmAudioSample.data);
                            } catch (IOException e) {
                                // Swallow this error
                            }
                            pcmAudioSample.data.position(0);
                        }

                        // Send PCMAudioSample object to audio playback engine
                        if (audioPlaybackEngine != null && !isEosReceived && encodedAudioSampleMetadata.decoderIndex == decoderIndex) {
                            // A sample decoded from before the latest discontinuity carries an
                            // older index and is not forwarded.
                            audioPlaybackEngine.pushPCMAudioSample(pcmAudioSample);
                        } else if (isEosReceived) {
                            // Stop arrived while converting: both wrappers go back to their pools
                            // and the codec buffer is left for stop(), which releases the whole
                            // codec.
                            encodedAudioSampleMetadata.recycle();
                            outputDecoderBufferObject.recycle();
                            break;
                        }
                        // The PCM sample now holds copies of the timing and flags, so the metadata
                        // entry can be reused.
                        encodedAudioSampleMetadata.recycle();
                        if (audioDecoder != null && !isEosReceived) {
                            try {
                                // Returns the buffer without rendering so the codec can refill it
                                // and offer it again through onOutputBufferAvailable.
                                audioDecoder.releaseOutputBuffer(outputDecoderBufferObject.bufferIndex, false);
                            } catch (Exception e) {
                                handleDecoderError(
                                        new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderCannotDecodeSample,
                                                "Unable to release audio decoder output buffer.", false)
                                );
                                outputDecoderBufferObject.recycle();
                                break;
                            }
                        }
                        outputDecoderBufferObject.recycle();
                    } else {
                        // No more output available -- we're done
                        outputDecoderBufferObject.recycle();
                        // Setting the shared flag also ends the pusher loop and makes the
                        // callbacks ignore further buffers.
                        isEosReceived = true;
                        break;
                    }
                }

                try {
                    bitstreamDumper.stop();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        t.start();
    }

    // Order matters: isEosReceived is set first so callbacks and both loops stop taking work, the
    // base class flushes, and poison pills wake the three blocking takes. The codec is then
    // flushed, stopped and released, each step guarded, with only a failed release reported.
    // cbProcessIsStopped is always called, and the callback thread is ended last. When no codec
    // exists, only the report and the thread shutdown happen.
    public synchronized void stop() {
        boolean stopSuccessful = true;
        isEosReceived = true;
        if (audioDecoder != null) {
            flush();
            // offer does not wait for space, so stop() cannot block here.
            audioSampleQueue.offer(ByteMessageParser.AudioSample.poisonPill);
            inputDecoderBufferObjectQueue.offer(DecoderBufferObject.poisonPill);
            outputDecoderBufferObjectQueue.offer(DecoderBufferObject.poisonPill);
            stopSuccessful = true;
            try {
                audioDecoder.flush();
            } catch (Exception e) {
                // swallow any error here. This is not a fatal error.
            }
            try {
                audioDecoder.stop();
            } catch (Exception e) {
                // A failing stop is not reported, only a failing release is.
            } finally {
                try {
                    audioDecoder.release();
                } catch (Exception e) {
                    stopSuccessful = false;
                } finally {
                    // Set in finally so the worker threads see the codec as gone even when release
                    // throws.
                    audioDecoder = null;
                }
            }

            // Drops the DRM session reference once the codec is gone.
            this.updateDRMSession(null);
        }
        if (stopSuccessful) {
            audioDecoderInterface.cbProcessIsStopped(PROCESS_TYPE, ClearVRMessage.getGenericOKMessage());
        } else {
            audioDecoderInterface.cbProcessIsStopped(PROCESS_TYPE, new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.AudioDecoderDecodingFailure, "An error was reported while stopping or releasing audio decoder", false));
        }
        // quitSafely lets callback messages already due run before the looper ends.
        mediaCodecCallbackHandlerThread.quitSafely();
    }

    @Override
    public String getProcessName() {
        return "AudioDecoderMediaCodec";
    }

    // Pose updates have no effect on audio decoding, so they are ignored.
    @Override
    public void sendSensorData(ViewportAndDisplayObjectPose viewportAndDisplayObjectPose) {
        // NOP
    }

    // A decoded PCM block with the timing and flags of the encoded sample it came from; instances
    // come from obtain and are returned to the shared pool with recycle.
    public static class PCMAudioSample {
        public ByteBuffer data;
        public long renderTimestampInNanoseconds;
        public long contentTimestampInNanoseconds;
        public long decoderIndex; // Decoder index number. This number increases by 1 on every audio discontinuity.
        public long samplePlaybackDurationInNanoseconds;
        /**
         * Duration of a sample at normal speed; computeSpeedupRatio compares it with
         * samplePlaybackDurationInNanoseconds.
         */
        public long normalSamplePlaybackDurationInNanoseconds;
        public long mediaContainerFlags;
        public long audioSampleFlags;

        /**
         * A positive dataSize copies the source into a new heap buffer, so the source's remaining
         * bytes must not exceed dataSize. Otherwise the given buffer itself is stored and its full
         * capacity becomes the size. Either way the position ends at 0 and the limit at the size.
         */
        public PCMAudioSample(ByteBuffer data, int dataSize, long renderTimestampInNanoseconds, long contentTimestampInNanoseconds, long decoderIndex,
                              long samplePlaybackDurationInNanoseconds, long normalSamplePlaybackDurationInNanoseconds, long mediaContainerFlags, long audioSampleFlags) {
            if (dataSize > 0) {
                // put copies from the source's position to its limit and advances the source's
                // position.
                this.data = ByteBuffer.allocate(dataSize).put(data); // Create a copy of the data
            } else {
                this.data = data; // The given reference is stored in this class.
                dataSize = data.capacity();
            }
            this.data.position(0);
            this.data.limit(dataSize);
            this.renderTimestampInNanoseconds = renderTimestampInNanoseconds;
            this.contentTimestampInNanoseconds = contentTimestampInNanoseconds;
            this.decoderIndex = decoderIndex;
            this.samplePlaybackDurationInNanoseconds = samplePlaybackDurationInNanoseconds;
            this.normalSamplePlaybackDurationInNanoseconds = normalSamplePlaybackDurationInNanoseconds;
            this.mediaContainerFlags = mediaContainerFlags;
            this.audioSampleFlags = audioSampleFlags;
        }

        /**
         * Reuses a pooled object when one is available and otherwise constructs a new one. A
         * pooled object keeps its array when the capacity equals dataSize and gets a new one
         * otherwise; for example, a pooled 4096-byte buffer receiving 8192 bytes is replaced, and
         * the next 8192-byte output reuses it. A non-positive dataSize stores the caller's buffer
         * itself.
         */
        public static PCMAudioSample obtain(ByteBuffer data, int dataSize, long renderTimestampInNanoseconds, long contentTimestampInNanoseconds, long decoderIndex,
                                            long samplePlaybackDurationInNanoseconds, long normalSamplePlaybackDurationInNanoseconds, long mediaContainerFlags, long audioSampleFlags) {

            PCMAudioSample pcmAudioSample = pcmAudioSampleSynchronizedPool.acquire();
            if (pcmAudioSample == null) {
                pcmAudioSample = new PCMAudioSample(data, dataSize, renderTimestampInNanoseconds, contentTimestampInNanoseconds, decoderIndex, samplePlaybackDurationInNanoseconds, normalSamplePlaybackDurationInNanoseconds, mediaContainerFlags, audioSampleFlags);
            } else {
                // We have obtained a PCMAudioSample object from the pool. Reset all fields.
                if (dataSize > 0) {
                    if (pcmAudioSample.data.capacity() != dataSize) {
                        pcmAudioSample.data = ByteBuffer.allocate(dataSize);
                    }
                    pcmAudioSample.data.position(0);
                    // The limit is set before put, so an oversized source throws instead of
                    // writing past dataSize.
                    pcmAudioSample.data.limit(dataSize);
                    pcmAudioSample.data.put(data);
                } else {
                    pcmAudioSample.data = data;
                }
                pcmAudioSample.data.position(0);
                // In the copy path the capacity equals dataSize, so this limit matches the copied
                // size.
                pcmAudioSample.data.limit(pcmAudioSample.data.capacity());
                pcmAudioSample.renderTimestampInNanoseconds = renderTimestampInNanoseconds;
                pcmAudioSample.contentTimestampInNanoseconds = contentTimestampInNanoseconds;
                pcmAudioSample.samplePlaybackDurationInNanoseconds = samplePlaybackDurationInNanoseconds;
                pcmAudioSample.normalSamplePlaybackDurationInNanoseconds = normalSamplePlaybackDurationInNanoseconds;
                pcmAudioSample.decoderIndex = decoderIndex;
                pcmAudioSample.audioSampleFlags = audioSampleFlags;
                pcmAudioSample.mediaContainerFlags = mediaContainerFlags;
            }
            return pcmAudioSample;
        }

        /**
         * Returns normal duration divided by actual duration: with a normal 21,333,333 ns, an
         * actual 10,666,666 ns gives 2.0 and 42,666,666 ns gives 0.5. Equal durations and a zero
         * duration both return 1, the latter avoiding a division by zero.
         */
        public float computeSpeedupRatio() {
            if (normalSamplePlaybackDurationInNanoseconds == samplePlaybackDurationInNanoseconds)
                return 1;
            if (samplePlaybackDurationInNanoseconds == 0)
                return 1;
            return (float) normalSamplePlaybackDurationInNanoseconds / (float) samplePlaybackDurationInNanoseconds;
        }

        /**
         * True when the container flags carry anything beyond the renderable-frame marker, or when
         * any audio sample flag is set.
         */
        public boolean getHasAnyAudioRelatedFlag() {
            return !ByteMessageParser.getHasRenderableFrameFlagOnly(mediaContainerFlags) || audioSampleFlags != 0;
        }

        public boolean getHasAudioDiscontinuityFlag() {
            return ByteMessageParser.getHasAudioDiscontinuityFlag(mediaContainerFlags);
        }

        public boolean getHasAudioPlaybackRateChangedFlag() {
            return ByteMessageParser.getHasAudioPlaybackRateChangedFlag(audioSampleFlags);
        }

        /**
         * Half-open interval starting at this sample's render time: with a start of 1,000,000 and
         * a duration of 21,333,333, the value 1,000,000 is inside and 22,333,333 is outside.
         */
        public boolean getIsRenderTimestampInRange(long renderTimestampInNanoseconds) {
            return renderTimestampInNanoseconds >= this.renderTimestampInNanoseconds && renderTimestampInNanoseconds < this.renderTimestampInNanoseconds + this.samplePlaybackDurationInNanoseconds;
        }

        /**
         * The data buffer stays attached, so a later obtain can reuse its array.
         */
        public void recycle() {
            pcmAudioSampleSynchronizedPool.release(this);
        }

        @SuppressLint("DefaultLocale")
        @NonNull
        @Override
        public String toString() {
            // The ratio is computed inline without the zero guard of computeSpeedupRatio, so a
            // zero duration prints Infinity or NaN.
            return String.format("RTS: %d, CTS: %d, sample playback duration: %d (%.02fx), mediaContainerFlags: %d, audioSampleFlags: %d. Pos/lim/cap: %d/%d/%d bytes. Decoder index: %d.",
                    this.renderTimestampInNanoseconds,
                    this.contentTimestampInNanoseconds,
                    this.samplePlaybackDurationInNanoseconds,
                    (float) this.normalSamplePlaybackDurationInNanoseconds / (float) this.samplePlaybackDurationInNanoseconds,
                    this.mediaContainerFlags,
                    this.audioSampleFlags,
                    this.data.position(),
                    this.data.limit(),
                    this.data.capacity(),
                    this.decoderIndex);
        }

    }

    // Pairs an encoded sample with the decoder index current when it was submitted, so the output
    // thread can tag and filter the PCM decoded from it.
    public static class EncodedAudioSampleMetadata {
        public ByteMessageParser.AudioSample audioSample;
        public long decoderIndex; // Decoder index number. This number increases by 1 on every audio discontinuity.

        public EncodedAudioSampleMetadata(ByteMessageParser.AudioSample audioSample, long decoderIndex) {
            this.audioSample = audioSample;
            this.decoderIndex = decoderIndex;
        }

        /**
         * Returns a pooled entry with whatever fields it last held, or a new one with a null
         * sample and index 0.
         */
        public static EncodedAudioSampleMetadata obtain() {
            EncodedAudioSampleMetadata encodedAudioSampleMetadata = encodedAudioSampleMetadataSynchronizedPool.acquire();
            if (encodedAudioSampleMetadata == null)
                return new EncodedAudioSampleMetadata(null, 0);
            return encodedAudioSampleMetadata;
        }

        /**
         * The fields are not cleared, so the sample reference is kept until the entry is reused.
         */
        public void recycle() {
            encodedAudioSampleMetadataSynchronizedPool.release(this);
        }

        /**
         * Both fields are overwritten on reuse, so no stale sample or index survives from an
         * earlier use.
         */
        public static EncodedAudioSampleMetadata obtain(ByteMessageParser.AudioSample audioSample, long decoderIndex) {
            EncodedAudioSampleMetadata encodedAudioSampleMetadata = encodedAudioSampleMetadataSynchronizedPool.acquire();
            if (encodedAudioSampleMetadata == null) {
                encodedAudioSampleMetadata = new EncodedAudioSampleMetadata(audioSample, decoderIndex);
            } else {
                // We have obtained an EncodedAudioSampleMetadata object from the pool. Reset all fields.
                encodedAudioSampleMetadata.audioSample = audioSample;
                encodedAudioSampleMetadata.decoderIndex = decoderIndex;
            }
            return encodedAudioSampleMetadata;
        }

    }
}
