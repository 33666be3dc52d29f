/*
 * The article screen: the article page (BaseArticlesFragment) with the article id of the intent (a
 * card's, or the navigate_to_article action's arguments).
 */
package com.dravirel.presentation.article

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.legacyuicomponents.utils.Throttler
import com.dravirel.presentation.R
import com.dravirel.presentation.article.feed.ArticlesFeedViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseArticlesActivity : Hilt_BaseArticlesActivity() {

    /** Guards a navigation against a double tap (set by the activity's injector). */
    @Inject
    lateinit var throttler: Throttler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_articles)
        title = intent.getStringExtra(EXTRA_TITLE)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.articles_container, BaseArticlesFragment().apply { arguments = intent.extras })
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
