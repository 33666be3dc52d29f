package tv.melsadex.sdk

import tv.melsadex.sdk.renderer.AdScale
import tv.melsadex.sdk.renderer.MediaScale
import tv.melsadex.sdk.utils.userConsent.TCFVersion

/**
 * This is the builder entity for the AdPlacementSettings object
 */
interface AdPlacementSettingsBuilder {
  /**
   * Enables debug mode on the placement
   *
   * @return The builder instance used
   */
  fun enableDebug(): AdPlacementSettingsBuilder

  /**
   * Enables location mode on the placement
   *
   * @return The builder instance used
   */
  fun enableLocation(): AdPlacementSettingsBuilder

  /**
   * Defines the end screen AdTemplateUI version to display for this placement
   *
   * @return The builder instance used.
   */
  fun useLightEndScreen(): AdPlacementSettingsBuilder

  /**
   * Set IAB Consent String for this placement
   *
   * @param subjectGdpr A string regarding the GDPR status
   * @param consent The IAB user consent string
   * @param tcfVersion The TCF used for CMP sdk version
   * @param cmpSdkId The ID of the CMP sdk
   * @return The builder instance used.
   */
  fun userConsent(subjectGdpr: String, consent: String, tcfVersion: TCFVersion, cmpSdkId: Int): AdPlacementSettingsBuilder

  /**
   * Sets IAB US Privacy String for this placement.
   */
  fun setUsPrivacy(usPrivacy: String): AdPlacementSettingsBuilder

  /**
   * Add SDK related mapping of extras.
   *
   * @param key The extra's key as a String.
   * @param value The extra's value as a String.
   * @return The builder instance used.
   */
  fun addPlacementExtra(key: String, value: String): AdPlacementSettingsBuilder

  /**
   * Disable crash monitoring
   *
   * @return The builder instance used.
   */
  fun disableCrashMonitoring(): AdPlacementSettingsBuilder

  /**
   * Define the browser UI background color
   *
   * @return The builder instance used.
   */
  fun toolBarBackgroundColor(color: Int): AdPlacementSettingsBuilder

  /**
   * Define hide URL in browser UI
   *
   * @return The builder instance used.
   */
  fun hideBrowserUrl(): AdPlacementSettingsBuilder

  /**
   * Set AdScale value for this placement
   *
   * @param scale the desired AdScale value
   * @return The builder instance used.
   */
  @Deprecated("Use setMediaScale(scale: MediaScale) instead")
  fun setAdScale(scale: AdScale): AdPlacementSettingsBuilder

  /**
   * Set MediaScale value for this placement
   *
   * @param scale the desired MediaScale value for video media
   * @return The builder instance used.
   */
  fun setMediaScale(scale: MediaScale): AdPlacementSettingsBuilder
}
