package app.alerts

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bt.btsport.R

/**
 * Row of the in-player alert list: the event title and a button that switches to it.
 */
class AlertViewHolder(itemView: View, private val onAlertButtonClicked: (InPlayerAlert) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    var alert: InPlayerAlert? = null
        private set

    private val title: TextView = itemView.findViewById(R.id.alert_title)
    private val button: View = itemView.findViewById(R.id.alert_button)

    fun bind(item: InPlayerAlert) {
        alert = item
        title.text = item.title
        button.setOnClickListener { onAlertButtonClicked(item) }
    }
}
