/*
 * Shows a medals table for the discipline selected in a view model that it shares with its parent
 * fragment, rendered in a RecyclerView with sticky headers. The view model's medalsResource drives
 * the list: empty data becomes one empty-state row, a failure becomes a not-initialized or error
 * row, and a SHOW loader clears cached ads and the list while the refresh spinner runs. Row taps
 * open the discipline filter dialog, forward navigation extras to the host listeners, or reload
 * medals. Ad and video player views come from the host listeners, are cached by row id, and are
 * rebound on the main thread. Every onResume reloads the data.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable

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
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowVideoPlayer
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.FilterDisciplineDialogFragment
import com.d3.olympiclibrary.framework.ui.medals.list.OlympicMedalsAdapter
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalCountry
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalsSportSelected
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowTabletMedalsSportSelected
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.row.RowSportSelected
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.filterable.OlympicMedalsFullWithFiltersViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class OlympicMedalsFullWithFiltersFragment : BaseFragment(), BaseFragment.OlympicListener {

    @Keep
    companion object {

        /**
         * Reads the private tag at call time, so callers get the same constant that is used when
         * the fragment is added.
         */
        fun getTAG(): String = tag

        private val tag = "OlympicMedalsFullWithFiltersFragment"

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            // Only this overload sets arguments; the no-argument one below leaves them null.
            val fragment = OlympicMedalsFullWithFiltersFragment()
            fragment.arguments = bundle
            return fragment
        }

        @Keep
        fun newInstance(): BaseFragment {
            return OlympicMedalsFullWithFiltersFragment()
        }

    }

    /**
     * Scoped to the parent fragment, so this fragment must be added as a child:
     * requireParentFragment throws IllegalStateException otherwise. Sibling fragments under the
     * same parent share this instance and its selected discipline.
     */
    private val viewModel by viewModels<OlympicMedalsFullWithFiltersViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Stays null until onCreateView runs with a non-null context, so every later use goes through
     * a safe call.
     */
    var adapter: OlympicMedalsAdapter? = null
    /**
     * Handed to the adapter on every setData, so taps and row rendering from every list state come
     * back here.
     */
    val rowClicklistener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            when (currRow) {
                is RowSportSelected, is RowMedalsSportSelected, is RowTabletMedalsSportSelected -> {
                    // Opens the filter sheet as a child dialog, passing the view model's current
                    // discipline, which may be null.
                    FilterDisciplineDialogFragment.newInstance(viewModel.currentDisciplineSelected.discipline).show(childFragmentManager, "BottomSheetFragment")
                }
                is RowVideo -> {
                    // The extras carry the section type and the tapped row itself. Both host
                    // listeners are called, and whichever is non-null handles the navigation.
                    val extras = Bundle()
                    extras.putSerializable("EXTRA_SECTION_TYPE", SectionType.VIDEO_PLAYER)
                    extras.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    listenerFragment?.clickOnRow(currRow, index, extras)
                    listenerActivity?.clickOnRow(currRow, index, extras)
                }
                is RowArticle -> {
                    val extras = Bundle()
                    extras.putSerializable("EXTRA_SECTION_TYPE", SectionType.ARTICLE_DETAIL)
                    extras.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    listenerFragment?.clickOnRow(currRow, index, extras)
                    listenerActivity?.clickOnRow(currRow, index, extras)
                }
                is RowMedalCountry -> {
                    // The current filter picks the destination. With a discipline selected, the
                    // extras get MEDALS_BY_COUNTRY_AND_SPORT plus the discipline code under
                    // SportEntity.EXTRA_SPORT_CODE. With none, they get MEDALS_BY_COUNTRY and only
                    // the country code.
                    val discipline = viewModel.currentDisciplineSelected.discipline
                    val extras: Bundle
                    if (discipline != null) {
                        extras = Bundle()
                        extras.putSerializable("EXTRA_SECTION_TYPE", SectionType.MEDALS_BY_COUNTRY_AND_SPORT)
                        extras.putSerializable("EXTRA_PARAMS_ROW", currRow)
                        extras.putSerializable("EXTRA_COUNTRY_CODE", currRow.medalCountryItemEntity.countryEntity.code)
                        extras.putSerializable(SportEntity.EXTRA_SPORT_CODE, discipline.code)
                    } else {
                        extras = Bundle()
                        extras.putSerializable("EXTRA_SECTION_TYPE", SectionType.MEDALS_BY_COUNTRY)
                        extras.putSerializable("EXTRA_PARAMS_ROW", currRow)
                        extras.putSerializable("EXTRA_COUNTRY_CODE", currRow.medalCountryItemEntity.countryEntity.code)
                    }
                    listenerFragment?.clickOnRow(currRow, index, extras)
                    listenerActivity?.clickOnRow(currRow, index, extras)
                }
                else -> {
                    // Rows of any other class reload the medals only when their view type is -3 or
                    // -1; any other view type does nothing.
                    when {
                        currRow.getItemViewType() == -3 -> {
                            viewModel.getMedalsByDiscipline()
                        }
                        currRow.getItemViewType() == -1 -> {
                            viewModel.getMedalsByDiscipline()
                        }
                    }
                }
            }
        }

        // For ad and video rows, a cached view for the row id is handed straight to unit and the
        // method returns early. An absent or null entry falls through to a fresh request. When the
        // view arrives, loadBanner caches it and refreshes the row.
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)
            when (currRow) {
                is RowAdv -> {
                    val advBanner = currRow
                    if (hashmapAdv.containsKey(advBanner.id)) {
                        val view = hashmapAdv[advBanner.id]
                        if (view != null) {
                            unit(view)
                            return
                        }
                    }
                    // If both a host fragment and a host activity are set, two requests go out,
                    // and the later callback overwrites the cache entry for this id.
                    listenerFragment?.requestAdvBanner(advBanner.params, callback = {
                        loadBanner(currRow, it) {
                            hashmapAdv[advBanner.id] = it
                        }
                    })
                    listenerActivity?.requestAdvBanner(advBanner.params, callback = {
                        loadBanner(currRow, it) {
                            hashmapAdv[advBanner.id] = it
                        }
                    })
                }
                is RowVideoPlayer -> {
                    val rowVideo = currRow
                    if (hashmapVideoPlayer.containsKey(rowVideo.id)) {
                        val view = hashmapVideoPlayer[rowVideo.id]
                        if (view != null) {
                            unit(view)
                            return
                        }
                    }
                    // Passes this fragment's lifecycle along with the video id, params and player
                    // type to the host listener.
                    listenerFragment?.requestVideoPlayer(rowVideo.videoId, rowVideo.params, callback = {
                        loadBanner(currRow, it) {
                            hashmapVideoPlayer[rowVideo.id] = it
                        }
                    }, videoPlayerType = rowVideo.videoPlayerType, lifecycle = lifecycle)
                    listenerActivity?.requestVideoPlayer(rowVideo.videoId, rowVideo.params, callback = {
                        loadBanner(currRow, it) {
                            hashmapVideoPlayer[rowVideo.id] = it
                        }
                    }, videoPlayerType = rowVideo.videoPlayerType, lifecycle = lifecycle)
                }
            }
        }
    }

    /**
     * Filter choices arrive here. A RowSport sets the view model's selected discipline and a
     * RowNoFilterSport clears it to null; other row types are ignored.
     */
    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        when (currRow) {
            is RowSport -> {
                viewModel.setSelectedDiscipline(currRow.sportEntity)
            }
            is RowNoFilterSport -> {
                viewModel.setSelectedDiscipline(null)
            }
        }
    }

    /**
     * Relays analytics events to whichever host listeners are attached.
     */
    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.olympic_fragment_medals_full, container, false)

        // The adapter and layout manager are created only when a context is available. The layout
        // manager is typed on OlympicMedalsAdapter for its sticky headers.
        context?.let { ctx ->
            adapter = OlympicMedalsAdapter(ctx)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
            val layoutManager = StickyHeadersLinearLayoutManager<OlympicMedalsAdapter>(ctx)
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        }

        viewModel.apply {
            // Observers are registered on this fragment, so analytics and medal updates reach it
            // through the observe helper.
            this@OlympicMedalsFullWithFiltersFragment.observe(analyticsResource, this@OlympicMedalsFullWithFiltersFragment::sendAnalytics)
            this@OlympicMedalsFullWithFiltersFragment.observe(medalsResource,
                    { data ->
                        if (data.isEmpty()) {
                            val rowList: MutableList<Row> = arrayListOf()
                            rowList.add(RowEmpty(title = getString(R.string.d3_olympic_mobile_generic_empty_title), subtitle = getString(R.string.d3_olympic_mobile_generic_empty_message)))
                            adapter?.setData(rowList, rowClicklistener)
                        } else {
                            adapter?.setData(data, rowClicklistener)
                        }
                    },
                    {
                        val rowList: MutableList<Row> = arrayListOf()
                        // An uninitialized SDK gets its own row. Any other error is mapped by
                        // ErrorsUtils to a title and message pair, used as first and second.
                        if (it is SdkNotInitializedException) {
                            rowList.add(RowNotInitialized("SDK not initialized", "SDK not initialized"))
                        } else {
                            val error = ErrorsUtils.getErrorMessage(it, resources)
                            rowList.add(RowError(errorTitle = error.first, errorMessage = error.second))
                        }
                        adapter?.setData(rowList, rowClicklistener)
                    },
                    { hdxLoader ->
                        if (hdxLoader == HdxLoader.SHOW) {
                            // Cached ad and player views are dropped, and the list is emptied,
                            // whenever a load starts. Rows rendered after the reload therefore
                            // request fresh views instead of reusing old ones.
                            clearCachedAdv()
                            val listEmpty: MutableList<Row> = arrayListOf()
                            adapter?.setData(listEmpty, rowClicklistener)
                        }
                        // The spinner is on only while the loader state is SHOW, and any other
                        // state turns it off.
                        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = (
                                hdxLoader == HdxLoader.SHOW)
                    })
        }

        //region swipe
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            // A pull-to-refresh calls getMedalsByDiscipline with false, unlike the no-argument
            // calls made on resume and on taps.
            viewModel.getMedalsByDiscipline(false)
        }
        //endregion

        return view
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded so the view model can follow the fragment's visibility.
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Reloads on every resume, so the list is refreshed when returning from detail screens.
        viewModel.getMedalsByDiscipline()
    }

    /**
     * Realizar requests de banners privados de advs o de video player
     * @param first: Parametros para requestar el banner
     * @param callback: Callback de vuelta con la View del banner requestado
     */
    override fun requestAdvBanner(first: HashMap<String, String>, callback: ((View) -> Unit)) {
        // Passes requests from nested children up to the host fragment and activity unchanged;
        // both are called when both are set.
        listenerFragment?.requestAdvBanner(first, callback)
        listenerActivity?.requestAdvBanner(first, callback)
    }

    override fun requestVideoPlayer(id: String, first: HashMap<String, String>, callback: ((View) -> Unit), videoPlayerType: VideoType, lifecycle: Lifecycle) {
        listenerFragment?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
        listenerActivity?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
    }

    // Stores the received view on the main thread and refreshes its row
    private fun loadBanner(currRow: Row, currView: View, callback: ((View) -> Unit)) {
        // The deferred work is subscribed and observed on the main thread, so the cache write and
        // notifyItemChanged always run on the UI thread. The subscription is added to
        // compositeDisposable, and errors are only logged, never rethrown.
        compositeDisposable.add(Observable.defer { storeBannerView(currRow, currView, callback) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { e ->
                    Log.e("D3OlympicSdk", "Error ", e)
                }))
    }

    private fun storeBannerView(currRow: Row, view: View, callback: ((View) -> Unit)): Observable<Unit> {
        // The callback runs first so the view is cached before the row is redrawn. The redraw then
        // finds the row in the cache in onRenderRow. The row's position comes from
        // adapter.filteredData by equality, and nothing is refreshed when the adapter is null.
        return Observable.fromCallable<Unit> {
            callback(view)
            val filteredData = adapter?.getFilteredData()
            if (filteredData != null) {
                val index = filteredData.indexOf(currRow)
                if (index >= 0) adapter?.notifyItemChanged(index)
            }
        }
    }

}
