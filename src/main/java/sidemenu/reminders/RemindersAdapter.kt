/*
 * Shows stored reminders in a RecyclerView list, inflating one remind_me_item row per reminder and
 * passing the delete and click callbacks to each row holder. Callers hand over a NotificationStore
 * through submitReminders, whose sorted notifications become the list. DiffUtil matches rows by
 * notification id plus event id, and compares their contents by equality.
 */
package sidemenu.reminders

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.notification.NotificationStore
import app.notification.StoredNotification
import com.bt.btsport.R

class RemindersAdapter(
    private val onDeleteReminder : (StoredNotification) -> Unit,
    private val onReminderClicked : (StoredNotification, Int) -> Unit
) : ListAdapter<StoredNotification, ReminderViewHolder>(ReminderDiffCallback()) {
    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.remind_me_item, parent, false )
        return ReminderViewHolder(view, onDeleteReminder,onReminderClicked)

    }

    /**
     * A null store clears the list by submitting an empty one. Otherwise a new mutable list of the
     * sorted notifications is submitted each call.
     */
    fun submitReminders(reminders: NotificationStore?){
        if(reminders === null) {
            this.submitList(listOf<StoredNotification>())
        } else {
            this.submitList(reminders.getSortedNotifications().toMutableList())
        }
    }

    class ReminderDiffCallback : DiffUtil.ItemCallback<StoredNotification>() {
        override fun areItemsTheSame(oldItem: StoredNotification, newItem: StoredNotification): Boolean {
            // TextUtils.equals treats two null event ids as equal, so channel-only reminders with
            // the same notification id count as the same item.
            return oldItem.notificationId == newItem.notificationId && (TextUtils.equals(oldItem.eventId, newItem.eventId))
        }
        override fun areContentsTheSame(oldItem: StoredNotification, newItem: StoredNotification): Boolean {
            return oldItem == newItem
        }
    }
}
