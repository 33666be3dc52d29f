/*
 * A vertical list of feed cards that pages: it shows the pages a PagingData brings and asks for
 * the next one as the user scrolls to the end.
 */
package com.dravirel.uicomponents.ui.xml.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.legacyuicomponents.model.CardComponent
import com.dravirel.legacyuicomponents.model.CardComponentType
import com.dravirel.legacyuicomponents.widget.components.LegacyComponentsProvider
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider

class PagedComponentsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Called with the card the user taps. */
    var onCardClick: ((CardComponent) -> Unit)? = null

    /** Makes the cards' views; set before the first page is shown (by default the legacy card views). */
    var componentsProvider: ComposeComponentsProvider = object : ComposeComponentsProvider {
        private val legacyComponentsProvider = LegacyComponentsProvider()

        override fun createView(parent: ViewGroup, type: CardComponentType): View = legacyComponentsProvider.createView(parent, type)

        override fun bindView(view: View, component: CardComponent) = legacyComponentsProvider.bindView(view, component)
    }

    private val componentsAdapter = ComponentsAdapter({ componentsProvider }) { onCardClick?.invoke(it) }

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = componentsAdapter
    }

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<CardComponent>) {
        componentsAdapter.submitData(lifecycle, pagingData)
    }

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) {
        componentsAdapter.addLoadStateListener(listener)
    }

    fun retry() = componentsAdapter.retry()

    fun refresh() = componentsAdapter.refresh()

    private class ComponentsAdapter(
        private val provider: () -> ComposeComponentsProvider,
        private val onClick: (CardComponent) -> Unit
    ) : PagingDataAdapter<CardComponent, ViewHolder>(DIFF) {

        override fun getItemViewType(position: Int): Int = getItem(position)?.type?.ordinal ?: -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            object : ViewHolder(provider().createView(parent, CardComponentType.entries[viewType])) {}

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            getItem(position)?.let { component ->
                provider().bindView(holder.itemView, component)
                holder.itemView.setOnClickListener { onClick(component) }
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CardComponent>() {
            override fun areItemsTheSame(oldItem: CardComponent, newItem: CardComponent) =
                oldItem.content.id == newItem.content.id

            override fun areContentsTheSame(oldItem: CardComponent, newItem: CardComponent) = oldItem == newItem
        }
    }
}

/** Binding of the feed: shows [pagingData] for the lifecycle of the view's owner (null: nothing yet). */
@BindingAdapter("feed")
fun PagedComponentsListView.init(pagingData: PagingData<CardComponent>?) {
    val owner = findViewTreeLifecycleOwner() ?: return
    if (pagingData != null) submitData(owner.lifecycle, pagingData)
}
