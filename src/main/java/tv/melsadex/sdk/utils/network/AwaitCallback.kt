/*
 * Bridges a NetworkCallback to a suspended coroutine: a response resumes the continuation with its
 * value, and a failure resumes it by throwing the exception where the coroutine is suspended.
 */
package tv.melsadex.sdk.utils.network

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class AwaitCallback(private val continuation: CancellableContinuation<NetworkResponse>) : NetworkCallback {

    override fun onFailure(networkCall: NetworkCall?, exception: java.lang.Exception) {
        continuation.resumeWithException(exception)
    }

    override fun onResponse(networkCall: NetworkCall?, networkResponse: NetworkResponse) {
        continuation.resume(networkResponse)
    }
}
