/*
 * Supplies a RecyclerView with timeline events, binding each one to a TimelineViewHolder inflated
 * from player_timeline_item, and keeps each event's selected flag in step with playback. Selection
 * lives on the event objects themselves. setSelected reports whether the flag actually changed,
 * and only the rows that changed are refreshed with notifyItemChanged. Construction registers
 * listeners with PlayerManager and BasePlayerView, and release must be called to unregister them
 * and drop pending posts. A completed seek or hidden overlays clear every highlight.
 */
package com.bt.tve.otg.widgets

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bt.btsport.R
import com.bt.tv.commonplayer.PlayerManager
import com.bt.tve.otg.player.views.BasePlayerView
import com.bt.tve.otg.player.views.EventTimeline

class PlayerTimelineAdapter(
        private val listener: PlayerTimelineView.EventSelectionListener
) : ListAdapter<EventTimeline.TimelineEvent, TimelineViewHolder>(EventDiffCallback()) {

    private val channelListener = CommonPlayerListener()
    private val playbackListener = PlaybackListener()
    /**
     * Bound to the main looper, so work posted from player callbacks touches the adapter on the
     * main thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * The listeners stay registered from construction until release is called.
     */
    init {
        PlayerManager.addListener(channelListener)
        BasePlayerView.addOverlayListener(playbackListener)
    }

    fun release() {
        PlayerManager.removeListener(channelListener)
        BasePlayerView.removeOverlayListener(playbackListener)
        // Drops any clearHighlights still queued from onMediaSeekComplete, so none runs after
        // release.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        val dataModel = getItem(position)
        holder.bind(dataModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): TimelineViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v = inflater.inflate(R.layout.player_timeline_item, parent, false)
        return TimelineViewHolder(v, listener)
    }

    /**
     * Selects every entry equal to event and deselects the rest in one pass. For example, with [A,
     * B, C] and A selected, highlightEvent(C) changes A and C and notifies rows 0 and 2, while B
     * is left untouched.
     */
    internal fun highlightEvent(event: EventTimeline.TimelineEvent) {
        currentList.forEachIndexed { i, evt ->
            val changed = evt.setSelected(evt == event)
            if(changed) {
                notifyItemChanged(i)
            }
        }
    }

    internal fun clearHighlights() {
        currentList.forEachIndexed { i, evt ->
            val changed = evt.setSelected(false)
            if(changed) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Deselects only the entries equal to event. A null event matches no entry, so nothing
     * changes.
     */
    internal fun clearHighlight(event: EventTimeline.TimelineEvent?) {
        currentList.forEachIndexed { i, evt ->
            if(evt == event) {
                val changed = evt.setSelected(false)
                if(changed) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    private inner class CommonPlayerListener : PlayerManager.PlayerManagerListener() {
        override fun onMediaSeekComplete() {
            // Posted rather than called directly, so the list is changed on the main thread.
            handler.post { clearHighlights() }
        }
    }

    private inner class PlaybackListener : BasePlayerView.OverlayControlListener() {
        override fun onHideOverlays() {
            clearHighlights()
        }
    }

    /**
     * Rows are matched by id. Contents compare only id, icon and timeStamp, so a new list that
     * differs only in the selected flag is not redrawn by the diff.
     */
    class EventDiffCallback : DiffUtil.ItemCallback<EventTimeline.TimelineEvent>() {

        override fun areContentsTheSame(
                oldEvent: EventTimeline.TimelineEvent, newEvent: EventTimeline.TimelineEvent): Boolean {
            return oldEvent.id == newEvent.id &&
                    oldEvent.icon == newEvent.icon &&
                    oldEvent.timeStamp == newEvent.timeStamp
        }

        override fun areItemsTheSame(
                oldEvent: EventTimeline.TimelineEvent, newEvent: EventTimeline.TimelineEvent): Boolean {
            return oldEvent.id == newEvent.id
        }
    }

}
