/*
 * Logs failed backend calls. A RetrofitException becomes a multi-line report with realm, request
 * URL, X-disco-id, sonic code and error body, while an HttpException logs only its status code and
 * message. Any other throwable is ignored, and nothing is logged while sonicLog is null.
 */
package com.veltavo.sonicclient.handlers

import com.veltavo.sonicclient.ISonicLog
import com.veltavo.sonicclient.rx.RetrofitException
import com.newrelic.agent.android.instrumentation.Instrumented
import retrofit2.HttpException

@Instrumented
class SonicErrorHandler(
    var sonicLog: ISonicLog?,
    var sonicRealm: String? = null
) : ErrorHandler {

    companion object {
        /**
         * Indentation width passed to the JSON pretty-printer for the error body.
         */
        private const val INDENT_SPACES = 4
        private val TAG = SonicErrorHandler::class.java.simpleName
    }

    override fun handle(error: Throwable) {
        when (error) {
            is RetrofitException -> {
                // Pieces are appended one at a time, so a failure partway still leaves a partial
                // report for the finally block.
                var localMessage = "\nError from SONIC backend\n"
                try {
                    localMessage += "Realm: $sonicRealm \n"
                    localMessage += "Calling url: \n"
                    localMessage += error.response?.raw()?.request?.url
                    val discoId = error.response?.headers()?.get("X-disco-id")
                    discoId?.let {
                        localMessage += "\nX-disco-id: $discoId \n"
                    }
                    error.sonicCode?.let {
                        localMessage += "Sonic errors code: $it \n"
                    }
                    localMessage += "Error response body:\n"
                    error.errorJson?.let {
                        localMessage += "${it.toString(INDENT_SPACES)}\n"
                    }
                    // The raw error body is used only when no parsed JSON exists, and the
                    // exception message only when that body is absent too.
                    if (error.errorJson == null) {
                        localMessage += error.response?.errorBody()?.string()
                            ?: "Generic errors: ${error.message}"
                    }
                } catch (generatorError: Throwable) {
                    // A failure while building the report is added to the text instead of
                    // propagating.
                    localMessage += "Error constructing the errors report: $generatorError"
                } finally {
                    // The report built so far is logged even if building it failed
                    sonicLog?.e(TAG, localMessage, error)
                }
            }
            is HttpException -> {
                sonicLog?.e(
                        TAG,
                        "Http Exception ( ${error.code()} ): ${error.message()}",
                        error
                )
            }
        }
    }
}
