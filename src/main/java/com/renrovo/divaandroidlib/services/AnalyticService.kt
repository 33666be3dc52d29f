/*
 * Collects player analytics events and hands them to registered listeners. Each public track
 * method picks an event name and its event-specific arguments, and track then builds one
 * AnalyticsPayload for each of two tracking items it finds in SettingsService. Each payload joins
 * display, orientation and video defaults with those arguments and carries four setting strings
 * resolved through StringResolverService. Payloads for the "firebase-android" item go to
 * listenersGA and those for "externaltracking-android" go to listeners. init must run first;
 * before that, and after dispose clears the services, track returns without sending anything.
 * Several boolean fields keep paired open/close and start/stop events from repeating.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import android.content.res.Configuration
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AnalyticEvent
import com.renrovo.divaandroidlib.models.AnalyticOverlayDataModel
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.models.HDRType
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel
import com.renrovo.divaandroidlib.ui.HighlightsMode
import java.util.Date

/**
 * Sends everything synchronously on the caller's thread. Every public method funnels into track,
 * directly or through trackVideo, so the init and tracking-item checks there apply to all of them.
 */
class AnalyticService : DivaService {
    /**
     * Starts empty; this class adds nothing to it, so the inherited dispose has no subscriptions
     * of its own from here to release.
     */
    override var disposables: List<Disposable> = listOf()

    /**
     * Receives only payloads built from the "firebase-android" tracking item (see track). The same
     * listener may sit in both lists.
     */
    internal var listenersGA: ArrayList<Listener> = arrayListOf()
    /**
     * Receives only payloads built from the "externaltracking-android" tracking item.
     */
    internal var listeners: ArrayList<Listener> = arrayListOf()

    internal var context: Context? = null

    /**
     * The services below are set together by init and set to null by dispose. initCheck requires
     * settings, resolver and videoData, and generatePayload also dereferences activity with !!.
     */
    internal var settings: SettingsService? = null
    internal var resolver: StringResolverService? = null
    internal var videoData: VideoDataService? = null
    internal var activity: ActivityService? = null
    internal var uiService: UIService? = null

    /**
     * The three flags below stop a start or open event from being sent twice in a row, and stop a
     * stop or close event that has no matching start or open. They are cleared only by the
     * matching stop or close methods.
     */
    internal var isAdStarted = false
    internal var isAdSingleStarted = false
    internal var recommendationOpened = false

    /**
     * Null means no control bar event has been sent yet, so the first trackControlbarOpen or
     * trackControlbarClose always fires. After that, only a change of state fires.
     */
    internal var controlBarOpened: Boolean? = null
    /**
     * Set by trackTimelineOpen and cleared by trackTimelineClose, so only the first open and the
     * first close after it are tracked.
     */
    internal var alternateTimelineOpened = false

    /**
     * Params is a map of non-null values, so a null value leaves the key out instead of storing
     * it. Downstream receivers see a missing key, never a null one.
     */
    private fun addToParamsIfNotNull(params: HashMap<String, Any>, key: String, value: String?) {
        if (value != null) {
            params[key] = value
        }
    }

