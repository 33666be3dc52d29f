/*
 * Holds the OS disable entries and answers whether the running OS release matches any of them for
 * the current SDK version. Each entry is an OS version prefix, optionally followed by @ and one
 * SDK version.
 */
package tv.melsadex.sdk.utils.remoteConfig.circuitBreaker.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisabledOS(
    val and: List<String> = ArrayList()
) {
    fun isDisabledOn(currentOsVersion: String, melsadexSdkVersion: String): Boolean {
        var isMatching = false
        for (disabledOs in and) {
            val sdkVersion = disabledOs.split("@".toRegex()).toTypedArray()
            if (sdkVersion.size > 1 && sdkVersion[1] != melsadexSdkVersion) {
                continue
            }
            if (sdkVersion.size == 0) {
                continue
            }
            val disabledOsVersion = sdkVersion[0]
            if (!matchesOsVersion(disabledOsVersion, currentOsVersion)) {
                continue
            }
            isMatching = true
            break
        }
        return isMatching
    }

    private fun matchesOsVersion(
        disabledOs: String,
        currentOsVersion: String
    ): Boolean {
        val currentOsSplit = currentOsVersion.split("\\.".toRegex()).toTypedArray()
        val disabledOsSplit = disabledOs.split("\\.".toRegex()).toTypedArray()
        var matching = 0
        // Counts the leading dot-separated parts that are equal. The entry matches only if all of
        // its parts matched, so 6.0.1 does not match release 6.0.
        while (matching < disabledOsSplit.size &&
            matching < currentOsSplit.size &&
            disabledOsSplit[matching] == currentOsSplit[matching]
        ) {
            matching++
        }
        // Example case
        // Disabled OS: 6, 6.0 etc
        // Current version 6.0.X
        return matching == disabledOsSplit.size
    }
}
