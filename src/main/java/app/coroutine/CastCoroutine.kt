/*
 * Sends cast requests for VOD, linear and event content to native functions that return a status
 * code and write a JSON response into a StringBuilder. The response becomes a PlaybackContent, or
 * an AppException on failure. requestCast picks the helper from the item's content type, keeps
 * AssetMetadata only for VOD and attaches it to the parsed result. Failures get upsell tracking
 * data from the playable before they are thrown. Other methods connect, disconnect and stop the
 * cast device, and getSyndicationToken tries an SAF access token before the native syndication
 * token.
 */
package app.coroutine

import com.bt.tve.otg.coroutine.AppException
import app.playback.AssetMetadata
import app.content.TVChannel
import app.content.EventPlayable
import app.content.EventReplayPlayable
import app.content.PlaybackContent
import app.content.VodPlayable
import app.error.AppError
import app.error.AnalyticsEvents
import app.playable.Playable
import cast.ui.PlayableItem
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.Jni
import com.bt.tve.otg.cast.CastDeviceInfo
import com.bt.tve.otg.login.LoginRepository
import com.bt.tve.otg.login.MsalLoginManager
import com.bt.tve.otg.login.TokenException
import java.security.InvalidParameterException

class CastCoroutine : Coroutine(CastCoroutine::class.java.simpleName) {

    /**
     * Log tag used by this class's own log lines; it is separate from the base class tag but set
     * to the same class name.
     */
    var classTag: String = CastCoroutine::class.java.simpleName

    /**
     * Requests the casting of content to a chromecast device.
     */
    @Throws(AppException::class)
    fun requestCast(castRequest : PlayableItem, btCastDevice: CastDeviceInfo) : PlaybackContent {
        val json = StringBuilder()
        // Every branch that does not throw assigns assetData exactly once, so it can be a val
        // declared before the when.
        val assetData: AssetMetadata?
        val result = when (castRequest.contentType) {
            Playable.ContentType.VOD -> {
                assetData = AssetMetadata(castRequest)
                castVod(castRequest, assetData, json)
            }
            Playable.ContentType.LINEAR -> {
                assetData = null
                castLinear(castRequest, json)
            }
            Playable.ContentType.EVENT -> {
                assetData = null
                castEvent(castRequest, btCastDevice, json)
            }
            Playable.ContentType.OFFLINE -> {
                // This is an InvalidParameterException, not an AppException, so it escapes callers
                // that catch only AppException.
                throw InvalidParameterException("Offline playback not supported on Chromecast")
            }
        }
        // On success the parsed content is returned from inside let. Only a null parse falls
        // through to the O013 error. A non-zero status gives the error parsed from the buffer, or
        // O014 if none can be read.
        val appError = if (result == 0) {
            parseJson(json, PlaybackContent::class.java)?.let {
                it.playbackSession = assetData
                return it
            } ?: AppError.createError("O013", "Null CastAuth returned", json.toString(), null)
        } else {
            parseError(json, "O014", "CastAuth returned null error response", json.toString())
        }

        // The upsell data is chosen from castRequest.playable's own content type, while the branch
        // above used castRequest.contentType.
        attachUpsellData(appError, castRequest.playable)
        throw AppException(appError)
    }

    fun castEvent(castRequest: PlayableItem, btCastDevice: CastDeviceInfo, json: StringBuilder): Int {
        // Missing capabilities count as no HDR or Atmos support, because a null compared with true
        // is false.
        val supportsHdr = btCastDevice.capabilities?.isHdrSupported == true
        val supportsAtmos = btCastDevice.capabilities?.isAtmosSupported == true
        val castingId: String
        val eventParams : String

        val playable = castRequest.playable
        // Replay events send their params as the event argument. Any other playable must be an
        // EventPlayable, which sends its subtitle in the same position; anything else causes a
        // ClassCastException.
        if (playable is EventReplayPlayable) {
            castingId = playable.castId
            eventParams = playable.params
            Log.v(classTag, "Requesting cast of Event: ${playable.title}\nvideoID: ${playable.getEventId()}\ndevice supports hdr: $supportsHdr")
        } else {
            val eventPlayable = playable as EventPlayable
            castingId = eventPlayable.castId
            eventParams = eventPlayable.subtitle
            Log.v(classTag, "Requesting cast of Event: ${eventPlayable.title}\nvideoID: ${eventPlayable.videoId}\ndevice supports hdr: $supportsHdr")
        }
        return Jni.bts_cast_event(castingId, eventParams, supportsHdr, supportsAtmos,  json)
    }

