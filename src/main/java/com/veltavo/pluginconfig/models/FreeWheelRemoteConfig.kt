/*
 * Holds ad server settings and request parameters, and exposes one parameter for each stream type.
 */
package com.veltavo.pluginconfig.models

data class FreeWheelRemoteConfig(
    val networkId: Int,
    val serverUrl: String,
    val profileId: String,
    val requestParameters: List<RequestParameter>
) {
    /**
     * Scans the list on each access and returns the first match, or null when none matches.
     */
    val liveAttribute: RequestParameter? get() = requestParameters.firstOrNull { it.isLive }
    val simulcastAttribute: RequestParameter? get() = requestParameters.firstOrNull { it.isSimulcast }
    val vodAttribute: RequestParameter? get() = requestParameters.firstOrNull { it.isVod }
}
