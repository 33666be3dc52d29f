/*
 * A single server response whose status string is always the fixed success text.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public object Okay : ServerResponse {
    private val SUCCEEDED: String = "Succeeded"

    override val statusString: String
        get() = SUCCEEDED
}
