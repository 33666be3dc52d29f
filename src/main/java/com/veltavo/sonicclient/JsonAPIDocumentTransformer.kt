/*
 * Unwraps JSON:API documents into their primary data for Single and Flowable streams. Errors first
 * pass through the error handler, so failures are reported before the unwrapping step. Each
 * successful document is given to the meta parser before get() extracts its data. The order
 * matters because the document-level meta is lost after the map step.
 */
package com.veltavo.sonicclient

import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

class JsonAPIDocumentTransformer<T>(
    private val errorHandlerTransformer: ErrorHandlerTransformer<JSONAPIDocument<T>>,
    private val metaParser: MetaParser
) : SingleTransformer<JSONAPIDocument<T>, T>, FlowableTransformer<JSONAPIDocument<T>, T> {
    override fun apply(upstream: Single<JSONAPIDocument<T>>): SingleSource<T> {
        return upstream
            .compose(errorHandlerTransformer)
            .doOnSuccess { metaParser.parseMetaForDocument(it) }
            .map { it.get() as T }
            .subscribeOn(Schedulers.io())
    }

    override fun apply(upstream: Flowable<JSONAPIDocument<T>>): Publisher<T> {
        return upstream
            .compose(errorHandlerTransformer)
            .doOnNext { metaParser.parseMetaForDocument(it) }
            .map { it.get() as T }
            .subscribeOn(Schedulers.io())
    }
}
