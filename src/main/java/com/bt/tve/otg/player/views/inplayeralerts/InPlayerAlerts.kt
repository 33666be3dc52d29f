/*
 * Shows a vertical list of in-player alerts fed by the alert stream of a ProPlayerViewModel, and
 * keeps it out of the way while picture-in-picture is in use. The list and its adapter are built
 * in init. bind must run before any alert click, swipe or detach, because those paths use the
 * lateinit viewModel. bind also registers this view as an overlay listener, so PiP and learn-more
 * changes arrive through onPipModeChanged and setLearnMore, and onDetachedFromWindow unregisters
 * it. Tapping an alert's button or swiping it right both report to the view model and drop alerts
 * from the adapter.
 */
package com.bt.tve.otg.player.views.inplayeralerts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.player.views.PlayerOverlayManager
import com.bt.tve.otg.player.views.ProPlayerViewModel
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import app.error.AnalyticsEvents
import app.alerts.AlertViewHolder
import app.alerts.AlertsAdapter
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class InPlayerAlerts @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    PlayerOverlayManager.PlayerOverlayListener,
    PlayerOverlayManager.LearnMoreListener {

    private val tag = InPlayerAlerts::class.java.simpleName

    private var recyclerView: RecyclerView? = null
    private lateinit var adapter: AlertsAdapter
    private lateinit var viewModel: ProPlayerViewModel
    /**
     * While true, alert updates from the view model are ignored, so the list stays as hide() left
     * it.
     */
    private var pipActive: Boolean = false
    /**
     * Set only by setLearnMore; it affects nothing but the debug log written when alerts are
     * shown.
     */
    private var daiActive: Boolean = false

    init {
        initViews()
    }

    fun bind(storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        viewModel = ViewModelProvider(storeOwner).get(ProPlayerViewModel::class.java).apply {
            // Updates that arrive during PiP are dropped, not queued. An empty list hides the
            // recycler, and a non-empty one makes it visible before the adapter receives the new
            // alerts.
            inPlayerAlerts.observe(lifecycleOwner, {
                Log.d(tag, "In player alerts update received")
                if (pipActive) {
                    Log.d(tag, "Not updating in player alerts, PiP is active")
                } else {
                    recyclerView?.visibility = if (it.isEmpty()) View.GONE else {
                        if (daiActive) {
                            AnalyticsEvents.debugLog("DaiLearnMore", "Showing DAI learn more under goal alert")
                        }

                        View.VISIBLE
                    }
                    adapter.submitAlerts(it)
                }
            })

            playerEvents.observe(lifecycleOwner) {
                adapter.setPageContext(it?.label)
            }
            // Subscribes to PiP and learn-more callbacks; the matching removal is in
            // onDetachedFromWindow.
            overlayStateManager?.listeners?.add(this@InPlayerAlerts)
        }
    }

    fun hide() {
        recyclerView?.visibility = View.GONE
        adapter.clearAlerts()
    }

    private fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.in_player_alerts, this, true)
        view.findViewById<RecyclerView>(R.id.in_player_alerts_container)?.apply {
            recyclerView = this
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // A button click hides the list and clears every alert before handing the clicked
            // alert to the view model.
            this@InPlayerAlerts.adapter = AlertsAdapter(onAlertButtonClicked = {
                hide()
                viewModel.onAlertClicked(it)
            })
            this.adapter = this@InPlayerAlerts.adapter
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Drag directions are 0 and onMove returns false, so items can only be swiped right,
            // never reordered.
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
                override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    val vh = viewHolder as AlertViewHolder
                    viewModel.onAlertDismissed(vh.alert)
                    // The view model hears of the dismissal first, then the item is removed at its
                    // current adapter position.
                    this@InPlayerAlerts.adapter.removeAt(vh.bindingAdapterPosition)
                }
            }).attachToRecyclerView(this)
        }
    }

    override fun onDetachedFromWindow() {
        // Drops the listener added in bind, so a detached view gets no further overlay callbacks.
        viewModel.overlayStateManager?.listeners?.remove(this)
        super.onDetachedFromWindow()
    }

    override fun onPipModeChanged(isActive: Boolean) {
        pipActive = isActive
        // Any PiP change, entering or leaving, hides visible alerts and records an analytics
        // removal event.
        if (recyclerView?.visibility == View.VISIBLE) {
            Log.d(tag, "onPictureInPictureChanged, hiding alerts")
            AnalyticsHub.trackEvent(AnalyticsEvent.IN_PLAYER_ALERT_REMOVED, "pip change")
            hide()
        }
    }

    override fun setLearnMore(show: Boolean): Task<Boolean> {
        daiActive = show
        if (show && recyclerView?.visibility == View.VISIBLE) {
            AnalyticsEvents.debugLog("DaiLearnMore", "Showing DAI learn more under goal alert")
        }

        // The returned task is already complete and always carries false, whatever show is.
        return Tasks.forResult(false)
    }
}
