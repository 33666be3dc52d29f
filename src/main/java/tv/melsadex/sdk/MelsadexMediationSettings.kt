/*
 * Carries placement and request settings through mediation, either as a nested map, an Android
 * Bundle, or a Base64 JSON string. Every outgoing form starts from toMap, which nests each
 * settings map under its own key, and every incoming form ends in fromMap. Reading from a Bundle
 * or from a Base64 string falls back to default settings when the input is absent or unreadable.
 * The Builder forwards each setter to one of two inner builders and returns itself for chaining.
 */
package tv.melsadex.sdk

import android.os.Bundle
import android.util.Base64
import com.squareup.moshi.Moshi
import tv.melsadex.sdk.renderer.AdScale
import tv.melsadex.sdk.renderer.MediaScale
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.sumologger.SumoLogger
import tv.melsadex.sdk.utils.userConsent.TCFVersion
import java.nio.charset.StandardCharsets

class MelsadexMediationSettings(
    val adPlacementSettings: AdPlacementSettings = AdPlacementSettings(),
    val adRequestSettings: AdRequestSettings = AdRequestSettings()
) {

    companion object {
        private const val TAG = "MelsadexMediationSettings"

        /**
         * Key used to store the [MelsadexMediationSettings] in the [Bundle]
         */
        const val MEDIATION_SETTINGS_KEY = "MEDIATION_SETTINGS_KEY"

        /**
         * Key under which toMap stores the placement settings map, and where fromMap reads it
         * back.
         */
        const val AD_PLACEMENT_SETTINGS_MAP_KEY = "AD_PLACEMENT_SETTINGS_MAP_KEY"

        /**
         * Key under which toMap stores the request settings map.
         */
        const val AD_REQUEST_SETTINGS_MAP_KEY = "AD_REQUEST_SETTINGS_MAP_KEY"

        /**
         * Both keys must hold nested maps, as toMap writes them. A missing key or a non-map value
         * makes its cast throw here.
         */
        @Suppress("UNCHECKED_CAST")
        fun fromMap(map: Map<String, Any>): MelsadexMediationSettings {
            return MelsadexMediationSettings(
                AdPlacementSettings.fromMap(map[AD_PLACEMENT_SETTINGS_MAP_KEY] as Map<String, Any>),
                AdRequestSettings.fromMap(map[AD_REQUEST_SETTINGS_MAP_KEY] as Map<String, Any>)
            )
        }

        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): MelsadexMediationSettings {
            // The key-only getSerializable overload is deprecated on newer Android versions, which
            // is why the warning is suppressed.
            val settings = bundle.getSerializable(MEDIATION_SETTINGS_KEY)
            // Anything other than a HashMap, including a missing key that yields null, produces
            // default settings. toBundle always stores a HashMap, so a round trip passes this
            // check.
            return if (settings is HashMap<*, *>) {
                @Suppress("UNCHECKED_CAST")
                fromMap(settings as HashMap<String, Any>)
            } else {
                MelsadexMediationSettings()
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun fromJsonDecoded(json: String?): MelsadexMediationSettings {
            val moshi = Moshi.Builder().build()
            return try {
                // A null or malformed Base64 string throws here and is handled by the catch. The
                // NO_WRAP flag matches the one toJsonEncoded uses.
                val decoded = Base64.decode(json, Base64.NO_WRAP)
                val publisherSettings =
                    String(decoded, StandardCharsets.UTF_8)
                // Moshi's generic Map adapter reads nested JSON objects back as maps, matching the
                // layout fromMap expects. It reads numbers back as Double.
                val adapter = moshi.adapter(Map::class.java).nonNull()
                val settings = adapter.fromJson(publisherSettings)
                fromMap(settings as Map<String, Any>)
            } catch (e: Throwable) {
                MelsadexLog.e(
                    TAG,
                    "Error while retrieving settings, using default. " +
                        "Some settings will be not enabled (adOpportunity, slot resize...)"
                )
                SumoLogger.latestInstance?.sendError(
                    "MelsadexMediationSettings.fromJsonDecoded",
                    "Error deserializing publisher settings",
                    e
                )
                // Any failure in decoding, parsing or casting gives default settings, so options
                // set by the publisher are silently lost.
                MelsadexMediationSettings()
            }
        }
    }

    @Suppress("DEPRECATION")
    fun toMap(): Map<String, Any> {
        return mapOf(
            AD_PLACEMENT_SETTINGS_MAP_KEY to adPlacementSettings.toMap(),
            AD_REQUEST_SETTINGS_MAP_KEY to adRequestSettings.toMap()
        )
    }

    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        return Bundle().apply {
            // The map is copied into a HashMap because putSerializable needs a Serializable value
            // and fromBundle checks for exactly that type.
            putSerializable(MEDIATION_SETTINGS_KEY, HashMap(toMap()))
        }
    }

    /**
     * Transform the settings into a Base64 encoded JSON [String]
     */
    fun toJsonEncoded(): String {
        val moshi = Moshi.Builder().build()
        return try {
            // Errors from serialization or encoding fall to the catch, which returns an empty
            // string.
            val json = moshi.adapter(Map::class.java).toJson(toMap())
            // NO_WRAP keeps the output on one line with no newlines, so it can be passed as a
            // single string value.
            Base64.encodeToString(json.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Throwable) {
            ""
        }
    }

    class Builder : AdPlacementSettingsBuilder, AdRequestSettingsBuilder {

        /**
         * Receives every placement-level option.
         */
        private val adPlacementBuilder = AdPlacementSettings.Builder()
        /**
         * Receives only the mediation listener key, validation mode, request extras and page slot
         * URL.
         */
        private val adRequestBuilder = AdRequestSettings.Builder()

        /**
         * @return a [MelsadexMediationSettings] with all customized settings
         */
        fun build(): MelsadexMediationSettings {
            return MelsadexMediationSettings(
                adPlacementSettings = adPlacementBuilder.build(),
                adRequestSettings = adRequestBuilder.build()
            )
        }

        override fun setUsPrivacy(usPrivacy: String): Builder {
            adPlacementBuilder.setUsPrivacy(usPrivacy)
            return this
        }

        /**
         * The deprecated setter is still forwarded unchanged, so older callers keep working.
         */
        @Deprecated("Use setMediaScale(scale: MediaScale) instead")
        override fun setAdScale(scale: AdScale): Builder {
            adPlacementBuilder.setAdScale(scale)
            return this
        }

        override fun setMediaScale(scale: MediaScale): Builder {
            adPlacementBuilder.setMediaScale(scale)
            return this
        }

        override fun hideBrowserUrl(): Builder {
            adPlacementBuilder.hideBrowserUrl()
            return this
        }

        override fun useLightEndScreen(): Builder {
            adPlacementBuilder.useLightEndScreen()
            return this
        }

        override fun enableLocation(): Builder {
            adPlacementBuilder.enableLocation()
            return this
        }

        override fun toolBarBackgroundColor(color: Int): Builder {
            adPlacementBuilder.toolBarBackgroundColor(color)
            return this
        }

        override fun disableCrashMonitoring(): Builder {
            adPlacementBuilder.disableCrashMonitoring()
            return this
        }

        override fun userConsent(
            subjectGdpr: String,
            consent: String,
            tcfVersion: TCFVersion,
            cmpSdkId: Int
        ): Builder {
            adPlacementBuilder.userConsent(subjectGdpr, consent, tcfVersion, cmpSdkId)
            return this
        }

        override fun enableDebug(): Builder {
            adPlacementBuilder.enableDebug()
            return this
        }

        override fun setMediationListenerKey(key: Int): Builder {
            adRequestBuilder.setMediationListenerKey(key)
            return this
        }

        override fun addPlacementExtra(key: String, value: String): Builder {
            adPlacementBuilder.addPlacementExtra(key, value)
            return this
        }

        override fun enableValidationMode(): Builder {
            adRequestBuilder.enableValidationMode()
            return this
        }

        override fun addExtra(key: String, value: String): Builder {
            adRequestBuilder.addExtra(key, value)
            return this
        }

        override fun pageSlotUrl(url: String): Builder {
            adRequestBuilder.pageSlotUrl(url)
            return this
        }
    }
}
