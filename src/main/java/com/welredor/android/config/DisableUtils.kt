/*
 * Decides whether the SDK may run. It is disabled when the OS, SDK or app version matches a
 * configured glob, and each glob must match the whole string.
 */
package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration

/**
 * Dots are escaped before * becomes .*, so the dot that replacement adds stays a wildcard; 4.*
 * matches 4.4.2 but not 4.
 */
private fun globToRegex(value: String): Regex =
  value.replace(".", "\\.").replace("*", ".*").replace("?", ".").toRegex()

internal fun isSdkEnabled(
  manufacturer: String,
  osVersion: String,
  appId: String,
  appVersion: String,
  sdkVersion: String,
  config: SdkConfiguration
): Boolean {

  val disableForVersions = listOf("3", "4", "4.5.1")
  val disableForOsRegex = listOf("4.*", "3.*", "2.*", "1.*")

  // When the config has no entry for the platform, the built-in lists are used instead.
  val disableList = if (manufacturer == "Amazon") {
    config.disableOs["amazon"] ?: disableForVersions
  } else {
    config.disableOs["android"] ?: disableForOsRegex
  }.map(::globToRegex)

  return !(
    (disableList.isNotEmpty() && disableList.any { it.matches(osVersion) }) ||
      (config.disableSdk.map(::globToRegex).run { isNotEmpty() && any { it.matches(sdkVersion) } }) ||
      (
        config.disableApp
          .filterKeys { globToRegex(it).matches(appId) }
          .run { isNotEmpty() && values.any { it.any { version -> globToRegex(version).matches(appVersion) } } }
        )
    )
}
