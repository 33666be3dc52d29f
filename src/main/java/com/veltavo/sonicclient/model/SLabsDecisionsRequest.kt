/*
 * Requests decisions for a project, given a seed and string key-value context.
 */
package com.veltavo.sonicclient.model

data class SLabsDecisionsRequest(
    val projectId: String,
    val seed: String,
    val context: Map<String, String>
)
