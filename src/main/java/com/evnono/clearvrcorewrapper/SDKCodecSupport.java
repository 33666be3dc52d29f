package com.evnono.clearvrcorewrapper;

import android.app.Activity;
import android.util.Log;

import com.evnono.clearvrdecoder.util.DeviceInfo;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;
import com.evnono.clearvrhelpers.Helpers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class to determine which decoders are/aren't supported by the SDK.
 */
public class SDKCodecSupport {

    private final static String TAG = SDKCodecSupport.class.getSimpleName();


    private static boolean didLogSupportedCodecsBySDK = false;

    /**
     * Checks if <b>a specific combination of mimetype, video profile and flags</b> requires a hardware codec which is not
     * supported by the SDK.
     * @param mimetype Mimetype to check.
     * @return True if the SDK does NOT support this mimetype.
     */
    public static boolean getIsHardwareDecoderRequiredBySDK(Activity activity, String mimetype, MediaCodecCapabilities.VideoProfile videoProfile, EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags) {

        // Mutates the caller's set: after this call FLAG_HARDWARE is gone from it.
        if (MediaCodecCapabilities.containsDecoderFlag(decoderFlags, MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE)) {
            decoderFlags.remove(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE);
        }

        boolean retVal = false;
        // Search through SDK's supported codecs
        SupportedCodecInfo supportedCodecInfo = getSupportedCodecInfo(activity, mimetype, videoProfile, decoderFlags);
        // True means no software-only entry in the SDK list matches the request.
        retVal = supportedCodecInfo == null;
        return retVal;

    }

    /**
     * Checks if <b>a specific combination of mimetype, video profile and flags</b> required is supported by the SDK.
     * @return True if the SDK supports this combination.
     */
    public static boolean getIsMimetypeProfileAndFlagsSupportedBySDK(Activity activity, String mimetype, MediaCodecCapabilities.VideoProfile videoProfile, EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags){

        boolean retVal = false;

        // Search through SDK's supported codecs
        SupportedCodecInfo supportedCodecInfo = getSupportedCodecInfo(activity, mimetype, videoProfile, decoderFlags);
        retVal = supportedCodecInfo != null;
        return retVal;
    }


    public static SupportedCodecInfo getSupportedCodecInfo(Activity activity, String mimetype, MediaCodecCapabilities.VideoProfile videoProfile, EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags){

        ArrayList<SupportedCodecInfo> supportedCodecInfos = getSupportedCodecInfos(activity);
        if(supportedCodecInfos == null){
            return null;
        }

        for(SupportedCodecInfo info : supportedCodecInfos){

            // Mimetype comparison ignores case.
            if(info.mimetype.toLowerCase().equals(mimetype.toLowerCase())){

                // Element also has a minimum matching profile, if specified
                if(info.videoProfile.getId() == Integer.MAX_VALUE || videoProfile.getId() <= info.videoProfile.getId()){

                    // Element also has equal flags (ignoring the breather flag)
                    if (MediaCodecCapabilities.containEqualDecoderFlagsIgnoreBreatherFlag(decoderFlags, info.decoderFlags)) {
                        return info;
                    }
                }
            }
        }
        return null;

    }

    /**
     * Returns a list of all codecs and their properties as supported by the
     * SDK (as specified in res > raw > supported_codecs.json).
     * @param activity
     * @return List of all codecs and their properties as supported by the
     * SDK or null if none or an error occurred.
     */

