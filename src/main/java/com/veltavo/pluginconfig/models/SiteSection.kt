/*
 * Per-device values; channel may be omitted and then defaults to empty.
 */
package com.veltavo.pluginconfig.models

data class SiteSection(
    val channel: String = "",
    val phone: String,
    val tablet: String
)
