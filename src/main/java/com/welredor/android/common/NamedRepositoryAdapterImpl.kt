/*
 * Binds a RepositoryAdapter to one fixed key and forwards every get, raw read and store with that
 * name.
 */
package com.welredor.android.common

internal class NamedRepositoryAdapterImpl<T>(
    val name: String,
    val repository: RepositoryAdapter<T>
) : NamedRepositoryAdapter<T> {

    override fun get(): T? = repository.get(name)

    override val raw: String? get() = repository.getRaw(name)

    override fun store(value: T?) = repository.store(name, value)
}
