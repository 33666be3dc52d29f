/*
 * Shows one country's medals grouped by sport in a RecyclerView with sticky headers, driven by the
 * view model's medals, analytics and loading streams. onCreate starts the first load, onCreateView
 * builds the adapter and subscribes to the streams, and onResume/onPause pass lifecycle on to the
 * view model. Row clicks become Bundles holding a section type and the row data, and are sent to
 * the parent fragment and activity listeners. Ad rows are filled lazily from the hashmapAdv cache
 * keyed by row id, which is emptied whenever loading starts.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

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
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.domain.entity.MedalWinnerItemEntity
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowNotInitialized
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.OlympicMedalsByCountryAdapter
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSport
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountry.list.row.RowMedalSportHeader
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalWinner
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.mycountry.OlympicMyCountryMedalsViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements OlympicListener so that screens opened from here can call back through it; each
 * callback is passed on to listenerFragment and/or listenerActivity.
 */
class OlympicMyCountryMedalsFragment : BaseFragment(), BaseFragment.OlympicListener {

    /**
     * Stays null until onCreateView runs with a non-null context; every use goes through ?., so
     * data that arrives earlier is silently dropped.
     */
    private var medalsAdapter: OlympicMedalsByCountryAdapter? = null

    /**
     * Scoped to the fragment rather than to its view, so loaded state survives view recreation and
     * the fetch in onCreate runs once per fragment instance.
     */
    private val viewModel: OlympicMyCountryMedalsViewModel by viewModels()

