/*
 * Parses one delivered media container, given as a metadata byte array plus video and audio
 * payload arrays, into a video frame with its decoder streams and a list of audio samples. It also
 * decodes the 64-bit flag words attached to them. MediaContainer wraps the metadata little-endian
 * and reads it strictly in order: first the VideoFrame header, then the audio sample count, a
 * content type byte and the content id, then each AudioSample record, and last the DecoderStream
 * records through parseDecoderStreams. Every reader advances the same metadata buffer, so changing
 * one field's size or the read order shifts every later field. The content type decoded on a video
 * discontinuity is kept in a static field and reused by later containers until the next
 * discontinuity.
 */
package com.evnono.clearvrcorewrapper;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.evnono.clearvrenums.ClearVRContentTypes;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public class ByteMessageParser {

    /**
     * Holds the last content type that was decoded, shared by every container. It is overwritten
     * only when a container's flags mark a video discontinuity, and it is not synchronized.
     */
    private static ClearVRContentTypes staticClearVRContentType = ClearVRContentTypes.Unknown;
    private static String staticContentID = "";
    final private static char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();

    /**
     * Produces two upper-case hex characters per byte, high nibble first. For example, byte 0xA5
     * masks to 165; 165 >>> 4 = 10 gives 'A' and 165 & 15 = 5 gives '5'. An empty array yields an
     * empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking maps the signed byte into 0..255, so both nibble indexes stay inside the
            // 16-entry table; a negative byte shifted without the mask would index out of range.
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[v >>> 4];
            hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Holds one audio sample record: timing, format and optional encryption fields read from the
     * metadata, plus a slice of the shared audio payload.
     */
    public static class AudioSample {

        private static final String TAG = "AudioSample";
        /**
         * Built through the null-buffer branch of the constructor, so both of its timestamps are
         * -1. getIsPoisonPill matches against exactly those values.
         */
        public static AudioSample poisonPill = new AudioSample(null, null, 0, -1);

        public final int contentID;
        public long contentTimestampInNanoseconds;
        public long renderTimestampInNanoseconds;
        public final long samplePlaybackDurationInNanoseconds;
        /**
         * Taken from the monotonic System.nanoTime clock when the object is built. It is
         * comparable only with other nanoTime values, not with wall-clock time or the media
         * timestamps.
         */
        public final long createTimeInNanoseconds = System.nanoTime();
        public final ByteBuffer sample;
        public int[] bytesOfProtectedData;
        public int[] bytesOfClearData;
        public final int numberOfEncryptedSamples;
        public byte[] keyID;
        public byte[] initializationVector;
        public final byte numChannels;
        public final int sampleRate;
        public final long audioSampleFlags;
        public final long mediaContainerFlags;
        private final boolean hasAudioDRMFlag;
        public final byte trackIdx;

        /**
         * Reads one fixed-layout record from md and advances md's position. The record holds two
         * 8-byte timestamps in microseconds (scaled here by 1000), a channel byte, a flags byte,
         * the track index, a padding byte, the sample rate, the data offset and size, and a
         * duration that is stored without scaling. A DRM block follows only when the flags' DRM
         * bit is set.
         */
        public AudioSample(ByteBuffer md, ByteBuffer data, long mediaContainerNativeFlagsUint64, int contentID) {
            // If either buffer is null, nothing is read. Every final field gets 0 or -1, and the
            // DRM fields stay null.
            if (md == null || data == null) {
                this.contentTimestampInNanoseconds = -1;
                this.renderTimestampInNanoseconds = -1;
                this.samplePlaybackDurationInNanoseconds = -1;
                this.numChannels = 0;
                this.trackIdx = 0;
                this.sampleRate = 0;
                this.sample = null;
                this.numberOfEncryptedSamples = 0;
                this.mediaContainerFlags = 0L;
                this.audioSampleFlags = 0L;
                this.contentID = -1;
                this.hasAudioDRMFlag = false;
                return;
            }
            this.mediaContainerFlags = mediaContainerNativeFlagsUint64;
            this.contentID = contentID;
            this.contentTimestampInNanoseconds = md.getLong() * 1000L;
            this.renderTimestampInNanoseconds = md.getLong() * 1000L;
            this.numChannels = md.get();
            // The byte is sign-extended, so a flags byte of 0x80 or above becomes a negative long.
            // The bit tests in this class look only at bits 0 and 1.
            this.audioSampleFlags = md.get();
            this.trackIdx = md.get();
            md.get();// Padding byte after the track index.
            this.sampleRate = md.getInt();
            final int dataOffset = md.getInt();
            final int dataSize = md.getInt();
            this.samplePlaybackDurationInNanoseconds = md.getLong();
            // dataOffset is an absolute position in the shared audio buffer. For example, offset
            // 100 with size 400 makes the sample cover bytes 100..499.
            if (dataOffset != data.position()) {
                data.position(dataOffset);
            }
            // The limit is set before slice(), so the slice starts at position 0 and its capacity
            // equals dataSize. The shared buffer is left with its limit at this sample's end.
            data.limit(dataOffset + dataSize);
            this.sample = data.slice();
            this.hasAudioDRMFlag = ByteMessageParser.getHasAudioDRMFlag(this.audioSampleFlags);
            // The DRM block is a 16-byte key id, a 16-byte IV, the encrypted-sample count, one
            // discarded 4-byte field, and then one clear/protected byte-count pair per sample. The
            // arrays are sized from that count.
            if (this.hasAudioDRMFlag) {
                this.keyID = new byte[16];
                this.initializationVector = new byte[16];
                md.get(this.keyID);
                md.get(this.initializationVector);
                this.numberOfEncryptedSamples = md.getInt();
                this.bytesOfClearData = new int[this.numberOfEncryptedSamples];
                this.bytesOfProtectedData = new int[this.numberOfEncryptedSamples];
                md.getInt();
                for (int i = 0; i < this.numberOfEncryptedSamples; ++i) {
                    this.bytesOfClearData[i] = md.getInt();
                    this.bytesOfProtectedData[i] = md.getInt();
                }
            } else {
                this.numberOfEncryptedSamples = 0;
            }
        }

        /**
         * A null sample also counts as the pill. A real sample would match only if both of its
         * timestamps were read as -1.
         */
        public static boolean getIsPoisonPill(AudioSample audioSample) {
            if (audioSample == null) {
                return true;
            }
            return (audioSample.renderTimestampInNanoseconds == poisonPill.renderTimestampInNanoseconds &&
                    audioSample.contentTimestampInNanoseconds == poisonPill.contentTimestampInNanoseconds);
        }

        /**
         * Discontinuity, settings-changed and track-changed come from the container flags, while
         * playback-rate-changed comes from the sample's own flags. MediaContainer passes container
         * flags only to its first sample and 0 to the rest, so later samples report false for the
         * container-level checks.
         */
        public boolean getHasAudioDiscontinuityFlag() {
            return ByteMessageParser.getHasAudioDiscontinuityFlag(mediaContainerFlags);
        }

        public boolean getHasAudioPlaybackRateChangedFlag() {
            return ByteMessageParser.getHasAudioPlaybackRateChangedFlag(audioSampleFlags);
        }

        public boolean getHasAudioSettingsChangedFlag() {
            return ByteMessageParser.getHasAudioSettingsChangedFlag(mediaContainerFlags);
        }

        public boolean getHasAudioTrackChangedFlag() {
            return ByteMessageParser.getHasAudioTrackChangedFlag(mediaContainerFlags);
        }

        public boolean getHasAudioDRMFlag() {
            return this.hasAudioDRMFlag;
        }

        @SuppressLint("DefaultLocale")
        @Override
        public String toString() {
            // P/L/C are the slice's position, limit and capacity. Base64.DEFAULT appends a newline
            // to each encoded value.
            return String.format("ContentID: %d, index: %d, RTS: %d, CTS: %d, duration: %d, mediaContainerFlags: %d, audioSampleFlags: %d. (R: %d, Ch: %d), data (P/L/C): %d/%d/%d. IV (Base64): %s, KID: (Base64): %s, clearData: %s, protectedData: %s.",
                    this.contentID,
                    this.trackIdx,
                    this.renderTimestampInNanoseconds,
                    this.contentTimestampInNanoseconds,
                    this.samplePlaybackDurationInNanoseconds,
                    this.mediaContainerFlags,
                    this.audioSampleFlags,
                    this.sampleRate,
                    this.numChannels,
                    this.sample.position(),
                    this.sample.limit(),
                    this.sample.capacity(),
                    this.initializationVector != null ? Base64.encodeToString(this.initializationVector, Base64.DEFAULT) : "not set",
                    this.keyID != null ? Base64.encodeToString(this.keyID, Base64.DEFAULT) : "not set", Arrays.toString(this.bytesOfClearData), Arrays.toString(this.bytesOfProtectedData));

        }
    }

    /**
     * A frame counts as priming when bit 0, the renderable bit, is clear.
     */
    private static boolean getIsPrimingFrame(final long mediaContainerNativeFlagsUint64) {
        return !getHasRenderableFrameFlag(mediaContainerNativeFlagsUint64);
    }

    /**
     * Audio sample flags use bit 0 for playback-rate-changed and bit 1 for DRM.
     */
    private static boolean getHasAudioDRMFlag(long audioSampleFlags) {
        return (audioSampleFlags & 2) != 0;
    }

    /**
     * Container flag bits are: 0 renderable, 1 audio settings changed, 2 mesh changed, 3 audio
     * discontinuity, 4 video discontinuity, 5 audio track changed, 6 video playback rate changed,
     * 7 audio disabled. Each int shift is widened to long before the mask.
     */
    private static boolean getHasAudioDisabledFlag(long mediaContainerFlags) {
        return (mediaContainerFlags & 1 << 7) != 0;
    }

    public static boolean getHasAudioDiscontinuityFlag(long mediaContainerFlags) {
        return (mediaContainerFlags & 1 << 3) != 0;
    }

    public static boolean getHasAudioPlaybackRateChangedFlag(long audioSampleFlags) {
        return (audioSampleFlags & 1) != 0;
    }

    private static boolean getHasAudioSettingsChangedFlag(long mediaContainerFlags) {
        return (mediaContainerFlags & 1 << 1) != 0;
    }

    private static boolean getHasAudioTrackChangedFlag(long mediaContainerFlags) {
        return (mediaContainerFlags & 1 << 5) != 0;
    }

    private static boolean getHasMeshChangedFlag(long mediaContainerFlags) {
        return (mediaContainerFlags & 1 << 2) != 0;
    }

    private static boolean getHasRenderableFrameFlag(long mediaContainerFlags) {
        return (mediaContainerFlags & 1) != 0;
    }

    /**
     * The test is also true when no flag is set. For example, 0 and 1 give true, while 3 gives
     * false.
     */
    public static boolean getHasRenderableFrameFlagOnly(long mediaContainerFlags) {
        // Returns true if no flag other than the renderable-frame flag is set.
        return (mediaContainerFlags | 1L) == 1L;
    }

    /**
     * Also treats every non-renderable frame as a discontinuity. For example, 0x00 gives true,
     * 0x01 gives false and 0x11 gives true.
     */
    private static boolean getIsVideoDiscontinuity(long mediaContainerFlags) {
        return (mediaContainerFlags & 1 << 4) != 0 || (mediaContainerFlags & 1L) == 0;
    }

    // True if mediaContainerFlags has the video playback rate changed flag set
    private static boolean getIsVideoPlaybackRateChanged(long mediaContainerFlags) {
        return (mediaContainerFlags & 0x40L) != 0;
    }

    /**
     * Holds one parsed container, built in a single pass over the three arrays.
     */
    public static class MediaContainer {
        public final VideoFrame videoFrame;
        public final ArrayList<AudioSample> audioSamples;
        public final long flags;
        public final int contentID;
        public final ClearVRContentTypes clearVRContentType;

        @Override
        public String toString() {
            // ToDo: implement this...
            return String.format("");
        }

        /**
         * Joins the render timestamps with a trailing comma. For example, two samples give
         * "1000,2000,", and an empty list gives "".
         */
        public String getAudioSampleRTSes() {
            StringBuilder res = new StringBuilder();
            for (int i = 0; i < this.audioSamples.size(); ++i) {
                res.append(this.audioSamples.get(i).renderTimestampInNanoseconds).append(",");
            }
            return res.toString();
        }

        public boolean getHasAudioDisabledFlag() {
            return ByteMessageParser.getHasAudioDisabledFlag(this.flags);
        }

        public boolean getHasAudioTrackChangedFlag() {
            return ByteMessageParser.getHasAudioTrackChangedFlag(this.flags);
        }

        public MediaContainer(final byte[] md, final byte[] video, final byte[] audio, final long mediaContainerNativeFlagsUint64) {

            this.flags = mediaContainerNativeFlagsUint64;
            // All header fields are read from this little-endian view. The payload buffers are
            // used only for slicing.
            final ByteBuffer mediaContainerMetaData = ByteBuffer.wrap(md).order(ByteOrder.LITTLE_ENDIAN);
            final ByteBuffer videoData = ByteBuffer.wrap(video).order(ByteOrder.BIG_ENDIAN);
            final ByteBuffer audioData;
            // Audio may be null only when the container holds no audio samples; the check below
            // enforces this.
            if (audio != null) {
                audioData = ByteBuffer.wrap(audio).order(ByteOrder.BIG_ENDIAN);
            } else {
                audioData = null;
            }
            this.videoFrame = new VideoFrame(mediaContainerMetaData, mediaContainerNativeFlagsUint64);
            // The count is a signed byte, so values above 127 read as negative and no samples are
            // parsed.
            final byte numAudioSamples = mediaContainerMetaData.get();
            // The content type byte is always consumed to keep the field alignment, but it is
            // decoded only on a discontinuity.
            if (getIsVideoDiscontinuity(mediaContainerNativeFlagsUint64)) {
                ByteMessageParser.staticClearVRContentType = ClearVRContentTypes.getClearVRContentTypeFromClearVRCoreValue(mediaContainerMetaData.get());
            } else {
                mediaContainerMetaData.get();
            }
            this.clearVRContentType = ByteMessageParser.staticClearVRContentType;
            this.contentID = mediaContainerMetaData.getInt();
            this.audioSamples = new ArrayList<>();
            if (numAudioSamples > 0 && audioData == null) {
                throw new RuntimeException("Illegal onFrameFinished data received! No audio data but numAudioSamples > 0");
            }
            if (numAudioSamples > 0) {
                // XOR with 1 flips only the renderable bit and keeps all other flags. For example,
                // 0x09 becomes 0x08, so the first sample still reports an audio discontinuity.
                // Later samples get 0.
                this.audioSamples.add(new AudioSample(mediaContainerMetaData, audioData, mediaContainerNativeFlagsUint64 ^ 1L, this.contentID));
                for (int i = 1; i < numAudioSamples; ++i) {
                    this.audioSamples.add(new AudioSample(mediaContainerMetaData, audioData, 0, this.contentID));
                }
            }
            // Decoder stream records follow all audio records in the metadata, so this call must
            // come after the audio loop.
            videoFrame.parseDecoderStreams(mediaContainerMetaData, videoData, this.clearVRContentType);
        }
    }

    /**
     * Holds per-frame video timing, stereo mode and the decoder streams, which are filled in a
     * second step.
     */
    public static class VideoFrame {

        public long contentTimestampInNanoseconds;
        public long renderTimestampInNanoseconds;
        public long samplePlaybackDurationInNanoseconds;
        public boolean isStereo;
        public byte numDecoderStreams;
        public ArrayList<DecoderStream> decoderStreams;
        public long createTimeInNanoseconds = System.nanoTime();
        public long flags;
        public ClearVRContentTypes clearVRContentType;

        /**
         * Reads only the frame header: two microsecond timestamps scaled to nanoseconds, an
         * unscaled duration, a stereo byte and the stream count. decoderStreams stays null until
         * parseDecoderStreams runs.
         */
        public VideoFrame(ByteBuffer md, long mediaContainerFlags) {
            this.flags = mediaContainerFlags;
            this.contentTimestampInNanoseconds = md.getLong() * 1000L;
            this.renderTimestampInNanoseconds = md.getLong() * 1000L;
            this.samplePlaybackDurationInNanoseconds = md.getLong();
            this.isStereo = md.get() != 0;
            this.numDecoderStreams = md.get();
        }

        public boolean getHasMeshChangedFlag() {
            return ByteMessageParser.getHasMeshChangedFlag(this.flags);
        }

        public boolean getIsPrimingFrame() {
            return ByteMessageParser.getIsPrimingFrame(this.flags);
        }

        public boolean getIsVideoDiscontinuity() {
            return ByteMessageParser.getIsVideoDiscontinuity(this.flags);
        }

        public boolean getIsVideoPlaybackRateChanged() {
            return ByteMessageParser.getIsVideoPlaybackRateChanged(this.flags);
        }

        /**
         * md must already be positioned past the audio records. Each DecoderStream consumes its
         * own record from md.
         */
        public void parseDecoderStreams(ByteBuffer md, ByteBuffer data, ClearVRContentTypes clearVRContentType) {
            this.clearVRContentType = clearVRContentType;
            this.decoderStreams = new ArrayList<>();
            for (int i = 0; i < this.numDecoderStreams; ++i) {
                this.decoderStreams.add(new DecoderStream(md, data));
            }
        }

        /**
         * Makes a shallow copy that shares the same decoderStreams list. The flags and the
         * playback duration keep their default of 0 in the copy.
         */
        public VideoFrame copy() {
            final VideoFrame f = new VideoFrame();
            f.renderTimestampInNanoseconds = this.renderTimestampInNanoseconds;
            f.clearVRContentType = this.clearVRContentType;
            f.contentTimestampInNanoseconds = this.contentTimestampInNanoseconds;
            f.createTimeInNanoseconds = this.createTimeInNanoseconds;
            f.decoderStreams = this.decoderStreams;
            f.isStereo = this.isStereo;
            f.numDecoderStreams = this.numDecoderStreams;
            return f;
        }

        public VideoFrame() {
        }

        /**
         * samplePlaybackDurationInNanoseconds stays 0, and createTimeInNanoseconds is taken when
         * the object is built.
         */
        public VideoFrame(long contentTime, long renderTime, boolean isStereo, byte numDecoderStreams, ArrayList<DecoderStream> decoderStreams, ClearVRContentTypes clearVRContentType, long flags) {
            this.contentTimestampInNanoseconds = contentTime;
            this.renderTimestampInNanoseconds = renderTime;
            this.isStereo = isStereo;
            this.numDecoderStreams = numDecoderStreams;
            this.decoderStreams = decoderStreams;
            this.clearVRContentType = clearVRContentType;
            this.flags = flags;
        }
    }

    /**
     * Describes one decoder's part of a frame: picture size, tile grid, optional protection data
     * and a slice of the video payload.
     */
    public static class DecoderStream {
        public short width;
        public short height;
        public byte numberOfTileColumns;
        public byte numberOfTileRows;
        public short protectionId;
        public final int numSamples;
        public int[] bytesOfProtectedData;
        public int[] bytesOfClearData;
        public byte[] keyID;
        public byte[] initializationVector;
        public ByteBuffer videoData;
        private final String TAG = "BMP-DecoderStream";

        /**
         * Resets the given buffer to span its full capacity before slicing, so videoData always
         * covers the whole buffer whatever position or limit it had before.
         */
        public DecoderStream(short width, short height, byte numTileColumns, byte numTileRows, short protectionId,
                             int numSamples, byte[] keyID, byte[] initializationVector, ByteBuffer videoData) {
            this.width = width;
            this.height = height;
            this.numberOfTileColumns = numTileColumns;
            this.numberOfTileRows = numTileRows;
            this.protectionId = protectionId;
            this.numSamples = numSamples;
            this.keyID = keyID;
            this.initializationVector = initializationVector;
            this.videoData = videoData;
            this.videoData.position(0);
            this.videoData.limit(videoData.capacity());
            this.videoData = videoData.slice();
        }

        /**
         * Reads width, height, the tile column and row counts, protectionId, the sample count and
         * one discarded int. When protectionId is non-zero it also reads a 16-byte key id and IV.
         * It then reads one record per sample: an ignored offset, a size and, if protected, the
         * clear and protected byte counts.
         */
        public DecoderStream(ByteBuffer md, ByteBuffer data) {
            this.width = md.getShort();
            this.height = md.getShort();
            this.numberOfTileColumns = md.get();
            this.numberOfTileRows = md.get();

            this.protectionId = md.getShort();
            this.numSamples = md.getInt();
            md.getInt();
            if (this.protectionId != 0) {
                this.bytesOfProtectedData = new int[this.numSamples];
                this.bytesOfClearData = new int[this.numSamples];
                this.keyID = new byte[16];
                this.initializationVector = new byte[16];
                md.get(this.keyID);
                md.get(this.initializationVector);
            }
            // Sums the per-sample sizes. For example, sizes 120 and 80 give 200.
            int totalSize = 0;
            for (int i = 0; i < this.numSamples; ++i) {
                // dataOffset
                md.getInt();
                totalSize += md.getInt();
                if (this.protectionId != 0) {
                    this.bytesOfClearData[i] = md.getInt();
                    this.bytesOfProtectedData[i] = md.getInt();
                }
            }
            // The slice always starts at byte 0 of the video buffer and spans totalSize bytes; in
            // the example above, that is bytes 0..199.
            data.position(0);
            data.limit(totalSize);
            this.videoData = data.slice();
        }

        @SuppressLint("DefaultLocale")
        @Override
        public String toString() {
            // The reported length is the slice's limit, which equals the summed sample sizes.
            return String.format("MediaContainer: dims: %dx%d (c/r: %d/%d), numSamples: %d, IV (Base64): %s, KID: (Base64): %s, clearData: %s, protectedData: %s. VideoData length: %d bytes",
                    this.width,
                    this.height,
                    this.numberOfTileColumns,
                    this.numberOfTileRows,
                    this.numSamples,
                    this.initializationVector != null ? Base64.encodeToString(this.initializationVector, Base64.DEFAULT) : "not set",
                    this.keyID != null ? Base64.encodeToString(this.keyID, Base64.DEFAULT) : "not set", Arrays.toString(this.bytesOfClearData), Arrays.toString(this.bytesOfProtectedData),
                    videoData.limit());
        }
    }
}
