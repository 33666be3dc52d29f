/*
 * Builds a debug list of DAI ad breaks and adverts and shows each one as a row in a RecyclerView.
 * Callers add items with addItem, attach tracking events to the newest advert with addTracking,
 * and set end times with endAdBreak and endAdvert. Each change is followed by the matching notify
 * call, so only the affected rows are rebound. getItemViewType returns 0 for breaks, 1 for adverts
 * and -1 for anything else, and onCreateViewHolder and onBindViewHolder use the same codes to
 * choose an inner holder. Every holder formats times with the adapter's shared formatter.
 */
package app.dai

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvert
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvertBreak
import com.bt.tv.commonplayer.dai.TrackingEvent
import com.bt.tve.otg.TVEApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Debug list of ad breaks and adverts in arrival order. Items are either BTVelnoDexAdvertBreak,
 * BTVelnoDexAdvert or something else, and each kind gets its own view type.
 */
class DAIAdvertAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val TAG = DAIAdvertAdapter::class.java.simpleName

    /**
     * Because this is a public field, code that changes the list directly must also call the
     * matching notify method itself; only the adapter's own methods do that.
     */
    @JvmField
    var items: ArrayList<Any> = ArrayList<Any>()

    /**
     * A single formatter is shared by every holder, so all rows show times in the same HH:mm:ss
     * form.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    fun addItem(item: Any) {
        Log.d(TAG, "New item added: $item")
        items.add(item)
        // A new item is always appended, so its index after the add is size - 1.
        notifyItemInserted(items.size - 1)
    }

    /**
     * Only the last item can take a tracking event. If the list is empty, or the last item is a
     * break or some other type, the event is logged and dropped rather than kept for later.
     */
    fun addTracking(tracking: TrackingEvent) {
        if (items.size > 0) {
            with(items.last()) {
                if (this is BTVelnoDexAdvert) {
                    this.addTrackingEvent(tracking)
                    // Rebinding the last row lets bindAdvert append a view for the new event.
                    notifyItemChanged(items.size - 1)
                } else {
                    Log.w(TAG, "Last item isn't an ad - can't add $tracking")
                }
            }
        } else {
            Log.e(TAG, "Received a tracking event with no current ads - can't add $tracking")
        }
    }

    fun clearItems() {
        items.clear()
        // A full refresh is used because every row has been removed.
        notifyDataSetChanged()
    }

    /**
     * The whole list is scanned and every break with a matching id gets the current time, so
     * duplicate ids all end together. When nothing matches, nothing changes and nothing is logged.
     */
    fun endAdBreak(breakId: Int) {
        items.forEachIndexed { index, item ->
            if (item is BTVelnoDexAdvertBreak) {
                if (item.id == breakId) {
                    item.setEndTime(Date())
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Works like endAdBreak but matches adverts by string id, and every matching advert is stamped
     * and rebound.
     */
    fun endAdvert(advertId: String) {

        items.forEachIndexed { index, item ->
            if (item is BTVelnoDexAdvert) {
                if (item.id == advertId) {
                    item.setEndTime(Date())
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * These codes must match the cases in onCreateViewHolder and onBindViewHolder. For example, a
     * TrackingEvent passed to addItem gets -1 and is shown as the no-advert row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is BTVelnoDexAdvertBreak -> 0
            items[position] is BTVelnoDexAdvert -> 1
            else -> -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because RecyclerView creates each holder from the view type that
        // getItemViewType returns for that same position.
        when (getItemViewType(position)) {
            0 -> {
                with(holder as AdBreakViewHolder) {
                    this.bindAdBreak(items[position] as BTVelnoDexAdvertBreak)
                }
            }
            1 -> {
                with(holder as AdViewHolder) {
                    this.bindAdvert(items[position] as BTVelnoDexAdvert, position)
                }
            }
            -1 -> (holder as NoAdViewHolder).bindNoAdvert()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                AdBreakViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.dai_debug_advert_break, parent, false)
                )
            }
            1 -> {
                AdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.dai_debug_advert, parent, false)
                )
            }
            else -> {
                // Any code other than 0 or 1, including -1, reuses the advert layout.
                // NoAdViewHolder only uses its no_advert_view text.
                NoAdViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.dai_debug_advert, parent, false)
                )
            }
        }
    }

    /**
     * The id is simply the position, so it identifies a row slot rather than a particular break or
     * advert.
     */
    override fun getItemId(position: Int): Long = position.toLong()


    /**
     * Title, duration and expected-ad count are set on every bind. The start and end rows are
     * hidden when their time is null.
     */
    inner class AdBreakViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindAdBreak(adBreak: BTVelnoDexAdvertBreak) {

            with(itemView.findViewById<TextView>(R.id.advert_break)) {
                this?.text = this.resources.getString(R.string.dai_ad_break_title, adBreak.id)
            }

            // The ?: branch runs only when startTime is null. It must hide the row, because a
            // recycled view left visible would still show the previous item's time.
            itemView.findViewById<TextView>(R.id.start_time)?.apply {
                adBreak.startTime?.let { startTime ->
                    text = resources.getString(
                        R.string.dai_ad_break_start,
                        timeFormat.format(startTime)
                    )
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }

            with(itemView.findViewById<TextView>(R.id.duration)) {
                this?.text = this.resources.getString(
                    R.string.dai_ad_break_duration,
                    adBreak.durationSeconds
                )
            }


            with(itemView.findViewById<TextView>(R.id.no_expected)) {
                this?.text = this.resources.getString(
                    R.string.dai_ad_break_no_ads,
                    adBreak.expectedCount
                )
            }

            // Like the start row, the end row appears only after endAdBreak has set an end time.
            itemView.findViewById<TextView>(R.id.ad_break_end_time)?.apply {
                adBreak.endTime?.let { endTime ->
                    text = resources.getString(
                        R.string.dai_ad_break_end,
                        timeFormat.format(endTime)
                    )
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }
        }
    }


    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Switches the player activity to picture-in-picture, then opens the tracking URL with an
         * ACTION_VIEW intent. If the application has no player activity, nothing happens.
         */
        fun handleTrackingClick(currentEvent: TrackingEvent, view: View) {
            TVEApplication.getInstance().playerActivity?.apply {
                enterPip(true, false)
                this.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(currentEvent.url)))
            }
        }

        /**
         * Fills the title, times, duration, filler and learn-more flags, sets a background that
         * alternates with position, and then brings the tracking rows up to date.
         */
        fun bindAdvert(advert: BTVelnoDexAdvert, position: Int) {

            with(itemView.findViewById<TextView>(R.id.title)) {
                this?.text = this.resources.getString(R.string.dai_ad_title, advert.title)
            }

            itemView.findViewById<TextView>(R.id.start_time)?.apply {
                advert.startTime?.let { startTime ->
                    text = resources.getString(
                        R.string.dai_ad_break_start,
                        timeFormat.format(startTime)
                    )
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }

            itemView.findViewById<TextView>(R.id.end_time)?.apply {
                advert.endTime?.let { endTime ->
                    text = resources.getString(
                        R.string.dai_ad_break_end,
                        timeFormat.format(endTime)
                    )
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }

            with(itemView.findViewById<TextView>(R.id.duration)) {
                // Integer division truncates, so 29999 ms shows as 29 seconds. The text reuses the
                // break-duration string.
                this?.text = this.resources.getString(
                    R.string.dai_ad_break_duration,
                    advert.durationMillis / 1000
                )
            }

            with(itemView.findViewById<TextView>(R.id.filler)) {
                this?.visibility = if (advert.isFiller) View.VISIBLE else View.GONE
            }

            with(itemView.findViewById<TextView>(R.id.learnMoreIndicator)) {
                this?.visibility = if (advert.hasLearnMore()) View.VISIBLE else View.GONE
            }

            with(itemView.findViewById<View>(R.id.root)) {
                // Even positions use black_20 and odd positions use black_30, so neighbouring rows
                // differ.
                if (position % 2 == 0) {
                    this?.setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.black_20
                        )
                    )
                } else {
                    this?.setBackgroundColor(
                        ContextCompat.getColor(
                            this.context,
                            R.color.black_30
                        )
                    )
                }
            }

            with(itemView.findViewById<LinearLayout>(R.id.trackingContainer)) {
                // Add tracking views to our container
                this?.apply {
                    // The tag records which advert the container was built for, compared with
                    // equals. Rebinding to a different advert clears the old tracking rows.
                    // Rebinding to the same advert keeps them, so only new events are appended.
                    if (itemView.tag != advert) {
                        this.removeAllViews()
                        itemView.tag = advert
                    }

                    // Add the current tracking events to our linear layout
                    while (this.childCount < advert.trackedEvents.size) {
                        // Each pass inflates one row for the event at index childCount, so child n
                        // always shows trackedEvents[n]. For example, with 2 children and 4
                        // events, events 2 and 3 are added in that order.
                        LayoutInflater.from(itemView.context)
                            .inflate(R.layout.dai_debug_advert_tracking, itemView as ViewGroup, false).apply {
                                val currentEvent = advert.trackedEvents[this@with.childCount]

                                // Update the type
                                findViewById<TextView>(R.id.trackingType).text = currentEvent.type

                                // Update the tracking link and open it when clicked
                                findViewById<TextView>(R.id.trackingLink)?.also {
                                    it.text = currentEvent.url
                                    // Each listener captures its own event, so every link opens
                                    // its own URL.
                                    it.setOnClickListener { view -> handleTrackingClick(currentEvent, view) }
                                }

                                // Add the view
                                this@with.addView(this)
                            }
                    }
                }
            }
        }
    }

    /**
     * Shows a fixed "no advert" message on a black_20 background for items that are neither breaks
     * nor adverts.
     */
    inner class NoAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindNoAdvert() {
            with(itemView.findViewById<TextView>(R.id.no_advert_view)) {
                this?.visibility = View.VISIBLE
                this?.text = resources.getString(R.string.no_advert_available)
                this?.setBackgroundColor(
                    ContextCompat.getColor(
                        this.context,
                        R.color.black_20
                    )
                )
            }
        }
    }

    companion object Tag

}
