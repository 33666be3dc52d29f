/*
 * ExoPlayer license callback that sends provisioning through the default HTTP callback but
 * performs key requests itself with OkHttp. The key-request data is posted via getLicenseRequest.
 * Failures become typed exceptions that DrmLoadErrorHandlingPolicy uses to decide on retries:
 * transport errors become DrmKeyRequestIOException, and non-2xx responses become
 * DrmKeyRequestInvalidResponseException carrying the status code.
 */
package com.veltavo.drm

import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.drm.MediaDrmCallback
import okhttp3.OkHttpClient
import okhttp3.Response
import timber.log.Timber
import java.io.IOException
import java.util.UUID

internal class PlayerMediaDrmCallback(
    private val config: PlayerItemDrm,
    private val httpDefaultCallback: HttpMediaDrmCallback,
    private val okHttpClient: OkHttpClient
) : MediaDrmCallback {

    override fun executeProvisionRequest(
        uuid: UUID,
        request: ExoMediaDrm.ProvisionRequest
    ): ByteArray {
        // Provisioning is delegated unchanged, so the PreAuthorization token is applied only to
        // key requests.
        return httpDefaultCallback.executeProvisionRequest(uuid, request)
    }

    override fun executeKeyRequest(
        uuid: UUID,
        encryptedRequest: ExoMediaDrm.KeyRequest
    ): ByteArray {
        return requestLicense(encryptedRequest.data)
    }

    private fun requestLicense(body: ByteArray): ByteArray {
        val url = config.licenseUrl
        Timber.d("requestLicense $url")
        val licenseRequest = config.getLicenseRequest(body)

        Timber.d("Posting license request: size=%s", body.size)

        val response: Response
        try {
            // execute() is synchronous, so the calling thread waits for the full response.
            // Wrapping the IOException marks it as recoverable for the retry policy.
            response = okHttpClient.newCall(licenseRequest).execute()
        } catch (e: IOException) {
            throw DrmKeyRequestIOException(e.message, e)
        }

        Timber.d("Got license response: code=${response.code} size= ${response.body?.contentLength()}")

        // OkHttp counts only 200 to 299 as successful. The status code travels with the exception
        // so the policy can retry only server errors.
        if (!response.isSuccessful) {
            throw DrmKeyRequestInvalidResponseException(
                "Got license response: code=${response.code} size= ${response.body?.contentLength()}",

                response.code
            )
        }

        // A successful response with no body yields an empty array rather than null.
        return response.body?.bytes() ?: ByteArray(0)
    }
}
