/*
 * Sealed base for debug records; each one carries the time it happened.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
sealed interface DebugAction {
    val time: Date
}
