package com.torsano.errors

import com.torsano.domain.entities.Error

/** Settings could not be loaded (from the back end or from the local copy). */
class InvalidSettingsError(val reason: String?) : Error("Invalid settings: ${reason ?: "none loaded"}")
