/*
 * Hosts a medals screen that swaps between a medals-table child fragment and a top-medalist child
 * fragment inside one container, with a horizontal strip of filter chips above them. Both view
 * models publish filter state, and each emission rewrites the lazily built MedalsFilters,
 * refreshes the chip adapter and then shows the panel that the state names. Chip taps come back
 * through onSwitchFilterClicked, which switches the panel and pushes the choice into both view
 * models. Sport and country row clicks update the selection in both view models and reload one of
 * them. Any other listener call is passed on to the host listeners.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.repository.OlympicD3SdkProvider
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.widgets.D3SwipeRefreshLayout
import com.d3.olympiclibrary.framework.ui.countries.FilterCountryDialogFragment
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowAllCountries
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowCountry
import com.d3.olympiclibrary.framework.ui.countries.list.row.RowMyCountry
import com.d3.olympiclibrary.framework.ui.medals.filterdiscipline.FilterDisciplineDialogFragment
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.DataFiltersForMedalsTable
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.MedalsChipFiltersAdapter
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.MedalsFilters
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.MedalsFiltersListener
import com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters.Panel
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowNoFilterSport
import com.d3.olympiclibrary.framework.ui.sports.list.row.RowSport
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.observe
import com.d3.olympiclibrary.framework.ui.viewmodels.filterable.OlympicMedalsFullWithFiltersViewModel
import com.d3.olympiclibrary.framework.ui.viewmodels.filterable.OlympicTopMedalistWithFiltersViewModel

/**
 * Acts as the chip adapter's MedalsFiltersListener for panel switches and as an OlympicListener,
 * so row clicks and host requests from below pass through it.
 */
