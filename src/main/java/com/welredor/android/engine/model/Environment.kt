/*
 * Holds session, view, segment and lookalike model data as a Moshi-serialisable data class whose
 * fields are all nullable and default to null.
 */
package com.welredor.android.engine.model

import androidx.annotation.RestrictTo
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class Environment(
    val sessionId: String? = null,
    val viewId: String? = null,
    val segments: Map<String, Map<String, Boolean>>? = null,
    val lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null
)
