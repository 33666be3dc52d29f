package com.evnono.clearvrdecoder.video;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.SDKCodecSupport;
import com.evnono.clearvrcorewrapper.SupportedCodecInfo;
import com.evnono.clearvrdecoder.util.DecoderCapability;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;

/**
 * Summary of an abstract video decoder's capabilities.
 */
public class VideoDecoderCapabilities {

    private final String videoDecoderName;
    private final String mimetype;
    private final MediaCodecCapabilities.VideoLevel maximumVideoLevelSupportedByDecoder;
    private final MediaCodecCapabilities.VideoLevel maximumVideoLevelSupportedBySdk;
    private final MediaCodecCapabilities.VideoLevel maximumVideoLevelSupportedByDecoderAndSdk;

    /**
     * Constructor for the VideoDecoderCapabilities object.
     * @param decoderCapability A DecoderCapability object containing the capabilities of an actual device.
     * @param activity An Activity that is used to inquire the SDK's video decoder capabilities.
     */
    @SuppressWarnings("ConstantConditions")
    public VideoDecoderCapabilities(DecoderCapability decoderCapability, Activity activity){
        this.videoDecoderName = decoderCapability.decoderName;
        this.mimetype = decoderCapability.mimetype;
        this.maximumVideoLevelSupportedByDecoder = decoderCapability.maxDecoderVideoLevel;
        SupportedCodecInfo sci = SDKCodecSupport.getSupportedCodecInfo(activity, this.mimetype, decoderCapability.videoProfile, decoderCapability.flags);
        // A null SupportedCodecInfo means the SDK reports no supported level for this mimetype,
        // profile and flags, so the SDK level stays null.
        this.maximumVideoLevelSupportedBySdk = (sci == null) ? null : sci.videoLevel;
        // The combined level is only defined when both sides report a level; if either is missing
        // the combined value stays null, and serialize() writes it as "-1".
        if (this.maximumVideoLevelSupportedByDecoder == null || this.maximumVideoLevelSupportedBySdk == null){
            this.maximumVideoLevelSupportedByDecoderAndSdk = null;
        } else {
            MediaCodecCapabilities.VCNameResolver vcNameResolver = new MediaCodecCapabilities.VCNameResolver(this.mimetype);
            // Takes the lower of the two level ids, for example decoder id 132 and SDK id 120 give
            // 120, and resolves it back to a VideoLevel through the mimetype's resolver. This
            // assumes higher ids mean higher levels within one mimetype.
            this.maximumVideoLevelSupportedByDecoderAndSdk = vcNameResolver.getVideoLevel(Math.min(this.maximumVideoLevelSupportedByDecoder.getId(), this.maximumVideoLevelSupportedBySdk.getId()));
        }
    }

    /**
     * Constructor that enables the creation of a VideoDecoderCapability object based on an ClearVRMessage.
     * @param videoDecoderName The full name of the actual Video Decoder, as retrieved from the MediaCodecInfo object.
     * @param mimetype The mimetype of the codec, for example: "video/hevc".
     * @param maximumVideoLevelSupportedByDecoder A VideoLevel containing the maximum VideoLevel supported by the actual Video Decoder (ignoring SDK support).
     * @param maximumVideoLevelSupportedBySdk a VideoLevel containing the maximum VideoLevel supported by the SDK looking at the actual video decoder's capabilities
     */
    public VideoDecoderCapabilities(String videoDecoderName, String mimetype, MediaCodecCapabilities.VideoLevel maximumVideoLevelSupportedByDecoder, MediaCodecCapabilities.VideoLevel maximumVideoLevelSupportedBySdk){
        this.videoDecoderName = videoDecoderName;
        this.mimetype = mimetype;
        this.maximumVideoLevelSupportedByDecoder = maximumVideoLevelSupportedByDecoder;
        this.maximumVideoLevelSupportedBySdk = maximumVideoLevelSupportedBySdk;
        // Recomputes the combined level rather than taking it as an argument, so a deserialized
        // object always holds the minimum of the two levels it was given.
        if (this.maximumVideoLevelSupportedByDecoder == null || this.maximumVideoLevelSupportedBySdk == null){
            this.maximumVideoLevelSupportedByDecoderAndSdk = null;
        } else {
            MediaCodecCapabilities.VCNameResolver vcNameResolver = new MediaCodecCapabilities.VCNameResolver(this.mimetype);
            this.maximumVideoLevelSupportedByDecoderAndSdk = vcNameResolver.getVideoLevel(Math.min(this.maximumVideoLevelSupportedByDecoder.getId(), this.maximumVideoLevelSupportedBySdk.getId()));
        }
    }

