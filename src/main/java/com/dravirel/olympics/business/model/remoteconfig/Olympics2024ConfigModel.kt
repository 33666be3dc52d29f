package com.dravirel.olympics.business.model.remoteconfig

/**
 * The Olympics switches of remote config, per flavor (the TNT flavor has its own). The defaults
 * (all off) apply when the configuration cannot be read.
 */
data class Olympics2024ConfigModel(
    val isActivated: Boolean = false,
    val isTntActivated: Boolean = false,
    val isDefaultLanding: Boolean = false,
    val isTntDefaultLanding: Boolean = false
)
