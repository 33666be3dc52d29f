/*
 * A failed server response for the debug overlay: the HTTP code (null when the request never got
 * an answer) and the error description.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public data class Error(val code: Int?, val description: String) : ServerResponse {
    override val statusString: String
        get() = "Failed" + (code?.let { " ($it)" } ?: "") + (description.takeIf { it.isNotEmpty() }?.let { ": $it" } ?: "")
}
