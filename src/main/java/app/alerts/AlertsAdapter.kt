/*
 * Adapts the list of in-player alerts to a RecyclerView, one AlertViewHolder per alert, passing
 * each row's button click to the given callback. submitAlerts and clearAlerts redraw the whole
 * list, while removeAt drops a single row and reports the dismissal. The page context set through
 * setPageContext is used only in that report.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import com.bt.btsport.R

/**
 * The alerts shown over the pro player, newest list first; a row swiped away is reported as
 * dismissed under the page the player was opened from.
 */
class AlertsAdapter(private val onAlertButtonClicked: (InPlayerAlert) -> Unit) :
    RecyclerView.Adapter<AlertViewHolder>() {

    private val alerts = ArrayList<InPlayerAlert>()
    private var pageContext: String? = null

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until the next submit.
     */
    fun submitAlerts(list: List<InPlayerAlert>) {
        alerts.clear()
        alerts.addAll(list)
        notifyDataSetChanged()
    }

    fun setPageContext(context: String?) {
        pageContext = context
    }

    fun clearAlerts() {
        alerts.clear()
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        // A position outside the list, such as RecyclerView.NO_POSITION (-1), is ignored: nothing
        // is removed and nothing is reported.
        if (position < 0 || position >= alerts.size) return
        val removed = alerts.removeAt(position)
        // The row is removed from the data before notifying, so the list animates only that row
        // out; the report carries the alert's label and the page context, which may be null.
        notifyItemRemoved(position)
        AnalyticsHub.trackEventDetail(AnalyticsEvent.IN_PLAYER_ALERT_DISMISSED, removed.analyticsLabel, pageContext)
    }

    override fun getItemCount(): Int = alerts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder =
        AlertViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.in_player_alert_item, parent, false),
            onAlertButtonClicked
        )

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        holder.bind(alerts[position])
    }
}
