/*
 * Declares access to one stored value through a typed read, a raw string read and a write.
 */
package com.welredor.android.common

internal interface NamedRepositoryAdapter<T> {
    val raw: String?

    fun get(): T?

    fun store(value: T?)
}
