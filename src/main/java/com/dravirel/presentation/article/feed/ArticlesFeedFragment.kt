/*
 * An article shown as a feed of components (ArticlesFeedViewModel): its paragraphs and pictures,
 * then its related items. A picture opens zoomed; a related article or video opens its screen.
 */
package com.dravirel.presentation.article.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.LoaderLayout
import com.dravirel.presentation.R
import com.dravirel.presentation.article.BaseArticlesActivity
import com.dravirel.presentation.article.ImageZoomActivity
import com.dravirel.presentation.databinding.FragmentArticlesFeedBinding
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Binds ArticlesFeedViewModel's feed to the list, error and loader views that the superclass
 * expects. Card clicks are routed by card type.
 */
@AndroidEntryPoint
class ArticlesFeedFragment : Hilt_ArticlesFeedFragment<CardComponent, FragmentArticlesFeedBinding>() {

    private val viewModel: ArticlesFeedViewModel by viewModels()

    /** The card views' provider (set by the screen's injector). */
    @Inject
    lateinit var supportedProvider: ComposeComponentsProvider

    /**
     * Passes false for attaching, so the inflated root is not added to the container here.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentArticlesFeedBinding =
        FragmentArticlesFeedBinding.inflate(inflater, container, false)

    override val componentsListView: PagedComponentsListView
        get() = binding.pagedComponent
    override val errorView: ErrorView
        get() = binding.root.findViewById(R.id.errorView)
    override val loaderLayout: LoaderLayout
        get() = binding.loaderLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is set on the binding before the observers below start.
        binding.setViewModel(viewModel)
        // A load failure is turned into an error model by the view model. A null error stays null.
        observeFeed(viewModel.feed) { showError(viewModel.errorModel(it)) }
        // The title arrives when the article loads. If the fragment has no activity at that
        // moment, the title is dropped.
        viewModel.title.observe(viewLifecycleOwner) { activity?.title = it }
        // Card clicks go to onCardClick, which decides by card type.
        componentsListView.onCardClick = ::onCardClick
    }

    private fun onCardClick(card: CardComponent) {
        val content = card.content
        when (card.type) {
            // A picture card opens the zoom screen only when it has a picture URL. The card's
            // title is passed as the caption.
            CardComponentType.ARTICLE_PICTURE -> content.pictureUrl?.let {
                startActivity(ImageZoomActivity.newIntent(requireContext(), it, content.title))
            }
            // Both article card templates open the article screen with the card's id and title.
            CardComponentType.HERO_CARD_ARTICLE, CardComponentType.SECONDARY_CARD_ARTICLE ->
                startActivity(BaseArticlesActivity.newIntent(requireContext(), content.id, content.title))
            // Both video card templates open VodActivity. Paragraphs and every other card type
            // fall to the else branch and ignore clicks.
            CardComponentType.HERO_CARD_VIDEO, CardComponentType.SECONDARY_CARD_VIDEO ->
                startActivity(VodActivity.newIntent(requireContext(), content.id, content.title))
            else -> Unit
        }
    }
}
