/*
 * Shows an alerts indicator bar under an alert icon, plus a short toast saying whether in-player
 * alerts are on or off. bindViewModel registers this view with the view model's overlay manager
 * and observes two LiveData values. User toggles go to the overlay manager, which calls back
 * setInPlayerAlertsToast, setOverlays, setLocked and the other listener methods. All delayed work
 * (toast dismissal, positioning retries, indicator sizing) goes through one main-thread handler,
 * so clearing it cancels all of it. setAlertIcon must supply the icon before toggles or
 * positioning have any effect.
 */
package com.bt.tve.otg.player.views.inplayeralerts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import app.playback.PlayerType

import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.player.views.PlayerOverlayManager
import com.bt.tve.otg.player.views.ProPlayerViewModel
import com.bt.tve.otg.util.DeviceFlags

import androidx.core.content.ContextCompat

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class InPlayerAlertToolTip @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PlayerOverlayManager.InPlayerAlertsToastListener {
    /**
     * Assigned in inflateViews from the init block, so these are set before any public method
     * runs.
     */
    private lateinit var alertToast: AppCompatTextView
    private lateinit var alertsIndicator: View
    /**
     * Stays null until setAlertIcon gets a non-null view; positioning and toast requests are
     * skipped while it is null.
     */
    private var alertIcon: View? = null
    /**
     * Set only when bindViewModel runs with the feature enabled; toggleInPlayerAlerts and
     * dismissToast read it.
     */
    private lateinit var viewModel: ProPlayerViewModel

    /**
     * Shared by updatePosition and retryPositionUpdate to limit retries when the icon has not been
     * laid out yet.
     */
    private var positionRetryCount = 0

    private val handler = Handler(Looper.getMainLooper())
    private val tag = InPlayerAlertToolTip::class.java.simpleName

    /**
     * COMPLEX_UNIT_DIP scales the value by screen density, so this is 80 dp converted to
     * pixels; likewise the height below is 15 dp.
     */
    private val defaultIndicatorWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 80.0f,
            TVEApplication.getInstance().activityResources.displayMetrics
    ).toInt()

    /**
     * Applied as the indicator's layout height on every width update, whichever width is chosen.
     */
    private val indicatorHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 15.0f,
            TVEApplication.getInstance().activityResources.displayMetrics
    ).toInt()

    init {
        inflateViews()
    }

    /**
     * Views are hidden first, so a disabled feature leaves both hidden with no observers or
     * listener registered.
     */
    fun bindViewModel(alertsFeatureEnabled: Boolean, storeOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner) {
        hideAlertViews()
        if (!alertsFeatureEnabled) {
            return
        }

        // The provider returns the instance scoped to storeOwner, so views bound with the same
        // owner share one ProPlayerViewModel.
        val proPlayerViewModel = ViewModelProvider(storeOwner).get(ProPlayerViewModel::class.java)
        viewModel = proPlayerViewModel

        // Once registered, the overlay manager drives the toast and indicator through the
        // overridden listener methods; if overlayStateManager is null, none of those callbacks
        // arrive.
        proPlayerViewModel.overlayStateManager?.listeners?.add(this)

        // LiveData also delivers an already-set value when the owner becomes active, so binding
        // can colour the indicator and request a toast straight away.
        proPlayerViewModel.inPlayerAlertsEnabled.observe(lifecycleOwner, FunctionObserver<Boolean> { enabledByUser ->
            Log.d(tag, "inPlayerAlertsEnabledByUser update: $enabledByUser")

            setIndicatorState(enabledByUser)
            // The toast is only requested here; it is shown when the overlay manager calls
            // setInPlayerAlertsToast.
            toggleInPlayerAlerts(enabledByUser)
        })

        proPlayerViewModel.switchState.observe(lifecycleOwner, FunctionObserver<PlayerType> { type ->
            Log.d(tag, "switch player observed for $type")
            // Both directions of a switch involving the alert player hide the views.
            if (type == PlayerType.SWITCHING_TO_IN_PLAYER_ALERT || type == PlayerType.SWITCHING_FROM_IN_PLAYER_ALERT) {
                hideAlertViews()
            }
        })
    }

    /**
     * The indicator is GONE and drops out of layout, while the toast stays INVISIBLE and keeps its
     * space; ToastHideListener checks for VISIBLE to decide whether to reposition.
     */
    private fun hideAlertViews() {
        alertsIndicator.visibility = View.GONE
        alertToast.visibility = View.INVISIBLE
    }

    private fun animateToastOut() {
        val view = alertToast
        Log.d(tag, "Animating toast 'out'")
        // At the end of the 350 ms fade, ToastHideListener marks the toast INVISIBLE.
        view.animate().alpha(0.0f).setDuration(350).setListener(ToastHideListener(view, this)).start()
    }

    private fun inflateViews() {
        // With attachToRoot true, the returned view is this layout, so findViewById searches the
        // inflated children.
        val view = LayoutInflater.from(context).inflate(R.layout.in_player_alert_tooltip, this, true)

        alertsIndicator = view.findViewById(R.id.alerts_enabled_indicator)
        alertToast = view.findViewById(R.id.alert_toast)
    }

    /**
     * A null argument keeps any icon set earlier and only logs a warning.
     */
    fun setAlertIcon(alertIcon: View?) {
        if (alertIcon != null) {
            this.alertIcon = alertIcon

            postIndicatorWidthUpdate()
        } else {
            Log.w(tag, "Configure, provided alertIcon is null")
        }
    }


    /**
     * The dismissal timer starts together with the 350 ms fade-in, so the toast is fully opaque
     * for about 1650 ms before the hide request.
     */
    private fun animateToastIn(alertsEnabledByUser: Boolean) {
        val view = alertToast
        view.alpha = 0.0f
        Log.d(tag, "Animating toast 'in'")
        view.animate().alpha(1.0f).setDuration(350).setListener(ToastShowListener(view, this)).start()

        // The hide goes through the overlay manager, not straight to animateToastOut;
        // toggleInPlayerAlerts and onPipModeChanged cancel this pending call.
        handler.postDelayed({ dismissToast(this, alertsEnabledByUser) }, 2000)
    }

    private fun toggleInPlayerAlerts(isEnabled: Boolean) {
        if (alertIcon == null) {
            Log.w(tag, "toggleInPlayerAlerts - alertIcon is null")
            return
        }

        // Clears every pending post, including an earlier toast's dismissal, so an old timer
        // cannot hide the new toast early.
        handler.removeCallbacksAndMessages(null)

        // The warning is logged when overlayStateManager is null, or when the call itself yields
        // null.
        viewModel.overlayStateManager?.requestToShowInPlayerAlertToast(isEnabled)
                ?: Log.w(tag, "Can't requestToShowInPlayerAlertToast viewModel is null")
    }

    private fun postIndicatorWidthUpdate() {
        // Runs on a later main-loop pass, when the icon may have been measured; a zero width still
        // falls back to the default.
        handler.post { updateAlertIndicatorWidth(this) }
    }

    /**
     * kvtShown picks between fading the toast in with new text and fading it out; the returned
     * task is always already completed with true.
     */
    override fun setInPlayerAlertsToast(kvtShown: Boolean, kvtAlertsEnabled: Boolean): Task<Boolean> {
        if (kvtShown) {
            Log.d(tag, "Notification from overlay manager to show toast")
            setIndicatorState(kvtAlertsEnabled)
            showToastMessage(kvtAlertsEnabled)
        } else {
            Log.d(tag, "Notification from overlay manager to hide toast")
            animateToastOut()
        }

        return Tasks.forResult(true)
    }

    /**
     * The colour always follows setEnabled; the spoken description is only updated when
     * DeviceFlags reports a legacy device.
     */
    private fun setIndicatorState(setEnabled: Boolean) {
        alertsIndicator.apply {
            if (setEnabled) {
                Log.d(this@InPlayerAlertToolTip.tag, "setting indicator blue")
                setBackgroundColor(ContextCompat.getColor(context, R.color.primary_blue))
            } else {
                Log.d(this@InPlayerAlertToolTip.tag, "setting indicator greyed")
                setBackgroundColor(ContextCompat.getColor(context, R.color.white_20))
            }

            if (DeviceFlags.isLegacyDevice()) {
                contentDescription = if (setEnabled) {
                    context.getString(R.string.in_player_alert_indicator_on_content_desc)
                } else {
                    context.getString(R.string.in_player_alert_indicator_off_content_desc)
                }
            }
        }
    }

    private fun updatePosition(retry: Boolean = false) {
        if (retry) {
            Log.d(tag, "updatePosition - retying to update attempt $positionRetryCount")
            // The counter is only checked on retries and is reset to zero after a successful
            // placement or on giving up; retryPositionUpdate increments before calling, so up to four retries run
            // before giving up (counts 1 to 4 pass, 5 stops).
            if (positionRetryCount > 3) {
                Log.w(tag, "Unable to update position after 3 attempts")
                positionRetryCount = 0
                return
            }
        }

        // Inside apply the receiver is the icon, so unqualified width and height are the icon's;
        // the tooltip's own members need this@InPlayerAlertToolTip.
        alertIcon?.apply {
            val alertIconWinLoc = IntArray(2)
            alertIcon?.getLocationInWindow(alertIconWinLoc)

            // A zero or negative window coordinate counts as not laid out yet, so an icon at the
            // window's left or top edge is never placed and the indicator stays hidden once
            // retries run out.
            if (alertIconWinLoc[0] <= 0 || alertIconWinLoc[1] <= 0) {
                Log.d(this@InPlayerAlertToolTip.tag, "updatePosition - x & y locations are not > 0 | ${alertIconWinLoc.contentToString()} | retrying on next post")
                // Qualified because unqualified handler inside apply would be the icon's
                // View.getHandler(), not this class's main-looper handler.
                this@InPlayerAlertToolTip.handler.post { retryPositionUpdate(this@InPlayerAlertToolTip) }

                return
            }

            // align toolTip so arrow is centered over alertIcon
            val alertIconCenter = alertIconWinLoc[0] + (width / 2)
            // Worked example: icon at x 500 with width 80 and tooltip width 200 gives iconCenter
            // 540, viewCenter 600, delta 60 and newX 440, so the tooltip centre 440+100 lands on
            // 540.
            val viewCenter = alertIconWinLoc[0] + (this@InPlayerAlertToolTip.width / 2)
            val targetDelta = viewCenter - alertIconCenter
            val newViewXpos = (alertIconWinLoc[0] - targetDelta).toFloat()
            if (Log.enabled()) {
                Log.d(this@InPlayerAlertToolTip.tag, "updatePosition - alertIconWinLoc: ${alertIconWinLoc.contentToString()} | "
                        + "alertIconCenter: $alertIconCenter | viewCenter: $viewCenter | targetDelta: $targetDelta | "
                        + "currentViewXpos: ${this@InPlayerAlertToolTip.x} | newViewXpos: $newViewXpos")
            }

            // The comparison skips setting x when it is unchanged; y below is handled the same
            // way.
            if (this@InPlayerAlertToolTip.x != newViewXpos) {
                Log.d(this@InPlayerAlertToolTip.tag, "updatePosition -  updating X pos to $newViewXpos")
                this@InPlayerAlertToolTip.x = newViewXpos
            } else {
                Log.d(this@InPlayerAlertToolTip.tag, "updatePosition - not updating X pos, it hasn't changed")
            }

            // align toolTip correctly to the y axis below the icon
            val yCoord = (alertIconWinLoc[1] + height).toFloat()
            if (Log.enabled()) {
                Log.d(this@InPlayerAlertToolTip.tag, "updatePosition - currentYpos: ${this@InPlayerAlertToolTip.y} | "
                        + "targetYpos: $yCoord | alertIcon height: $height | alertIcon yPos: ${alertIconWinLoc[1]}")
            }

            if (this@InPlayerAlertToolTip.y != yCoord) {
                Log.d(this@InPlayerAlertToolTip.tag, "updatePosition -  updating Y pos to, $yCoord")
                this@InPlayerAlertToolTip.y = yCoord
            } else {
                Log.d(this@InPlayerAlertToolTip.tag, "updatePosition - not updating Y pos, it hasn't changed")
            }

            // position is now adjusted so make view visible
            alertsIndicator.visibility = View.VISIBLE

            positionRetryCount = 0
        } ?: Log.w(tag, "updatePosition - alertIconView is null")
    }

    /**
     * The toast is made INVISIBLE while its text changes; ToastShowListener makes it VISIBLE when
     * the fade-in ends.
     */
    private fun showToastMessage(alertsEnabledByUser: Boolean) {
        alertToast.apply {
            visibility = View.INVISIBLE

            if (alertsEnabledByUser) {
                Log.d(this@InPlayerAlertToolTip.tag, "setting toast text 'on'")
                setText(R.string.in_player_alerts_on)
            } else {
                Log.d(this@InPlayerAlertToolTip.tag, "setting toast text 'off'")
                setText(R.string.in_player_alerts_off)
            }
        }

        animateToastIn(alertsEnabledByUser)
    }

    /**
     * Adapts a Kotlin lambda to the LiveData Observer interface.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    /**
     * On show, positioning is posted before the width update, so both run in that order on the
     * main thread; the task always completes with false.
     */
    override fun setOverlays(kvtShown: Boolean): Task<Boolean> {
        if (kvtShown) {
            Log.d(tag, "Notification from overlay manager to show overlays, updating indicator")
            // This first attempt passes no retry flag, so the counter is not checked; a failed
            // placement then goes on to counted retries.
            handler.post { updatePositionOnce(this) }
            postIndicatorWidthUpdate()
        } else {
            Log.d(tag, "Notification from overlay manager to hide overlays, updating indicator")
            hideAlertViews()
        }

        return Tasks.forResult(false)
    }

    /**
     * Besides hiding the views, this cancels pending toast dismissal, positioning retries and
     * width updates.
     */
    override fun onPipModeChanged(enterPipMode: Boolean) {
        hideAlertViews()
        handler.removeCallbacksAndMessages(null)
    }

    override fun setLocked(value: Boolean): Task<Boolean> {
        // A locked screen shows no alert indicator or toast.
        if (value) hideAlertViews()
        return Tasks.forResult(false)
    }

    /**
     * Every call hides both views and reports false.
     */
    override fun isOverlaysVisible(): Task<Boolean> {
        Log.d(tag, "Notification from overlay manager to auto hide overlays, updating indicator")
        hideAlertViews()
        return Tasks.forResult(false)
    }

    /**
     * A nested class that holds the tooltip explicitly, because it is not an inner class.
     */
    private class ToastHideListener(private val view: AppCompatTextView, private val tip: InPlayerAlertToolTip) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.INVISIBLE
            // Clearing the listener stops later animations on the shared ViewPropertyAnimator from
            // running this callback again.
            view.animate().setListener(null)
            // Repositions only when the indicator is already showing, so a hidden indicator is not
            // made visible again.
            if (tip.alertsIndicator.visibility == View.VISIBLE) tip.updatePosition()
            Log.d(tip.tag, "Animating toast 'out' complete | alpha: ${view.alpha} | isVisible: ${view.visibility == View.VISIBLE}")
        }
    }

    private class ToastShowListener(private val view: AppCompatTextView, private val tip: InPlayerAlertToolTip) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.VISIBLE
            view.animate().setListener(null)
            // A successful placement here also makes the indicator visible, even if it was hidden
            // before the toast appeared.
            tip.updatePosition()
            Log.d(tip.tag, "Animating toast 'in' complete | alpha: ${view.alpha} | isVisible: ${view.visibility == View.VISIBLE}")
        }
    }

    /**
     * Static helpers that take the tooltip explicitly; handler posts and timers call them.
     */
    companion object {
        private fun updatePositionOnce(tip: InPlayerAlertToolTip) {
            tip.updatePosition()
        }

        /**
         * Increments before the attempt, so the first retry is checked with count 1; the returned
         * tooltip is unused.
         */
        private fun retryPositionUpdate(tip: InPlayerAlertToolTip) = tip.apply {
            positionRetryCount++
            updatePosition(true)
        }

        /**
         * Reads viewModel, which is only set once bindViewModel has run with the feature enabled.
         */
        private fun dismissToast(tip: InPlayerAlertToolTip, alertsEnabledByUser: Boolean) {
            tip.viewModel.overlayStateManager?.requestToHideInPlayerAlertToast(alertsEnabledByUser)
        }

        /**
         * Picks the icon's measured width when positive, otherwise the 80 dp default; at density
         * 2.0 an unmeasured icon gives 160 px.
         */
        private fun updateAlertIndicatorWidth(tip: InPlayerAlertToolTip) {
            val width: Int

            val alertIconView = tip.alertIcon
            if (alertIconView != null) {
                if (alertIconView.width > 0) {
                    Log.d(tip.tag, "updateAlertIndicatorWidth using alertIcon width: ${alertIconView.width}")
                    width = alertIconView.width
                } else {
                    Log.d(tip.tag, "updateAlertIndicatorWidth using default width: ${tip.defaultIndicatorWidth}")
                    width = tip.defaultIndicatorWidth
                }
            } else {
                Log.d(tip.tag, "alertIcon is null, updateAlertIndicatorWidth using default width: ${tip.defaultIndicatorWidth}")
                width = tip.defaultIndicatorWidth
            }

            // The indicator was inflated into a parent, so it has layout params; assigning them
            // back makes it request a layout at the new size.
            val layoutParams = tip.alertsIndicator.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = width
            layoutParams.height = tip.indicatorHeight
            tip.alertsIndicator.layoutParams = layoutParams
        }
    }
}
