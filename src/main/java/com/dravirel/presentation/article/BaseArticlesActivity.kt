/*
 * The article screen: ArticlesFeedFragment with the article id of the intent (a card's, or the
 * navigate_to_article action's arguments).
 */
package com.dravirel.presentation.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import com.dravirel.presentation.article.feed.ArticlesFeedFragment
import com.dravirel.presentation.article.feed.ArticlesFeedViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class BaseArticlesActivity : Hilt_BaseArticlesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_articles)
        title = intent.getStringExtra(EXTRA_TITLE)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.articles_container, ArticlesFeedFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"

        fun newIntent(context: Context, articleId: String, title: String): Intent =
            Intent(context, BaseArticlesActivity::class.java)
                .putExtra(ArticlesFeedViewModel.ARTICLE_ID, articleId)
                .putExtra(EXTRA_TITLE, title)
    }
}
