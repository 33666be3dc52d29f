/*
 * One price plan: its title, period, price and description, and the button that chooses it.
 */
package com.dravirel.legacyuicomponents.widget.iap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dravirel.legacyuicomponents.R
import com.dravirel.legacyuicomponents.databinding.ComponentIapPricePlanBinding
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel

class PricePlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ComponentIapPricePlanBinding.inflate(LayoutInflater.from(context), this, true)

    var onSelect: ((PricePlanUiModel) -> Unit)? = null

    fun bind(model: PricePlanUiModel) {
        binding.setModel(model)
        binding.executePendingBindings()
        binding.selectButton.setOnClickListener { onSelect?.invoke(model) }
    }

    companion object {
        /** The words for a billing period (WEEK, MONTH, YEAR). */
        @JvmStatic
        fun periodLabel(context: Context, period: String?): String = when (period) {
            "WEEK" -> context.getString(R.string.iap_period_week)
            "MONTH" -> context.getString(R.string.iap_period_month)
            "YEAR" -> context.getString(R.string.iap_period_year)
            else -> ""
        }

        /** Shows the plan's HTML description in [view], or hides it when there is none. */
        @JvmStatic
        fun showDescription(view: android.webkit.WebView, html: String?) {
            view.visibility = if (html.isNullOrBlank()) View.GONE else View.VISIBLE
            if (!html.isNullOrBlank()) view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        }
    }
}
