/*
 * Base of the tabbed screens: the tabs of type T are shown when they are had, each tab's page made on
 * demand (when the pager first shows it); or the error view when the tabs could not be had. The tab
 * strip, pager and error view (a FragmentBaseTabBinding) are the fragment's whole view, or, where a
 * subclass shows a layout of its own, held among its other views.
 */
package com.dravirel.presentation.common.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dravirel.commons.ErrorModel
import com.dravirel.presentation.databinding.FragmentBaseTabBinding
import com.google.android.material.tabs.TabLayoutMediator

abstract class BaseOnDemandTabManagerFragment<T> : Fragment() {

    private var baseTabBinding: FragmentBaseTabBinding? = null

    private var tabMediator: TabLayoutMediator? = null
    private var tabPager: ViewPager2? = null

    /** The tab strip, pager and error view of the shown layout. */
    protected open val tabBinding: FragmentBaseTabBinding
        get() = checkNotNull(baseTabBinding) { "no view" }

    protected abstract fun tabTitle(tab: T): String

    /** The page of [tab], made when the pager first shows it. */
    protected abstract fun createTabFragment(tab: T): Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBaseTabBinding.inflate(inflater, container, false)
        baseTabBinding = binding
        return binding.root
    }

    /** Shows [tabs] (a new set replaces the pages). */
    protected fun showTabs(tabs: List<T>) {
        tabMediator?.detach()
        tabPager = tabBinding.viewPager
        tabBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = createTabFragment(tabs[position])
        }
        tabMediator = TabLayoutMediator(tabBinding.tabs, tabBinding.viewPager) { tab, position ->
            tab.text = tabTitle(tabs[position])
        }.also { it.attach() }
    }

    /** Shows [errorModel] in place of the tabs (null: the tabs). */
    protected fun showError(errorModel: ErrorModel?) {
        if (errorModel != null) tabBinding.viewError.setErrorModel(errorModel)
        tabBinding.viewError.visibility = if (errorModel != null) View.VISIBLE else View.GONE
        tabBinding.viewPager.visibility = if (errorModel != null) View.GONE else View.VISIBLE
        tabBinding.tabs.visibility = if (errorModel != null) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null
        tabPager?.adapter = null
        tabPager = null
        super.onDestroyView()
        baseTabBinding = null
    }
}
