/*
 * Widget settings: a display flag, optional url, widget id, app key.
 */
package com.dravirel.business.model.ads

data class OutbrainModel(
    val displayOutbrain: Boolean,
    val url: String?,
    val widgetId: String,
    val appKey: String,
)
