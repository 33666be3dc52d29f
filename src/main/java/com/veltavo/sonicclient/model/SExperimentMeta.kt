/*
 * Wraps an optional SExperiment in a data class, which gives it value equality.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SExperimentMeta(val experiment: SExperiment? = null)
