/*
 * Shows one event's details for live-blogging: a native header and a top ad banner sit above a
 * WebView that loads the view model's URL. onCreateView inflates the layout, configures the
 * WebView and subscribes to the view model, and onViewCreated then starts the first page load with
 * the refresh spinner showing. When sportAndEvent emits, the WebView client is rebuilt with the
 * event's sport and label, the header is rendered, and the top ad is requested. Clicks from the
 * header, ad and web page become Bundles that are forwarded to whichever host listeners (fragment
 * and/or activity) are set. The ad cache hashmapAdv and compositeDisposable are inherited state
 * shared by the ad callbacks.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.d3.olympiclibrary.BuildConfig
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.AdvExtraParamsEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.AdvViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.D3WebViewSwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.EventDetailHeaderViewHolder
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.row.RowEventAndSport
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventDetailMatch
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExternalLink
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.utils.openWebPage
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicLiveBlogViewModel
import com.d3.olympiclibrary.framework.ui.webview.D3WebView
import com.d3.olympiclibrary.framework.ui.webview.D3WebViewClient
import com.d3.olympiclibrary.framework.ui.webview.WebAppJavascriptInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class OlympicEventDetailsFragmentForLiveBlogging : BaseFragment(),
    BaseFragment.OlympicListener {

    @Keep
    companion object {
        /**
         * The tag reuses the section name of RESULT_DETAIL_BY_SPORT_AND_EVENT, the same section
         * type this screen puts in event-detail bundles.
         */
        val TAG = SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT.nameSection

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            return OlympicEventDetailsFragmentForLiveBlogging().apply {
                arguments = bundle
            }
        }
    }

    /**
     * USER_AGENT is decoded from bytes as UTF-8 once per instance, then applied to the WebView
     * settings in onCreateView.
     */
    private val userAgent = BuildConfig.USER_AGENT.toString(Charsets.UTF_8)
    /**
     * Assigned in onCreateView before any observer can render an ad; an ad callback with a
     * negative position that arrived before that would throw UninitializedPropertyAccessException.
     */
    lateinit var advViewHolder: AdvViewHolder

    /**
     * The fragment-scoped view model is created lazily on first access and survives configuration
     * changes, so url, eventName and sportCode persist across recreation.
     */
    private val viewModel by viewModels<OlympicLiveBlogViewModel>()

    /**
     * Shared by the header and top-ad view holders: it handles their row clicks and fills ad slots
     * as they render.
     */
    val rowClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            // Item types -3 and -1 take identical paths: the view model re-downloads by eventName
            // and sportCode, then the WebView reloads whatever url the view model holds at that
            // moment.
            if (currRow.getItemViewType() == -3) {
                viewModel.downloadData(viewModel.eventName, viewModel.sportCode)
                Log.d("WebView", "--> Webview loading ${viewModel.url}")
                if (viewModel.url != null)
                    view?.findViewById<D3WebView>(R.id.webview)
                        ?.loadUrl(viewModel.url ?: "")
            } else if (currRow.getItemViewType() == -1) {
                viewModel.downloadData(viewModel.eventName, viewModel.sportCode)
                Log.d("WebView", "--> Webview loading ${viewModel.url}")
                if (viewModel.url != null)
                    view?.findViewById<D3WebView>(R.id.webview)
                        ?.loadUrl(viewModel.url ?: "")
            }
        }

        // Ad rows are served from hashmapAdv when cached; otherwise a banner is requested from the
        // hosts and cached when it arrives.
        override fun onRenderRow(currRow: Row, position: Int, unit: ((View) -> Boolean)) {
            super.onRenderRow(currRow, position, unit)
            if (currRow is RowAdv) {
                val adv = currRow
                // A key that maps to null falls through to a fresh request, because let only runs
                // on a non-null view.
                if (hashmapAdv.containsKey(adv.id)) {
                    hashmapAdv[adv.id]?.let {
                        unit(it)
                        return
                    }
                }
                // Both the fragment listener and the activity listener are asked; if both are set,
                // both callbacks run and the later one overwrites the cache entry.
                listenerFragment?.requestAdvBanner(adv.params) { advBanner ->
                    compositeDisposable.add(
                        Observable.defer {
                            // The store runs inside an Rx chain on the main thread and is added to
                            // compositeDisposable, so a pending callback can be disposed along
                            // with the fragment's other subscriptions.
                            Observable.fromCallable {
                                // Cache the banner; the top slot (negative position) is rendered at once
                                hashmapAdv[adv.id] = advBanner
                                // Only the top slot re-renders immediately. For example, the -1
                                // render from onCreateView misses the cache; when the banner
                                // arrives, this render hits the cache path above and passes the
                                // view to unit. Non-negative positions only fill the cache for
                                // their next render.
                                if (position < 0) {
                                    advViewHolder.render(currRow, position, 1)
                                }
                            }
                        }.subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                            }, {
                                // Failures are only logged; the slot stays empty until it is
                                // rendered again.
                                Log.d("D3OlympicSdk", "Error ${it.message}")
                            })
                    )
                }
                // The same caching flow as above, for the activity-level host.
                listenerActivity?.requestAdvBanner(adv.params) { advBanner ->
                    compositeDisposable.add(
                        Observable.defer {
                            Observable.fromCallable {
                                hashmapAdv[adv.id] = advBanner
                                if (position < 0) {
                                    advViewHolder.render(currRow, position, 1)
                                }
                            }
                        }.subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                            }, {
                                Log.d("D3OlympicSdk", "Error ${it.message}")
                            })
                    )
                }
            }
        }
    }

    /**
     * Receives callbacks from D3WebViewClient: rows the page hands over and page-load events that
     * drive the refresh spinner.
     */
    val clientListener = object : D3WebViewClient.D3WebViewClientListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            if (currRow is RowExternalLink) {
                val externalLink = currRow
                // An external link with an empty url is ignored; otherwise it is opened through
                // the context's openWebPage helper.
                if (externalLink.url.isNotEmpty()) {
                    context?.let { it.openWebPage(externalLink.url) }
                }
            } else if (currRow is RowEventDetailMatch) {
                val rowEvent = currRow
                // Opens another event detail of this same section type. The bundle carries sport
                // code, event id, label, url and the row's live-blog flag, so the next screen can
                // choose its mode. Rows with an empty url do nothing.
                if (rowEvent.url.isNotEmpty()) {
                    val newBundle = Bundle().apply {
                        putSerializable(
                            "EXTRA_SECTION_TYPE",
                            SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                        )
                        putSerializable("EXTRA_PARAMS_ROW", currRow)
                        putString(SportEntity.EXTRA_SPORT_CODE, rowEvent.sport.code)
                        putString("EXTRA_EVENT_ID", rowEvent.eventId)
                        putString("EXTRA_EVENT_NAME", rowEvent.eventLabel)
                        putString("EXTRA_EVENT_URL", rowEvent.url)
                        putBoolean("EXTRA_IS_LIVE_BLOG", rowEvent.isLiveblog)
                    }
                    // For event rows the activity is notified before the fragment; the other row
                    // types below use the reverse order.
                    listenerActivity?.clickOnRow(currRow, index, newBundle)
                    listenerFragment?.clickOnRow(currRow, index, newBundle)
                }
            } else if (currRow is RowAthlete) {
                // Athlete details are keyed by the athlete's seoname, not by a numeric id.
                val newBundle = Bundle().apply {
                    putSerializable("EXTRA_SECTION_TYPE", SectionType.ATHLETE_DETAIL)
                    putSerializable("EXTRA_PARAMS_ROW", currRow)
                    putSerializable(
                        "EXTRA_ATHLETE_ID",
                        currRow.athleteEntity.seoname
                    )
                }
                listenerFragment?.clickOnRow(currRow, index, newBundle)
                listenerActivity?.clickOnRow(currRow, index, newBundle)
            } else if (currRow is RowVideo) {
                val newBundle = Bundle().apply {
                    putSerializable("EXTRA_SECTION_TYPE", SectionType.VIDEO_PLAYER)
                    putSerializable("EXTRA_PARAMS_ROW", currRow)
                }
                listenerFragment?.clickOnRow(currRow, index, newBundle)
                listenerActivity?.clickOnRow(currRow, index, newBundle)
            } else if (currRow is RowArticle) {
                val newBundle = Bundle().apply {
                    putSerializable("EXTRA_SECTION_TYPE", SectionType.ARTICLE_DETAIL)
                    putSerializable("EXTRA_PARAMS_ROW", currRow)
                }
                listenerFragment?.clickOnRow(currRow, index, newBundle)
                listenerActivity?.clickOnRow(currRow, index, newBundle)
            }

        }

        // Stops the pull-to-refresh spinner that onPageStarted or onViewCreated turned on.
        override fun onPageFinished(webView: WebView?, url: String?) {
            view?.findViewById<D3WebViewSwipeRefreshLayout>(R.id.swipe_to_refresh)?.apply {
                isRefreshing = false
            }
        }

        override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
            view?.findViewById<D3WebViewSwipeRefreshLayout>(R.id.swipe_to_refresh)?.apply {
                isRefreshing = true
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
        }
    }

    /**
     * Handles rows reported through OlympicListener. Only athlete, video and article rows are
     * routed, each with a newly built bundle like the web client's; the incoming bundle is not
     * used, and other row types are dropped.
     */
    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        if (currRow is RowAthlete) {
            val newBundle = Bundle().apply {
                putSerializable("EXTRA_SECTION_TYPE", SectionType.ATHLETE_DETAIL)
                putSerializable("EXTRA_PARAMS_ROW", currRow)
                putSerializable(
                    "EXTRA_ATHLETE_ID",
                    currRow.athleteEntity.seoname
                )
            }
            listenerFragment?.clickOnRow(currRow, index, newBundle)
            listenerActivity?.clickOnRow(currRow, index, newBundle)
        } else if (currRow is RowVideo) {
            val newBundle = Bundle().apply {
                putSerializable("EXTRA_SECTION_TYPE", SectionType.VIDEO_PLAYER)
                putSerializable("EXTRA_PARAMS_ROW", currRow)
            }
            listenerFragment?.clickOnRow(currRow, index, newBundle)
            listenerActivity?.clickOnRow(currRow, index, newBundle)
        } else if (currRow is RowArticle) {
            val newBundle = Bundle().apply {
                putSerializable("EXTRA_SECTION_TYPE", SectionType.ARTICLE_DETAIL)
                putSerializable("EXTRA_PARAMS_ROW", currRow)
            }
            listenerFragment?.clickOnRow(currRow, index, newBundle)
            listenerActivity?.clickOnRow(currRow, index, newBundle)
        }
    }

    /**
     * Analytics events are passed unchanged to both hosts.
     */
    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    /**
     * Back first walks the WebView's history. Returning true consumes the press; false lets the
     * host handle it, for example to pop this fragment.
     */
    override fun onBackPressed(): Boolean {
        view?.run {
            findViewById<D3WebView>(R.id.webview)?.apply {
                if (canGoBack()) {
                    goBack()
                    return true
                }
            }
        }
        return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's returned view is discarded; this fragment inflates its own layout.
        super.onCreateView(inflater, container, savedInstanceState)

        // Any exception during inflation or setup yields a null view, so Android never calls
        // onViewCreated and no page loads. Messages containing "webview" are logged.
        return try {
            val view = inflater.inflate(
                R.layout.olympic_fragment_result_by_sport_and_event,
                container,
                false
            )

            val eventDetailHeaderViewHolder = EventDetailHeaderViewHolder(
                view.findViewById(R.id.olympic_event_header_container),
                rowClicklistener
            )

            // Created before the observers below, because the sportAndEvent observer renders the
            // top ad through this holder.
            advViewHolder = AdvViewHolder(view.findViewById(R.id.adv_top), rowClicklistener)

            // JavaScript and DOM storage are enabled for the live-blog page, and on-screen zoom
            // buttons are hidden.
            view.findViewById<D3WebView>(R.id.webview).settings.apply {
                javaScriptEnabled = true
                displayZoomControls = false
                domStorageEnabled = true
            }
            view.findViewById<D3WebView>(R.id.webview).setScrollbarFadingEnabled(false)
            view.findViewById<D3WebView>(R.id.webview).settings.apply {
                userAgentString = this@OlympicEventDetailsFragmentForLiveBlogging.userAgent
            }
            // Page scripts reach the native bridge as window.AndroidJSNativeInterface.
            view.findViewById<D3WebView>(R.id.webview).addJavascriptInterface(
                WebAppJavascriptInterface(requireContext()),
                "AndroidJSNativeInterface",
            )
            // Returning true from onConsoleMessage marks each console message as handled, so page
            // console output is not written to logcat.
            view.findViewById<D3WebView>(R.id.webview).webChromeClient =
                object : WebChromeClient() {
                    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                        return true
                    }

                    override fun onConsoleMessage(
                        message: String?,
                        lineNumber: Int,
                        sourceID: String?
                    ) {
                    }
                }
            // The first client gets an empty SportEntity and an empty label; it is replaced when
            // sportAndEvent emits.
            view.findViewById<D3WebView>(R.id.webview).webViewClient = D3WebViewClient(
                viewModel.isLiveBlog ?: false,
                viewModel.url ?: "",
                requireContext(),
                SportEntity("", ""), "",
                clientListener
            )
            viewModel.apply {
                // Every analytics payload from the view model is sent through the base class's
                // sendAnalytics.
                this@OlympicEventDetailsFragmentForLiveBlogging.observe(analyticsResource, {
                    sendAnalytics(it)
                })
                // Three handlers: emitted data, failure, and loading. The data's first element
                // must be a RowEventAndSport; any other row type makes these casts throw
                // ClassCastException.
                this@OlympicEventDetailsFragmentForLiveBlogging.observe(sportAndEvent, {
                    // Rebuilding the client picks up the real sport and label, and reads
                    // isLiveBlog and url as they stand when the data arrives.
                    view.findViewById<D3WebView>(R.id.webview).webViewClient = D3WebViewClient(
                        viewModel.isLiveBlog ?: false ,
                        viewModel.url ?: "",
                        requireContext(),
                        (it.first as RowEventAndSport).sport, (it.first as RowEventAndSport).labelName,
                        clientListener
                    )

                    eventDetailHeaderViewHolder.render(it.first, 0, 1)
                    // The top ad uses position -1, so onRenderRow's negative-position branch
                    // re-renders it when the banner arrives. The tablet flag is null if the
                    // fragment has no context.
                    advViewHolder.render(
                        RowAdv.createTopAdv(
                            SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT,
                            (it.first as RowEventAndSport).sport.code,
                            context?.run { isTablet() },
                            AdvExtraParamsEntity(
                                (it.first as RowEventAndSport).sport.code
                            )
                        ), -1, 1
                    )
                }, {
                    // Failures and loading states affect only the header; the WebView keeps
                    // whatever it has loaded.
                    eventDetailHeaderViewHolder.onFailure(it)
                    Log.d("OlympicResultBySportAndEventFragment", "onPageFinished isRefreshing = false")
                }, {
                    eventDetailHeaderViewHolder.loading(it)
                })

            }
            view
        } catch (ex: Exception) {
            ex.message?.run {
                if (this.toString().contains("webview"))
                    Log.d("App", "No webview available")
            }
            null
        }
    }

    /**
     * The WebView is paused first, then the view model, then the base class; onResume runs in the
     * opposite order.
     */
    override fun onPause() {
        view?.run {
            findViewById<D3WebView>(R.id.webview)?.apply {
                onPause()
            }
        }
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        view?.run {
            findViewById<D3WebView>(R.id.webview)?.apply {
                onResume()
            }
        }

        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner shows from the start and stays until the client's onPageFinished clears it.
        view.findViewById<D3WebViewSwipeRefreshLayout>(R.id.swipe_to_refresh).setRefreshing(true)
        Log.d("WebView", "--> Webview loading ${viewModel.url}")
        // When url is null no page is requested.
        if (viewModel.url != null)
            view.findViewById<D3WebView>(R.id.webview).loadUrl(viewModel.url ?: "")
        view.findViewById<D3WebViewSwipeRefreshLayout>(R.id.swipe_to_refresh)
            .setOnRefreshListener {
                // Pull-to-refresh only reloads the current url; unlike the header's row clicks, it
                // does not ask the view model to download again.
                reloadWebView(view)
            }
    }

    /**
     * Banner requests from nested content are relayed to both hosts with the same callback, so the
     * callback can run twice.
     */
    override fun requestAdvBanner(
        first: HashMap<String, String>,
        callback: (View) -> Unit
    ) {
        listenerFragment?.requestAdvBanner(first, callback)
        listenerActivity?.requestAdvBanner(first, callback)
    }

    /**
     * Video player requests are relayed unchanged, including the caller's lifecycle, to both
     * hosts.
     */
    override fun requestVideoPlayer(
        id: String,
        first: HashMap<String, String>,
        callback: (View) -> Unit,
        videoPlayerType: VideoType,
        lifecycle: Lifecycle
    ) {
        listenerFragment?.requestVideoPlayer(
            id,
            first,
            callback,
            videoPlayerType,
            lifecycle
        )
        listenerActivity?.requestVideoPlayer(
            id,
            first,
            callback,
            videoPlayerType,
            lifecycle
        )
    }

    /**
     * Reloads the view model's current url into the given view's WebView; onPageStarted turns the
     * spinner back on.
     */
    private fun reloadWebView(view: View) {
        Log.d("WebView", "--> Webview loading ${viewModel.url}")
        if (viewModel.url != null)
            view.findViewById<D3WebView>(R.id.webview).loadUrl(viewModel.url ?: "")
    }
}