    /**
     * Builds the parameters shared by every event. The display keys are always filled, even with
     * no video loaded. The video keys are added only when a model is present, and any of them
     * whose value is null is left out.
     */
    private fun computeDefaultParams(videoDataModel: VideoDataModel?,
                                     activityService: ActivityService,
                                     uiService: UIService?) : Map<String, Any> {
        val params = HashMap<String, Any>()

        // Each display mode maps to a fixed lower-case label. For example, MULTICAM_360 becomes
        // "multicam_360" under "video_display_mode".
        when(activityService.currentVideoDisplayMode) {
            ActivityService.VideoDisplayMode.MULTIVIDEO -> addToParamsIfNotNull(params, "video_display_mode", "multivideo")
            ActivityService.VideoDisplayMode.MULTIVIDEO_ZOOMED -> addToParamsIfNotNull(params, "video_display_mode", "multivideo_zoomed")
            ActivityService.VideoDisplayMode.MODE_360 -> addToParamsIfNotNull(params, "video_display_mode", "360")
            ActivityService.VideoDisplayMode.MODE_VR -> addToParamsIfNotNull(params, "video_display_mode", "vr")
            ActivityService.VideoDisplayMode.MODE_SINGLE -> addToParamsIfNotNull(params, "video_display_mode", "single")
            ActivityService.VideoDisplayMode.CHROMECAST -> addToParamsIfNotNull(params, "video_display_mode", "chromecast")
            ActivityService.VideoDisplayMode.MULTICAM -> addToParamsIfNotNull(params, "video_display_mode", "multicam")
            ActivityService.VideoDisplayMode.MULTICAM_360 -> addToParamsIfNotNull(params, "video_display_mode", "multicam_360")
            ActivityService.VideoDisplayMode.MODAL -> addToParamsIfNotNull(params, "video_display_mode", "modal")
            ActivityService.VideoDisplayMode.MODAL_360 -> addToParamsIfNotNull(params, "video_display_mode", "modal_360")
            ActivityService.VideoDisplayMode.MODAL_VR -> addToParamsIfNotNull(params, "video_display_mode", "modal_vr")
            ActivityService.VideoDisplayMode.UNKNOWN -> addToParamsIfNotNull(params, "video_display_mode", "unknown")
        }

        // A null uiService or playerSize counts as not fullscreen, so display_mode falls back to
        // "embed".
        if (uiService?.playerSize?.isFullscreen() == true) {
            addToParamsIfNotNull(params, "display_mode", "fullscreen")
        } else {
            addToParamsIfNotNull(params, "display_mode", "embed")
        }

        when(activityService.currentOrientation) {
            ActivityService.DisplayOrientation.PORTRAIT -> addToParamsIfNotNull(params, "display_orientation", "portrait")
            ActivityService.DisplayOrientation.LANDSCAPE -> addToParamsIfNotNull(params, "display_orientation", "landscape")
        }

        // With no video model, only the three display keys above are returned.
        if (videoDataModel == null) { return params }

        var videoType: String? = null
        // Only assetState 2 ("live") and 3 ("on demand") give a videoType. For any other value,
        // videoType stays null and its key is left out, while the raw assetState is still sent as
        // a string below.
        if (videoDataModel.assetState == 2) {
            videoType = "live"
        } else if (videoDataModel.assetState == 3) {
            videoType = "on demand"
        }

        addToParamsIfNotNull(params, "videoId", videoDataModel.videoId)
        addToParamsIfNotNull(params, "thumbnailUrl", videoDataModel.thumbnailUrl)
        addToParamsIfNotNull(params, "videoTitle", videoDataModel.title)
        addToParamsIfNotNull(params, "description", videoDataModel.videoDescription)
        addToParamsIfNotNull(params, "lang", videoDataModel.lang)
        addToParamsIfNotNull(params, "publicationDate", videoDataModel.publicationDate)
        addToParamsIfNotNull(params, "area", videoDataModel.area)
        addToParamsIfNotNull(params, "kind", videoDataModel.kind)
        addToParamsIfNotNull(params, "section", videoDataModel.section)
        addToParamsIfNotNull(params, "tournament", videoDataModel.tournament)
        addToParamsIfNotNull(params, "category1", videoDataModel.category1)
        addToParamsIfNotNull(params, "category2", videoDataModel.category2)
        addToParamsIfNotNull(params, "category3", videoDataModel.category3)
        addToParamsIfNotNull(params, "category4", videoDataModel.category4)
        addToParamsIfNotNull(params, "category5", videoDataModel.category5)
        addToParamsIfNotNull(params, "category6", videoDataModel.category6)
        addToParamsIfNotNull(params, "category7", videoDataModel.category7)
        addToParamsIfNotNull(params, "category8", videoDataModel.category8)
        addToParamsIfNotNull(params, "category9", videoDataModel.category9)
        addToParamsIfNotNull(params, "category10", videoDataModel.category10)
        addToParamsIfNotNull(params, "assetId", videoDataModel.assetId)
        addToParamsIfNotNull(params, "eventId", videoDataModel.eventId)
        // The safe call makes a null isMultistream produce null, so the key is left out. A
        // non-null value is sent as "true" or "false".
        addToParamsIfNotNull(params, "isMultistream", videoDataModel.isMultistream ?.toString())
        addToParamsIfNotNull(params, "assetState", videoDataModel.assetState.toString())
        addToParamsIfNotNull(params, "videoType", videoType)
        addToParamsIfNotNull(params, "videoSource", videoDataModel.preferredVideoSource.uri)
        addToParamsIfNotNull(params, "timeCodeIn", videoDataModel.timeCodeIn)
        addToParamsIfNotNull(params, "duration", videoDataModel.duration)

        // The trim values are sent rounded to whole numbers. For example, a trimIn of 12.6 becomes
        // "13" and 12.4 becomes "12". The null check keeps the !! from throwing.
        if (videoDataModel.trimIn != null) {
            addToParamsIfNotNull(params, "trimIn", Math.round(videoDataModel.trimIn!!.toFloat()).toString())
        }
        if (videoDataModel.trimOut != null) {
            addToParamsIfNotNull(params, "trimOut", Math.round(videoDataModel.trimOut!!.toFloat()).toString())
        }

        addToParamsIfNotNull(params, "preroll", videoDataModel.prerollTemplate)
        addToParamsIfNotNull(params, "postroll", videoDataModel.postrollTemplate)
        // is360 and mode360 are converted with toString and are always present when a model
        // exists.
        addToParamsIfNotNull(params, "is360", videoDataModel.is360.toString())
        addToParamsIfNotNull(params, "360_type", videoDataModel.mode360.toString())
        addToParamsIfNotNull(params, "alternateId", videoDataModel.alternateId)

        addToParamsIfNotNull(params, "tags", videoDataModel.tags)
        // Each custom attribute gets a namespaced key. For example, attribute "team" becomes
        // "customAttributes.team", so it cannot collide with the fixed keys above. Attributes with
        // null values are skipped.
        videoDataModel.customAttributes.keys.forEach { k ->
            val customAttrib = videoDataModel.customAttributes[k]
            addToParamsIfNotNull(params, "customAttributes." + k, customAttrib)
        }

        return params
    }

