package com.evnono.clearvrdecoder.util;

import android.annotation.SuppressLint;
import android.util.Pair;

import java.util.ArrayList;
import java.util.EnumSet;

import org.json.JSONObject;

/**
 * Plain value holder with public, mutable fields. Only decoderName is final, so callers may
 * rewrite the others after construction, and copy() shares the same values.
 */
public class DecoderCapability {
    /**
     * The mime type this decoder is capable of decoding.
     */
    public String mimetype;
    /**
     * The name of the decoder (might be empty string).
     */
    public final String decoderName;
    /**
     * The maximum supported video level that can be decoded.
     */
    public MediaCodecCapabilities.VideoLevel maxDecoderVideoLevel;
    /**
     * The maximum supported video profile that can be decoded.
     */
    public MediaCodecCapabilities.VideoProfile videoProfile;
    /**
     * The maximum supported dimensions that can be decoded (x,y in luma samples).
     */
    public Pair<Integer,Integer> maxDimensions;
    /**
     * All supported flags for this decoder.
     */
    public EnumSet<MediaCodecCapabilities.DecoderFlags> flags;
    /**
     * The maximum framerate (in fps) that can be decoded for the configured maximum dimensions.
     */
    public float maxFramerate;

    /**
     * The maximum number of secure media samples this decoder can support. Only valid for HEVC media.
     */
    public int maxNumberOfSecureHEVCSamples;

    /**
     * Returns a deep-copy of the given ArrayList by calling the {@link #copy()} method on each object in the list.
     * @param list  ArrayList to deep copy.
     * @return ArrayList instance that contains copies of the provided ArrayList its objects.
     */
    public static ArrayList<DecoderCapability> copyArrayList(ArrayList<DecoderCapability> list){
        // The result is a new list, so adding or removing entries in it never changes the source
        // list. A null list throws NullPointerException, and an empty list gives an empty copy.
        ArrayList<DecoderCapability> clone = new ArrayList<>();
        for (DecoderCapability decoderCapability : list) {
            // Calling copy() gives each entry its own flags set. Profile, level and the dimensions
            // Pair are still shared with the source entry.
            clone.add(decoderCapability.copy());
        }
        return clone;
    }

    /**
     * Creates a DecoderCapability object based on the data given in the  json object. Does not perform any validity checks.
     * @param jsonObject JSON data for this decoder capability.
     * @throws Exception Thrown if parsing the JSONObject fails.
     */
    public static DecoderCapability fromJSONObject(JSONObject jsonObject) throws Exception{
        // Every key read below is required. getString, getInt and getDouble throw a JSONException
        // when a key is missing or the wrong type, and nothing is caught here.
        String mimetype = jsonObject.getString("mimetype");
        String decoderName = jsonObject.getString("decoder_name");
        // The JSON holds the flags as a single int, which getDecoderFlags turns into an EnumSet.
        // toJSONObject writes them back through getDecoderFlagValue.
        EnumSet<MediaCodecCapabilities.DecoderFlags> flags = MediaCodecCapabilities.DecoderFlags.getDecoderFlags(jsonObject.getInt("flags"));
        String videoProfile = jsonObject.getString("profile");
        int maxWidth = jsonObject.getInt("max_width");
        int maxHeight = jsonObject.getInt("max_height");
        double framerate = jsonObject.getDouble("framerate");
        int maxNumberOfSecureSamples = jsonObject.getInt("max_number_of_secure_samples");
        // The level is never read from the JSON. It is always resolved with Integer.MAX_VALUE as
        // the level id, and toJSONObject writes no level key either.
        MediaCodecCapabilities.VideoLevel maxDecoderVideoLevel = MediaCodecCapabilities.getVideoLevelByMimetypeAndLevelId(mimetype, Integer.MAX_VALUE);
        // The "profile" string is matched fuzzily. This is the same lookup the String-based
        // constructor uses, so names written by toJSONObject resolve the same way here.
        MediaCodecCapabilities.VideoProfile parsedVideoProfile = MediaCodecCapabilities.getVideoProfileByMimetypeAndFuzzyProfile(mimetype, videoProfile);
        // The JSON keys are read in a different order from the argument order here. Keep each
        // value in its matching position, since several arguments share a type.
        return new DecoderCapability(
                mimetype,
                parsedVideoProfile,
                maxDecoderVideoLevel,
                new Pair<>(maxWidth, maxHeight),
                (float)framerate,
                flags,
                maxNumberOfSecureSamples,
                decoderName
        );
    }

