/*
 * Supplies the fixed warning shown when creating a new MediaTracker stops the previous one.
 */
package com.welredor.android.internal

internal object MediaTrackerStoppedMessage {
    operator fun invoke(): String =
        """MediaTracker stopped due to creation of a new MediaTracker.
                         Welredor currently only supports a single active tracker instance.""".trimIndent()
}