    /**
     * Gives a map holding only "video_protection": the preferred DRM type in lower case, or "none"
     * when the preferred source has no DRM or the DRM has no type. The map is empty when no video
     * data is loaded. trackVideo passes it as an extra argument map.
     */
    private fun computeVideoProtection() : HashMap<String, Any> {
        val params = HashMap<String, Any>()
        val model = videoData?.videoData
        if (model != null) {
            // For example, a DRM type of "Widevine" is sent as "widevine".
            val protection = model.preferredVideoSource.preferredDrm?.type?.lowercase() ?: "none"

            params["video_protection"] = protection
        }

        return params
    }

    /**
     * Calls each external listener in list order. An exception from one listener is logged and the
     * loop goes on, so the remaining listeners still receive the payload.
     */
    private fun dispatch(payload: AnalyticsPayload) {
        for(listener in this.listeners) {
            try {
                listener.receive(payload)
            } catch (ex: Exception) {
                Logger.error("Error invoking $listener.receive $payload")
            }
        }
    }

    /**
     * Same per-listener error handling as dispatch, but over the listenersGA list.
     */
    private fun dispatchGA(payload: AnalyticsPayload) {
        for(listener in this.listenersGA) {
            try {
                listener.receive(payload)
            } catch (ex: Exception) {
                Logger.error("Error invoking $listener.receive $payload")
            }
        }
    }

    /**
     * Builds a single event. The caller's argument maps are merged first, then passed to
     * Commons.Maps.merge after the computed defaults. The four setting fields of the tracking item
     * are resolved through the resolver. The caller must have passed initCheck, and activity must
     * also be set, because videoData, activity and resolver are dereferenced with !!.
     */
    private fun generatePayload(key: String,
                                setting: SettingsTrackingModel.ItemModel,
                                interaction: Boolean,
                                vararg eventArguments: Map<String, Any>) : AnalyticsPayload {
        // A spread of zero maps is allowed; the track overloads called with no maps reach this
        // point with an empty vararg.
        val arguments = Commons.Maps.merge(*eventArguments)
        val event = AnalyticEvent(
            key,
            interaction,
            Commons.Maps.merge(computeDefaultParams(videoData!!.videoData, activity!!, uiService), arguments),
            resolver!!.toMap(),
            resolver!!.resolve(setting.setting1),
            resolver!!.resolve(setting.setting2),
            resolver!!.resolve(setting.setting3),
            resolver!!.resolve(setting.setting4)
        )

        return AnalyticsPayload(event)
    }

    /**
     * Returns false, with a debug log, when init has not run or dispose has cleared the services.
     * track then sends nothing.
     */
    private fun initCheck(): Boolean {
        if (this.settings == null ||
            this.resolver == null ||
            this.videoData == null) {
            Logger.debug("AnalyticProvider NOT initialized")
            return false
        }
        return true
    }

    /**
     * ArrayList allows duplicates, so adding the same listener twice makes it receive each payload
     * twice.
     */
    fun addListener(listener: Listener) {
        this.listeners.add(listener)
    }

    fun addListenerForGA(listener: Listener) {
        this.listenersGA.add(listener)
    }

    /**
     * Clearing the services makes every later track call stop at initCheck. Both listener lists
     * are emptied, so the service must be set up again with init and addListener before it sends
     * events.
     */
    override fun dispose() {
        super.dispose()
        this.settings = null
        this.resolver = null
        this.videoData = null
        this.activity = null
        this.uiService = null
        this.listeners.removeAll(this.listeners)
        this.listenersGA.removeAll(this.listenersGA)
    }

    /**
     * Must be called before any tracking. Until then, initCheck fails and every track method is a
     * no-op apart from its flag updates.
     */
    fun init(settings: SettingsService, resolver: StringResolverService, videoData: VideoDataService, activity: ActivityService, uiService: UIService, context: Context) {
        this.settings = settings
        this.resolver = resolver
        this.videoData = videoData
        this.activity = activity
        this.uiService = uiService
        this.context = context
    }

    /**
     * Removes the listener from both lists, whichever it was added through. ArrayList.remove drops
     * only the first match, so a listener added twice to one list stays once.
     */
    fun removeListener(listener: Listener) {
        this.listenersGA.remove(listener)
        this.listeners.remove(listener)
    }