    /**
     * Create a DecoderCapability instance that shares the same field values as this instance. <b>Note</b> that the flags
     * EnumSet is copied using its clone() method; all other fields are shared with this instance.
     * @return DecoderCapability that shares the same field values as this instance.
     */
    public DecoderCapability copy(){
        // flags.clone() gives the copy its own set, so changing its flags leaves this instance
        // unchanged. The dimensions Pair, profile and level objects are shared references.
        return new DecoderCapability(
                mimetype,
                videoProfile,
                maxDecoderVideoLevel,
                maxDimensions,
                maxFramerate,
                flags.clone(),
                maxNumberOfSecureHEVCSamples,
                decoderName
        );
    }

    /**
     * Calls the {@link #DecoderCapability(String, String, String, int, int, float, EnumSet, int)} constructor with only the
     * hardware flag set and -10 as the maximum number of secure HEVC samples.
     * @param mimetype  The mimetype the decoder can decode.
     * @param videoProfile  The name of the video profile the decoder can decode.
     * @param videoLevelOverall The short name of the video level the decoder can decode.
     * @param maxWidth  The maximum width (in luma samples) the decoder can decode.
     * @param maxHeight The maximum height (in luma samples) the decoder can decode.
     * @param maxFramerate  The maximum framerate (in Hz) the decoder can decode.
     */
    public DecoderCapability(
            String mimetype,
            String videoProfile,
            String videoLevelOverall,
            int maxWidth,
            int maxHeight,
            float maxFramerate
    ){
        // Defaults used when no flags are given: hardware only, and -10 secure HEVC samples.
        this(
                mimetype,
                    videoProfile,
                    videoLevelOverall,
                    maxWidth,
                    maxHeight,
                    maxFramerate,
                EnumSet.of(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE),
                    -10
                );
    }

    /**
     * Calls the {@link #DecoderCapability(String, MediaCodecCapabilities.VideoProfile, MediaCodecCapabilities.VideoLevel, Pair, float, EnumSet, int, String)}
     * constructor after resolving the video profile and level, with an empty decoder name.
     * @param mimetype  The mimetype the decoder can decode.
     * @param videoProfile  The name of the video profile the decoder can decode.
     * @param videoLevelOverall The short name of the video level the decoder can decode.
     * @param maxWidth  The maximum width (in luma samples) the decoder can decode.
     * @param maxHeight The maximum height (in luma samples) the decoder can decode.
     * @param maxFramerate  The maximum framerate (in Hz) the decoder can decode.
     * @param flags The flags of the codec.
     * @param maxNumberOfSecureHEVCSamples  The maximum number of secure media samples this DecoderCapability can support.
     */
    public DecoderCapability(
            String mimetype,
            String videoProfile,
            String videoLevelOverall,
            int maxWidth,
            int maxHeight,
            float maxFramerate,
            EnumSet<MediaCodecCapabilities.DecoderFlags> flags,
            int maxNumberOfSecureHEVCSamples
    ){
        // The decoder name defaults to "". The profile and level are looked up by mimetype, so
        // they depend on the mimetype passed in.
        this(
                mimetype,
                    MediaCodecCapabilities.getVideoProfileByMimetypeAndFuzzyProfile(mimetype, videoProfile),
                    MediaCodecCapabilities.getVideoLevelByMimetypeAndShortName(mimetype, videoLevelOverall),
                    new Pair<>(maxWidth, maxHeight),
                    maxFramerate,
                    flags,
                    maxNumberOfSecureHEVCSamples,
                    ""
                );
    }

    /**
     * Creates an instance without doing any parameter-value checks.
     * @param mimetype  The mimetype this decoder can decode.
     * @param videoProfileValue The maximum profile the decoder can decode.
     * @param videoLevelOverall The maximum level the decoder can decode.
     * @param maxDimensions The maximum luma sample dimensions (x,y in luma samples) the decoder can decoder.
     * @param framerate The maximum framerate (fps) at the given maxDimensions.
     * @param codecFlags    The flags supported by this codec.
     * @param maxNumberOfSecureHEVCSamples  The maximum number of secure media samples this DecoderCapability can support.
     * @param decoderName   The name of the decoder (might be empty string).
     */
    public DecoderCapability(
            String mimetype,
            MediaCodecCapabilities.VideoProfile videoProfileValue,
            MediaCodecCapabilities.VideoLevel videoLevelOverall,
            Pair<Integer, Integer> maxDimensions,
            float framerate,
            EnumSet<MediaCodecCapabilities.DecoderFlags> codecFlags,
            int maxNumberOfSecureHEVCSamples,
            String decoderName
    ){
        // Every argument is stored as given, with no copying or null checks. The caller keeps
        // ownership of the passed EnumSet and Pair, and later changes to them show up here.
        this.mimetype = mimetype;
        this.videoProfile = videoProfileValue;
        this.maxDecoderVideoLevel = videoLevelOverall;
        this.maxDimensions = maxDimensions;
        this.maxFramerate = framerate;
        this.flags = codecFlags;
        this.maxNumberOfSecureHEVCSamples = maxNumberOfSecureHEVCSamples;
        this.decoderName = decoderName;
    }