    /**
     * Can be used to serialize a VideoDecoderCapabilities object into a string.
     * The string can be transmitted as part of a ClearVRMessage and deserialized by the receiver with static method deserialize(ClearVRMessage cfcmsg).
     * The format of the string is 'decoderName;mimetype;mlv;mda;mdsa', with:
     *  - decoderName: The full name of the actual Video Decoder, as retrieved from the MediaCodecInfo object.
     *  - mimetype: The mimetype of the codec, for example: "video/hevc".
     *  - mlv: The short name of the maximum VideoLevel supported by the actual Video Decoder (ignoring SDK support).
     *  - mda: The short name of the maximum VideoLevel supported by the SDK looking at the actual video decoder's capabilities
     *  - mdsa: The short name of the maximum VideoLevel by looking at the actual video decoder's capabilities and the abilities of this SDK.
     *  Null values will be replaced by '-1'
     *  For example: 'c2.exynos.hevc.decoder;video/hevc;132;-1;-1'.
     * @return A string containing the serialized capabilities.
     */
    @SuppressLint("DefaultLocale")
    public String serialize(){
        // Field order must match the indices read by deserialize(). A decoder name or mimetype
        // containing ';' would shift the split, and the length check there would then reject the
        // message.
        return String.format("%s;%s;%s;%s;%s",
                this.videoDecoderName,
                this.mimetype,
                (this.maximumVideoLevelSupportedByDecoder == null) ? "-1" : this.maximumVideoLevelSupportedByDecoder.getShortName(),
                (this.maximumVideoLevelSupportedBySdk == null) ? "-1" : this.maximumVideoLevelSupportedBySdk.getShortName(),
                (this.maximumVideoLevelSupportedByDecoderAndSdk == null) ? "-1" : this.maximumVideoLevelSupportedByDecoderAndSdk.getShortName()
        );
    }

    /**
     * Can be used to serialize the contents of this object into a ClearVRMessage.
     * @return A ClearVRMessage object containing the serialized capabilities.
     */
    public ClearVRMessage getAsClearVRMessage(){
        return new ClearVRMessage(
                ClearVRMessageTypes.Info,
                ClearVRMessageCodes.VideoDecoderCapabilities,
                this.serialize(),
                true
        );
    }

    /**
     * Static method that can be used to deserialize a ClearVRMessage that was serialized by serialize();
     * @param cfcmsg A ClearVRMessage containing the capabilities of the video decoder.
     * @return A VideoDecoderCapabilities object containing the capability information. Can be null if deserialization did not succeed.
     */
    public static VideoDecoderCapabilities deserialize(ClearVRMessage cfcmsg){
        // A message flagged as unsuccessful carries no usable payload, so it yields null rather
        // than an object.
        if (!cfcmsg.isSuccess){
            return null;
        }
        // String.split drops trailing empty strings, so a payload ending in empty fields produces
        // fewer than five parts and is rejected.
        String[] sp = cfcmsg.getMessage().split(";");
        if (sp.length != 5){
            return null;
        }
        // The fifth field (the combined level) is ignored here; the constructor derives it again
        // from fields 2 and 3. A "-1" field is looked up like any other short name.
        return new VideoDecoderCapabilities(
                sp[0],
                sp[1],
                MediaCodecCapabilities.getVideoLevelByMimetypeAndShortName(sp[1], sp[2]),
                MediaCodecCapabilities.getVideoLevelByMimetypeAndShortName(sp[1], sp[3])
        );
    }

    /**
     * Getter for the maximum VideoLevel supported by the actual Video Decoder (ignoring SDK support).
     * @return A VideoLevel containing the maximum VideoLevel supported by the actual Video Decoder (ignoring SDK support).
     */
    public MediaCodecCapabilities.VideoLevel getMaximumVideoLevelSupportedByDecoder() {
        return this.maximumVideoLevelSupportedByDecoder;
    }

    /**
     * Getter for the maximum VideoLevel by looking at the actual video decoder's capabilities and the abilities of this SDK.
     * @return A VideoLevel containing the maximum VideoLevel by looking at the actual video decoder's capabilities and the abilities of this SDK.
     */
    public MediaCodecCapabilities.VideoLevel getMaximumVideoLevelSupportedByDecoderAndSdk() {
        return this.maximumVideoLevelSupportedByDecoderAndSdk;
    }

    /**
     * Getter for the maximum VideoLevel supported by the SDK.
     * @return A VideoLevel containing the maximum VideoLevel supported by the SDK.
     */
    public MediaCodecCapabilities.VideoLevel getMaximumVideoLevelSupportedBySdk() {
        return this.maximumVideoLevelSupportedBySdk;
    }

    /**
     * Getter for the mimetype of the codec, for example: "video/hevc".
     * @return A string containing the mimetype of the codec, for example: "video/hevc".
     */
    public String getMimetype() {
        return mimetype;
    }

    /**
     * Getter for the full name of the actual Video Decoder, as retrieved from the MediaCodecInfo object.
     * @return A string containing the full name of the actual Video Decoder, as retrieved from the MediaCodecInfo object.
     */
    public String getVideoDecoderName() {
        return this.videoDecoderName;
    }
}