    /**
     * Each configured tracking item gets its own payload, built separately, so the defaults are
     * computed once per item. The Firebase item is sent first. When neither item is configured,
     * the event is dropped after the debug log.
     */
    fun track(name: String?, interaction: Boolean, vararg eventArguments: Map<String, Any>) {
        if (name == null) { return }
        if (!initCheck()) {return}

        Logger.debug(name)

        val firebaseSetting = this.settings!!.lookupTrackingItem("firebase-android")
        if (firebaseSetting != null) {
            this.dispatchGA(this.generatePayload(name, firebaseSetting, interaction, *eventArguments))
        }

        val externalSetting = this.settings!!.lookupTrackingItem("externaltracking-android")
        if (externalSetting != null) {
            this.dispatch(this.generatePayload(name, externalSetting, interaction, *eventArguments))
        }
    }

    /**
     * A modal display mode takes priority over isMulticam. For example, isMulticam true in a modal
     * mode still gives "modalvideo_video360_vr_button_click". With no activity set, nothing is
     * tracked.
     */
    fun track360VrButtonClick(isMulticam: Boolean) {
        if(activity != null) {
            track(
                when {
                    activity!!.currentVideoDisplayMode.isModal -> "modalvideo_video360_vr_button_click"
                    isMulticam -> "multicam_video360_vr_button_click"
                    else -> "video360_vr_button_click"
                }, true, mapOf())
        }
    }

    /**
     * Same modal-then-multicam choice of name as track360VrButtonClick, sent as an interaction.
     */
    fun track360VrButtonCloseClick(isMulticam: Boolean) {
        if(activity != null) {
            track(
                    when {
                        activity!!.currentVideoDisplayMode.isModal -> "modalvideo_vr_button_close_click"
                        isMulticam -> "multicam_video360_vr_button_close_click"
                        else -> "video360_vr_button_close_click"
                    }, true, mapOf())
        }
    }

    /**
     * Enable and disable are sent as non-interaction events. The click and interaction variants
     * are sent as interactions.
     */
    fun track360VrDisable(isMulticam: Boolean) {
        if(activity != null) {
            track(
                    when {
                        activity!!.currentVideoDisplayMode.isModal -> "modalvideo_vr_disable"
                        isMulticam -> "multicam_video360_vr_disable"
                        else -> "video360_vr_disable"
                    }, false, mapOf())
        }
    }

    fun track360VrEnable(isMulticam: Boolean) {
        if(activity != null) {
            track(
                    when {
                        activity!!.currentVideoDisplayMode.isModal -> "modalvideo_vr_enable"
                        isMulticam -> "multicam_video360_vr_enable"
                        else -> "video360_vr_enable"
                    }, false, mapOf())
        }
    }

    fun track360VrInteraction(isMulticam: Boolean) {
        if(activity != null) {
            track(
                    when {
                        activity!!.currentVideoDisplayMode.isModal -> "modalvideo_vr_interaction"
                        isMulticam -> "multicam_video360_vr_interaction"
                        else -> "video360_vr_interaction"
                    }, true, mapOf())
        }
    }

    /**
     * Clears isAdSingleStarted as well, so a trackAdSingleStop that follows a manual stop sends
     * nothing. Nothing is sent unless trackAdStart ran before.
     */
    fun trackAdManualStop(vararg params: Map<String, Any>) {
        if (!isAdStarted) { return }
        isAdStarted = false

        isAdSingleStarted = false

        val merged = Commons.Maps.merge(*params)
        track("ad_manual_stop", false, merged)
    }

    fun trackAdPauseClick(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        track("ad_pause_click", true, merged)
    }

    fun trackAdPlayClick(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        track("ad_play_click", true, merged)
    }

    /**
     * The single-ad event methods up to trackAdSingleSkip are sent each time they are called. Only
     * start and stop check isAdSingleStarted.
     */
    fun trackAdSingleClick(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        track("ad_single_click", false, merged)
    }

    fun trackAdSingleFail(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        track("ad_single_fail", false, merged)
    }

    fun trackAdSinglePause(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        track("ad_single_pause", false, merged)
    }

    fun trackAdSingleResume(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        track("ad_single_resume", false, merged)
    }

    fun trackAdSingleSkip(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        track("ad_single_skip", false, merged)
    }

    /**
     * A second start without a stop in between is ignored, so at most one "ad_single_start" goes
     * out per single ad.
     */
    fun trackAdSingleStart(vararg params: Map<String, Any>) {
        if (isAdSingleStarted) { return }
        isAdSingleStarted = true

        val merged = Commons.Maps.merge(*params)
        track("ad_single_start", false, merged)
    }

    /**
     * Fires only after trackAdSingleStart, and only once per start.
     */
    fun trackAdSingleStop(vararg params: Map<String, Any>) {
        if (!isAdSingleStarted) { return }
        isAdSingleStarted = false

        val merged = Commons.Maps.merge(*params)
        track("ad_single_stop", false, merged)
    }

    /**
     * Tracks the ad as a whole; it is separate from isAdSingleStarted, which tracks the individual
     * ad.
     */
    fun trackAdStart(vararg params: Map<String, Any>) {
        if (isAdStarted) { return }
        isAdStarted = true

        val merged = Commons.Maps.merge(*params)
        track("ad_start", false, merged)
    }