    fun castLinear(castRequest: PlayableItem, json: StringBuilder): Int {
        // A LINEAR item whose playable is not a TVChannel causes a ClassCastException here.
        val channel = castRequest.playable as TVChannel
        Log.v(classTag, "Requesting cast of channel $channel")

        return Jni.bt_cast_linear(
            channel.getServiceId(false),
            channel.locationId,
            castRequest.description,
            json
        )
    }

    fun castVod(castRequest: PlayableItem, assetData: AssetMetadata, json: StringBuilder): Int {
        Log.v(classTag, "Requesting cast of vod ${assetData.productId}")
        return Jni.bt_cast_vod(
            assetData.productId,
            assetData.isPlayTrailer,
            assetData.recommendationGuid,
            assetData.placementId,
            castRequest.description,
            json
        )
    }

    /**
     * Adds the playable's upsell data to an upsell error.
     */
    fun attachUpsellData(appError: AppError?, playable: Playable) {
        // Only errors that carry an upsell action get tracking context. Each content type supplies
        // its own image or tile data, and a channel with no program leaves the error unchanged.
        if (appError != null && appError.hasUpsellAction()) {
            when (playable.getContentType()) {
                Playable.ContentType.VOD -> appError.setTrackingContext((playable as VodPlayable).buildImageSet())
                Playable.ContentType.LINEAR -> (playable as TVChannel).getProgramOrDefault()?.let { appError.setTrackingContext(it.getArtwork()) }
                Playable.ContentType.EVENT -> appError.setTrackingContext((playable as EventPlayable).toCatalogueTile())
                else -> {}
            }
        }
    }

    fun startCasting(castDevice: CastDeviceInfo) {
        val supportsHevc = castDevice.capabilities?.isHevcSupported == true
        val supportsHdr = castDevice.capabilities?.isHdrSupported == true
        // The six placeholders are filled in order by the six arguments of the format call below.
        // The friendly name is added in a second format for the verbose log only, so the analytics
        // debug line omits it.
        var log = "Requesting cast connection with: "
        log += "\tguid: %s"
        log += "\ttype: %s"
        log += "\tversion: %s"
        log += "\tmodel: %s"
        log += "\tHEVC support: %b"
        log += "\tHDR support: %b"
        log = String.format(
            log,
            castDevice.deviceId,
            castDevice.brand,
            castDevice.deviceVersion,
            castDevice.modelName,
            supportsHevc,
            supportsHdr
        )
        Log.v(classTag, String.format(log + "\tdevice friendly name: %s", castDevice.friendlyName))
        AnalyticsEvents.debugLog("Chromecast", "Contacting c-shim and $log")
        // Only HEVC support is passed to the native connect call; HDR support appears only in the
        // log lines.
        Jni.bt_connect_cast_device(
            castDevice.deviceId,
            castDevice.brand,
            castDevice.deviceVersion,
            castDevice.modelName,
            castDevice.friendlyName,
            supportsHevc
        )
    }

    fun disconnectCast() {
        Jni.bt_disconnect_cast_device()
    }

    fun stopCasting() : Unit {
        Jni.bt_stop_casting()
    }

    /**
     * Gets a new syndication token
     */
    @Throws(AppException::class)
    suspend fun getSyndicationToken(): String {
        // Only SAF logins can use a SAF token
        if (LoginRepository.isSafSelected()) {
            Log.d(classTag, "Attempting to get SAF token")
            // On a TokenException the legacy syndication token below is used instead
            try {
                val accessToken = MsalLoginManager.getInstance().getAccessToken(false)
                Log.d(classTag, "Got SAF token")
                return "SAF:${accessToken.accessToken}"
            } catch (e: TokenException) {
                Log.w(classTag, "Failed to get SAF token - falling back on legacy syndication")
            }
        }

        // On the legacy path a non-zero status throws the error parsed from the buffer. Otherwise
        // the whole buffer is returned as the token, without the "SAF:" prefix used above.
        val json = StringBuilder()
        var result =
            Jni.bts_auth_get_syndication_token(json)
        if (result != 0) {
            throw AppException(
                parseError(
                    json,
                    "O014",
                    "Failed to get syndication token error",
                    json.toString()
                )
            )
        }
        return json.toString()
    }
}
