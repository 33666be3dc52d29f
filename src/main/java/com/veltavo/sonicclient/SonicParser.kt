/*
 * Runs a suspending JSON:API call, lets the MetaParser read the document's meta, and returns the
 * primary data. Any failure is converted, reported to the error handler, then rethrown.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.SonicErrorHandler
import com.veltavo.sonicclient.rx.RetrofitException
import com.github.jasminb.jsonapi.JSONAPIDocument
import kotlin.coroutines.cancellation.CancellationException

@OpenForTesting
class SonicParser(
    private val errorHandler: SonicErrorHandler,
    private val metaParser: MetaParser
) {
    suspend fun <T> parseJsonAPIDocument(call: suspend () -> JSONAPIDocument<T>): T {
        return try {
            call().apply { metaParser.parseMetaForDocument(this) }.get() as T
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Failures from the call, from meta parsing and from get() all end up here, so callers
            // only ever see the converted exception.
            val re = RetrofitException.asRetrofitException(e)
            errorHandler.handle(re)
            throw re
        }
    }
}
