/*
 * The calendar/results screen: the filters (picker of dates or rounds, tabs, drop-downs) above the
 * paged match cards; choosing a filter item reloads the list for it. A list without matches shows
 * the no-matches message, an error the error's message in its place.
 */
package com.dravirel.presentation.scorecenter.calendarresults.allsports.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravirel.business.model.matchcards.MatchCardModel
import com.dravirel.presentation.BaseDataBindingFragment
import com.dravirel.presentation.databinding.FragmentCalendarResultsBinding
import com.dravirel.presentation.scorecenter.calendarresults.allsports.BaseCalendarResultsViewModel

abstract class BaseCalendarResultsFragment :
    BaseDataBindingFragment<MatchCardModel, FragmentCalendarResultsBinding>() {

    abstract override val viewModel: BaseCalendarResultsViewModel

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCalendarResultsBinding =
        FragmentCalendarResultsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        // The local copies make every listener and observer below use the same view model, and the
        // view lifecycle owner stops the observers at onDestroyView.
        val viewModel = viewModel
        with(binding) {
            // All three filter widgets report to the same onFilterItemSelected, so a choice from
            // any of them leads to the same reload.
            pickerFilter.onItemSelected = viewModel::onFilterItemSelected
            tabsFilter.onItemSelected = viewModel::onFilterItemSelected
            dropDownsFilterManager.onItemSelected = viewModel::onFilterItemSelected
            // Each load state change of the adapter passes the refresh state and the current item
            // count to the view model, which derives loading, no-matches and error from them.
            resultsList.matchCardAdapter.addLoadStateListener { states ->
                viewModel.onPaginationLoadStateCallback(states.refresh, states.append, resultsList.matchCardAdapter.itemCount)
            }
            viewModel.pickerFilter.observe(owner, pickerFilter::bind)
            viewModel.tabsFilter.observe(owner, tabsFilter::bind)
            viewModel.dropDownFilters.observe(owner, dropDownsFilterManager::bind)
            viewModel.results.observe(owner) { resultsList.submitData(owner.lifecycle, it) }
            viewModel.dataIsLoading.observe(owner) { loaderLayout.isLoading = it }
            // The layout's own no-matches text is captured before any error can overwrite it, so
            // it can be put back when an empty list follows an error.
            val noMatchesText = noSportsEventView.text
            // On a failed refresh the view model sets noMatches false before the error, so this
            // observer first hides the view and the error observer then shows it with the message.
            viewModel.noMatches.observe(owner) {
                if (it) noSportsEventView.text = noMatchesText
                noSportsEventView.visibility = if (it) View.VISIBLE else View.GONE
            }
            // A null error leaves the view as it is, so after a successful reload the noMatches
            // observer alone decides its visibility.
            viewModel.errorModel.observe(owner) { error ->
                if (error != null) {
                    noSportsEventView.text = error.message
                    noSportsEventView.visibility = View.VISIBLE
                }
            }
        }
    }
}
