/*
 * The standings screen: the filters (tabs, e.g. the table type; picker, e.g. groups; drop-downs)
 * above the standings table; choosing a filter item reloads the table for it. An error shows its
 * message in the table's place.
 */
package com.dravirel.presentation.scorecenter.standings.allsports.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.model.StandingTableUI
import com.dravirel.presentation.BaseDataBindingFragment
import com.dravirel.presentation.databinding.FragmentStandingsBinding
import com.dravirel.presentation.scorecenter.common.BaseScoreCenterTemplatedViewModel
import com.dravirel.presentation.scorecenter.standings.allsports.BaseStandingsViewModel

abstract class BaseStandingsFragment : BaseDataBindingFragment<StandingTableUI, FragmentStandingsBinding>() {

    /** The standings view model of the concrete screen. */
    protected abstract val standingsViewModel: BaseStandingsViewModel

    /** The screen's view model (the Hilt base answers viewModel and getViewModel_2 with it). */
    fun getViewModel_3(): BaseStandingsViewModel = standingsViewModel

    /** The screen's view model as the score centre's templated screens share it. */
    abstract fun getViewModel_2(): BaseScoreCenterTemplatedViewModel

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentStandingsBinding =
        FragmentStandingsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        val viewModel = getViewModel_3()
        with(binding) {
            pickerFilter.onItemSelected = viewModel::onFilterItemSelected
            tabsFilter.onItemSelected = viewModel::onFilterItemSelected
            dropDownsFilterManager.onItemSelected = viewModel::onFilterItemSelected
            viewModel.filters.observe(owner) { filters ->
                pickerFilter.bind(filters?.picker)
                tabsFilter.bind(filters?.tabs)
                dropDownsFilterManager.bind(filters?.dropdowns.orEmpty())
            }
            viewModel.standingTable.observe(owner, standingTable::bind)
            viewModel.dataIsLoading.observe(owner) { loaderLayout.isLoading = it }
            viewModel.errorModel.observe(owner) { error ->
                noSportsEventView.visibility = if (error != null) View.VISIBLE else View.GONE
                if (error != null) noSportsEventView.text = error.message
            }
        }
        if (viewModel.standingTable.value == null) viewModel.load()
    }
}
