/*
 * Route chooser dialog that, when casting is enabled for the user, starts a 5-second timer and
 * reports a J124 "No devices discovered" error if no route has turned up by then. When casting is
 * not enabled, it dismisses itself instead. A non-empty filtered route list cancels the timer and
 * dismisses the "fragment_error" dialog. The error's handler closes this dialog on error, or
 * restarts the timer on retry. It uses ErrorHandler2's skipping-player path when the current
 * activity is a PlayerActivity.
 */
package cast.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.mediarouter.app.MediaRouteChooserDialog
import app.error.AppError
import app.error.ErrorHandler
import app.error.ErrorHandler2
import androidx.mediarouter.media.MediaRouter
import app.navigation2.NavigationManager
import com.bt.btsport.R
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.cast.ChromecastManager

/**
 * A chooser dialog subclass of [MediaRouteChooserDialog] that shows an error if no routes have been discovered
 * after a delay, and dismisses itself if casting is not enabled for the user.
 */
class CastChooserDialog(context: Context) : MediaRouteChooserDialog(context, R.style.CastChooserDialogTheme) {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set at construction and never reset, so the reported search time keeps growing: the first
     * error says about 5000ms, and one after a retry says about 10000ms or more.
     */
    private val startTimeMillis = System.currentTimeMillis()

    public override fun onFilterRoutes(routes: MutableList<MediaRouter.RouteInfo>) {
        super.onFilterRoutes(routes)
        // Checked after super has filtered the list, so only routes that pass the filter stop the
        // timer.
        if (routes.isNotEmpty()) {
            // Cancel any pending retries
            mainHandler.removeCallbacksAndMessages(null)
            markFragmentError()
        }
    }

    override fun onStart() {
        // When casting is not enabled, super.onStart is skipped and no timer is scheduled.
        if (ChromecastManager.instance.isCastEnabledForUser(true)) {
            super.onStart()
            scheduleRetry(MEDIA_ROUTER_RETRY_DELAY_MS)
        } else {
            // Ensure dialog is closed
            scheduleDismiss()
        }
    }

    /**
     * Posts through a new Handler rather than mainHandler, so removeCallbacksAndMessages in
     * onFilterRoutes does not cancel a pending dismiss.
     */
    private fun scheduleDismiss() {
        // Dismiss on the next run loop
        Handler(Looper.getMainLooper()).post(Runnable { this@CastChooserDialog.dismiss() })
    }

    private fun markFragmentError() {
        NavigationManager.dismissDialog("fragment_error", false)
    }

    private fun showNoDevicesError() {
        // A timer that fires after the dialog has closed shows nothing and schedules no further
        // check.
        if (isShowing) {
            // Captured once, so the handler's callbacks use the activity state from when the error
            // was raised.
            val playerShowing: Boolean = (TVEApplication.getInstance().currentActivity is PlayerActivity)
            val delta: Long = System.currentTimeMillis() - startTimeMillis

            val errorResponse: AppError = AppError.createError(
                "J124",
                "No devices discovered",
                "Searched for ${delta}ms",
                null
            )
            val errorHandler = object : ErrorHandler() {
                override fun handleError(errorResponse: AppError) {
                    if (playerShowing) {
                        ErrorHandler2.enablePlayerErrors()
                    }
                    scheduleDismiss()
                }

                override fun handleAction(
                    errorResponse: AppError,
                    action: AppError.ErrorActionType
                ): Boolean {
                    // Only NONE closes the dialog, while every action returns true.
                    if (action == AppError.ErrorActionType.NONE) {
                        handleError(errorResponse)
                    }
                    return true
                }

                override fun onRetry(errorResponse: AppError) {
                    scheduleRetry(MEDIA_ROUTER_RETRY_DELAY_MS)
                    markFragmentError()
                }

                override fun canRetry(errorResponse: AppError): Boolean {
                    return true
                }
            }

            if (playerShowing) {
                ErrorHandler2.showSkippingPlayer(errorResponse, errorHandler)
            } else {
                ErrorHandler2.showError(errorResponse, errorHandler)
            }
        }
    }

    /**
     * All retries go through mainHandler, so one removeCallbacksAndMessages call in onFilterRoutes cancels
     * every pending error.
     */
    private fun scheduleRetry(delayMs: Int) {
        mainHandler.postDelayed(Runnable { showNoDevicesError() }, delayMs.toLong())
    }

    companion object {
        private const val MEDIA_ROUTER_RETRY_DELAY_MS: Int = 5000
    }
}
