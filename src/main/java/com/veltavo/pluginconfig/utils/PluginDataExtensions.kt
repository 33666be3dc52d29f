package com.veltavo.pluginconfig.utils

/**
 * Extracts Long values from the map with default value.
 */
fun Map<String, Any?>.getLongOrDefault(key: String, defaultValue: Long = 0L) =
        (this[key] as? Long) ?: defaultValue

/**
 * Extracts String values from the map with default value.
 */
fun Map<String, Any?>.getStringOrDefault(key: String, default: String = "") =
    (this[key] as? String) ?: default
