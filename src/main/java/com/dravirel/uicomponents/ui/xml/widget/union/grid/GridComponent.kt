/*
 * A grid of feed cards (two a row); tapping a card hands it to onCardClick.
 */
package com.dravirel.uicomponents.ui.xml.widget.union.grid

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.components.LegacyComponentsProvider

/**
 * A RecyclerView that shows components in a grid of SPAN_COUNT columns, making and binding each
 * card with the legacy provider.
 */
class GridComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Read at tap time, so it can be set or changed after the cards are shown.
     */
    var onCardClick: ((CardComponent) -> Unit)? = null

    private val provider = LegacyComponentsProvider()
    private var components: List<CardComponent> = emptyList()

    init {
        // Each card takes one span, so five cards fill three rows, with the last row holding one
        // card.
        layoutManager = GridLayoutManager(context, SPAN_COUNT)
        adapter = object : Adapter<ViewHolder>() {
            override fun getItemCount(): Int = components.size

            override fun getItemViewType(position: Int): Int = components[position].type.ordinal

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(provider.createView(parent, CardComponentType.entries[viewType])) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val component = components[position]
                provider.bindView(holder.itemView, component)
                // The listener captures the card bound here, so a recycled view reports the card
                // now at its position.
                holder.itemView.setOnClickListener { onCardClick?.invoke(component) }
            }
        }
    }

    @Suppress("NotifyDataSetChanged")
    fun setComponents(components: List<CardComponent>) {
        this.components = components
        // The adapter is not told what changed between the old and new lists, so every row is
        // redrawn.
        adapter?.notifyDataSetChanged()
    }

    private companion object {
        const val SPAN_COUNT = 2
    }
}
