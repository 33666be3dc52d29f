/*
 * Bridges a callback-style network call into a suspended coroutine. A failure resumes the waiting
 * continuation with the exception, and a response resumes it with the value. Since a continuation
 * may resume only once, each call must report exactly one outcome.
 */
package tv.melsadex.sdk.utils.network

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class NetworkCallContinuationCallback(
    private val continuation: CancellableContinuation<NetworkResponse>
) : NetworkCallback {

    override fun onFailure(networkCall: NetworkCall?, e: Exception) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(networkCall: NetworkCall?, networkResponse: NetworkResponse) {
        continuation.resume(networkResponse)
    }
}
