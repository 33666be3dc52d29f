/*
 * An article's body: its paragraphs in order, a text paragraph as text, a picture with its caption;
 * a tapped picture goes to the listener set with the paragraphs.
 */
package com.dravirel.legacyuicomponents.widget.articlebody

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load
import com.dravirel.business.model.article.ArticleParagraphModel
import com.dravirel.legacyuicomponents.R

/**
 * Builds its children anew on each setParagraphs call; nothing is kept between calls but the views
 * themselves.
 */
class BodyContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Vertical so the paragraphs stack top to bottom in the order of the list.
        orientation = VERTICAL
    }

    fun setParagraphs(paragraphs: List<ArticleParagraphModel>, onPictureClick: (ArticleParagraphModel.Picture) -> Unit) {
        // Clearing first makes a second call replace the body rather than append to it; an empty
        // list leaves the view empty.
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        // Each layout is inflated with attachToRoot false and then added with addView, so it gets
        // this layout's params and keeps the list's order.
        paragraphs.forEach { paragraph ->
            when (paragraph) {
                is ArticleParagraphModel.Text -> addView(
                    inflater.inflate(R.layout.component_article_paragraph, this, false).apply {
                        findViewById<TextView>(R.id.card_title).text = paragraph.text
                    })
                is ArticleParagraphModel.Picture -> addView(
                    inflater.inflate(R.layout.component_article_picture, this, false).apply {
                        findViewById<TextView>(R.id.card_title).text = paragraph.caption
                        // The picture loads asynchronously from pictureUrl through Coil.
                        findViewById<ImageView>(R.id.card_picture).load(paragraph.pictureUrl)
                        // The listener sits on the whole inflated picture view, caption included,
                        // and hands back that paragraph.
                        setOnClickListener { onPictureClick(paragraph) }
                    })
            }
        }
    }
}
