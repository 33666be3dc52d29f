/*
 * Handles a failed load of the event details by stopping the pull-to-refresh spinner and choosing
 * one of two layouts. An SdkNotInitializedException hides the header, the program area and the web
 * view, and shows the not-initialized placeholder. Any other error restores those views and passes
 * the error to the fragment's header holder, if there is one. It then retries the view model's URL
 * in the web view with the fragment's headers.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.framework.ui.utils.Log

internal class LoadResultHandler(
    private val rootView: View,
    private val fragment: OlympicEventDetailsFragment
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // This runs first, so the spinner stops whichever branch is taken.
        rootView.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing =
            false
        // Both branches set all five views, so the resulting layout never depends on which one was
        // showing before.
        if (error is SdkNotInitializedException) {
            rootView.findViewById<View>(R.id.olympic_event_header).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.program_container).visibility = View.GONE
            rootView.findViewById<FrameLayout>(R.id.webview_container).visibility = View.GONE
            rootView.findViewById<View>(R.id.not_initialized_view).visibility = View.VISIBLE
            rootView.findViewById<WebView>(R.id.webview).visibility = View.GONE

        } else {
            rootView.findViewById<View>(R.id.olympic_event_header).visibility = View.VISIBLE
            rootView.findViewById<FrameLayout>(R.id.webview_container).visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.program_container).visibility = View.VISIBLE
            rootView.findViewById<View>(R.id.not_initialized_view).visibility = View.GONE
            rootView.findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
            fragment.headerViewHolder?.onFailure(error)
            // When the view model has no URL, nothing is loaded, and the web view is left visible
            // but unchanged.
            fragment.viewModel.getUrl()?.let {
                rootView.findViewById<WebView>(R.id.webview).loadUrl(
                    it,
                    OlympicEventDetailsFragment.hashMapHeaders
                )
            }
            Log.d("OlympicResultBySportAndEventFragment", "onPageFinished isRefreshing = false")
        }
    }
}
