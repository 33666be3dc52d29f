/*
 * An article: its heading, its body (paragraphs of text or pictures) and the items related to it.
 */
package com.dravirel.business.model.article

import com.dravirel.business.model.CardContent

data class ArticleModel(
    val id: String,
    val title: String,
    val teaser: String?,
    val body: List<ArticleParagraphModel>,
    val related: List<CardContent>
)

sealed class ArticleParagraphModel {
    data class Text(val text: String) : ArticleParagraphModel()
    data class Picture(val pictureUrl: String, val caption: String?) : ArticleParagraphModel()
}
