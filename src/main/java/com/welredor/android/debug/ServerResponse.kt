/*
 * Exposes a server reply's status as text for debug actions.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface ServerResponse {
    val statusString: String
}
