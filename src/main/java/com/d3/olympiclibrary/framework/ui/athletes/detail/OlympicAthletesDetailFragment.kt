/*
 * Shows an athlete's detail screen as a list of rows fed by a view model, and passes row taps,
 * analytics, ad banner requests and video player requests up to a host fragment or activity.
 * onCreateView builds the adapter and a sticky-header layout manager, then observes the view
 * model's analytics, data, error and loading streams and turns each into rows for the adapter,
 * always paired with the shared row click listener. Taps on sport, video, article and event rows
 * become Bundles tagged with a section type and sent to both listeners. Ad rows fetch a banner
 * once, cache it by row id and refresh only that item, while a new load clears the cache and the
 * list.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail

import com.d3.olympiclibrary.framework.ui.utils.Log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.OlympicAtheleteDetailAdapter
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowAthleteSport
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowEvent
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicAthleteDetailViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class OlympicAthletesDetailFragment : BaseFragment(), BaseFragment.OlympicListener {

    @Keep
    companion object {
        /**
         * Taken from the ATHLETE_DETAIL section's name, so the tag matches that section type.
         */
        val TAG: String = SectionType.ATHLETE_DETAIL.nameSection

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            return OlympicAthletesDetailFragment().apply {
                arguments = bundle
            }
        }

        @Keep
        fun newInstance(athleteId: String): BaseFragment {
            return OlympicAthletesDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_ATHLETE_ID", athleteId)
                }
            }
        }
    }

    /**
     * Stays null until onCreateView runs with a non-null context. Every use goes through ?., so
     * updates that arrive earlier do nothing.
     */
    var olympicAtheleteDetailAdapter: OlympicAtheleteDetailAdapter? = null

    /**
     * Scoped to this fragment and created lazily on first access, so it survives configuration
     * changes.
     */
    private val olympicAthleteDetailViewModel: OlympicAthleteDetailViewModel by viewModels()
    /**
     * Shared with the adapter on every setData call, so taps and row rendering from any list state
     * end up here.
     */
    val rowClicklistener = object: BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            // Branches are tried in order, so a row that matches one of the type checks never
            // reaches the view-type reload cases below.
            when {
                currRow is RowAthleteSport -> {
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.SPORT_OVERVIEW)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    bundle.putString(SportEntity.EXTRA_SPORT_CODE, currRow.sportCode)
                    listenerFragment?.clickOnRow(currRow, index, bundle)
                    // Both listeners get the same bundle. With both set the tap is reported twice,
                    // and with neither it is dropped.
                    listenerActivity?.clickOnRow(currRow, index, bundle)
                }
                currRow is RowVideo -> {
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.VIDEO_PLAYER)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    listenerFragment?.clickOnRow(currRow, index, bundle)
                    listenerActivity?.clickOnRow(currRow, index, bundle)
                }
                currRow is RowArticle -> {
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.ARTICLE_DETAIL)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    listenerFragment?.clickOnRow(currRow, index, bundle)
                    listenerActivity?.clickOnRow(currRow, index, bundle)
                }
                currRow is RowEvent -> {
                    val url = currRow.eventEntity.url
                    // An event row without a url ignores the tap.
                    if (url != null) {
                        val bundle = Bundle()
                        bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULT_DETAIL_BY_SPORT_AND_EVENT)
                        bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                        bundle.putString(
                            SportEntity.EXTRA_SPORT_CODE,
                            currRow.eventEntity.sportEntity?.code ?: currRow.athleteDetailEntity.sport.code
                        )
                        bundle.putString("EXTRA_EVENT_ID", currRow.eventEntity.rsc)
                        bundle.putString("EXTRA_EVENT_NAME", currRow.eventEntity.eventLabel)
                        bundle.putString("EXTRA_EVENT_URL", url)
                        listenerFragment?.clickOnRow(currRow, index, bundle)
                        listenerActivity?.clickOnRow(currRow, index, bundle)
                    }
                }
                // Rows of these view types reload the athlete details
                currRow.getItemViewType() == -3 -> olympicAthleteDetailViewModel.getAthleteDetails()
                // Called without an argument, unlike the swipe refresh, which passes false.
                currRow.getItemViewType() == -1 -> olympicAthleteDetailViewModel.getAthleteDetails()
            }
        }

        // For ad rows, a banner already cached under the row id is given straight to unit and
        // rendering stops. Otherwise the banner is requested from the host, and the row renders
        // later, once it arrives.
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)
            if (currRow is RowAdv) {
                if (hashmapAdv.containsKey(currRow.id)) {
                    hashmapAdv[currRow.id]?.let {
                        unit(it)
                        return
                    }
                }
                // Both listeners may answer. Each answer stores its banner under the same id, so a
                // later banner replaces an earlier one.
                listenerFragment?.requestAdvBanner(currRow.params) { bannerView ->
                    compositeDisposable.add(
                        Observable.defer {
                            // defer with fromCallable and subscribeOn(main) makes the cache write
                            // and the adapter update run on the main thread, whatever thread the
                            // callback came from. Adding the subscription to compositeDisposable
                            // ties it to the fragment's disposables.
                            Observable.fromCallable {
                                hashmapAdv.put(currRow.id, bannerView)
                                // The position is looked up when the banner arrives, because the
                                // list may have changed since the request.
                                val position = olympicAtheleteDetailAdapter?.getFilteredData()?.indexOf(currRow)
                                if (position != null && position >= 0) {
                                    // Redrawing the item calls onRenderRow again, which now finds
                                    // the banner in the cache.
                                    olympicAtheleteDetailAdapter?.notifyItemChanged(position)
                                }
                            }
                        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, {
                            // Failures are only logged, so the ad row stays without a banner.
                            Log.e("D3OlympicSdk", "Error ", it)
                        })
                    )
                }
                listenerActivity?.requestAdvBanner(currRow.params) { bannerView ->
                    compositeDisposable.add(
                        Observable.defer {
                            Observable.fromCallable {
                                hashmapAdv.put(currRow.id, bannerView)
                                val position = olympicAtheleteDetailAdapter?.getFilteredData()?.indexOf(currRow)
                                if (position != null && position >= 0) {
                                    olympicAtheleteDetailAdapter?.notifyItemChanged(position)
                                }
                            }
                        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({}, {
                            Log.e("D3OlympicSdk", "Error ", it)
                        })
                    )
                }
            }

        }

    }

    /**
     * Forwards analytics events from nested screens to whichever host listeners are set.
     */
    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Not attached to the container, because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.olympic_fragment_athletes_detail, container, false)
        // Without a context no adapter is created, and all later setData calls are skipped through
        // ?..
        context?.let {
            olympicAtheleteDetailAdapter = OlympicAtheleteDetailAdapter(it)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = olympicAtheleteDetailAdapter
            val manager = StickyHeadersLinearLayoutManager<OlympicAtheleteDetailAdapter>(it)
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = manager
        }
        olympicAthleteDetailViewModel.run {
            // Analytics payloads from the view model are sent on through the base fragment.
            observe(analyticsResource, {
                sendAnalytics(it)
            })
            observe(atheleteDetailResource, {
                // An empty result shows a single RowEmpty with translated generic title and
                // message, so the list is never blank after loading.
                if (it.isEmpty()) {
                    val rows = arrayListOf<Row>()
                    rows.add(
                        RowEmpty(
                            Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_title)),
                            Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_message))
                        )
                    )
                    olympicAtheleteDetailAdapter?.setData(rows, rowClicklistener)
                } else {
                    // With no loading or error in between, new rows replace the old ones directly.
                    olympicAtheleteDetailAdapter?.setData(it, rowClicklistener)
                }
            }, {
                // Any error replaces the list with a single RowError built from the two parts
                // ErrorsUtils returns.
                val rows = arrayListOf<Row>()
                val err = ErrorsUtils.getErrorMessage(it, resources)
                rows.add(RowError(err.first, err.second))
                olympicAtheleteDetailAdapter?.setData(rows, rowClicklistener)
            }, {
                // When loading starts, cached banners and the current rows are dropped, so old ads
                // and data don't stay on screen during a reload. The refresh spinner follows the
                // loader state either way.
                if (it == HdxLoader.SHOW) {
                    clearCachedAdv()
                    val rows = arrayListOf<Row>()
                    olympicAtheleteDetailAdapter?.setData(rows, rowClicklistener)
                }
                view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setRefreshing(it == HdxLoader.SHOW)
            })
        }
        // A swipe asks the view model to reload, passing false, unlike the reload rows, which call
        // it without an argument.
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            olympicAthleteDetailViewModel.getAthleteDetails(false)
        }
        return view

    }

    /**
     * Pause and resume are passed on to the view model, which can then react to the fragment's
     * visibility.
     */
    override fun onPause() {
        super.onPause()
        olympicAthleteDetailViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        olympicAthleteDetailViewModel.onResume()
    }

    /**
     * Banner requests from nested screens are passed straight up. If both listeners are set, the
     * callback may be called twice.
     */
    override fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit) {
        listenerFragment?.requestAdvBanner(first, callback)
        listenerActivity?.requestAdvBanner(first, callback)
    }

    override fun requestVideoPlayer(
        id: String,
        first: HashMap<String, String>,
        callback: (View) -> Unit,
        videoPlayerType: VideoType, lifecycle: Lifecycle
    ) {
        // Forwards the player request with the caller's lifecycle so the host can tie the player
        // to it.
        listenerFragment?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
        listenerActivity?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
    }

    /**
     * Row clicks reported by nested screens are ignored here. This screen's own taps go through
     * rowClicklistener.
     */
    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
    }
}
