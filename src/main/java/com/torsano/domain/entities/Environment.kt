package com.torsano.domain.entities

import androidx.annotation.Keep

/** The back end the SDK talks to; serializedValue is what the preferences store. */
@Keep
enum class Environment(val serializedValue: String) {
    DEV("dev"),
    STAGING("staging"),
    PRODUCTION("production"),
}
