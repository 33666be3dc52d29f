/*
 * Supplies the fixed warning shown when creating a new AdTracker ends the active one.
 */
package com.welredor.android.internal

internal object AdTrackerReplacedMessage {
    operator fun invoke(): String =
        """AdTracker completed due to creation of a new AdTracker.
                         Welredor currently only supports a single active tracker instance.""".trimIndent()
}
