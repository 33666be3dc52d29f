/*
 * Error carrying the measured and permitted sizes of rejected usage.
 */
package com.welredor.android.thirdparty

internal class UsageTooLargeThrowable(actualSize: Int, limit: Int) :
    Throwable("Usage too large: $actualSize > $limit")
