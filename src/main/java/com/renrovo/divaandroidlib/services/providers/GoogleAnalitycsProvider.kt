/*
 * Turns analytics payloads from the engine's analytic service into FirebaseEvents, using a
 * tracking template that maps each event type to a list of key/value maps. initGA builds the
 * template from JSON fetched from the URL in the "firebase-android" tracking setting. It falls
 * back to an embedded raw resource when that URL is empty, the request fails or the body does not
 * parse. Payloads that arrive before a template exists are queued and replayed once a template is
 * loaded. Each template map's values are resolved against the payload's arguments, and each
 * resolved map is fired as one event on firebaseEvent.
 */
package com.renrovo.divaandroidlib.services.providers

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.GoogleAnalyticsService
import com.renrovo.divaandroidlib.web.Http
import org.json.JSONObject
import java.io.IOException

class GoogleAnalitycsProvider(divaEngine: DivaEngine, context: Context): GoogleAnalyticsService, AnalyticService.Listener {

    override var disposables: List<Disposable> = listOf()
    override val firebaseEvent = Event<FirebaseEvent>()
    /**
     * Maps each event type to its list of track maps. It is null until initGA loads a template,
     * and receive queues payloads while it is null.
     */
    private var jsonTemplate:  Map<String, List<Map<String, String>>>? = null
    private var divaEngine: DivaEngine? = null
    private var context: Context? = null

    private var serviceEnabled = true


    // Events received before the tracking template has been loaded
    private val queuePayloadAnaltics: MutableList<AnalyticsPayload> = mutableListOf()

    /**
     * Synchronized on this provider. Queued payloads are sent in arrival order, and each is
     * removed only after it has been sent.
     */
    @Synchronized
    private fun dequeueAnalyticsEvent() {
        while (queuePayloadAnaltics.isNotEmpty()) {
            val event = queuePayloadAnaltics.firstOrNull()
            if(event != null) {
                generateAndSendGAPayload(event)
                queuePayloadAnaltics.remove(event)
            }
        }
    }

    companion object {
        /**
         * receive still accepts a payload when the size equals this value, so the queue can hold
         * up to 21 entries.
         */
        const val MAX_QUEUE_SIZE = 20

    }

    init {
        this.divaEngine = divaEngine
        this.context = context
        disposables = disposables + firebaseEvent
        // Registers for payloads right away, so events can arrive before initGA and land in the
        // queue.
        divaEngine.analyticService.addListenerForGA(this)
    }

    /**
     * Sends nothing when the engine is detached, the template is empty, or the event type has no
     * entry. A template entry with two maps fires two events.
     */
    private fun generateAndSendGAPayload(payload: AnalyticsPayload){
        divaEngine ?: return
        val tmpTrackSet = jsonTemplate
        if(tmpTrackSet != null && tmpTrackSet.isNotEmpty()) {
            tmpTrackSet[payload.event.type]?.let {
                // Arguments are turned into strings, and event.noninteraction is set to the
                // inverse of interactive; for example, interactive = true gives "false".
                val params: Map<String, String> = payload.event.eventArguments.mapValues { it.value.toString() }.toMutableMap().apply {
                    this["event.noninteraction"] = if (payload.event.interactive) "false" else "true"
                }

                // Each template value is resolved with params. The !! throws if the resolver
                // yields null or the engine is detached.
                val infoSet = it.map { it.mapValues {divaEngine?.stringResolverService?.resolve(it.value, params)!! } }

                for (info in infoSet) {
                    this.track(payload.event.type, info)
                }
            }
        }

    }

    /**
     * Expects {"tracking":[{"event":…,"track":[{…}]}]}. Returns null for null input or when no
     * event has any track entries; a missing key throws JSONException.
     */
    private fun generateJsonTemplate(json: JSONObject?): Map<String, List<Map<String, String>>>?{

        if(json == null) return null

        val result: MutableMap<String, List<Map<String, String>>> = mutableMapOf()

        fun readNode(el: JSONObject, result: MutableMap<String, List<Map<String, String>>>) {
                var event = el.getString("event")
                var trackList = el.getJSONArray("track")
                var tracks: MutableList<Map<String, String>> = mutableListOf()

                for(i in 0..(trackList.length()-1)) {
                    var node = trackList.getJSONObject(i)
                    if (node != null) {
                        var temp: MutableMap<String, String> = mutableMapOf()
                        for(k in node.keys()) {
                            var v = node.getString(k)
                            if(k != null && v!= null) {
                                temp[k] = v
                            }
                        }
                        tracks.add(temp)
                    }
                }

                // Events with an empty track list are left out, so their payloads are dropped
                // without notice.
                if(tracks.isNotEmpty()){
                    result[event] = tracks
                }
        }

        val tracking = json.getJSONArray("tracking")

        if(tracking != null) {

            for (i in 0..(tracking.length() - 1)) {
                var node = tracking.getJSONObject(i)
                if (node != null) {
                    readNode(node, result)
                }
            }
            return if (result.isNotEmpty()) result else null
        }
        else return null

    }

