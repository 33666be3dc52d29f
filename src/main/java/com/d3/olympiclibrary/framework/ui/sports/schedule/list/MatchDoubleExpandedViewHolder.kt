/*
 * Binds an expanded schedule row for a two-per-side match into its layout: the day offset, status
 * bar colour, start time, a live, finished or upcoming indicator state, both sides' players,
 * country codes, scores and flags, and the notification bell. render casts the row to
 * RowExpandedMatchDouble, so the adapter must hand this holder only that row type. Every view is
 * looked up with findViewById on each bind. Each branch sets both the shown and the hidden state,
 * so a recycled holder never keeps values from its previous row. Row taps go to listener, and bell
 * taps go to localNotificationClickListener.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule.list

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.framework.ui.base.secondOrNull
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowExpandedMatchDouble
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.getColorStatusBarByStatus
import com.d3.olympiclibrary.framework.ui.utils.getStyleByWinnerOrLoseStatus

/**
 * Both listeners are nullable, so a tap does nothing when its listener is null. listener is a var
 * and can be replaced after the holder is created.
 */
class MatchDoubleExpandedViewHolder(
    itemView: View, var listener: BaseRowClickListener?,
    val localNotificationClickListener: OlympicScheduleAdapter.LocalNotificationClickListener?
) : BaseViewHolder(itemView) {
    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // Throws ClassCastException if any other Row subtype reaches this holder.
        val remd = any as RowExpandedMatchDouble
        itemView.findViewById<VocabularyTextView>(R.id.day_offset_match).text = remd.textDayOffset

        itemView.findViewById<View>(R.id.status_bar).setBackgroundColor(ContextCompat.getColor(itemView.context, remd.matchEntity.status.getColorStatusBarByStatus()))

        // Only the presence of start_time is checked here; the text shown is the preformatted
        // matchStartTime.
        if (remd.matchEntity.start_time != null) {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.timing).text = remd.matchStartTime
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.timing).visibility = View.GONE
        }

        // Picks one of three states. Live-like shows both live indicators and hides the bell area.
        // Finished shows the finished indicator. Anything else, including a null status, counts as
        // upcoming and shows the bell area.
        if (remd.matchEntity.status?.isLikeLive() == true) {
            itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            // INVISIBLE rather than GONE keeps the score columns' space, so the row does not
            // reshift while live.
            itemView.findViewById<VocabularyTextView>(R.id.resultA).visibility = View.INVISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.resultB).visibility = View.INVISIBLE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator_left).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.live_indicator).visibility = View.GONE
            itemView.findViewById<VocabularyTextView>(R.id.resultA).visibility = View.VISIBLE
            itemView.findViewById<VocabularyTextView>(R.id.resultB).visibility = View.VISIBLE
            // Reached only when the status is not live-like. A null status makes this false too,
            // so it falls to the upcoming branch.
            if (remd.matchEntity.status?.isLikeFinished() == true) {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.GONE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.VISIBLE
            } else {
                itemView.findViewById<LinearLayout>(R.id.local_notification).visibility = View.VISIBLE
                itemView.findViewById<VocabularyTextView>(R.id.finished_indicator).visibility = View.GONE
            }
        }

        // The same winner or loser style is applied below to the country, score and player names
        // of each side. A null team sets a null typeface.
        itemView.findViewById<VocabularyTextView>(R.id.countryA).typeface = remd.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.countryB).typeface = remd.teamB?.getStyleByWinnerOrLoseStatus()

        // A missing result shows "-" rather than an empty cell.
        itemView.findViewById<VocabularyTextView>(R.id.resultA).text = remd.matchEntity.homeResult ?: "-"
        itemView.findViewById<VocabularyTextView>(R.id.resultB).text = remd.matchEntity.awayResult ?: "-"
        itemView.findViewById<VocabularyTextView>(R.id.resultA).typeface = remd.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.resultB).typeface = remd.teamB?.getStyleByWinnerOrLoseStatus()

        // The flag is requested on every bind, whether or not the team has athletes.
        Glide.with(itemView.context).load(remd.teamA?.country?.flagUrl).into(itemView.findViewById<ImageView>(R.id.flagTeamA))

        // The count is 0 when the team or its list is null. For example, with one athlete, name A1
        // and the country are filled and A2 is blanked.
        val athletesATeamSize = remd.teamA?.atheltes?.size ?: 0
        if (athletesATeamSize > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).text = remd.teamA?.atheltes?.firstOrNull()?.displayname ?: ""
            // The country code is read from matchEntity.teams.teamA, not from remd.teamA, and is
            // shown only when side A has at least one athlete.
            itemView.findViewById<VocabularyTextView>(R.id.countryA).text = remd.matchEntity.teams?.teamA?.country?.code ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).text = ""
            itemView.findViewById<VocabularyTextView>(R.id.countryA).text = ""
        }

        // The second name needs at least two athletes; otherwise it is cleared so a recycled view
        // shows nothing.
        if (athletesATeamSize > 1) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA2).text = remd.teamA?.atheltes?.secondOrNull()?.displayname ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameA2).text = ""
        }

        itemView.findViewById<VocabularyTextView>(R.id.player_nameA1).typeface = remd.teamA?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.player_nameA2).typeface = remd.teamA?.getStyleByWinnerOrLoseStatus()

        val athletesBTeamSize = remd.teamB?.atheltes?.size ?: 0
        if (athletesBTeamSize > 0) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).text = remd.teamB?.atheltes?.firstOrNull()?.displayname ?: ""
            // As for side A, the code comes from matchEntity.teams.teamB and is shown only when
            // side B has an athlete.
            itemView.findViewById<VocabularyTextView>(R.id.countryB).text = remd.matchEntity.teams?.teamB?.country?.code ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).text = ""
            itemView.findViewById<VocabularyTextView>(R.id.countryB).text = ""
        }

        if (athletesBTeamSize > 1) {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB2).text = remd.teamB?.atheltes?.secondOrNull()?.displayname ?: ""
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.player_nameB2).text = ""
        }

        itemView.findViewById<VocabularyTextView>(R.id.player_nameB1).typeface = remd.teamB?.getStyleByWinnerOrLoseStatus()
        itemView.findViewById<VocabularyTextView>(R.id.player_nameB2).typeface = remd.teamB?.getStyleByWinnerOrLoseStatus()

        Glide.with(itemView.context).load(remd.teamB?.country?.flagUrl).into(itemView.findViewById<ImageView>(R.id.flagTeamB))

        // Show Notif Icon
        if (remd.canHaveLocalNotification()) {
            // The icon is hidden when notifications are not allowed, but the click handlers below
            // are still attached. They re-check canHaveLocalNotification and so do nothing in that
            // case.
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).visibility = View.GONE
        }
        // The icon and the tap action are chosen together. An active notification shows the full
        // bell and a tap disables it; otherwise the empty bell is shown and a tap enables it.
        if (remd.isNotificationActive()) {
            // disable notify alarm
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_full)
            // The handler captures remd and the position at bind time. It does nothing when
            // localNotification is null.
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                remd.localNotification?.let { localNotification ->
                    if (remd.canHaveLocalNotification()) {
                        localNotificationClickListener?.disableLocalNotification(
                            remd,
                            position, false, localNotification
                        )
                    }
                }
            }
        } else {
            itemView.findViewById<ImageView>(R.id.icon_local_notification).setImageResource(R.drawable.ic_bell_empty)
            itemView.findViewById<RelativeLayout>(R.id.time_clickable).click {
                remd.localNotification?.let { localNotification ->
                    if (remd.canHaveLocalNotification()) {
                        // The position passed is the one captured at bind time, as in the disable
                        // call above.
                        localNotificationClickListener?.enableLocalNotification(
                            remd,
                            position, false, localNotification
                        )
                    }
                }
            }
        }

        // The whole row reports the bound row and its position to listener.
        itemView.click {
            listener?.clickOnRow(remd, position)
        }
    }
}
