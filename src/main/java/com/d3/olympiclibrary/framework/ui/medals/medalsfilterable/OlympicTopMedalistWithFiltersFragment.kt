/*
 * Shows a list of top medalists from a view model shared with the parent fragment, with rows that
 * open discipline and country filter dialogs. onCreateView sets up the adapter and sticky-header
 * layout, then observes the view model's result, error and loading streams, rebuilding the
 * adapter's rows from each one. Row clicks either send athlete details to the host listeners, open
 * a filter dialog, or ask the view model to reload. Filter choices arrive back through clickOnRow
 * with a bundle and are pushed into the view model. Ad banner views are requested from the hosts,
 * cached per row id, and cleared whenever a new load starts.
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
import com.d3.olympiclibrary.framework.ui.countries.FilterCountryDialogFragment
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowAllCountries
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowMyCountry
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.FilterDisciplineDialogFragment
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.OlympicTopmedalistAdapter
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.list.row.RowTopmedalist
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.row.RowCountrySelected
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.row.RowSportSelected
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.filterable.OlympicTopMedalistWithFiltersViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class OlympicTopMedalistWithFiltersFragment : BaseFragment(),
        BaseFragment.OlympicListener {

    @Keep
    companion object {

        @androidx.annotation.Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            // The caller's bundle becomes the fragment arguments unchanged.
            val fragment = OlympicTopMedalistWithFiltersFragment()
            fragment.arguments = bundle
            return fragment
        }

        @androidx.annotation.Keep
        fun newInstance(): BaseFragment {
            return OlympicTopMedalistWithFiltersFragment()
        }

        val TAG = "OlympicTopMedalistWithFiltersFragment"
        /**
         * Lives in the companion, so it takes the fragment explicitly; the swipe-to-refresh
         * listener calls it with the current instance.
         */
        private fun refreshTopMedalists(fragment: OlympicTopMedalistWithFiltersFragment) {
            // Unlike the resume and retry paths, which use the default argument, this passes
            // false.
            fragment.olympicTopMedalistViewModel.getTopMedalists(false)
        }
    }

    var adapter: OlympicTopmedalistAdapter? = null
    /**
     * The view model is scoped to the parent fragment, so any fragment under the same parent gets
     * the same instance; requireParentFragment throws if this fragment is not hosted inside
     * another fragment.
     */
    val olympicTopMedalistViewModel: OlympicTopMedalistWithFiltersViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Receives rows reported through the listener interface and turns them into filter changes; a
     * null selection from RowNoFilterSport or RowAllCountries clears that filter, and any other
     * row type is ignored.
     */
    override fun clickOnRow(currRow: Row, index:Int, bundle: Bundle){
        when (currRow){
            is RowSport -> olympicTopMedalistViewModel.setSelectedDiscipline(currRow.sportEntity)
            is RowNoFilterSport -> olympicTopMedalistViewModel.setSelectedDiscipline(null)
            is RowCountry -> olympicTopMedalistViewModel.setCountrySelection(currRow.countryEntity)
            is RowMyCountry -> olympicTopMedalistViewModel.setCountrySelection(currRow.myCountry)
            is RowAllCountries -> olympicTopMedalistViewModel.setCountrySelection(null)
        }
    }

    override fun event(event :Map<String, String>) {
        // Either host may be null, so the event reaches whichever of the two is set.
        listenerFragment?.event(event)
        listenerActivity?.event(event)
    }

    /**
     * This same listener is handed to the adapter on every setData call, so it serves every row
     * the list shows.
     */
    val rowClicklistener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index:Int) {
            when (currRow) {
                is RowTopmedalist -> {
                    // Athlete detail is described by the section type, the row itself and the
                    // athlete's seoname as its id, then handed to both hosts.
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.ATHLETE_DETAIL)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    bundle.putSerializable("EXTRA_ATHLETE_ID", currRow.athleteEntity.seoname)

                    listenerFragment?.clickOnRow(currRow, index, bundle)
                    listenerActivity?.clickOnRow(currRow, index, bundle)
                }
                is RowSportSelected -> FilterDisciplineDialogFragment.newInstance(olympicTopMedalistViewModel.currentSportSelected.discipline).show(childFragmentManager, "BottomSheetFragment")
                is RowCountrySelected -> {
                    // The dialog receives the country entity currently selected, and as a child of
                    // this fragment it is tied to this fragment's lifecycle.
                    FilterCountryDialogFragment.newInstance(olympicTopMedalistViewModel.countrySelection.countryEntity).show(childFragmentManager, "FilterCountryDialogFragment")
                }
                else -> {
                    // view types -3 and -1 reload the list
                    when {
                        // Both cases call getTopMedalists with its default argument; any other
                        // unhandled row type does nothing.
                        currRow.getItemViewType() == -3 -> {
                            olympicTopMedalistViewModel.getTopMedalists()
                        }
                        currRow.getItemViewType() == -1 -> {
                            olympicTopMedalistViewModel.getTopMedalists()
                        }
                    }
                }
            }
        }
        // For ad rows, a banner view already cached for the row id is passed to unit straight
        // away; otherwise a banner is requested from the hosts and the row is redrawn once it
        // arrives.
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)
            if (currRow is RowAdv) {
                if (hashmapAdv.containsKey(currRow.id)) {
                    val bannerView = hashmapAdv[currRow.id]
                    // A null entry in the map falls through to a fresh request.
                    if (bannerView != null) {
                        unit(bannerView)
                        return
                    }
                }
                // Hosts may call this callback later and from any thread, so the work is deferred
                // and subscribed on the main thread, where touching the adapter is allowed.
                val bannerCallback: (View) -> Unit = { bv ->
                    compositeDisposable.add(Observable.defer {
                        Observable.fromCallable {
                            hashmapAdv[currRow.id] = bv

                            adapter?.getFilteredData()?.run {
                                // Example: if the ad row sits at position 4 of filteredData, item
                                // 4 is rebound, onRenderRow runs again for it and now finds the
                                // banner in the cache.
                                val index = indexOf(currRow)
                                if (index >= 0) adapter?.notifyItemChanged(index)
                            }
                            Unit
                        }
                    }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({}) { e ->
                                Log.e("D3OlympicSdk", "Error ", e)
                            })
                }
                // Both hosts are asked, and whichever answers stores its view under the row id.
                listenerFragment?.requestAdvBanner(currRow.params, bannerCallback)
                listenerActivity?.requestAdvBanner(currRow.params, bannerCallback)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val itemView = inflater.inflate(R.layout.olympic_fragment_top_medalist, container, false)
        // With no context the adapter stays null, and every later adapter?. call does nothing.
        context?.let {
            adapter = OlympicTopmedalistAdapter(it)
            itemView.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
            val staggeredGridLayoutManager = StickyHeadersLinearLayoutManager<OlympicTopmedalistAdapter>(it)
            itemView.findViewById<RecyclerView>(R.id.recycler).layoutManager = staggeredGridLayoutManager
        }


        // Analytics payloads from the view model are passed to sendAnalytics as they arrive.
        observe(olympicTopMedalistViewModel.analyticsResource, { sendAnalytics(it) })
        observe(olympicTopMedalistViewModel.topMedalistResource, { topmedalists ->


            if (topmedalists.isEmpty()) {
                // An empty result is replaced by a single RowEmpty built from the generic empty
                // title and message strings.
                val data = arrayListOf<Row>()
                val emptyTitle = getString(R.string.d3_olympic_mobile_generic_empty_title)
                val emptyMessage = getString(R.string.d3_olympic_mobile_generic_empty_message)
                data.add(RowEmpty(emptyTitle, emptyMessage))
                adapter?.setData(data, rowClicklistener)
            } else {
                adapter?.setData(topmedalists, rowClicklistener)
            }

        },
                { errorResource ->
                    val data = arrayListOf<Row>()
                    val errorMessage = ErrorsUtils.getErrorMessage(errorResource, resources)
                    // An uninitialized SDK gets its own row with fixed text; every other error
                    // shows the title and message pair from ErrorsUtils.
                    if (errorResource is SdkNotInitializedException) {
                        data.add(RowNotInitialized(
                                "SDK not initialized",
                                "SDK not initialized"))
                    } else {
                        data.add(RowError(errorMessage.first, errorMessage.second))
                    }
                    adapter?.setData(data, rowClicklistener)
                },
                {
                    // When loading starts, cached banners are dropped and the list is emptied, so
                    // neither stale rows nor stale ads remain visible during the load.
                    if (it == HdxLoader.SHOW) {
                        clearCachedAdv()

                        val data = arrayListOf<Row>()
                        adapter?.setData(data, rowClicklistener)
                    }
                    // The refresh spinner is on only while the loader state is SHOW.
                    itemView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = (it == HdxLoader.SHOW)
                })

        // Pulling to refresh reloads through the companion helper.
        itemView.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            refreshTopMedalists(this)
        }
        return itemView
    }

    override fun onPause() {
        super.onPause()
        // The view model is told about the pause after the base class has handled it.
        olympicTopMedalistViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        olympicTopMedalistViewModel.onResume()
        // Every resume triggers a fresh load, after the view model's own onResume.
        olympicTopMedalistViewModel.getTopMedalists()
    }

    /**
     * Banner requests from nested content are passed straight up to both hosts.
     */
    override fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit) {
        listenerFragment?.requestAdvBanner(first, callback)
        listenerActivity?.requestAdvBanner(first, callback)
    }

    override fun requestVideoPlayer(id: String, first: HashMap<String, String>, callback: (View) -> Unit, videoPlayerType: VideoType, lifecycle: Lifecycle) {
        // Video player requests are forwarded the same way, with the caller's lifecycle passed
        // through unchanged.
        listenerFragment?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
        listenerActivity?.requestVideoPlayer(id, first, callback, videoPlayerType, lifecycle)
    }
}
