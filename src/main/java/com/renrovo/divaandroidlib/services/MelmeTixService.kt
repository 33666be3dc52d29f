/*
 * Drives an engagement session from player state: each assignment to input recomputes enabled and
 * visible. Turning enabled on or off builds or closes the EngagementSDK and its content session.
 * The session reads playback time through a getter backed by mediaPlayerTimeEpoch. An access token
 * caught from the SDK's user stream is reused on the next enable.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.ui.PlayerSizes
import com.melmetix.engagementsdk.EngagementSDK
import com.melmetix.engagementsdk.EpochTime
import com.melmetix.engagementsdk.MelmeTixContentSession
import kotlin.properties.Delegates

class MelmeTixService(
    val context: Context, initialInput: Input = Input(), initialAccessToken: String = ""
) : DivaService {
    var mediaPlayerTimeEpoch: Long = 0
    private var engagementSDK: EngagementSDK? = null
    var session: MelmeTixContentSession? = null

    data class Input(
        val clientId: String = "",
        val programId: String = "",
        val vrMode: Boolean = false,
        val live: Boolean = false,
        val assetState: Int = 0,
        val error: Boolean = false,
        val playerSize: PlayerSizes = PlayerSizes.FULLSCREEN,
        val background: Boolean = false,
    ) {
        /**
         * Requires a non-empty clientId and programId, an acceptable player size and assetState
         * equal to 2.
         */
        val enabled: Boolean
            get() = this.clientId.isNotEmpty() && this.programId.isNotEmpty() && playerSizeOk && this.assetState == 2
        val visible: Boolean
            get() = enabled && this.live && !this.vrMode && !this.error
        val playerSizeOk: Boolean =
            !playerSize.isEmbedded() && playerSize != PlayerSizes.EMBEDDED_MULTIVIDEO
    }

    /**
     * Only assignments after construction run this handler, so initialInput by itself never
     * creates the SDK.
     */
    var input by Delegates.observable(initialInput) { _, oldValue: Input, newValue: Input ->
        if (newValue.enabled && (oldValue.clientId != newValue.clientId || oldValue.programId != newValue.programId)) {
            visible = false
            enabled = false
        }
        enabled = newValue.enabled
        visible = newValue.visible
        // Pauses only on entering background and resumes only on leaving it; assigning the same
        // background value twice does nothing.
        if (!oldValue.background && newValue.background) {
            session?.pause()
        }
        if (oldValue.background && !newValue.background) {
            session?.resume()
        }
    }

    val mediaPlayerTimeEpochGetter = object : EngagementSDK.TimecodeGetter {
        override fun getTimecode(): EpochTime {
            // Reports whatever epoch value was last stored, so the player side must keep
            // mediaPlayerTimeEpoch current.
            return EpochTime(mediaPlayerTimeEpoch)
        }
    }

    private var enabled: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Drops any earlier user stream subscription before a new SDK may be created.
            engagementSDK?.userStream?.unsubscribe("key")
            if (newValue) {
                Logger.debug("enabled")
                if (accessToken == "") {
                    Logger.debug("Using clientId ${input.clientId}")
                    // input already holds the new value here, because observable handlers run
                    // after the value is stored.
                    engagementSDK = EngagementSDK(input.clientId, this.context.applicationContext)
                    engagementSDK?.userStream?.subscribe("key") {
                        // A null user yields an empty token, so the next enable takes this branch
                        // again.
                        accessToken = it?.accessToken ?: ""
                    }
                } else {
                    engagementSDK = EngagementSDK(input.clientId, this.context.applicationContext, accessToken)
                }

                Logger.debug("Using programId ${input.programId}")
                session = engagementSDK?.createContentSession(
                    input.programId, mediaPlayerTimeEpochGetter
                )
            } else {
                Logger.debug("disabled")
                session?.close()
                session = null
            }
        }
    }

    val visibleChange = Event<Boolean>()
    var visible by Delegates.obsEvent(false, visibleChange)
    val accessTokenChange = Event<String>()
    var accessToken by Delegates.obsEvent(initialAccessToken, accessTokenChange)
    override var disposables: List<Disposable> = listOf()

    override fun dispose() {
        super.dispose()
        // Closes the session before the events are disposed.
        enabled = false
        for (d in listOf(
            visibleChange, accessTokenChange
        )) {
            d.dispose()
        }
    }
}
