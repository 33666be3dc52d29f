package sidemenu.reminders

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notification.StoredNotification
import com.bt.btsport.R

/**
 * One row of the reminders list: event title, competition and the time the reminder fires, with a
 * delete button. A tap on the row passes the reminder and its position on.
 */
class ReminderViewHolder(
    itemView: View,
    private val onDeleteReminder: (StoredNotification) -> Unit,
    private val onReminderClicked: (StoredNotification, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val titleView: TextView = itemView.findViewById(R.id.reminder_title)
    private val competitionView: TextView = itemView.findViewById(R.id.reminder_competition)
    private val dateView: TextView = itemView.findViewById(R.id.reminder_date)
    private val deleteView: View = itemView.findViewById(R.id.reminder_delete)

    fun bind(reminder: StoredNotification) {
        titleView.text = reminder.eventTitle
        competitionView.text = reminder.eventCompetition
        dateView.text = DateUtils.formatDateTime(
            itemView.context, reminder.notificationDateMillis,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY
        )
        deleteView.setOnClickListener { onDeleteReminder(reminder) }
        itemView.setOnClickListener { onReminderClicked(reminder, bindingAdapterPosition) }
    }
}
