/*
 * The catalogue's marketing group: the marketing card, once with a body and a call to action and
 * once with its title alone.
 */
package com.dravirel.uicatalog.fragment.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dravirel.legacyuicomponents.model.CardUiModel
import com.dravirel.uicatalog.databinding.FragmentUicatalogMarketingBinding

/**
 * Binds two marketing cards from the fixed models in its companion object.
 */
class UiCatalogMarketingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentUicatalogMarketingBinding.inflate(inflater, container, false)
        // The full card has a subtitle and a link.
        binding.marketingView1.bind(FULL_CARD)
        // The title-only card leaves subtitle, sport name, picture and link null, which shows the
        // card with its title alone.
        binding.marketingView2.bind(TITLE_ONLY_CARD)
        return binding.root
    }

    companion object {
        /**
         * Neither card has a sport name or a picture URL.
         */
        val FULL_CARD = CardUiModel(
            id = "uicatalog-marketing-1", title = "Watch every match live", subtitle = "All the competitions, on all your screens",
            sportName = null, pictureUrl = null, link = "https://www.example.com/subscribe"
        )
        val TITLE_ONLY_CARD = CardUiModel(
            id = "uicatalog-marketing-2", title = "Download the app on your TV", subtitle = null,
            sportName = null, pictureUrl = null, link = null
        )
    }
}
