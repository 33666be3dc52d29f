/*
 * Holds a private helper that turns null or empty strings into an empty string.
 */
package com.renrovo.divaandroidlib.services

object EntitlementUtils {
    private fun ensureString(s: String?): String {
        return if (s.isNullOrEmpty()) "" else s
    }
}
