/*
 * Shows a draggable banner for the alerts service's current play-by-play item and reports its
 * open, close and click events to analytics. initialize subscribes to alert, orientation,
 * player-size, over-the-top and recommendation events, and most of these lead into refresh.
 * refresh either hides the view or calls show, which fills the image, title and subtitle and moves
 * the view to TOPMARGIN. A delayed dismissRunnable invalidates the current item in the alerts
 * service. dispose cancels that timer and unsubscribes before the superclass cleans up.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.VideoSwitchType

class AlertView : UIDraggableView {

    // region constants
    private val ANIMATION_DURATION: Long = 300
    // endregion

    // region fields
    private var TOPMARGIN: Float = 0f
    private var openButton: View? = null
    private var title: FontTextView? = null
    private var subtitle: FontTextView? = null
    private var image: ImageView? = null
    /**
     * Set from highlight mode in initialize and from recommendation visibility; while true,
     * refresh hides the banner instead of showing it.
     */
    private var isDisabled: Boolean = false
    // endregion


    // region private liftime events
    private fun currentPbpChange(oldValue: PlayByPlay?, newValue: PlayByPlay?) {
        // refresh runs on every change, but analytics only fire in fullscreen: a non-null new item
        // counts as an open, and a null new item counts as closing the old one.
        engine?.let {
            refresh()

            if (it.uiService.playerSize.isFullscreen())
            {
                if (newValue != null) {
                    trackAlertOpen(newValue)
                } else {
                    trackAlertClose(oldValue)
                }
            }
        }
    }

    private fun playerSizeChange() {
        engine?.let {
            // Leaving fullscreen counts as closing the current alert, to match currentPbpChange,
            // which tracks opens only while fullscreen.
            if (!it.uiService.playerSize.isFullscreen()) {
                trackAlertClose(it.alertsService.currentPbp)
            }
        }
    }

    /**
     * When immediate is true, the view is placed without animation; orientation changes and the
     * over-the-top-gone event use this.
     */
    private fun refresh(immediate: Boolean = false) {
        val it = engine
        val alertSrvc = it?.alertsService
        val pbp = if (alertSrvc != null && it != null) alertSrvc.currentPbp else null

        // Until settings data exists, nothing happens, neither hide nor show.
        engine?.settingsService?.settingData?.let { settingData ->
            if (pbp == null || isDisabled) {
                hideDraggable()
            } else {
                // Items whose body is not an alert leave the view as it is.
                val alert = pbp.body as? PlayByPlayBodyAlert
                if (alert != null) {
                    show(pbp, immediate)

                    // Cancelling the previous timer makes a new alert get its full display time
                    // instead of being cut short by the old item's countdown.
                    removeCallbacks(dismissRunnable)

                    // Back alerts stay up until dismissed or invalidated; other alerts are
                    // invalidated after displayTime milliseconds.
                    if (!PlayByPlayBodyAlert.isAlertBack(alert))
                        postDelayed(dismissRunnable, settingData.settingsAlertsModel.displayTime)
                }
            }
        }
    }

    // endregion

    private fun show(play: PlayByPlay, immediate: Boolean = false) {
        val alert = play.body as? PlayByPlayBodyAlert
        if (alert != null) {
            engine?.let { engine ->
                if (engine.uiService.playerSize == PlayerSizes.EMBEDDED_WINDOWED ||
                    engine.uiService.vrOverTheTop) {
                    // In the embedded windowed size or VR over-the-top, the alert is dropped by
                    // invalidating it rather than shown.
                    engine.alertsService.currentPbpInvalidate()
                    return
                }

                if (PlayByPlayBodyAlert.isAlertBack(alert)) {
                    image?.setImageResource(R.drawable.diva_back_alert)
                }
                else {
                    image?.setImageResource(R.drawable.diva_play_alert)
                }

                if (PlayByPlayBodyAlert.isAlertBack(alert)) {
                    title?.text = engine.vocabularyService.getTranslation("diva_alert_back")
                }
                else {
                    title?.text = alert.text
                }

                // For example, gameTime " 45' " and detail "Goal" give "45' Goal", and a blank
                // gameTime gives just "Goal" with no leading space.
                var time = alert.gameTime.trim()
                if (time.isNotEmpty())
                    time += " "
                subtitle?.text = time + alert.detail

                engine.settingsService.settingData?.let{settings->
                    subtitle?.setTextColor(settings.customColor.getColor("alertHighlightFg", engine.stringResolverService))
                }

                if (immediate) {
                    y = TOPMARGIN
                } else {
                    animate().y(TOPMARGIN).setDuration(ANIMATION_DURATION).start()
                }
            }
        }

    }

    /**
     * Each tracker ignores null items and non-alert bodies and passes the alert's videoId and type
     * to the analytics service.
     */
    private fun trackAlertClick(maybePlay: PlayByPlay?) {
        val alert = maybePlay?.body as? PlayByPlayBodyAlert
        if (alert != null) {
            engine?.analyticService?.trackAlertClick(alert.videoId, alert.type)
        }
    }

    private fun trackAlertClose(maybePlay: PlayByPlay?) {
        engine?.let {
            val alert = maybePlay?.body as? PlayByPlayBodyAlert
            if (alert != null) {
                it.analyticService.trackAlertClose(alert.videoId, alert.type)
            }
        }
    }

    private fun trackAlertCloseClick(maybePlay: PlayByPlay?) {
        val alert = maybePlay?.body as? PlayByPlayBodyAlert
        if (alert != null) {
            engine?.analyticService?.trackAlertCloseClick(alert.videoId, alert.type)
        }
    }

    private fun trackAlertOpen(maybePlay: PlayByPlay?) {
        engine?.let {
            val alert = maybePlay?.body as? PlayByPlayBodyAlert
            if (alert != null) {
                it.analyticService.trackAlertOpen(alert.videoId, alert.type)
            }
        }
    }

    // region constructors
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): super(context, attrs, defStyleAttr)
    // endregion

    // region public API
    override fun dismiss() {
        super.dismiss()

        // Reports a close click for whatever item the alerts service still holds as current.
        val it = engine
        val alertSrvc = it?.alertsService
        val pbp = if (alertSrvc != null && it != null) alertSrvc.currentPbp else null
        trackAlertCloseClick(pbp)
    }

    override fun dismissRunnable() {
        // Runs when the timer posted in refresh fires; it clears the item through the service
        // instead of hiding the view directly.
        engine?.alertsService?.currentPbpInvalidate()
    }
    // endregion

    // region overrides
    override fun dispose() {
        setOnTouchListener(null)
        // The timer is cancelled first so that no delayed invalidate reaches the service after
        // disposal.
        removeCallbacks(dismissRunnable)

        engine?.alertsService?.currentPbpChange?.unsubscribe(this)
        engine?.uiService?.playerSizeChange?.unsubscribe(this)
        engine?.uiService?.vrModeChanged?.unsubscribe(this)
        engine?.uiService?.vrOverTheTopGone?.unsubscribe(this)

        openButton?.setOnTouchListener(null)
        openButton?.setOnClickListener(null)
        openButton = null
        title = null
        subtitle = null

        // The superclass is called last, after this class's listeners and references are released.
        super.dispose()
    }

    override fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.diva_alert, this)

        image = findViewById(R.id.alert_play)
        // A tap tracks the click, deep-links to the alert, then switches video as AlertBack or
        // Alert. It ends with super.dismiss, even without an alert, so this class's dismiss
        // override and its close-click tracking are skipped.
        openButton = findViewById<View>(R.id.alert_open)?.apply {
            setOnClickListener {
                val pbp = engine?.alertsService?.currentPbp
                val alert = pbp?.body as? PlayByPlayBodyAlert
                if (alert != null) {
                    trackAlertClick(engine?.alertsService?.currentPbp)
                    if (PlayByPlayBodyAlert.isAlertBack(alert)) {
                        engine?.deepLinkToAlert(alert)
                        engine?.videoSwitch(VideoSwitchType.AlertBack(alert))
                    } else {
                        engine?.deepLinkToAlert(alert)
                        engine?.videoSwitch(VideoSwitchType.Alert(alert))
                    }
                }

                super.dismiss()
            }
        }
        title = findViewById(R.id.alert_title)
        subtitle = findViewById(R.id.alert_subtitle)
    }

    override fun initialize(engine: DivaEngine) {
        // The elevation keeps the banner drawn above sibling views that have lower elevation.
        ViewCompat.setElevation(this, 6f)
        isDisabled = engine.highlightsService.isHighlightMode()

        // Each subscription is added to disposables, which the base class holds.
        this.disposables += engine.alertsService.currentPbpChange.subscribe(this) { pair ->
            currentPbpChange(pair.first, pair.second)
        }

        this.disposables += engine.activityService.onOrientationChanged.subscribe(this) {
            refresh(true)
        }

        this.disposables += engine.uiService.playerSizeChange.subscribe(this) {
            playerSizeChange()
        }

        this.disposables += engine.uiService.vrOverTheTopGone.subscribe(this) {
            // Refreshes only when the event value is true.
            if (it) {
                refresh(true)
            }
        }

        this.disposables += engine.recommendationService.visibilityChange.subscribe(this) {
            // Becoming visible disables and hides the banner; becoming hidden only re-enables it,
            // and the banner shows again on the next refresh.
            isDisabled = it
            if (it) hideDraggable()
        }

        // The first refresh animates in any alert that is already current.
        refresh()
    }
    // endregion

}
