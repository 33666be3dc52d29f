/*
 * A typed view over stored values; getRaw returns the stored string unparsed.
 */
package com.welredor.android.common

interface RepositoryAdapter<T> {
    fun get(key: String): T?
    fun getRaw(key: String): String?
    fun store(key: String, value: T?)
}
