package com.evnono.clearvrdecoder.util;

import android.media.MediaFormat;
import android.util.Pair;

import java.util.ArrayList;
import java.util.EnumSet;

/**
 * Static table of per-device overrides. Each entry records whether it applies to the current
 * device when the class loads.
 */
public class Quirks {

    /**
     * -10 is a marker value, not a size; a dimension with this value defers to what MediaCodec
     * itself reports.
     */
    public static final int QUIRK_USE_MEDIACODEC_CAPABILITY_WIDTH = -10;
    public static final int QUIRK_USE_MEDIACODEC_CAPABILITY_HEIGHT = -10;
    public static final int QUIRK_USE_DEFAULT_MAX_NUMBER_OF_SECURE_HEVC_SAMPLES = -10;
    private static final String TAG = "Quirks";
    /**
     * Order matters: both lookup methods return the first matching entry only, so a device matched
     * by two entries gets just the earlier one.
     */
    private static final ArrayList<DeviceCapabilities> deviceCapabilities = new ArrayList<DeviceCapabilities>() {{
        // Supplies a 4K HEVC level 5.1 capability, applied on devices where DeviceInfo reports a
        // Mali T830 GPU.
        add(new DeviceCapabilities("Mali T830", "Override HEVC video codec capabilities if none are provided.", new String[]{"Huawei P20 Lite"},
                DeviceInfo.getHasMaliT830Gpu(), new ArrayList<DecoderCapability>() {{
            add( // 4K HEVC
                    new DecoderCapability(
                            MediaFormat.MIMETYPE_VIDEO_HEVC, // String mimetype
                            "", // String profileID
                            "5.1", // String levelID
                            3840, // int maxVideoWidth
                            2160, // int maxVideoHeight
                            0
                    )
            );
        }}));
        // Secure hardware HEVC decoders on these devices are capped at a fixed tile slot count.
        // Width and height are left to MediaCodec.
        add(new DeviceCapabilities("Samsung S9 Exynos", "Limit secure decoder tile slot count to 15.", new String[]{"Samsung S9* Exynos"},
                DeviceInfo.getIsSamsungS9(), new ArrayList<DecoderCapability>() {{
            add( // Limit the number of HEVC tile slots for the secure decoder to 15
                    new DecoderCapability(
                            MediaFormat.MIMETYPE_VIDEO_HEVC, // String mimetype
                            "", // String profileID
                            "", // String levelID
                            QUIRK_USE_MEDIACODEC_CAPABILITY_WIDTH, // int maxVideoWidth
                            QUIRK_USE_MEDIACODEC_CAPABILITY_HEIGHT, // int maxVideoHeight
                            0, // float securityLevel
                            EnumSet.of(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE, MediaCodecCapabilities.DecoderFlags.FLAG_SECURE), // EnumSet flags
                            15 // int maximumTiles
                    )
            );
        }}));
        add(new DeviceCapabilities("Samsung S8 Exynos", "Limit secure decoder tile slot count to 15.", new String[]{"Samsung S8* Exynos"},
                DeviceInfo.getIsSamsungS8(), new ArrayList<DecoderCapability>() {{
            add( // Limit the number of HEVC tile slots for the secure decoder to 15
                    new DecoderCapability(
                            MediaFormat.MIMETYPE_VIDEO_HEVC, // String mimetype
                            "", // String profileID
                            "", // String levelID
                            QUIRK_USE_MEDIACODEC_CAPABILITY_WIDTH, // int maxVideoWidth
                            QUIRK_USE_MEDIACODEC_CAPABILITY_HEIGHT, // int maxVideoHeight
                            0, // float securityLevel
                            EnumSet.of(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE, MediaCodecCapabilities.DecoderFlags.FLAG_SECURE), // EnumSet flags
                            15 // int maximumTiles
                    )
            );
        }}));
        // Same tile cap as the Samsung entries, but with 16 slots.
        add(new DeviceCapabilities("Oculus Go", "Limit secure decoder tile slot count to 16.", new String[]{"Oculus Go"},
                DeviceInfo.getIsOculusGo(), new ArrayList<DecoderCapability>() {{
            add( // Limit the number of HEVC tile slots for the secure decoder to 16
                    new DecoderCapability(
                            MediaFormat.MIMETYPE_VIDEO_HEVC, // String mimetype
                            "", // String profileID
                            "", // String levelID
                            QUIRK_USE_MEDIACODEC_CAPABILITY_WIDTH, // int maxVideoWidth
                            QUIRK_USE_MEDIACODEC_CAPABILITY_HEIGHT, // int maxVideoHeight
                            0, // float securityLevel
                            EnumSet.of(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE, MediaCodecCapabilities.DecoderFlags.FLAG_SECURE), // EnumSet flags
                            16 // int maximumTiles
                    )
            );
        }}));
        add(new DeviceCapabilities("Oculus Quest", "Limit secure decoder tile slot count to 16.", new String[]{"Oculus Quest"},
                DeviceInfo.getIsOculusQuest(), new ArrayList<DecoderCapability>() {{
            add( // Limit the number of HEVC tile slots for the secure decoder to 16
                    new DecoderCapability(
                            MediaFormat.MIMETYPE_VIDEO_HEVC, // String mimetype
                            "", // String profileID
                            "", // String levelID
                            QUIRK_USE_MEDIACODEC_CAPABILITY_WIDTH, // int maxVideoWidth
                            QUIRK_USE_MEDIACODEC_CAPABILITY_HEIGHT, // int maxVideoHeight
                            0, // float securityLevel
                            EnumSet.of(MediaCodecCapabilities.DecoderFlags.FLAG_HARDWARE, MediaCodecCapabilities.DecoderFlags.FLAG_SECURE), // EnumSet flags
                            16 // int maximumTiles
                    )
            );
        }}));

        // No capability list is given, so a by-mimetype lookup on this device calls into an entry
        // with null capabilities.
        add(new DeviceCapabilities("Samsung SM-T580",
                "The Samsung SM-T580 is not supported due to a bug in the Android Runtime (ART).",
                new String[]{"SM-T580"}, DeviceInfo.getSMT580(), null));
    }};

