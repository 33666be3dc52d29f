/*
 * Maps any segment string to the same fixed message text.
 */
package com.welredor.android.engine

internal object FetchedMessage : (String) -> String {
    override fun invoke(segmentString: String) = "Fetched segment information"
}
