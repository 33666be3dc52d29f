/*
 * Sends signed entitlement and heartbeat requests to a configured server and checks the signature
 * of each reply. check builds a string map from settings, videoData, user and activeVideoSource,
 * adds a random challenge and a signature, posts it as JSON, then reports either an Error or a
 * Result through its callback. The heartbeat loop runs heartBeatStart or heartBeatResume, then
 * heartBeatSchedule, then a posted Runnable, then check(heartbeat), then heartBeatSchedule again,
 * all on the main looper's Handler. The loop ends once heartBeatActive is false or either error
 * field is set, and check does nothing until settings and videoData are assigned.
 */
package com.renrovo.divaandroidlib.services

import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.Event0
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.VideoSource
import com.renrovo.divaandroidlib.models.settings.SettingsEntitlementCheckModel
import com.renrovo.divaandroidlib.web.Http
import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlin.properties.Delegates
import org.json.JSONException
import org.json.JSONObject
import okhttp3.Response
import okhttp3.Call

open class EntitlementService(private val resolver: StringResolverService) : DivaService {
    /**
     * Network and HTTP-validation failures use these defaults, while signature, parsing and non-OK
     * failures build Error(21, 1).
     */
    class Error @JvmOverloads constructor(val responseCode: Int = 22, val action: Int = 1, val actionParameters: String? = null)
    class Result(val contentUrl: String, val drmData: DRMData)

    var settings: SettingsEntitlementCheckModel? = null
    var videoData: VideoDataModel? = null
    var user: String? = null
    var heartBeatActive: Boolean = false
    var heartBeatEnabled: Boolean = false
        get() = settings?.let { it.heartBeatCallPath.trim().isNotEmpty() } ?: false
    /**
     * Milliseconds taken from the server's HeartBeatTime on every parsed reply; 0 when absent, so
     * the settings interval applies.
     */
    var heartBeatIntervalRequested: Long = 0
    override var disposables: List<Disposable> = listOf()
    var activeVideoSource = VideoSource.invalid()

    val responseEvent = Event0()
    /**
     * Each check overwrites this, so cancel() and heartBeatStop() reach only the most recent
     * request.
     */
    private var call: Call? = null

    /**
     * Turns null or empty into "" so every posted value is a non-null string.
     */
    private fun ensureString(input: String?) = if (input.isNullOrEmpty()) "" else input

    open fun cancel() {
        call?.cancel()
    }

    var entitlementError: Error? = null

    /**
     * The event fires only when the reference changes, so assigning null while already null
     * triggers nothing.
     */
    var heartBeatError : Error? by Delegates.observable<Error?>(null) { _, old, new ->
        if (old != new) heartBeatErrorChange.trigger(new)
    }

    val heartBeatErrorChange = Event<Error?>()
    var heartBeatTimeExpected: Long? = null
    /**
     * Created on first use; every heartbeat Runnable therefore runs on the main thread.
     */
    val heartBeatHandler by lazy { Handler(Looper.getMainLooper() ?: throw Exception()) }

