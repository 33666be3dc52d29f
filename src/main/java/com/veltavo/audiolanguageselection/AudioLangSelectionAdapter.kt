/*
 * Displays audio language rows in a RecyclerView and marks rows selected by matching language code
 * when one is tapped. setItems replaces the whole list and redraws it. A tap rebuilds the list
 * with the tapped code selected and pushes it back through setItems. It then hands the updated
 * item to the callback, which must be assigned before any tap.
 */
package com.veltavo.audiolanguageselection

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.videoplayer.R

class AudioLangSelectionAdapter : RecyclerView.Adapter<AudioLangSelectionAdapter.SelectionViewHolder>() {
    /**
     * Must be assigned before the first row tap, since the click listener invokes it and reading
     * an unassigned lateinit property throws.
     */
    lateinit var audioItemClickCallback: (AudioLangItem) -> Unit
    /**
     * Replaced wholesale and never mutated; items are immutable data objects, so a selection
     * change always produces a new list.
     */
    private var langItems: List<AudioLangItem> = listOf()

    override fun getItemCount(): Int = langItems.size

    /**
     * Returns the position of the AudioLangItem that has isSelected set to true in the current
     * list [langItems]. If no items are selected, it returns -1.
     */
    fun selectedPosition(): Int = langItems.indexOfFirst { audioItem -> audioItem.isSelected }

    internal fun setItems(items: List<AudioLangItem>) {
        langItems = items
        // Redraws every row because the whole list may differ, including which row is bold and
        // shows the check view.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        val item = langItems[position]

        holder.title.text = item.title
        // The check view and the bold typeface both follow isSelected, so a recycled holder is
        // reset to the state of its new item.
        holder.selectedImage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.title.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.selectionLayout.setOnClickListener {
            updateItemsWithSelection(item)
            // Reads from the refreshed list rather than the captured item, so the callback
            // receives the copy whose isSelected is now true.
            audioItemClickCallback(langItems[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectionViewHolder {
        val rowContent = LayoutInflater.from(parent.context).inflate(R.layout.audio_lang_item, parent, false)
        return SelectionViewHolder(rowContent)
    }

    /**
     * For example, with en selected and de tapped, the new list has en false and de true; every
     * row sharing the tapped code would become selected.
     */
    private fun updateItemsWithSelection(selectedItem: AudioLangItem) =
        langItems.map { item ->
            item.copy(isSelected = item.iso2LanguageCode == selectedItem.iso2LanguageCode)
        }
        .also { langItems -> setItems(langItems) }

    class SelectionViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val title: TextView = itemView.findViewById(R.id.audio_display_language)
        val selectedImage: View = itemView.findViewById(R.id.audio_language_selected)
        val selectionLayout: View = itemView.findViewById(R.id.audio_display_container)
    }
}
