/*
 * Polls one push collection by fetching a small sentinel document on a timer and fetching the full
 * document only when the sentinel's p value changes. fetchSentinel, onSentinel, getFull and
 * reschedule form the loop, and each path ends in reschedule or a new fetch. onFull parses the
 * full document on the background handler and passes the items to callback on the main handler.
 * The stored sentinel is shared state: its g feeds the v= query of full URLs, its p is compared
 * between rounds, and an s of 0 ends polling.
 */
package com.renrovo.divaandroidlib.services.PushEngine

import android.os.Handler
import android.os.Looper

import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.PushEngine.PushConfigUtils.PathType
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

import okhttp3.Response
import okhttp3.Call

class PushCollection(val handlers: DivaHandlers,
                     val collectionName: String,
                     val scope: String,
                     val configUrl: String,
                     val config: PushConfig,
                     val resolver:StringResolverService) {

    var callback: ((List<JSONObject>) -> Unit)? = null
    var handler = Handler(Looper.getMainLooper())
    /**
     * Set by stopPolling and read by reschedule and by the delayed task, so that no new round
     * starts once polling is stopped.
     */
    var stopped = AtomicBoolean(false)

    var sentinelCall: Call? = null
    var fullCall: Call? = null
    var sentinel: PushSentinel? = null

    fun getResolvedUrl(type: PathType) : String {
        val res = PushConfigUtils.computeUrl(
                this.resolver.resolve(this.collectionName),
                this.resolver.resolve(this.scope),
                type,
                this.config,
                this.resolver.resolve(this.configUrl),
                sentinel?.g ?: "")
        return this.resolver.resolve(res)
    }

    fun getTimeout(collectionName : String) : Int {
        // Starts at 5000 ms; any timeouts key equal to collectionName, ignoring case, overrides
        // it, and the last such key iterated wins.
        var timeoutMilliseconds: Int = 5 * 1000
        this.config.timeouts.forEach {
            if (it.key.equals(collectionName, ignoreCase = true)) timeoutMilliseconds = it.value
        }
        return timeoutMilliseconds
    }

    fun getFull() {
        fullCall = Http.get(getResolvedUrl(PathType.FULL), { error: IOException?, response: Response?, body: String? ->
            this@PushCollection.fullCall = null
            // Rescheduling happens before the body is handled, so polling continues whether or not
            // the full document parses.
            this@PushCollection.reschedule()
            if ((error == null && response != null) || body != null) {
                this@PushCollection.onFull(body!!)
            }
        })
    }

    fun onFull(text:String) {
        //now parse
        handlers.background.post(Runnable {
            fun parse(itemJson: JSONObject): JSONObject? {
                val res = PushTransportItemParser.parse(itemJson)
                return res.i
            }

            try {
                val items = ArrayList<JSONObject>()
                val fullJsonObject = JSONObject(text)
                // Items come from array c; each one goes through PushTransportItemParser and its i
                // object is kept, in order.
                val c = fullJsonObject.getJSONArray("c")

                (0 until c.length()).forEach {
                    val json = parse(c.getJSONObject(it))

                    items.add(it, json!!)
                }
                //consumer
                this.handlers.main.post(Runnable {
                    try {
                        callback?.invoke(items)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })

            } catch (e: JSONException) {
                return@Runnable
            }
        })
    }

    fun startPolling() {
        // Cancels the previous round's calls and pending timer before a new round begins.
        stopPolling()
        stopped.set(false)
        fetchSentinel()
    }

    fun stopPolling() {
        // The flag is set before cancelling, so a callback still delivered for a cancelled call
        // sees it and reschedule returns early.
        stopped.set(true)
        sentinelCall?.cancel()
        fullCall?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    fun fetchSentinel() {
        sentinelCall = Http.get(getResolvedUrl(PathType.SENTINEL), { error: IOException?, response: Response?, body: String? ->
            sentinelCall = null
            if (error == null && response != null && body != null) {
                this@PushCollection.onSentinel(body)
            } else {
                this@PushCollection.reschedule()
            }
        })
    }

    fun onSentinel(text: String) {
        try {
            val sentinelTransport = PushSentinelParser.parse(JSONObject(text))
            // A p that differs from the stored sentinel's p, or from null when none is stored yet,
            // leads to getFull; an equal p just waits for the next round.
            val compareWithOld = sentinelTransport.p == sentinel?.p || false
            sentinel = sentinelTransport

            //sentinel updated normally
            if(!compareWithOld) {
                getFull()
            } else {
                reschedule()
            }
        } catch (e: JSONException) {
            Logger.error("json parse exception")
            reschedule()
        }
    }

    fun reschedule() {
        if(stopped.get()) { Logger.debug("sentinel background stop"); return }
        if(sentinel?.s == 0) { Logger.debug( "sentinel closed"); return }
        // Clearing pending posts first keeps at most one delayed fetch queued on this handler.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            if(!stopped.get()) fetchSentinel()
        }, getTimeout(collectionName).toLong())
    }

}