    /**
     * Returns without ever invoking callback when settings or videoData is null.
     */
    open fun check(requestType: RequestType = RequestType.entitlement, callback: (Error?, Result?) -> Unit) {
        val settings = this.settings ?: return
        val videoData = this.videoData ?: return

        // Cleared so that only the outcome of this request can block heartBeatSchedule.
        entitlementError = null
        // url
        val url = when (requestType) {
            // Any type other than entitlement posts to heartBeatCallPath; both paths go through
            // resolver before the post.
            RequestType.entitlement -> settings.processingUrlCallPath
            else -> settings.heartBeatCallPath
        }

        // post data
        val postData = hashMapOf(
                "Type" to requestType.value,
                "User" to ensureString(user),
                "VideoId" to ensureString(videoData.videoId),
                "VideoSource" to ensureString(activeVideoSource.uri),
                "AssetState" to "${videoData.assetState}",
                "PlayerType" to resolver.resolve("{p.platform}"),
                "VideoSourceFormat" to "${activeVideoSource.format.name}",
                "VideoSourceName" to activeVideoSource.name,
                "Other" to resolver.resolve(ensureString(settings.other))
        )

        // A "be_multicam" kind sends the kind itself; otherwise the "Multicam" custom attribute or
        // "".
        if (videoData.kind == "be_multicam") {
            postData["MultiCam"] = videoData.kind
        } else {
            postData["MultiCam"] = ensureString(videoData.customAttributes["Multicam"])
        }

        // drm
        val drm = activeVideoSource.preferredDrm

        // Without a preferred DRM these three fields are sent as empty strings.
        postData["DRMType"] = drm?.type ?: ""
        postData["AuthType"] = drm?.authType ?: ""
        postData["ContentKeyData"] = drm?.contentKeyData ?: ""

        // challenge
        val challenge = UUID.randomUUID().toString()
        // A fresh challenge for each request; the closure keeps it to verify the reply, and it is
        // already in the map when the signature is computed.
        postData["Challenge"] = challenge

        // Entitlement signature
        postData["Signature"] = EntitlementSignature.requestHash(settings.secretTxt, challenge, postData)

        // Logging only; JSONObject escapes "/" as "\/", which the replace undoes, and any failure
        // is ignored.
        try { Logger.debug(JSONObject(postData as Map<String, String>).toString(2).replace("\\/", "/")) } catch (ex: Exception) {}

        // preparing the call
        val resolvedUrl = resolver.resolve(url)
        val dataStringValue = JSONObject(postData as Map<String, String>).toString()
        var requestCall: Call? = null
        // requestCall is set by also once Http.post returns, so each callback checks the cancel
        // state of its own call even after this.call is replaced.
        this.call = Http.post(resolvedUrl, dataStringValue.replace("\\/", "/"), object : Http.LambdaCb {
            override fun invoke(e: IOException?, httpResponse: Response?, data: String?) {
                // If this request's call reports true here the response is dropped without firing
                // responseEvent or the callback; cancel() and heartBeatStop() cancel it through the
                // call field while it is current.
                if (requestCall?.isCanceled()?:false) return
                // Fires for every response that was not dropped, failures included, before the
                // callback runs.
                responseEvent.complete()
                if (e != null) {
                    // For a heartbeat with failOnNetworkError off, a network error counts as
                    // success with an empty Result, so heartBeatError stays null and the loop
                    // continues.
                    if (!settings.failOnNetworkError && requestType == RequestType.heartbeat) {
                        val drm2 = DRMData("", "")
                        callback(null, Result("", drm2))
                    } else {
                        entitlementError = Error()
                        callback(Error(), null)
                    }
                    return
                }

                // Same tolerance as above for a response that fails Http.responseValidate.
                if (!Http.responseValidate(httpResponse)) {
                    if (!settings.failOnNetworkError && requestType == RequestType.heartbeat) {
                        val drm2 = DRMData("", "")
                        callback(null, Result("", drm2))
                    } else {
                        entitlementError = Error()
                        callback(Error(), null)
                    }
                    return
                }

                try {
                    val jsonResponse = JSONObject(data)

                    // conver <JSON> to <Map>
                    val dataMap = mutableMapOf<String, String>()
                    // JSON nulls become "" and other values become optString text; every key of
                    // the reply, Signature included, goes into the map passed to responseHash.
                    jsonResponse.keys().forEach {
                        dataMap.set(it, if (jsonResponse.isNull(it)) "" else jsonResponse.optString(it))
                    }

                    val challengeResponse = jsonResponse.optString("Signature")

                    val signature = EntitlementSignature.responseHash(settings.secretTxt, challenge, dataMap)

                    // On a mismatch the error is both stored and reported; in the heartbeat loop
                    // it becomes heartBeatError and ends the loop.
                    if (challengeResponse != signature) {
                        Logger.error("Entitlement signature verification error")
                        entitlementError = Error(21, 1)
                        callback(Error(21, 1), null)
                        return
                    }

                    try { Logger.debug(jsonResponse.toString(2).replace("\\/", "/")) } catch (ex: Exception) {}

                    // --- elaboration ------
                    val response         = jsonResponse.optString("Response")
                    // optInt and optLong yield 0 for missing or non-numeric fields.
                    val responseCode     = jsonResponse.optInt("ResponseCode")
                    val message          = jsonResponse.optString("Message")
                    val action           = jsonResponse.optInt("Action")
                    val videoUrl         = jsonResponse.optString("ContentUrl")
                    var heartBeatTime    = jsonResponse.optLong("HeartBeatTime")
                    val actionParameters = jsonResponse.optString("ActionParameters")

                    // USED for HeartBeat
                    heartBeatTime *= 1000
                    // For example, HeartBeatTime 30 becomes 30000 ms; a missing value gives 0,
                    // which falls back to the settings interval.
                    heartBeatIntervalRequested = heartBeatTime

                    val token      = jsonResponse.optString("AuthToken", "")
                    val licenseUrl = jsonResponse.optString("LicenseURL")
                    val drmData    = DRMData(licenseUrl, token)
                    // On a non-OK reply the stored entitlementError is Error(21, 1), while the
                    // callback receives the server's ResponseCode, Action and ActionParameters.
                    if (response != "OK") {
                        entitlementError = Error(21, 1)
                        callback(Error(responseCode, action, actionParameters), null)
                    } else {
                        callback(null, Result(videoUrl, drmData))
                    }
                } catch (ex: JSONException) {
                    ex.printStackTrace()
                    // Reached when the body or a field cannot be parsed as expected JSON.
                    entitlementError = Error(21, 1, "PARSING_ERROR")
                    callback(Error(21, 1, "PARSING_ERROR"), null)
                }
            }
        }).also { requestCall = it }
    }

