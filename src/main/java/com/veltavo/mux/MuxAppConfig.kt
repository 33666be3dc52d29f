package com.veltavo.mux

/**
 * Mux config which holds experiment names and properties names.
 */
class MuxAppConfig internal constructor(
    val appName: String,
    val appVersion: String,
    val deviceId: String,
    val playerName: String,
    val playerVersion : String,
    val pageType: String? = null,
    val experimentName: String? = null,
    val playerInitTime: Long? = null,
    val subPropertyId: String? = null,
    val adConfigVariant: String? = null
)
