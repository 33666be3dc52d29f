package app.search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bt.btsport.R
import com.bt.tve.otg.util.State

/**
 * Grid of sport search results. Entries parsed from the search reply keep the Idle state; any other
 * item (the trailing paging marker) is drawn by SearchLoadingViewHolder as spinner or error.
 */
internal class SearchResultAdapter(
    private val onSelect: (item: SearchResultItem, index: Int, query: String, isHistory: Boolean) -> Unit,
    private val onRetry: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<SearchResultItem>()
    private var query = ""
    private var parent: ViewGroup? = null

    fun setQuery(query: String) {
        this.query = query
    }

    fun submitList(list: MutableList<SearchResultItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Shows the given paging state in the trailing marker item, if the list has one. */
    fun render(state: State<Any>) {
        val last = items.lastIndex
        if (last >= 0 && items[last].state !is State.Idle) {
            items[last].state = state
            notifyItemChanged(last)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position].state is State.Idle) R.layout.list_item_sport_search_result
        else R.layout.list_item_sport_search_error

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        this.parent = parent
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.list_item_sport_search_error) {
            SearchLoadingViewHolder(view)
        } else {
            SearchResultViewHolder(view, parent) { item, position, showOverflow ->
                onSelect(item, position, query, showOverflow)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchLoadingViewHolder -> holder.bind(items[position], onRetry)
            is SearchResultViewHolder -> holder.bind(items[position])
        }
    }
}