    /**
     * Returns instance data as a formatted string, used throughout the {@link #toString()} implementation.
     * @return  A formatted string showing all fields of the current instance.
     */
    @SuppressLint("DefaultLocale")
    public String getCapabilityAsString(){
        // Null profile or level objects print as "unspecified" with id 0, so this method tolerates
        // them. maxDimensions and flags must still be non-null.
        String videoProfileString = "unspecified";
        int videoProfileInt = 0;
        if( videoProfile != null){
            videoProfileString = videoProfile.getName();
            videoProfileInt = videoProfile.getId();
        }
        String videoLevelString = "unspecified";
        int videoLevelInt = 0;
        if( maxDecoderVideoLevel != null){
            videoLevelString = maxDecoderVideoLevel.getName();
            videoLevelInt = maxDecoderVideoLevel.getId();
        }
            // The trailing "%d=use reported maximum dimension" always prints -10, whatever the
            // field values are. For example, 3840x2160 at 60 fps prints as "3840x2160p60.00
            // (-10=use reported maximum dimension)".
            return String.format(
                    "Decoder name: '%s' (might be empty string)\n" +
                    "Mimetype: %s\n" +
                    "Video profile: %s (%d)\n" +
                    "Max decoder video level: %s (%d)\n" +
                    "Max dimensions: %dx%dp%.02f (%d=use reported maximum dimension)\n" +
                    "Flags: %s\n" +
                    "Max number of secure samples: %d\n",
                    this.decoderName,
                    this.mimetype,
                    videoProfileString, videoProfileInt,
                    videoLevelString, videoLevelInt,
                    maxDimensions.first, maxDimensions.second, maxFramerate, -10,
                    flags,
                    maxNumberOfSecureHEVCSamples
            );
    }

    /**
     * Returns a string with  the width and height separated by the lowercase x character.
     * @return A string with  the width and height separated by the lowercase x character.
     */
    @SuppressLint("DefaultLocale")
    public String getDimensionsAsPrettyString(){
        return String.format("%dx%d", maxDimensions.first, maxDimensions.second);
    }

    /**
     * Wrapper to get the total number of luma samples that can be decoded per frame.
     * @return Returns the total number of luma samples that can be decoded per frame.
     * @see #maxDimensions
     */
    public long getLumaSamples(){
        // The Integer values are unboxed and multiplied as int before being widened to long. For
        // example, 3840*2160 = 8294400 fits, but a product above Integer.MAX_VALUE wraps before
        // the widening.
        return maxDimensions.first*maxDimensions.second;
    }

    /**
     * Returns this instance as JSONObject.
     * @return A JSONObject representation of this instance.
     * @throws Exception Thrown if the conversion to JSON fails in a JSONException
     */
    public JSONObject toJSONObject() throws Exception {
        JSONObject decoderCapabilities = new JSONObject();
        decoderCapabilities.put("mimetype", mimetype);
        decoderCapabilities.put("decoder_name", decoderName);
        // The flags are stored as one int so that fromJSONObject can rebuild the same EnumSet.
        decoderCapabilities.put("flags", MediaCodecCapabilities.DecoderFlags.getDecoderFlagValue(flags));
        // Only the profile name is written, and a null videoProfile throws here.
        // maxDecoderVideoLevel is not written, so a round trip through JSON resets it to the
        // MAX_VALUE lookup.
        decoderCapabilities.put("profile", videoProfile.getName());
        decoderCapabilities.put("max_width", maxDimensions.first);
        decoderCapabilities.put("max_height", maxDimensions.second);
        decoderCapabilities.put("framerate", maxFramerate);
        decoderCapabilities.put("max_number_of_secure_samples", maxNumberOfSecureHEVCSamples);
        return decoderCapabilities;
    }

    /**
     * Delegates to getCapabilityAsString, so logs show the same multi-line text.
     */
    @Override
    public String toString() {
        return getCapabilityAsString();
    }
}
