/*
 * Asks servers for Brotli or gzip compression and decompresses the response body before callers
 * read it. The header is added, and decode run, only when the request names no Accept-Encoding
 * itself. decode picks a decoder from Content-Encoding and wraps the decoded stream in a new body
 * of unknown length.
 */
package tv.melsadex.sdk.utils.network.okhttp.utils

import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.IOException
import java.io.InputStream
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.source
import org.brotli.dec.BrotliInputStream

@Instrumented
class BrotliInterceptor: Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // A caller that set its own Accept-Encoding gets the raw response and handles the encoding
        // itself.
        return if (chain.request().header("Accept-Encoding") == null) {
            decode(chain.proceed(chain.request().newBuilder().header("Accept-Encoding", "br,gzip").build()))
        } else {
            chain.proceed(chain.request())
        }
    }

    @Throws(IOException::class)
    private fun decode(r: Response): Response {

        if (!canDecode(r)) return r
        val body = r.body ?: return r
        // A missing body or Content-Encoding header, or an encoding other than br or gzip, returns
        // the response as received.
        val contentEncoding = r.header("Content-Encoding") ?: return r
        val decoderInput: BufferedSource =
            if (contentEncoding.equals("br", ignoreCase = true)) {
                // The Brotli decoder works on java InputStreams, so the body leaves okio here and
                // is wrapped back into a buffered source.
                val brotliInput: InputStream = body.source().inputStream()
                BrotliInputStream(brotliInput).source().buffer()
            } else if (contentEncoding.equals("gzip", ignoreCase = true)) {
                GzipSource(body.source()).buffer()
            } else {
                return r
            }
        // The body is handed on decoded, so the encoding and length headers no longer apply
        return r.newBuilder()
                .removeHeader("Content-Encoding").removeHeader("Content-Length")
                .body(decoderInput.asResponseBody(body.contentType(), -1))
                .build()
    }

    /**
     * The length of -1 marks the size as unknown, since the decompressed length isn't known before
     * reading.
     */
    private fun BufferedSource.asResponseBody(contentType: MediaType?, contentLength: Long): ResponseBody {
        return object : ResponseBody() {
            override fun contentType(): MediaType? {
                return contentType
            }
            override fun contentLength(): Long {
                return contentLength
            }
            override fun source(): BufferedSource {
                return this@asResponseBody
            }
        }
    }

    private fun canDecode(r: Response): Boolean {
        // HEAD responses carry no body, so there is nothing to decode.
        if (r.request.method == "HEAD") return false
        val code = r.code
        return (!(code >= 100 && code < 200 || code == 204 || code == 304)
                || (r.header("Content-Length")?.toLongOrNull() ?: -1L) != -1L
                || "chunked".equals(r.header("Transfer-Encoding"), ignoreCase = true))
    }
}
