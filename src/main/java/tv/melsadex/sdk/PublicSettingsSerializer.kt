/*
 * Converts placement and request settings to and from plain string-keyed maps, using Moshi's
 * JSON-value adapters so each map mirrors the settings' JSON object form. No method here throws.
 * Any failure is logged through MelsadexLog and, when a SumoLogger instance exists, reported
 * remotely, and the method then returns an empty map or a default-constructed settings object. A
 * new Moshi instance is built on every call. Placement settings need TCFVersionAdapter registered,
 * while request settings use a plain Moshi.
 */
package tv.melsadex.sdk

import com.squareup.moshi.Moshi
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.userConsent.TCFVersionAdapter

/**
 * Converts [AdPlacementSettings] and [AdRequestSettings] to and from maps,
 * falling back to defaults when conversion fails.
 */
internal object PublicSettingsSerializer {

    fun toMap(adPlacementSettings: AdPlacementSettings): Map<String, Any> {
        // TCFVersionAdapter must be registered so the TCFVersion inside placement settings can be
        // encoded.
        val moshi = Moshi.Builder().add(TCFVersionAdapter).build()
        return try {
            val adapter = moshi.adapter(AdPlacementSettings::class.java)
            // An object encodes to a JSON object, so this cast normally succeeds; a null or
            // non-map result throws instead and lands in the catch below.
            @Suppress("UNCHECKED_CAST")
            adapter.toJsonValue(adPlacementSettings) as Map<String, Any>
        } catch (exception: Throwable) {
            MelsadexLog.e(
                AdPlacementSettings.TAG,
                "Error while serializing AdPlacementSettings toMap()"
            )
            SumoLogger.latestInstance
                ?.sendError("${AdPlacementSettings.TAG}.toMap", "Fail to serialize AdPlacementSettings", exception)
            // Callers get an empty map rather than an exception.
            hashMapOf()
        }
    }

    fun fromMap(map: Map<String, Any>): AdPlacementSettings {
        val moshi = Moshi.Builder().add(TCFVersionAdapter).build()
        return try {
            // nonNull() makes a null JSON value throw instead of yielding null, so every bad input
            // ends in the catch.
            val adapter = moshi.adapter(AdPlacementSettings::class.java).nonNull()
            val restored = adapter.fromJsonValue(map)!!
            restored
        } catch (exception: Throwable) {
            MelsadexLog.e(
                AdPlacementSettings.TAG,
                "${AdPlacementSettings.TAG} deserialization failed, taking DEFAULT instead.",
                exception
            )
            SumoLogger.latestInstance
                ?.sendError("${AdPlacementSettings.TAG}.toMap", "Fail to deserialize AdPlacementSettings", exception)
            // On any failure the default settings replace the input entirely, not field by field.
            AdPlacementSettings()
        }
    }

    fun requestSettingsToMap(adRequestSettings: AdRequestSettings): Map<String, Any> {
        // No TCFVersionAdapter is added, so request settings are expected to need none.
        val moshi = Moshi.Builder().build()
        return try {
            val adapter = moshi.adapter(AdRequestSettings::class.java)
            @Suppress("UNCHECKED_CAST")
            adapter.toJsonValue(adRequestSettings) as Map<String, Any>
        } catch (exception: Throwable) {
            MelsadexLog.e(
                AdRequestSettings.TAG,
                "Error while serializing AdRequestSettings toMap()"
            )
            SumoLogger.latestInstance
                ?.sendError("${AdRequestSettings.TAG}.toMap", "Fail to serialize AdRequestSettings", exception)
            hashMapOf()
        }
    }

    fun requestSettingsFromMap(map: Map<String, Any?>): AdRequestSettings {
        val moshi = Moshi.Builder().build()
        return try {
            val adapter = moshi.adapter(AdRequestSettings::class.java).nonNull()
            adapter.fromJsonValue(map)!!
        } catch (exception: Throwable) {
            MelsadexLog.e(
                AdRequestSettings.TAG,
                "AdRequestSettings deserialization failed, taking DEFAULT instead.",
                exception
            )
            SumoLogger.latestInstance
                ?.sendError(AdRequestSettings.TAG, "AdRequestSettings deserialization error", exception)
            AdRequestSettings()
        }
    }
}
