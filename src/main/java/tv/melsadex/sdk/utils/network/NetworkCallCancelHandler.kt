/*
 * Wraps a network call in a handler that cancels it and ignores the cause.
 */
package tv.melsadex.sdk.utils.network

internal class NetworkCallCancelHandler(
    private val call: NetworkCall
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        call.cancel()
    }
}
