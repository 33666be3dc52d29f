/*
 * Records a call by its method name, together with string parameters.
 */
package com.welredor.android.engine

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface EngineTracker {
    fun trackCall(method: String, params: Map<String, String>)
}
