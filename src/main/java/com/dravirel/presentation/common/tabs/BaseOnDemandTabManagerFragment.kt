/*
 * A screen of tabs whose pages are made when first shown: the subclass says which tabs it has, the
 * title of each and how its page is made.
 */
package com.dravirel.presentation.common.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravirel.presentation.databinding.FragmentBaseTabBinding
import com.google.android.material.tabs.TabLayoutMediator

abstract class BaseOnDemandTabManagerFragment<T> : Fragment() {

    private var _binding: FragmentBaseTabBinding? = null
    protected val binding: FragmentBaseTabBinding
        get() = checkNotNull(_binding) { "no view" }

    protected abstract fun tabTitle(tab: T): String

    protected abstract fun createTabFragment(tab: T): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBaseTabBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    /** Shows [tabs]; a tab's page is made when it is first shown. */
    protected fun showTabs(tabs: List<T>) {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = createTabFragment(tabs[position])
        }
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = tabTitle(tabs[position])
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
