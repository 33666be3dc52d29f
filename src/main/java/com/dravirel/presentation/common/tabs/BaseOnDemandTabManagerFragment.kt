/*
 * Base of the tabbed screens whose layout holds the tab strip, pager and error view (a
 * FragmentBaseTabBinding) among other views: the tabs of type T are shown when they are had, each
 * tab's page made on demand (when the pager first shows it); or the error view when the tabs could
 * not be had.
 */
package com.dravirel.presentation.common.tabs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dravirel.commons.ErrorModel
import com.dravirel.presentation.databinding.FragmentBaseTabBinding
import com.google.android.material.tabs.TabLayoutMediator

abstract class BaseOnDemandTabManagerFragment<T> : Fragment() {

    /** The tab strip, pager and error view of the shown layout. */
    protected abstract val tabBinding: FragmentBaseTabBinding

    protected abstract fun tabTitle(tab: T): String

    /** The page of [tab], made when the pager first shows it. */
    protected abstract fun createTabFragment(tab: T): Fragment

    /** Shows [tabs] (a new set replaces the pages). */
    protected fun showTabs(tabs: List<T>) {
        tabBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            override fun createFragment(position: Int): Fragment = createTabFragment(tabs[position])
        }
        TabLayoutMediator(tabBinding.tabs, tabBinding.viewPager) { tab, position ->
            tab.text = tabTitle(tabs[position])
        }.attach()
    }

    /** Shows [errorModel] in place of the tabs (null: the tabs). */
    protected fun showError(errorModel: ErrorModel?) {
        if (errorModel != null) tabBinding.viewError.setErrorModel(errorModel)
        tabBinding.viewError.visibility = if (errorModel != null) View.VISIBLE else View.GONE
        tabBinding.viewPager.visibility = if (errorModel != null) View.GONE else View.VISIBLE
    }
}
