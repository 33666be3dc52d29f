/*
 * Holds one program's widget session. connect loads the program, subscribes a polling client to
 * its widgets channel, and runs release on one scheduler thread with 250 ms between runs. Received
 * messages wait in pending until release passes the due ones to widgets, and null follows once the
 * last shown widget's time is up. pending, client, paused and closed are read and written under
 * the session's lock, while only release touches shownUntil. pause holds both polling and release,
 * resume restarts them, and close ends them for good.
 */
package com.melmetix.engagementsdk

import android.util.Log
import com.google.gson.JsonObject
import com.melmetix.engagementsdk.services.messaging.ClientMessage
import com.melmetix.engagementsdk.services.messaging.ConnectionStatus
import com.melmetix.engagementsdk.services.messaging.Error
import com.melmetix.engagementsdk.services.messaging.MessagingClient
import com.melmetix.engagementsdk.services.messaging.MessagingEventListener
import com.melmetix.engagementsdk.services.messaging.PollingMessagingClient
import com.melmetix.engagementsdk.services.network.EngagementApi
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Receives the widget messages of one program and releases each one when the player's timecode
 * reaches its publish time (at once while the timecode is unknown, i.e. 0). A widget stays shown
 * for its `timeout_ms` (default 10 s).
 */
internal class ContentSession(
    private val api: EngagementApi,
    private val programId: String,
    private val timecodeGetter: EngagementSDK.TimecodeGetter
) : MelmeTixContentSession, MessagingEventListener {

    private val widgets = SubscriptionManager<JsonObject>()
    private val pending = ArrayList<ClientMessage>()
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private var client: MessagingClient? = null
    private var paused = false
    private var closed = false
    private var shownUntil = 0L

    override val widgetStream: Stream<JsonObject>
        get() = widgets

    fun connect(programUrlTemplate: String, accessToken: String?) {
        try {
            // For example, a template ending in {program_id}/ with programId 42 becomes one ending
            // in 42/. A missing messages_url or widgets_channel throws, and the catch below logs
            // it, so no session starts.
            val program = api.get(programUrlTemplate.replace("{program_id}", programId), accessToken)
            val messaging = PollingMessagingClient(api, program.get("messages_url").asString, accessToken)
            messaging.addMessagingEventListener(this)
            messaging.subscribe(listOf(program.get("widgets_channel").asString))
            // close may run while the network calls above are in flight. This check under the lock
            // destroys the new client instead of keeping it, and a pause made earlier leaves the
            // client unstarted until resume.
            synchronized(this) {
                if (closed) {
                    messaging.destroy()
                    return
                }
                client = messaging
                if (!paused) messaging.start()
            }
            scheduler.scheduleWithFixedDelay({ release() }, 0, RELEASE_INTERVAL_MS, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            Log.e(TAG, "Program $programId has no engagement session", e)
        }
    }

    override fun pause() {
        synchronized(this) {
            paused = true
            client?.stop()
        }
    }

    override fun resume() {
        synchronized(this) {
            paused = false
            if (!closed) client?.start()
        }
    }

    override fun close() {
        synchronized(this) {
            closed = true
            client?.destroy()
            client = null
            pending.clear()
        }
        scheduler.shutdownNow()
        widgets.onNext(null)
    }

    override fun onClientMessageEvent(client: MessagingClient, message: ClientMessage) {
        synchronized(this) { pending.add(message) }
    }

    override fun onClientMessageStatus(client: MessagingClient, status: ConnectionStatus) {
        Log.d(TAG, "Program $programId messaging $status")
    }

    override fun onClientMessageError(client: MessagingClient, error: Error) {
        Log.w(TAG, "Program $programId messaging ${error.type}: ${error.message}")
    }

    private fun release() {
        val now = System.currentTimeMillis()
        val timecode = timecodeGetter.getTimecode().timeSinceEpochInMs
        val due = synchronized(this) {
            // Returning here keeps pending messages for after resume. Filtering and removal happen
            // under one lock, so a message queued in the meantime is not lost.
            if (paused || closed) return
            // A timecode of 0 releases everything. With timecode 5000, messages stamped 4000 and
            // 5000 go out, and one stamped 6000 waits.
            val ready = pending.filter { timecode == 0L || it.timeStamp.timeSinceEpochInMs <= timecode }
            pending.removeAll(ready)
            ready
        }
        for (message in due) {
            widgets.onNext(message.message)
            val timeout = message.message.get("timeout_ms")?.asLong ?: DEFAULT_TIMEOUT_MS
            // Several widgets due in one tick are emitted in order, and the last one sets the
            // expiry: at now 1000 with no timeout_ms, shownUntil becomes 11000.
            shownUntil = now + timeout
        }
        // The clear fires only on a tick with no new widget, once now reaches shownUntil.
        // Resetting to 0 keeps it from firing again.
        if (due.isEmpty() && shownUntil in 1..now) {
            shownUntil = 0
            widgets.onNext(null)
        }
    }

    private companion object {
        const val TAG = "MelmeTixContentSession"
        const val RELEASE_INTERVAL_MS = 250L
        const val DEFAULT_TIMEOUT_MS = 10000L
    }
}
