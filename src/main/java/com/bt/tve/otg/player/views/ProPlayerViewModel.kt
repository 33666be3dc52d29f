/*
 * Turns notifications from native code into LiveData for the player overlay: a timeline of match
 * events, a list of in-player alerts, a current programme time, and flags for when an event ends
 * or runs over. The native listener is registered the first time alertTimeline is read, and
 * onCleared removes it. Each incoming JSON message is parsed, reported to analytics, and then
 * posted, so observers get the update on the main thread. When the user clicks an alert, the
 * current match and a return position are saved, and returnToPreviousMatch later uses them to
 * switch back.
 */
package com.bt.tve.otg.player.views

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHub
import app.alerts.InPlayerAlert
import app.content.DiscoveryFeedItem
import app.content.EventPlayable
import app.content.Packshot
import app.content.ItemCollection
import app.content.LiveStreamPlayable
import app.menu.AssetLauncher
import app.dai.EventUpdateNotification
import app.dai.PlayerOverlayViewModel
import app.playback.PlayerType
import app.repository.AppRepository
import app.build.PreferenceStore
import app.error.AnalyticsEvents
import app.error.ContentSource
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerManager
import com.bt.tve.otg.Jni
import com.bt.tve.otg.player.PlayerOverlayNativeCallbacks
import com.bt.tve.otg.util.BooleanLiveData
import com.bt.tve.otg.util.GsonParser
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import java.util.Date

class ProPlayerViewModel : PlayerOverlayViewModel() {

    override val tag: String = ProPlayerViewModel::class.java.simpleName

    /**
     * -1 means the threshold has not been loaded yet; computeReturnPosition loads it on first use
     * and keeps the result afterwards.
     */
    private var liveThreshold: Int = -1

    /**
     * Set by onAlertClicked and cleared by returnToPreviousMatch, so a return is possible only
     * once per alert jump.
     */
    private var previousMatch: Packshot? = null

    /**
     * Kept so that onCleared can remove the same listener instance that registerNativeCallbacks
     * added.
     */
    private var nativeCallbacks: PlayerOverlayNativeCallbacks.NotificationListener? = null

    /**
     * Because this is lazy, the native listener is registered on the first read of alertTimeline,
     * for example by an observer, resetTimeline or onAlertClicked, and not when the ViewModel is
     * built.
     */
    private val timelineLiveData: MutableLiveData<List<EventTimeline.TimelineEvent>> by lazy {
        MutableLiveData<List<EventTimeline.TimelineEvent>>().also {
            // Register native callback methods
            registerNativeCallbacks()
        }
    }

    val alertTimeline: MutableLiveData<List<EventTimeline.TimelineEvent>> get() = timelineLiveData

    /**
     * Starts from the stored IN_PLAYER_ALERTS_ENABLED preference, which defaults to true;
     * setInPlayerAlertsEnabled changes only this LiveData.
     */
    val inPlayerAlertsEnabled =
        BooleanLiveData(
            PreferenceStore.getInstance().getBoolean(
                "IN_PLAYER_ALERTS_ENABLED",
                true
            )
        )

    /**
     * A TypeToken subclass keeps the generic List<InPlayerAlert> type at runtime so Gson can build
     * a typed list.
     */
    private class AlertListTypeToken : TypeToken<List<InPlayerAlert>>()
    val inPlayerAlerts = MutableLiveData<List<InPlayerAlert>>()
    private val alertListType = AlertListTypeToken().type
    val programTime = MutableLiveData<String>()
    val eventComplete = BooleanLiveData(false)
    val eventExtended = BooleanLiveData(false)

    /**
     * Asks native code for the threshold through a StringBuilder out-parameter; an empty reply
     * falls back to 120 seconds.
     */
    private fun loadLiveThreshold() {
        val result = StringBuilder()
        Jni.bt_get_in_player_alert_live_threshold(result)

        liveThreshold = if (result.isEmpty()) {
            Log.d(tag, "bt_get_in_player_alert_live_threshold response empty, defaulting to 120")
            120
        } else {
            Log.d(tag, "bt_get_in_player_alert_live_threshold response $result")
            // The reply must be a plain decimal integer, because toInt throws on any other text.
            result.toString().toInt()
        }

        Log.d(tag, "inPlayerAlertLiveThreshold set to $liveThreshold")
    }

    /**
     * Matches by compareTo returning 0, not by equals, so two different alert objects can count as
     * the same alert.
     */
    private fun findCurrentAlert(alert: InPlayerAlert): InPlayerAlert? {
        return inPlayerAlerts.value?.find { currentAlert ->
            alert.compareTo(currentAlert) == 0
        }
    }

