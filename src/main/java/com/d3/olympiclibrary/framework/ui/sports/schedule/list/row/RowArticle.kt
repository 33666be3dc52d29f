/*
 * Wraps an ArticleEntity as a list row whose getters read the id, params map and type straight
 * from the entity; @Keep stops code shrinking from removing or renaming these members.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list.row

import androidx.annotation.Keep

import com.d3.olympiclibrary.domain.entity.ArticleEntity
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row

import java.util.HashMap

@Keep
class RowArticle(val articleEntity: ArticleEntity): Row {

    override fun getItemViewType(): Int {
        return -19
    }

    @Keep
    fun getArticleId(): String {
        return articleEntity.id
    }

    @Keep
    fun getParams(): HashMap<String, String> {
        return articleEntity.hashMap
    }

    @Keep
    fun getType(): String {
        return articleEntity.type
    }
}
