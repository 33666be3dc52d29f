/*
 * Drives the player's control overlay, a BaseControlsView subclass. inflateLayout binds the child
 * views from the layout, and initialize captures the engine's services and subscribes to their
 * events. Those event handlers keep recomputing which elements are visible: the x-ray web view,
 * the tablet overlay button, the settings wizard, and the highlight-mode footer, duration text,
 * event card and alternate-timeline icon. initialize reads the child views that inflateLayout
 * found; where a view or service is still null, the safe calls skip that step. dispose
 * unsubscribes the handlers registered with this and clears every reference, calling the base
 * dispose last.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.models.settings.SpoilerMode
import com.renrovo.divaandroidlib.models.settings.TimelineMode
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticOverlayService
import com.renrovo.divaandroidlib.services.HighlightsService
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StreamingType
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoDataService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Views

/**
 * Relies on the base class for disposables, show() and the default auto-hide rule. Every view and
 * service field stays nullable so that dispose can null it.
 */
class ControlsView @JvmOverloads constructor (context: Context, attributeSet: AttributeSet? = null, defStyleAttr : Int = 0)
    : BaseControlsView(context, attributeSet, defStyleAttr) {
    /**
     * Callback run when the multistream opener icon is tapped; only one listener is held at a
     * time.
     */
    interface OnMultistreamRequestListener {
        fun onMultistreamRequest()
    }

    private var controlHeaderView : ControlHeaderView? = null
    var controlActionView : ControlActionView? = null
    var controlErrorView : ControlErrorView? = null
    private var controlMultistreamOpen : View? = null
    var seekBarsView : SeekBarsView? = null
    /**
     * Readable within the module, but only this class assigns it, in inflateLayout.
     */
    internal var tabletOverlayOpenButton: View? = null
        private set
    var xRayWebView : CustomWebView? = null
    private var allStatsText : FontTextView? = null
    var chaptersOpenerView : ChaptersOpenerView? = null
    var enhancedTimelineDetailsView : EnhancedTimelineDetailsView? = null
    var wizardView : WizardView? = null

    // Highlight features
    var highlightsEventCardView : HighlightsEventCardView? = null
    private var highlightsInfoContainer : LinearLayout? = null
    private var highlightsInfoDurationText: FontTextView? = null
    private var highlightsTimelineOpenIcon : ImageView? = null
    private var highlightsFooterContainer : LinearLayout? = null
    private var highlightsFooterFullscreenToggler : ImageView? = null
    /**
     * Set once in initialize from the engine configuration. Checks compare with == true or ==
     * false, so a null value fails both comparisons.
     */
    private var isHighlightMode : Boolean? = false

    private var onMultistreamRequestListener : OnMultistreamRequestListener? = null

    private var settingsService : SettingsService? = null
    private var pushService : PushService? = null
    internal var mediaPlayerService : MediaPlayerService? = null
    private var vocabularyService : VocabularyService? = null
    private var uiService: UIService? = null
    private var menuService: MenuService? = null
    private var videoDataService: VideoDataService? = null
    /**
     * Holds the current video from the last videoDataChange event. Its capabilities gate the x-ray
     * panel, and a missing value counts as allowed.
     */
    private var videoData        : VideoDataModel? = null
    /**
     * The x-ray track to poll. updateXRay keeps the web view hidden while this is null.
     */
    private var lastTrackName: String? = null
    private var analyticOverlayService : AnalyticOverlayService? = null
    private var activityService : ActivityService? = null
    private var highlightsService : HighlightsService? = null

    fun setOnMultistreamRequestListener(listener: OnMultistreamRequestListener?) {
        this.onMultistreamRequestListener = listener
    }

    /**
     * Enables the header settings button according to the wizard's availability. If the wizard
     * reports that it showed itself, the whole control layer is shown so the wizard is on screen.
     */
    private fun updateWizardVisibility() {
        controlHeaderView?.settingsButtonUpdate(wizardView?.isAvailable == true)
        if (wizardView?.showIfNeeded() == true) {
            show()
        }
    }

    /**
     * A visible wizard blocks auto-hide; otherwise the base class decides.
     */
    override fun canAutoHide(): Boolean {
        if (wizardView?.visibility == View.VISIBLE) {
            return false
        }
        return super.canAutoHide()
    }

    /**
     * Inflates into this view as root. Each non-null cast throws if its id is missing from the
     * layout, so the layout must contain every id with the matching view type.
     */
    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_controls_view, this)

        controlHeaderView = findViewById<View>(R.id.control_header) as ControlHeaderView
        controlActionView = findViewById<View>(R.id.control_action) as ControlActionView
        controlErrorView = findViewById<View>(R.id.error_popup) as ControlErrorView
        controlMultistreamOpen = findViewById(R.id.multistream_open_icon)
        seekBarsView = findViewById<View>(R.id.seek_bar_wrapper) as SeekBarsView
        tabletOverlayOpenButton = findViewById(R.id.tablet_overlay_open_button)

        xRayWebView = findViewById<View>(R.id.x_ray_webview) as CustomWebView
        xRayWebView?.isContestual = true
        allStatsText = findViewById(R.id.tablet_overlay_open_button_text) as FontTextView
        chaptersOpenerView = findViewById<View>(R.id.chapters_opener) as ChaptersOpenerView
        enhancedTimelineDetailsView = findViewById<View>(R.id.enhanced_timeline_detail) as EnhancedTimelineDetailsView

        highlightsEventCardView = findViewById<View>(R.id.highlight_event_card_view) as HighlightsEventCardView

        highlightsInfoDurationText = findViewById<View>(R.id.highligths_info_duration) as FontTextView
        highlightsInfoContainer = findViewById<View>(R.id.highligths_info_container) as LinearLayout

        highlightsTimelineOpenIcon = findViewById<View>(R.id.highlights_event_timeline_open_icon) as ImageView

        highlightsFooterContainer = findViewById<View>(R.id.highligths_footer_container) as LinearLayout

        highlightsFooterFullscreenToggler = findViewById<View>(R.id.highligths_footer_full_screen_toggle) as ImageView

        wizardView = findViewById<View>(R.id.wizard_view) as WizardView

        xRayWebView?.webView?.webViewClient = WebViewClientCustom(null)
        // The progress bar starts hidden, before any polling begins.
        xRayWebView?.progressBar?.visibility = View.GONE
    }

    /**
     * Called only from initialize, after isHighlightMode is set. In highlight mode it shows the
     * footer, disables the wizard, draws the event card and subscribes to highlight, orientation
     * and timeline events. Otherwise it hides the footer, the toggler and the alternate-timeline
     * icon. Both paths finish by recomputing duration visibility.
     */
    private fun highlightsUIsupport(){
        if (isHighlightMode == true) {

            //show the bottom destin for highlights
            highlightsFooterUI()

            wizardView?.disable()
            highlightsEventCardView?.draw()

            //Observe highlights event and update the infos
            disposables += highlightsService?.highlightItemsChangeEvent?.subscribe(this) {
                // While the player is not yet safe to draw, the handler waits for the safeToDraw
                // event, updates 500 ms later on the main handler, and unsubscribes itself so that
                // the wait fires once.
                if (mediaPlayerService?.safeToDraw == false) {
                    disposables += mediaPlayerService?.safeToDraw()?.subscribe(this) {
                        DivaHandlers.main.postDelayed({ updateInfoDurationHighlights() }, 500)
                        mediaPlayerService?.safeToDraw()?.unsubscribe(this)
                    }
                } else
                    updateInfoDurationHighlights()
            }

            //Observe highlights mode for show or hide the "Open Alternate timeline"
            highlightsOpenAlternateTimelineVisibility()

            //Observe Orientation for show or hide the "Duration info"
            disposables += activityService?.onConfigurationChanged?.subscribe{
                highlightsDurationVisibility()
                // Landscape re-runs the full alternate-timeline check; portrait always hides the
                // icon.
                if (it.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    highlightsOpenAlternateTimelineVisibility()
                else
                    highlightsOpenAlternateTimelineNotVisible()

            }

            // observe si pushEngine event per nascondere il timeline secondario
            disposables += pushService?.timelineEnabledChanged?.subscribe {
                highlightsOpenAlternateTimelineVisibility()
            }

        } else {
            highlightsFooterContainer?.visibility = View.GONE
            highlightsFooterFullscreenToggler?.visibility = View.GONE

            highlightsOpenAlternateTimelineNotVisible()
        }

        //Upate show or hide duration info
        highlightsDurationVisibility()
    }


    /**
     * Services are captured first because highlightsUIsupport and every later handler read them.
     * isHighlightMode must be set before highlightsUIsupport branches on it.
     */
    override fun initialize(divaEngine: DivaEngine) {
        super.initialize(divaEngine)

        activityService = divaEngine.activityService
        settingsService = divaEngine.settingsService
        uiService = divaEngine.uiService
        menuService = divaEngine.menuService
        videoDataService = divaEngine.videoDataService
        vocabularyService = divaEngine.vocabularyService
        pushService = divaEngine.pushService
        mediaPlayerService = divaEngine.mediaPlayerService
        analyticOverlayService = divaEngine.analyticOverlayService
        highlightsService = divaEngine.highlightsService

        // Example: highlightsMode NONE gives false, and any other mode gives true.
        isHighlightMode = divaEngine.configuration.highlightsMode != HighlightsMode.NONE

        highlightsUIsupport()

        // Forwards each completed seek position to the seek bars; a null position is ignored.
        controlActionView?.seeking?.subscribeCompletion(this) {
            it?.let { seekBarsView?.moveSeekTo(it) }
        }

        controlMultistreamOpen?.setOnClickListener {
            onMultistreamRequestListener?.onMultistreamRequest()
        }

        // Marks the tablet overlay active, which the visibility checks here read, and records two
        // analytics events. If a menu item is selected, that item's overlay is opened.
        tabletOverlayOpenButton?.setOnClickListener {
            uiService?.tabletOverlayActive = true
            analyticOverlayService?.trackMenuClick()
            analyticOverlayService?.trackMenuOpen()

            menuService?.menuItemSelected?.let {
                analyticOverlayService?.openOverlay(it, false)
            }
        }
        tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)

        // Orientation changes re-run the wizard check. The direct call right after sets the state
        // before any event arrives.
        disposables += activityService?.onOrientationChanged?.subscribe(this) {
            updateWizardVisibility()
        }
        updateWizardVisibility()

        // The button text is set at once and set again once vocabulary data loads. A missing
        // translation leaves null text.
        allStatsText?.text = vocabularyService?.getTranslation("diva_menu_full_stats_button")?.uppercase()
        vocabularyService?.dataLoaded()?.subscribe(this) {
            allStatsText?.let {
                it.text = vocabularyService?.getTranslation("diva_menu_full_stats_button")?.uppercase()
            }

            highlightsInfoDurationText?.let {
                // The title translation and the formatted total duration are joined with no
                // separator; a missing part becomes an empty string.
                it.text = StringBuilder(vocabularyService?.getTranslation("diva_highlightsmode_highlights_title") ?: "").append(highlightsService?.getTotalDurationFormatted() ?: "").toString()
            }

        }

        // Closing the overlay (false) refreshes the x-ray panel and the button after 700 ms
        // through postDelayed, while opening refreshes them at once.
        uiService?.tabletOverlayActiveChange?.subscribe(this) {
            if (!it) {
                postDelayed({
                    updateXRay()
                    tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)
                }, 700)
            } else {
                updateXRay()
                tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)
            }
        }

        wizardView?.isAvailableChange?.subscribe(this) {
            controlHeaderView?.settingsButtonUpdate(it == true)
        }

        menuService?.itemsChange?.subscribe(this) {
            tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)
        }

        uiService?.playerSizeChange?.subscribe(this) {
            tabletOverlayOpenButtonUpdateVisibility(tabletOverlayOpenButton)
        }

        // Seeded before the first updateXRay, then kept current by xrayTrackNameChange.
        lastTrackName = menuService?.xrayTrackName
        updateXRay()
        disposables += activityService?.onConfigurationChanged?.subscribe(this) {
            updateXRay()
        }
        menuService?.xrayTrackNameChange?.subscribe(this) {
            lastTrackName = it
            updateXRay()
        }
        // The event carries a pair of previous and current video data. A missing previous video or
        // a different video id counts as a new video, but the cookie name and wizard are refreshed
        // only when the last switch was not a multistream switch. Without settings, the default
        // wizard cookie name is resolved.
        videoDataService?.videoDataChange?.subscribe(this){
            this.videoData = it.second
            if (it.first == null || (it.first!!.videoId != it.second.videoId)) {
                if (divaEngine.videoSwitchTypeLast !is VideoSwitchType.Multistream) {
                    uiService?.cookieName = divaEngine.stringResolverService.resolve(settingsService?.settingData?.settingsWizardModel?.cookieName ?: SettingsWizardModel.defaultCookieName)
                    updateWizardVisibility()
                }
            }

            // X-ray is refreshed when capabilities differ. With no previous video, the comparison
            // is null against the current capabilities, so it refreshes unless those are also
            // null.
            if (it.first?.capabilities != it.second.capabilities) {
                updateXRay()
            }
        }

        // true hides the other controls for the timeline details; false brings them back.
        disposables += uiService?.enhancedTimelineDetailsVisibilityChangeEvent?.subscribe(this) {
            if (it!!) showTimelineDetails() else hideTimelineDetails()
        }
    }


    fun dismissError() {
        controlErrorView?.dismiss()
    }

    /**
     * Animates out each control element; hideTimelineDetails brings back the same set.
     */
    private fun showTimelineDetails() {
        Views.Animation.hide(controlHeaderView)
        Views.Animation.hide(controlActionView)
        Views.Animation.hide(xRayWebView)
        Views.Animation.hide(chaptersOpenerView)
        Views.Animation.hide(tabletOverlayOpenButton)
        Views.Animation.hide(controlMultistreamOpen)
        Views.Animation.hide(wizardView)
    }

    private fun hideTimelineDetails() {
        Views.Animation.show(controlHeaderView)
        Views.Animation.show(controlActionView)
        Views.Animation.show(xRayWebView)
        Views.Animation.show(chaptersOpenerView)
        Views.Animation.show(tabletOverlayOpenButton)
        Views.Animation.show(controlMultistreamOpen)
        Views.Animation.show(wizardView)
        // The wizard is shown and then hidden again, with the class's show() passed to the hide
        // call.
        Views.Animation.hide(wizardView) { show() }
    }

    /**
     * Handlers registered with this are unsubscribed individually. Subscriptions collected in
     * disposables are not touched here and are left to super.dispose, which runs last.
     */
    override fun dispose() {
        controlHeaderView = null
        pushService = null
        mediaPlayerService = null
        vocabularyService?.dataLoaded()?.unsubscribe(this)
        vocabularyService = null
        settingsService = null
        controlActionView?.seeking?.unsubscribe(this)
        controlActionView = null
        controlMultistreamOpen?.setOnClickListener(null)
        controlMultistreamOpen = null
        chaptersOpenerView = null
        tabletOverlayOpenButton?.setOnClickListener(null)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService?.playerSizeChange?.unsubscribe(this)
        uiService = null
        wizardView?.isAvailableChange?.unsubscribe(this)
        wizardView = null
        menuService?.xrayTrackNameChange?.unsubscribe(this)
        menuService?.itemsChange?.unsubscribe(this)
        menuService = null
        videoDataService?.videoDataChange?.unsubscribe(this)
        videoDataService = null
        onMultistreamRequestListener = null
        lastTrackName = null
        activityService = null
        analyticOverlayService = null
        highlightsTimelineOpenIcon?.setOnClickListener(null)
        highlightsService = null
        seekBarsView = null
        xRayWebView = null
        super.dispose()
    }

    /**
     * Hides the opener with GONE, so it takes no space, and passes the same flag to the wizard.
     */
    fun setMultistreamOpenerEnable(enable: Boolean) {
        controlMultistreamOpen?.visibility = if (enable) View.VISIBLE else View.GONE

        wizardView?.setMultistreamEnabled(enable)
    }

    // The overlay button is shown only on non-smartphone, non-TV devices in fullscreen with menu items and no active overlay
    internal fun tabletOverlayOpenButtonUpdateVisibility(view: View?) {
        // A null view or a missing activity leaves the visibility unchanged.
        if (view != null) {
            activityService?.let {
                it.activity?.let { activity ->

                    val isVisible = !Commons.Android.isSmartPhone(activity) && (menuService?.items?.size ?: 0) > 0 && uiService?.tabletOverlayActive == false
                    // Despite its name, this list holds the player sizes in which the button may
                    // appear.
                    val  exclude: List<PlayerSizes> = listOf(PlayerSizes.EMBEDDED_FULLSCREEN, PlayerSizes.FULLSCREEN)
                    val visibleCond = (isVisible && exclude.contains(uiService?.playerSize) && isHighlightMode == false)

                    // TV always hides the button. Example: a tablet with three menu items, an
                    // inactive overlay, FULLSCREEN size and highlight mode off gives VISIBLE; the
                    // same with EMBEDDED_WINDOWED gives GONE.
                    if (Commons.Android.isTv(activity)) {
                        view.visibility = View.GONE
                    } else{
                        view.visibility = if (visibleCond) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Polling stops first, so each call starts from a stopped state and restarts only if every
     * condition holds: a track name, an inactive overlay, fullscreen size, landscape orientation,
     * x-ray enabled, and highlight mode off. With no uiService, polling just stops. The result is
     * published as contextualOverlayVisibility.
     */
    fun updateXRay() {
        xRayWebView?.dataOverlayStopPolling()

        uiService?.let {
            val size = it.playerSize
            val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val fullscreen = size == PlayerSizes.EMBEDDED_FULLSCREEN || size == PlayerSizes.FULLSCREEN
            // Missing capabilities allow x-ray, but missing settings disable it, so both settings
            // and capability must agree. Example: setting true and capability null gives enabled.
            val showIfYouCan = videoData?.capabilities?.xRay ?: true
            val settingsXRayIsEnabled = settingsService?.settingData?.settingsDataOverlayModel?.contextualOverlayEnabled ?: false
            val xRayEnabled : Boolean = settingsXRayIsEnabled && showIfYouCan
            if (lastTrackName != null &&
                            it.tabletOverlayActive == false &&
                            fullscreen && xRayEnabled && landscape && isHighlightMode == false) {

                xRayWebView?.setVisibility(View.VISIBLE)
                xRayWebView?.dataOverlayStartPolling(lastTrackName ?: return)
                // Contextual data is stored only when the push service holds an overlay track
                // menu.
                if (pushService?.overlayTrackMenu != null) analyticOverlayService?.storeContextualData(pushService!!.overlayTrackMenu!!)
                uiService?.contextualOverlayVisibility = true
            } else {
                xRayWebView?.setVisibility(View.GONE)
                uiService?.contextualOverlayVisibility = false
            }
        }
    }

    /**
     * The event card follows the highlights service's own mode check, not the isHighlightMode
     * field. The duration container also needs landscape and a player size other than
     * EMBEDDED_WINDOWED.
     */
    private fun highlightsDurationVisibility() {
        val showDuration = activityService?.currentConfiguration?.orientation == Configuration.ORIENTATION_LANDSCAPE
        val notInverted  = uiService?.playerSize != PlayerSizes.EMBEDDED_WINDOWED
        val isHighlights = highlightsService?.isHighlightMode() == true
        // Updating Highlights Event Card visibility
        if (isHighlights) {
            highlightsEventCardView?.visibility = View.VISIBLE
        } else {
            highlightsEventCardView?.visibility = View.GONE
        }
        // Updating Highlights Info Duration Container visibility
        if (showDuration && notInverted && isHighlights) {
            highlightsInfoContainer?.visibility = View.VISIBLE
        } else {
            highlightsInfoContainer?.visibility = View.GONE
        }
    }

    /**
     * Clearing the listener means a hidden icon keeps no tap handler.
     */
    fun highlightsOpenAlternateTimelineNotVisible(){

        highlightsTimelineOpenIcon?.visibility = View.GONE
        highlightsTimelineOpenIcon?.setOnClickListener(null)

    }

    fun highlightsOpenAlternateTimelineVisible(){

        highlightsTimelineOpenIcon?.visibility = View.VISIBLE
        // A tap animates the timeline layer's list upward, reached through the activity service's
        // player wrapper.
        highlightsTimelineOpenIcon?.setOnClickListener {
            activityService?.playerWrapper?.timelineLayer?.listAnimateUp()
        }

    }

    /**
     * The check is posted to the main handler, so it runs later with the values current at that
     * time. The icon shows only when the primary timeline is enabled and the timeline mode is not
     * ENHANCED. Missing settings default to ENHANCED, which hides it.
     */
    fun highlightsOpenAlternateTimelineVisibility() {

        DivaHandlers.main.post {
            val showPrimaryTimeline = uiService?.timelineEnabled ?: false
            val forceTimelineMode = settingsService?.settingData?.behaviour?.timelineMode ?: TimelineMode.ENHANCED

            if (showPrimaryTimeline && forceTimelineMode != TimelineMode.ENHANCED) {
                highlightsOpenAlternateTimelineVisible()
            } else {
                highlightsOpenAlternateTimelineNotVisible()
            }
        }

    }

    /**
     * Called only from highlightsUIsupport. The toggler starts hidden while the overlay is active.
     * The icon then follows the size: EMBEDDED_FULLSCREEN gets the minimize image,
     * EMBEDDED_WINDOWED gets the fullscreen image, and other sizes hide the toggler.
     */
    private fun highlightsFooterUI(){

        highlightsFooterContainer?.visibility = View.VISIBLE
        highlightsFooterFullscreenToggler?.visibility = if (uiService?.tabletOverlayActive == true) View.GONE else View.VISIBLE

        when(uiService?.playerSize) {
            PlayerSizes.EMBEDDED_FULLSCREEN ->
                highlightsFooterFullscreenToggler?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_minimize))
            PlayerSizes.EMBEDDED_WINDOWED ->
                highlightsFooterFullscreenToggler?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.diva_fullscreen))
            else -> {
                highlightsFooterFullscreenToggler?.visibility = View.GONE
            }
        }

        // Each tap records analytics, then switches playerSize and minimizes or maximizes through
        // the activity service. Sizes other than the two embedded ones change nothing beyond the
        // analytics call.
        highlightsFooterFullscreenToggler?.setOnClickListener {
            analyticOverlayService?.analyticService?.trackControlbarFullscreen()
            uiService?.let {
                activityService?.let { ps ->
                    when(it.playerSize) {
                        PlayerSizes.EMBEDDED_FULLSCREEN -> {
                            it.playerSize = PlayerSizes.EMBEDDED_WINDOWED
                            ps.minimize()
                        }
                        PlayerSizes.EMBEDDED_WINDOWED -> {
                            it.playerSize = PlayerSizes.EMBEDDED_FULLSCREEN
                            ps.maximize()
                        }
                        else -> {}
                    }
                }
            }
        }

    }

    /**
     * The text shows only when the player is safe to draw, at least one highlight item exists, the
     * spoiler mode is HIGHLIGHTS and the stream is on demand. Example: a live stream with items
     * hides the text. The hide path uses no animation.
     */
    internal fun updateInfoDurationHighlights(){

        val partsCount = pushService?.highlightsItems?.size ?: 0

        if (mediaPlayerService?.safeToDraw == true && partsCount > 0 && settingsService?.settingData?.behaviour?.spoilerMode == SpoilerMode.HIGHLIGHTS && mediaPlayerService?.streamingType == StreamingType.ON_DEMAND) {
            highlightsInfoDurationText?.text = StringBuilder(vocabularyService?.getTranslation("diva_highlightsmode_highlights_title") ?: "").append(highlightsService?.getTotalDurationFormatted() ?: "").toString()
            Views.Animation.show(highlightsInfoDurationText)
        } else {
            Views.hide(highlightsInfoDurationText)
        }
    }
}