    /**
     * Leaves isAdSingleStarted as it is, unlike trackAdManualStop.
     */
    fun trackAdStop(vararg params: Map<String, Any>) {
        if (!isAdStarted) { return }
        isAdStarted = false

        val merged = Commons.Maps.merge(*params)
        track("ad_stop", false, merged)
    }

    /**
     * The four alert methods send the same two keys. They differ only in the event name and in
     * whether it counts as an interaction.
     */
    fun trackAlertClick(videoId: String, alertType: String) {
        track("alert_click", true, mapOf("selected_video_id" to videoId, "alert_type" to alertType))
    }

    fun trackAlertClose(videoId: String, alertType: String) {
        track("alert_close", false, mapOf("selected_video_id" to videoId, "alert_type" to alertType))
    }

    fun trackAlertCloseClick(videoId: String, alertType: String) {
        track("alert_close_click", true, mapOf("selected_video_id" to videoId, "alert_type" to alertType))
    }

    fun trackAlertOpen(videoId: String, alertType: String) {
        track("alert_open", false, mapOf("selected_video_id" to videoId, "alert_type" to alertType))
    }

    fun trackChapterBrowserClosed() {
        track("controlbar_chapter_list_close", false, mapOf("controlbar_type" to "full"))
    }

    fun trackChapterBrowserOpen() {
        track("controlbar_chapter_list_click", true, mapOf("controlbar_type" to "full"))
    }

    fun trackChapterBrowserOpened() {
        track("controlbar_chapter_list_open", false, mapOf("controlbar_type" to "full"))
    }

    /**
     * Sends the chapter's start and end as the time property of its timeCodeIn and timeCodeOut,
     * keeping that property's type.
     */
    fun trackChapterSelected(chapter: ChapterModel) {
        track("controlbar_chapter_list_item_click", true, mapOf("chapter_title" to chapter.title, "chapter_starttime" to chapter.timeCodeIn.time, "chapter_endtime" to chapter.timeCodeOut.time, "controlbar_type" to "full"))
    }

    /**
     * These Chromecast and other no-argument calls pass no maps, so the event carries only the
     * defaults.
     */
    fun trackChromecastBackground() {
        track("chromecast_background", false)
    }

    fun trackChromecastClick() {
        track("chromecast_click", true)
    }

    fun trackChromecastClose() {
        track("chromecast_close", false)
    }

    fun trackChromecastForeground() {
        track("chromecast_foreground", false)
    }

    fun trackChromecastOpen() {
        track("chromecast_open", false)
    }

    fun trackCommentaryClick(type: String?, pbpTime: String) {
        // A null or empty type is replaced by "generic". Any other value, including whitespace, is
        // passed through unchanged.
        val playbyplay_type = if (type == null || type.isEmpty()) "generic" else type
        track("commentary_click", true, mapOf("overlay_id" to "commentary", "playbyplay_type" to playbyplay_type, "playbyplay_time" to pbpTime))
    }

    fun trackCommentaryClose(time_spent: String) {
        track("commentary_close", false, mapOf("overlay_id" to "commentary", "section_time_spent" to time_spent))
    }

    /**
     * Defaults the type to "generic" in the same way as trackCommentaryClick.
     */
    fun trackCommentaryMulticam360Click(type: String?, pbpTime: String) {
        val playbyplay_type = if (type == null || type.isEmpty()) "generic" else type
        track("commentary_multicam360_click", true, mapOf("overlay_id" to "commentary", "playbyplay_type" to playbyplay_type, "playbyplay_time" to pbpTime))
    }

    fun trackCommentaryMulticamClick(type: String?, pbpTime: String) {
        val playbyplay_type = if (type == null || type.isEmpty()) "generic" else type
        track("commentary_multicam_click", true, mapOf("overlay_id" to "commentary", "playbyplay_type" to playbyplay_type, "playbyplay_time" to pbpTime))
    }

    fun trackCommentaryOpen() {
        track("commentary_open", false, mapOf("overlay_id" to "commentary"))
    }

    /**
     * Sends when the state is open or unknown (null), and records closed, so repeated closes send
     * one event.
     */
    fun trackControlbarClose() {
        if (this.controlBarOpened != false) {
            this.controlBarOpened = false
            track("controlbar_close", false, mapOf("controlbar_type" to "full"))
        }
    }

    fun trackControlbarFullscreen() {
        track("controlbar_fullscreen", true, mapOf("controlbar_type" to "full"))
    }

    fun trackControlbarGoLive() {
        track("controlbar_go_live", true, mapOf("controlbar_type" to "full"))
    }

    /**
     * Mirror of trackControlbarClose: open or unknown becomes open once, and repeated opens are
     * ignored.
     */
    fun trackControlbarOpen() {
        if (this.controlBarOpened != true) {
            this.controlBarOpened = true
            track("controlbar_open", false, mapOf("controlbar_type" to "full"))
        }
    }

    fun trackControlbarPause() {
        track("controlbar_pause", true, mapOf("controlbar_type" to "full"))
    }

    fun trackControlbarPlay() {
        track("controlbar_play", true, mapOf("controlbar_type" to "full"))
    }

