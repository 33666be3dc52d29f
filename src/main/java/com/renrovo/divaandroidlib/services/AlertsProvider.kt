/*
 * Fetches the resolved URL over HTTP, turns the JSON array reply into alert PlayByPlay entries
 * sorted by timecode, and triggers dataChange with them on the main thread. start resets any
 * earlier run and begins polling, and each reply schedules the next poll after interval
 * milliseconds when interval is positive.
 */
package com.renrovo.divaandroidlib.services

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.asList
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyAlert
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayParser
import com.renrovo.divaandroidlib.web.Http
import org.json.JSONArray
import org.json.JSONObject
import okhttp3.Call

class AlertsProvider(val stringResolverService: StringResolverService) {

    val main by lazy {
        Handler(Looper.getMainLooper() ?: throw Exception())
    }
    private var url: String = ""
    internal var interval: Long = -1
    internal var active = false
    private var call: Call? = null
    /**
     * Bumped by stop; poll captures it so replies belonging to an earlier start are dropped.
     */
    private var generation = 0
    val dataChange = Event<List<PlayByPlay>>()

    companion object {
        fun parse(txt: String): List<PlayByPlay> {
            // Non-object elements, entries parseSafe rejects and non-alert bodies are dropped;
            // timecodes 30, 10 come out as 10, 30.
            val data = JSONArray(txt)
                    .asList()
                    .filterIsInstance<JSONObject>()
                    .mapNotNull { PlayByPlayParser.parseSafe(it) }
                    .filter { it.body is PlayByPlayBodyAlert }
                    .sortedBy { it.timecode }
            return data
        }
    }

    internal fun poll() {
        val gen = generation
        Http.get(stringResolverService.resolve(url), { e, r, s ->
            if (!active || gen != generation)
                return@get
            try {
                // A null body throws here and is caught below like bad JSON.
                val parsed = parse(s!!)
                main.post { dataChange.trigger(parsed) }
            } catch (ex: Exception) {
                // unparsable payloads are ignored; polling continues
            }
            // Reached even after a parse failure, so polling continues; an interval of zero or
            // below means a single fetch.
            if (interval > 0) {
                main.postDelayed({ poll() }, interval)
            }
        }, false)
    }

    fun start(url: String, interval: Long) {
        stop()
        this.url = url
        this.interval = interval
        // A blank URL leaves active false, so nothing is fetched.
        if (url.isBlank())
            return
        active = true
        poll()
    }

    fun stop() {
        active = false
        generation++
        main.removeCallbacksAndMessages(null)
        call?.cancel()
        call = null
    }

}