    /**
     * Returns true if this video decoder requires a hard 'MediaCodec.configure()' call when the
     * clip resolution increases. This only applies to non-ClearVR content.
     *
     * @return true if the video decoder requires a hard reconfigure
     */
    public static boolean getDoesVideoDecoderRequireHardReconfigureIfDimensionsIncreaseInNonClearVRContent() {
        // Only these device families need a full configure call when the resolution grows.
        return DeviceInfo.getIsGooglePixel3Series() || DeviceInfo.getIsGooglePixel4Series();
    }

    private static boolean getIsDeviceLikelyToSupport8KHEVC() {
        // Decided by known device models.
        return DeviceInfo.getIsSamsungS8() || DeviceInfo.getIsSamsungS9() || DeviceInfo.getIsSamsungS10() ||
                DeviceInfo.getIsSamsungS20() || DeviceInfo.getIsSkyworthManufacturer() || DeviceInfo.getIsP855A21();
    }


    public static boolean getIsVideoDecoderLikelyToCrashIfOverprovisioned() {
        return DeviceInfo.getIsGooglePixel3Series() || DeviceInfo.getIsGooglePixel4Series();


    }

    public static boolean requiresMediaDRMBypass() {
        return false;
    }

    /**
     * Returns a starting size for capability probing, or null to use the caller's default. The
     * HEVC 8K check takes priority over the crash-risk fallback.
     */
    public static Pair<Integer, Integer> getPreferredTestStartResolution(final String mimetype) {
        if (mimetype.equals(MediaFormat.MIMETYPE_VIDEO_HEVC) && getIsDeviceLikelyToSupport8KHEVC()) {
            return new Pair<>(8192, 8192);
        } else if (getIsVideoDecoderLikelyToCrashIfOverprovisioned()) {
            // Starts low on devices that may crash when a decoder is configured above its real
            // limit.
            return new Pair<>(1920, 1080);
        }
        return null;
    }

    public static String getQuirkedCapabilitiesForAllDevicesAsString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (DeviceCapabilities currentDeviceCapabilities : deviceCapabilities) {
            stringBuilder.append(currentDeviceCapabilities.getCapabilitiesAsString());
            stringBuilder.append("********************");
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null when no entry applies, so callers must handle that case.
     */
    public static DeviceCapabilities getQuirkedCapabilitiesForThisDevice() {
        for (DeviceCapabilities currentDeviceCapabilities : deviceCapabilities) {
            if (currentDeviceCapabilities.appliesToCurrentDevice) {
                return currentDeviceCapabilities;
            }
        }
        return null;
    }

    public static DecoderCapability getQuirkedCapabilityForThisDeviceByMimetypeProfileAndFlags(final String mimetype,
                                                                                               final MediaCodecCapabilities.VideoProfile profile,
                                                                                               final EnumSet<MediaCodecCapabilities.DecoderFlags> decoderFlags) {
        for (DeviceCapabilities currentDeviceCapabilities : deviceCapabilities) {
            if (currentDeviceCapabilities.appliesToCurrentDevice) {
                // Stops at the first applying device entry even if it has no match for this
                // mimetype.
                return currentDeviceCapabilities.getCapabilityByMimetypeProfileAndFlags(mimetype, profile, decoderFlags);
            }
        }
        return null;
    }


}