    fun trackControlbarSeekClick() {
        track("controlbar_seek_click", true, mapOf("controlbar_type" to "full"))
    }

    fun trackEcommerceIconClick() {
        track("ecommerce_icon_click", true)
    }

    fun trackEcommerceNotificationClick() {
        track("ecommerce_notification_click", true)
    }

    fun trackEcommerceNotificationClose() {
        track("ecommerce_notification_close", false)
    }

    fun trackEcommerceNotificationCloseClick() {
        track("ecommerce_notification_close_click", true)
    }

    fun trackEcommerceNotificationOpen() {
        track("ecommerce_notification_open", false)
    }

    /**
     * The type and time are sent unchanged. Unlike the commentary methods, an empty type is not
     * replaced.
     */
    fun trackEnhancedTimelineItemClick(type: String, time: String) {
        track("enhanced_timeline_item_click", true, mapOf("overlay_id" to "enhancedtimeline", "playbyplay_type" to type, "playbyplay_time" to time))
    }

    fun trackEnhancedTimelineListClose() {
        track("enhanced_timeline_list_close", false, mapOf("overlay_id" to "enhancedtimeline"))
    }

    fun trackEnhancedTimelineListCloseClick() {
        track("enhanced_timeline_list_close_click", true, mapOf("overlay_id" to "enhancedtimeline"))
    }

    fun trackEnhancedTimelineListItemClick(type: String, time: String) {
        track("enhanced_timeline_list_item_click", true, mapOf("overlay_id" to "enhancedtimeline", "playbyplay_type" to type, "playbyplay_time" to time))
    }

    fun trackEnhancedTimelineListMulticam360Click(type: String, time: String) {
        track("enhanced_timeline_list_multicam360_click", true, mapOf("overlay_id" to "enhancedtimeline", "playbyplay_type" to type, "playbyplay_time" to time))
    }

    fun trackEnhancedTimelineListMulticamClick(type: String, time: String) {
        track("enhanced_timeline_list_multicam_click", true, mapOf("overlay_id" to "enhancedtimeline", "playbyplay_type" to type, "playbyplay_time" to time))
    }

    fun trackEnhancedTimelineListOpen() {
        track("enhanced_timeline_list_open", false, mapOf("overlay_id" to "enhancedtimeline"))
    }

    fun trackEnterFullscreen() {
        track("enter_fullscreen", false, HashMap())
    }

    fun trackEnterZoomMode() {
        track("enter_zoommode", true, HashMap())
    }

    /**
     * The error code is stored as an Int, not as a string, so receivers see a numeric value here.
     */
    public fun trackErrorDai(errorCode: Int, description: String) {
        track("ssai_request_error", false, mapOf("error_code" to errorCode, "error_description" to description))
    }

    fun trackErrorEntitlement(code: Int) {
        track("entitlement_error", false, mapOf("error_code" to code))
    }

    fun trackErrorVideodata(code: Int) {
        track("videodata_error", false, mapOf("error_code" to code))
    }

    fun trackExitFullscreen() {
        track("exit_fullscreen", false, HashMap())
    }

    fun trackExitZoomMode() {
        track("exit_zoommode", true, HashMap())
    }

    fun trackHighlightsMode(highlightsMode: HighlightsMode) {
        track("highlights_mode", false, mapOf("highlights_type" to HighlightsMode.getString(highlightsMode)))
    }

    fun trackMenuClick() {
        track("menu_click", true, HashMap())
    }

    fun trackMenuClose() {
        track("menu_close", false, HashMap())
    }

    fun trackMenuCloseClick() {
        track("menu_close_click", true, HashMap())
    }

    /**
     * Sends menu_close only when the current Android configuration is landscape. A null activity
     * or configuration sends nothing.
     */
    fun trackMenuCloseLandscape() {
        if (activity?.currentConfiguration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.trackMenuClose()
        }
    }

    fun trackMenuItemClick(overlay_id: String) {
        track("menu_item_click", true, mapOf("overlay_id" to overlay_id))
    }

    fun trackMenuOpen() {
        track("menu_open", false, HashMap())
    }

    /**
     * Whole seconds since trackModalVideoOpen, truncated by integer division. For example, 4999 ms
     * gives "4". It relies on trackModalVideoOpen having set modalVideoOpenTs first.
     */
    fun trackModalVideoClose() {
        val time_spent = ((Date().time) - modalVideoOpenTs) / 1000
        track("modalvideo_close", false, mapOf("section_time_spent" to time_spent.toString()))
    }

    fun trackModalVideoCloseClick() {
        track("modalvideo_close_click",true, mapOf())
    }

    /**
     * Epoch milliseconds from Date().time, written by trackModalVideoOpen and read by
     * trackModalVideoClose. It is 0 until the first open.
     */
    var modalVideoOpenTs = 0L
    fun trackModalVideoOpen() {
        modalVideoOpenTs = Date().time
        track("modalvideo_open",false, mapOf())
    }