class OlympicMedalsFilterableFragment : BaseFragment(), MedalsFiltersListener,
    BaseFragment.OlympicListener {

    @Keep
    companion object {

        val TAG: String = SectionType.MEDALS_FILTERABLE.nameSection

        @Keep
        fun newInstance(bundle: Bundle): BaseFragment {
            // Arguments are set only in this variant; the no-argument newInstance leaves them
            // null.
            val fragment = OlympicMedalsFilterableFragment()
            fragment.arguments = bundle
            return fragment
        }

        @Keep
        fun newInstance(): BaseFragment {
            return OlympicMedalsFilterableFragment()
        }
    }

    //region PUBLIC PROPERTIES
    //==============================================================================================
    val callback: () -> Unit
        get() = clickCallback

    //endregion

    //region PRIVATE PROPERTIES
    //==============================================================================================
    private val fullMedalsFragment : BaseFragment = OlympicMedalsFullWithFiltersFragment.newInstance(Bundle())
    /**
     * Both children are created once with this fragment, so showPanel shows and hides the same two
     * instances instead of building new ones.
     */
    private val topMedalistFragment : BaseFragment = OlympicTopMedalistWithFiltersFragment.newInstance(Bundle())
    /**
     * Starts as MEDALS_TABLE to match the table fragment added in onCreateView. showPanel compares
     * against it, so a first emission naming MEDALS_TABLE causes no transaction.
     */
    private var selectedPanel: Panel = Panel.MEDALS_TABLE
    //endregion

    //region PRIVATE PROPERTIES - ViewModel
    //==============================================================================================
    private val fullMedalsViewModel: OlympicMedalsFullWithFiltersViewModel by
            viewModels<OlympicMedalsFullWithFiltersViewModel>()

    val olympicTopMedalistViewModel: OlympicTopMedalistWithFiltersViewModel by
            viewModels<OlympicTopMedalistWithFiltersViewModel>()
    //endregion

    //region PRIVATE PROPERTIES - Filters
    //==============================================================================================
    private val clickCallback: (() -> Unit) = {
        Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show()
    }

    /**
     * Lazy because requireContext throws before attach. The first read happens in onCreateView
     * through chipAdapterLazy, and the two actions open the discipline and country dialogs.
     */
    private val filtersLazy: Lazy<MedalsFilters> = lazy {

        val disciplineAction = { showDisciplineFilterDialog() }
        val countryAction = { showCountryFilterDialog() }

        MedalsFilters(
            requireContext(),
            disciplineAction,
            countryAction
        )
    }

    private val chipAdapterLazy: Lazy<MedalsChipFiltersAdapter> = lazy {
        // The adapter receives the same listOfFilters instance that MedalsFilters holds and
        // reports panel switches back to this fragment.
        MedalsChipFiltersAdapter(requireContext(), filtersLazy.value.getListOfFilters(), this)
    }
    //endregion

    // Dialogs are shown only once the SDK provided by the application is set up
    internal fun showCountryFilterDialog() {
        // If the application does not implement OlympicD3SdkProvider, the cast yields null, setUp
        // becomes false and no dialog opens. The dialog is preset with the country held by the
        // top-medalist view model.
        val provider = requireActivity().application as? OlympicD3SdkProvider
        val setUp = provider?.provideD3OlympicSdk()?.isSetUp() ?: false
        if (setUp) {
            FilterCountryDialogFragment.newInstance(olympicTopMedalistViewModel.countrySelection.countryEntity)
                .show(childFragmentManager, "FilterCountryDialogFragment")
        }
    }

    internal fun showDisciplineFilterDialog() {
        val provider = requireActivity().application as? OlympicD3SdkProvider
        val setUp = provider?.provideD3OlympicSdk()?.isSetUp() ?: false
        if (setUp) {
            // Preset with the discipline held by the medals-table view model, while the country
            // dialog reads the other view model.
            FilterDisciplineDialogFragment.newInstance(fullMedalsViewModel.currentDisciplineSelected.discipline)
                .show(childFragmentManager, "BottomSheetFragment")
        }
    }

    /**
     * A country filter counts as selected whenever a country is present. The sport flag ends true
     * only when sportFilterSelected is true and selectedSport is non-null. For example,
     * sportFilterSelected = true with selectedSport = null gives a false flag and a null
     * discipline.
     */
    private fun updateFiltersAndChips(table: DataFiltersForMedalsTable) {
        filtersLazy.value.apply {
            this.filteredCountry = table.countryFilterSelected
            this.isCountryFilterSelected = (table.countryFilterSelected != null)
            this.isSportsFilterSelected = table.sportFilterSelected

            if (this.isSportsFilterSelected) {
                if (table.selectedSport == null) {
                    Log.d("D3OlympicSDKFilters", "Sport selected: null")
                    this.isSportsFilterSelected = false
                    this.filteredDiscipline = null
                } else {
                    Log.d("D3OlympicSDKFilters", "Sport selected: ${table.selectedSport?.name}")
                    this.isSportsFilterSelected = true
                    this.filteredDiscipline = table.selectedSport
                }
            } else {
                this.isSportsFilterSelected = false
                this.filteredDiscipline = null
            }
        }
        // Panel selection is set before the data rebind, so the full notifyDataSetChanged draws
        // the chips with the panel that matches the new state.
        chipAdapterLazy.value.apply {
            selectRightPanel(table.panelSelected)
            updateData(filtersLazy.value.getListOfFilters())
            notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The result of the superclass call is discarded, and this method returns its own inflated
        // layout.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment

        val view: View =
            inflater.inflate(
                R.layout.olympic_fragment_medals_filterable,
                container,
                false
            )

        val mChipFiltersRecyclerViewLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The chip strip scrolls horizontally. Reading chipAdapterLazy here forces both lazies, so
        // the view must already be attached.
        view.findViewById<RecyclerView>(R.id.filters_recycler_view).apply {
            setHasFixedSize(true)
            layoutManager = mChipFiltersRecyclerViewLayoutManager
            adapter = chipAdapterLazy.value
        }

        // Both observers run the same handler, so whichever view model emits last decides the chip
        // state and the visible panel.
        observe(
            fullMedalsViewModel.fullMedalFiltersResource,
            {
                updateFiltersAndChips(it)
                showPanel(it.panelSelected)
            }
        )

        observe(
            olympicTopMedalistViewModel.medallistFiltersResource,
            {
                updateFiltersAndChips(it)
                showPanel(it.panelSelected)
            }
        )

        // The chips' words come from the vocabulary, which arrives with the config: they are built
        // again once the table (loaded after the config) is in
        observe(fullMedalsViewModel.medalsResource, {
            fullMedalsViewModel.fullMedalFiltersResource.value?.let { updateFiltersAndChips(it) }
        })

        // Pull to refresh does nothing on this screen
        view.findViewById<D3SwipeRefreshLayout>(R.id.swipe_to_refresh).setOnRefreshListener {
        }

        // The table fragment is added only if absent, without a back-stack entry. When the view is
        // rebuilt but this fragment instance survives, the child stays attached and is not added
        // twice. The medalist fragment is added later on demand.
        val transaction = childFragmentManager.beginTransaction()
        childFragmentManager.fragments.filter {
            it !== fullMedalsFragment && it !== topMedalistFragment &&
                (it is OlympicMedalsFullWithFiltersFragment || it is OlympicTopMedalistWithFiltersFragment)
        }.forEach { transaction.remove(it) }
        if(!fullMedalsFragment.isAdded) {
            transaction?.add(
                view.findViewById<FrameLayout>(R.id.medals_filterable_container).id,
                fullMedalsFragment
            )
            transaction?.commit()
        }

        return view
    }

    /**
     * The panel is shown at once, and both view models then record it. Their next emission names
     * the same panel, so showPanel makes no second transaction.
     */
    override fun onSwitchFilterClicked(selectedPanel: Panel) {
        showPanel(selectedPanel)
        fullMedalsViewModel.updateSelectedPanel(selectedPanel)
        olympicTopMedalistViewModel.updateSelectedPanel(selectedPanel)
    }

    /**
     * Sport rows set the discipline on both view models but reload only the table, while country
     * rows set the country on both but reload only top medalists. A null value means no filter.
     */
    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) {
        if (currRow is RowSport) {
            fullMedalsViewModel.setSelectedDiscipline(currRow.sportEntity)
            olympicTopMedalistViewModel.setSelectedDiscipline(currRow.sportEntity)
            fullMedalsViewModel.getMedalsByDiscipline()
        } else if (currRow is RowNoFilterSport) {
            fullMedalsViewModel.setSelectedDiscipline(null)
            olympicTopMedalistViewModel.setSelectedDiscipline(null)
            fullMedalsViewModel.getMedalsByDiscipline()
        } else if (currRow is RowCountry) {
            fullMedalsViewModel.setCountrySelection(currRow.countryEntity)
            olympicTopMedalistViewModel.setCountrySelection(currRow.countryEntity)
            olympicTopMedalistViewModel.getTopMedalists()
        } else if (currRow is RowAllCountries) {
            fullMedalsViewModel.setCountrySelection(null)
            olympicTopMedalistViewModel.setCountrySelection(null)
            olympicTopMedalistViewModel.getTopMedalists()
        } else if (currRow is RowMyCountry) {
            fullMedalsViewModel.setCountrySelection(currRow.myCountry)
            olympicTopMedalistViewModel.setCountrySelection(currRow.myCountry)
            olympicTopMedalistViewModel.getTopMedalists()
        } else {
            // Rows that are neither sports nor countries go to both the activity and fragment
            // listeners, and either may be null.
            listenerActivity?.clickOnRow(currRow, index, bundle)
            listenerFragment?.clickOnRow(currRow, index, bundle)
        }
    }

    /**
     * These host requests are forwarded only to listenerFragment, and nothing happens when it is
     * null.
     */
    override fun event(event: Map<String, String>) {
        listenerFragment?.event(event)
    }

    override fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit) {
        listenerFragment?.requestAdvBanner(first, callback)
    }

    override fun requestVideoPlayer(
        id: String,
        params: HashMap<String, String>,
        callback: (View) -> Unit,
        videoPlayerType: VideoType,
        lifecycle: Lifecycle
    ) {
        listenerFragment?.requestVideoPlayer(id, params, callback, videoPlayerType, lifecycle)
    }

    /**
     * Runs only when the panel changes. On first use the target fragment is added with a
     * back-stack entry, while an already added one is just shown. The other fragment is always
     * hidden.
     */
    private fun showPanel(panel: Panel) {
        if(selectedPanel != panel) {
            selectedPanel = panel
            val transaction = childFragmentManager.beginTransaction()
            if(panel == Panel.MEDALS_TABLE) {
                if(fullMedalsFragment.isAdded) {
                    transaction.show(fullMedalsFragment)
                } else {
                    // If the view is gone and the fragment was never added, the transaction
                    // carries only the hide.
                    val container = view?.findViewById<FrameLayout>(R.id.medals_filterable_container)
                    if(container != null) {
                        transaction.add(container.id, fullMedalsFragment)
                        transaction.addToBackStack("medalsTableFragment")
                    }
                }
                transaction.hide(topMedalistFragment)
                // commitAllowingStateLoss lets a view-model emission switch panels even after the
                // state has been saved.
                transaction.commitAllowingStateLoss()
            } else {
                if(topMedalistFragment.isAdded) {
                    transaction.show(topMedalistFragment)
                } else {
                    val container = view?.findViewById<FrameLayout>(R.id.medals_filterable_container)
                    if(container != null) {
                        transaction.add(container.id, topMedalistFragment)
                        transaction.addToBackStack("medalistFragment")
                    }
                }
                transaction.hide(fullMedalsFragment)
                transaction.commitAllowingStateLoss()
            }
        }
    }


}
