/*
 * Extends the player debug overlay with DAI diagnostics and a program-time readout.
 * bindPlayerFragment must run first: it looks up the views, picks ProPlayerViewModel or
 * PlayerOverlayViewModel from the fragment, and subscribes LiveData observers to the fragment's
 * view lifecycle. Those observers write into debugInfo and the DAIAdvertAdapter, then call
 * updateText, which redraws the key and value columns from getDebugKeys and getDebugValues. Advert
 * and break events add adapter rows and swap the placeholder for the list, while breakCount pairs
 * each break end with a break number. A switch toggles the DAI container, and a text button
 * toggles the view model's Learn More display.
 */
package com.bt.tve.otg.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvert
import com.bt.tv.commonplayer.dai.BTVelnoDexAdvertBreak
import com.bt.tv.commonplayer.dai.TrackingEvent
import app.content.EventPlayable
import app.content.EventReplayPlayable
import app.content.LiveStreamPlayable
import app.content.PlaybackRequestBuilder
import app.dai.DAIAdvertAdapter
import app.dai.PlayerOverlayViewModel
import app.playable.PlaybackAsset
import app.playback.PlayerType
import java.util.Date
import java.util.Locale

class PlayerDebug @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : PlayerDebugOverlay(context, attrs, defStyle) {
    /**
     * Holds the DAIAdvertAdapter. Every observer below casts this list's adapter with a plain as,
     * so bindPlayerFragment must find dai_info_list before any advert, tracking or switch event
     * arrives, or the cast of null throws.
     */
    private var daiInfoList: RecyclerView? = null
    private var daiDebugGroup: Group? = null
    private var noAdvertInfo: View? = null
    private var daiContainer: Layer? = null
    // Number of the current ad break, increased each time a break ends
    private var breakCount = 1
    private var programTimeValue: TextView? = null


    /**
     * Joins the last redraw time with the label split at each "; ". For example, the label "A; B"
     * gives "Last drawn: <time>\nA\nB".
     */
    private fun getTimelineDebugValue(): String {
        return "Last drawn: ${debugInfo.getLastUpdated()}\n${debugInfo.getLabel().replace("; ", "\n")}"
    }

    /**
     * Removes the player stats listener each time the overlay is hidden, on top of the parent's
     * hide.
     */
    override fun hideOverlay() {
        super.hideOverlay()
        playerController?.removePlayerStatsListener()
    }

   /**
    * Only a ProPlayerViewModel gets these 17 labels. The list is positional and must stay in step,
    * line for line, with the values in getDebugValues; other view models fall back to the parent's
    * keys.
    */
   override fun getDebugKeys(): String {
        return if(playerViewModel is ProPlayerViewModel) {
            String.format(
                    Locale.getDefault(),
                    "%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s",
                    "Stream type:",
                    "Concurrency:",
                    "DAI status:",
                    "Player state:",
                    "Player content:",
                    "Video acc:",
                    "HDR capable: ",
                    "Audio channels:",
                    "Network bw:",
                    "Video bw:",
                    "Stream start:",
                    "Stream end:",
                    "Event start:",
                    "Event end:",
                    "Trim in:",
                    "Trim out",
                    "Timeline:"
            )
        } else

        super.getDebugKeys()
    }


    override fun getDebugValues(): String {
        return if(playerViewModel is ProPlayerViewModel) {
            // The format has 17 slots, one per key. The eighth slot is %d, so getSessionIndex must
            // return an integer type or String.format throws. The fourteenth value gets an "(Ext)"
            // suffix while debugInfo.isEnabled() is true, which the eventExtended observer sets.
            String.format(
                    Locale.getDefault(),
                    "%s\n%s\n%s\n%s\n%s\n%s\n%s\n%d\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s\n%s",

                    debugInfo.getAdBreakId(),
            debugInfo.getActiveStatus(),
            debugInfo.getStatusText(),
            debugInfo.getAdvertId(),
            debugInfo.getSource(),
            debugInfo.getSessionName(),
            debugInfo.getSessionId(),
            debugInfo.getSessionIndex(),
            debugInfo.getSessionDetail(),
            debugInfo.getSessionTitle(),
            debugInfo.getAdEndTime(),
            debugInfo.getAdStartTime(),
            debugInfo.getBreakEndTime(),
            "${debugInfo.getBreakStartTime()} ${if(debugInfo.isEnabled()) "(Ext)" else ""}",
            debugInfo.getExpectedDuration(),
            debugInfo.getMaxDuration(),
            getTimelineDebugValue()
            )
        }else
        super.getDebugValues()
    }


