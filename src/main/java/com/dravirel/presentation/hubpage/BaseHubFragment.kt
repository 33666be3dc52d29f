/*
 * Base of the hub pages (sport, family, competition): the hub's entry of the sports data (in the
 * arguments) and its tabs, each showing one of the hub's feeds.
 */
package com.dravirel.presentation.hubpage

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import com.dravirel.legacyuicomponents.model.sportdata.SportStandardDataInfo
import com.dravirel.presentation.common.tabs.BaseOnViewCreatedTabManagerFragment

abstract class BaseHubFragment : BaseOnViewCreatedTabManagerFragment() {

    protected val dataInfo: SportStandardDataInfo
        get() = checkNotNull(BundleCompat.getParcelable(requireArguments(), DATA_INFO, SportStandardDataInfo::class.java))

    /** The hub's tabs. */
    abstract fun hubTabs(): List<TabItem>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showTabs(hubTabs())
    }

    companion object {
        const val DATA_INFO = "data_info"
    }
}
