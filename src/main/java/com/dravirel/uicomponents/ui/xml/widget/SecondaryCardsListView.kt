/*
 * A titled list of secondary cards (an article's related or most popular items); a tapped card
 * goes to the listener. With no cards it takes no space.
 */
package com.dravirel.uicomponents.ui.xml.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.legacyuicomponents.databinding.ComponentSecondaryCardsListBinding
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.components.LegacyComponentsProvider

/**
 * A vertical layout with a section title above a list of legacy card views; bindData fills both.
 */
class SecondaryCardsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ComponentSecondaryCardsListBinding
    private val componentsProvider = LegacyComponentsProvider()

    init {
        orientation = VERTICAL
        // Orientation is set before inflating, so the inflated title and list stack vertically.
        binding = ComponentSecondaryCardsListBinding.inflate(LayoutInflater.from(context), this)
        binding.list.layoutManager = LinearLayoutManager(context)
        // With nested scrolling off, the list moves with the screen that holds it instead of
        // scrolling on its own.
        binding.list.isNestedScrollingEnabled = false
    }

    /**
     * Each call installs a new adapter over the given list, so the cards passed last are the ones
     * shown. An empty list hides the view, and a non-empty one shows it again.
     */
    fun bindData(title: String, cards: List<CardComponent>, onCardClick: (CardComponent) -> Unit) {
        binding.sectionTitle.text = title
        binding.list.adapter = CardsAdapter(cards, onCardClick)
        visibility = if (cards.isEmpty()) GONE else VISIBLE
    }

    /**
     * An inner class, so every row uses the view's one componentsProvider.
     */
    private inner class CardsAdapter(
        private val cards: List<CardComponent>,
        private val onClick: (CardComponent) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = cards.size

        /**
         * The type's ordinal is the view type, which onCreateViewHolder maps back through entries.
         */
        override fun getItemViewType(position: Int): Int = cards[position].type.ordinal

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(componentsProvider.createView(parent, CardComponentType.entries[viewType])) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val card = cards[position]
            componentsProvider.bindView(holder.itemView, card)
            // Set at each bind, so a recycled view reports the card now at its position.
            holder.itemView.setOnClickListener { onClick(card) }
        }
    }
}
