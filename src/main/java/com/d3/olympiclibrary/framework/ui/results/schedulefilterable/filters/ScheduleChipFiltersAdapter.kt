/*
 * Shows the schedule filters as a row of chips, each one styled by its selection state and its
 * item subclass. Each item's type value acts as its view type, which picks one of four chip
 * layouts. Every chip uses the same holder class. Binding first sets the title, then applies the
 * selected or unselected colours, then applies icons and text specific to the subclass, and
 * finally wires the item's click callbacks. The whole list is replaced through updateData. Whether
 * the country can be changed is read from the SDK repository on every bind.
 */
package com.d3.olympiclibrary.framework.ui.results.schedulefilterable.filters

import android.annotation.SuppressLint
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
import com.d3.olympiclibrary.data.repository.D3OlympicSDKImpl
import com.d3.olympiclibrary.framework.ui.utils.dpToPx
import com.d3.olympiclibrary.framework.ui.utils.getImageBySportCode

/**
 * The adapter keeps no selection state of its own; each item's isSelected flag decides how its
 * chip is styled.
 */
class ScheduleChipFiltersAdapter(
    val context: Context,
    data: List<ScheduleFilterItem>,
    sdkIntance: D3OlympicSDKImpl
) : RecyclerView.Adapter<ScheduleChipFiltersAdapter.FiltersViewHolder>() {

    /**
     * This list is swapped out as a whole by updateData; positions always index into the current
     * list.
     */
    private var filterItems: List<ScheduleFilterItem> = data
    private val sdk = sdkIntance

    private val layoutInflater = LayoutInflater.from(context)

    override fun getItemCount() = filterItems.size

    /**
     * The view type is the numeric value of the item's FilterViewType, which onCreateViewHolder
     * maps back to a layout.
     */
    override fun getItemViewType(position: Int): Int {
        return filterItems[position].type.value
    }


    /**
     * This redraws every chip, because no diff is computed between the old and new lists.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<ScheduleFilterItem>) {
        this.filterItems = data
        this.notifyDataSetChanged()
    }

    /**
     * Only the inflated layout differs between the cases. An unrecognised view type falls back to
     * the simple chip layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        val holder: FiltersViewHolder

        when (viewType) {
            FilterViewType.SIMPLE.value -> {
                val view = layoutInflater.inflate(R.layout.olympic_filter_chip_simple, parent, false)
                holder = FiltersViewHolder(view)
            }
            FilterViewType.DROPDOWN.value -> {
                val view = layoutInflater.inflate(R.layout.olympic_filter_chip_dropdown, parent, false)
                holder = FiltersViewHolder(view)
            }
            FilterViewType.PENCIL.value -> {
                val view = layoutInflater.inflate(R.layout.olympic_filter_chip_pencil, parent, false)
                holder = FiltersViewHolder(view)
            }
            FilterViewType.SWITCH.value -> {
                val view = layoutInflater.inflate(R.layout.olympic_filter_chip_switch, parent, false)
                holder = FiltersViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.olympic_filter_chip_simple, parent, false)
                holder = FiltersViewHolder(view)
            }
        }

        return holder
    }

    /**
     * Its bind sets only the title. It finds the TextView with a safe call, so a layout without
     * that view is skipped rather than causing a failure.
     */
    class FiltersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: ScheduleFilterItem) {
            itemView.findViewById<TextView>(R.id.content_textView)?.text = data.title
        }

    }

    /**
     * RecyclerView calls this overload. Calling super reaches the two-argument onBindViewHolder,
     * which sets the title before the styling below.
     */
    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        val item = filterItems[position]

        // Only the first chip gets the extra start padding, read in pixels from a dimension
        // resource.
        if (position == 0) {
            val paddingStart = context.resources.getDimensionPixelSize(R.dimen.filter_first_item_padding)
            holder.itemView.findViewById<FrameLayout>(R.id.filter_chip_container)
                .setPadding(paddingStart, 0, 0, 0)
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.filter_chip_container)
                .setPadding(0, 0, 0, 0)
        }

        // This is read on every bind, so a change in the repository shows up at the next rebind.
        val canChangeCountry = sdk.getOlympicRepository().canChangeCountry()

        holder.itemView.findViewById<TextView>(R.id.content_textView)?.text = item.title

        // A selected chip gets the selected background with white text and icon. An unselected
        // chip gets black text and icon.
        if (item.isSelected) {
            holder.itemView.findViewById<LinearLayout>(R.id.chip_main_layout)
                .setBackgroundResource(R.drawable.filter_chip_background_selected)
            holder.itemView.findViewById<TextView>(R.id.content_textView)
                .setTextColor(context.resources.getColor(R.color.white))
            // Country chips show flag images, so their icon is left untinted in both states.
            if (item is ScheduleMyCountryFilterItem || item is ScheduleCountriesFilterItem){
                holder.itemView.findViewById<ImageView>(R.id.chip_icon).clearColorFilter()
            }else {
                holder.itemView.findViewById<ImageView>(R.id.chip_icon)
                    .setColorFilter(context.resources.getColor(R.color.white))
            }
            // The arrow is looked up with a safe call because only some chip layouts contain it.
            holder.itemView.findViewById<ImageView>(R.id.arrow_expandable)?.setColorFilter(context.resources.getColor(R.color.white))
        } else {
            holder.itemView.findViewById<LinearLayout>(R.id.chip_main_layout)
                .setBackgroundResource(R.drawable.filter_chip_background_unselected)
            holder.itemView.findViewById<TextView>(R.id.content_textView)
                .setTextColor(context.resources.getColor(R.color.es_black_text))
            if (item is ScheduleMyCountryFilterItem || item is ScheduleCountriesFilterItem){
                holder.itemView.findViewById<ImageView>(R.id.chip_icon).clearColorFilter()
            }else {
                holder.itemView.findViewById<ImageView>(R.id.chip_icon)
                    .setColorFilter(context.resources.getColor(R.color.es_black_text))
            }
            holder.itemView.findViewById<ImageView>(R.id.arrow_expandable)?.setColorFilter(context.resources.getColor(R.color.es_black_text))
        }

        // The country's name replaces the title when it is non-null. The edit area is shown only
        // when the repository allows the country to be changed.
        if (item is ScheduleMyCountryFilterItem) {
            Glide.with(context).load(item.myCountry?.flagUrl).into(holder.itemView.findViewById(R.id.chip_icon))
            holder.itemView.findViewById<TextView>(R.id.content_textView).text = item.myCountry?.name ?: item.title
            holder.itemView.findViewById<FrameLayout>(R.id.chip_edit_layout).visibility =
                if (canChangeCountry) View.VISIBLE else View.GONE
        }
        // With no flag URL, including when there is no country at all, the chip shows the globe
        // resource instead.
        if (item is ScheduleCountriesFilterItem) {
            if(item.country?.flagUrl != null) {
                Glide.with(context).load(item.country?.flagUrl).into(holder.itemView.findViewById(R.id.chip_icon))
            } else {
                holder.itemView.findViewById<ImageView>(R.id.chip_icon).setImageResource(R.mipmap.ic_globe)
            }
            holder.itemView.findViewById<TextView>(R.id.content_textView).text = item.country?.name ?: item.title
        }
        if (item is ScheduleMedalEventFilterItem) {
            Glide.with(context).load(item.icon).into(holder.itemView.findViewById(R.id.chip_icon))
        }
        if (item is ScheduleMySportsFilterItem) {
            Glide.with(context).load(item.icon).into(holder.itemView.findViewById(R.id.chip_icon))
        }
        // A selected sport code gives a local untinted image. Without one, the generic icon is
        // loaded through Glide and keeps its state tint.
        if (item is ScheduleSportsFilterItem) {
            if(item.selectedSport?.code != null) {
                holder.itemView.findViewById<ImageView>(R.id.chip_icon).setImageResource(item.selectedSport!!.code.getImageBySportCode())
                holder.itemView.findViewById<ImageView>(R.id.chip_icon).clearColorFilter()
            } else {
                Glide.with(context).load(item.genericIcon).into(holder.itemView.findViewById(R.id.chip_icon))
            }
        }

        // Listeners are set again on every bind, so a recycled view calls the callbacks of the
        // item it currently shows.
        holder.itemView.findViewById<LinearLayout>(R.id.chip_main_layout).setOnClickListener {
            item.onClick?.invoke()
        }
        holder.itemView.findViewById<FrameLayout>(R.id.chip_edit_layout)?.setOnClickListener {
            item.onEditClick?.invoke()
        }

    }

    /**
     * This overload is reached through super from the payload overload above, and sets only the
     * title.
     */
    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        holder.bind(filterItems[position])
    }
}