    @Keep
    companion object {
        val TAG: String = SectionType.MYCOUNTRY_MEDALS.nameSection

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            // The bundle is stored unchanged as the fragment's arguments.
            return OlympicMyCountryMedalsFragment().apply { arguments = bundle }
        }
    }

    /**
     * Handles clicks coming from screens opened by this one. Only RowMedalWinner is handled:
     * winner seoName, sport code and country entity are added to the caller's own bundle, which is
     * then sent to listenerFragment only. Other row types are ignored.
     */
    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        when (currRow) {
            is RowMedalWinner -> {
                bundle.putSerializable(MedalWinnerItemEntity.EXTRA_WINNER_ID, currRow.medalWinnerItemEntity.seoName)
                bundle.putSerializable(SportEntity.EXTRA_SPORT_CODE, currRow.sportEntity.code)
                bundle.putSerializable("EXTRA_COUNTRY_CODE", currRow.medalCountryItemEntity.countryEntity)
                listenerFragment?.clickOnRow(currRow = currRow, index = index, bundle = bundle)
            }
        }
    }

    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initial load uses the no-argument call, while pull-to-refresh below passes false.
        viewModel.getMedalsByCountry()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.olympic_fragment_medals_by_country, container, false)
        // Init medals by country
        context?.let {
            medalsAdapter = OlympicMedalsByCountryAdapter(it)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = medalsAdapter
            val mLayoutManager = StickyHeadersLinearLayoutManager<OlympicMedalsByCountryAdapter>(it)
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = mLayoutManager
        }

        // Analytics payloads from the view model go straight to the base class's sendAnalytics.
        observe(viewModel.analyticsResource, {
            this.sendAnalytics(it)
        })

        // The three lambdas handle data, error and loading state in that order. An empty result is
        // swapped for a single RowEmpty, so the list is never left blank after a successful load.
        observe(viewModel.medalsResource, {
            if (it.isEmpty()) {
                val list = ArrayList<Row>()
                val titleEmpty = getString(R.string.d3_olympic_mobile_generic_empty_title)
                val descriptionEmpty = getString(R.string.d3_olympic_mobile_generic_empty_message)
                list.add(RowEmpty(titleEmpty, descriptionEmpty))
                medalsAdapter?.setData(list, rowClicklistener)
            } else {
                medalsAdapter?.setData(it, rowClicklistener)
            }
        }, {
            val list = ArrayList<Row>()

            // An uninitialised SDK gets a fixed RowNotInitialized. Any other error is turned into
            // a title/message pair by ErrorsUtils, with first as the title and second as the
            // message.
            if (it is SdkNotInitializedException) {
                list.add(RowNotInitialized("SDK not initialized", "SDK not initialized"))
            } else {
                val errorMessage = ErrorsUtils.getErrorMessage(it, resources)
                list.add(RowError(errorMessage.first, errorMessage.second))
            }
            medalsAdapter?.setData(list, rowClicklistener)
        }, {
            // On HdxLoader.SHOW the cached ad views and the current rows are cleared, so a reload
            // starts from an empty list and requests fresh banners. The swipe indicator then
            // mirrors whether the loader is showing.
            if (it == HdxLoader.SHOW) {
                clearCachedAdv()
                medalsAdapter?.setData(ArrayList(), rowClicklistener)
            }
            view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = it == HdxLoader.SHOW
        })

        // Swipe to refresh
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener { viewModel.getMedalsByCountry(false) }

        return view
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view model is resumed before checkMyCountry runs, matching onPause, which pauses it.
        viewModel.onResume()
        viewModel.checkMyCountry()
    }

    /**
     * Passed to the adapter on every setData; it supplies ad views while rows render and turns row
     * clicks into navigation bundles.
     */
    val rowClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun onRenderRow(currRow: Row, position: Int, unit: (adv: View) -> Boolean) {
            when (currRow) {
                is RowAdv -> {
                    // Cache hit: the stored view goes to unit and the method returns, so no new
                    // banner is requested. If the key maps to null, the code falls through to a
                    // fresh request.
                    if (hashmapAdv.containsKey(currRow.id)) {
                        hashmapAdv[currRow.id]?.let {
                            unit(it)
                            return
                        }
                    }
                    // Cache miss: a banner is requested from the parent fragment. The callback
                    // stores the view under the row id, then notifies the adapter at the row's
                    // current index in filteredData, so the re-render hits the cache. The work
                    // runs on the main thread, is tracked in compositeDisposable, and any error is
                    // only logged.
                    listenerFragment?.requestAdvBanner(currRow.params) { view ->
                        compositeDisposable.add(Observable.defer {
                            Observable.fromCallable {
                                hashmapAdv[currRow.id] = view
                                medalsAdapter?.getFilteredData()?.let { data ->
                                    val position = data.indexOf(currRow)
                                    if (position >= 0) medalsAdapter?.notifyItemChanged(position)
                                }
                            }
                        }.subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                                }, {
                                    Log.e("D3OlympicSdk", "Error ", it)
                                }))
                    }
                    // The same request also goes to the activity, so when both listeners answer,
                    // the later view replaces the earlier one in hashmapAdv.
                    listenerActivity?.requestAdvBanner(currRow.params) { view ->
                        compositeDisposable.add(Observable.defer {
                            Observable.fromCallable {
                                hashmapAdv[currRow.id] = view
                                medalsAdapter?.getFilteredData()?.let { data ->
                                    val position = data.indexOf(currRow)
                                    if (position >= 0) medalsAdapter?.notifyItemChanged(position)
                                }
                            }
                        }.subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                                }, {
                                    Log.e("D3OlympicSdk", "Error ", it)
                                }))
                    }
                }
            }
        }

        // Each click gets a new Bundle with EXTRA_SECTION_TYPE and the row itself as
        // EXTRA_PARAMS_ROW, sent to both listeners.
        override fun clickOnRow(currRow: Row, index: Int) {
            when {
                currRow is RowMedalSport -> {
                    val bundle = Bundle()
                    // A sport row opens the per-sport medals screen and also passes the country
                    // code and the sport code.
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.MEDALS_BY_COUNTRY_AND_SPORT)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    bundle.putSerializable("EXTRA_COUNTRY_CODE", currRow.countryEntity.code)
                    bundle.putSerializable(SportEntity.EXTRA_SPORT_CODE, currRow.medalSportItemEntity.sport.code)
                    listenerFragment?.clickOnRow(currRow = currRow, index = index, bundle = bundle)
                    listenerActivity?.clickOnRow(currRow = currRow, index = index, bundle = bundle)
                }
                currRow is RowVideo -> {
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.VIDEO_PLAYER)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    listenerFragment?.clickOnRow(currRow = currRow, index = index, bundle = bundle)
                    listenerActivity?.clickOnRow(currRow = currRow, index = index, bundle = bundle)
                }
                currRow is RowArticle -> {
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.ARTICLE_DETAIL)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    listenerFragment?.clickOnRow(currRow = currRow, index = index, bundle = bundle)
                    listenerActivity?.clickOnRow(currRow = currRow, index = index, bundle = bundle)
                }
                // Sport header rows consume the click and do nothing.
                currRow is RowMedalSportHeader -> {

                }
                // Rows with view type -3 or -1 trigger a reload with the default call, the same
                // one onCreate uses.
                currRow.getItemViewType() == -3 -> {
                    viewModel.getMedalsByCountry()
                }
                currRow.getItemViewType() == -1 -> {
                    viewModel.getMedalsByCountry()
                }
            }
        }
    }

    /**
     * Banner requests from screens opened here are relayed to both listeners with the same
     * callback, so it may be called twice.
     */
    override fun requestAdvBanner(first: HashMap<String, String>, callback: (adv: View) -> Unit) {
        listenerFragment?.requestAdvBanner(first, callback)
        listenerActivity?.requestAdvBanner(first, callback)
    }

    /**
     * Video player requests are relayed unchanged to both listeners, in the same way.
     */
    override fun requestVideoPlayer(s: String, first: HashMap<String, String>, callback: (iv: View) -> Unit, videoPlayerType: VideoType, lifecycleRegistry: Lifecycle) {
        listenerFragment?.requestVideoPlayer(id = s, params = first, callback = callback, videoPlayerType = videoPlayerType, lifecycle = lifecycleRegistry)
        listenerActivity?.requestVideoPlayer(id = s, params = first, callback = callback, videoPlayerType = videoPlayerType, lifecycle = lifecycleRegistry)
    }
}
