/*
 * A key-value string store that can be cleared and reports a version number.
 */
package com.welredor.android.common

interface Repository {
    fun get(key: String): String?
    fun store(key: String, value: String?)
    fun clear()

    fun version(): Int
}
