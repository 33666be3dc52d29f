/*
 * Serializable article identified by id and type, with extra string attributes and a shared
 * EXTRA_ARTICLE_ID key constant.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class ArticleEntity(
    val id: String,
    val type: String,
    val hashMap: HashMap<String, String>,
) : Serializable {

    companion object {
        const val EXTRA_ARTICLE_ID = "EXTRA_ARTICLE_ID"
    }
}
