/*
 * A 1x1 view that waits for its parent to become at least partly visible, then fires the
 * ad-slot-visible tracking requests once. Visibility is polled every 250 ms while the view is
 * attached, and hydratePixels supplies the URLs and headers. Tracking needs both the visibility
 * flag and the data, so either may arrive first. hasBeenTracked limits it to one firing.
 */
package tv.melsadex.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import java.util.concurrent.TimeUnit

import tv.melsadex.sdk.loader.AdSlotVisible
import tv.melsadex.sdk.utils.PeriodicalTask
import tv.melsadex.sdk.utils.Utils
import tv.melsadex.sdk.utils.logger.MelsadexLog
import tv.melsadex.sdk.utils.network.NetworkCall
import tv.melsadex.sdk.utils.network.NetworkCallback
import tv.melsadex.sdk.utils.network.NetworkFactory
import tv.melsadex.sdk.utils.network.NetworkResponse
import tv.melsadex.visdroid.VisibilityChecker

@Suppress("WeakerAccess")
class AdOpportunityTrackerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var hasBeenVisible1Percent: Boolean = false
    var hasBeenTracked: Boolean = false

    var adSlotVisibleData : AdSlotVisible? = null

    private val visibilityPeriodicalTask = PeriodicalTask(
        VISIBILITY_CHECK_PERIOD,
        ::checkVisibility
    )

    /**
     * The parent is measured, not this tiny view, and any percentage above 0 counts. Once the
     * parent has been seen, polling stops until the view is next attached.
     */
    private fun checkVisibility() {
        val parent = parent
        hasBeenVisible1Percent = parent is View && VisibilityChecker.getVisibility(parent)
            .visibilityPercentage > 0
        if (hasBeenVisible1Percent) {
            visibilityPeriodicalTask.stop()
            tryTrackPixels()
        }
    }

    /**
     * Builds a request to the url passed through Utils.toDebugServerUrl, with the given headers
     * and a 5000 ms timeout, and enqueues it. Both outcomes are only logged. Nothing is sent when
     * no client is created.
     */
    private fun sendNetworkRequest(url : String, headers : Map<String, String>) {

        val debugAdCallUrl = Utils.toDebugServerUrl(url)

        val request = NetworkFactory().createRequestBuilder()
            .setUrl(debugAdCallUrl)
            .setHeaders(headers)
            .build()

        val networkClient = NetworkFactory().createClient()
        networkClient?.run {
            setTimeout(
                TIMEOUT,
                TimeUnit.MILLISECONDS
            )
        }

        val networkCall = networkClient?.newCall(request)


        networkCall?.enqueue(object : NetworkCallback {
            override fun onResponse(networkCall: NetworkCall?, networkResponse: NetworkResponse?) {
                MelsadexLog.d(
                    TAG,
                    "t:adSlotVisible"
                )
            }

            override fun onFailure(networkCall: NetworkCall?, e: Exception?) {
                MelsadexLog.d(
                    TAG,
                    e?.message.toString()
                )
            }
        })
    }

    private fun tryTrackPixels() {

        adSlotVisibleData?.let { adSlotVisibleData ->
            if (!hasBeenVisible1Percent || hasBeenTracked) return
            sendNetworkRequest(adSlotVisibleData.adSlotVisibleUrl, adSlotVisibleData.headers)
            adSlotVisibleData.errorTrackingUrl?.let {
                sendNetworkRequest(it, adSlotVisibleData.headers)
            }
            // The flag is set once the requests are enqueued, not when they respond, so a failed
            // request is not retried.
            hasBeenTracked = true
        }
    }

    internal fun hydratePixels(adSlotVisibleData: AdSlotVisible) {
        this.adSlotVisibleData = adSlotVisibleData
        tryTrackPixels()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        visibilityPeriodicalTask.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        visibilityPeriodicalTask.stop()
    }

    init {
        layoutParams = ViewGroup.LayoutParams(1,1)
    }

    companion object {
        const val TAG = "AdSlotVisibleView"
        const val VISIBILITY_CHECK_PERIOD = 250L
        const val TIMEOUT = 5000
    }
}
