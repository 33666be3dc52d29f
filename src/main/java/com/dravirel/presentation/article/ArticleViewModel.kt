/*
 * The article page: the article of the id in the saved state (the screen's arguments), loaded
 * once (again on retry; a failed load gives the error model); its related items split into the related news (cards) and the videos of the rail.
 */
package com.dravirel.presentation.article

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dravirel.business.model.CardContent
import com.dravirel.business.model.CardPosition
import com.dravirel.business.model.CardTemplate
import com.dravirel.business.model.article.ArticleModel
import com.dravirel.business.usecase.article.GetArticleUseCase
import com.dravirel.commons.ErrorMapper
import com.dravirel.commons.ErrorModel
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.presentation.article.feed.ArticlesFeedViewModel
import com.dravirel.presentation.mapper.card.CardComponentMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

@HiltViewModel
class ArticleViewModel @Inject constructor(
    private val getArticleUseCase: GetArticleUseCase,
    private val cardComponentMapper: CardComponentMapper,
    private val errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle
) : BaseArticleViewModel() {

    private val articleId: String? = savedStateHandle[ArticlesFeedViewModel.ARTICLE_ID]

    private val loads = MutableLiveData(Unit)

    private val _errorModel = MutableLiveData<ErrorModel?>(null)
    val errorModel: LiveData<ErrorModel?> = _errorModel

    /** The article, loaded again on retry; a failed load gives the error model. */
    val article: LiveData<ArticleModel> = loads.switchMap {
        liveData {
            val id = articleId ?: return@liveData
            try {
                emit(getArticleUseCase.execute(id))
                _errorModel.value = null
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _errorModel.value = errorMapper.map(e)
            }
        }
    }

    fun retry() {
        loads.value = Unit
    }

    fun relatedNews(article: ArticleModel): List<CardComponent> =
        cardComponentMapper.map(article.related.filterNot(::isVideo).map { CardPosition(it.id, CardTemplate.SECONDARY, it) })

    fun relatedVideos(article: ArticleModel): List<CardContent> = article.related.filter(::isVideo)

    private fun isVideo(content: CardContent) = content.type == VIDEO_TYPE

    private companion object {
        const val VIDEO_TYPE = "Video"
    }
}
