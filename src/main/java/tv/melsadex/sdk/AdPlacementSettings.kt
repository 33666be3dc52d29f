/*
 * Holds the per-placement options (debug, location, consent strings, US privacy, browser UI, media
 * scale and free-form extras) as an immutable value, and converts it to and from a map and an
 * Android Bundle. A caller fills a mutable Builder through chained calls, and build() copies each
 * field into the data class. For transport, toMap and fromMap hand the work to
 * PublicSettingsSerializer, and the Bundle form wraps that map under one fixed key.
 */
package tv.melsadex.sdk

import android.os.Bundle
import com.squareup.moshi.JsonClass
import java.util.HashMap
import tv.melsadex.sdk.renderer.AdScale
import tv.melsadex.sdk.renderer.MediaScale
import tv.melsadex.sdk.utils.userConsent.TCFVersion

/**
 * This class provides placement properties.
 *
 * Those properties are used to interact with some option available for placement like:
 * - Debug mode
 * - Geo-localisation
 * - GDPR / IAB TCF Consent
 * - CCPA IAB US Privacy String
 * - Browser ToolBar / URL Display
 * - AdTemplateUI End Screen
 * - Placement extras
 *
 * This object is constructed using its [AdPlacementSettings.Builder], or from a `Bundle`/`map` representation.
 */
