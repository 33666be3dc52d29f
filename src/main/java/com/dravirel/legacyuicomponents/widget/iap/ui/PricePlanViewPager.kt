/*
 * A product's price plans, one page each, with a page indicator; choosing a plan reports it.
 */
package com.dravirel.legacyuicomponents.widget.iap.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.legacyuicomponents.databinding.IapPricePlanViewPagerBinding
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel
import com.dravirel.legacyuicomponents.widget.iap.model.ProductUiModel
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Holds a single adapter for its whole life; setProduct only swaps that adapter's plans.
 */
class PricePlanViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = IapPricePlanViewPagerBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = PricePlanAdapter()

    var onPricePlanSelected: ((PricePlanUiModel) -> Unit)? = null

    init {
        binding.pricePlanViewPager.adapter = adapter
        // The ViewPager2 must have its adapter before attach; the mediator then names each tab
        // after the plan's primaryLabel and rebuilds the tabs when the adapter reports changes.
        TabLayoutMediator(binding.indicator, binding.pricePlanViewPager) { tab, position -> tab.text = adapter.plans[position].primaryLabel }.attach()
    }

    fun setProduct(product: ProductUiModel?) {
        binding.setModel(product)
        // A null product gives an empty list: no pages and no tabs.
        adapter.plans = product?.pricePlans.orEmpty()
        adapter.notifyDataSetChanged()
    }

    private inner class PricePlanAdapter : RecyclerView.Adapter<PricePlanAdapter.Holder>() {
        var plans: List<PricePlanUiModel> = emptyList()

        inner class Holder(val view: PricePlanView) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(PricePlanView(parent.context).apply {
                // ViewPager2 rejects pages that do not fill it, so each page matches the parent in
                // both directions.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.view.bind(plans[position])
            // Set again on each bind so a recycled page reports through this pager;
            // onPricePlanSelected is read at click time, so setting it later still takes effect.
            holder.view.onSelect = { onPricePlanSelected?.invoke(it) }
        }

        override fun getItemCount(): Int = plans.size
    }
}
