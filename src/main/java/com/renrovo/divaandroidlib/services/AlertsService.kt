/*
 * Picks which play-by-play alert to show and publishes it as currentPbp. An alert poller supplies
 * the alert list, and a repeating timer calls currentPbpUpdate, which selects the next due alert
 * on the background handler and assigns it on the main handler. currentPbpChange fires on every
 * change. receiveSettings must be given a non-blank alertsPath before start, or start does
 * nothing. Shown alert ids are added to a blacklist so later selections skip them until reset.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsAlertsModel
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayItemType
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.utils.Timer
import java.util.Date
import kotlin.properties.Delegates

class AlertsService (val stringResolverService: StringResolverService) : DivaService {
    companion object {
        // Returns the first alert that is due, still valid, not for the current event and not yet shown.
        fun first(candidates: List<PlayByPlay>, delayTime: Long, now: Long, blacklist: HashSet<String> = hashSetOf(), eventId: String? = null): PlayByPlay? {
            for (play: PlayByPlay in candidates) {
                // Due time is timecode plus delay. For example, timecode 10000 and delay 5000 make
                // the alert due at 15000. A validity of 3000 then keeps it selectable until 18000,
                // so a now of 16000 qualifies. Bodies that are not PlayByPlayBodyAlert are never
                // returned.
                val playCandidateFTK: Long = play.timecode.getTime() + delayTime
                if (now >= playCandidateFTK) {
                    val videoEndFTK = play.timecode.getTime() + delayTime + ((play.body as? PlayByPlayBodyAlert)?.validity ?: 0L)
                    if ((play.body as? PlayByPlayBodyAlert)?.let { now <= videoEndFTK && eventId != it.eventId && !blacklist.contains(play.id) } == true) {
                        return play
                    }
                }
            }
            return null
        }

        fun backAlert(videoId: String, videoTitle: String, delay: Long): PlayByPlay {
            // Timecode is the creation time and validity is Long.MAX_VALUE. The delay argument is
            // stored in the body, not applied to the timecode.
            return PlayByPlay("alertback_id", Date(), PlayByPlayItemType.ALERT, "", PlayByPlayBodyAlert(PlayByPlayBodyAlert.BACK_TYPE, "Go Back FTW", videoTitle, "", delay, videoId, "", Long.MAX_VALUE))
        }
    }

    private var settings: SettingsAlertsModel? = null
    private val poller: AlertsProvider = AlertsProvider(stringResolverService)
    private var eventId: String? = null

    var alerts: List<PlayByPlay> = emptyList()
    private var blacklist: HashSet<String> = hashSetOf()
    var alertBack: PlayByPlay? = null

    override var disposables: List<Disposable> = listOf()

    private val handlers: DivaHandlers by lazy { DivaHandlers() }

    val currentPbpChange = Event<Pair<PlayByPlay?, PlayByPlay?>>()

    /**
     * The change event fires only when the new value differs from the old one by equals, so
     * assigning the same alert twice is silent.
     */
    var currentPbp: PlayByPlay? by Delegates.observable<PlayByPlay?>(null) { _, old, new ->
        if (old != new) {
            currentPbpChange.trigger(old to new)
        }
    }

    val currentPbpUpdateTask = Timer()

    private fun receiveAlerts(newAlerts: List<PlayByPlay>) {
        Logger.debug("may update alerts")
        alerts = newAlerts
    }

    private fun currentPbpUpdate() {
        Logger.debug("may update current pbp")
        // Only one alert is current at a time. Nothing new is selected until currentPbpInvalidate
        // or backAlertInvalidate clears it.
        if (currentPbp != null) return
        val mySettings = settings ?: return
        val myAlerts = alerts
        val myBlacklist = blacklist
        // The background search reads this copy. The original set is only added to later, from the
        // main handler.
        val myBlacklistCopy = HashSet(myBlacklist)
        val myEventId = eventId
        // A pending back alert takes priority over polled alerts and is consumed when shown.
        alertBack?.let {
            currentPbp = it
            alertBack = null
            return
        }
        handlers.background.post {
            // The search runs off the main thread, and both the blacklist update and the
            // assignment are posted back to the main handler.
            first(myAlerts, mySettings.delayTime, Date().time, myBlacklistCopy, myEventId)?.let {
                handlers.main.post {
                    myBlacklist.add(it.id)
                    currentPbp = it
                }
            }
        }
    }

    fun backAlertInvalidate() {
        (currentPbp?.body as? PlayByPlayBodyAlert)?.let {
            if (PlayByPlayBodyAlert.isAlertBack(it)) {
                currentPbp = null
            }
        }
    }

    fun backAlertShowIfNeeded() {
        // Waits 1000 before a single update attempt, which shows any pending alertBack if nothing
        // is current.
        handlers.main.postDelayed({
            currentPbpUpdate()
        }, 1000)
    }

    fun currentPbpInvalidate() {
        currentPbp = null
    }

    override fun dispose() {
        super.dispose()
        handlers.dispose()
        // Stops the poller and timer before clearing state and unsubscribing from both event
        // sources.
        stop()
        currentPbp = null
        reset()
        poller.dataChange.unsubscribe(this)
        currentPbpUpdateTask.event.unsubscribe(this)
    }

    private fun reset() {
        stop()
        blacklist = hashSetOf()
        alerts = emptyList()
    }

    fun receiveSettings(settings: SettingsAlertsModel) {
        // With a blank path the settings are ignored and nothing is subscribed.
        if (settings.alertsPath.trim().isNotEmpty()) {
            this.settings = settings
            poller.dataChange.subscribe(this) { newAlerts -> receiveAlerts(newAlerts) }
            currentPbpUpdateTask.event.subscribe(this) { currentPbpUpdate() }
        }
    }

    fun receiveVideoData(videoData: VideoDataModel) {
        // An empty event id is stored as null before first() compares it with alert event ids.
        eventId = videoData.eventId?.let { if (it.isNotEmpty()) it else null }
    }

    fun start() {
        val mySettings = settings ?: return
        poller.start(mySettings.alertsPath, mySettings.pollingInterval)
        currentPbpUpdateTask.start(1000)
    }

    fun stop() {
        poller.stop()
        currentPbpUpdateTask.stop()
    }
}
