/*
 * Shows the details of one event: a header, a top ad slot, a horizontal list of phases and a
 * WebView that renders the event page, all fed by OlympicEventDetailViewModel. onCreateView builds
 * the views, configures the WebView with a D3WebViewClient built from view-model values, and
 * subscribes to the view model's notification, event-detail and analytics streams. onViewCreated
 * then starts the refresh spinner and wires pull-to-refresh. Clicks from the list, the web page
 * and child listeners become Bundles keyed by section type and go to both listenerFragment and
 * listenerActivity, which perform navigation. checkingForPermissions links the notification error
 * handling to the next onResume.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.d3.olympiclibrary.BuildConfig
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.AnalyticsEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowPhase
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowVideoPlayer
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.AdvViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.VideoPlayerViewHolder
import com.d3.olympiclibrary.framework.ui.notification.AlarmManagerDisabledException
import com.d3.olympiclibrary.framework.ui.notification.D3NotificationHelper
import com.d3.olympiclibrary.framework.ui.notification.NotificationChannelDisabledException
import com.d3.olympiclibrary.framework.ui.notification.NotificationDisabledException
import com.d3.olympiclibrary.framework.ui.notification.NotificationMaxSizeException
import com.d3.olympiclibrary.framework.ui.notification.OutOfMemoryException
import com.d3.olympiclibrary.framework.ui.results.resultbysportandevent.list.EventDetailHeaderViewHolder
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowEventDetailMatch
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExternalLink
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowWebViewInternalNavigation
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.utils.openWebPage
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicEventDetailViewModel
import com.d3.olympiclibrary.framework.ui.webview.D3WebViewClient
import com.d3.olympiclibrary.framework.ui.webview.WebAppJavascriptInterface

import java.util.HashMap

import kotlin.text.Charsets

open class OlympicEventDetailsFragment : BaseFragment(), BaseFragment.OlympicListener {

    /**
     * Assigned only in onCreateView, so reading it before the view is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var advViewHolder: AdvViewHolder
    lateinit var videoPlayerViewHolder: VideoPlayerViewHolder
    /**
     * Nullable because it exists only after onCreateView; the loader callback skips the header
     * while it is null.
     */
    internal var headerViewHolder: EventDetailHeaderViewHolder? = null
    /**
     * Set to true when a notification error sends the user to a system settings screen; the next
     * onResume clears it and skips resuming the WebView and view model that one time.
     */
    var checkingForPermissions = false

    /**
     * Decoded once from the build-config byte array as UTF-8 and applied as the WebView's user
     * agent in onCreateView.
     */
    private val userAgent = String(BuildConfig.USER_AGENT, Charsets.UTF_8)

    /**
     * Lazy because requireContext() needs an attached fragment; first read happens in
     * onCreateView, when rowClicklistener below has already been initialised.
     */
    internal val phasesAdapter: PhasesAdapter by lazy {
        PhasesAdapter(requireContext(), rowClicklistener)
    }
    /**
     * Scoped to this fragment, so it survives configuration changes along with the fragment.
     */
    internal val viewModel: OlympicEventDetailViewModel by viewModels()

    /**
     * Shared by the phases adapter, the header holder and the ad holder, so clicks and ad/video
     * rendering from all three go through this object.
     */
    val rowClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            // Rows of view type -3 or -1 only trigger a fresh downloadData; they carry no
            // navigation.
            if (currRow.getItemViewType() == -3) {
                viewModel.downloadData()
            } else if (currRow.getItemViewType() == -1) {
                viewModel.downloadData()
            } else if (currRow is RowPhase) {
                Log.d("PhasesAdapter", "clickOnRow: ${RowPhase(currRow.parameters)}")
                // Navigation bundle for a phase: section type RESULT_DETAIL_BY_SPORT_AND_EVENT,
                // the row itself, and event id, name and url taken from parameters.rsc, label and
                // url.
                val bundle = Bundle()
                bundle.putSerializable(
                        "EXTRA_SECTION_TYPE",
                        SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                )
                bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                // Event parameters taken from the phase row
                bundle.putString(
                        "EXTRA_EVENT_ID",
                        currRow.parameters.rsc
                )
                bundle.putString(
                        "EXTRA_EVENT_NAME",
                        currRow.parameters.label
                )
                bundle.putString(
                        "EXTRA_EVENT_URL",
                        currRow.parameters.url
                )

                // Both listeners get the same bundle; whichever is set performs the navigation,
                // and if both are set both receive it.
                listenerFragment?.clickOnRow(currRow, index, bundle)
                listenerActivity?.clickOnRow(currRow, index, bundle)
            }
        }

        override fun onRenderRow(
            currRow: Row,
            position: Int,
            unit: (View) -> Boolean
        ) {
            // The base implementation runs first; the cases below add ad and video handling.
            super.onRenderRow(currRow, position, unit)
            when (currRow) {
                is RowAdv -> {
                    // A cached view for this row id is handed straight to unit and the method
                    // returns, so no second request is made; a key mapped to null falls through to
                    // a new request.
                    if (hashmapAdv.containsKey(currRow.id)) {
                        val cachedView = hashmapAdv[currRow.id]
                        if (cachedView != null) {
                            unit(cachedView)
                            return
                        }
                    }
                    // The callback caches the view under the row id and calls
                    // notifyItemChanged(position), so the rebind hits the cache above; position is
                    // the one captured when the request was made.
                    listenerFragment?.requestAdvBanner(currRow.params) {
                        hashmapAdv[currRow.id] = it
                        phasesAdapter.notifyItemChanged(position)
                    }
                    listenerActivity?.requestAdvBanner(currRow.params) {
                        hashmapAdv[currRow.id] = it
                        phasesAdapter.notifyItemChanged(position)
                    }
                }
                is RowVideoPlayer -> {
                    if (hashmapVideoPlayer.containsKey(currRow.id)) {
                        val cachedView = hashmapVideoPlayer[currRow.id]
                        if (cachedView != null) {
                            unit(cachedView)
                            return
                        }
                    }
                    // Same cache-then-request pattern as ads, also passing this fragment's
                    // lifecycle so the player can follow it.
                    listenerFragment?.requestVideoPlayer(
                            currRow.videoId,
                            currRow.params,
                            {
                                hashmapVideoPlayer[currRow.id] = it
                                phasesAdapter.notifyItemChanged(position)
                            },
                            currRow.videoPlayerType,
                            lifecycle
                    )
                    listenerActivity?.requestVideoPlayer(
                            currRow.videoId,
                            currRow.params,
                            {
                                hashmapVideoPlayer[currRow.id] = it
                                phasesAdapter.notifyItemChanged(position)
                            },
                            currRow.videoPlayerType,
                            lifecycle
                    )
                }
            }
        }
    }

    /**
     * Relays ad requests from child components up to this fragment's own listeners unchanged.
     */
    override fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit) {
        listenerFragment?.requestAdvBanner(first, callback)
        listenerActivity?.requestAdvBanner(first, callback)
    }

    /**
     * Relays video player requests upward with every argument unchanged, including the caller's
     * lifecycle.
     */
    override fun requestVideoPlayer(
            id: String,
            first: HashMap<String, String>,
            callback: (View) -> Unit,
            videoPlayerType: VideoType,
            lifecycle: Lifecycle
    ) {
        listenerFragment?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
        listenerActivity?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
    }

    /**
     * Reloads this screen's data for another event through the view model instead of navigating to
     * a new screen.
     */
    private fun internalNavigationReloadWithUrl(row: RowWebViewInternalNavigation) {
        viewModel.getEventDetails(row.eventRsc, null, true)
    }

    /**
     * Receives link clicks and page load events from the D3WebViewClient attached to the WebView.
     */
    val clientListener: D3WebViewClient.D3WebViewClientListener =
            object : D3WebViewClient.D3WebViewClientListener {
                override fun clickOnRow(currRow: Row, index: Int) {
                    if (currRow is RowWebViewInternalNavigation) {
                        // An internal link with an empty eventRsc is ignored.
                        if (currRow.eventRsc.isNotEmpty()) {
                            internalNavigationReloadWithUrl(currRow)
                        }
                    } else if (currRow is RowExternalLink) {
                        if (currRow.url.isNotEmpty()) {
                            // context is null once the fragment is detached, in which case nothing
                            // opens.
                            context?.openWebPage(currRow.url)
                        }
                    } else if (currRow is RowEventDetailMatch) {
                        // Match rows with an empty url are ignored; otherwise the bundle also
                        // carries the sport code and the live-blog flag. Here the activity
                        // listener is called before the fragment listener, the reverse of the
                        // other branches.
                        if (currRow.url.isNotEmpty()) {
                            val bundle = Bundle()
                            bundle.putSerializable(
                                    "EXTRA_SECTION_TYPE",
                                    SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT
                            )
                            bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                            // Event parameters taken from the match row
                            bundle.putString(SportEntity.EXTRA_SPORT_CODE, currRow.sport.code)
                            bundle.putString(
                                    "EXTRA_EVENT_ID",
                                    currRow.eventId
                            )
                            bundle.putString(
                                    "EXTRA_EVENT_NAME",
                                    currRow.eventLabel
                            )
                            bundle.putString(
                                    "EXTRA_EVENT_URL",
                                    currRow.url
                            )
                            bundle.putBoolean(
                                    "EXTRA_IS_LIVE_BLOG",
                                    currRow.isLiveblog
                            )

                            listenerActivity?.clickOnRow(currRow, index, bundle)
                            listenerFragment?.clickOnRow(currRow, index, bundle)
                        }
                    } else if (currRow is RowAthlete) {
                        // Athlete bundle: ATHLETE_DETAIL section type, the row, and the athlete's
                        // seoname as EXTRA_ATHLETE_ID.
                        val bundle = Bundle()
                        bundle.putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.ATHLETE_DETAIL
                        )
                        bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                        // Athlete parameters taken from the athlete row
                        bundle.putSerializable(
                                "EXTRA_ATHLETE_ID",
                                currRow.athleteEntity.seoname
                        )

                        listenerFragment?.clickOnRow(currRow, index, bundle)
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                    } else if (currRow is RowVideo) {
                        // Video and article rows need only their section type and the row itself.
                        val bundle = Bundle()
                        bundle.putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.VIDEO_PLAYER
                        )
                        bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)

                        listenerFragment?.clickOnRow(currRow, index, bundle)
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                    } else if (currRow is RowArticle) {
                        val bundle = Bundle()
                        bundle.putSerializable(
                                "EXTRA_SECTION_TYPE",
                                SectionType.ARTICLE_DETAIL
                        )
                        bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)

                        listenerFragment?.clickOnRow(currRow, index, bundle)
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                    }
                }

                override fun onReceivedError(
                        webView: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceResponse?
                ) {
                }

                // The spinner is turned off when a page finishes and on when one starts; view is
                // null after the view is destroyed, so the safe calls make late events do nothing.
                override fun onPageFinished(webView: WebView?, url: String?) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
                            ?.isRefreshing = false
                }

                override fun onReceivedError(
                        webView: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                ) {
                }

                override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
                            ?.isRefreshing = true
                }
            }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The base result is not used; this method inflates and returns its own layout.
        super.onCreateView(inflater, container, savedInstanceState)
        try {
            val view = inflater.inflate(
                    R.layout.olympic_fragment_result_by_sport_and_event_scrollable,
                    container,
                    false
            )

            // Built before the observers below, so the loader callback can find it.
            headerViewHolder =
                    EventDetailHeaderViewHolder(
                            view.findViewById<FrameLayout>(R.id.olympic_event_header_container),
                            rowClicklistener
                    )

            advViewHolder = AdvViewHolder(
                    view.findViewById(R.id.adv_top),
                    rowClicklistener
            )

            // Phases are laid out horizontally in a single row.
            val layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
            )
            view.findViewById<RecyclerView>(R.id.olympic_phases_recyclerview).apply {
                setHasFixedSize(true)
                this.layoutManager = layoutManager
                adapter = phasesAdapter
            }

            // JavaScript and DOM storage are enabled, and WebAppJavascriptInterface is exposed to
            // page scripts under the name AndroidJSNativeInterface.
            view.findViewById<WebView>(R.id.webview).settings.javaScriptEnabled = true
            view.findViewById<WebView>(R.id.webview).settings.setDisplayZoomControls(false)
            view.findViewById<WebView>(R.id.webview).settings.domStorageEnabled = true
            view.findViewById<WebView>(R.id.webview).isScrollbarFadingEnabled = false
            view.findViewById<WebView>(R.id.webview).settings.userAgentString = userAgent
            view.findViewById<WebView>(R.id.webview).addJavascriptInterface(
                    WebAppJavascriptInterface(requireContext()),
                    "AndroidJSNativeInterface"
            )
            // An empty WebChromeClient supplies the default chrome handling.
            view.findViewById<WebView>(R.id.webview).webChromeClient = object : WebChromeClient() {}
            // View-model values are read once here, with null replaced by false or empty strings,
            // so the client keeps them for its whole lifetime.
            view.findViewById<WebView>(R.id.webview).webViewClient = D3WebViewClient(
                    viewModel.isLiveBlog ?: false,
                    viewModel.getUrl() ?: "",
                    requireContext(),
                    SportEntity(viewModel.sportCode ?: "", ""),
                    viewModel.eventName ?: "",
                    clientListener
            )

            // Success only stops the spinner; each error is logged, and the three permission
            // errors set checkingForPermissions before opening the matching settings screen.
            observe(
                    viewModel.gotSingleNotification,
                    {
                        view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
                    },
                    { e: Throwable ->
                        Log.e("D3OlympicSdk", "Error gotSingleNotification $e", e)
                        when (e) {
                            is NotificationChannelDisabledException -> {
                                checkingForPermissions = true
                                D3NotificationHelper.openChannelSettings(requireContext())
                            }
                            is NotificationDisabledException -> {
                                checkingForPermissions = true
                                D3NotificationHelper.openNotificationSettings(requireContext())
                            }
                            is AlarmManagerDisabledException -> {
                                checkingForPermissions = true
                                D3NotificationHelper.askForAlarmPermissions(requireContext())
                            }
                            is NotificationMaxSizeException -> {
                                // The dialog text fills the max and current size placeholders;
                                // confirming it deletes all local notifications through the view
                                // model.
                                D3NotificationHelper.openMaxSizeDialog(
                                        requireContext(),
                                        Vocabulary.format(
                                                requireContext().getString(R.string.d3_olympic_mobile_local_notification_max_reached),
                                                "local_notification_max_size" to e.maxSize.toString(),
                                                "local_notification_curr_size" to e.currentSize.toString()
                                        )
                                ) {
                                    viewModel.deleteAllLocalNotifications()
                                }
                            }
                            is OutOfMemoryException -> {
                                // Same dialog flow as the max-size case, but the message carries
                                // only the max size.
                                D3NotificationHelper.openMaxSizeDialog(
                                        requireContext(),
                                        Vocabulary.format(
                                                requireContext().getString(R.string.d3_olympic_mobile_local_notification_out_of_memory),
                                                "local_notification_max_size" to e.maxSize.toString()
                                        )
                                ) {
                                    viewModel.deleteAllLocalNotifications()
                                }
                            }
                        }
                    }
            )

            val model = viewModel
            // On success the spinner stops, the event's page, header, watch buttons and phases are
            // rendered (EventDetailsRenderer); on error LoadResultHandler shows the error or loads the
            // event's own page; loader states go to the header once it exists.
            observe(
                    model.eventDetails,
                    {
                        view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
                        EventDetailsRenderer(view, this, model)(it)
                        phasesAdapter.notifyDataSetChanged()
                    },
                    {
                        view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = false
                        LoadResultHandler(view, this)(it)
                    },
                    { loader: HdxLoader ->
                        val holder = headerViewHolder
                        if (holder != null) {
                            holder.loading(loader)
                        }
                    }
            )

            // Each analytics entity emitted by the view model is sent through the base fragment's
            // sendAnalytics.
            observe(model.analyticsResource, { entity: AnalyticsEntity ->
                sendAnalytics(entity)
            })
            return view
        } catch (e: Exception) {
            e.message?.let {
                if (it.toString().contains("webview")) {
                    Log.d("App", "No webview available")
                }
            }
        }
        return null
    }

    /**
     * Pauses the WebView before the view model, and calls super last.
     */
    override fun onPause() {
        view?.findViewById<WebView>(R.id.webview)?.onPause()
        viewModel.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Returning from a settings screen opened above clears the flag and skips this resume, so
        // the WebView and view model stay paused until the next onResume.
        if (checkingForPermissions) {
            checkingForPermissions = false
        } else {
            view?.findViewById<WebView>(R.id.webview)?.onResume()
            viewModel.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner starts on at creation and is turned off by the event-detail observer or by
        // onPageFinished.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh)
                .isRefreshing = true
        Log.d(
                "OlympicResultBySportAndEventFragment",
                "onViewCreated isRefreshing = true"
        )

        // Pull-to-refresh only asks the view model to download again; observers handle the result.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            viewModel.downloadData()
        }
    }

    /**
     * Back steps through WebView history first; true means the press was consumed, false lets the
     * host handle it.
     */
    override fun onBackPressed(): Boolean {
        view?.findViewById<WebView>(R.id.webview)?.let {
            if (it.canGoBack()) {
                it.goBack()
                return true
            }
        }
        return false
    }

    /**
     * The incoming bundle is not used: athlete, video and article rows get a freshly built bundle,
     * and other row types are dropped.
     */
    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        if (currRow is RowAthlete) {
            val bundle = Bundle()
            bundle.putSerializable(
                    "EXTRA_SECTION_TYPE",
                    SectionType.ATHLETE_DETAIL
            )
            bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
            // Athlete parameters taken from the athlete row
            bundle.putSerializable(
                    "EXTRA_ATHLETE_ID",
                    currRow.athleteEntity.seoname
            )

            listenerFragment?.clickOnRow(currRow, index, bundle)
            listenerActivity?.clickOnRow(currRow, index, bundle)
        } else if (currRow is RowVideo) {
            val bundle = Bundle()
            bundle.putSerializable(
                    "EXTRA_SECTION_TYPE",
                    SectionType.VIDEO_PLAYER
            )
            bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)

            listenerFragment?.clickOnRow(currRow, index, bundle)
            listenerActivity?.clickOnRow(currRow, index, bundle)
        } else if (currRow is RowArticle) {
            val bundle = Bundle()
            bundle.putSerializable(
                    "EXTRA_SECTION_TYPE",
                    SectionType.ARTICLE_DETAIL
            )
            bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)

            listenerFragment?.clickOnRow(currRow, index, bundle)
            listenerActivity?.clickOnRow(currRow, index, bundle)
        }

    }

    /**
     * Forwards the event map unchanged to both listeners.
     */
    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    @Keep
    companion object {
        /**
         * Used as the single key of hashMapHeaders below, mapped to "true".
         */
        const val GREEN_HEADER_KEY = "d3-greenheader"

        /**
         * Taken from the section type's nameSection.
         */
        val TAG: String = SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT.nameSection

        val hashMapHeaders: HashMap<String, String> by lazy {
            hashMapOf(
                    GREEN_HEADER_KEY to "true"
            )
        }

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment =
                OlympicEventDetailsFragment().apply {
                    arguments = bundle
                }
    }
}
