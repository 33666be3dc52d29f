/*
 * Why an error was not stored: the quota of the period is used up, or storing failed.
 */
package com.welredor.android.internal.errorreporting

internal sealed class RecordErrorFailure {
    object ErrorQuotaReached : RecordErrorFailure()

    data class Other(val throwable: Throwable) : RecordErrorFailure()
}
