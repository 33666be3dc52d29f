/*
 * Bridges both analytics channels to Conviva's app tracker. One instance listens to
 * AnalyticsDispatcher and AnalyticsHub and turns hub events, event data, event details, errors and
 * tag data into custom events, with maps serialised to JSON by Gson. The only dispatcher callback
 * it handles is onLoggedInStateChanged, which sets the user id. The private constructor forces
 * creation through start, which registers the new instance with both. Each call to start creates
 * and registers a further tracker.
 */
package app.analytics

import android.content.Context
import com.conviva.apptracker.ConvivaAppAnalytics
import com.conviva.apptracker.controller.TrackerController
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class ConvivaTracker private constructor(context : Context, convivaId: String, convivaAppName: String) : AnalyticsCallbacks(), AnalyticsHub.Listener {

    private val tracker: TrackerController = ConvivaAppAnalytics.createTracker(context, convivaId, convivaAppName)
    private val mJsonParser : Gson = GsonBuilder().create()

    companion object {
        fun start(context : Context, convivaId : String, convivaAppName : String) {
            val ct = ConvivaTracker(context, convivaId, convivaAppName)
            AnalyticsDispatcher.addListener(ct)
            AnalyticsHub.addListener(ct)
        }
    }

    override fun onTagData(tagData: MutableMap<String, Any>) {
        // Tag data is sent under the fixed event name "Error", with the whole map as JSON.
        sendEvent("Error", mJsonParser.toJson(tagData))
    }

    override fun onEvent(event: AnalyticsEvent) {
        sendEvent(event.toString(), "")
    }

    override fun onEventData(event: AnalyticsEvent, tagData: MutableMap<String, Any>) {
        onEventDetail(event, null, tagData)
    }

    override fun onEventDetail(event: AnalyticsEvent, name: String?, tagData: MutableMap<String, Any>) {
        // Writes into the caller's map, so hub listeners notified after this one also see the
        // added debug key.
        name?.let { tagData["debug"] = it }
        sendEvent(event.toString(), mJsonParser.toJson(tagData))
    }

    /**
     * Only the third argument, bound here to userId, is used; it becomes the user id on the
     * tracker's subject.
     */
    override fun onLoggedInStateChanged(loggedIn: Boolean, subscriptionPackage: String?, userId: String?, authState: String?, authProvider: String?) {
        tracker.subject.setUserId(userId)
    }

    override fun onError(message: String, details: String?) {
        // A null details value is sent as an empty string.
        sendEvent(message, details?:"")
    }

    override fun onMessage(message: String) {
        // not used
    }

    fun sendEvent(event : String, details : String) {
        tracker.trackCustomEvent(event, details)
    }
}
