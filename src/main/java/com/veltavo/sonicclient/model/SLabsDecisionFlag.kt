/*
 * Pairs a decision flag's label and on state with its optional config.
 */
package com.veltavo.sonicclient.model

data class SLabsDecisionFlag(
    val config: SLabsDecisionConfig?,
    val label: String?,
    val on: Boolean?
)
