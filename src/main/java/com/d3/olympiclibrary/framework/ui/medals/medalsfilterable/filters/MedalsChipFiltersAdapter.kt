/*
 * Shows a list of medal filter chips in a RecyclerView and sends their clicks back out. Each
 * item's FilterViewType picks one of three chip layouts. The payload overload of onBindViewHolder
 * first lets RecyclerView's default call the two-argument overload, which sets only the title, and
 * then does all the styling and click wiring. The shared field panel decides which half of the
 * two-part switch chip is highlighted and whether the country chip is shown. Clicking a switch
 * half updates panel, tells the listener and rebinds every chip; any other chip runs its item's
 * own onClick.
 */
package com.d3.olympiclibrary.framework.ui.medals.medalsfilterable.filters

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
import com.d3.olympiclibrary.framework.ui.utils.dpToPx
import com.d3.olympiclibrary.framework.ui.utils.getImageBySportCode

class MedalsChipFiltersAdapter(
    val context: Context,
    private var data: List<MedalsFilterItem>,
    private val listener: MedalsFiltersListener? = null
) :
    RecyclerView.Adapter<MedalsChipFiltersAdapter.FiltersViewHolder>() {
    /**
     * Built once from the given context and reused for every chip.
     */
    private val layoutInflater = LayoutInflater.from(context)
    /**
     * Read on every bind, so changing it only shows after the chips are bound again.
     */
    private var panel = Panel.MEDALS_TABLE

    /**
     * Only stores the panel and does not notify, so chips on screen keep their old highlight until
     * a later bind, for example after updateData.
     */
    fun selectRightPanel(panel: Panel) {
        this.panel = panel
    }

    /**
     * Replaces the whole list and redraws every chip, since no finer change is reported.
     */
    fun updateData(data: List<MedalsFilterItem>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The item's own type value becomes the view type; for example, a DROPDOWN item gives -2,
     * which onCreateViewHolder turns into the dropdown layout.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FiltersViewHolder {
        // Any value not in FilterViewType falls back to the simple chip layout.
        val view = when (viewType) {
            FilterViewType.SIMPLE.value ->
                layoutInflater.inflate(R.layout.olympic_filter_chip_simple, parent, false)
            FilterViewType.DROPDOWN.value ->
                layoutInflater.inflate(R.layout.olympic_filter_chip_dropdown, parent, false)
            FilterViewType.SWITCH.value ->
                layoutInflater.inflate(R.layout.olympic_filter_chip_switch, parent, false)
            else ->
                layoutInflater.inflate(R.layout.olympic_filter_chip_simple, parent, false)
        }
        return FiltersViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: FiltersViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The default implementation calls the two-argument overload, which sets the title before
        // the styling below.
        super.onBindViewHolder(holder, position, payloads)
        val item = data[position]
        // Only the chip at position 0 gets the filter_first_item_padding left inset, already in
        // pixels; every other chip gets no inset.
        if (position == 0) {
            val padding = context.resources.getDimension(R.dimen.filter_first_item_padding).toInt()
            holder.itemView.findViewById<FrameLayout>(R.id.filter_chip_container).setPadding(
                padding, 0, 0, 0
            )
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.filter_chip_container).setPadding(
                0, 0, 0, 0
            )
        }
        // findViewById returns null when the layout lacks this view, and the safe call then skips
        // it.
        holder.itemView.findViewById<TextView>(R.id.content_textView)?.text = item.title
        // The switch item holds two halves, medals table and medalist, each with its own title,
        // icon and click target.
        if (item is MedalsTableToMedalistFilterItem) {

            holder.itemView.findViewById<TextView>(R.id.first_content_textView)?.text =
                item.medalsTableTitle
            holder.itemView.findViewById<TextView>(R.id.second_content_textView)?.text =
                item.medalistTitle

            holder.itemView.findViewById<ImageView>(R.id.first_chip_icon)
                ?.setImageResource(item.medalsTableicon)
            holder.itemView.findViewById<ImageView>(R.id.second_chip_icon)
                ?.setImageResource(item.medalistIcon)

            // Each half routes its click to a companion handler that flips panel and rebinds all
            // chips.
            holder.itemView.findViewById<LinearLayout>(R.id.first_chip_main_layout)
                .setOnClickListener {
                    onMedalsTableChipClicked(item, this@MedalsChipFiltersAdapter, it)
                }

            holder.itemView.findViewById<LinearLayout>(R.id.second_chip_main_layout)
                .setOnClickListener {
                    onMedalistChipClicked(item, this@MedalsChipFiltersAdapter, it)
                }

            // The half that matches panel gets the selected background and white text and icon;
            // the other half gets the unselected background and es_black_text.
            if (panel == Panel.MEDALS_TABLE) {

                holder.itemView.findViewById<LinearLayout>(R.id.first_chip_main_layout)
                    .setBackgroundResource(R.drawable.filter_chip_background_selected_leftcorners)

                holder.itemView.findViewById<TextView>(R.id.first_content_textView).setTextColor(
                    context.resources.getColor(R.color.white)
                )

                holder.itemView.findViewById<ImageView>(R.id.first_chip_icon)
                    .setColorFilter(context.resources.getColor(R.color.white))

                holder.itemView.findViewById<LinearLayout>(R.id.second_chip_main_layout)
                    .setBackgroundResource(R.drawable.filter_chip_background_unselected_rightcorners)

                holder.itemView.findViewById<TextView>(R.id.second_content_textView).setTextColor(
                    context.resources.getColor(R.color.es_black_text)
                )

                holder.itemView.findViewById<ImageView>(R.id.second_chip_icon)
                    .setColorFilter(context.resources.getColor(R.color.es_black_text))

            } else {

                holder.itemView.findViewById<LinearLayout>(R.id.first_chip_main_layout)
                    .setBackgroundResource(R.drawable.filter_chip_background_unselected_leftcorners)

                holder.itemView.findViewById<TextView>(R.id.first_content_textView).setTextColor(
                    context.resources.getColor(R.color.es_black_text)
                )

                holder.itemView.findViewById<ImageView>(R.id.first_chip_icon)
                    .setColorFilter(context.resources.getColor(R.color.es_black_text))

                holder.itemView.findViewById<LinearLayout>(R.id.second_chip_main_layout)
                    .setBackgroundResource(R.drawable.filter_chip_background_selected_rightcorners)

                holder.itemView.findViewById<TextView>(R.id.second_content_textView).setTextColor(
                    context.resources.getColor(R.color.white)
                )

                holder.itemView.findViewById<ImageView>(R.id.second_chip_icon)
                    .setColorFilter(context.resources.getColor(R.color.white))
            }

        } else {

            // For single chips, isSelected picks between the filled and unselected background and
            // between white and dark text and tint.
            if (item.isSelected) {

                //TEXTVIEW
                holder.itemView.findViewById<LinearLayout>(R.id.chip_main_layout)
                    .setBackgroundResource(R.drawable.filter_chip_background_selected)
                holder.itemView.findViewById<TextView>(R.id.content_textView).setTextColor(
                    context.resources.getColor(R.color.white)
                )
                //ICON
                if (item !is MedalsCountriesFilterItem) {
                    holder.itemView.findViewById<ImageView>(R.id.chip_icon)
                        .setColorFilter(context.resources.getColor(R.color.white))
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.chip_icon).clearColorFilter()
                }
                //ARROW
                holder.itemView.findViewById<ImageView>(R.id.arrow_expandable)
                    ?.setColorFilter(context.resources.getColor(R.color.white))
            } else {

                //TEXTVIEW
                holder.itemView.findViewById<LinearLayout>(R.id.chip_main_layout)
                    .setBackgroundResource(R.drawable.filter_chip_background_unselected)
                holder.itemView.findViewById<TextView>(R.id.content_textView).setTextColor(
                    context.resources.getColor(R.color.es_black_text)
                )
                //ICON
                if (item !is MedalsCountriesFilterItem) {
                    holder.itemView.findViewById<ImageView>(R.id.chip_icon)
                        .setColorFilter(context.resources.getColor(R.color.es_black_text))
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.chip_icon).clearColorFilter()
                }
                //ARROW
                holder.itemView.findViewById<ImageView>(R.id.arrow_expandable)
                    ?.setColorFilter(context.resources.getColor(R.color.es_black_text))

            }

            // The country chip is shown only on the MEDALIST panel and is set GONE otherwise, so
            // it takes no space in the medals table view.
            if (item is MedalsCountriesFilterItem) {
                if (panel == Panel.MEDALIST) {
                    holder.itemView.findViewById<FrameLayout>(R.id.filter_chip_container)
                        .visibility =
                        View.VISIBLE
                } else {
                    holder.itemView.findViewById<FrameLayout>(R.id.filter_chip_container)
                        .visibility =
                        View.GONE
                }
            } else {
                holder.itemView.findViewById<FrameLayout>(R.id.filter_chip_container)
                    .visibility =
                    View.VISIBLE
            }

            if (item is MedalsCountriesFilterItem) {
                // With a country, the icon is its flag loaded by Glide, or the globe when flagUrl
                // is null, and the text is the country name or the item title. With no country,
                // the chip shows the globe and the title.
                item.country?.let {
                    if (it.flagUrl != null) {
                        Glide.with(context)
                            .load(it.flagUrl)
                            .into(holder.itemView.findViewById<ImageView>(R.id.chip_icon))
                    } else {
                        holder.itemView.findViewById<ImageView>(R.id.chip_icon)
                            .setImageResource(R.mipmap.ic_globe)
                    }
                    holder.itemView.findViewById<TextView>(R.id.content_textView).text = it.name ?: item.title
                } ?: run {
                    holder.itemView.findViewById<ImageView>(R.id.chip_icon)
                        .setImageResource(R.mipmap.ic_globe)
                    holder.itemView.findViewById<TextView>(R.id.content_textView).text = item.title
                }
            }

            if (item is MedalsSportsFilterItem) {
                // A selected sport with a code shows its sport icon and clears the tint applied
                // above. Otherwise Glide loads the item's genericIcon, which keeps the selection
                // tint.
                item.selectedSport?.code?.let {
                    holder.itemView.findViewById<ImageView>(R.id.chip_icon)
                        .setImageResource(item.selectedSport!!.code.getImageBySportCode())
                    holder.itemView.findViewById<ImageView>(R.id.chip_icon)
                        .clearColorFilter()
                } ?: run {
                    Glide.with(context)
                        .load(item.genericIcon)
                        .into(holder.itemView.findViewById<ImageView>(R.id.chip_icon))
                }
            }

            // Each bind sets a new listener that replaces the one left on a recycled view.
            holder.itemView.findViewById<LinearLayout>(R.id.chip_main_layout)
                .setOnClickListener {
                    runItemClick(item, it)
                }

        }
    }

    override fun onBindViewHolder(holder: FiltersViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * Runs the item's onClick if it has one; with null, the click does nothing.
     */
    private fun runItemClick(dataItem: MedalsFilterItem, view: View) {
        dataItem.onClick?.invoke()
    }

    companion object {
        /**
         * Only bound to MedalsTableToMedalistFilterItem halves, so the cast holds. panel is set
         * before the listener call, so the listener gets the new panel, and the full rebind then
         * moves the highlight and shows or hides the country chip.
         */
        private fun onMedalsTableChipClicked(
            dataItem: MedalsFilterItem,
            adapter: MedalsChipFiltersAdapter,
            view: View
        ) {
            (dataItem as MedalsTableToMedalistFilterItem).medalsTableSelected = true
            adapter.panel = Panel.MEDALS_TABLE
            adapter.listener?.onSwitchFilterClicked(adapter.panel)
            adapter.notifyDataSetChanged()
        }

        /**
         * Mirrors the medals table handler: it clears medalsTableSelected, switches panel to
         * MEDALIST, reports it, and rebinds so the second half is highlighted and the country chip
         * appears.
         */
        private fun onMedalistChipClicked(
            dataItem: MedalsFilterItem,
            adapter: MedalsChipFiltersAdapter,
            view: View
        ) {
            (dataItem as MedalsTableToMedalistFilterItem).medalsTableSelected = false
            adapter.panel = Panel.MEDALIST
            adapter.listener?.onSwitchFilterClicked(adapter.panel)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Holds the chip view; bind sets only the title, and the adapter's payload overload applies
     * the rest.
     */
    class FiltersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: MedalsFilterItem) {
            itemView.findViewById<TextView>(R.id.content_textView)?.text = data.title
        }
    }
}
