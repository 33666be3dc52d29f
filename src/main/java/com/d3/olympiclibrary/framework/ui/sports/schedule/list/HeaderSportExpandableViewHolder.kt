/*
 * Binds an expandable sport header in the schedule list. It fills in the sport name and icon, and
 * shows the medal and preferred-country counters only when they apply. It then picks either the
 * live gradient theme or the plain white theme, and shows the arrow that matches the expanded
 * state reported by the expandable listener. A click on the whole item asks that listener for the
 * state at that moment, then either collapses or expands the section's rows and records the new
 * state on the row.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowHeaderSportExpandable
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getImageBySportCode

/**
 * When listenerExpandable is null, the header always draws as collapsed and clicks on it do
 * nothing.
 */
class HeaderSportExpandableViewHolder(itemView: View,
                                      var listener: BaseRowClickListener?,
                                      var listenerExpandable: BaseViewHolder.ExpandableListener?) : BaseViewHolder(itemView) {

    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The unchecked cast throws if any other Row type is bound here, so only
        // RowHeaderSportExpandable may reach this holder.
        val row = any as RowHeaderSportExpandable

        itemView.findViewById<VocabularyTextView>(R.id.sportname).text = row.sportEntity.name
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(row.sportEntity.code.getImageBySportCode())
        // Stays false unless the listener reports otherwise below.
        var expanded = false

        // For example, 3 medals shows the medal icon with "3". A count of 0 or below hides both
        // views with GONE, so they take no space.
        if (row.totalMedals > 0) {
            itemView.findViewById<ImageView>(R.id.medal).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.medal_count).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.medal_count).text = row.totalMedals.toString()
        } else {
            itemView.findViewById<ImageView>(R.id.medal).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.medal_count).visibility = View.GONE
        }

        // Both the country and the flag must be present. Each branch sets visibility explicitly
        // because a recycled view may still show the flag and count from an earlier row. Glide
        // loads the flag image asynchronously.
        if (row.myCountry != null && row.hasMyPrefferedCountry) {
            Glide.with(this.itemView.context).load(row.myCountry!!.flagUrl).into(itemView.findViewById(R.id.flag))
            itemView.findViewById<ImageView>(R.id.flag).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.preferred_country_matches_count).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.preferred_country_matches_count).text = row.totalPreferredCountryMatches.toString()
        } else {
            itemView.findViewById<ImageView>(R.id.flag).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.preferred_country_matches_count).visibility = View.GONE
        }

        // Each property is set in both branches. Otherwise a view recycled from a live row could
        // keep white text and icons on the plain white background.
        if (row.hasLiveEvents) {
            itemView.findViewById<RelativeLayout>(R.id.ribbon).setBackgroundResource(R.drawable.bar_background_gradient)
            itemView.findViewById<TextView>(R.id.preferred_country_matches_count).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<VocabularyTextView>(R.id.sportname).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<ImageView>(R.id.medal).setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<TextView>(R.id.medal_count).setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<ImageView>(R.id.arrow_expandable).setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<ImageView>(R.id.arrow_collapsable).setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<ImageView>(R.id.live_label).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.divider).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        } else {
            itemView.findViewById<RelativeLayout>(R.id.ribbon).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
            itemView.findViewById<TextView>(R.id.preferred_country_matches_count).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            itemView.findViewById<VocabularyTextView>(R.id.sportname).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            itemView.findViewById<ImageView>(R.id.medal).setColorFilter(ContextCompat.getColor(itemView.context, R.color.black))
            itemView.findViewById<TextView>(R.id.medal_count).setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            itemView.findViewById<ImageView>(R.id.arrow_expandable).setColorFilter(ContextCompat.getColor(itemView.context, R.color.black))
            itemView.findViewById<ImageView>(R.id.arrow_collapsable).setColorFilter(ContextCompat.getColor(itemView.context, R.color.black))
            itemView.findViewById<ImageView>(R.id.live_label).visibility = View.GONE
            itemView.findViewById<View>(R.id.divider).setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.grey_bg))
        }

        // The expanded state lives with the listener, keyed by this row and its section children,
        // not in the holder.
        listenerExpandable?.let {
            expanded = it.isExpanded(row, row.rowsChildrenInSection)
        }

        itemView.findViewById<FrameLayout>(R.id.arrows).visibility = View.VISIBLE
        // INVISIBLE keeps the hidden arrow's space, so the two arrows can share the FrameLayout
        // without the layout shifting.
        if (expanded) {
            itemView.findViewById<ImageView>(R.id.arrow_expandable).visibility = View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.arrow_collapsable).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.arrow_expandable).visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.arrow_collapsable).visibility = View.INVISIBLE
        }

        // Toggles the section between expanded and collapsed
        itemView.click {

            // The state is queried again at click time instead of reusing expanded, because the
            // section may have been toggled since this render.
            val localExpanded = listenerExpandable?.isExpanded(row, row.rowsChildrenInSection)

            // A null result, meaning there is no listener, skips the toggle.
            localExpanded?.let {
                if (localExpanded) {
                    // Collapsing passes every row and sub-row so that nested rows are removed too,
                    // while expanding below adds only the direct children in
                    // rowsChildrenInSection.
                    listenerExpandable?.collapseRows(row, row.allRowsAndSubRows)
                    row.setIsExpanded(false)
                } else {
                    listenerExpandable?.expandRows(row, row.rowsChildrenInSection)
                    row.setIsExpanded(true)
                }
            }
        }
    }
}
