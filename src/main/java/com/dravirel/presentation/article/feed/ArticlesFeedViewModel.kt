/*
 * An article (its id in the saved state, from the screen's arguments) as a feed of components:
 * the teaser and body paragraphs, its pictures, then its related items as cards. A failed load
 * gives the error model; retry loads it again.
 */
package com.dravirel.presentation.article.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.CardTemplate
import com.dravirel.business.model.article.ArticleModel
import com.dravirel.business.model.article.ArticleParagraphModel
import com.dravirel.business.usecase.article.GetArticleUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.commons.InsufficientParameterException
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.model.CardUiModel
import com.dravirel.presentation.mapper.card.CardComponentMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * Loads one article into a single-page feed of cards and exposes the article's title separately.
 */
@HiltViewModel
class ArticlesFeedViewModel @Inject constructor(
    private val getArticleUseCase: GetArticleUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * This may be null if the screen's arguments lack the key. load then fails with
     * InsufficientParameterException, which becomes an error result rather than a crash.
     */
    private val articleId: String? = savedStateHandle[ARTICLE_ID]

    /**
     * The paging source returns the whole article as one page with a null next key, so only one
     * load happens even though pageSize is 1. cachedIn shares that page with new observers instead
     * of loading again.
     */
    val feed: LiveData<PagingData<CardComponent>> =
        Pager(PagingConfig(pageSize = 1, enablePlaceholders = false)) { ArticlePagingSource() }
            .liveData.cachedIn(viewModelScope)

    /**
     * Posted by load once the article arrives.
     */
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * A null error gives a null model.
     */
    fun errorModel(error: Throwable?): ErrorModel? = error?.let(errorMapper::map)

    /**
     * The teaser, if present, becomes the first text paragraph and takes index 0. For example, a
     * teaser plus two body parts yields ids "<articleId>-paragraph-0", "-1" and "-2". The related
     * items then follow as secondary cards.
     */
    private fun components(article: ArticleModel): List<CardComponent> {
        val paragraphs = listOfNotNull(article.teaser?.let { ArticleParagraphModel.Text(it) }) + article.body
        return paragraphs.mapIndexed { index, paragraph ->
            val id = "${article.id}-paragraph-$index"
            // The when covers both paragraph kinds. A picture without a caption gets an empty
            // string.
            when (paragraph) {
                is ArticleParagraphModel.Text -> CardComponent(CardComponentType.ARTICLE_PARAGRAPH,
                    CardUiModel(id, paragraph.text, null, null, null, null))
                is ArticleParagraphModel.Picture -> CardComponent(CardComponentType.ARTICLE_PICTURE,
                    CardUiModel(id, paragraph.caption.orEmpty(), null, null, paragraph.pictureUrl, null))
            }
        } + cardComponentMapper.map(article.related.map { CardPosition(it.id, CardTemplate.SECONDARY, it) })
    }

    /** The whole article in one page. */
    private inner class ArticlePagingSource : PagingSource<Int, CardComponent>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CardComponent> = try {
            // A missing id throws here, inside the try, so it is reported as LoadResult.Error.
            val id = articleId ?: throw InsufficientParameterException("Required parameters are not provided")
            val article = getArticleUseCase.execute(id)
            // postValue is used because load is a suspend function that may run off the main
            // thread.
            _title.postValue(article.title)
            LoadResult.Page(data = components(article), prevKey = null, nextKey = null)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the general Exception branch does not turn a
            // cancelled load into an error page.
            throw e
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

        /**
         * A null refresh key makes a refresh start from scratch, which is the same single
         * whole-article load.
         */
        override fun getRefreshKey(state: PagingState<Int, CardComponent>): Int? = null
    }

    companion object {
        /**
         * Key under which the saved state holds the article id.
         */
        const val ARTICLE_ID = "article_id"
    }
}
