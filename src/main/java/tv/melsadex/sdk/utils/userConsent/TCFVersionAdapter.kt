/*
 * Moshi adapter that reads a TCF version from a JSON string and writes it back as its integer key.
 */
package tv.melsadex.sdk.utils.userConsent

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import kotlin.math.roundToInt
import tv.melsadex.sdk.utils.logger.MelsadexLog

internal object TCFVersionAdapter {
    @FromJson
    fun fromJson(value: String): TCFVersion {
        // "1.6" parses to 1.6 and rounds to 2, giving V2; an unknown or unparsable value is
        // logged, retried as a plain Int, and that second failure propagates to the caller.
        return try {
            // accept a float value by rounding it to the nearest integer
            TCFVersion.fromInt(value.toDouble().roundToInt())
        } catch (e: Exception) {
            MelsadexLog.d("TCFVersionAdapter", "Parsing TcfVersion failed ${e.message}")
            TCFVersion.fromInt(value.toInt())
        }
    }

    @ToJson
    fun toJson(type: TCFVersion): Int {
        return type.key
    }
}