    /**
     * A null timeSpent counts as 0. Milliseconds become whole seconds by truncation; for example,
     * 90500 gives "90".
     */
    fun trackMulticamClose(type: String, timeSpent: Long?) {
        val seconds = (timeSpent ?: 0L) / 1000
        track("multicam_close", false, mapOf("multicam_type" to type, "section_time_spent" to seconds.toString()))
    }

    fun trackMulticamCloseClick(type: String) {
        track("multicam_close_click", true, mapOf("multicam_type" to type))
    }

    /**
     * is360 decides multicam_content_type: "360" when true, "standard" otherwise. The swipe
     * variant below builds the same map under another name.
     */
    fun trackMulticamDotsNavigation(type: String, is360: Boolean, videoId: String) {
        val map = HashMap<String, Any>()
        map.put("multicam_type", type)
        if(is360) {
            map.put("multicam_content_type", "360")
        } else {
            map.put("multicam_content_type", "standard")
        }
        map.put("selected_video_id", videoId)

        track("multicam_dots_navigation", true, map)
    }

    fun trackMulticamFieldCameraClick(type: String, selectedVideoId: String, selectedCamId: String) {
        track("multicam_field_camera_click", true, mapOf("multicam_type" to type, "selected_video_id" to selectedVideoId, "selected_cam_id" to selectedCamId))
    }

    fun trackMulticamFieldClick(type: String) {
        track("multicam_field_click", true, mapOf("multicam_type" to type))
    }

    fun trackMulticamFieldClose(type: String) {
        track("multicam_field_close", false, mapOf("multicam_type" to type))
    }

    fun trackMulticamFieldCloseClick(type: String) {
        track("multicam_field_close_click", true, mapOf("multicam_type" to type))
    }

    fun trackMulticamOpen(type: String) {
        track("multicam_open", false, mapOf("multicam_type" to type))
    }

    fun trackMulticamSwipeNavigation(type: String, is360: Boolean, videoId: String) {
        val map = HashMap<String, Any>()
        map.put("multicam_type", type)
        if(is360) {
            map.put("multicam_content_type", "360")
        } else {
            map.put("multicam_content_type", "standard")
        }
        map.put("selected_video_id", videoId)

        track("multicam_swipe_navigation", true, map)
    }

    /**
     * section_time_spent comes straight from the overlay model, with no conversion here.
     */
    fun trackOverlayClose(overlayData: AnalyticOverlayDataModel) {
        track("overlay_close", false, mapOf("overlay_id" to overlayData.overlay_id, "overlay_template" to overlayData.overlay_template, "overlay_mode" to overlayData.overlay_mode, "section_time_spent" to overlayData.time_spent))
    }

    fun trackOverlayOpen(overlayData: AnalyticOverlayDataModel) {
        track("overlay_open", false, mapOf("overlay_id" to overlayData.overlay_id, "overlay_template" to overlayData.overlay_template, "overlay_mode" to overlayData.overlay_mode))
    }

    /**
     * hdr_mode is sent as the string "true" or "false".
     */
    fun trackPlayerOpen(isHdr: Boolean) {
        track("player_open", false, mapOf("hdr_mode" to isHdr.toString()))
    }

    /**
     * Fires only after trackRecommendationOpen, so a close without an open sends nothing.
     */
    fun trackRecommendationClose() {
        if (!recommendationOpened) { return }
        recommendationOpened = false

        track("recommendation_close", false)
    }

    fun trackRecommendationNextClick() {
        track("recommendation_next_click", true)
    }

    /**
     * Repeated opens send one event until trackRecommendationClose resets the flag.
     */
    fun trackRecommendationOpen() {
        if (recommendationOpened) { return }
        recommendationOpened = true

        track("recommendation_open", false)
    }

    fun trackRecommendationOtherClick() {
        track("recommendation_other_click", true)
    }

    fun trackRecommendationReplayClick() {
        track("recommendation_replay_click", true)
    }

    fun trackSettingsAudioClick(audioValue: String, audioLang: String, audioDisplayName: String) {
        track("settings_audio_selection", true, mapOf("audio_value" to audioValue, "audio_lang" to audioLang, "audio_display_name" to audioDisplayName))
    }

    fun trackSettingsClose() {
        track("settings_close", false, HashMap())
    }

    fun trackSettingsCloseCaptionClick(ccValue: String, ccLang: String, ccDisplayName: String) {
        track("settings_closed_caption_selection", true, mapOf("closed_caption_value" to ccValue, "closed_caption_lang" to ccLang, "closed_caption_display_name" to ccDisplayName))
    }

    fun trackSettingsHDRDisable() {
        track("settings_hdr_disable_click", true, HashMap())
    }

    fun trackSettingsHDREnable() {
        track("settings_hdr_enable_click", true, HashMap())
    }

    fun trackSettingsOpen() {
        track("settings_open", false, HashMap())
    }

    fun trackSettingsWizardClick() {
        track("settings_wizard_click", true, HashMap())
    }

