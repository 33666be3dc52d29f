/*
 * Decides once, at construction, whether the SDK and the crash reporter are switched off. It
 * matches this app's package, app version, SDK version and OS release against the remote config's
 * disable lists, and each feature gets a DisableStatus with a reason code.
 */
package tv.melsadex.sdk.utils.remoteConfig.circuitBreaker

import android.os.Build
import tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model.DisableStatus
import tv.melsadex.sdk.utils.remoteConfig.model.Config
import tv.melsadex.sdk.utils.remoteConfig.model.InternalFeature

class CircuitBreaker(
    private val appVersion: String,
    private val appPackage: String,
    private val sdkVersion: String,
    config: Config?
) {
    /**
     * Both statuses come from the config passed to the constructor and never change afterwards.
     */
    val sdkStatus = resolveStatus(config?.main)
    val appStatus = resolveStatus(config?.crashReporter)

    private fun resolveStatus(disabled: InternalFeature?): DisableStatus {
        // A null feature also lands here and stays enabled.
        if (disabled?.disabledApp == null && disabled?.disabledSDKs == null && disabled?.disabledOS == null) {
            return DisableStatus(false)
        }

        // The first matching rule wins, so an SDK-version entry outranks the app entries. For
        // package com.example.app, app version 2.3 and SDK 5.1, the app entry com.example.app:2.3
        // yields app-version-disabled.
        val status = when {
            disabled?.disabledSDKs?.and?.contains(sdkVersion) == true -> {
                DisableStatus(true, "sdk-disabled")
            }
            disabled?.disabledApp?.and?.contains(appPackage) == true -> {
                DisableStatus(true, "app-disabled")
            }
            disabled?.disabledApp?.and?.contains("$appPackage@$sdkVersion") == true -> {
                DisableStatus(true, "sdk-on-app-disabled")
            }
            disabled?.disabledApp?.and?.contains("$appPackage:$appVersion") == true -> {
                DisableStatus(true, "app-version-disabled")
            }
            disabled?.disabledOS?.isDisabledOn(Build.VERSION.RELEASE, sdkVersion) == true -> {
                DisableStatus(true, "sdk-on-os-disabled")
            }
            else -> {
                DisableStatus(false)
            }
        }
        return status
    }

    companion object
}
