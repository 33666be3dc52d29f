/*
 * Shows suggestion strings in a ListAdapter, each as a padded TextView built in code; submitList
 * hands it new lists, and DiffUtil compares entries by string equality.
 */
package app.search.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** Row of search suggestions; a tap hands the suggestion text back. */
internal class SuggestionAdapter(
    private val onSuggestionClick: (String) -> Unit
) : ListAdapter<String, SuggestionAdapter.SuggestionViewHolder>(SuggestionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        // The same tile spacing pads all four sides of each row.
        val spacing = parent.resources.getDimensionPixelSize(com.bt.btsport.R.dimen.tile_card_spacing)
        return SuggestionViewHolder(TextView(parent.context).apply { setPadding(spacing, spacing, spacing, spacing) })
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = currentList[position]
        holder.text.text = suggestion
        // The click handler is set again on each bind, so a recycled row reports the suggestion it
        // now shows.
        holder.text.setOnClickListener { onSuggestionClick(suggestion) }
    }

    private class SuggestionDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A string is its own identity, so two equal suggestions count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    internal class SuggestionViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
