/*
 * Reports whether the device can decode surround audio formats and show HDR video, and sends each
 * finding to AnalyticsHub as a CAPABILITIES event. supportsAtmos first scans the platform decoder
 * list through detectDeviceAudioCodecs, then falls back to isAmazonDevice and
 * supportsAmazonFormat, which read HDMI encoding parameters and a global setting. supportsHdr
 * reads the HDR types of the first display from getDefaultDisplay. The two static flags are only
 * ever set to true, so a positive codec scan lasts for the life of the process.
 */
package app.build;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;

import com.bt.tv.common.reporting.Log;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsHub;

/**
 * This class provides the static methods to get device capacities.
 */
public class DeviceCapabilities
{
    // System tag for logging
    private static final String TAG = "d";

    /**
     * Set to true by detectDeviceAudioCodecs when an AC3 or EAC3 decoder is found, and never
     * reset.
     */
    private static boolean supportsAc3 = false;
    /**
     * Once true, supportsAtmos returns at once without scanning codecs again.
     */
    private static boolean supportsAtmos = false;

    @SuppressWarnings("deprecation")
    private static boolean supportsAmazonFormat(Context context, String format)
    {
        // Matching below is a substring test on the raw parameter string, so format "ac3" also
        // matches a list that only contains "eac3".
        final AudioManager mAudioManager =
            (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null)
        {
            String hdmiEncodings =
                mAudioManager.getParameters("hdmi_encodings");
            if (hdmiEncodings != null && hdmiEncodings.contains(format))
            {
                AnalyticsHub.broadcastError(
                    "Amazon " + format + " support detected in " + hdmiEncodings,
                    null
                );
                AnalyticsHub.trackEvent(AnalyticsEvent.CAPABILITIES, format + ": true (hdmi_encodings)");
                return true;
            }

            AnalyticsHub.broadcastError(
                "Amazon " + format + " support NOT detected in " + hdmiEncodings,
                null
            );
            try
            {
                // getInt without a default throws when the setting is absent; the catch below then
                // treats the format as unsupported.
                int externalSurroundSoundEnabled = Settings.Global.getInt(context.getContentResolver()
                    , "external_surround_sound_enabled");

                if (externalSurroundSoundEnabled == 1)
                {
                    // This fallback only confirms "ac3"; any other format is logged as unknown and
                    // falls through to the false result.
                    if ("ac3".equals(format))
                    {
                        AnalyticsHub.broadcastError(
                            "Amazon " + format + " support detected in external_surround_sound_enabled",
                            null
                        );
                        AnalyticsHub.trackEvent(AnalyticsEvent.CAPABILITIES, format + ": true (external_surround_sound_enabled)");
                        return true;
                    }
                    else
                    {
                        AnalyticsHub.broadcastError(
                            "Amazon " + format + " support unknown",
                            null
                        );
                    }
                }
            }
            catch (Exception e)
            {
                // Cannot read settings here, treat the format as unsupported
            }
        }

        // Reached when there is no audio service, the HDMI list lacks the format, or the settings
        // fallback does not apply.
        AnalyticsHub.trackEvent(AnalyticsEvent.CAPABILITIES, format + ": false (amazon)");
        return false;
    }