@JsonClass(generateAdapter = true)
data class AdPlacementSettings internal constructor(
  val debugModeEnabled: Boolean = false,
  val locationEnabled: Boolean = false,
  val lightEndScreenEnabled: Boolean = false,
  val consent: String? = null,
  val subjectToGDPR: String? = null,
  val tcfVersion: TCFVersion? = null,
  val cmpSdkID: Int? = null,
  val usPrivacy: String? = null,
  val crashReporterEnabled: Boolean = true,
  val extras: Map<String, String> = mutableMapOf(),
  val browserUrlHidden: Boolean = false,
  val browserToolbarBackgroundColor: Int = 0,
  @Deprecated("Use mediaScale: MediaScale? instead")
  val adScale: AdScale? = null,
  val mediaScale: MediaScale? = null
) {

  /**
   * See [PublicSettingsSerializer].
   */
  fun toBundle(): Bundle = toMap().let {
    Bundle().apply {
      // The map is copied into a java.util.HashMap because putSerializable needs a Serializable
      // value, and fromBundle only recognises a HashMap under this key.
      putSerializable(AD_PLACEMENT_SETTINGS_KEY, HashMap(it))
    }
  }

  fun toMap(): Map<String, Any> {
    // Every field-to-key mapping lives in PublicSettingsSerializer, so the Bundle and map forms
    // always share one format.
    return PublicSettingsSerializer.toMap(this)
  }

  companion object {
    /**
     * Because this sits inside the companion, the name is the companion's class name, for example
     * tv.melsadex.sdk.AdPlacementSettings$Companion.
     */
    val TAG: String = this::class.java.name

    /**
     * toBundle writes under this key and fromBundle reads under it, so the two must keep using the
     * same constant.
     */
    const val AD_PLACEMENT_SETTINGS_KEY = "adPlacementSettings"
    /**
     * See [PublicSettingsSerializer] for details on Bundle format.
     */
    fun fromBundle(bundle: Bundle): AdPlacementSettings = bundle
        .getSerializable(AD_PLACEMENT_SETTINGS_KEY)
        .let {
          // A Bundle without the key gives null here, and any non-HashMap value also falls to the
          // all-defaults settings instead of failing. A HashMap is cast unchecked, so its keys are
          // assumed to be Strings.
          when (it) {
            is HashMap<*, *> -> fromMap(it as HashMap<String, Any>)
            else -> AdPlacementSettings()
          }
        }


    fun fromMap(map: Map<String, Any>): AdPlacementSettings {
      // The reverse of toMap, so a map from toMap should rebuild equal settings through
      // PublicSettingsSerializer.
      return PublicSettingsSerializer.fromMap(map)
    }
  }

  /**
   * A [AdPlacementSettingsBuilder] interface implementation.
   */
  class Builder : AdPlacementSettingsBuilder {
    /**
     * Builder fields start at the same defaults as the data class, so build() with no calls equals
     * AdPlacementSettings().
     */
    private var debugModeEnabled: Boolean = false
    private var locationEnabled: Boolean = false
    private var lightEndScreenEnabled: Boolean = false
    private var consent: String? = null
    private var subjectToGDPR: String? = null
    private var tcfVersion: TCFVersion? = null
    private var cmpSdkID: Int? = null
    private var usPrivacy: String? = null
    /**
     * This is on by default, and disableCrashMonitoring is the only builder call that turns it
     * off.
     */
    private var crashReporterEnabled: Boolean = true
    /**
     * build() passes a copy of this map, so extras added after build() do not show up in settings
     * already built.
     */
    private var extras: HashMap<String, String> = hashMapOf()
    private var browserUrlHidden = false
    /**
     * The value is a colour Int, and 0 is the default when toolBarBackgroundColor is never called.
     */
    private var browserToolbarBackgroundColor = 0
    private var adScale: AdScale? = null
    private var mediaScale: MediaScale? = null

    /**
     * Enables debug mode on a placement.
     *
     * @return The builder instance used.
     */
    override fun enableDebug(): Builder {
      debugModeEnabled = true
      return this
    }

    /**
     * Enables location mode on a placement.
     *
     * @return The builder instance used.
     */
    override fun enableLocation(): Builder {
      locationEnabled = true
      return this
    }

    /**
     * Defines the end screen AdTemplateUI version to display for this placement.
     *
     * @return The builder instance used.
     */
    override fun useLightEndScreen(): Builder {
      lightEndScreenEnabled = true
      return this
    }

    /**
     * Set IAB Consent String for this placement.
     *
     * @param subjectGdpr A boolean value string to indicate whether this user is subject to GDPR.
     * @param consent The IAB user consent string.
     * @param tcfVersion The TCF version of the CMP sdk.
     * @param cmpSdkId The ID of the CMP sdk.
     * @return The builder instance used.
     */
    override fun userConsent(subjectGdpr: String, consent: String, tcfVersion: TCFVersion, cmpSdkId: Int): Builder {
      // All four consent values are set together, so a second call replaces every one of them. If
      // userConsent is never called, all four stay null.
      subjectToGDPR = subjectGdpr
      this.consent = consent
      this.tcfVersion = tcfVersion
      cmpSdkID = cmpSdkId
      return this
    }

    /**
     * Set IAB US Privacy String for this placement
     *
     * @param usPrivacy The IAB US Privacy string
     * @return The builder instance used.
     */
    override fun setUsPrivacy(usPrivacy: String): Builder {
      this.usPrivacy = usPrivacy
      return this
    }

    /**
     * Adds a mapping of extras to this placement.
     *
     * @param key The extra's key as a String.
     * @param value The extra's value as a String.
     * @return The builder instance used.
     */
    override fun addPlacementExtra(key: String, value: String): Builder {
      // Adding a key that already exists replaces its earlier value, and the last call wins.
      extras[key] = value
      return this
    }

    /**
     * Disables crash reporting of the library. It is enabled by default.
     *
     * @return The builder instance used.
     */
    override fun disableCrashMonitoring(): Builder {
      crashReporterEnabled = false
      return this
    }

    /**
     * Sets the browser UI background color.
     *
     * @return The builder instance used.
     */
    override fun toolBarBackgroundColor(color: Int): Builder {
      browserToolbarBackgroundColor = color
      return this
    }

    /**
     * Hide URL in browser UI.
     *
     * @return The builder instance used.
     */
    override fun hideBrowserUrl(): Builder {
      browserUrlHidden = true
      return this
    }

    /**
     * adScale and mediaScale are stored separately, and build() carries both, so setting one never
     * clears the other.
     */
    @Deprecated("Use setMediaScale(scale: MediaScale) instead")
    override fun setAdScale(scale: AdScale): Builder {
      this.adScale = scale
      return this
    }

    /**
     * Set MediaScale value for this placement
     *
     * @param scale the desired MediaScale value for video media
     * @return The builder instance used.
     */
    override fun setMediaScale(scale: MediaScale): Builder {
      // A later call replaces any scale set earlier.
      mediaScale = scale
      return this
    }

    /**
     * Builds the [AdPlacementSettings] entity with the
     * given parameters set.
     *
     * @return The built [AdPlacementSettings] entity.
     */
    fun build() = AdPlacementSettings(
        debugModeEnabled = debugModeEnabled,
        locationEnabled = locationEnabled,
        lightEndScreenEnabled = lightEndScreenEnabled,
        consent = consent,
        subjectToGDPR = subjectToGDPR,
        tcfVersion = tcfVersion,
        cmpSdkID = cmpSdkID,
        usPrivacy = usPrivacy,
        crashReporterEnabled = crashReporterEnabled,
        extras = HashMap(extras),
        browserUrlHidden = browserUrlHidden,
        browserToolbarBackgroundColor = browserToolbarBackgroundColor,
        adScale = adScale,
        mediaScale = mediaScale
    )
  }
}
