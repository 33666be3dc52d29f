/*
 * Carries a DRM license URL and token, both empty by default.
 */
package com.renrovo.divaandroidlib.models

data class DRMData(
        var licenseUrl: String = "",
        var token: String = ""
) {
    /**
     * Checks only the license URL; an empty token still passes.
     */
    fun valid() = licenseUrl.length > 0
}
