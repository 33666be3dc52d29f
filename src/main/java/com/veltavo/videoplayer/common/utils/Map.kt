/*
 * Reads a map entry as a String; missing, null or non-String values return the default.
 */
package com.veltavo.videoplayer.common.utils

/**
 * Returns the string value for the key, or the default value if there is no string value for it.
 */
fun Map<String, Any?>.getStringOrDefault(key: String, default: String = ""): String {
    return this[key] as? String ?: default
}
