/*
 * Turns taps on custom-scheme links inside an Android WebView into list Row objects and hands them
 * to a listener, so the host screen can open articles, videos, athletes, event details and
 * external links itself. shouldOverrideUrlLoading parses the URL and tries handleCustomScheme
 * first. Any exception there is logged and treated as unhandled. Links with no custom scheme go
 * out as external links on liveblog pages, and load in the WebView on other pages. Page start,
 * page finish and HTTP error callbacks are forwarded to the same optional listener, so a null
 * listener silently drops every event.
 */
package com.d3.olympiclibrary.framework.ui.webview

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.d3.olympiclibrary.domain.entity.ArticleEntity
import com.d3.olympiclibrary.domain.entity.AthleteDetailEntity
import com.d3.olympiclibrary.domain.entity.AthleteEntity
import com.d3.olympiclibrary.domain.entity.CountryEntity
import com.d3.olympiclibrary.domain.entity.MedalEntity
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.VideoEntity
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventDetailMatch
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExternalLink
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowWebViewInternalNavigation
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.getParams
import com.d3.olympiclibrary.framework.ui.utils.safeUriForMobile

/**
 * Because this is a data class, equals, hashCode and toString include every constructor property,
 * including context and the listener.
 */
data class D3WebViewClient(
    val isLiveblog: Boolean,
    val startUrl: String,
    val context: Context,
    val sportEntity: SportEntity,
    val labelName: String,
    val d3WebViewClientListener: D3WebViewClientListener?
): WebViewClient() {

    /**
     * Contract for the host screen; this class always passes index 0 to clickOnRow and only ever
     * calls the WebResourceResponse overload of onReceivedError, from onReceivedHttpError.
     */
    interface  D3WebViewClientListener{
        fun clickOnRow(currRow: Row, index: Int)
        fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?)
        fun onPageFinished(webView: WebView?, url: String?)
        fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceError?)
        fun onReceivedError(webView: WebView?, request: WebResourceRequest?, error: WebResourceResponse?)
    }


    /**
     * Returning true stops the WebView from loading the URL; false lets it navigate normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            val response = handleCustomScheme(uri)
            if (response) {
                return response
            }
        } catch (e: Exception) {
            // A parse or handler failure is not rethrown, so the URL still goes through the
            // liveblog check below.
            Log.e("D3OlympicSDK", "WebViewClient shouldOverrideUrlLoading", e)
        }
        // On a liveblog page, every link that matched no custom scheme is sent out unchanged as a
        // RowExternalLink and kept out of the page; on other pages false lets the WebView follow
        // it.
        if(isLiveblog){
            val externalLinkUrl = url
            Log.d("WebView", "externalLinkUrl "+externalLinkUrl)
            val rowExternalLink = RowExternalLink(externalLinkUrl)
            d3WebViewClientListener?.clickOnRow(rowExternalLink,0)
            return true
        }
        return false
    }


    /**
     *  Handle d3 custom scheme click
     *  return true if has handled one of the implemented scheme
     *  otherwise return false to let the system handle default scheme
     */
    fun handleCustomScheme(uri: Uri): Boolean {
        // uri.scheme is compared exactly against the companion constants; a null or unknown scheme
        // reaches the else branch and returns false.
        when (uri.scheme) {
            CUSTOM_SCHEMES_EXTERNALLINK -> {
                val externalLinkUrl = uri.toString().replace("$CUSTOM_SCHEMES_EXTERNALLINK://", "").safeUriForMobile()?.safeUriForMobile() ?: ""
                Log.d("WebView", "externalLinkUrl $externalLinkUrl")
                val rowExternalLink = RowExternalLink(externalLinkUrl)
                d3WebViewClientListener?.clickOnRow(rowExternalLink,0)
                return true
            }
            CUSTOM_SCHEMES_ARTICLE -> {
                // The three values from getParams become the entity's constructor arguments in
                // order.
                val articleEntity = uri.getParams().run {
                    ArticleEntity(first, second, third)
                }
                val rowArticle = RowArticle(articleEntity)
                d3WebViewClientListener?.clickOnRow(rowArticle,0)
                return true
            }
            CUSTOM_SCHEMES_VIDEO -> {
                val videoEntity = uri.getParams().run {
                    VideoEntity(first, second, third)
                }
                val rowVideo = RowVideo(videoEntity)
                d3WebViewClientListener?.clickOnRow(rowVideo,0)
                return true
            }
            CUSTOM_SCHEMES_MATCH -> {
                val eventUrl = uri.toString().replace("$CUSTOM_SCHEMES_MATCH://", "").safeUriForMobile()?.safeUriForMobile() ?: ""
                val rsc = uri.getQueryParameter("rsc") ?: uri.pathSegments.lastOrNull() ?: ""
                val eventName = uri.pathSegments.lastOrNull() ?: ""

                Log.d("WebView", "event url $eventUrl")
                val rowEventDetailMatch = RowEventDetailMatch(rsc, eventName,sportEntity, eventUrl, labelName, false)
                d3WebViewClientListener?.clickOnRow(rowEventDetailMatch,0)
                return true
            }
            // Builds the same RowEventDetailMatch as the results scheme, with isTheLastUrl false.
            CUSTOM_SCHEMES_WEBVIEW -> {
                val eventUrl = uri.toString().replace("$CUSTOM_SCHEMES_WEBVIEW://", "").safeUriForMobile()?.safeUriForMobile() ?: ""
                val rsc = uri.getQueryParameter("rsc") ?: uri.pathSegments.lastOrNull() ?: ""
                val eventName = uri.pathSegments.lastOrNull() ?: ""

                Log.d("WebView", "event url $eventUrl")
                val rowEventDetailMatch = RowEventDetailMatch(rsc, eventName,sportEntity, eventUrl, labelName, false)
                d3WebViewClientListener?.clickOnRow(rowEventDetailMatch,0)
                return true
            }
            CUSTOM_SCHEMES_LIVEBLOG -> {
                val eventUrl = uri.toString().replace("$CUSTOM_SCHEMES_LIVEBLOG://", "").safeUriForMobile()?.safeUriForMobile() ?: ""
                val rsc = uri.getQueryParameter("rsc") ?: uri.pathSegments.lastOrNull() ?: ""
                val eventName = uri.pathSegments.lastOrNull() ?: ""

                Log.d("WebView", "event url $eventUrl")
                // Unlike the results and webview branches, this row gets an empty rsc and
                // isTheLastUrl = true.
                val rowEventDetailMatch = RowEventDetailMatch("", eventName,sportEntity, eventUrl, labelName,isLiveblog = true)
                d3WebViewClientListener?.clickOnRow(rowEventDetailMatch,0)
                return true
            }
            CUSTOM_SCHEMES_ATHLETE -> {
                val athleteEntity = AthleteEntity(
                    "",
                    uri.pathSegments.lastOrNull() ?: "",
                    "",
                    "",
                    SportEntity("", ""),
                    CountryEntity("", "", ""),
                    "",
                    MedalEntity(null, null, null, null, null),
                    AthleteDetailEntity.Gender.UNKNOWN
                )
                val rowAthlete = RowAthlete(athleteEntity)
                d3WebViewClientListener?.clickOnRow(rowAthlete,0)
                return true
            }
            CUSTOM_SCHEMES_WEBVIEW_INTERNAL_NAVIGATION -> {
                // The stripped URL is only logged; the row carries nothing but rsc, which is
                // resolved the same way as in the results branch.
                val url = (uri.toString().replace("$CUSTOM_SCHEMES_WEBVIEW_INTERNAL_NAVIGATION://", "").safeUriForMobile() ?: "").safeUriForMobile() ?: ""
                val rsc = uri.getQueryParameter("rsc") ?: uri.pathSegments.lastOrNull() ?: ""
                Log.d("WebView", "internal navigation url $url & rsc $rsc")
                d3WebViewClientListener?.clickOnRow(RowWebViewInternalNavigation(rsc),0)
                return true
            }
            else -> return false
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
    }

    /**
     * The listener is notified before the base class runs.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        d3WebViewClientListener?.onReceivedError(view, request, errorResponse)
        super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * Base class first, then the listener, the same order as in onPageStarted.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        d3WebViewClientListener?.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        d3WebViewClientListener?.onPageStarted(view, url, favicon)
    }

    /**
     * Delegates to the base implementation, so no request is intercepted and the WebView fetches
     * every resource itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }


    /**
     * Scheme names matched against uri.scheme in handleCustomScheme; links in the page must use
     * these exact lowercase values.
     */
    companion object {
        const val CUSTOM_SCHEMES_WEBVIEW = "webview"
        const val CUSTOM_SCHEMES_LIVEBLOG = "liveblog"
        const val CUSTOM_SCHEMES_WEBVIEW_INTERNAL_NAVIGATION = "resultsrefresh"
        const val CUSTOM_SCHEMES_ARTICLE = "article"
        const val CUSTOM_SCHEMES_MATCH = "results"
        const val CUSTOM_SCHEMES_ATHLETE = "athlete"
        const val CUSTOM_SCHEMES_EXTERNALLINK = "externallink"
        const val CUSTOM_SCHEMES_VIDEO = "video"
    }
}