    override fun updateText() {
        super.updateText()
        // Program time is written only while the overlay is visible, so a value set while hidden
        // shows on the first updateText after the overlay appears.
        if(visible)
            programTimeValue?.text = debugInfo.getProgramTime()
    }

    override fun onDetachedFromWindow() {
        // Unhooks stats and drops the controller reference before the parent detaches, so the
        // detached view holds no link to the player.
        playerController?.removePlayerStatsListener()
        playerController = null
        super.onDetachedFromWindow()
    }

    fun bindPlayerFragment(playerFragment: BasePlayerFragment) {
        // Starts with the DAI container hidden and the placeholder shown. The switch, set
        // unchecked below, is the only shown way to reveal the container.
        daiContainer = findViewById(R.id.dai_container)
        daiContainer?.visibility = View.GONE
        noAdvertInfo = findViewById(R.id.no_advert_info)
        noAdvertInfo?.visibility = View.VISIBLE

        daiInfoList = findViewById<RecyclerView>(R.id.dai_info_list)?.apply {
            // The list is vertical and not reversed, so the newest row sits at itemCount - 1,
            // which is where the scroll calls aim.
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = DAIAdvertAdapter()
            visibility = View.GONE
        }

        daiDebugGroup = findViewById(R.id.dai_debug)
        findViewById<SwitchCompat>(R.id.dai_switch )?.apply {
            isChecked = false
            setOnCheckedChangeListener(daiSwitchListener)
        }

        // This lookup has no null-safe call, so trigger_dai_cta must exist in the layout.
        findViewById<TextView>(R.id.trigger_dai_cta).apply {
            setOnClickListener {
                when (it) {
                    is TextView -> {
                        // The button's text holds the state. Pressing it while it reads "Show DAI
                        // Learn More" shows Learn More and flips the text to "Hide DAI Learn
                        // More", and the next press reverses both. Any other text makes the press
                        // do nothing.
                        if (it.text == "Show DAI Learn More") {
                            playerViewModel?.showDebugDaiLearnMore()
                            it.text = "Hide DAI Learn More"
                        } else if (it.text == "Hide DAI Learn More") {
                            playerViewModel?.hideDebugDaiLearnMore()
                            it.text = "Show DAI Learn More"
                        }
                    }
                    else -> {}
                }
            }
        }

        findViewById<Group>(R.id.program_time).visibility = View.VISIBLE
        programTimeValue = findViewById(R.id.program_time_value)

        // The view model is scoped to the fragment, so the overlay shares the fragment's instance.
        // Pro fragments also get the Pro-only observers.
        if (playerFragment is ProPlayerFragment) {
            playerViewModel = ViewModelProvider(playerFragment).get(ProPlayerViewModel::class.java)
            observeProViewModel(playerFragment.viewLifecycleOwner)
        } else  {
            playerViewModel = ViewModelProvider(playerFragment).get(PlayerOverlayViewModel::class.java)
        }

        observePlayerViewModel(playerFragment.viewLifecycleOwner)

        playerViewModel?.playbackPosition?.observe(playerFragment.viewLifecycleOwner, LiveDataObserver<Long?> {
            // A null position is shown as 0.
            debugInfo.setProgramTime(it ?: 0L)
            updateText()
        })

        playerViewModel?.status?.observe(playerFragment.viewLifecycleOwner, LiveDataObserver<String?>{
            setPlayerState(it)
        })

        // advertEvents is also observed in observePlayerViewModel. This observer only sets the
        // content label: null gives "Original", and any non-null value, including an end-of-advert
        // id, gives "Advert".
        playerViewModel?.advertEvents?.observe(playerFragment.viewLifecycleOwner, {
            this.onPlayerContentChanged(it)
        })
    }