    /**
     * Reads the raw resource google_analytics_default from the activity's package into a buffer
     * sized by available(). Returns null when there is no activity or the content is empty.
     */
    private fun getEmbeddedJson(): JSONObject?{
        divaEngine?.activityService?.activity?.resources ?: return null
        var embeddedJsonString: String? = null
        try{
            divaEngine ?: return null
           divaEngine?.activityService ?: return null
           divaEngine?.activityService?.activity ?: return null
           divaEngine?.activityService?.activity?.resources ?: return null
            val input = divaEngine!!.activityService.activity!!.resources.openRawResource(divaEngine!!.activityService.activity!!.resources.getIdentifier("google_analytics_default", "raw", divaEngine!!.activityService.activity?.packageName))

            if(input != null) {
                try {
                    val buffer = ByteArray(input.available())
                    input.read(buffer)
                    embeddedJsonString = String(buffer, charset("UTF-8"))
                } finally {
                    input.close()
                }
            }
            else{
                return null
            }
        }
        catch (exception: IOException){
            exception.printStackTrace()
        }
        catch (exception: Resources.NotFoundException){
            exception.printStackTrace()
        }

        // JSONObject throws here if the embedded content is malformed.
        return if(embeddedJsonString != null && embeddedJsonString.isNotEmpty()) JSONObject(embeddedJsonString) else null
    }

    override fun initGA(){
        // Without a firebase-android tracking item, the provider disposes itself.
        val settingGA = divaEngine?.settingsService?.settingData?.settingsTrackingModel?.items?.firstOrNull {it.type == "firebase-android"} ?: return run { dispose() }
        if(!serviceEnabled) {
            divaEngine?.analyticService?.addListenerForGA(this)
            serviceEnabled = true
        }
        // The resolved setting2 is the template URL; if it is null or empty, the embedded template
        // is used instead.
        var googleJsonUrl = divaEngine?.stringResolverService?.resolve(settingGA.setting2)

        fun initJson(jsonString: String?){
            if (jsonString == null || jsonString.isEmpty()){
                jsonTemplate = generateJsonTemplate(getEmbeddedJson())
                dequeueAnalyticsEvent()
            }
            else {
                // The request is asynchronous, and the template is only set inside the callback,
                // so payloads keep queuing until the callback runs.
                Http.get(
                    jsonString
                ) { ex: IOException?, res, html: String? ->
                    if (ex != null || html == null || html.isEmpty()) {
                        jsonTemplate = generateJsonTemplate(getEmbeddedJson())
                        dequeueAnalyticsEvent()
                        return@get
                    }
                    try {
                        // Parse or structure errors fall back to the embedded template. A valid
                        // body with no usable events leaves the template null.
                        jsonTemplate = generateJsonTemplate(JSONObject(html.trim()))
                    } catch (e: Exception) {
                        Logger.error(e)
                        jsonTemplate = generateJsonTemplate(getEmbeddedJson())
                    }
                    dequeueAnalyticsEvent()
                }
                return
            }
        }

        initJson(googleJsonUrl)
    }

    override fun receive(payload: AnalyticsPayload) {
        if(jsonTemplate == null) {
            // Once the queue is past the limit, new payloads are discarded and older ones are
            // kept.
            if(queuePayloadAnaltics.size <= MAX_QUEUE_SIZE) { queuePayloadAnaltics.add(payload) }
            return
        }

        // Flushes queued payloads first so that delivery stays in arrival order.
        dequeueAnalyticsEvent()
        generateAndSendGAPayload(payload)

    }

    /**
     * With divaEngine null, pending sends return early, and a later initGA simply disposes again.
     */
    override fun dispose() {
        super.dispose()
        jsonTemplate = null
        divaEngine = null
        queuePayloadAnaltics.clear()
        serviceEnabled = false
    }

    override fun track(type: String, key: String, value: String) {
        val map = mapOf(key to value)
        this.track(type, map)
    }

    override fun track(type: String, map: Map<String, String>) {
        val bundle = Bundle()
        for((k, v) in map){
            bundle.putString(k, v)
        }

        // The event name is the type in lowercase; for example, "Play" becomes "play".
        val eventCode = "${type.lowercase()}"
         firebaseEvent.trigger(FirebaseEvent(eventCode,bundle))
    }
}
