/*
 * Shows filter chips in a RecyclerView, choosing a chip layout per item type and wiring each
 * chip's clicks to its item's callbacks. The list given to the constructor or to updateData is
 * kept as is and read by position. RecyclerView calls getItemViewType, then onCreateViewHolder
 * with that value, then the payload form of onBindViewHolder. That form first runs the plain form
 * through super, so FiltersViewHolder.bind sets the title before the country details and click
 * listeners are applied.
 */
package com.d3.olympiclibrary.framework.ui.athletes.filters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R

class AthletesFiltersAdapter (val context: Context, data: List<AthletesFilterItem>) : RecyclerView.Adapter<AthletesFiltersAdapter.FiltersViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    private var items: List<AthletesFilterItem>

    init {
        items = data
    }

    /**
     * Returns the negative FilterViewType value, which onCreateViewHolder matches to pick a
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.value
    }



    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Swaps in the new list and redraws every row; there is no diffing, so all chips rebind.
     */
    fun updateData(data: List<AthletesFilterItem>){
        this.items = data
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {

        return when (viewType) {
            FilterViewType.SIMPLE.value -> {
                // it's simple type => inflate it and create view holder
                val itemAdapter = layoutInflater.inflate(R.layout.olympic_filter_chip_simple, parent, false)
                FiltersViewHolder(itemAdapter)
            }
            FilterViewType.DROPDOWN.value -> {
                // it's dropdown type => inflate it and create view holder
                val itemAdapter = layoutInflater.inflate(R.layout.olympic_filter_chip_dropdown, parent, false)
                FiltersViewHolder(itemAdapter)
            }
            FilterViewType.PENCIL.value -> {
                // it's pencil type => inflate it and create view holder
                val itemAdapter = layoutInflater.inflate(R.layout.olympic_filter_chip_pencil, parent, false)
                FiltersViewHolder(itemAdapter)
            }
            FilterViewType.SWITCH.value -> {
                // it's switch type => inflate it and create view holder
                val itemAdapter = layoutInflater.inflate(R.layout.olympic_filter_chip_switch, parent, false)
                FiltersViewHolder(itemAdapter)
            }
            else -> {
                // Any view type that is not in FilterViewType falls back to the simple chip
                // layout.
                val itemAdapter = layoutInflater.inflate(R.layout.olympic_filter_chip_simple, parent, false)
                FiltersViewHolder(itemAdapter)
            }
        }

    }

    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int, payloads: MutableList<Any>) {
        // The default implementation calls the two-argument onBindViewHolder, so bind has already
        // set the title by this point.
        super.onBindViewHolder(holder, position, payloads)
        val item = items[position]

        holder.itemView.findViewById<TextView>(R.id.content_textView)?.text = item.title

        (item as? AthletesCountriesFilterItem)?.let{ countryFilter ->
            val country = countryFilter.country
            val flagUrl = country?.flagUrl
            // A country with a flag URL gets its flag loaded by Glide; a null country or a missing
            // URL shows the globe icon instead.
            if (flagUrl != null) {
                Glide.with(context).load(flagUrl).into(holder.itemView.findViewById<ImageView>(R.id.chip_icon))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.chip_icon).setImageResource((R.mipmap.ic_globe))
            }
            // The text becomes the country name, or the item title when no country is chosen. For
            // example, while filteredCountry is null the chip shows the translated all-countries
            // label.
            holder.itemView.findViewById<TextView>(R.id.content_textView).text = country?.name ?: item.title
        }





        // chip_main_layout must exist in every chip layout, since this lookup has no safe call; a
        // click forwards to the item's onClick, if set.
        holder.itemView.findViewById<LinearLayout>(R.id.chip_main_layout).setOnClickListener{
            item.onClick?.invoke()
        }

        // The safe call skips layouts that have no edit area; otherwise a click runs onEditClick.
        holder.itemView.findViewById<FrameLayout>(R.id.chip_edit_layout)?.setOnClickListener{
            item.onEditClick?.invoke()
        }
    }

    /**
     * The holder keeps no view references, so each bind looks up its views by id.
     */
    class FiltersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(data: AthletesFilterItem) {
            itemView.findViewById<TextView>(R.id.content_textView)?.text = data.title
        }
    }

    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        val data = items[position]
        holder.bind(data)
    }

}