    /**
     * Casts playerViewModel to ProPlayerViewModel without a check, so callers must set it to one
     * first, as bindPlayerFragment does for a ProPlayerFragment.
     */
    fun observeProViewModel(lifecycleOwner: LifecycleOwner) {
        (playerViewModel as ProPlayerViewModel).programTime.observe(lifecycleOwner,  LiveDataObserver<String> {
            debugInfo.setLabel(it)
            updateText()
        })
        (playerViewModel as ProPlayerViewModel).alertTimeline.observe(lifecycleOwner, LiveDataObserver<List<EventTimeline.TimelineEvent>> {
            // Only a non-empty timeline refreshes the "Last drawn" stamp.
            if(it.isNotEmpty()) {
                    debugInfo.updateLastUpdated()
                updateText()
            }
        })
        (playerViewModel as ProPlayerViewModel).playerEvents.observe(lifecycleOwner, LiveDataObserver<PlaybackRequestBuilder?> {
            // Only EventPlayable and EventReplayPlayable update the stored times. Any other
            // playable, or a null request, keeps the previous values and just redraws.
            with(it?.playable) {
                if (this is EventPlayable) {
                    debugInfo.setBreakStartTime(this.eventEnd)
                    debugInfo.setBreakEndTime(this.eventStart)
                } else if (this is EventReplayPlayable) {
                    debugInfo.setBreakStartTime(this.endDate)
                    debugInfo.setBreakEndTime(this.startDate)
                }
            }
            updateText()
        })
        (playerViewModel as ProPlayerViewModel).authEvents.observe(lifecycleOwner, LiveDataObserver<PlaybackAsset?> {
            // Null assets are ignored. Trim-in and trim-out seconds are stored as the expected and
            // max durations, which fill the "Trim in" and "Trim out" lines. No redraw happens
            // here, so these values appear on the next updateText.
            if (it == null) return@LiveDataObserver
            debugInfo.setExpectedDuration(it.trimInTimeSecs)
            debugInfo.setMaxDuration(it.trimOutTimeSecs)

            if (it is LiveStreamPlayable) {
                // A millis value of zero or less counts as unknown and leaves the stored time
                // unchanged.
                if (it.actualStreamStartMillis > 0) debugInfo.setAdEndTime(Date(it.actualStreamStartMillis))
                if (it.actualStreamEndMillis > 0) debugInfo.setAdStartTime(Date(it.actualStreamEndMillis))
            }
        })
        (playerViewModel as ProPlayerViewModel).eventExtended.observe(lifecycleOwner, LiveDataObserver<Boolean> {
            debugInfo.setEnabled(it)
            updateText()
        })
    }

    fun observePlayerViewModel(lifecycleOwner: LifecycleOwner) {
        playerViewModel?.advertBreakEvents?.observe(lifecycleOwner, {
            this.onAdvertBreakChanged(it)
        })

        playerViewModel?.advertEvents?.observe(lifecycleOwner, {
            this.onAdvertEvent(it)
        })

        playerViewModel?.advertTracking?.observe(lifecycleOwner, LiveDataObserver<TrackingEvent?> {
            if (it != null) {
                // Each tracking event becomes an adapter row. The list scrolls to the newest row
                // only while the overlay is visible.
                val daiAdapter = daiInfoList?.adapter as DAIAdvertAdapter
                daiAdapter.addTracking(it)

                if (daiAdapter.itemCount > 0 && visible)
                    daiInfoList?.scrollToPosition(daiAdapter.itemCount - 1)
            }
        })

        playerViewModel?.learnMoreUrl?.observe(lifecycleOwner, LiveDataObserver<String?> {
            if (it != null) {
                val daiAdapter = daiInfoList?.adapter as DAIAdvertAdapter
                // A Learn More URL is logged as a "clickThrough" tracking row with null as its
                // first argument.
                daiAdapter.addTracking(TrackingEvent(null, "clickThrough", it))
            }
        })

        playerViewModel?.daiStatus?.observe(lifecycleOwner, LiveDataObserver<PlaybackAsset.DaiStatus?> {
            debugInfo.setStatus(it)
            // Only DAI_ACTIVE reveals the DAI group, and no status handled here hides it again.
            if (PlaybackAsset.DaiStatus.DAI_ACTIVE == it) daiDebugGroup?.visibility = View.VISIBLE
        })

        playerViewModel?.switchState?.observe(lifecycleOwner, LiveDataObserver<PlayerType> {
            // A player type switch wipes all advert rows, so the list starts over for the new
            // player.
            Log.d(TAG, "switchPlayer noted, clearing DAI debug adapter")
            val daiAdapter = daiInfoList?.adapter as DAIAdvertAdapter
            daiAdapter.clearItems()
        })
    }

