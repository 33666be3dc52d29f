/*
 * Shows the recommendation layer, switching between its portrait and landscape children by device
 * orientation and showing or hiding itself when the recommendation service signals a visibility
 * change. inflateLayout binds the child views, then initialize takes services from the engine and
 * subscribes to configuration changes, the end of the tablet overlay animation and visibility
 * changes, adding each subscription to disposables. A visible signal shows the layer only after a
 * 500 ms delay on mHandlers. A hidden signal or dispose clears that handler's pending posts, so a
 * delayed show that has not run yet is cancelled.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.RecommendationService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Views

class RecommendationLayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    /**
     * Created in initialize and holds the delayed show, so removeCallbacksAndMessages(null) can
     * cancel a show that has not run yet.
     */
    var mHandlers: Handler? = null

    private var headerView: HeaderTitleView? = null
    var portraitView: RecommendationPortraitView? = null
    var landscapeView: RecommendationLandscapeView? = null


    /**
     * Set to null in dispose, after which the safe-call uses in show and hide do nothing.
     */
    internal var recommendationService: RecommendationService? = null
    private var activityService: ActivityService? = null
    private var mediaPlayerService: MediaPlayerService? = null


    // region UIView
    override fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.diva_recommendation_layer_view, this)

        headerView = findViewById(R.id.recommendation_header)
        portraitView = findViewById(R.id.recommendation_portrait_view)
        landscapeView = findViewById(R.id.recommendation_landscape_view)
    }

    override fun initialize(divaEngine: DivaEngine) {
        mHandlers = Handler()
        recommendationService = divaEngine.recommendationService
        mediaPlayerService = divaEngine.mediaPlayerService
        activityService = divaEngine.activityService

        disposables = disposables + divaEngine.activityService.onConfigurationChanged.subscribe(this) {
            evaluateOrientation(divaEngine.activityService.currentConfiguration)
        }

        // When the tablet overlay is active, the header hides and the landscape list's top margin
        // drops from 50 dp to 20 dp; when it is inactive, the reverse happens. The cast requires
        // the recycler's layoutParams to be a non-null LinearLayout.LayoutParams and throws
        // otherwise.
        disposables = disposables + divaEngine.uiService.tabletOverlayAnimationEnd.subscribe(this) {
            if ((divaEngine.uiService.tabletOverlayActive)) {
                Views.Animation.hide(headerView)
                val params: LinearLayout.LayoutParams = landscapeView?.recyclerView?.layoutParams as LinearLayout.LayoutParams
                params.topMargin = Commons.Math.dpToPx2(context, 20)
                landscapeView?.recyclerView?.layoutParams = params
            }
            else {
                Views.Animation.show(headerView)
                val params: LinearLayout.LayoutParams = landscapeView?.recyclerView?.layoutParams as LinearLayout.LayoutParams
                params.topMargin = Commons.Math.dpToPx2(context, 50)
                landscapeView?.recyclerView?.layoutParams = params
            }
        }

        disposables = disposables + divaEngine.recommendationService.visibilityChange.subscribe(this) {
            // A disabled service ignores visibility signals entirely, while a null service lets
            // them through.
            if (recommendationService != null
                    && !recommendationService!!.isEnabled()) {
                return@subscribe
            }

            if (it) {
                // After 500 ms this records the video end, shows the layer and records the open,
                // in that order. A false signal arriving within the delay cancels it.
                mHandlers?.postDelayed({
                    divaEngine.analyticService.trackVideoEnd(divaEngine.mediaPlayerAnalyticsService.collectData())
                    this@RecommendationLayerView.show()
                    divaEngine.analyticService.trackRecommendationOpen()
                }, 500)
            } else {
                // Clears every pending post on this handler, including a delayed show that has not
                // run yet.
                mHandlers?.removeCallbacksAndMessages(null)

                divaEngine.analyticService.trackRecommendationClose()
                hide()
            }
        }

        // Applies the current orientation once now, so the right child is visible before any
        // configuration change arrives.
        evaluateOrientation(divaEngine.activityService.currentConfiguration)
    }

    /**
     * Cancels any pending show, hides the view and clears the service's visibility flag. The
     * reference is dropped only afterwards, because once it is null the flag can no longer be
     * reset.
     */
    override fun dispose() {
        mHandlers?.removeCallbacksAndMessages(null)

        visibility = View.GONE

        recommendationService?.visibility = false

        recommendationService = null

        super.dispose()
    }
    // endregion


    private fun evaluateOrientation(orientation: Configuration?) {
        // A null configuration leaves both children as they are.
        orientation ?: return

        if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeView?.visibility = View.VISIBLE
            portraitView?.visibility = View.GONE

            // Posted to the main handler so the landscape list refreshes after the current
            // main-thread work, once it is visible.
            DivaHandlers.main.post {
                landscapeView?.notifyDataChanged()
            }
        }
        else {
            landscapeView?.visibility = View.GONE
            portraitView?.visibility = View.VISIBLE
        }
    }

    /**
     * Marks the service visible, hides the player controls on a later main-thread turn and loads
     * the video list only when none is held, so repeated shows do not reload it.
     */
    fun show() {
        recommendationService?.isVisible = true

        DivaHandlers.main.post {
            activityService?.playerWrapper?.controlsLayer?.hideWithoutAnimation()
        }

        visibility = View.VISIBLE

        if (recommendationService?.videoListModel == null) {
            recommendationService?.readRecommendationVideoList()
        }

        // On TV, focus moves here so remote navigation lands in the recommendation layer.
        if (Commons.Android.isTv(context))
            requestFocus()
    }

    fun hide() {
        // Returning early when the view is already gone stops repeated hides from writing
        // isVisible again.
        if (visibility == View.GONE)
            return

        recommendationService?.isVisible = false

        visibility = View.GONE
    }
}
