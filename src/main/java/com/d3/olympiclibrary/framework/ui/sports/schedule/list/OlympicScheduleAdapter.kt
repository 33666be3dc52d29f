/*
 * Builds the view holders for the schedule lists: each row reports an integer view type, and
 * onCreateViewHolderExtended maps that type to a layout and a holder class. Holders for match rows
 * that can carry a reminder receive the LocalNotificationClickListener given at construction. The
 * two expandable holders instead receive the adapter itself in both listener slots. ItemViewType
 * holds the constants that row classes return, which keeps the rows and this switch in agreement.
 * An unknown type produces a blank placeholder holder rather than an exception.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.repository.LocalNotification
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.baserow.FooterViewHolder
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.competingtoday.list.TypeEventsHeaderViewHolder
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.CountryHeaderViewHolder
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.FirstDayHeaderViewHolder
import com.d3.olympiclibrary.framework.ui.sports.schedule_by_country.list.SecondDayHeaderViewHolder

open class OlympicScheduleAdapter(val context: Context,
                              val localNotificationClickListener: LocalNotificationClickListener):
        BaseAdapter(context) {

    /**
     * Every branch inflates with attachToRoot false because RecyclerView attaches the item view
     * itself; attaching it here would give the child a parent twice and throw.
     */
    override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {

            // The adapter is passed in both listener positions, so it must satisfy whatever
            // listener types this holder's constructor declares.
            ItemViewType.HEADER_SPORT_EXPANDABLE -> HeaderSportExpandableViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_header_sport_expandable, parent, false), this, this)

            ItemViewType.HEADER_TYPE_EVENT -> TypeEventsHeaderViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_competing_today_type_event_header, parent, false), this)

            //EVENTS
            ItemViewType.EVENT_NO_MATCH -> EventNoMatchViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_event_no_matches, parent, false), this)

            // From here through the expanded match types, each holder gets
            // localNotificationClickListener so that a match row can switch its reminder on or
            // off.
            ItemViewType.EVENT_ONE_MATCH_TEAMS -> EventOneMatchTeamViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_event_one_match_team, parent, false), this, localNotificationClickListener)

            ItemViewType.EVENT_ONE_MATCH_SINGLE -> EventOneMatchSingleViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_event_one_match_single, parent, false), this, localNotificationClickListener)

            ItemViewType.EVENT_ONE_MATCH_DOUBLE -> EventOneMatchDoubleViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_event_one_match_double, parent, false), this, localNotificationClickListener)

            ItemViewType.EVENT_ONE_MATCH_EMPTY -> EventOneMatchEmptyViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_event_one_match_empty, parent, false), this, localNotificationClickListener)

            // This is the collapsed event with several matches; like the sport header, it gets the
            // adapter twice rather than the notification listener.
            ItemViewType.EVENT_MULTIPLE_MATCHES_EXPANDABLE -> EventMultipleMatchViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_event_with_multiple_matches, parent, false), this, this)

            ItemViewType.EXPANDED_MATCH_TEAM -> MatchTeamExpandedViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_match_team_expanded, parent, false), this, localNotificationClickListener)

            ItemViewType.EXPANDED_MATCH_SINGLE -> MatchSingleExpandedViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_match_single_expanded, parent, false), this, localNotificationClickListener)

            ItemViewType.EXPANDED_MATCH_DOUBLE -> MatchDoubleExpandedViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_match_double_expanded, parent, false), this, localNotificationClickListener)

            ItemViewType.EXPANDED_MATCH_EMPTY -> MatchEmptyExpandedViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_match_empty_expanded, parent, false), this, localNotificationClickListener)

            // MEDAL COUNT SCHEDULE
            ItemViewType.HEADER_SCHEDULE_COUNTRY -> CountryHeaderViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_schedule_by_country_header_country, parent, false), this)

            ItemViewType.HEADER_SCHEDULE_TODAY -> FirstDayHeaderViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_schedule_by_country_today, parent, false), this)

            // The today and tomorrow headers inflate the same layout and differ only in holder
            // class.
            ItemViewType.HEADER_SCHEDULE_TOMORROW -> SecondDayHeaderViewHolder(layoutInflater.inflate(
                    R.layout.olympic_item_schedule_by_country_today, parent, false), this)


            -26 -> FooterViewHolder(layoutInflater.inflate(R.layout.olympic_footer, parent, false))


            // fallback for unknown view types
            else -> BaseViewHolder(View(context))
        }
    }

    /**
     * Match holders call back through this interface when a reminder is toggled. Both methods
     * receive the bound row, its adapter position, the reminder state flag as the holder saw it,
     * and the LocalNotification data for that match.
     */
    interface LocalNotificationClickListener {
        fun enableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification)
        fun disableLocalNotification(currRow: Row, position: Int, isNotificationActive: Boolean, data: LocalNotification)
    }

    /**
     * Rows return these view type constants from getItemViewType, and onCreateViewHolderExtended
     * matches on them. Each value must be unique, since with two equal constants the when would
     * only ever take the first matching branch. The values 11 to 14, 18 and 19 are not assigned
     * here.
     */
    object ItemViewType {
        //sports_schedule
        const val HEADER_SPORT_EXPANDABLE = 0

        const val EVENT_NO_MATCH = 1

        const val EVENT_ONE_MATCH_TEAMS = 2
        const val EVENT_ONE_MATCH_SINGLE = 3
        const val EVENT_ONE_MATCH_DOUBLE = 4
        const val EVENT_ONE_MATCH_EMPTY = 5

        const val EVENT_MULTIPLE_MATCHES_EXPANDABLE = 6

        const val EXPANDED_MATCH_TEAM = 7
        const val EXPANDED_MATCH_SINGLE = 8
        const val EXPANDED_MATCH_DOUBLE = 9
        const val EXPANDED_MATCH_EMPTY = 10


        //schedule medal count
        const val HEADER_SCHEDULE_TODAY = 16
        const val HEADER_SCHEDULE_TOMORROW = 17
        const val HEADER_SCHEDULE_COUNTRY = 15

        //today
        const val HEADER_TYPE_EVENT = 20
    }
}
