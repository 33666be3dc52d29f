/*
 * Suspends until an enqueued NetworkCall answers: the response resumes the caller, a failure is
 * thrown from it, and cancelling the caller cancels the call.
 */
package tv.melsadex.sdk.utils.network

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun NetworkCall.await(): NetworkResponse = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation(CallCancellation(this))
    enqueue(AwaitCallback(continuation))
}
