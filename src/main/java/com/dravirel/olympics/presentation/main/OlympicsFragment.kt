/*
 * The Olympics page (the dedicated competition's tab): the Olympics tabs from the back end - the
 * home feed (its overview), the watch tab, the D3 pages (medals, schedule) and the country hub -
 * each tab's page made when first shown; a failed load shows the error view, whose retry asks again.
 */
package com.dravirel.olympics.presentation.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.d3.olympiclibrary.domain.entity.SectionType
import com.dravirel.business.model.tabs.TabType
import com.dravirel.olympics.databinding.FragmentOlympicsPageBinding
import com.dravirel.olympics.presentation.country.CountryHubFeedFragment
import com.dravirel.olympics.presentation.home.OlympicsHomeFeedFragment
import com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageFragment
import com.dravirel.olympics.presentation.watch.OlympicsWatchFragment
import com.dravirel.presentation.databinding.FragmentBaseTabBinding
import com.dravirel.presentation.tabs.TabUiModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OlympicsFragment : Hilt_OlympicsFragment<TabUiModel>() {

    private val viewModel: OlympicsViewModel by viewModels()

    private var binding: FragmentOlympicsPageBinding? = null

    override val tabBinding: FragmentBaseTabBinding
        get() = checkNotNull(binding) { "no view" }.tabContainer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOlympicsPageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.tabs.observe(viewLifecycleOwner, ::showTabs)
        viewModel.errorModel.observe(viewLifecycleOwner, ::showError)
        tabBinding.viewError.setOnRetryAction { viewModel.loadTabs() }
    }

    override fun tabTitle(tab: TabUiModel): String = tab.title

    override fun createTabFragment(tab: TabUiModel): Fragment = when (tab.tab.type) {
        TabType.OVERVIEW -> OlympicsHomeFeedFragment()
        TabType.WATCH -> OlympicsWatchFragment()
        TabType.MEDALS -> OlympicsHubPageD3PageFragment.newInstance(SectionType.MEDALS_FILTERABLE)
        TabType.SCHEDULE -> OlympicsHubPageD3PageFragment.newInstance(SectionType.SCHEDULE)
        TabType.COUNTRY -> CountryHubFeedFragment()
        else -> throw IllegalArgumentException("no page for the tab type " + tab.tab.type)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
