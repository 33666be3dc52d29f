/*
 * Records one attempt to store an identity alias, with an optional expiry, and whether it was
 * stored or had already expired.
 */
package com.welredor.android.debug

import androidx.annotation.RestrictTo
import java.util.Date

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public data class Identification(
    override val tag: String,
    override val alias: String,
    val expiry: Date?,
    override val priority: Int?,
    override val time: Date,
    val insertionResult: InsertionResult,
) : Identify {
    public enum class InsertionResult {
        Success,
        AlreadyExpired,
    }
}
