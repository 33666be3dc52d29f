/*
 * My country: the favourite country's athletes (MYCOUNTRY_ATHLETES). The view model loads the
 * country's athletes as rows (the selected-country header, the count, one row per athlete with its
 * banners, the footer); the list shows them, or the empty/error/not-initialized row, and pull to
 * refresh reloads. A tapped athlete goes to the host as an ATHLETE_DETAIL request (section type, the
 * row and the athlete's seoname); a banner row asks the host for its view once and keeps it by id.
 * onResume reloads when the favourite country has changed.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.SdkNotInitializedException
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.framework.ui.athletes.list.row.RowAthlete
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
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.mycountry.OlympicMyCountryAthletesViewModel

class OlympicMyCountryAthletesFragment : BaseFragment() {

    /**
     * The adapter is created only when a context is available in onCreateView, so every later use
     * goes through ?.
     */
    private var athletesAdapter: OlympicMyCountryAthletesAdapter? = null

    private val viewModel: OlympicMyCountryAthletesViewModel by viewModels()

    @Keep
    companion object {
        // The tag is the MYCOUNTRY_ATHLETES section name.
        val TAG: String = SectionType.MYCOUNTRY_ATHLETES.nameSection

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            return OlympicMyCountryAthletesFragment().apply { arguments = bundle }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The medals-by-country layout is reused here; this code needs only its recycler and
        // swipe_to_refresh views.
        val view = inflater.inflate(R.layout.olympic_fragment_medals_by_country, container, false)
        context?.let {
            athletesAdapter = OlympicMyCountryAthletesAdapter(it)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = athletesAdapter
            // The sticky-headers layout manager is typed by this adapter.
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = StickyHeadersLinearLayoutManager<OlympicMyCountryAthletesAdapter>(it)
        }

        observe(viewModel.analyticsResource, { sendAnalytics(it) })

        // Each emission pairs the rows (first) with an object whose countryEntity, when present,
        // is handed to the adapter before the rows are set.
        observe(viewModel.athletesResource, {
            it.second.countryEntity?.let { country -> athletesAdapter?.setCountry(country) }
            // An empty result becomes a single RowEmpty with the generic texts; tapping it reloads
            // through clickOnRow.
            if (it.first.isEmpty()) {
                athletesAdapter?.setData(arrayListOf<Row>(RowEmpty(getString(R.string.d3_olympic_mobile_generic_empty_title), getString(R.string.d3_olympic_mobile_generic_empty_message))), rowClicklistener)
            } else {
                athletesAdapter?.setData(it.first, rowClicklistener)
            }
        }, {
            val list = ArrayList<Row>()
            // An uninitialized SDK shows RowNotInitialized, which clickOnRow does not handle, so a
            // tap on it does nothing. Any other error shows RowError with the title and message
            // from ErrorsUtils.
            if (it is SdkNotInitializedException) {
                list.add(RowNotInitialized("SDK not initialized", "SDK not initialized"))
            } else {
                val errorMessage = ErrorsUtils.getErrorMessage(it, resources)
                list.add(RowError(errorMessage.first, errorMessage.second))
            }
            athletesAdapter?.setData(list, rowClicklistener)
        }, {
            // When loading starts, clearCachedAdv is called and the list is emptied before the
            // spinner shows; every other loader value only stops the refresh indicator.
            if (it == HdxLoader.SHOW) {
                clearCachedAdv()
                athletesAdapter?.setData(ArrayList(), rowClicklistener)
            }
            view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = it == HdxLoader.SHOW
        })

        // A pull reloads with false. A tap on the error or empty row calls getAthletesByCountry
        // with its default argument instead.
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener { viewModel.getAthletesByCountry(false) }
        return view
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // checkMyCountry runs after the view model's own onResume on every resume.
        viewModel.checkMyCountry()
    }

    /**
     * The same listener object is passed with every setData call, so banner caching and taps
     * behave the same for every list state.
     */
    val rowClicklistener: BaseRowClickListener = object : BaseRowClickListener {
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            // Only banner rows need a view from outside; unit is never called for other rows.
            if (currRow !is RowAdv) return
            // A banner view already cached under the row's id is handed straight to unit, without
            // another request to the host.
            hashmapAdv[currRow.id]?.let {
                unit(it)
                return
            }
            // Once the host delivers a view, keep caches it by row id and redraws that row so the
            // rebind takes the cached branch; if the row is no longer in the filtered data
            // (indexOf gives -1), nothing is redrawn.
            val keep: (View) -> Unit = { view ->
                hashmapAdv[currRow.id] = view
                athletesAdapter?.getFilteredData()?.indexOf(currRow)?.takeIf { it >= 0 }?.let { athletesAdapter?.notifyItemChanged(it) }
            }
            // Both the fragment and the activity listener are asked; if both are set, each can
            // call keep, and the later view replaces the earlier one in the map.
            listenerFragment?.requestAdvBanner(currRow.params, keep)
            listenerActivity?.requestAdvBanner(currRow.params, keep)
        }

        // Athlete rows go to the host, error and empty rows reload, and taps on any other row are
        // ignored.
        override fun clickOnRow(currRow: Row, index: Int) {
            when {
                currRow is RowAthlete -> {
                    val extras = Bundle()
                    extras.putSerializable("EXTRA_SECTION_TYPE", SectionType.ATHLETE_DETAIL)
                    extras.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    extras.putSerializable("EXTRA_ATHLETE_ID", currRow.athleteEntity.seoname)
                    listenerFragment?.clickOnRow(currRow, index, extras)
                    listenerActivity?.clickOnRow(currRow, index, extras)
                }
                currRow is RowError || currRow is RowEmpty -> viewModel.getAthletesByCountry()
            }
        }
    }
}