    fun trackTimelineClick(playByPlayType: String) {
        track("alternate_timeline_item_click", true, mapOf("overlay_id" to "alternatetimeline", "playbyplay_type" to playByPlayType))
    }

    /**
     * Fires only when the timeline is marked open, then marks it closed. timeSpent is sent as an
     * Int.
     */
    fun trackTimelineClose(timeSpent: Int) {
        if (alternateTimelineOpened) {
            alternateTimelineOpened = false
            track("alternate_timeline_close", false, mapOf("overlay_id" to "alternatetimeline", "section_time_spent" to timeSpent))
        }
    }

    fun trackTimelineMulticam360Click(playByPlayType: String) {
        track("alternate_timeline_multicam360_click", true, mapOf("overlay_id" to "alternatetimeline", "playbyplay_type" to playByPlayType))
    }

    fun trackTimelineMulticamClick(playByPlayType: String) {
        track("alternate_timeline_multicam_click", true, mapOf("overlay_id" to "alternatetimeline", "playbyplay_type" to playByPlayType))
    }

    /**
     * Marks the timeline open, so further opens are ignored until trackTimelineClose.
     */
    fun trackTimelineOpen() {
        if (!alternateTimelineOpened) {
            alternateTimelineOpened = true
            track("alternate_timeline_open", false, mapOf("overlay_id" to "alternatetimeline"))
        }
    }

    fun trackTimelineSwipeNavigation() {
        track("alternate_timeline_swipe_navigation", true, mapOf("overlay_id" to "alternatetimeline"))
    }

    /**
     * Adds hdr_type, falling back to HDRType.none when the video data, source or HDR type is
     * missing, and passes the protection map as a second argument map. Map.plus returns a new map
     * in which hdr_type replaces any hdr_type the caller already set.
     */
    fun trackVideo(type: String, interaction: Boolean, params: Map<String, Any>) {
        val hdrType = videoData?.videoData?.preferredVideoSource?.hdrType ?: HDRType.none
        track(type, interaction, params.plus(Pair("hdr_type",hdrType.toString())), computeVideoProtection())
    }

    fun trackVideoClose(params: Map<String, Any>) {
        trackVideo("video_close", false, params)
    }

    /**
     * The vararg methods merge their maps before trackVideo, because trackVideo takes a single
     * map.
     */
    fun trackVideoDRMError(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        trackVideo("video_drm_error", false, merged)
    }

    fun trackVideoEnd(params: Map<String, Any>) {
        trackVideo("video_end", false, params)
    }

    fun trackVideoError(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        trackVideo("video_error", false, merged)
    }

    /**
     * Tracks the given type as a non-interaction event with an empty argument map.
     */
    fun trackVideoEvent(type: String, value1: Long?, value2: Long?, value3: Long?, value4: Long?, value5: Long?, value6: Long?, value7: Long?, value8: Long?, value9: Long?, value10: Long?) {
        track(type, false, HashMap())
    }

    /**
     * Merging a single map keeps the call shape of the vararg methods and yields the same two
     * keys.
     */
    fun trackVideoListItemClick(videoListType: String, overlayId: String) {
        var params = HashMap<String, Any>()
        params.put("videolist_type", videoListType)
        params.put("overlay_id", overlayId)
        var merged = Commons.Maps.merge(params)
        track("videolist_item_click", true, merged)
    }

    /**
     * Maps milestone 0 to 25%, 1 to 50% and 2 to 75%. For example, 1 gives "video_milestone_50".
     * Null or any other value is logged as an error and nothing is tracked.
     */
    fun trackVideoMilestone(milestone: Int?, params: Map<String, Any>) {
        var key: String? = if (milestone == 0) "video_milestone_25" else null
        key = if (milestone == 1) "video_milestone_50" else key
        key = if (milestone == 2) "video_milestone_75" else key
        if (key == null) {
            Logger.error("Wrong milestone number: $milestone")
        } else {
            trackVideo(key!!, false, params)
        }
    }

    fun trackVideoOpen() {
        trackVideo("video_open", false, mapOf())
    }

    fun trackVideoPlaybackInfoEvent(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        trackVideo("video_playback_info_event", false, merged)
    }

    fun trackVideoSeek(vararg params: Map<String, Any>) {
        val merged = Commons.Maps.merge(*params)
        trackVideo("video_seek", false, merged)
    }

    fun trackVideoStart(params: Map<String, Any>) {
        trackVideo("video_start", false, params)
    }

    fun trackWizardAutoOpen() {
        track("wizard_auto_open", false)
    }

    /**
     * timeSpent is sent as an Int, as in trackTimelineClose.
     */
    fun trackWizardClose(timeSpent: Int) {
        track("wizard_close", false, mapOf("section_time_spent" to timeSpent))
    }

    fun trackWizardOpen() {
        track("wizard_open", false)
    }

    /**
     * Implemented by receivers of payloads. receive is called synchronously inside track, and any
     * exception it throws is caught and logged by dispatch or dispatchGA.
     */
    interface Listener {
        fun receive(payload: AnalyticsPayload)
    }
}
