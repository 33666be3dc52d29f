/*
 * Creates generic transformers that share one SonicErrorHandler and MetaParser. Each call returns
 * a new instance, and the JSON:API transformer wraps its own fresh error-handling transformer.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.SonicErrorHandler

@OpenForTesting
class SonicTransformerFactory(
    private val errorHandler: SonicErrorHandler,
    private val metaParser: MetaParser
) {

    fun <T> errorHandlerTransformer(): ErrorHandlerTransformer<T> =
        ErrorHandlerTransformer(errorHandler)

    fun <T> jsonAPIDocumentTransformer(): JsonAPIDocumentTransformer<T> {
        return JsonAPIDocumentTransformer(ErrorHandlerTransformer(errorHandler), metaParser)
    }
}
