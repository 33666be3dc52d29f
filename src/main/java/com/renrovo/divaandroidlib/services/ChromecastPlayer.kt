/*
 * Bridges the player interface to a Chromecast receiver by sending JSON commands over a custom
 * cast namespace and mirroring the receiver's status messages back into observable properties.
 * Commands such as play, seek and load go through send, which looks up the current cast session,
 * registers this object as the message callback for the namespace and writes a JSON string holding
 * an action and optional params. Replies arrive in onMessageReceived, which converts seconds to
 * milliseconds, parses caption tracks and maps receiver states onto State. Each observed property
 * fires its Event only when the new value differs from the old one. receiveVideodata and
 * receiveRecommendationState store values that openUrl and close handling read later, so they take
 * effect only if set before those run.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.exceptions.Errors
import com.renrovo.divaandroidlib.exceptions.VideoException
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.utils.Tuple
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession

import org.json.JSONObject

import kotlin.properties.Delegates

class ChromecastPlayer(var context: Context): BasicPlayer, Cast.MessageReceivedCallback {

    /**
     * Set by receiveVideodata; openUrl reads its streaming type to pick vod, live24x7 or live, and
     * while it is null the live mode is sent.
     */
    private var videoData : VideoDataModel? = null
    /**
     * Supplies the title, license, token, image and message fields sent with each load; dispose
     * resets it to the empty value.
     */
    var chromecastMetadata : ChromecastMetadata = ChromecastMetadata.empty()

    /**
     * Overwritten on every send with the current session of the shared cast context, so it can
     * become null; dispose uses it to unregister the callback.
     */
    var castSession : CastSession? = null
    /**
     * On a close command only false ends the session; null and true both leave it open.
     */
    var isRecommendationEnabled: Boolean? = null
    override var minBitrateKbps: Int? = null
    override var maxBitrateKbps: Int? = null
    override var startingBitrateKbps: Int? = null
    override var framerate: Float? = null
        private set

    override var audioBitrate: Long? = null
        private set

    override var videoBitrate: Long? = null
        private set

    // region live properties
    override val stateChanged = Event<Tuple.Tuple2<State, State>>()
    /**
     * Assigning the current state again fires nothing; listeners receive the old and new states as
     * a pair.
     */
    override var state: State by Delegates.observable(State.NULL) { _, oldV, newV ->
        if (oldV != newV) {
            stateChanged.trigger(Tuple.Tuple2(oldV, newV))
        }
    }

    override val currentTimeChanged = Event<Long>()
    /**
     * Held in milliseconds; the receiver reports seconds, which onMessageReceived multiplies by
     * 1000.
     */
    override var currentTime: Long by Delegates.observable(0L) { _, oldV, newV ->
        if (oldV != newV)
            currentTimeChanged.trigger(newV)
    }

    // endregion live properties
    override val durationChanged = Event<Long>()
    override var duration: Long by Delegates.observable(0L) {  _, oldV, newV ->
        if (oldV != newV)
            durationChanged.trigger(newV)
    }

    override val errorChanged = Event<DivaException?>()
    override var error: DivaException? by Delegates.observable(null) { _, oldV, newV ->
        if (oldV != newV)
            errorChanged.trigger(newV)
    }

    override val ccTracksChange = Event<List<TextTrack>>()
    override var ccTracks: List<TextTrack> by Delegates.observable(emptyList()) { _, oldV, newV ->
        if(oldV != newV)
            ccTracksChange.trigger(newV)
    }

    /**
     * Fires no local event; a changed selection is pushed to the receiver as a cc command, and
     * openUrl also sends the current value with each load.
     */
    override var ccTrackSelected : String by Delegates.observable("") { _, oldV, newV ->
        if(oldV != newV)
            send(ChromeCastCommand.cc, JSONObject(mapOf("ccTrackSelection" to newV)))
    }

    override val framerateChanged = Event<Float>()
    override val videoBitrateChanged = Event<Long>()
    override val audioBitrateChanged = Event<Long>()

    override var volume: Float
        get() = 0f
        set(value) {}

    override var audioTrack: String = ""
        set(value) {
            // Assigning the same track name again neither stores nor sends anything.
            if(field != value) {
                field = value
                send(ChromeCastCommand.audio, JSONObject(mapOf("audioTrackSelection" to value)))
            }
        }

    val namespace : String
        get() {
            return "urn:x-cast:com.renrovo.cast.diva"
        }

    /**
     * Sends nothing when there is no cast context or no connected session. For example, play
     * without params produces {"action": "<command value>"}, while a seek adds "params": {"time":
     * ...} after the action.
     */
    fun send (command : ChromeCastCommand, params : JSONObject? = null){
        Logger.debug(command.value)
        // without a cast context nothing is sent
        val castContext = try {
            CastContext.getSharedInstance(context)
        }
        catch (e : Exception){
            null
        }

        castContext?.let {
            it.sessionManager.currentCastSession.let { session ->
                castSession = session
                if (session != null && session.isConnected){
                    // Registration is repeated on each send so replies from whichever session is
                    // current reach onMessageReceived.
                    castSession?.setMessageReceivedCallbacks(namespace, this)
                    var jsonString =
                            if (params == null) {
                                "{" + "\"action\": " + "\"" + command.value + "\"" + "}"
                            } else {
                                "{" + "\"action\": " + "\"" + command.value + "\", " + "\"params\": " + params!!.toString(0) + "}"
                            }
                    castSession?.sendMessage(namespace, jsonString)
                }
            }
        }
    }

    private fun validParam (json : JSONObject, param : String): Boolean {
        // Treats an explicit JSON null like a missing key, so such fields leave the current value
        // untouched.
        return json.has(param) && !json.isNull(param)
    }

    override fun seekTo(position : Long) {
        // Position arrives in milliseconds and the receiver takes whole seconds; integer division
        // truncates, so 90500 becomes 90.
        send(ChromeCastCommand.seek, JSONObject(mapOf("time" to position/1000)))
    }

    override fun seekToLive() {
        // Sends the string "live" in place of a numeric time.
        send(ChromeCastCommand.seek, JSONObject(mapOf("time" to "live")))
    }

    override fun play() {
        send(ChromeCastCommand.play)
    }

    override fun pause() {
        send(ChromeCastCommand.pause)
    }

    override fun stop() {}


    /**
     * Clears the stream statistics, unregisters the callback from the last session seen by send
     * and disposes every Event; audioTrack and ccTrackSelected keep their values.
     */
    fun dispose() {
        framerate = null
        audioBitrate = null
        videoBitrate = null
        framerateChanged.dispose()
        audioBitrateChanged.dispose()
        videoBitrateChanged.dispose()
        castSession?.removeMessageReceivedCallbacks(namespace)
        chromecastMetadata = ChromecastMetadata.empty()
        currentTimeChanged.dispose()
        durationChanged.dispose()
        stateChanged.dispose()
        errorChanged.dispose()
        ccTracksChange.dispose()
    }


    override fun onMessageReceived(castDevice: CastDevice, receivedNamespace: String, messageText: String) {
        // The JSONObject constructor throws on malformed text, and nothing here catches it.
        var json = JSONObject(messageText)
        Logger.debug(messageText)
        // A close message is handled alone; any other fields in it are ignored.
        if(json.optString("command") == ChromeCastCommand.close.value){
            // end the cast session when recommendations are disabled
            if(isRecommendationEnabled == false){
                CastContext.getSharedInstance(context).let { castContext ->
                    castContext.sessionManager.endCurrentSession(false)
                }
            }
        } else {

            if ( validParam(json, "duration"))
                // Seconds as a double become milliseconds, so 12.345 turns into 12345.
                this.duration = (1000*json.getDouble("duration")).toLong()
            if ( validParam(json, "currentTime"))
                this.currentTime = (1000*json.getDouble("currentTime")).toLong()

            if ( validParam(json, "ccTracks")) {
                val jsons = json.getJSONArray("ccTracks")
                val tracks = mutableListOf<TextTrack>()
                // The range is empty when the array has no entries; entries that
                // TextTrack.fromJSON turns into null are dropped.
                for (x in 0..jsons.length().minus(1)) {
                    val track = TextTrack.fromJSON(jsons.optJSONObject(x))
                    if (track != null) {
                        tracks.add(track)
                    }
                }
                // The list is replaced as a whole; an equal list fires no event.
                this.ccTracks = tracks
            }

            if (validParam(json, "playerState")) {
                var playerState = json.getString("playerState")

                // Buffering and seeking both map to BUFFERING and ended maps to STOPPED; an
                // unrecognised value leaves the state unchanged.
                if(playerState == ChromeCastState.buffering.value){
                    this.state = State.BUFFERING
                } else if (playerState == ChromeCastState.playing.value) {
                    this.state = State.PLAYING
                } else if(playerState == ChromeCastState.paused.value) {
                    this.state = State.PAUSED
                } else if(playerState == ChromeCastState.seeking.value) {
                    this.state = State.BUFFERING
                } else if(playerState == ChromeCastState.ended.value) {
                    this.state = State.STOPPED
                } else if(playerState == ChromeCastState.error.value) {
                    this.state = State.NULL
                    // Falls back to a generic message when the receiver sends none.
                    val message =
                        json
                            .optString("message", null)
                            ?: "ChromecastPlayer error"
                    // Keeps the first error until a non-error state or openUrl clears it.
                    if(this.error == null)
                        this.error = VideoException(Exception(message), Errors.videoError())
                }

                // Any other player state, recognised or not, clears the error.
                if(playerState != ChromeCastState.error.value)
                    this.error = null
            }
        }
    }

    // region BasicPlayer global implementation
    override fun openUrl(url: String, format: Format) {
        // On-demand data gives vod, data that reports is24_7 gives live24x7, and everything else,
        // including no data, gives live.
        var type  =
            if (this.videoData?.streamingType == StreamingType.ON_DEMAND) {
                ChromecastVideoMode.vod.value
            } else if(this.videoData != null && this.videoData!!.is24_7()) {
                ChromecastVideoMode.live24x7.value
            } else {
                ChromecastVideoMode.live.value
            }
        var data = mapOf(
                "name" to (chromecastMetadata.title ?:""),
                "url" to url,
                "format" to format.name,
                "licenseUrl" to (chromecastMetadata.licenseUrl ?: ""),
                "authToken" to (chromecastMetadata.authToken ?: ""),
                "thumb" to (chromecastMetadata.imageUrl ?: ""),
                "contentType" to "video/mp4",
                "type" to type,
                "color" to chromecastMetadata.progressBarBg,
                "useCredentials" to chromecastMetadata.useCredentials,
                "videoErrorMessage" to chromecastMetadata.videoErrorMessage,
                "liveNowMessage" to chromecastMetadata.liveNowMessage,
                "goLiveMessage" to chromecastMetadata.goLiveMessage,
                "audioTrackSelection" to audioTrack,
                "ccTrackSelection" to ccTrackSelected,
                "convivaSettings" to chromecastMetadata.convivaSettings
        )
        val json = JSONObject(data)
        // Clearing first fires errorChanged with null, so an error reported for the new load
        // counts as a change.
        this.error = null
        send(ChromeCastCommand.load, json)
    }

    fun receiveVideodata(videoDataModel: VideoDataModel?, defaultVideoDataModel: VideoDataModel){
        // The stored model is what openUrl later reads to choose the stream type.
        videoData = defaultVideoDataModel
    }

    fun receiveRecommendationState(isEnabled : Boolean){
        // Read only when the receiver sends a close command.
        isRecommendationEnabled = isEnabled
    }
    // endregion BasicPlayer global implementation
}
