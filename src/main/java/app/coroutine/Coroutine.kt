/*
 * Base class for the native-call wrappers. It holds a logging tag and uses Gson to turn JSON text
 * in a StringBuilder into typed objects or into an AppError. parseError tries to read an AppError
 * from the buffer and falls back to one built from the given code and description, so it returns a
 * non-null AppError. parseJson logs the raw and parsed values when logging is enabled, and it
 * returns null instead of throwing on malformed JSON.
 */
package app.coroutine

import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.util.GsonParser
import com.google.gson.JsonSyntaxException
import app.error.AppError
import app.error.ErrorHandler2

/**
 * Basic wrapper for coroutine implementations
 */
open class Coroutine(TAG: String) {
    val tag: String = TAG
    /**
     * Used only by logTag. For example, tag "LoginCoroutine" with id 0 gives "LoginCoroutine-0".
     */
    var instanceId = 0

    fun parseError(
        json: StringBuilder? = null,
        fallbackCode: String,
        fallbackDescription: String,
        debugContext: String? = null
    ): AppError {
        json?.let {
            val appError = parseJson(json, AppError::class.java) ?:
            createError(fallbackCode, fallbackDescription, debugContext)

            if (appError != null) {
                return appError
            }
        }
        return createError(fallbackCode, fallbackDescription, debugContext)
    }

    fun createError(code: String?,
                    description: String?,
                    debug: String?): AppError {
        return AppError.createError(code, description, debug, null)
    }

    fun logTag(): String {
        return "${tag}-$instanceId"
    }

    fun <T> parseJson(json: StringBuilder, type: Class<T>): T? {
        try {
            if (Log.enabled()) Log.v(tag, json.toString())
            val result = GsonParser.fromJson(json.toString(), type)

            if (Log.enabled()) {
                if (result != null) {
                    if (result is AppError) {
                        Log.d(tag, "Error result: $result")
                    } else {
                        Log.d(tag, "Success result: $result")
                    }
                } else {
                    Log.e(tag, "NULL response when parsing JSON:$json")
                }
            }

            // type.cast checks that the result has the requested type; a null result stays null.
            return type.cast(result)
        } catch (ex: JsonSyntaxException) {
            if (Log.enabled()) Log.e(tag, "Exception parsing response [$json] into ${type.name}", ex)
            ErrorHandler2.logParseError("JSON_PARSE_${type.simpleName}", "Failed to parse into ${type.name}", ex)
        }
        return null
    }
}
