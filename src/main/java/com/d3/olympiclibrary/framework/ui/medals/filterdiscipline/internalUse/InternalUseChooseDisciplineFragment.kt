/*
 * Shows a grid of sports to pick a discipline from, and sends the picked sport to whichever
 * listener fragment or activity is attached. onCreateView builds the adapter and a sticky-header
 * grid whose column count depends on the device. It then observes the view model's sports resource
 * and replaces the adapter's rows for the loading, success and error states. Row clicks go through
 * rowClicklistener, which either stores the selection in the view model and passes on a bundle of
 * extras, or asks the view model to load sports again. Pull-to-refresh triggers the same reload,
 * and pause and resume are passed on to the view model.
 */
package com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.internalUse

import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.SportEntity
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.HdxLoader
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.StickyHeadersGridLayoutManager
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowEmpty
import com.d3.olympiclibrary.framework.ui.base.list.baserow.RowError
import com.d3.olympiclibrary.framework.ui.base.widgets.OlympicToolbar
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.list.OlympicDisciplineFilterAdapter
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.utils.ErrorsUtils
import com.d3.olympiclibrary.framework.ui.utils.isTablet
import com.d3.olympiclibrary.framework.ui.utils.isTabletAndLandcape
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.OlympicDisciplineViewModel

class InternalUseChooseDisciplineFragment : BaseFragment() {

    // Scoped to this fragment by viewModels(), so the stored selection and loaded sports survive
    // as long as the fragment's view model store does.
    val olympicSportsViewModel: OlympicDisciplineViewModel by viewModels()

    // Stays null until onCreateView runs with a non-null context; every use goes through ?., so
    // calls made before then do nothing.
    private var sportsAdapter: InternalUseOlympicDisciplineDisciplineAdapter? = null

    // The same listener is handed to every setData call below, so every row reports its clicks
    // here.
    val rowClicklistener = object : BaseRowClickListener {
        override fun clickOnRow(currRow: Row, index: Int) {
            when {
                currRow is RowSport -> {
                    olympicSportsViewModel.setSportSelection(currRow.sportEntity)
                    // Redraws all rows after the selection changes, because the adapter is given
                    // no new data here.
                    sportsAdapter?.notifyDataSetChanged()

                    // The extras tell the listener to open results by sport and carry the sport's
                    // code, its name and the full entity.
                    val extras = Bundle()
                    extras.putSerializable("EXTRA_SECTION_TYPE", SectionType.RESULTS_BY_SPORT)
                    extras.putString(SportEntity.EXTRA_SPORT_CODE, currRow.sportEntity.code)
                    extras.putString(SportEntity.EXTRA_SPORT_NAME, currRow.sportEntity.name)
                    extras.putSerializable(SportEntity.EXTRA_SPORT_ENTITY, currRow.sportEntity)

                    // Both listeners are called when both are set; a null listener is simply
                    // skipped.
                    listenerFragment?.clickOnRow(currRow, index, extras)
                    listenerActivity?.clickOnRow(currRow, index, extras)
                }
                // Rows of view type -3 or -1 start a fresh load instead of making a selection.
                currRow.getItemViewType() == -3 -> {
                    olympicSportsViewModel.getSports()
                }
                currRow.getItemViewType() == -1 -> {
                    olympicSportsViewModel.getSports()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with attachToRoot set to false because the fragment returns the view itself.
        val view = inflater.inflate(R.layout.internal_use_olympic_filter_discipline_fragment, container, false)
        view.findViewById<OlympicToolbar>(R.id.toolbar).apply {
            hideBack()
            hideMenu()
        }
        // The adapter and layout manager are set up only when a context exists; otherwise the
        // recycler gets neither.
        context?.let {
            sportsAdapter = InternalUseOlympicDisciplineDisciplineAdapter(it)
            view.findViewById<RecyclerView>(R.id.recycler).adapter = sportsAdapter

            // A landscape tablet gets 8 columns, other tablets 6 and phones 3; the landscape check
            // is tested first, so it wins when both checks hold.
            val defaultColumns: Int = when {
                it.isTabletAndLandcape() -> 8
                it.isTablet() -> 6
                else -> 3
            }

            val layoutManager = StickyHeadersGridLayoutManager(it, defaultColumns, RecyclerView.VERTICAL, false).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Full-width rows take the whole span, and each sport cell takes 1, so a
                        // phone with 3 columns fits three sports per line. No-filter rows use
                        // defaultColumns, which equals spanCount unless the span count is changed
                        // later.
                        return when (sportsAdapter?.getItemViewType(position)) {
                            OlympicDisciplineFilterAdapter.ItemViewType.FAVOURITES_SPORTS, -1, -3, -8 -> spanCount
                            OlympicDisciplineFilterAdapter.ItemViewType.NO_FILTER_SPORT,
                            OlympicDisciplineFilterAdapter.ItemViewType.NO_FILTER_SPORT_SELECTED -> defaultColumns
                            else -> 1
                        }
                    }
                }
            }
            view.findViewById<RecyclerView>(R.id.recycler).layoutManager = layoutManager
        }

        //Observers
        observe(
            olympicSportsViewModel.sportsResource,
            success = {
                if (it.isEmpty()) {
                    //Display empty row
                    val rows = ArrayList<Row>()
                    // An empty result still gets one row, so the grid shows a translated empty
                    // title and message instead of nothing.
                    rows.add(
                        RowEmpty(
                            Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_title)),
                            Vocabulary.getTranslation(getString(R.string.d3_olympic_mobile_generic_empty_message))
                        )
                    )
                    sportsAdapter?.setData(rows, rowClicklistener)
                } else {
                    // A non-empty result goes straight to the adapter with the shared click
                    // listener.
                    sportsAdapter?.setData(it, rowClicklistener)
                }
            },
            failure = {
                //Display only the no filter
                val rows = ArrayList<Row>()
                rows.add(RowNoFilterSport(olympicSportsViewModel.sportSelection))
                //Display the error row
                val error = ErrorsUtils.getErrorMessage(it, resources)
                rows.add(RowError(error.first, error.second))
                sportsAdapter?.setData(rows, rowClicklistener)
            },
            loading = {
                if (it == HdxLoader.SHOW) {
                    //Clear everything but the no filter row
                    val rows = ArrayList<Row>()
                    // While loading, the list is cut back to just the no-filter row carrying the
                    // current selection; the error branch keeps the same row and adds the error
                    // row after it.
                    rows.add(RowNoFilterSport(olympicSportsViewModel.sportSelection))
                    sportsAdapter?.setData(rows, rowClicklistener)
                }
                view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).isRefreshing = (it == HdxLoader.SHOW)
            }
        )
        // Pull-to-refresh reloads sports. The spinner is driven only by onLoading and is on only
        // for HdxLoader.SHOW, so any other loader value stops it without touching the rows.
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
            olympicSportsViewModel.getSports()
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume reach the view model only after the base class has handled them.
        olympicSportsViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        olympicSportsViewModel.onResume()
    }

    @Keep
    companion object {
        val TAG = "ChooseDisciplineFragment"

        /**
         * Stores the given sport under both the code key and the entity key; a null sport leaves
         * the bundle empty, and it is still set as the arguments.
         */
        @Keep
        fun newInstance(currentSportSelected: SportEntity?): InternalUseChooseDisciplineFragment {
            val fragment = InternalUseChooseDisciplineFragment()
            val args = Bundle()
            currentSportSelected?.let {
                args.putSerializable(SportEntity.EXTRA_SPORT_CODE, it)
                args.putSerializable(SportEntity.EXTRA_SPORT_ENTITY, it)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
