/*
 * Keeps the player's UI state as observable properties, each paired with an Event that listeners
 * subscribe to. Most setters fire their event only when the value actually changes, but some fire
 * on every assignment. The root view follows the activity's view lifecycle, and customOverlayView
 * is looked up from that root. The init block seeds the constructor values and turns zoom mode off
 * when the player leaves fullscreen or the tablet overlay toggles. dispose unsubscribes from the
 * activity events, disposes this service's events and the timeline downloader, and drops the held
 * bitmap and touch delta.
 */
package com.renrovo.divaandroidlib.services

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.models.WarningModel
import com.renrovo.divaandroidlib.ui.AdditionalInfo.AdditionalInfo
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.renrovo.divaandroidlib.utils.BitmapDownloader
import java.util.Date
import kotlin.properties.Delegates

/**
 * The constructor parameters are assigned in init, after every property initializer has run. So
 * playerSize moves from UNINITIALIZED to the given size and fires playerSizeChange before anything
 * in init has subscribed. multicamPagerSelected fires only if the given value is not 0.
 */
class UIService @JvmOverloads constructor(
    private val activityService: ActivityService,
    playerSize: PlayerSizes,
    multicamPagerTotal: Int = 1,
    multicamPagerSelected: Int = 0
) : DivaService {

    /**
     * init appends zoomMode and chromecastDialogVisibleChange with +=, which replaces this
     * read-only List with a new list each time.
     */
    override var disposables: List<Disposable> = listOf()

    val rootChange : Event<View?> = Event()
    /**
     * Returns null whenever no root view is attached, so callers must handle a missing view.
     */
    private fun findViewById(id: Int): View? = root?.findViewById(id)
    /**
     * Set from the activity's onViewCreated and cleared on onDestroyView. rootChange fires only
     * when the new view differs from the old one, and it also fires with null on teardown.
     */
    var root: View? by Delegates.observable(null) {
        _, oldValue, newValue -> if (oldValue != newValue) rootChange.trigger(newValue)
    }

    var vrButtonInteracted = Event<Boolean>()

    /**
     * Compares by identity, which for the PlayerSizes values behaves like equality.
     */
    var playerSize : PlayerSizes by Delegates.observable(PlayerSizes.UNINITIALIZED) {
        _, oldValue, newValue -> if(oldValue !== newValue) playerSizeChange.trigger(newValue)
    }
    val playerSizeChange = Event<PlayerSizes>();

    /**
     * The comparison ignores case and null never fires. For example, "abc" followed by "ABC" stays
     * silent. Setting null and then "abc" again fires, because "abc" is compared against null.
     */
    var currentVideoId : String? by Delegates.observable(null) {
        _, oldValue, newValue -> if(newValue != null && !newValue.equals(oldValue, true)) currentVideoIdChange.trigger(newValue)
    }
    val currentVideoIdChange = Event<String>()

    var settingsVisible: Boolean by Delegates.observable(false) {
        _, oldValue, newValue -> if(newValue!=oldValue) settingsVisibilityChange.trigger(newValue)
    }
    val settingsVisibilityChange = Event<Boolean>()

    var menuVisible: Boolean by Delegates.observable(false) {
        _, oldValue, newValue -> if(newValue!=oldValue) menuVisibilityChange.trigger(newValue)
    }
    val menuVisibilityChange = Event<Boolean>()

    /**
     * Fires on every assignment, including reassigning the same chapter or null.
     */
    var chapterSelected : ChapterModel? by Delegates.observable(null) {
        _, _, newValue -> onChapterSelectedChange.trigger(newValue)
    }
    val onChapterSelectedChange = Event<ChapterModel?>()

    var shouldOpenWizard: Boolean by Delegates.observable(false) {
        _, oldValue, newValue -> if(newValue!=oldValue) shouldOpenWizardChange.trigger(newValue)
    }
    val shouldOpenWizardChange = Event<Boolean>()

    var isWizardFeatureEnabledChange: Event<Boolean> = Event()
    var willPresentWizardEvent: Event<Boolean> = Event()
    var modalDismissEvent: Event<Boolean> = Event()

    var isWizardFeatureEnabled: Boolean by Delegates.observable(false) {
        _, oldValue, newValue -> if(newValue!=oldValue) {
            com.renrovo.divaandroidlib.logging.Logger.debug("[UIService] isWizardFeatureEnabled = $newValue [was: $oldValue]")
            isWizardFeatureEnabledChange.trigger(newValue)
        }
    }

    /**
     * Unlike isWizardFeatureEnabled, this and modalDismiss log and fire on every assignment, even
     * when the value repeats.
     */
    var willPresentWizard: Boolean by Delegates.observable(false) {
        _, _, newValue -> com.renrovo.divaandroidlib.logging.Logger.debug("[UIService] willPresentWizard = $newValue")
        willPresentWizardEvent.trigger(newValue)
    }

    var modalDismiss: Boolean by Delegates.observable(false) {
        _, _, newValue -> com.renrovo.divaandroidlib.logging.Logger.debug("[UIService] modalDismiss = $newValue")
        modalDismissEvent.trigger(newValue)
    }

    var mediaPlayerCoverBitmap : Bitmap? = null
    var cookieName : String? = null
    var progressBarWidthChangeEvent : Event<Int> = Event()
    /**
     * Starts at -1, so the first assignment of any other width fires the event.
     */
    var progressBarWidth : Int by Delegates.observable(-1) { _, oldValue, newValue -> if(oldValue != newValue) progressBarWidthChangeEvent.trigger(newValue) }

    var videoDurationTimeChangeEvent : Event<Long> = Event()
    var videoDurationTime : Long by Delegates.observable(-1) { _, oldValue, newValue -> if(oldValue != newValue) videoDurationTimeChangeEvent.trigger(newValue) }

    var videoStartTimeChangeEvent : Event<Long> = Event()
    var videoStartTime : Long by Delegates.observable(-1) { _, oldValue, newValue -> if(oldValue != newValue) videoStartTimeChangeEvent.trigger(newValue) }

    var videoCurrentTimeChangeEvent : Event<Long> = Event()
    /**
     * Fires on every assignment, unlike duration and start time, which fire only when the value
     * changes.
     */
    var videoCurrentTime : Long by Delegates.observable(-1) { _, _, newValue -> videoCurrentTimeChangeEvent.trigger(newValue) }

    var touchDelta : PointF? = null

    var timelineBitmapDownloader = BitmapDownloader()

    var enhancedTimelineSelectedChangeEvent : Event<String> = Event()
    /**
     * Fires on every assignment, even when the same id is selected again.
     */
    var enhancedTimelineSelected : String by Delegates.observable("") {
        _, _, newValue -> enhancedTimelineSelectedChangeEvent.trigger(newValue)
    }

    var enhancedTimelineDetailsVisibilityChangeEvent : Event<Boolean> = Event()
    var enhancedTimelineDetailsVisibility : Boolean by Delegates.observable(false) {
        _, oldValue, newValue -> if(oldValue != newValue) enhancedTimelineDetailsVisibilityChangeEvent.trigger(newValue)
    }

    var tvSeekarFocusedChangeEvent : Event<Boolean> = Event()
    var tvSeekarFocused : Boolean by Delegates.observable(false) { _, oldValue, newValue -> if(oldValue != newValue) tvSeekarFocusedChangeEvent.trigger(newValue) }

    var timelineEnabledChangeEvent : Event<Boolean> = Event()
    /**
     * Fires on every assignment, with no change check.
     */
    var timelineEnabled : Boolean by Delegates.observable(false) { _, _, newValue -> timelineEnabledChangeEvent.trigger(newValue) }

    var warningVisibleEvent : Event<WarningModel?> = Event()
    var warningVisible : WarningModel? by Delegates.observable(null){ _, _, newValue -> warningVisibleEvent.trigger(newValue) }

    var controlsVisibilityStatusChangeEvent : Event<Boolean> = Event()
    /**
     * Each assignment first sets controlsInteraction to SHOW or HIDE, which fires
     * controlsInteractionChangeEvent. Only after that does controlsVisibilityStatusChangeEvent
     * fire, so listeners of the latter already see the updated interaction.
     */
    var controlsVisibilityStatus : Boolean by Delegates.observable(true) { _, _, newValue ->
        controlsInteraction = if (newValue) ControlsInteraction.SHOW else ControlsInteraction.HIDE
        controlsVisibilityStatusChangeEvent.trigger(newValue)
    }

    var controlsShowChangeEvent : Event<Boolean> = Event()
    var controlsShow : Boolean by Delegates.observable(true) { _, _, newValue -> controlsShowChangeEvent.trigger(newValue) }

    var controlsInteractionChangeEvent : Event<ControlsInteraction> = Event()
    var controlsInteraction : ControlsInteraction by Delegates.observable(ControlsInteraction.NONE) { _, _, newValue -> controlsInteractionChangeEvent.trigger(newValue) }

    var videoSwitchEvent: Event<Boolean> = Event()
    var videoSwitch: Boolean by Delegates.observable(false) {
        _, oldValue, newValue -> com.renrovo.divaandroidlib.logging.Logger.debug("[UIService] video switch = $newValue")
            if (oldValue != newValue) videoSwitchEvent.trigger(newValue)
    }

    /**
     * Looked up on every read. It is null when there is no root or no view with that id, and the
     * cast throws if that id holds a view of another type.
     */
    val customOverlayView : AdditionalInfo?
        get() = findViewById(R.id.additionalInfo) as AdditionalInfo?

    val vrModeChanged: Event<Boolean> = Event()
    var vrCycle = false
    var vrModeLaunchedFromFullscreen = false
    /**
     * Records the last value assigned to vrMode, whether or not it changed.
     */
    var vrModelLast = false

    /**
     * Changing false to true while fullscreen runs these steps in order: vrModelLast becomes true,
     * vrModeChanged(true) fires, vrOverTheTop becomes true, which fires vrOverTheTopGone(true),
     * and then vrModeLaunchedFromFullscreen becomes true. The fullscreen flag is re-read on every
     * true assignment, even when the value repeats.
     */
    var vrMode : Boolean by Delegates.observable(false){
        _, oldValue, newValue ->
        vrModelLast = newValue
        if (oldValue != newValue){
            vrModeChanged.trigger(newValue)
            vrOverTheTop = newValue
        }
        if (newValue) vrModeLaunchedFromFullscreen = playerSize.isFullscreen()
    }

    val vrOverTheTopGone: Event<Boolean> = Event()
    /**
     * Also set by vrMode whenever vrMode changes. The event fires only on an actual change.
     */
    var vrOverTheTop : Boolean by Delegates.observable(false){
        _, oldValue, newValue ->
        if (oldValue != newValue) vrOverTheTopGone.trigger(newValue)
    }

    /**
     * A plain field with no event. It is set once from the constructor.
     */
    var multicamPagerTotal = 1
    val multicamPagerSelectedChange: Event<Int> = Event()
    var multicamPagerSelected : Int by Delegates.observable(0){
        _, oldValue, newValue -> if(oldValue != newValue) multicamPagerSelectedChange.trigger(newValue)
    }

    /**
     * Starts at the epoch, Date(0).
     */
    var multicamTimeSpent: Date = Date(0)
    var multistreamIsOpen = false
    var timelineIsOpen = false
    var chaptersIsOpen = false

    val customOverlaySelectedTabChange = Event<Int>()
    var customOverlaySelectedTab : Int by Delegates.observable(0){
        _, oldValue, newValue -> if(oldValue != newValue) customOverlaySelectedTabChange.trigger(newValue)
    }

    val contextualOverlayVisibilityChange = Event<Boolean>()
    var contextualOverlayVisibility : Boolean by Delegates.observable(false){
        _, oldValue, newValue -> if(oldValue != newValue) contextualOverlayVisibilityChange.trigger(newValue)
    }

    val tabletOverlayActiveChange = Event<Boolean>()
    var tabletOverlayActive : Boolean by Delegates.observable(false){
        _, oldValue, newValue -> if(oldValue != newValue) tabletOverlayActiveChange.trigger(newValue)
    }
    /**
     * Carries no value and is triggered only from outside this class.
     */
    val tabletOverlayAnimationEnd = Event<Unit>()

    val hdrSettingsVisibleChange = Event<Boolean>()
    val hdrEnabledChange = Event<Boolean>()
    var hdrSettingsVisible : Boolean by Delegates.observable(false){
        _, oldValue, newValue -> if(oldValue != newValue) hdrSettingsVisibleChange.trigger(newValue)
    }
    /**
     * Unlike the other flags here, this one starts true.
     */
    var hdrEnabled : Boolean by Delegates.observable(true){
        _, oldValue, newValue -> if(oldValue != newValue) hdrEnabledChange.trigger(newValue)
    }

    val zoomMode = ZoomMode()

    val chromecastDialogVisibleChange = Event<Unit>()

    /**
     * The subscriptions below pass this as their key, and dispose uses the same key to
     * unsubscribe.
     */
    init {
        this.multicamPagerTotal = multicamPagerTotal
        this.multicamPagerSelected = multicamPagerSelected
        this.playerSize = playerSize

        activityService.onViewCreated.subscribe(this) { view -> root = view }
        activityService.onDestroyView.subscribe(this) { root = null }

        // Any non-fullscreen size forces zoom off, including the initial size once later changes
        // arrive.
        this.playerSizeChange.subscribe(this) { newSize ->
            if (!newSize.isFullscreen()) zoomMode.active = false
        }

        // Reacts to both activation and deactivation of the tablet overlay, ignoring the new
        // value.
        this.tabletOverlayActiveChange.subscribe(this) {
            this.zoomMode.active = false
        }

        disposables += zoomMode
        disposables += chromecastDialogVisibleChange
    }

    /**
     * super.dispose() runs first, then this service's own subscriptions are removed before the
     * events they sit on are disposed.
     */
    override fun dispose() {
        super.dispose()
        activityService.onViewCreated.unsubscribe(this)
        activityService.onDestroyView.unsubscribe(this)
        playerSizeChange.unsubscribe(this)
        tabletOverlayActiveChange.unsubscribe(this)

        rootChange.dispose()
        vrButtonInteracted.dispose()
        playerSizeChange.dispose()
        currentVideoIdChange.dispose()
        settingsVisibilityChange.dispose()
        menuVisibilityChange.dispose()
        onChapterSelectedChange.dispose()
        shouldOpenWizardChange.dispose()
        isWizardFeatureEnabledChange.dispose()
        willPresentWizardEvent.dispose()
        modalDismissEvent.dispose()
        videoSwitchEvent.dispose()
        vrModeChanged.dispose()
        multicamPagerSelectedChange.dispose()
        contextualOverlayVisibilityChange.dispose()
        tabletOverlayAnimationEnd.dispose()
        hdrSettingsVisibleChange.dispose()
        hdrEnabledChange.dispose()
        customOverlaySelectedTabChange.dispose()
        tabletOverlayActiveChange.dispose()
        vrOverTheTopGone.dispose()
        // The downloader is reset before it is disposed.
        timelineBitmapDownloader.reset()
        timelineBitmapDownloader.dispose()
        timelineEnabledChangeEvent.dispose()
        controlsVisibilityStatusChangeEvent.dispose()
        controlsShowChangeEvent.dispose()
        controlsInteractionChangeEvent.dispose()
        tvSeekarFocusedChangeEvent.dispose()
        enhancedTimelineSelectedChangeEvent.dispose()
        enhancedTimelineDetailsVisibilityChangeEvent.dispose()
        videoDurationTimeChangeEvent.dispose()
        videoCurrentTimeChangeEvent.dispose()
        progressBarWidthChangeEvent.dispose()
        videoStartTimeChangeEvent.dispose()
        warningVisibleEvent.dispose()

        // Releases references so that the bitmap and point can be collected.
        mediaPlayerCoverBitmap = null
        touchDelta = null
    }

    /**
     * controlsVisibilityStatus only ever sets SHOW or HIDE. NONE is the starting value, and
     * SCHEDULE_HIDE arrives only through direct assignment.
     */
    enum class ControlsInteraction {
        NONE, SHOW, HIDE, SCHEDULE_HIDE
    }
}
