/*
 * Shows the medal winners for one country and one sport in a RecyclerView with sticky headers, fed
 * by the view model's resources. A result list goes to the adapter as is. An empty list becomes a
 * single empty row, and an error becomes a single error row. The loading state clears the list and
 * the cached banners. The shared row listener opens athlete details for winner rows and reloads
 * the data for two item view types. It also fills ad rows with banners that the hosting listeners
 * supply, keyed by row id.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport

import com.d3.olympiclibrary.framework.ui.utils.Log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersLinearLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowAdv
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.OlympicMedalsCountryAndSportWinnerAdapter
import com.d3.olympiclibrary.framework.ui.medals.medalsbycountryandsport.list.row.RowMedalWinner
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicMedalsByCountryAndSportViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The adapter is created in onCreateView and stays null until then, so every later adapter call
 * uses a safe call.
 */
class MedalsByCountryAndSportFragment : BaseFragment() {


    private val viewModel: OlympicMedalsByCountryAndSportViewModel by viewModels()

    private var adapter: OlympicMedalsCountryAndSportWinnerAdapter? =  null

    @Keep
    companion object {

        /**
         * The tag is the name of the section type this fragment represents.
         */
        val TAG = SectionType.MEDALS_BY_COUNTRY_AND_SPORT.nameSection

        /**
         * Return a new instance
         */
        @Keep
        fun newInstance(bundle: Bundle): MedalsByCountryAndSportFragment {
            // The caller's bundle becomes the arguments unchanged, so it must already hold
            // whatever keys the view model reads.
            val fragment = MedalsByCountryAndSportFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The country code goes under a literal key and the sport code under the SportEntity key,
         * and these are the only arguments set.
         */
        @Keep
        fun newInstance(countryIso3Code: String, sportCode: String): MedalsByCountryAndSportFragment {
            val fragment = MedalsByCountryAndSportFragment()
            val bundle = Bundle()
            bundle.putString("EXTRA_COUNTRY_CODE", countryIso3Code)
            bundle.putString(SportEntity.EXTRA_SPORT_CODE, sportCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.olympic_fragment_medals_by_country_and_sport, container, false)

        // With no context attached, no adapter or layout manager is set, and the observers below
        // then update nothing.
        context?.let {
            adapter = OlympicMedalsCountryAndSportWinnerAdapter(it)
            v.findViewById<RecyclerView>(R.id.recycler).adapter = adapter
            // The layout manager is typed with the adapter so it can draw sticky section headers
            // for this adapter's rows.
            val headersDecor = StickyHeadersLinearLayoutManager<OlympicMedalsCountryAndSportWinnerAdapter>(it)
            v.findViewById<RecyclerView>(R.id.recycler).layoutManager = headersDecor
        }

        viewModel.apply {

            observe(analyticsResource, {
                sendAnalytics(it)
            })

            observe(medalsResource, {

                // An empty result is replaced by one RowEmpty, so the list never shows blank after
                // a successful load.
                if(it.isEmpty()) {
                    val rows = ArrayList<Row>()
                    val title = Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_title))
                    val message = Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_message))
                    rows.add(RowEmpty(title, message))
                    adapter?.setData(rows, rowClicklistener)
                } else {
                    adapter?.setData(it, rowClicklistener)
                }

            }, {
                val viewItems = ArrayList<Row>()
                // ErrorsUtils gives a pair, and its first and second values become the error row's
                // two arguments.
                val errorMessage = ErrorsUtils.getErrorMessage(it, resources)
                viewItems.add(RowError(errorMessage.first, errorMessage.second))
                adapter?.setData(viewItems, rowClicklistener)
            }, {
                // When loading starts, the cached banners are dropped and the list is emptied, so
                // stale rows and ads never mix with the new data.
                if (it == HdxLoader.SHOW) {
                    clearCachedAdv()
                    val viewItems = ArrayList<Row>()
                    adapter?.setData(viewItems, rowClicklistener)

                }
                // The refresh spinner follows the loader state on every emission, showing only
                // while the state is SHOW.
                v.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = (it == HdxLoader.SHOW)
            })
        }

        v.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            // A pull-to-refresh calls the loader with false, while rows clicked below call it with
            // no argument.
            viewModel.getMedalsByCountry(false)
        }

        return v
    }

    /**
     * This one listener is passed to the adapter on every setData, so clicks and rendering for all
     * row kinds go through it.
     */
    val rowClicklistener = object : BaseRowClickListener {

        override fun clickOnRow(currRow: Row, index: Int) {
            when (currRow) {
                is RowMedalWinner -> {
                    // The athlete detail request carries the section type, the whole row and the
                    // winner's seoName as the athlete id. Both the fragment and activity listeners
                    // receive it, and either may be null.
                    val bundle = Bundle()
                    bundle.putSerializable("EXTRA_SECTION_TYPE", SectionType.ATHLETE_DETAIL)
                    bundle.putSerializable("EXTRA_PARAMS_ROW", currRow)
                    bundle.putSerializable("EXTRA_ATHLETE_ID", currRow.medalWinnerItemEntity.seoName)
                    listenerFragment?.clickOnRow(currRow, index, bundle)
                    listenerActivity?.clickOnRow(currRow, index, bundle)
                }
                else -> {

                    // Non-winner rows of item view type -3 or -1 reload the medals, and all other
                    // types ignore the click.
                    when (currRow.getItemViewType()) {

                        -3 -> viewModel.getMedalsByCountry()
                        -1 -> viewModel.getMedalsByCountry()
                        else -> {

                        }
                    }
                }
            }
        }

        // For ad rows, a cached banner is handed to the renderer at once. Otherwise a banner is
        // requested, and the row is rendered again when it arrives.
        override fun onRenderRow(currRow: Row, position: Int, unit: (View) -> Boolean) {
            super.onRenderRow(currRow, position, unit)

            if (currRow is RowAdv) {
                val rowAdv = currRow

                // reuse a banner already loaded for this row
                hashmapAdv[rowAdv.id]?.let {
                    unit(it)
                    return
                }

                // The callback stores the banner under the row id and notifies that row's
                // position. The re-render then takes the cached path above.
                val onView: (View) -> Unit = { view ->
                    compositeDisposable.add(
                            Observable.defer {
                                Observable.fromCallable {
                                    hashmapAdv[rowAdv.id] = view
                                    adapter?.getFilteredData()?.let {
                                        val index = it.indexOf(currRow)
                                        if (index >= 0) adapter?.notifyItemChanged(index)
                                    }
                                }
                            }
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                    }, {
                                        Log.e("D3OlympicSdk", "Error ", it)
                                    }))
                }

                listenerFragment?.requestAdvBanner(rowAdv.params, onView)
                listenerActivity?.requestAdvBanner(rowAdv.params, onView)
            }
        }
    }

    /**
     * The view model is paused after the base class, and on resume it is resumed after the base
     * class.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }


}