    // Observer that compares equal to another one wrapping the same function
    class LiveDataObserver<T>(private val function: (T) -> Unit): Observer<T> {
        override fun onChanged(it: T) {
            function(it)
        }

        /**
         * Equality and hashCode both delegate to the wrapped function, so the two stay consistent.
         */
        override fun equals(other: Any?): Boolean {
            return other is LiveDataObserver<*> && this.function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

    }

    private fun onAdvertEvent(o: Any?) {
        if (o != null) {
            when (o) {
                is BTVelnoDexAdvert -> {
                    Log.d(TAG, "onAdvertStart")
                    val daiAdapter = daiInfoList?.adapter as DAIAdvertAdapter
                    // The start time is stamped on arrival here, replacing whatever value the
                    // advert carried.
                    o.startTime = Date()
                    daiAdapter.addItem(o)

                    noAdvertInfo?.visibility = View.GONE
                    daiInfoList?.visibility = View.VISIBLE

                    if (daiAdapter.itemCount > 0 && visible)
                        daiInfoList?.scrollToPosition(daiAdapter.itemCount - 1)
                }
                else -> {
                    // Any non-null value that is not an advert is taken as the ending advert's
                    // key. It must be a String, or the cast throws ClassCastException.
                    Log.d(TAG, "onAdvertEnd")
                    val daiAdapter = daiInfoList?.adapter as DAIAdvertAdapter
                    daiAdapter.endAdvert(o as String)
                }
            }
        }
    }

    /**
     * A break object starts a break, and null ends the break numbered breakCount. For example, a
     * break with id 3 sets breakCount to 3; a null then ends break 3 and leaves breakCount at 4
     * for the next end.
     */
    private fun onAdvertBreakChanged(o: Any?) {
        if (o != null) {
            when (o) {
                is BTVelnoDexAdvertBreak -> {
                    Log.d(TAG, "onAdvertBreakStart")
                    val daiAdapter = daiInfoList?.adapter as DAIAdvertAdapter
                    // The counter follows the break's own id (numbered 1, 2, 3 for the whole
                    // process), so endAdBreak below ends this break.
                    breakCount = o.id
                    o.startTime = Date()
                    daiAdapter.addItem(o)

                    if (daiAdapter.itemCount > 0) {
                        noAdvertInfo?.visibility = View.GONE
                        daiInfoList?.visibility = View.VISIBLE
                    }
                }
                else -> {
                    // Other non-null types are only logged and change neither the adapter nor
                    // breakCount.
                    Log.d(TAG, "Unknown data type for ad break")
                }
            }
        } else {
            Log.d(TAG, "onAdvertBreakEnd")
            val daiAdapter = daiInfoList?.adapter as DAIAdvertAdapter
            daiAdapter.endAdBreak(breakCount)
            breakCount++
        }
    }

    private fun onPlayerContentChanged(o: Any?) {
        setPlayerContent(if (o == null) "Original" else "Advert")
    }

    private val daiSwitchListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (R.id.dai_switch == button.id){
            // The id check means only dai_switch toggles the container, even if this listener is
            // set on another button.
            daiContainer?.visibility =if(isChecked) View.VISIBLE else View.GONE
        }
    }
}
