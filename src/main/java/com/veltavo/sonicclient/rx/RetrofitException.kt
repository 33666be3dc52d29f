/*
 * Turns any failure from a Retrofit call into one RetrofitException tagged NETWORK, HTTP or
 * UNEXPECTED. For HTTP failures, asRetrofitException reads the error body as JSON, takes "code"
 * and "meta.reasonCode" from the first entry of its "errors" array, and passes them to httpError.
 * The init block then matches the code against SonicError. IOExceptions become NETWORK errors, and
 * all other throwables become UNEXPECTED errors.
 */
package com.veltavo.sonicclient.rx

import com.veltavo.sonicclient.model.SonicError
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response

/**
 * url and response stay null for non-HTTP kinds, and httpStatusCode stays -1.
 */
data class RetrofitException(
        override val message: String?,
        val url: String? = null,
        val response: Response<*>? = null,
        val kind: Kind,
        val exception: Throwable? = null,
        val httpStatusCode: Int = -1,
        val sonicCode: String? = null,
        val reasonCode: String? = null,
        val errorJson: JSONObject? = null

) : RuntimeException(message, exception) {
    /**
     * Stays null when sonicCode is null or equals no SonicError value.
     */
    var errorCode: SonicError? = null

    enum class Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    init {
        if(sonicCode != null){

            // The loop scans every value without stopping, so if two values matched, the last one
            // would win.
            for(err in SonicError.values()){
                if(err.value == sonicCode){
                    errorCode = SonicError.valueOf(err.name)
                }
            }

    }
    }

    companion object {
        internal fun asRetrofitException(throwable: Throwable): RetrofitException {
            // An HttpException with a null response falls through to the checks below. Because
            // HttpException is not an IOException, it ends up as UNEXPECTED.
            if (throwable is HttpException) {
                val httpException = throwable
                val response = httpException.response();
                if(response != null) {
                        try {
                            // Reading the error body as a string consumes it. Text that is not a
                            // JSON object throws JSONException, and the outer catch turns that
                            // into an HTTP error with no codes.
                            val errorJson = JSONObject(response.errorBody()?.string())
                            var errorCode:String? = null
                            var reasonCode:String? = null
                            // A missing "errors" array or "code" throws here and is swallowed, so
                            // errorJson is still kept. For {"errors":[{"code":"x"}]} the result is
                            // errorCode "x" and reasonCode null, because meta is absent. A meta
                            // without reasonCode gives "" instead.
                            try {
                                errorCode = errorJson?.getJSONArray("errors")?.getJSONObject(0)?.getString("code")
                                reasonCode = errorJson?.getJSONArray("errors")?.getJSONObject(0)?.optJSONObject("meta")?.optString("reasonCode")

                            } catch (je: JSONException){
                                //do nothing
                            } catch(io: IOException){
                            }
                            return httpError(response.raw().request.url.toString(), response, httpException.code(), errorCode, reasonCode, errorJson)
                        } catch (je: JSONException){
                            return httpError(response.raw().request.url.toString(), response, httpException.code(), null, null, null)
                        } catch(io:IOException) {
                            return httpError(response.raw().request.url.toString(), response, httpException.code(), null, null, null)
                        }

                }
            }
            return if (throwable is IOException) {
                networkError(throwable)
            } else unexpectedError(throwable)

        }
        internal fun httpError(url: String, response: Response<*>, statusCode:Int, sonicCode:String?, reasonCode:String?, errorJson:JSONObject?): RetrofitException {
            // Produces a message such as "404 Not Found" from the response's status line.
            val message = response?.code().toString() + " " + response?.message()
            return RetrofitException(message, url, response, Kind.HTTP, null, statusCode, sonicCode, reasonCode, errorJson)
        }

        /**
         * The IOException is kept as the cause.
         */
        internal fun networkError(exception: IOException): RetrofitException {
            return RetrofitException(exception.message, null, null, Kind.NETWORK, exception)
        }

        internal fun unexpectedError(exception: Throwable): RetrofitException {
            return RetrofitException(exception.message, null, null, Kind.UNEXPECTED, exception)
        }
    }
}
