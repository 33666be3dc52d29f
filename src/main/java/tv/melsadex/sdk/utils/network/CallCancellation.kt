/*
 * Adapts a NetworkCall into a cancellation handler that cancels the call whatever the cause.
 */
package tv.melsadex.sdk.utils.network

class CallCancellation(private val call: NetworkCall): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
