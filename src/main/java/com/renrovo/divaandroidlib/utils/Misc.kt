/*
 * Static helpers that turn player data, settings and the device into display strings, plus a
 * colour alpha helper and an IP address check.
 */
package com.renrovo.divaandroidlib.utils

import android.content.Context
import android.graphics.Color
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodySrm
import com.renrovo.divaandroidlib.services.VocabularyService

object Misc {
    private val IPV4 = Regex("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$")
    private val IPV6 = Regex("^[0-9a-fA-F:]+(%\\w+)?$")

    /**
     * The video title; with scores enabled in the settings and a score item at hand it is
     * "A 1 - 0 B" built from the score item instead.
     */
    @JvmStatic
    fun getVideoTitle(settings: SettingsModel?, videoData: VideoDataModel?, score: PlayByPlay?): String {
        // A safe cast: a score whose body is another type counts as having no score item.
        val srm = score?.body as? PlayByPlayBodySrm
        if (settings?.behaviour?.isScoreEnabled == true && srm != null) {
            return "${srm.opponentNameA} ${srm.scoreA} - ${srm.scoreB} ${srm.opponentNameB}"
        }
        return videoData?.title ?: ""
    }

    @JvmStatic
    fun getVideoCamId(videoData: VideoDataModel?, vocabularyService: VocabularyService?): String {
        // A null video or camId gives an empty string; without a service the raw camId is shown.
        val camId = videoData?.camId ?: return ""
        return vocabularyService?.getTranslation(camId) ?: camId
    }

    /**
     * Only alpha is scaled and rounded: alpha 255 with ratio 0.5 gives 128, and the colour
     * channels are kept.
     */
    @JvmStatic
    fun getColorWithAlpha(color: Int, ratio: Float): Int =
        Color.argb(Math.round(Color.alpha(color) * ratio), Color.red(color), Color.green(color), Color.blue(color))

    @JvmStatic
    fun deviceType(context: Context): String = when {
        // The checks run in this order, so a device that passes the TV check is never reported as
        // a phone; anything else counts as a tablet.
        Commons.Android.isTv(context) -> "TV"
        Commons.Android.isSmartPhone(context) -> "Smartphone"
        else -> "Tablet"
    }

    @JvmStatic
    fun deviceDensity(context: Context): String {
        val dpi = context.resources.displayMetrics.densityDpi
        return when {
            // Each bucket takes densities up to its limit, so 400 dpi reports xxhdpi.
            dpi <= 120 -> "ldpi"
            dpi <= 160 -> "mdpi"
            dpi <= 240 -> "hdpi"
            dpi <= 320 -> "xhdpi"
            dpi <= 480 -> "xxhdpi"
            else -> "xxxhdpi"
        }
    }

    @JvmStatic
    fun isIpAddress(text: String?): Boolean {
        val t = text?.trim() ?: return false
        // Text with a colon is tested against the hex-and-colon pattern, with an optional %
        // suffix; any other text must be four dotted numbers from 0 to 255.
        return IPV4.matches(t) || (t.contains(':') && IPV6.matches(t))
    }
}
