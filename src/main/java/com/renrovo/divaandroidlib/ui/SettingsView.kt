/*
 * Builds the player's settings panel, an Android view that shows audio tracks, closed-caption
 * tracks, an HDR switch, a wizard entry and a close button, and keeps each section in step with
 * DivaEngine services. inflateLayout binds the child views, then initialize stores the engine,
 * fills the texts and lists, and subscribes to service events that reload data, move the
 * selection, or show and hide the panel. dispose removes those subscriptions. Two inner
 * BaseAdapter classes hold the rows. A row click raises the adapter's itemSelected event, which
 * the view passes to the audio or caption service and to analytics, then closes the panel through
 * uiService.settingsVisible.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AudioTrack
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.services.TextTrack
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Misc
import java.util.ArrayList
import kotlin.properties.Delegates

/**
 * initialize and the loaders read the view references that inflateLayout assigns. Most accesses
 * are null-safe, so a missing child view is skipped. loadAudioData and loadCCTrackData, however,
 * dereference audioListView and ccListView with !!.
 */
class SettingsView : UIView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Mirrors the HDR switch into uiService.hdrEnabled. switchSetSilently detaches this listener
     * while it sets the switch from code, so an engine-driven update is not written back to the
     * engine.
     */
    val switchListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> run {
        if (isChecked) {
            divaEngine?.uiService?.hdrEnabled = true
        } else {
            divaEngine?.uiService?.hdrEnabled = false
        }
    }}

    /**
     * Raised only when audioTrackVisible actually flips, so subscribers are not told about
     * repeated identical assignments.
     */
    var audioTrackVisibleChange: Event<Boolean> = Event()

    /**
     * Set by loadAudioData to record whether the audio section is shown. focusList reads it to
     * decide which list gets focus first.
     */
    var audioTrackVisible: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) audioTrackVisibleChange.trigger(newValue)
    }

    /**
     * Raised only when closedCaptionVisible actually flips.
     */
    var closedCaptionVisibleChange: Event<Boolean> = Event()

    /**
     * Set by loadCCTrackData. focusList uses it only when the audio section is not visible.
     */
    var closedCaptionVisible: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) closedCaptionVisibleChange.trigger(newValue)
    }

    /**
     * Any real change re-evaluates the wizard row, which may also close the whole panel through
     * dismissIfNeeded.
     */
    var isWizardAvailable: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) updateWizardContainerVisibility()
    }

    /**
     * Assigned in initialize and cleared in dispose. Every later access goes through ?. so that
     * calls arriving after dispose do nothing.
     */
    private var divaEngine: DivaEngine? = null
    /**
     * Created lazily by initAudioAdapter and reused afterwards, so its itemSelected subscription
     * is made once.
     */
    private var audioListAdapter : AudioListViewAdapter? = null
    /**
     * Created lazily by initCCTrackAdapter, in the same way as audioListAdapter.
     */
    private var ccTrackListAdapter : CCTrackListViewAdapter? = null

    // region View references
    private var audioListView : ListView? = null
    private var videoTitle : TextView? = null
    private var audioTitle : TextView? = null
    private var hdrSwitch: SwitchCompat? = null
    private var hdrTitle : TextView? = null
    private var hdrContainer : RelativeLayout? = null
    private var closeText : TextView? = null
    private var closeContainer: ViewGroup? = null
    private var settingsTitle: TextView? = null
    private var ccTitle: TextView? = null
    private var ccListView: ListView? = null

    private var wizardContainer: LinearLayout? = null
    private var wizardTitle: FontTextView? = null

    // endregion

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // prevent pass touch through
        return true
    }

    /**
     * Returns true without calling super, so a click on the panel counts as handled and does
     * nothing else.
     */
    override fun performClick(): Boolean {
        // prevent pass touch through
        return true
    }

    /**
     * Checks the current visibility first so the property is written only when it would change.
     */
    fun show(){
       if (visibility != View.VISIBLE){
           visibility = View.VISIBLE
       }
    }

    /**
     * Uses GONE, not INVISIBLE, so the hidden panel takes no layout space.
     */
    fun hide(){
        if (visibility != View.GONE){
            visibility = View.GONE
        }
    }

    /**
     * Shows the wizard row only in landscape, when the feature is available, and not on TV. For
     * example, a phone in portrait gives GONE even when isWizardAvailable is true. Casts context
     * to Activity, so this view must be hosted in an Activity.
     */
    internal fun updateWizardContainerVisibility() {
        // Reads the live resource configuration, so calling this again after rotation picks up the
        // new orientation.
        val isPortrait = (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
        val isTv = Commons.Android.isTv(this.context as Activity)
        wizardContainer?.visibility = if (!isPortrait && isWizardAvailable && !isTv) View.VISIBLE else View.GONE

        // Runs after every visibility update so that the panel closes itself when no section is
        // left to show.
        dismissIfNeeded()
    }

    /**
     * Closes the panel only when the wizard row, the audio list and the caption list are all GONE.
     * A null view reference yields null, which is not GONE, so it keeps the panel open.
     */
    private fun dismissIfNeeded() {
        if (wizardContainer?.visibility == View.GONE) {
            if (audioListView?.visibility == View.GONE) {
                if (ccListView?.visibility == View.GONE) {
                    divaEngine?.uiService?.settingsVisible = false
                }
            }
        }
    }

    /**
     * True when the engine and its caption service exist and either captions are disabled, or they
     * are enabled but mediaPlayerService reports zero tracks (null counts as 0, since elvis binds
     * tighter than <=). Example: enabled with 2 tracks gives false, so the section is shown. A
     * null engine or service also gives false.
     */
    private val ccNotViewVisible: Boolean
        get() = divaEngine != null && divaEngine?.ccTrackSelectionService != null &&
                !divaEngine?.ccTrackSelectionService!!.enabled ||
                divaEngine != null &&
                divaEngine?.ccTrackSelectionService != null &&
                divaEngine?.ccTrackSelectionService!!.enabled &&
                divaEngine?.mediaPlayerService?.ccTracks?.count() ?: 0 <= 0

    /**
     * Unsubscribes every event this view subscribed to with itself as owner, including both
     * adapters' itemSelected events, before dropping the references. Subscriptions stored in
     * disposables are not listed here.
     */
    override fun dispose() {
        hdrSwitch?.setOnCheckedChangeListener(null)
        closeContainer?.setOnClickListener(null)
        wizardContainer?.setOnClickListener(null)
        divaEngine?.pushService?.scoreChange?.unsubscribe(this)
        divaEngine?.multitrackAudioService?.preferredTrackNameChange?.unsubscribe(this)
        divaEngine?.multitrackAudioService?.enabledTracksChange?.unsubscribe(this)
        divaEngine?.activityService?.onResume?.unsubscribe(this)
        divaEngine?.vocabularyService?.dataLoaded()?.unsubscribe(this)
        divaEngine?.videoDataService?.videoDataChange?.unsubscribe(this)
        divaEngine?.uiService?.isWizardFeatureEnabledChange?.unsubscribe(this)
        divaEngine?.activityService?.onOrientationChanged?.unsubscribe(this)
        audioListAdapter?.itemSelected?.unsubscribe(this)
        divaEngine?.ccTrackSelectionService?.enabledChange?.unsubscribe(this)
        divaEngine?.ccTrackSelectionService?.ccTrackSelectedChange?.unsubscribe(this)
        divaEngine?.mediaPlayerService?.ccTracksChange?.unsubscribe(this)
        ccTrackListAdapter?.itemSelected?.unsubscribe(this)

        // Setting all references to null after dispose
        wizardContainer = null
        // Dropping the adapters means a later init call builds fresh ones with new subscriptions.
        ccTrackListAdapter = null
        audioListAdapter = null
        closeContainer = null
        divaEngine = null
        // super.dispose is called last, after all engine references are released here.
        super.dispose()
    }

    /**
     * Inflates diva_settings_view into this view itself, then caches each child. The IDs must
     * exist in that layout, or the fields stay null.
     */
    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_settings_view, this)

        audioListView = findViewById(R.id.settings_audio_list)
        videoTitle = findViewById(R.id.settings_video_title)
        audioTitle = findViewById(R.id.settings_audio_title)
        hdrSwitch = findViewById(R.id.settings_hdr_switch)
        hdrTitle = findViewById(R.id.settings_hdr_title)
        hdrContainer = findViewById(R.id.settings_hdr_container)

        closeText = findViewById(R.id.settings_header_close_text)
        closeContainer = findViewById(R.id.settings_header_close_container)

        settingsTitle = findViewById(R.id.settings_header_title)
        ccTitle = findViewById(R.id.settings_cc_title)
        ccListView = findViewById(R.id.settings_cc_list)

        wizardContainer = findViewById(R.id.settings_wizard_container)
        wizardTitle = findViewById(R.id.settings_wizard_title)
    }

    /**
     * Stores the engine before the early return, so later null-safe calls can still reach it even
     * when the inherited engine is null and no subscriptions are made. Each data section is loaded
     * once right away and again on its change event, so the panel is correct before the first
     * event arrives.
     */
    override fun initialize(divaEngine: DivaEngine) {
        this.divaEngine = divaEngine
        // Stops before any subscription when the inherited engine property is null.
        val engine = this.engine ?: return

        // The caption list asks for focus after the audio list, so when both can take it the
        // caption list ends up focused.
        audioListView?.requestFocus()
        ccListView?.requestFocus()
        audioListView?.itemsCanFocus = true
        ccListView?.itemsCanFocus = true
        closeContainer?.setBackgroundResource(R.drawable.diva_transparent_hilightable)
        closeContainer?.isClickable = true

        // On activity resume the adapters are re-attached. Existing ones are reused, and missing
        // ones are created.
        divaEngine.activityService.onResume.subscribe(this) {
            initAudioAdapter()
            initCCTrackAdapter()
        }
        initText()
        // Texts are set once now from whatever vocabulary is present, and again when vocabulary
        // data finishes loading.
        divaEngine.vocabularyService.dataLoaded().subscribeCompletion(this) {
            initText()
        }
        loadAudioData()
        divaEngine.multitrackAudioService.enabledTracksChange.subscribeCompletion(this) {
            loadAudioData()
        }
        divaEngine.multitrackAudioService.preferredTrackNameChange.subscribeCompletion(this) {
            // Only moves the highlighted row. The row list itself is rebuilt by
            // enabledTracksChange.
            selectAudioTrack(it)
        }

        loadCCTrackData()
        divaEngine.ccTrackSelectionService.enabledChange.subscribeCompletion(this) {
            loadCCTrackData()
        }
        divaEngine.mediaPlayerService.ccTracksChange.subscribeCompletion(this) {
            loadCCTrackData()
        }
        divaEngine.ccTrackSelectionService.ccTrackSelectedChange.subscribeCompletion(this) {
            selectCCTrack(it)
        }
        divaEngine.videoDataService.videoDataChange.subscribeCompletion(this) {
            // The event carries a pair, and the title is rebuilt only when its two values differ.
            if (it.first != it.second) {
                updateVideoTitle(Misc.getVideoTitle(divaEngine.settingsService.settingData, divaEngine.videoDataService.videoData, divaEngine.pushService.scoreItem))
            }
        }
        updateVideoTitle(Misc.getVideoTitle(divaEngine.settingsService.settingData, divaEngine.videoDataService.videoData, divaEngine.pushService.scoreItem))

        divaEngine.pushService.scoreChange.subscribeCompletion(this) {
            // Uses the new score from the event instead of reading pushService again.
            updateVideoTitle(Misc.getVideoTitle(divaEngine.settingsService.settingData, divaEngine.videoDataService.videoData, it))
        }

        // On TV the close button is hidden. The panel is then closed through back press, the
        // recommendation event, or a row selection.
        if (Commons.Android.isTv(this.context as Activity)) {
            closeContainer?.visibility = View.GONE
        } else {
            closeContainer?.visibility = View.VISIBLE
        }

        closeContainer?.setOnClickListener {
            this.divaEngine?.uiService?.settingsVisible = false
        }

        // Clears tabletOverlayActive and sets shouldOpenWizard, then reuses the close button's
        // handler to hide the panel. callOnClick runs the click listener even when the close
        // button is GONE on TV.
        wizardContainer?.setOnClickListener {
            this.divaEngine?.uiService?.tabletOverlayActive = false
            this.divaEngine?.uiService?.shouldOpenWizard = true
            closeContainer?.callOnClick()
            this.divaEngine?.analyticService?.trackSettingsWizardClick()
        }

        divaEngine.uiService?.isWizardFeatureEnabledChange?.subscribe(this) { isFeatureEnabled ->
            isWizardAvailable = isFeatureEnabled
        }

        // Applies the current state with no animation and no orientation flag, so analytics may
        // record an open or close if this differs from the current visibility.
        updateSettingsVisibility(engine.uiService.settingsVisible, false, false) // directly set visible state ignoring animations
        updateWizardContainerVisibility()

        disposables += engine.uiService.settingsVisibilityChange.subscribe(this) { isVisible ->
            updateSettingsVisibility(isVisible, true, false)
        }

        // Any player size other than FULLSCREEN hides the panel at once, without animation, while
        // leaving uiService.settingsVisible unchanged.
        disposables += engine.uiService.playerSizeChange.subscribe(this) { playerSize ->
            if (playerSize != PlayerSizes.FULLSCREEN) {
                updateSettingsVisibility(false, false, false)
            }
        }

        disposables += engine.activityService.onOrientationChanged.subscribe(this) {
            // The orientation flag suppresses open and close analytics, because the visibility is
            // only re-applied.
            updateSettingsVisibility(engine.uiService.settingsVisible, false, true)
            updateWizardContainerVisibility()
        }

        disposables += engine.recommendationService.visibilityChange.subscribe(this) { isVisible ->
            if (isVisible) engine.uiService.settingsVisible = false
        }

        // Back press closes the panel only when it is open, so the event has no effect while it is
        // already hidden.
        disposables += engine.activityService.onBackPressed.subscribe(this) {
            if (engine.uiService.settingsVisible) {
                engine.uiService.settingsVisible = false
            }
        }

        // Called a second time after the subscriptions above, so the wizard row reflects any state
        // they changed.
        updateWizardContainerVisibility()

        updateHdrSwitch()
    }

    /**
     * TV-only layout: places the audio and caption sections side by side, each with 50 of the
     * container's weightSum of 100 while visible and 0 while hidden. Returns without changing
     * anything when either list is GONE. Expects the section containers to be LinearLayouts, and
     * the casts fail otherwise.
     */
    fun initializeTvUI(){
        if (audioListView?.visibility == View.GONE || ccListView?.visibility == View.GONE) return
        val mainTvContainer = findViewById<View>(R.id.settings_scroller_container) as LinearLayout
        mainTvContainer.orientation = LinearLayout.HORIZONTAL
        mainTvContainer.weightSum = 100.0f
        val audioWrapper = findViewById<View>(R.id.settings_audio_container) as LinearLayout
        audioWrapper.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        audioWrapper.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        val ccWrapper = findViewById<View>(R.id.settings_cc_container) as LinearLayout
        ccWrapper.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        ccWrapper.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (audioListView?.visibility == View.GONE && ccListView?.visibility == View.GONE) {
            (audioWrapper.layoutParams as LinearLayout.LayoutParams).weight = 50f
            (ccWrapper.layoutParams as LinearLayout.LayoutParams).weight = 50f
            return
        } else if (audioListView?.visibility== View.VISIBLE) {
            (audioWrapper.layoutParams as LinearLayout.LayoutParams).weight = 50f
        } else {
            (audioWrapper.layoutParams as LinearLayout.LayoutParams).weight = 0f
        }

        if (ccListView?.visibility == View.VISIBLE) {
            (ccWrapper.layoutParams as LinearLayout.LayoutParams).weight = 50f;
        } else {
            (ccWrapper.layoutParams as LinearLayout.LayoutParams).weight = 0f;
        }
    }

    /**
     * Every label comes from vocabularyService by key. With no engine, each text is set to null.
     */
    private fun initText() {
        settingsTitle?.text = divaEngine?.vocabularyService?.getTranslation("diva_settings")
        audioTitle?.text = divaEngine?.vocabularyService?.getTranslation("diva_audio")
        hdrTitle?.text = divaEngine?.vocabularyService?.getTranslation("diva_settings_hdr_enable")
        ccTitle?.text = divaEngine?.vocabularyService?.getTranslation("diva_cc_panel_title")
        closeText?.text = divaEngine?.vocabularyService?.getTranslation("diva_settings_close")
        wizardTitle?.text = divaEngine?.vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_DIVA_HELP)
    }

    /**
     * Builds the audio adapter only once, then always re-attaches it to the list view. A chosen
     * row is sent to multitrackAudioService.setUserSelection and then to analytics with the
     * track's localized name.
     */
    private fun initAudioAdapter() {
        if (divaEngine == null) return
        if (audioListAdapter == null) {
            audioListAdapter = AudioListViewAdapter(
                    vocabularyService = divaEngine?.vocabularyService
            )

            audioListAdapter?.itemSelected?.subscribeCompletion(this) {
                // Rows with no track send null, which is ignored here.
                if (it == null) return@subscribeCompletion
                divaEngine?.multitrackAudioService?.setUserSelection(it.value)
                divaEngine?.analyticService?.trackSettingsAudioClick(it.value, it.lang, it.localizedName(divaEngine!!.vocabularyService))
            }
        }
        audioListView?.adapter = audioListAdapter
    }

    /**
     * Builds the caption adapter only once. A chosen row stores the track id as ccTrackPreferred
     * and sends analytics with its display name, using an empty string when no name is available.
     */
    private fun initCCTrackAdapter() {
        if (divaEngine == null) return
        if (ccTrackListAdapter == null) {
            ccTrackListAdapter = CCTrackListViewAdapter(
                    vocabularyService = divaEngine?.vocabularyService
            )
            ccTrackListAdapter?.itemSelected?.subscribeCompletion(this) { track ->
                if (track == null) return@subscribeCompletion
                divaEngine?.ccTrackSelectionService?.ccTrackPreferred = track.id
                val displayName: String? = divaEngine?.vocabularyService?.let { TextTrack.displayName(track, it) }
                divaEngine?.analyticService?.trackSettingsCloseCaptionClick(track.id, track.language, displayName ?: "")
            }
        }
        ccListView?.adapter = ccTrackListAdapter
    }

    /**
     * Switches the panel on or off. The controls-interaction update is posted to the main handler,
     * so it runs after this call returns. Analytics fire only on a real transition: opening from
     * GONE or closing from VISIBLE, and never for orientation re-applies.
     */
    fun updateSettingsVisibility(isVisible: Boolean, animate: Boolean, isOrientationChanged: Boolean) {
        DivaHandlers.main.post {
            val engine = this.engine
            engine?.uiService?.controlsInteraction = if (isVisible) UIService.ControlsInteraction.HIDE else UIService.ControlsInteraction.SHOW
        }

        if (!isOrientationChanged) {
            if (isVisible && this.visibility == View.GONE) {
                this.engine?.analyticService?.trackSettingsOpen()
            } else if (!isVisible && this.visibility == View.VISIBLE) {
                this.engine?.analyticService?.trackSettingsClose()
            }
        }
        // Refreshes isWizardAvailable from the service on each call, which may toggle the wizard
        // row through its observer.
        this.isWizardAvailable = this.engine?.uiService?.isWizardFeatureEnabled ?: false

        // The panel is never fully opaque. Both paths end at 0.88 alpha when shown.
        val visibleAlpha = 0.88f

        if (animate) {
            // Opening starts from transparent. Closing starts from the visible alpha.
            alpha = if (isVisible) 0f else visibleAlpha
            if (isVisible) this.visibility = View.VISIBLE

            // The slide distance is a third of the screen height. For example, 1920 px gives 640
            // px, and the 600 px fallback gives 200 px.
            var height = (this.context?.resources?.displayMetrics?.heightPixels ?: 600) / 3
            if (isVisible) {
                // Opening starts the panel below its final place so that it slides up into
                // position.
                translationY = height.toFloat()
            }
            this.animate()
                    .translationY(if (isVisible) 0f else height.toFloat())
                    .alpha(if (isVisible) visibleAlpha else 0f)
                    .setDuration(200L)
                    .setListener(object : AnimatorListenerAdapter() {
                        // Resets translationY so the next show starts from 0. The panel becomes
                        // GONE only after the closing animation ends, so it stays visible while
                        // sliding out.
                        override fun onAnimationEnd(animation: Animator) {
                            translationY = 0f
                            if (!isVisible) {
                                visibility = View.GONE
                            }
                        }
                    })

        } else {
            // The non-animated path resets alpha, because an earlier animated close leaves it at
            // 0.
            alpha = visibleAlpha
            this.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the HDR row only when hdrSettingsVisible is exactly true. null counts as false.
     */
    fun hdrSwitchVisibility() {
        if (divaEngine?.uiService?.hdrSettingsVisible == true) {
            hdrContainer?.visibility = View.VISIBLE
        } else {
            hdrContainer?.visibility = View.GONE
        }
    }

    /**
     * Applies the current HDR visibility and switch state once, then keeps them updated through
     * subscriptions kept in disposables. Each call adds new subscriptions, so this is meant to run
     * once per initialize.
     */
    private fun updateHdrSwitch() {
        hdrSwitchVisibility()
        disposables = disposables.plus(divaEngine?.uiService?.hdrSettingsVisibleChange?.subscribe {
            hdrSwitchVisibility()
        })
        switchSetSilently(hdrSwitch, divaEngine?.uiService?.hdrEnabled ?: false)
        disposables = disposables.plus(divaEngine?.uiService?.hdrEnabledChange?.subscribe { isHdrOn ->
            switchSetSilently(hdrSwitch, isHdrOn)
        })
    }

    /**
     * An empty title makes the view INVISIBLE rather than GONE, so the header keeps its space. The
     * text is assigned only when it differs, which avoids needless relayouts.
     */
    private fun updateVideoTitle(videoTitle:String) {
        if (videoTitle.length > 0) {
            if (this.videoTitle == null || this.videoTitle?.visibility != View.VISIBLE) {
                this.videoTitle?.visibility = View.VISIBLE
            }
        } else {
            if (this.videoTitle == null || this.videoTitle?.visibility != View.INVISIBLE) {
                this.videoTitle?.visibility = View.INVISIBLE
            }
        }

        if (this.videoTitle?.text != videoTitle) {
            this.videoTitle?.text = videoTitle
        }
    }

    /**
     * Posted to the main handler so it runs after pending layout, when the list cells exist. It
     * focuses the first found audio cell, or else the first caption cell, and only when that cell
     * is not already focused.
     */
    fun focusList(){
        DivaHandlers.main.post {
            if (audioTrackVisible) {
                val view = findViewById<View>(R.id.settings_audio_list_cell_container)
                if (view != null && !view.hasFocus()) {
                    view.requestFocus()
                }
            } else if (closedCaptionVisible) {
                val view = findViewById<View>(R.id.settings_cc_list_cell_container)
                if (view != null && !view.hasFocus()) {
                    view.requestFocus()
                }
            }
        }
    }

    /**
     * Marks the matching row and scrolls to it. The position is computed twice, and the second
     * call falls back to 0 only when the adapter is missing.
     */
    private fun selectAudioTrack(value:String?) {
        audioListAdapter?.setSelectedItem(value)
        audioListAdapter?.getItemPosition(value)?.let {
            audioListView?.setSelection(audioListAdapter?.getItemPosition(value) ?: 0)
        }
    }

    private fun selectCCTrack(value:String?) {
        // Keeps the value only if its row index is above 0, since row 0 is the disabled entry when
        // tracks exist. Otherwise it uses an empty string. Example: rows [disabled, en, fr] with
        // value fr give index 2, so fr is kept. An unknown id gives -1, which becomes an empty
        // string.
        val ccSelected = if (ccTrackListAdapter?.getItemPosition(value) ?: 0 > 0) value else ""
        ccTrackListAdapter?.setSelectedItem(ccSelected)

        ccListView?.setSelection(ccTrackListAdapter?.getItemPosition(ccSelected) ?: 0)
    }

    /**
     * Hides the audio section when the service exists but selection is not available. A null
     * service leaves the section shown. Otherwise it rebuilds the rows from enabledTracks,
     * reselects the preferred track and passes the list to Commons.Lists, in that order, so the
     * final call sees the new rows.
     */
    private fun loadAudioData() {
        Logger.debug("[AudioData] loadAudioData() selectionAvailable? ${divaEngine?.multitrackAudioService?.selectionAvailable}")
        if (divaEngine?.multitrackAudioService != null &&
                divaEngine?.multitrackAudioService?.selectionAvailable != true) {
            // Setting this may trigger audioTrackVisibleChange before the views are hidden.
            audioTrackVisible = false
            audioTitle?.visibility = View.GONE
            audioListView?.visibility = View.GONE
            return
        }

        audioTitle?.visibility = View.VISIBLE
        audioListView?.visibility = View.VISIBLE
        audioTrackVisible = true

        initAudioAdapter()
        val items = divaEngine?.multitrackAudioService?.enabledTracks?.mapNotNull {
            audioListAdapter?.createItem(false, it)
        } ?: emptyList()
        Logger.debug("[AudioData] loadAudioData() items.count? ${items.count()}")
        audioListAdapter?.setItems(items)
        selectAudioTrack(divaEngine?.multitrackAudioService?.preferredTrackName)
        Commons.Lists.setListViewHeightBasedOnChildren(context, audioListView!!)

    }

    /**
     * Hides the caption section when ccNotViewVisible holds. Otherwise it shows the section and
     * fills it with a disabled entry at row 0, followed by the media player's tracks.
     */
    private fun loadCCTrackData() {
        Logger.debug("[CCTrackData] loadCCTrackData() selectionAvailable? ${divaEngine != null && divaEngine?.ccTrackSelectionService != null && divaEngine?.ccTrackSelectionService?.enabled!! && divaEngine?.mediaPlayerService?.ccTracks?.count() ?: 0 > 0}")
        if (ccNotViewVisible) {
            closedCaptionVisible = false
            ccTitle?.visibility = View.GONE
            ccListView?.visibility = View.GONE
            return
        }

        ccTitle?.visibility = View.VISIBLE
        ccListView?.visibility = View.VISIBLE
        closedCaptionVisible = true

        initCCTrackAdapter()

        val allItemsCc = mutableListOf<TextTrack>()

        // The disabled entry is added only when there is at least one track, which keeps
        // selectCCTrack's row-0 rule consistent.
        if (divaEngine?.mediaPlayerService?.ccTracks?.count() ?: 0 > 0) {
            allItemsCc.add(TextTrack.disabled)
        }

        allItemsCc.addAll(divaEngine?.mediaPlayerService?.ccTracks?.toMutableList() ?: mutableListOf())

        val items = allItemsCc.mapNotNull {
            ccTrackListAdapter?.createItem(false, it)
        }
        Logger.debug("[CCTrackData] loadCCTrackData() items.count? ${items.count()}")
        ccTrackListAdapter?.setItems(items)
        selectCCTrack(divaEngine?.ccTrackSelectionService?.ccTrackSelected)
        // Runs after the items and selection are set, so it works on the final rows.
        Commons.Lists.setListViewHeightBasedOnChildren(context, ccListView!!)

    }

    /**
     * Detaches the listener, sets the checked state, then re-attaches switchListener. This
     * reflects engine state without writing it back to uiService.hdrEnabled.
     */
    fun switchSetSilently(switch: SwitchCompat?, newValue: Boolean) {
        switch?.setOnCheckedChangeListener(null)
        switch?.isChecked = newValue
        switch?.setOnCheckedChangeListener(switchListener)
    }

    /**
     * Row adapter for audio tracks. It is an inner class so it can reach the view's context and
     * divaEngine. A row click raises itemSelected and closes the panel.
     */
    inner class AudioListViewAdapter(private val vocabularyService: VocabularyService?) : BaseAdapter() {

        inner class AudioListViewAdapterItem(
                var selected: Boolean = false,
                var audioTrack: AudioTrack? = null) {
        }

        /**
         * Carries the clicked track. SettingsView subscribes to it in initAudioAdapter.
         */
        var itemSelected: Event<AudioTrack?> = Event()

        private var items: MutableList<AudioListViewAdapterItem> = mutableListOf()

        /**
         * Reads a child of the outer SettingsView, not of the list view.
         */
        fun getItemView(position: Int): View = getChildAt(position)

        /**
         * Case-insensitive match on the track value. Returns -1 when nothing matches, and a null
         * argument matches a row whose track value is null.
         */
        fun getItemPosition(audioTrackValue: String?): Int {
            return this.items.indexOfFirst {
                audioTrackValue.equals(it.audioTrack?.value, ignoreCase = true)
            }
        }

        override fun getCount(): Int = items.count()

        override fun getItem(position: Int): Any = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        fun createItem(selected: Boolean, audioTrack: AudioTrack?): AudioListViewAdapterItem {
            return AudioListViewAdapterItem(
                    selected = selected,
                    audioTrack = audioTrack
            )
        }

        /**
         * Reuses the recycled view when one is given. Every per-row property, including the click
         * listener and focus IDs, is reset on each call, so a recycled cell keeps nothing from its
         * previous row.
         */
        override fun getView(position: Int, precView: View?, parent: ViewGroup): View {
            var convertView = precView
            if (convertView == null) {
                convertView = LayoutInflater.from(this@SettingsView.context).inflate(R.layout.diva_settings_audio_list_cell, parent, false)
            }
            convertView!!.setBackgroundResource(R.drawable.diva_transparent_hilightable)
            convertView.isClickable = true

            val selectionImg = convertView.findViewById<ImageView>(R.id.icon_selected)
            val textView = convertView.findViewById<FontTextView>(R.id.audio_text)

            val item = items[position]
            @Suppress("IfThenToElvis")
            textView.text = if (vocabularyService != null) item.audioTrack?.localizedName(vocabularyService) else ""

            if (item.selected) {
                selectionImg.visibility = View.VISIBLE
                textView.setCustomFont("Roboto-Light.ttf")
                textView.setTextColor(Color.parseColor("#FFFFFF"))

            } else {
                selectionImg.visibility = View.INVISIBLE
                textView.setCustomFont("Roboto-Regular.ttf")
                textView.setTextColor(Color.parseColor("#A8A6A7"))
            }

            convertView.setOnClickListener {
                itemSelected.trigger(item.audioTrack)
                divaEngine?.uiService?.settingsVisible = false
            }

            // On TV, the first row's up target and the last row's down target point to the row
            // itself, so D-pad focus does not leave the list at either end. The IDs are reset to
            // NO_ID first, because recycled cells may carry old targets.
            if (Commons.Android.isTv(context as Activity)) {
                convertView.nextFocusUpId = View.NO_ID
                convertView.nextFocusDownId = View.NO_ID
                if (this.count == 1) {
                    convertView.nextFocusUpId = convertView.id
                    convertView.nextFocusDownId = convertView.id
                } else if (position == 0) {
                    convertView.nextFocusUpId = convertView.id
                } else if (position == this.count - 1) {
                    convertView.nextFocusDownId = convertView.id
                }
            }

            return convertView
        }

        /**
         * Replaces the backing list with a copy of the argument and refreshes the list. An equal
         * list is ignored. Rows are compared by identity, since the item class does not override
         * equals.
         */
        fun setItems(items: List<AudioListViewAdapterItem>) {
            if (this.items == items) return //no  changes
            this.items.clear()
            this.items = ArrayList(items)
            this.notifyDataSetChanged()
        }

        /**
         * Selects every row whose track value matches case-insensitively, clears all others and
         * refreshes the list. A value with no match leaves no row selected.
         */
        fun setSelectedItem(value: String?) {
            items.forEach {
                val audioTrack = it.audioTrack?.value
                it.selected = value.equals(audioTrack, ignoreCase = true)
            }
            this.notifyDataSetChanged()
        }
    }

    /**
     * Row adapter for caption tracks. It mirrors the audio adapter but matches rows by TextTrack
     * id and labels them with TextTrack.displayName.
     */
    inner class CCTrackListViewAdapter(private val vocabularyService: VocabularyService?) : BaseAdapter() {

        inner class CCTrackListViewAdapterItem(
                var selected: Boolean = false,
                var ccTrack: TextTrack? = null) {
        }

        var itemSelected: Event<TextTrack?> = Event()

        private var items: MutableList<CCTrackListViewAdapterItem> = mutableListOf()

        fun getItemView(position: Int): View = getChildAt(position)

        /**
         * Case-insensitive match on the track id. Returns -1 when nothing matches.
         */
        fun getItemPosition(ccTrackId: String?): Int {
            return this.items.indexOfFirst {
                ccTrackId.equals(it.ccTrack?.id, ignoreCase = true)
            }
        }

        override fun getCount(): Int = items.count()

        override fun getItem(position: Int): Any = items[position]

        override fun getItemId(position: Int): Long = position.toLong()

        fun createItem(selected: Boolean, ccTrack: TextTrack?): CCTrackListViewAdapterItem {
            return CCTrackListViewAdapterItem(
                    selected = selected,
                    ccTrack = ccTrack
            )
        }

        /**
         * Same recycling, styling, click and TV focus handling as the audio rows, using the
         * caption cell layout.
         */
        override fun getView(position: Int, precView: View?, parent: ViewGroup): View {
            var convertView = precView
            if (convertView == null) {
                convertView = LayoutInflater.from(this@SettingsView.context).inflate(R.layout.diva_settings_cc_list_cell, parent, false)
            }

            convertView!!.setBackgroundResource(R.drawable.diva_transparent_hilightable)
            convertView.isClickable = true

            val selectionImg = convertView.findViewById<ImageView>(R.id.cc_icon_selected)
            val textView = convertView.findViewById<FontTextView>(R.id.cc_text)

            val item = items[position]
            // A row without a track, or without a vocabulary service, shows an empty label.
            textView.text = if (vocabularyService != null && item.ccTrack != null) TextTrack.displayName(item.ccTrack!!, vocabularyService) ?: "" else ""

            if (item.selected) {
                selectionImg.visibility = View.VISIBLE
                textView.setCustomFont("Roboto-Light.ttf")
                textView.setTextColor(Color.parseColor("#FFFFFF"))

            } else {
                selectionImg.visibility = View.INVISIBLE
                textView.setCustomFont("Roboto-Regular.ttf")
                textView.setTextColor(Color.parseColor("#A8A6A7"))
            }

            convertView.setOnClickListener {
                itemSelected.trigger(item.ccTrack)
                divaEngine?.uiService?.settingsVisible = false
            }

            if (Commons.Android.isTv(context as Activity)) {
                convertView.nextFocusUpId = View.NO_ID
                convertView.nextFocusDownId = View.NO_ID
                if (this.count == 1) {
                    convertView.nextFocusUpId = convertView.id
                    convertView.nextFocusDownId = convertView.id
                } else if (position == 0) {
                    convertView.nextFocusUpId = convertView.id
                } else if (position == this.count - 1) {
                    convertView.nextFocusDownId = convertView.id
                }
            }

            return convertView
        }

        /**
         * Same replace-and-refresh rule as the audio adapter.
         */
        fun setItems(items: List<CCTrackListViewAdapterItem>) {
            if (this.items == items) return //no  changes
            this.items.clear()
            this.items = ArrayList(items)
            this.notifyDataSetChanged()
        }

        /**
         * Selects the rows whose track id matches case-insensitively and clears all others.
         */
        fun setSelectedItem(value: String?) {
            items.forEach {
                val ccTrack = it.ccTrack?.id
                it.selected = value.equals(ccTrack, ignoreCase = true)
            }
            this.notifyDataSetChanged()
        }
    }
}
