/*
 * Holds the per-request ad settings, built through the fluent Builder, and moves them across
 * Android Bundles and plain maps through PublicSettingsSerializer. A Bundle carries the whole
 * settings as one serializable HashMap under AD_REQUEST_SETTINGS_KEY. Reading falls back to all
 * defaults when that entry is absent or of another type.
 */
package tv.melsadex.sdk

import android.os.Bundle
import com.squareup.moshi.JsonClass
import java.util.HashMap

/**
 * Contains the different settings you can set for loading an ad.
 *
 * Use [AdRequestSettings.Builder] to build a new instance.
 */
@JsonClass(generateAdapter = true)
public data class AdRequestSettings(
        /**
         * The web URL associated with the current page slot.
         */
        val publisherSlotUrl: String? = null,
        /**
         * Whether validation mode is enabled.
         */
        val validationModeEnabled: Boolean = false,
        /**
         * Custom extra data added to the request.
         */
        val extras: Map<String, String> = HashMap(),
        /**
         * The ID referencing the listener provided by the mediation.
         */
        val listenerKey: Int = -1,
) {

    /**
     * Marshall data of the AdRequestSettings into a Bundle
     */
    public fun toBundle(): Bundle {
        val adRequestSettings = toMap()
        val bundle = Bundle()
        // The map is copied into a HashMap because putSerializable needs a Serializable value and
        // fromBundle only accepts a HashMap back.
        bundle.putSerializable(AD_REQUEST_SETTINGS_KEY, HashMap(adRequestSettings))
        return bundle
    }

    public fun toMap(): Map<String, Any> = PublicSettingsSerializer.requestSettingsToMap(this)

    public companion object {
        public const val AD_REQUEST_SETTINGS_KEY = "adRequestSettings"
        val TAG = Companion::class.java.name
        /**
         * Unmarshall an AdRequestSettings from a Bundle, falling back to the defaults
         */
        public fun fromBundle(bundle: Bundle): AdRequestSettings {
            val serializedAdRequestSettings = bundle.getSerializable(AD_REQUEST_SETTINGS_KEY)
            @Suppress("UNCHECKED_CAST")
            return if (serializedAdRequestSettings is HashMap<*, *>) {
                fromMap(serializedAdRequestSettings as HashMap<String, Any>)
            } else {
                AdRequestSettings()
            }
        }

        public fun fromMap(map: Map<String, Any?>): AdRequestSettings =
                PublicSettingsSerializer.requestSettingsFromMap(map)
    }

    /**
     * Use this class to build a new [AdRequestSettings].
     */
    public class Builder : AdRequestSettingsBuilder {
        private var publisherSlotUrl: String? = null
        private var validationModeEnabled: Boolean = false
        /**
         * The builder defaults match the data class defaults, so build() with no setters returns
         * the same values as AdRequestSettings().
         */
        private var extras: HashMap<String, String> = HashMap()
        private var listenerKey: Int = -1

        /**
         * Build and returns an [AdRequestSettings] based on the current [Builder] object.
         */
        public fun build(): AdRequestSettings = AdRequestSettings(
                publisherSlotUrl,
                validationModeEnabled,
                extras,
                listenerKey
        )

        /**
         * Adds a custom extra key/value pair to the request.
         */
        public override fun addExtra(key: String, value: String): Builder {
            // Adding an existing key replaces its earlier value.
            extras[key] = value
            return this
        }

        /**
         * Define that your ad should be in validation mode.
         */
        public override fun enableValidationMode(): Builder {
            // Validation mode can only be turned on; no builder method resets it to false.
            validationModeEnabled = true
            return this
        }

        /**
         * The web URL associated with the current page slot.
         */
        public override fun pageSlotUrl(url: String): Builder {
            publisherSlotUrl = url
            return this
        }

        /**
         * If this is never called, the key stays -1, the same default the data class uses.
         */
        public override fun setMediationListenerKey(key: Int): Builder {
            listenerKey = key
            return this
        }
    }
}
