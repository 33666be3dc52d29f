/*
 * Builds adapters over one shared Repository. adapter(type) passes the type, Moshi and the error
 * reporter to RepositoryAdapterImpl for typed values, while stringAdapter passes strings straight
 * through.
 */
package com.welredor.android.common

import com.welredor.android.errorreporting.ErrorReporter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class RepositoryAdapterFactory(
    private val repository: Repository,
    private val moshi: Moshi,
    private val errorReporter: ErrorReporter
) {
    fun <T> adapter(type: Type): RepositoryAdapter<T> = RepositoryAdapterImpl(repository, type, moshi, errorReporter)

    /**
     * get and getRaw are identical here because stored values are already strings and need no
     * conversion.
     */
    fun stringAdapter(): RepositoryAdapter<String> = object : RepositoryAdapter<String> {
        override fun getRaw(key: String): String? {
            return repository.get(key)
        }

        override fun get(key: String): String? {
            return repository.get(key)
        }

        override fun store(key: String, value: String?) {
            repository.store(key, value)
        }
    }
}