    // DIVA FEATURE: Heartbeat

    override fun dispose() {
        // Stops the loop, disposes the error event, then cancels and drops any in-flight call.
        super.dispose()
        heartBeatStop()
        heartBeatErrorChange.dispose()
        call?.cancel()
        call = null
    }

    /**
     * Unlike heartBeatStart, this keeps heartBeatTimeExpected, so the time left before a pause is
     * honoured, and it does not clear existing errors.
     */
    fun heartBeatResume() {
        // if there is an heartbeat error stop the recursive loop
        if (this!!.heartBeatError != null)  { return }
        // if there is an entitlement error stop the recursive loop
        if (entitlementError != null)       { return }
        // loop control variable
        heartBeatActive = true
        heartBeatSchedule()
    }

    fun heartBeatSchedule() {
        // guard
        val settings = settings
        // The local copy keeps settings stable for the rest of this run.
        settings ?: return
        // susbtr start time
        val startTime = Date().time
        // if there is an heartbeat error stop the recursive loop
        if (heartBeatError != null)   { return }
        // if there is an entitlement error stop the recursive loop
        if (entitlementError != null) { return }
        // calculate the next iteration
        var interval = settings.heatBeatInterval
        // The server-requested interval overrides the settings value.
        if (heartBeatIntervalRequested > 0) { interval = heartBeatIntervalRequested }
        // Floor of 5000 ms; for example, a settings value of 3000 with nothing requested gives
        // 5000.
        interval = Math.max(5000, interval)
        // in case of resume take in considering how much time I requested before the pause!
        heartBeatTimeExpected?.let {
            // guard: I have to ensure that there is enough difference
            val t = it - startTime
            // A pending expected time replaces the interval, bypassing the floor; expected 12000
            // ms after now gives 12000, and an already-passed time gives 0, firing at once.
            interval = if (t < 0) 0 else t
        }
        // set next expected time for resume mechanism
        heartBeatTimeExpected = Date().time + interval
        // schedule this method recursively
        heartBeatHandler.postDelayed( object: Runnable { override fun run() {
            // another way to stop the recursive loop before the error
            if (!heartBeatActive) { return }
            // call hearbeat API and wait the server response in order to fire a new loop
            check(RequestType.heartbeat) { e, _ ->
                if (!heartBeatActive) { return@check }
                // Cleared so the next run computes a full interval instead of a remaining one.
                heartBeatTimeExpected = null
                // A non-null error makes the next heartBeatSchedule return, ending the loop, and
                // notifies heartBeatErrorChange.
                heartBeatError = e
                heartBeatSchedule() // loop
            }
        }}, interval)
    }

    /**
     * Errors and the expected time are reset, but entitlementError is not, so a stored entitlement
     * failure still blocks scheduling.
     */
    fun heartBeatStart() {
        if (settings == null) { return }
        heartBeatStop()
        heartBeatError = null
        heartBeatTimeExpected = null
        if (!heartBeatEnabled) { Logger.debug("Heartbeat is disabled"); return }
        heartBeatActive = true
        heartBeatSchedule()
    }

    fun heartBeatStop() {
        heartBeatActive = false
        // Removes every pending Runnable on this Handler, and cancelling call drops whichever
        // request is current, entitlement or heartbeat.
        heartBeatHandler.removeCallbacksAndMessages(null)
        call?.cancel()
    }

    /**
     * Cancels any request and stops the heartbeat before clearing both errors;
     * heartBeatIntervalRequested and heartBeatTimeExpected are left as they are.
     */
    fun reset() {
        cancel()
        heartBeatStop()
        entitlementError = null
        heartBeatError = null
    }
}