    public static ArrayList<SupportedCodecInfo> getSupportedCodecInfos(Activity activity) {

        String rawData = "";
        try{
            // A read failure or an empty file both return null.
            byte[] fileContent = Helpers.readFileFromResRawFolder("supported_codecs.json", activity);
            String content = new String(fileContent, StandardCharsets.UTF_8);
			if(!content.isEmpty()){
                rawData = content;
            } else{
                throw new RuntimeException("Unable to read 'supported_codecs.json'. File empty?");
            }
        } catch(Exception someException){
            // Invalid or missing supported_codecs.json
            return null;
        }

        JSONArray jsonCodecArray;
        try{
            JSONObject codecList = new JSONObject(rawData);
            // The file must be a JSON object with a "supported_video_codecs" array, each entry
            // holding mimetype, profile, level and an integer flags bitmask.
            jsonCodecArray = codecList.getJSONArray("supported_video_codecs");
        } catch(JSONException someException){
            return null;
        }
        // Iterate over all JSON elements
        ArrayList<SupportedCodecInfo> listOfSupportedCodecs = new ArrayList<>();
        try{
            for(int i = 0; i < jsonCodecArray.length(); i++){
                JSONObject codecInfo = jsonCodecArray.getJSONObject(i);
                String mimeType = codecInfo.getString("mimetype");
                MediaCodecCapabilities.VideoProfile videoProfile = MediaCodecCapabilities.getVideoProfileByMimetypeAndFuzzyProfile(mimeType, codecInfo.getString("profile"));
                MediaCodecCapabilities.VideoLevel videoLevel = MediaCodecCapabilities.getVideoLevelByMimetypeAndShortName(mimeType, codecInfo.getString("level"));
                EnumSet<MediaCodecCapabilities.DecoderFlags> flags = MediaCodecCapabilities.DecoderFlags.getDecoderFlags(codecInfo.getInt("flags"));

                // An unparseable profile or level throws a RuntimeException, which is not caught
                // below, so it reaches the caller instead of returning null.
                if(videoProfile != null && videoLevel != null){
                    listOfSupportedCodecs.add(new SupportedCodecInfo(mimeType, videoProfile, videoLevel, flags));
                } else{
                    // Parsing issue
                    throw new RuntimeException(String.format("Supported_codecs.json corrupted. Cannot parse video profile '%s' and/or level '%s' on mimetype: '%s'.", codecInfo.getString("profile"), codecInfo.getString("level"), mimeType));
                }
            }
        } catch(JSONException e){

            // Only JSON errors, such as missing keys or wrong types, turn into a null result.
            e.printStackTrace();
            // Corrupt file or read error
            return null;
        }

        // Operating an emulator. We cannot have hardware-based codecs, so remove any flag marked as hardware.
        if(DeviceInfo.getIsEmulator()){
            ArrayList<SupportedCodecInfo> emulatorSupportedCodecs = new ArrayList<>();
            for(SupportedCodecInfo supportedCodecInfo : listOfSupportedCodecs){
                // Cloned so the original entry keeps its hardware flag; both variants end up in
                // the list.
                EnumSet<MediaCodecCapabilities.DecoderFlags> emulatorFlags = supportedCodecInfo.decoderFlags.clone();
                if(MediaCodecCapabilities.containsDecoderFlag(emulatorFlags, MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE)){
                    // Remove hardware flag
                    emulatorFlags.remove(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE);
                }
                SupportedCodecInfo newSupportedCodec = new SupportedCodecInfo(supportedCodecInfo.mimetype, supportedCodecInfo.videoProfile, supportedCodecInfo.videoLevel, emulatorFlags);

                // Check if codec is already supported. If so, discard.
                boolean alreadyExists = false;
                // The duplicate check runs against the original list only, so two originals that
                // map to the same software entry are both added.
                for(SupportedCodecInfo someCodecInfo : listOfSupportedCodecs){
                    if(newSupportedCodec.equals(someCodecInfo)){
                        alreadyExists = true;
                        break;
                    }
                }
                // Codec does not exist yet. Add.
                if(!alreadyExists){
                    emulatorSupportedCodecs.add(newSupportedCodec);
                    // The emulator warning is logged only on the first call of the process.
                    if (!didLogSupportedCodecsBySDK){
                        Log.w(TAG, String.format("[ClearVR] Running on an emulator, adding %s as 'supported' software-based decoder.", newSupportedCodec.toString()));
                    }

                }
            }
            // Add software-based emulated codecs and return the list
            listOfSupportedCodecs.addAll(emulatorSupportedCodecs);
        }
        didLogSupportedCodecsBySDK = true;
        return listOfSupportedCodecs;
    }

}
