/*
 * Wraps one shared OkHttp client, plus an optional cached client for images, behind static calls
 * that enqueue requests and report through the callback interfaces. Text requests read the whole
 * body before calling back, while image requests decode first and check the status afterwards.
 * setSslSocketFactory rebuilds both clients, and initImageClient and destroyImageClient manage the
 * image client's life.
 */
package com.renrovo.divaandroidlib.web

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * The HTTP access of DIVA. Callbacks run on OkHttp's worker threads, not on the main thread.
 */
object Http {

    /**
     * Called once per request: with (error, null, null) on failure, with (error, response, null)
     * when the body cannot be read, and otherwise with (null, response, body), also for non-2xx
     * statuses.
     */
    fun interface LambdaCb {
        operator fun invoke(e: IOException?, response: Response?, body: String?)
    }

    fun interface LambdaBitmapCb {
        fun onResult(e: IOException?, response: Response?, bitmap: Bitmap?)
    }

    private var sslSocketFactory: SSLSocketFactory? = null
    private var trustManager: X509TrustManager? = null
    /**
     * Built when Http is first used, with 15 s connect and 30 s read timeouts; it is replaced, not
     * changed, when SSL settings arrive.
     */
    private var client: OkHttpClient = buildClient()
    /**
     * Null until initImageClient runs, and getBitmap falls back to client while it is null.
     */
    private var imageClient: OkHttpClient? = null

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
        val factory = sslSocketFactory
        val manager = trustManager
        // Custom SSL applies only once both parts are set; otherwise OkHttp's default is used.
        if (factory != null && manager != null) builder.sslSocketFactory(factory, manager)
        return builder.build()
    }

    /**
     * Later requests go through the given SSL socket factory and trust manager.
     */
    @JvmStatic
    fun setSslSocketFactory(factory: SSLSocketFactory, trustManager: X509TrustManager) {
        this.sslSocketFactory = factory
        this.trustManager = trustManager
        client = buildClient()
        // The image client is rebuilt on the new base but keeps its Cache object; calls already
        // enqueued stay on the old clients.
        imageClient = imageClient?.let { buildClient().newBuilder().cache(it.cache).build() }
    }

    @JvmStatic
    fun get(url: String, completion: LambdaCb): Call = get(url, completion, true)

    /**
     * autoRetry false: a failed connection is not tried again (polled data is asked for again
     * anyway).
     */
    @JvmStatic
    fun get(url: String, completion: LambdaCb, autoRetry: Boolean): Call {
        // newBuilder shares the dispatcher and connection pool, so cancelAllRequest reaches these
        // calls too.
        val c = if (autoRetry) client else client.newBuilder().retryOnConnectionFailure(false).build()
        return enqueue(c, Request.Builder().url(url).get().build(), completion)
    }

    @JvmStatic
    fun post(url: String, body: String, callback: LambdaCb): Call {
        val requestBody = body.toRequestBody("application/json; charset=utf-8".toMediaType())
        return enqueue(client, Request.Builder().url(url).post(requestBody).build(), callback)
    }

    private fun enqueue(client: OkHttpClient, request: Request, callback: LambdaCb): Call {
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback(e, null, null)
            }

            override fun onResponse(call: Call, response: Response) {
                // If reading the body fails, the error is reported with the response, and return
                // keeps the callback from firing twice.
                val text = try {
                    response.body?.string()
                } catch (e: IOException) {
                    callback(e, response, null)
                    return
                }
                callback(null, response, text)
            }
        })
        return call
    }

    /**
     * True for a response with a 2xx status.
     */
    @JvmStatic
    fun responseValidate(response: Response?): Boolean = response != null && response.isSuccessful

    /**
     * Downloads and decodes an image; null url gives no call and an immediate failure.
     */
    @JvmStatic
    fun getBitmap(url: String?, callback: LambdaBitmapCb): Call? {
        if (url.isNullOrEmpty()) {
            callback.onResult(IOException("no image url"), null, null)
            return null
        }
        // OkHttp rejects a malformed URL with IllegalArgumentException, which is wrapped so
        // callers see only IOException and get no Call.
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            callback.onResult(IOException(e), null, null)
            return null
        }
        val call = (imageClient ?: client).newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.onResult(e, null, null)
            }

            override fun onResponse(call: Call, response: Response) {
                val bitmap = try {
                    response.body?.byteStream()?.use { BitmapFactory.decodeStream(it) }
                } catch (e: IOException) {
                    callback.onResult(e, response, null)
                    return
                }
                // Checked after decoding: a 404 page and a non-image 200 body both end here, with
                // the status code in the message.
                if (!responseValidate(response) || bitmap == null) {
                    callback.onResult(IOException("image not loaded: HTTP ${response.code}"), response, null)
                } else {
                    callback.onResult(null, response, bitmap)
                }
            }
        })
        return call
    }

    /**
     * Loads the image into the view on the main thread once it has arrived.
     */
    @JvmStatic
    fun initImageViewFromUrl(imageView: ImageView, url: String?): Call? =
        getBitmap(url) { _, _, bitmap ->
            if (bitmap != null) {
                // Errors are dropped and only a decoded image is posted, since the callback runs
                // off the main thread.
                Handler(Looper.getMainLooper()).post { imageView.setImageBitmap(bitmap) }
            }
        }

    /**
     * Images are fetched through a client with a disk cache in the activity's cache folder.
     */
    @JvmStatic
    fun initImageClient(activity: Activity?) {
        // Runs once: later calls do nothing until destroyImageClient clears the field, and without
        // an activity images keep using client.
        if (imageClient != null || activity == null) return
        // 20L * 1024 * 1024 caps the disk cache at 20,971,520 bytes.
        val cache = Cache(File(activity.cacheDir, "diva_images"), 20L * 1024 * 1024)
        // newBuilder keeps client's dispatcher and pool and adds only the cache.
        imageClient = client.newBuilder().cache(cache).build()
    }

    @JvmStatic
    fun destroyImageClient() {
        imageClient?.let {
            it.dispatcher.cancelAll()
            try {
                it.cache?.close()
            } catch (e: IOException) {
            }
        }
        // Cleared even if closing the cache failed, so getBitmap falls back to client and
        // initImageClient can build a new one.
        imageClient = null
    }

    @JvmStatic
    fun cancelAllRequest() {
        client.dispatcher.cancelAll()
    }
}
