/*
 * Base of the tabbed screens whose tabs are known when the view is created: a tab strip over a
 * pager; each tab's page is the fragment its TabItem makes when the page is first shown.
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

abstract class BaseOnViewCreatedTabManagerFragment : Fragment() {

    class TabItem(val title: String, val createFragment: () -> Fragment)

    private var _binding: FragmentBaseTabBinding? = null
    protected val binding: FragmentBaseTabBinding
        get() = checkNotNull(_binding) { "no view" }

    protected abstract fun createTabs(): List<TabItem>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBaseTabBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = createTabs()
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = tabs[position].createFragment()
        }
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.text = tabs[position].title
        }.attach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