    @SuppressWarnings("deprecation")
    private static void detectDeviceAudioCodecs()
    {
        // Below API level M nothing is scanned, so both flags stay false and supportsAtmos goes on
        // to the device check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);

            MediaCodecInfo[] codecInfoList = codecList.getCodecInfos();

            for (MediaCodecInfo codecInfo : codecInfoList)
            {
                // Only decoders count here; encoders for the same types are skipped.
                if (!codecInfo.isEncoder())
                {
                    String[] types = codecInfo.getSupportedTypes();

                    for (String type : types)
                    {
                        // Types are compared exactly. The loop does not stop at the first match,
                        // so every matching decoder sends its own analytics event on each scan.
                        switch (type)
                        {
                            case "audio/ac3":
                                Log.d(TAG, "Supports AC3");
                                supportsAc3 = true;
                                AnalyticsHub.trackEvent(AnalyticsEvent.CAPABILITIES, "AC3: true (device)");
                                break;

                            case "audio/eac3":
                                Log.d(TAG, "Supports EAC3");
                                supportsAc3 = true;
                                AnalyticsHub.trackEvent(AnalyticsEvent.CAPABILITIES, "EAC3: true (device)");
                                break;

                            case "audio/eac3-joc":
                                Log.d(TAG, "Supports JOC");
                                supportsAtmos = true;
                                AnalyticsHub.trackEvent(AnalyticsEvent.CAPABILITIES, "Atmos: true (device)");
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first entry from getDisplays, or null with a logged error when the service or
     * the list is missing or empty.
     */
    private static Display getDefaultDisplay(Context context)
    {
        final DisplayManager displays = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        if (displays != null)
        {
            final Display[] displayList = displays.getDisplays();

            if (displayList != null && displayList.length != 0)
            {
                return displayList[0];
            }
            else
            {
                Log.e(TAG, "Error getting displays - none returned");
                return null;
            }
        }
        else
        {
            Log.e(TAG, "Error getting the display service");
            return null;
        }
    }

    /**
     * Either a case-insensitive manufacturer match or the system feature is enough.
     */
    private static boolean isAmazonDevice(Context context)
    {
        return "AMAZON".equalsIgnoreCase(Build.MANUFACTURER) ||
            context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv");
    }

    /**
     * Detect if there are any audio decoders to deal with EAC3-JOC (Atmos),
     * if there aren't, check if it's an Amazon device that supports it at least.
     * @param context The app context to use
     * @return If Atmos is supported
     */
    public static boolean supportsAtmos(Context context)
    {
        // Flag not already set, attempt to set it
        if (!supportsAtmos)
        {
            // Repeated on every call for as long as the flag is still false.
            detectDeviceAudioCodecs();

            // If flag is still not set, this is possibly an Amazon device
            if ((!supportsAtmos) && isAmazonDevice(context))
            {
                // A positive result here is returned without setting supportsAtmos, so each later
                // call runs both detection steps again.
                if (supportsAmazonFormat(context, "atmos"))
                {
                    return true;
                }
            }
        }

        return supportsAtmos;
    }

    /**
     * Not cached: each call queries the display again and sends a new analytics event.
     */
    public static boolean supportsHdr(Context context)
    {
        boolean supportHdr = false;
        // Below API level N the display is never queried and the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            Display display = getDefaultDisplay(context);
            if (display != null)
            {
                int[] supportedHdrTypes = display.getHdrCapabilities().getSupportedHdrTypes();
                for (int type : supportedHdrTypes)
                {
                    // Only type 2 sets the result; the others are only logged. For example, a
                    // display reporting {1, 3} yields false.
                    switch (type)
                    {
                        case 1:
                            Log.d(TAG, "Device supports HDR_TYPE_DOLBY_VISION");
                            break;
                        case 2:
                            Log.d(TAG, "Device supports HDR_TYPE_HDR10");
                            supportHdr = true;
                            break;
                        case 3:
                            Log.d(TAG, "Device supports HDR_TYPE_HLG");
                            break;
                        case 4:
                            Log.d(TAG, "Device supports HDR_TYPE_HDR10_PLUS");
                            break;
                        default:
                            break;
                    }
                }
            }
            else
            {
                Log.d(TAG, "Device doesn't support HDR (unable to retrieve display)");
                AnalyticsHub.trackEvent(AnalyticsEvent.CAPABILITIES, "HDR: false (no display)");
                // This early return skips the general HDR event below, so only the "no display"
                // event is sent.
                return false;
            }
        }
        if (!supportHdr)
        {
            Log.d(TAG, "Device doesn't support HDR");
        }
        AnalyticsHub.trackEvent(AnalyticsEvent.CAPABILITIES, "HDR: "+supportHdr);
        return supportHdr;
    }
}