    /**
     * Reads the old list before it is replaced. Each old alert with no compareTo match in the new
     * list gets its own REMOVED event.
     */
    private fun reportRemovedAlerts(newAlertsList: List<InPlayerAlert>) {
        // Removed || existing && dismissed
        inPlayerAlerts.value?.forEach { currentAlert ->
            // Is the current alert in the new list??
            if (newAlertsList.none { newAlert -> newAlert.compareTo(currentAlert) == 0 }) {
                trackAnalytics(
                    AnalyticsEvent.IN_PLAYER_ALERT_REMOVED,
                    currentAlert.analyticsLabel
                )
            }
        }
    }

    /**
     * Both branches add the new alert, so the result always holds every alert in the new list, in
     * order. The branches differ only in whether an alert counts as newly shown for analytics.
     * Example: old [B], new [B, C] gives [B, C], with one SHOWN event for C and no aggregate
     * event.
     */
    private fun buildDisplayList(newAlertsList: List<InPlayerAlert>): List<InPlayerAlert> {
        val displayList = mutableListOf<InPlayerAlert>()

        newAlertsList.forEach { newAlert ->
            val currentAlert = findCurrentAlert(newAlert)
            if (currentAlert != null) { // Exists
                Log.d(
                    tag, "${newAlert.alertKey} | ${newAlert.id} | " +
                            "${newAlert.analyticsLabel} exists & not dismissed, adding to display list"
                )
                displayList.add(newAlert)
            } else { // new or dismissed & updated
                Log.d(
                    tag, "No current cache for [${newAlert.alertKey} | ${newAlert.id}], " +
                            "adding to display list"
                )
                trackAnalytics(AnalyticsEvent.IN_PLAYER_ALERT_SHOWN, newAlert.analyticsLabel)
                displayList.add(newAlert)
            }
        }

        // A missing (null) list counts as empty, so the first non-empty update after start-up
        // fires IN_PLAYER_ALERTS_SHOWN.
        val wasEmpty = inPlayerAlerts.value?.isEmpty() ?: true
        // An empty new list fires IN_PLAYER_ALERTS_REMOVED even when the old list was already
        // empty.
        if (displayList.isEmpty()) {
            trackAnalytics(AnalyticsEvent.IN_PLAYER_ALERTS_REMOVED)
        } else if (wasEmpty) {
            // No alerts were shown before and the new list has some
            trackAnalytics(AnalyticsEvent.IN_PLAYER_ALERTS_SHOWN)
        }


        return displayList
    }

    override fun onPlaybackPositionChanged(position: Long) {
        // The position is in milliseconds and is cut to whole seconds by integer division before
        // it goes to the repository. The result comes back through the buffer and is posted
        // because this runs inside a coroutine.
        viewModelScope.launch {
            val resultBuffer = StringBuilder()
            AppRepository.updateProPlayerTimeline(
                (position / 1000),
                resultBuffer
            )
            programTime.postValue(resultBuffer.toString())
        }
    }

    /**
     * Returns the current position in seconds if the viewer is further behind the end than
     * liveThreshold, and 0 otherwise. Example: duration adjusted to 3700 s, position 3600 s,
     * threshold 120 gives a delta of 100, so the result is 0; at position 3000 s the delta is 700,
     * so the result is 3000.
     */
    private fun computeReturnPosition(): Int {
        val currentPositionInSeconds: Int = (PlayerManager.getCurrentPosition() / 1000).toInt()
        // The fixed 5 * 60 * 60 * 1000 ms is taken off the player duration before it is turned
        // into seconds.
        val eventDurationInSeconds: Int = ((PlayerManager.getDuration() - 5 * 60 * 60 * 1000 - 0) / 1000).toInt()
        val eventDeltaFromLivePositionInSeconds: Int = eventDurationInSeconds - currentPositionInSeconds

        if (liveThreshold == -1) {
            // Threshold not loaded yet
            loadLiveThreshold()
        }

        return if (eventDeltaFromLivePositionInSeconds > liveThreshold) {
            Log.d(tag, "Player delta [$eventDeltaFromLivePositionInSeconds] is more than defined behind live delta [$liveThreshold], player return pos is $currentPositionInSeconds")
            currentPositionInSeconds
        } else {
            Log.d(tag, "Player delta [$eventDeltaFromLivePositionInSeconds] is less than defined behind live delta [$liveThreshold]")
            0
        }
    }

