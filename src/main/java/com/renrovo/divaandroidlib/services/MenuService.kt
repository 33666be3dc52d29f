package com.renrovo.divaandroidlib.services

import android.content.res.Configuration
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.services.PushEngine.HARItemMode
import com.renrovo.divaandroidlib.services.PushEngine.HARItemUtils
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.providers.MultistreamProvider
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Throttle
import kotlin.properties.Delegates

// ---------------------------------------------------------------------------
// MenuService
//
// Assembles and manages the list of menu items shown in the player overlay.
// The items are rebuilt whenever settings, the push overlay track menu, the
// timeline state or the multistream video list change.
//
// • onConfigurationChanged on [activityService] – the orientation is updated
//   and the menu analytics are tracked.
// • uiService.tabletOverlayActive – included in the analytics guard so that on
//   tablet with the overlay opened, the menu-open analytic is still fired.
//
// Opening the overlay of an auto-selected item is throttled via [Throttle].
// ---------------------------------------------------------------------------
class MenuService(
        val settingsService:      SettingsService,
        val pushService:          PushService,
        val vocabularyService:    VocabularyService,
        val stringResolverService: StringResolverService,
        val multistreamService:   MultistreamService,
        val activityService:      ActivityService,
        val uiService:            UIService,
        val analyticOverlayService: AnalyticOverlayService,
        val isHighlightMode: Boolean
) {
    var videoData: VideoDataModel? = null

    val handlers  = DivaHandlers()
    val trottle  = Throttle()

    var orientation = Configuration.ORIENTATION_PORTRAIT

    var items: List<MenuItem> by Delegates.observable(emptyList()) { _, old, new ->
        if (old != new) {
            Logger.debug("items: ${old.map { it.title }.joinToString(", ")} => ${new.map { it.title }.joinToString(", ")}")
            itemsChange.trigger(new)
            // Menu-open is tracked only on the transition from no items to some, not on every
            // rebuild.
            if (old.size == 0 && new.size > 0 &&
                (orientation == Configuration.ORIENTATION_PORTRAIT || uiService.tabletOverlayActive))
                analyticOverlayService.trackMenuOpen()
        }
    }
    val itemsChange = Event<List<MenuItem>>()

    var _actualIndex: Int = -1
    /**
     * The setter writes only _actualIndex, so reads of actualIndex return its own field, which
     * stays -1; selection code reads _actualIndex.
     */
    var actualIndex: Int = -1
        set(value) {
            // Only the underlying index is updated, and only when there are items.
            if (value != _actualIndex && items.size > 0) _actualIndex = value
        }

    var indexSelected: Int? by Delegates.observable<Int?>(null) { _, old, new ->
        if (old != new) {
            Logger.debug("indexSelected moving from $old to $new")
            indexSelectedChange.trigger(new)
        }
    }
    val indexSelectedChange = Event<Int?>()

    val menuItemSelected: MenuItem?
        get() {
            if (items.size == 0) return null
            var realIndex = _actualIndex
            // A negative index such as -1 is clamped, so the first item is returned.
            if (realIndex <= 0) realIndex = 0
            if (realIndex >= items.size) return null
            return items[realIndex]
        }

    var xrayTrackName: String? by Delegates.observable<String?>(null) { _, old, new ->
        if (old != new)
            xrayTrackNameChange.trigger(new)
    }
    val xrayTrackNameChange = Event<String?>()

    init {
        // Re-assemble the menu whenever any upstream service fires a change event.
        settingsService.settingsLoaded().subscribe(this) { refresh() }
        pushService.overlayTrackMenu.dataChange.subscribe(this) { refresh() }
        pushService.timelineEnabledChanged.subscribeCompletion(this) { refresh() }
        multistreamService.videoListModelChange.subscribe(this) { refresh() }

        activityService.onConfigurationChanged?.subscribe(this) { conf ->
            orientation = conf.orientation
            trackAnalitics()
        }

        // Propagate menu-open/close analytics when the menu becomes visible or
        // hidden.
        uiService.menuVisibilityChange.subscribe(this) {
            // Without a current configuration neither open nor close is tracked.
            activityService.currentConfiguration?.apply {
                this@MenuService.orientation = this.orientation
                if (it) trackAnalitics() else analyticOverlayService.trackClose()
            }
        }
    }

    fun dispose() {
        // Emptying items before disposing the events lets subscribers receive an empty list first.
        items = emptyList()
        itemsChange.dispose()
        indexSelectedChange.dispose()
        xrayTrackNameChange.dispose()
        settingsService.settingsLoaded().unsubscribe(this)
        pushService.overlayTrackMenu.dataChange.unsubscribe(this)
        pushService.timelineEnabledChanged.unsubscribe(this)
        multistreamService.videoListModelChange.unsubscribe(this)
        activityService.onConfigurationChanged?.unsubscribe(this)
        uiService.menuVisibilityChange.unsubscribe(this)
        handlers.dispose()
    }

    fun receiveVideoData(old: VideoDataModel?, new: VideoDataModel) {
        // The new model is stored before refresh so the rebuild reads the new capabilities; a null
        // old model refreshes whenever the new capabilities are non-null.
        videoData = new
        // Only rebuild if capabilities changed (e.g. commentary availability).
        if (old?.capabilities != new.capabilities)
            refresh()
    }

    // -------------------------------------------------------------------------
    // Refresh: collect items from all upstream sources and rebuild the list.
    // -------------------------------------------------------------------------
    fun refresh() {
        // Capture the current orientation so analytics can be gated on portrait mode.
        activityService.currentConfiguration?.orientation?.let { orientation = it }

        // Context-sensitive X-Ray track derived from the push HAR overlay track menu.
        val parsedTrackName = pushService.overlayTrackMenu.data?.firstOrNull { it.mode == HARItemMode.CONTEXTUAL }?.let { HARItemUtils.parseTrackName(it.navigationLink) }
        // With no contextual item this becomes null, which fires xrayTrackNameChange if a track
        // was set before.
        xrayTrackName = parsedTrackName

        // If a contextual item is present, track its open event for analytics.
        pushService.overlayTrackMenu.data?.firstOrNull { it.mode == HARItemMode.CONTEXTUAL }?.also { overlayTrack ->
            analyticOverlayService.openOverlay(MenuItem(overlayTrack.id, overlayTrack.title, overlayTrack.trackingId, MenuItemType.DATA_OVERLAY, overlayTrack.navigationLink, 0), true)
        }

        // Without video data or capabilities, data panels are assumed available.
        val hasDataPanels = videoData?.capabilities?.dataPanels ?: true

        // Data-overlay items come from the push HAR bundle, excluding CONTEXTUAL
        // mode entries (those are handled separately above as xrayTrackName).
        val pushMenuItems = when {
            hasDataPanels -> pushService.overlayTrackMenu.data?.filter { it.mode != HARItemMode.CONTEXTUAL }?.map {
                MenuItem(it.id, it.title, it.trackingId, MenuItemType.DATA_OVERLAY, it.navigationLink, 0)
            } ?: emptyList()
            else -> emptyList()
        }

        // Determine if multistream is possible (video-list tag set and streams available).
        val videoListMultiStreamEnable = (MultistreamProvider.videoListFrom(settingsService.settingData?.settingsVideoListModel)?.wordTag?.isNotEmpty() ?: false)
                && multistreamService.videoListModel.isNotEmpty()

        // Map video-list settings entries to menu items, contributing at most one
        // multistream entry across all list models.
        var alreadyInsertedMultistream = false
        val videoListMenuItems = settingsService.settingData?.settingsVideoListModel?.items?.mapNotNull { vl ->
            when {
                vl.wordTag.isEmpty() -> null
                // Non-multistream entries become VIDEO_LIST items whose id is prefixed with the
                // word tag, so two entries with the same tag share an id.
                vl.behaviour !in listOf(SettingsVideoListModel.Behaviours.MULTISTREAM_MULTIVIEW, SettingsVideoListModel.Behaviours.MULTISTREAM_SWITCH) ->
                    MenuItem("D3_videolist_${vl.wordTag}", vl.wordTag, vl.analyticsTag, MenuItemType.VIDEO_LIST, "", vl.pollingInterval, vl)
                else -> when {
                    // Only the first multistream-behaviour entry becomes a MULTISTREAM item; later
                    // ones are dropped, as are all of them when multistream is unavailable.
                    videoListMultiStreamEnable && !alreadyInsertedMultistream -> {
                        alreadyInsertedMultistream = true
                        MenuItem("D3_multistream", vl.wordTag, vl.analyticsTag, MenuItemType.MULTISTREAM, "", 0, vl)
                    }
                    else -> null
                }
            }
        } ?: emptyList()

        // Custom overlay items from settings.
        val customOverlayItems = settingsService.settingData?.settingsCustomOverlayModel?.getItems()?.mapNotNull {
            when {
                // Entries without a feed URL or a word tag cannot be shown and are skipped.
                it.feedUrl?.value.isNullOrEmpty() -> null
                it.wordTag.isNullOrEmpty() -> null
                else -> MenuItem(it.wordTag ?: "", it.wordTag ?: "",
                            when {
                                // An empty or missing analytics tag is reported as
                                // "customOverlay".
                                it.analyticsTag.isNullOrEmpty() -> "customOverlay"
                                else -> it.analyticsTag!!
                            },
                            MenuItemType.CUSTOM_OVERLAY, it.feedUrl?.value ?: "", it.pollingInterval?.toMilliseconds() ?: 0)
            }
        } ?: emptyList()

        // Commentary panel – only shown if the behaviour flag is on, the video
        // supports it, and push events are available.
        val commentaryMenuItems = when {
            // The elvis binds tighter than &&, so missing capabilities count as commentary being
            // supported.
            settingsService.settingData?.behaviour?.isCommentaryEnabled == true && videoData?.capabilities?.commentary ?: true && pushService.hasData -> listOf(MenuItem("d3_commentary", "diva_playbyplay",
                    "commentary", MenuItemType.COMMENTARY_OVERLAY, "", 0))
            else -> emptyList()
        }

        // E-commerce companion item – only active in non-highlight mode.
        val ecommerceMenuItems = when {
            // The condition has already checked that the e-commerce model is non-null, so the
            // second read is not expected to be null.
            settingsService.settingData?.settingsECommerceModel.let { it != null && it.companionEnabled && !isHighlightMode } -> listOf(settingsService.settingData!!.settingsECommerceModel.let {
                MenuItem(it.wordTag, it.wordTag, it.analyticsTag, MenuItemType.ECOMMERCE, it.feedUrl, 0)
            })
            else -> emptyList()
        }

        // Preserve the currently-selected item across the list rebuild by matching
        // by equality rather than index.
        val previouslySelectedItem = indexSelected?.let {
            when {
                items.indices.contains(it) -> items[it]
                else -> null
            }
        }

        // Assigning here fires the observable, which triggers itemsChange and, when the list goes
        // from empty to non-empty in portrait or with the tablet overlay active, the menu-open
        // analytic.
        items = when {
            isHighlightMode -> commentaryMenuItems
            else -> commentaryMenuItems + pushMenuItems + videoListMenuItems + ecommerceMenuItems + customOverlayItems
        }

        // Restore the previous selection or auto-select the first item and open
        // it if in portrait mode.
        previouslySelectedItem.apply {
            when {
                this == null -> {
                    // This runs after items is replaced, so the setter sees the new list; with an
                    // empty list _actualIndex keeps its old value, and the count check below
                    // covers that case.
                    actualIndex = 0
                    if (items.count() > 0 && _actualIndex >= 0) {
                        // Calls within 1000 ms go through Throttle, so a burst of refreshes does
                        // not open the same overlay analytic repeatedly.
                        items[_actualIndex].also { itemSelected -> trottle.throttle(1000) {
                                when {
                                    orientation == Configuration.ORIENTATION_PORTRAIT -> analyticOverlayService.openOverlay(itemSelected)
                                }
                            }
                        }
                    }
                }
                else -> indexSelected = items.indexOfFirst{ it == this }.let { if (it != -1) it else 0}
            }
        }
    }

    // -------------------------------------------------------------------------
    // Selection helpers
    // -------------------------------------------------------------------------

    /** Selects a menu item by its ID, posting to the main thread and optionally tracking analytics. */
    fun selectFromID(id: String, tracking: Boolean = true) {
        // The lookup runs later on the main thread, against the items present at that time; an
        // unknown id changes nothing.
        DivaHandlers.main.post {
            items.firstOrNull { it.id == id }?.apply {
                // indexOf returns the first equal item, which matters if two items compare equal.
                indexSelected = items.indexOf(this)
                when {
                    tracking -> analyticOverlayService.overlayTrackEvents(this, false)
                }
            }
        }
    }

    /**
     * Track analytics when the menu becomes visible (portrait) and open the selected overlay.
     * When transitioning to landscape, only closes the menu analytic.
     */
    fun trackAnalitics() {
        (indexSelected ?: 0).also { index -> when {
            index != -1 -> when {
                // An index past the end, for example after the list shrank, tracks nothing.
                index >= items.count() -> {}
                else -> when {
                    // Only open the selected overlay analytic when in portrait.
                    orientation == Configuration.ORIENTATION_PORTRAIT -> items[index]?.apply {
                        analyticOverlayService.trackMenuOpen()
                        analyticOverlayService.openOverlay(this)
                    }
                    // Orientations other than portrait and landscape track nothing.
                    orientation == Configuration.ORIENTATION_LANDSCAPE -> analyticOverlayService.trackClose()
                }
            }
        } }
    }
}
