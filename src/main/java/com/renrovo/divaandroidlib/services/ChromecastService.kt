/*
 * Tracks whether Chromecast is usable and the current cast connection state, and exposes both as
 * observable properties that fire events when they change. After init supplies a context and
 * string resolver, receiveSettings registers the resolved receiver application ID on the main
 * thread, attaches castStateListener and sets enabled. The listener maps cast framework states
 * onto ChromecastConnectionState and ends a session that is still connected once the framework
 * reports no connection. The listener stays registered until dispose removes it.
 */
package com.renrovo.divaandroidlib.services

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.extensions.obsEvent
import com.renrovo.divaandroidlib.models.settings.SettingsVideoCastModel
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import kotlin.properties.Delegates

class ChromecastService : DivaService {

    /**
     * Null until init and again after dispose; receiveSettings and dispose use it as the sign that
     * the service is live.
     */
    var context: Context? = null
    lateinit var resolver: StringResolverService

    override var disposables = listOf<Disposable>()

    val enabledChange = Event<Boolean>()
    /**
     * Becomes true only after a receiver ID was set and the listener attached; disconnect does
     * nothing while it is false.
     */
    var enabled by Delegates.obsEvent(false, this.enabledChange)

    val connectionStateChange = Event<ChromecastConnectionState>()
    /**
     * Written only by castStateListener; each assignment goes through obsEvent to
     * connectionStateChange.
     */
    var connectionState by Delegates.obsEvent(ChromecastConnectionState.disconnected, this.connectionStateChange)

    /**
     * Must run before receiveSettings, which returns early while context is null and reads the
     * lateinit resolver.
     */
    fun init(context: Context, resolver: StringResolverService) {
        this.context = context
        this.resolver = resolver
    }

    fun foreground() { }

    fun background() { }

    fun receiveSettings(model: SettingsVideoCastModel?) {
        // Without a context or settings there is nothing to configure; an empty chromecastAppID is
        // skipped too.
        if (this.context == null || model == null) return

        val appId = model.chromecastAppID

        // The cast framework is used from the main thread only; the settings arrive on the HTTP thread.
        if (appId.isNotEmpty()) Handler(Looper.getMainLooper()).post {
            val context = safeContext() ?: return@post
            try {
                // The app ID goes through the resolver before it is registered. If that throws, an
                // empty receiver ID is set and the listener is not added, so enabled stays false.
                context.setReceiverApplicationId(this.resolver.resolve(appId))
            } catch (e: Exception) {
                context.setReceiverApplicationId("")
                return@post
            }
            context.addCastStateListener(this.castStateListener)
            this.enabled = true
        }
    }

    fun disconnect() {
        if (!this.enabled) return
        // Passing true to endCurrentSession also stops playback on the receiver; no cast context
        // means nothing to end.
        this.safeContext()?.sessionManager?.endCurrentSession(true)
    }

    /**
     * The listener removal and event disposal run only while context is set, so a second dispose
     * does only the super call.
     */
    override fun dispose() {
        super.dispose()
        if (this.context != null) {
            this.safeContext()?.removeCastStateListener(this.castStateListener)
            for (event in listOf(this.enabledChange, this.connectionStateChange)) {
                event.dispose()
            }
            this.context = null
        }
    }

    /**
     * Returns the cast context, or null when there is no context or it cannot be obtained.
     */

    fun safeContext(): CastContext? {
        // getSharedInstance can throw when the cast framework is unavailable; such failures read
        // as null here and every caller skips its cast work.
        val context = this.context ?: return null
        try {
            return CastContext.getSharedInstance(context)
        } catch (ex: Exception) {
            return null
        }
    }

    /**
     * The same instance is added in receiveSettings and removed in dispose, which is why it is a
     * stored field.
     */
    private val castStateListener = object: CastStateListener {
        override fun onCastStateChanged(state: Int) {
            // 1, 2: no devices / not connected; 3: connecting; 4: connected
            when (state) {
                1, 2 -> {
                    // The state is set to disconnected before any leftover connected session is
                    // ended.
                    this@ChromecastService.connectionState = ChromecastConnectionState.disconnected
                    // ends a session that is still reported as connected
                    if (this@ChromecastService.context != null) {
                        val castContext = this@ChromecastService.safeContext()
                        if (castContext != null) {
                            val sessionManager = castContext.sessionManager
                            val session = sessionManager.currentCastSession
                            if (session != null && session.isConnected) {
                                castContext.sessionManager.endCurrentSession(true)
                            }
                        }
                    }
                }
                3 -> {
                    this@ChromecastService.connectionState = ChromecastConnectionState.connecting
                }
                4 -> {
                    this@ChromecastService.connectionState = ChromecastConnectionState.connected
                }
            }
        }
    }
}
