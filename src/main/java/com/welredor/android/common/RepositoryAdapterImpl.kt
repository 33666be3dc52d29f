/*
 * Bridges typed values and the string-based Repository through a Moshi adapter built once for the
 * given type. store turns a value into JSON, or passes null through unchanged, while get reads the
 * stored string and decodes it, reporting decode failures to the ErrorReporter and returning null
 * instead of throwing.
 */
package com.welredor.android.common

import arrow.core.none
import arrow.core.toOption
import com.welredor.android.errorreporting.ErrorReporter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type

internal class RepositoryAdapterImpl<T>(
    private val repository: Repository,
    type: Type,
    moshi: Moshi,
    private val errorReporter: ErrorReporter
) : RepositoryAdapter<T> {
    private val adapter: JsonAdapter<T> = moshi.adapter(type)

    override fun store(key: String, value: T?) = value
        .toOption()
        .map { adapter.toJson(it) }
        .orNull()
        .let { repository.store(key, it) }

    override fun getRaw(key: String): String? = repository.get(key)

    /**
     * Null here means either that nothing is stored or that the string failed to decode; getRaw
     * returns the undecoded string when callers must tell these apart.
     */
    override fun get(key: String): T? = repository.get(key)
        .toOption()
        .flatMap { string ->
            try {
                adapter.fromJson(string).toOption()
            } catch (e: IOException) {
                errorReporter.report("Error decoding json string", e)
                none()
            } catch (e: JsonDataException) {
                errorReporter.report("Error decoding json string", e)
                none()
            }
        }
        .orNull()
}
