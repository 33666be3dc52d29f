/*
 * Base of the tabbed screens that set their tabs up once their view is created: a tab strip over
 * a pager (each tab's page is the fragment its TabItem makes when the page is first shown), or the
 * error view when the tabs could not be had.
 */
package com.dravirel.presentation.common.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravirel.commons.ErrorModel
import com.dravirel.presentation.databinding.FragmentBaseTabBinding
import com.google.android.material.tabs.TabLayoutMediator

abstract class BaseOnViewCreatedTabManagerFragment : Fragment() {

    class TabItem(val title: String, val createFragment: () -> Fragment)

    private var _binding: FragmentBaseTabBinding? = null
    private var mediator: TabLayoutMediator? = null
    protected val binding: FragmentBaseTabBinding
        get() = checkNotNull(_binding) { "no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBaseTabBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    /** Shows [tabs] (a new set replaces the pages). */
    protected fun showTabs(tabs: List<TabItem>) {
        mediator?.detach()
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position].createFragment()
        }
        mediator = TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = tabs[position].title
        }.also { it.attach() }
    }

    /** Shows [errorModel] in place of the tabs (null: the tabs). */
    protected fun showError(errorModel: ErrorModel?) {
        if (errorModel != null) binding.viewError.setErrorModel(errorModel)
        binding.viewError.visibility = if (errorModel != null) View.VISIBLE else View.GONE
        binding.viewPager.visibility = if (errorModel != null) View.GONE else View.VISIBLE
        binding.tabs.visibility = if (errorModel != null) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mediator?.detach()
        mediator = null
        _binding = null
    }
}
