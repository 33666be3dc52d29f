/*
 * The article page (FragmentArticlesBinding): hero picture, title with its tags, publication
 * details, teaser, body, the related news and videos, then the Outbrain widget's recommendations
 * for the article's page; a failed load shows the error view, whose retry loads it again. A picture of the body opens zoomed; a related article or video opens
 * its screen.
 */
package com.dravirel.presentation.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.dravirel.black.ads.AdsManager
import com.dravirel.business.model.ads.OutbrainModel
import com.dravirel.business.model.article.ArticleModel
import com.dravirel.legacyuicomponents.databinding.OutbrainWidgetBinding
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.player.PlayerWrapper
import com.dravirel.legacyuicomponents.utils.DeeplinkUtil
import com.dravirel.presentation.R
import com.dravirel.presentation.databinding.FragmentArticlesBinding
import com.dravirel.presentation.video.vod.VodActivity
import com.dravirel.uicomponents.ui.compose.feed.rails.ui.RailVideoProgramUiModel
import com.dravirel.uicomponents.ui.xml.widget.ErrorView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The injected fields are set during onAttach by the Hilt base, before onCreateView runs.
 */
@AndroidEntryPoint
open class BaseArticlesFragment : Hilt_BaseArticlesFragment() {

    /**
     * The view model is scoped to the fragment, so its article and error survive view recreation.
     * Its SavedStateHandle receives the fragment arguments, which BaseArticlesActivity fills from
     * the intent extras.
     */
    private val viewModel: ArticleViewModel by viewModels()

    /** The app's player, the ads and the deep-link helper (set by the page's injector). */
    @Inject
    lateinit var playerWrapper: PlayerWrapper

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var deeplinkUtil: DeeplinkUtil

    /**
     * Non-null only between onCreateView and onDestroyView. showArticle skips its work while it is
     * null.
     */
    private var binding: FragmentArticlesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentArticlesBinding.inflate(inflater, container, false).also {
            // Ties the layout's LiveData bindings to the view lifecycle, so they stop updating
            // once the view is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
            binding = it
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing starts the first load. A recreated view gets the last loaded article again
        // from the LiveData.
        viewModel.article.observe(viewLifecycleOwner) { it?.let(::showArticle) }
        val errorView = view.findViewById<ErrorView>(R.id.errorView)
        // Retry pushes a new value into the view model's trigger, so switchMap starts a fresh
        // fetch.
        errorView.setOnRetryAction(viewModel::retry)
        // A non-null error shows the error view and hides the scroll container. A later successful
        // load resets the error to null, which swaps them back.
        viewModel.errorModel.observe(viewLifecycleOwner) { error ->
            errorView.setErrorModel(error)
            errorView.isVisible = error != null
            binding?.scrollContainer?.isVisible = error == null
        }
    }

    private fun showArticle(article: ArticleModel) {
        val binding = binding ?: return
        // Replaces the title that BaseArticlesActivity took from the intent.
        activity?.title = article.title
        binding.articleHeroView.pictureUrl = article.pictureUrl
        binding.titleTagsView.bindData(article.title, article.tags)
        // A missing author, date or reading time is shown as an empty string.
        binding.publicationDetails.bindData(article.author.orEmpty(), article.publicationDate.orEmpty(), article.readingTime.orEmpty())
        binding.teaser.bindData(article.teaser)
        // A tapped body picture opens zoomed, with an empty caption when it has none.
        binding.articleBody.setParagraphs(article.body) {
            startActivity(ImageZoomActivity.newIntent(requireContext(), it.pictureUrl, it.caption.orEmpty()))
        }
        // Editor's picks and most popular are bound with empty lists. mostPopularList still serves
        // as the anchor the recommendation widget is placed under.
        binding.editorPickLinks.bindData(getString(R.string.article_editors_pick), emptyList())
        binding.relatedNewsList.bindData(getString(R.string.article_related_news), viewModel.relatedNews(article), ::onCardClick)
        binding.mostPopularList.bindData("", emptyList(), ::onCardClick)
        // The list is kept so a tapped rail index maps back to it. For example, tapping index 1
        // opens videos[1]'s id and title.
        val videos = viewModel.relatedVideos(article)
        binding.latestVideosList.bindData(getString(R.string.article_latest_videos),
            videos.map { RailVideoProgramUiModel(it.title, it.sportName.orEmpty(), "") }) {
            startActivity(VodActivity.newIntent(requireContext(), videos[it].id, videos[it].title))
        }
        // The widget is shown only when the article has a link, which is passed as its page
        // address.
        showOutbrain(binding, OutbrainModel(article.link != null, article.link,
            getString(R.string.outbrain_article_widget_id), getString(R.string.outbrain_installation_key)))
    }

    /** The Outbrain widget under the article's parts, for the article's page address. */
    private fun showOutbrain(binding: FragmentArticlesBinding, outbrain: OutbrainModel) {
        // showArticle can run again in the same view, for example after a retry, so an existing
        // widget in scrollChild stops a second one being added.
        if (!outbrain.displayOutbrain || binding.scrollChild.findViewById<View>(R.id.outbrainWidget) != null) return
        // Inflated straight into scrollChild, then given new layout params.
        val widget = OutbrainWidgetBinding.inflate(layoutInflater, binding.scrollChild, true).outbrainWidget
        // A width of 0 with start and end tied to the parent makes the widget fill the width,
        // placed below mostPopularList.
        widget.layoutParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToBottom = R.id.mostPopularList
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        widget.init(outbrain.url, outbrain.widgetId, outbrain.appKey)
    }

    private fun onCardClick(card: CardComponent) {
        val content = card.content
        // Only secondary article and video cards open a screen, and other card types ignore the
        // tap. An article opens another article screen for the card's id.
        when (card.type) {
            CardComponentType.SECONDARY_CARD_ARTICLE ->
                startActivity(BaseArticlesActivity.newIntent(requireContext(), content.id, content.title))
            CardComponentType.SECONDARY_CARD_VIDEO ->
                startActivity(VodActivity.newIntent(requireContext(), content.id, content.title))
            else -> Unit
        }
    }

    override fun onDestroyView() {
        // Unbinding before dropping the reference stops the data binding from observing once the
        // view is gone.
        binding?.unbind()
        binding = null
        super.onDestroyView()
    }
}
