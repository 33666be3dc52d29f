/*
 * The catalogue's empty-data group: what a live box shows when it has no match, with the live-now
 * switch off and on.
 */
package com.dravirel.uicatalog.fragment.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravirel.uicatalog.databinding.FragmentUicatalogEmptyDataBinding
import com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidget

class UiCatalogEmptyDataFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUicatalogEmptyDataBinding.inflate(inflater, container, false)
        listOf(false, true).forEach { live ->
            binding.widgetContainer.addWidget("LiveBoxNoEventViewWidget (live: $live)",
                LiveBoxNoEventViewWidget(inflater.context).apply { isLive = live })
        }
        return binding.root
    }
}