    /**
     * Sends an analytics event, with an optional label, and logs it
     */
    private fun trackAnalytics(event: AnalyticsEvent, message: String? = null) {
        // With a label the event goes through trackEvent; without one it goes through
        // broadcastEvent.
        if (message != null) {
            AnalyticsHub.trackEvent(event, message)
        } else {
            AnalyticsHub.broadcastEvent(event)
        }

        Log.d(tag, "$event ${if (message == null) "" else { " | $message" }}")
    }

    override fun onCleared() {
        // If alertTimeline was never read, no listener was registered, and this passes the
        // still-null field.
        PlayerOverlayNativeCallbacks.removeNotificationListener(nativeCallbacks)
        super.onCleared()
    }

    private fun registerNativeCallbacks() {
        nativeCallbacks = object : PlayerOverlayNativeCallbacks.NotificationListener {
            override fun onTimelineUpdate(json: String) {
                Log.d(tag, "Received timeline update from shim:\n$json")
                try {
                    // A null parse result is ignored without logging; only a JsonParseException is
                    // logged.
                    val timeline = GsonParser.fromJson(json, EventTimeline::class.java)
                    if (timeline != null) {
                        Log.d(tag, "Timeline update parsed, notifying observers")
                        AnalyticsHub.broadcastEvent(AnalyticsEvent.PRO_PLAYER_TIMELINE_UPDATE)
                        alertTimeline.postValue(
                            timeline.events
                        )
                    }
                } catch (e: JsonParseException) {
                    Log.e(tag, "Unable to parse timeline from shim", e)
                }
            }

            override fun onInPlayerAlert(json: String) {
                Log.d(tag, "onInPlayerAlertUpdate, received message from shim: $json")
                // While alerts are turned off, updates are dropped before parsing, so no analytics
                // are sent and the list stays as it is.
                if (!inPlayerAlertsEnabled.value) {
                    Log.d(
                        tag,
                        "onInPlayerAlertUpdate, not broadcasting, alerts off from user"
                    )
                    return
                }

                try {
                    Log.d(tag, "onInPlayerAlertUpdate")
                    val newAlertList = GsonParser.fromJsonType<List<InPlayerAlert>>(json, alertListType)
                    if (newAlertList != null) {
                        Log.d(tag, "In player alerts parsed, finding removed items")
                        // Need to report any alerts that are removed
                        reportRemovedAlerts(newAlertList)

                        Log.d(tag, "Getting display list")
                        val displayList: List<InPlayerAlert> = buildDisplayList(newAlertList)
                        Log.d(tag, "Display list result | ${displayList.size} items")
                        Log.d(tag, "notifying in player alerts")
                        inPlayerAlerts.postValue(displayList)
                    } else {
                        AnalyticsHub.broadcastError("Null response from parsing in player alerts", json)
                        Log.w(
                            tag,
                            "Null response from parsing in player alerts - Original data: $json"
                        )
                    }
                } catch (e: JsonParseException) {
                    AnalyticsHub.broadcastError("Exception parsing in player alerts", json)
                    Log.e(tag, "Exception parsing in player alerts", e)
                }
            }

            override fun onProPlayerEvent(json: String) {
                Log.d(tag, "Received event update from shim: $json")
                try {
                    val updateNotification =
                        GsonParser.fromJson(
                            json,
                            EventUpdateNotification::class.java
                        )
                    if (updateNotification != null) {
                        // Completion is checked first, so a message that is both complete and
                        // overrun is handled only as complete. This class only ever posts true to
                        // these flags.
                        if (updateNotification.isComplete) {
                            Log.d(tag, "Shim signalling event complete")
                            AnalyticsHub.broadcastEvent(AnalyticsEvent.PRO_PLAYER_EVENT_COMPLETE)
                            eventComplete.postValue(true)
                        } else if (updateNotification.isOverrun) {
                            Log.d(tag, "Event being extended")
                            AnalyticsHub.broadcastEvent(AnalyticsEvent.PRO_PLAYER_EVENT_EXTENDED)
                            eventExtended.postValue(true)

                            // The auth event and the current player event are changed in place and
                            // then posted again so their observers see the new end time and
                            // duration.
                            val authEvent = authEvents.value
                            if (authEvent != null) {
                                authEvent.setTrimOutTimeSecs(updateNotification.trimOutTimeMillis)
                                (authEvent as LiveStreamPlayable).setDurationSeconds(
                                    updateNotification.getDurationSeconds()
                                )
                            }
                            authEvents.postValue(authEvent)

                            val currentEvent = playerEvents.value
                            if (currentEvent != null) {
                                val eventData = currentEvent.playable
                                if (eventData != null) {
                                    if (eventData is EventPlayable) {
                                        Log.d(tag, "New event end time: ${Date(updateNotification.endTimeMillis)}")
                                        eventData.setEndTime(
                                            Date(
                                                updateNotification.endTimeMillis
                                            )
                                        )
                                    }
                                }
                            }
                            playerEvents.postValue(currentEvent)
                        }
                    }
                } catch (e: JsonParseException) {
                    Log.e(tag, "Unable to parse event update from shim", e)
                }
            }
        }
        PlayerOverlayNativeCallbacks.addNotificationListener(nativeCallbacks)
    }

