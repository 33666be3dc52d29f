/*
 * The marketing card of a feed: a title, a body and a call to action that opens the card's link.
 */
package com.dravirel.legacyuicomponents.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.model.CardUiModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt generates Hilt_MarketingView as the base class that performs this view's injection.
 */
@AndroidEntryPoint
class MarketingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : Hilt_MarketingView(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val bodyView: TextView
    private val ctaButton: Button

    init {
        // Attaches view_marketing to this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_marketing, this, true)
        titleView = findViewById(R.id.marketing_title)
        bodyView = findViewById(R.id.marketing_body)
        ctaButton = findViewById(R.id.marketing_cta)
    }

    fun bind(model: CardUiModel) {
        titleView.text = model.title
        bodyView.text = model.subtitle
        // An empty or missing subtitle hides the body rather than leaving a blank gap.
        bodyView.visibility = if (model.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Copied to a local so the null check and the click lambda see the same value.
        val link = model.link
        ctaButton.visibility = if (link.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Replaced on every bind, so a rebound view opens only the current card's link; an empty
        // link keeps the button hidden.
        ctaButton.setOnClickListener {
            if (link != null) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
