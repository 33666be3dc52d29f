/*
 * Immutable pair of experiment and treatment ids read from JSON, both null when absent.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SExperiment(
    val experimentId: String? = null,
    val treatmentId: String? = null
)
