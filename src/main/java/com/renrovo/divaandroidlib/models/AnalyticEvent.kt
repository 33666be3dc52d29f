package com.renrovo.divaandroidlib.models

/**
 * One analytics event: its type, whether the user caused it, its arguments, the resolver's
 * custom parameters and the four resolved settings of the tracking item.
 */
data class AnalyticEvent(
    val type: String,
    val interactive: Boolean,
    val eventArguments: Map<String, Any>,
    val customParameters: Map<String, Any>,
    val setting1: String?,
    val setting2: String?,
    val setting3: String?,
    val setting4: String?
)
