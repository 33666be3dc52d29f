package com.evnono.clearvrcorewrapper;

import android.app.Activity;

import clearvrcore.Clearvrcore;

import com.evnono.clearvrdecoder.util.DecoderCapability;
import com.evnono.clearvrdecoder.util.DecoderDebug;
import com.evnono.clearvrdecoder.util.DeviceCapabilities;
import com.evnono.clearvrdecoder.util.DeviceInfo;
import com.evnono.clearvrdecoder.util.MediaCodecCapabilities;

import java.util.EnumSet;

import org.json.JSONObject;

/**
 * This class handle the persistent data store. It checks, reads and writes the stored data, where the actual data interactions are handed off to
 * the native SDK.
 *
 */
public class PersistentDataStore {

	private final static String TAG = PersistentDataStore.class.getSimpleName();
	private static boolean isBlobLogged = false;

	/**
	 * Returns null when nothing valid is stored; exceptions from reading or parsing the store
	 * propagate to the caller.
	 */
	public static DecoderCapability getCapabilityByMimeTypeProfileAndFlags(Activity activity, String mimetype, MediaCodecCapabilities.VideoProfile videoProfile, EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags) throws Exception{
		DecoderCapability decoderCapability = null;
		DeviceCapabilities deviceCapabilities = getDeviceCapabilities(activity);
		if(deviceCapabilities != null){
			decoderCapability = deviceCapabilities.getCapabilityByMimetypeProfileAndFlags(mimetype, videoProfile, decoderFlags);
		}
		return decoderCapability;
	}

	public static DecoderCapability getCapabilityByMimetypeProfileAndFlags(Activity activity, String mimetype, String profile, EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags) {
		// Maps the free-form profile string to a VideoProfile first, then defers to the private
		// overload, which turns every read failure into null.
		return PersistentDataStore.getCapabilityByMimetypeProfileAndFlags(activity, mimetype, MediaCodecCapabilities.getVideoProfileByMimetypeAndFuzzyProfile(mimetype, profile), decoderFlags);
	}

	public static DecoderCapability getCapabilityBySupportedCodecInfo(Activity activity, SupportedCodecInfo supportedCodecInfo) throws Exception{
		DecoderCapability decoderCapability = null;
		DeviceCapabilities deviceCapabilities = getDeviceCapabilities(activity);
		if(deviceCapabilities != null){
			decoderCapability = deviceCapabilities.getCapabilityByMimetypeProfileAndFlags(supportedCodecInfo.mimetype, supportedCodecInfo.videoProfile, supportedCodecInfo.decoderFlags);
		}
		return decoderCapability;
	}


	/**
	 * Reads the device's capabilities from the persistent data store. Can return null if no valid data is stored yet.
	 * @return DeviceCapabilities object or null if persistent data store does not contain valid data (yet).
	 */
	public static DeviceCapabilities getDeviceCapabilities(Activity activity) throws Exception{
		DeviceCapabilities deviceCapabilities = null;
		// The path passed is the app data directory; choosing a file inside it is left to the
		// native call.
		String capabilitiesAsJsonString = Clearvrcore.loadMediaFlowPersistence(getFileFullPath(activity));
		// An empty string means nothing is stored; writing null capabilities stores an empty
		// string.
		if(!capabilitiesAsJsonString.isEmpty()){
			deviceCapabilities = DeviceCapabilities.fromJSONObject(new JSONObject(capabilitiesAsJsonString));
		}
		// Check if device still matches, otherwise discard cached data
		if(deviceCapabilities != null && (DecoderDebug.DEBUG_FORCE_FLUSH || !deviceCapabilities.getName().equals(DeviceInfo.getDevice()) || !deviceCapabilities.getDescription().equals(DeviceInfo.getDeviceInformationAsPrettyString()))){
			// The debug flush is one-shot, so the next read after the discard behaves normally.
			DecoderDebug.DEBUG_FORCE_FLUSH = false;
			isBlobLogged = false;
			// Overwrites the store with an empty string so later reads also return null until new
			// capabilities are written.
			PersistentDataStore.writeDeviceCapabilities(activity, null); // Discard.
			return null;
		}
		return deviceCapabilities;
	}

	/**
	 * Checks if the persistent data store contains valid device capabilities.
	 * @return true if valid device capabilities could be read, false otherwise.
	 */
	public static boolean getDoesPersistentDataStorageContainValidData(Activity activity){
		boolean doesFileContainValidData = false;
		// Any read or JSON parse failure counts as no valid data rather than propagating.
		try{
			DeviceCapabilities deviceCapabilities = getDeviceCapabilities(activity);
			doesFileContainValidData = (deviceCapabilities != null);
		} catch(Exception innerException){
			// Unable to read the stored data
		}
		return doesFileContainValidData;
	}

	public static String getFileFullPath(Activity activity){
		return activity.getApplicationInfo().dataDir;
	}

	/**
	 * Stores a string representation of the passed deviceCapabilities object to the persistent data store.
	 * @param deviceCapabilities
	 */
	public static void writeDeviceCapabilities(Activity activity, DeviceCapabilities deviceCapabilities) throws Exception{

		// An empty string is written for null input, which getDeviceCapabilities reads back as no
		// data.
		String deviceCapabilitiesAsJSON = "";
		if(deviceCapabilities != null){
			deviceCapabilitiesAsJSON = deviceCapabilities.toJSONObject().toString();
		}
		Clearvrcore.saveMediaFlowPersistence(getFileFullPath(activity), deviceCapabilitiesAsJSON);

	}

	private static DecoderCapability getCapabilityByMimetypeProfileAndFlags(Activity activity, String mimeType, MediaCodecCapabilities.VideoProfile videoProfile, EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags) {
		DeviceCapabilities deviceCapabilities;

			try {
				deviceCapabilities = getDeviceCapabilities(activity);
				// Turns a missing store into the same null result as a read failure.
				if (deviceCapabilities == null)
					throw new RuntimeException("No decoder capabilities available");
			} catch (Exception e) {
				return null;
			}

		return deviceCapabilities.getCapabilityByMimetypeProfileAndFlags(mimeType, videoProfile, decoderFlags);
	}
}
