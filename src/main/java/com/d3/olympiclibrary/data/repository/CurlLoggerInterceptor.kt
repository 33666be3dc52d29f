/*
 * Provides an OkHttp interceptor that, when enabled, writes each outgoing request to the debug log
 * as a curl command, then times the call and logs one pipe-separated summary line for the
 * response. The Builder collects four options, and the constructor copies them into read-only
 * fields. intercept reuses one StringBuilder for both log lines. Response bodies are buffered and
 * read only from a clone, and isPlaintext decides whether a body is printed or reported as binary.
 */
package com.d3.olympiclibrary.data.repository

import android.text.TextUtils
import com.d3.olympiclibrary.framework.ui.utils.Log
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each request as a curl command and a one-line summary of its response.
 */
class CurlLoggerInterceptor(builder: Builder) : Interceptor {
    private val enableLogging: Boolean
    private val enableResponseBody: Boolean
    private val enableResponseHeader: Boolean
    /**
     * Inserted verbatim after "curl -v"; null adds nothing.
     */
    private val curlOptions: String?

    init {
        enableLogging = builder.enableLogging
        enableResponseBody = builder.enableResponseBody
        enableResponseHeader = builder.enableResponseHeader
        curlOptions = builder.mCurlOptions
    }

    /**
     * The curl line is logged before proceed, so it appears even if the call then throws.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val stringBuilder = StringBuilder()
        val request = chain.request()
        if (enableLogging) {
            stringBuilder.append("curl -v ")
            if (curlOptions != null) {
                stringBuilder.append(curlOptions).append(" ")
            }
            stringBuilder.append("-X ").append(request.method).append("  \"").append(request.url).append(
                "\"  "
            )

            // Each header name becomes one -H, with multiple values joined by spaces: Accept with
            // values a and b gives -H "Accept: a b".
            val headers = request.headers.toMultimap()
            for (key in headers.keys) {
                val value = headers[key]
                stringBuilder.append("-H \"").append(key).append(":")
                for (aValue in value!!) {
                    stringBuilder.append(" ").append(aValue)
                }
                stringBuilder.append("\" ")
            }
            // Taken from the body rather than the header map, so it is written even when the
            // headers do not carry it.
            if (request.body?.contentType() != null) {
                stringBuilder.append(" -H \"Content-Type: ").append(request.body?.contentType())
                    .append("\" ")
            }
            var logBody: String? = null
            // Only POST, PUT and PATCH bodies are captured; other methods never get a -d argument.
            if (TextUtils.equals(request.method, "POST") || TextUtils.equals(
                    request.method,
                    "PUT"
                ) || TextUtils.equals(request.method, "PATCH")
            ) {
                var isMultipart = false
                if (request.body?.contentType() != null) {
                    isMultipart = request.body?.contentType()?.toString()
                        ?.contains("multipart/form-data") == true
                }
                // Multipart bodies are never copied, which leaves logBody null so no -d is
                // written.
                if (!isMultipart) {
                    try {
                        val buffer = Buffer()
                        request.body!!.writeTo(buffer)
                        logBody = buffer.buffer.readUtf8()
                    } catch (e: IOException) {
                        // Log body couldn't be written;
                    }
                }
            }
            if (!TextUtils.isEmpty(logBody)) {
                // Quotes are escaped so a JSON body fits inside the quoted -d argument: {"a":1} is
                // logged as {\"a\":1}.
                if (request.body?.contentType()?.toString()?.contains("application/json") == true) {
                    logBody = logBody!!.replace("\"", "\\\"")
                }
                stringBuilder.append("-d \"").append(logBody).append("\"")
            }
            Log.d("CurlLoggerInterceptor", stringBuilder.toString())
        }

        // Timing starts after the curl line is built, so tookMs covers only the rest of the chain
        // and the network.
        val startNs = System.nanoTime()
        val response = chain.proceed(request)

        if (enableLogging) {
            val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
            val responseBody = response.body!!
            val contentLength = responseBody.contentLength()
            // A declared length of 512 gives "512-byte", and -1 gives "unknown-length".
            val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
            // Clears the request text so the same builder holds the response line, such as "200  |
            // OK  |  <url>".
            stringBuilder.setLength(0)
            stringBuilder.append(response.code).append("  |  ").append(response.message).append("  |  ")
                .append(response.request.url)

            if (enableResponseHeader) {
                val responseHeadersString = response.headers
                val responseHeadersCount = responseHeadersString.size
                if (responseHeadersCount > 0) {
                    stringBuilder.append("  |  ").append(responseHeadersString.toMultimap().toString())
                }
            }

            stringBuilder.append("  |  ").append(tookMs).append("ms")
            if (!enableResponseBody) {
                stringBuilder.append("  |  ").append(bodySize).append(" body.")
            } else {
                val contentEncoding = response.headers["Content-Encoding"]
                // A missing header or "identity" falls through to printing, while gzip or any
                // other encoding is skipped.
                if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)) {
                    stringBuilder.append("  |  encoded body omitted.")
                } else {
                    val source = responseBody.source()
                    // Buffers the whole body into source.buffer without consuming it, so the
                    // caller can still read the response afterwards.
                    source.request(java.lang.Long.MAX_VALUE)
                    val buffer = source.buffer

                    // Falls back to UTF-8 when Content-Type names no charset, and an unknown
                    // charset name ends logging early.
                    var charset: Charset? = utf8Charset
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(utf8Charset)
                        } catch (e: UnsupportedCharsetException) {
                            stringBuilder.append("  |  couldn't decode the response body; charset is likely malformed.")
                            Log.d("CurlLoggerInterceptor", stringBuilder.toString())

                            return response
                        }

                    }

                    if (!isPlaintext(buffer)) {
                        stringBuilder.append("  |  binary ").append(buffer.size).append("-byte body omitted.")

                        if (response.cacheResponse == null) {
                            Log.d("CurlLoggerInterceptor", "Not cached - $stringBuilder")
                        } else {
                            Log.d("CurlLoggerInterceptor", "Cached - $stringBuilder")
                        }

                        return response
                    }

                    stringBuilder.append("  |  ").append(buffer.size).append("-byte body")

                    // Only a declared length of 0 skips the text, so an unknown length of -1 still
                    // prints. Reading a clone leaves the buffered bytes intact.
                    if (contentLength != 0L) {
                        stringBuilder.append("  |  ").append(buffer.clone().readString(charset!!))
                    }
                    stringBuilder.append(".")
                }
            }

            // The prefix shows whether OkHttp served the response from its cache, in which case
            // cacheResponse is set.
            if (response.cacheResponse == null) {
                Log.d("CurlLoggerInterceptor", "Not cached - $stringBuilder")
            } else {
                Log.d("CurlLoggerInterceptor", "Cached - $stringBuilder")
            }
        }


        return response
    }


    /**
     * Checks at most the first 64 bytes and 16 code points. Tab, newline and carriage return pass
     * as whitespace, a NUL byte returns false, and an empty buffer returns true.
     */
    private fun isPlaintext(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

    /**
     * All flags default to false, so build() with no setter calls yields an interceptor that only
     * forwards requests.
     */
    class Builder {
        var enableLogging: Boolean = false
        var enableResponseBody: Boolean = false
        var enableResponseHeader: Boolean = false
        val isSeparateContent: Boolean = false
        var mCurlOptions: String? = null

        /**
         * Acts as the master switch: the body and header options have no effect unless this is
         * true.
         */
        fun enableBaseLogging(enable: Boolean): Builder {
            this.enableLogging = enable
            return this
        }

        fun enableResponseBody(enable: Boolean): Builder {
            this.enableResponseBody = enable
            return this
        }

        fun enableResponseHeader(enable: Boolean): Builder {
            this.enableResponseHeader = enable
            return this
        }

        fun setCurlOptions(opt: String?): Builder {
            this.mCurlOptions = opt
            return this
        }

        fun build(): CurlLoggerInterceptor {
            return CurlLoggerInterceptor(this)
        }
    }

    companion object {
        /**
         * Fallback charset for response bodies whose Content-Type names none.
         */
        private val utf8Charset = Charset.forName("UTF-8")
    }

}
