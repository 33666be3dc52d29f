/*
 * All the items of a rail in a paged list bound to ViewAllViewModel. A tapped video opens the
 * video (by its database id when it has one), a channel its stream, an article the article, through
 * the screen's navigation actions.
 */
package com.dravirel.presentation.main.viewall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.model.VideoType
import com.dravirel.legacyuicomponents.widget.LoaderLayout
import com.dravirel.presentation.R
import com.dravirel.presentation.databinding.FragmentViewAllBinding
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ViewAllFragment : Hilt_ViewAllFragment<CardComponent, FragmentViewAllBinding>() {

    /**
     * Scoped to this fragment; it gets its saved state from the fragment's arguments.
     */
    private val viewModel: ViewAllViewModel by viewModels()

    /** The card views' provider (set by the screen's injector). */
    @Inject
    lateinit var supportedProvider: ComposeComponentsProvider

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentViewAllBinding =
        FragmentViewAllBinding.inflate(inflater, container, false)

    override val componentsListView: PagedComponentsListView
        get() = binding.componentListView
    override val errorView: ErrorView
        get() = binding.root.findViewById(R.id.errorView)
    override val loaderLayout: LoaderLayout
        get() = binding.loaderLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the layout's data binding this view model.
        binding.setViewModel(viewModel)
        // Set after super.onViewCreated so the list view already exists. Taps go to onCardClick.
        componentsListView.onCardClick = ::onCardClick
    }

    private fun onCardClick(card: CardComponent) {
        when (card.type) {
            CardComponentType.HERO_CARD_VIDEO, CardComponentType.SECONDARY_CARD_VIDEO -> {
                // A numeric id is treated as a database id: "123" opens navigateToVod(123), while
                // "abc" opens the asset route with a null second argument, VOD type and 0.
                val databaseId = card.content.id.toIntOrNull()
                findNavController().navigate(
                    if (databaseId != null) ViewAllFragmentDirections.navigateToVod(databaseId)
                    else ViewAllFragmentDirections.navigateToAssetAndChannel(card.content.id, null, VideoType.VOD, 0)
                )
            }
            // The article gets its id both as a string and as a number, with 0 when the id isn't
            // numeric.
            CardComponentType.HERO_CARD_ARTICLE, CardComponentType.SECONDARY_CARD_ARTICLE -> findNavController().navigate(
                ViewAllFragmentDirections.navigateToArticle(card.content.id, card.content.id.toIntOrNull() ?: 0)
            )
            // A channel card opens VodActivity through the asset route with CHANNEL type.
            CardComponentType.SECONDARY_CARD_CHANNEL -> findNavController().navigate(
                ViewAllFragmentDirections.navigateToAssetAndChannel(card.content.id, null, VideoType.CHANNEL, 0)
            )
            else -> Unit
        }
    }
}