    fun onAlertClicked(item: InPlayerAlert) {
        Log.d(tag, "onInPlayerAlertItemClicked")
        // setValue is used below, so this must be called on the main thread.
        overlayStateManager?.requestToHideOverlays()
        switchState.value =
            PlayerType.SWITCHING_TO_IN_PLAYER_ALERT
        inPlayerAlerts.value = emptyList()
        val currentEvent = playerEvents.value
        if (currentEvent != null) {
            // The timeline is cleared only when there is a current event; otherwise nothing is
            // launched, but the alerts are still cleared and the switch state is still set.
            alertTimeline.postValue(emptyList())
            val data = currentEvent.content
            if (data is DiscoveryFeedItem) {
                // Both supported content types get the same return position; other types keep
                // their old watched time.
                data.setWatchedTimeSec(computeReturnPosition())
            } else if (data is ItemCollection.MediaItem) {
                data.setWatchedTimeSec(computeReturnPosition())
            } else {
                Log.w(tag, "Unable to set player return position, unknown item type")
            }
            // Saved before the alert is launched so returnToPreviousMatch can go back; content
            // that is not a Packshot stores null.
            previousMatch = currentEvent.content as? Packshot
            AssetLauncher.showPlayerAlert(item, currentEvent.label)
        }
    }

    fun onAlertDismissed(alert: InPlayerAlert?) {
        if (alert == null) {
            Log.w(tag, "onInPlayerAlertItemDismissed with null item")
        } else {
            // Only the alert key is passed to native code; inPlayerAlerts is not changed here.
            Jni.bts_dismiss_in_player_alert(alert.alertKey)
        }
    }

    fun setInPlayerAlertsEnabled(inPlayerAlertsEnabled: Boolean) {
        trackAnalytics(
            AnalyticsEvent.IN_PLAYER_ALERTS_MENU_SELECTED,
            if (inPlayerAlertsEnabled) "on" else "off"
        )
        // Disabling also clears the visible alerts at once. Until alerts are turned on again,
        // onInPlayerAlert drops new alert lists.
        this.inPlayerAlertsEnabled.setValue(inPlayerAlertsEnabled)
        // clean up the alert list if disabled
        if (!inPlayerAlertsEnabled) inPlayerAlerts.value = emptyList()
    }

    fun returnToPreviousMatch() {
        Log.d(tag, "onReturnToPreviousMatchClicked")
        overlayStateManager?.requestToHideOverlays()
        switchState.value =
            PlayerType.SWITCHING_FROM_IN_PLAYER_ALERT
        inPlayerAlerts.value = emptyList()
        if (previousMatch != null) {
            // The analytics call and the relaunch both use the label of the content playing now,
            // which is the alert's content, not the saved match.
            AnalyticsEvents.trackPlayerLink(
                AnalyticsEvent.RETURN_TO_EVENT,
                previousMatch!!.playbackType,
                false,
                ContentSource.IN_PLAYER_ALERT,
                playerEvents.value?.label
            )

            if (previousMatch is DiscoveryFeedItem) {
                AssetLauncher.showPlayerAlert(
                    (previousMatch as DiscoveryFeedItem),
                    playerEvents.value?.label
                )
            } else if (previousMatch is ItemCollection.MediaItem) {
                AssetLauncher.showEventPlayerAlert(
                    (previousMatch as ItemCollection.MediaItem),
                    playerEvents.value?.label
                )
            } else {
                Log.w(tag, "Unable to return to previous game, unknown item type")
            }
        } else {
            Log.w(tag, "Can't return to previous game, previousMatchData is null")
        }
        // Cleared on every path, so a second call without a new alert click only logs the null
        // warning.
        previousMatch = null
    }

    fun resetTimeline() {
        Log.e(tag, "Reset timeline events before new content load")
        // postValue, so the cleared list reaches observers later on the main thread, not at once.
        alertTimeline.postValue(emptyList())
    }
}
