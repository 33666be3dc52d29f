/*
 * A store for one value that can be read back or replaced.
 */
package com.welredor.android.common.cache

internal interface Cache<T : Any> {

    fun get(): T?

    fun set(value: T)
}
