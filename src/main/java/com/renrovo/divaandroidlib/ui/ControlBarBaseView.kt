/*
 * Keeps a control bar's fullscreen toggler and VR icon in step with player state, using services
 * copied from a DivaEngine. initialize stores the services and sets isMulticam. It then refreshes
 * the toggler, subscribes to player size and tablet overlay changes, and builds the VR icon,
 * rebuilding it whenever video data changes. Last, it attaches the toggler click handler. A click
 * swaps the player between its two embedded sizes and asks the activity service to minimize or
 * maximize. dispose removes the subscriptions and click listeners and drops every service
 * reference.
 */
package com.renrovo.divaandroidlib.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.DivaEngineMulticam
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService

abstract class ControlBarBaseView:UIView {


    var controlBarSeekView: ControlBarSeekView? = null

    var fullScreenToggler: ImageView? = null

    var vrIcon: ImageView? = null

    var mediaPlayerService: MediaPlayerService? = null
    var videoDataService: VideoDataService? = null
    var uiService: UIService? = null
    var settingsService: SettingsService? = null
    var activityService: ActivityService? = null
    var analyticsService: AnalyticService? = null
    var chaptersService: ChaptersService? = null

    /**
     * Set in initialize from the engine's runtime type; initVRIcon uses it to pick which settings
     * model enables VR.
     */
    var isMulticam = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {}

    /**
     * The click is tracked before the service checks, so it is counted even when nothing changes;
     * player sizes other than the two embedded ones are left untouched.
     */
    private fun fullscreenToggleOnClick(view: View) {
        analyticsService?.trackControlbarFullscreen()

        //toggle between embedded fullscreen and embedded windowed
        val uiService = uiService ?: return
        val activityService = activityService ?: return
        when (uiService.playerSize) {
            PlayerSizes.EMBEDDED_FULLSCREEN -> {
                uiService.playerSize = PlayerSizes.EMBEDDED_WINDOWED
                activityService.minimize()
            }
            PlayerSizes.EMBEDDED_WINDOWED -> {
                uiService.playerSize = PlayerSizes.EMBEDDED_FULLSCREEN
                activityService.maximize()
            }
            else -> {
            }
        }
    }

    /**
     * Unsubscribing must come before the matching references are set to null, because once a field
     * is null the safe calls are skipped and the handlers registered under this stay subscribed.
     */
    override fun dispose() {
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService?.playerSizeChange?.unsubscribe(this)
        uiService = null
        videoDataService?.videoDataChange?.unsubscribe(this)
        vrIcon?.setOnClickListener(null)
        fullScreenToggler?.setOnClickListener(null)
        mediaPlayerService = null
        chaptersService = null
        videoDataService = null
        settingsService = null
        activityService = null
        analyticsService = null
        super.dispose()
    }

    override fun initialize(divaEngine: DivaEngine) {
        this.activityService = divaEngine.activityService
        this.mediaPlayerService = divaEngine.mediaPlayerService
        this.videoDataService = divaEngine.videoDataService
        this.uiService = divaEngine.uiService
        this.settingsService = divaEngine.settingsService
        this.chaptersService = divaEngine.chaptersService
        this.analyticsService = divaEngine.analyticService
        isMulticam = divaEngine is DivaEngineMulticam
        // Runs once before subscribing so the toggler matches the current player size without
        // waiting for a change event.
        updateState()
        uiService?.playerSizeChange?.subscribe(this) { updateState() }
        uiService?.tabletOverlayActiveChange?.subscribe(this) { updateState() }

        initVRIcon()
        (videoDataService?.videoDataChange?.subscribeCompletion(this) { initVRIcon() })

        fullScreenToggler?.setOnClickListener {
            fullscreenToggleOnClick(it)
        }
    }

    /**
     * Returns early, leaving the icon as it was, if any service or the current video data is null.
     * The view's context must be an Activity, or the cast below throws ClassCastException.
     */
    private fun initVRIcon() {
        val uS = uiService ?: return
        val vDS = videoDataService ?: return
        val sS = settingsService ?: return
        vDS.videoData ?: return
        // VR button only on smartphones in fullscreen with a 360 video and VR enabled in the settings
        val vrFlag = if (isMulticam) {
            Commons.Android.isSmartPhone(context as Activity) &&
                    uS.playerSize.isFullscreen() &&
                    vDS.videoData?.is360 == true &&
                    sS.settingData?.settingsMulticamModel?.isVREnabledFor360video == true
        } else {
            Commons.Android.isSmartPhone(context as Activity) &&
                    uS.playerSize.isFullscreen() &&
                    sS.settingData?.video?.isVREnabledFor360video == true &&
                    vDS.videoData?.is360 == true &&
                    vDS.videoData?.isClearVR() != true
        }

        // ClearVR video takes precedence over vrFlag: the icon is always shown with the 8k image
        // and a click listener that does nothing.
        if (vDS.videoData?.isClearVR() == true) {
            vrIcon?.visibility = View.VISIBLE
            vrIcon?.setImageResource(R.drawable.icon_8k)
            vrIcon?.setOnClickListener { }
        } else {
            vrIcon?.visibility = if (vrFlag) View.VISIBLE else View.GONE
            vrIcon?.setImageResource(R.drawable.diva_cardboard)
            // uS is captured when this listener is created, so clicks act on the UIService that
            // was current at that rebuild.
            vrIcon?.setOnClickListener {
                analyticsService?.track360VrButtonClick(this.isMulticam)
                if (!this.isMulticam || uS.vrCycle) {
                    analyticsService?.track360VrEnable(this.isMulticam)
                } else {
                    analyticsService?.track360VrEnable(this.isMulticam)
                }
                // Only turns VR mode on; nothing in this class turns it off.
                uS.vrMode = true
            }
        }
    }


    /**
     * Chooses the toggler icon for the action a click would take. In EMBEDDED_FULLSCREEN it shows
     * the minimize image, and in EMBEDDED_WINDOWED the fullscreen image. The toggler is hidden
     * while the tablet overlay is active.
     */
    private fun updateState() {
        val uiService = uiService ?: return

        fullScreenToggler?.visibility = if (uiService.tabletOverlayActive) View.GONE else View.VISIBLE

        when (uiService.playerSize) {
            PlayerSizes.EMBEDDED_FULLSCREEN -> {
                fullScreenToggler?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_minimize))

            }
            PlayerSizes.EMBEDDED_WINDOWED -> {
                fullScreenToggler?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_fullscreen))
            }
            else -> {
                // Any other player size hides the toggler even when the tablet overlay is
                // inactive, overriding the visibility set above.
                fullScreenToggler?.visibility = View.GONE
            }
        }
    }
}
