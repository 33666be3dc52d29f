/*
 * A list adapter of past search query strings, using a single row layout. DiffUtil compares rows
 * by string equality. A tap logs a SEARCH_HISTORY_SELECT analytics event with the string and row
 * position, then calls onHistoryClick with isLongClick false. A long press calls it with true and
 * logs nothing.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.error.AnalyticsEvents
import com.bt.btsport.R

internal class SearchHistoryAdapter(
    private val onHistoryClick : (String, isLongClick: Boolean) -> Unit
) : ListAdapter<String, SearchHistoryAdapter.SearchHistoryViewHolder>(
    SearchHistoryDiffCallback()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_sport_search_history, parent, false)
        return SearchHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    /**
     * The layout id doubles as the only view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.list_item_sport_search_history
    }

    private class SearchHistoryDiffCallback : DiffUtil.ItemCallback<String>() {

        /**
         * The string is its own identity, so two equal queries in one list count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    internal inner class SearchHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.history_title)
        private val itemContainer: LinearLayout = itemView.findViewById(R.id.history_item_container)

        fun bind(result: String) {
            titleView.text = result
            // Listeners are reset on every bind so they capture this row's string. adapterPosition
            // is read when tapped, not when bound.
            itemContainer.setOnClickListener {
                AnalyticsEvents.trackLinkIndex(
                    AnalyticsEvent.SEARCH_HISTORY_SELECT,
                    result,
                    adapterPosition
                )
                onHistoryClick.invoke(result, false)
            }

            itemContainer.setOnLongClickListener {
                onHistoryClick.invoke(result, true)
                // Returning true consumes the long press, so the normal click does not also fire.
                true
            }
        }
    }
}
