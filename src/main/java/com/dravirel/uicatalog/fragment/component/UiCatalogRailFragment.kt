/*
 * The catalogue's rail group: the video rail with the rail card's fixture.
 */
package com.dravirel.uicatalog.fragment.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravirel.uicatalog.databinding.FragmentUicatalogRailBinding
import com.dravirel.uicomponents.ui.compose.feed.rails.ui.railVideoProgramFixture
import com.dravirel.uicomponents.ui.compose.widget.card.rail.VideoRail

class UiCatalogRailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUicatalogRailBinding.inflate(inflater, container, false)
        // addWidget heads the section with the name "VideoRail".
        binding.widgetContainer.addWidget("VideoRail", VideoRail(inflater.context).apply {
            // Shows one program from the rail fixture under RAIL_TITLE. The click handler does
            // nothing, so tapping a video leaves the screen as it is.
            bindData(RAIL_TITLE, listOf(railVideoProgramFixture), onVideoClick = {})
        })
        return binding.root
    }

    companion object {
        /**
         * The title shown above the rail.
         */
        const val RAIL_TITLE = "On TV today"
    }
}
