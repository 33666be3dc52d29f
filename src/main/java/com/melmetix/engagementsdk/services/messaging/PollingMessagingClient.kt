/*
 * Polls the server's message endpoint for each subscribed channel on one scheduled thread and
 * publishes over the same endpoint. The map lastTimetokens is the shared state: subscribe adds a
 * channel with a cursor of 0, and each poll reads a copy of it. The poll then asks for messages
 * newer than the cursor and writes the newest timetoken back. Listeners are called on the executor
 * thread, and status is reported only when it changes. start must be called before anything is
 * polled; after destroy the executor is shut down, so a later start does nothing.
 */
package com.melmetix.engagementsdk.services.messaging

import com.google.gson.JsonObject
import com.melmetix.engagementsdk.EpochTime
import com.melmetix.engagementsdk.services.network.EngagementApi
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Messaging over the server's message endpoint: while started, each subscribed channel is polled
 * for messages newer than the last one seen. Listeners hear each message, the connection status
 * when it changes, and failed polls.
 */
internal class PollingMessagingClient(
    private val api: EngagementApi,
    private val messagesUrl: String,
    private val accessToken: String?,
    private val pollIntervalMs: Long = 1000
) : MessagingClient {

    /**
     * One thread runs both polls and publishes, so they never overlap; a slow GET delays a queued
     * publish.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor()
    private val listeners = CopyOnWriteArrayList<MessagingEventListener>()
    /**
     * Channel to the timetoken of the newest message delivered, 0 before any. It is guarded by its
     * own monitor, not by this.
     */
    private val lastTimetokens = LinkedHashMap<String, Long>()
    private var polling: ScheduledFuture<*>? = null
    /**
     * Null until the first status is set, so that first setStatus always notifies.
     */
    private var status: ConnectionStatus? = null

    override fun start() {
        synchronized(this) {
            // A second start while polling is a no-op, and so is a start after destroy, since the
            // executor is shut down.
            if (polling == null && !executor.isShutdown) {
                // The first poll runs at once. The fixed delay counts from the end of each poll,
                // so a GET that times out after 10 s is still followed by a 1000 ms wait.
                polling = executor.scheduleWithFixedDelay({ poll() }, 0, pollIntervalMs, TimeUnit.MILLISECONDS)
            }
        }
    }

    override fun stop() {
        synchronized(this) {
            // cancel(false) does not interrupt a poll that is running; it finishes its channels
            // and can still deliver messages.
            polling?.cancel(false)
            polling = null
        }
        // Called outside the lock because setStatus takes the lock itself and then calls
        // listeners.
        setStatus(ConnectionStatus.DISCONNECTED)
    }

    override fun destroy() {
        stop()
        // shutdownNow also drops publishes that are queued but not yet run.
        executor.shutdownNow()
        listeners.clear()
    }

    override fun publishMessage(channel: String, message: String, timeStamp: EpochTime) {
        val body = JsonObject().apply {
            addProperty("channel", channel)
            addProperty("message", message)
            addProperty("published_at", timeStamp.timeSinceEpochInMs)
        }
        // The caller returns before the POST is sent; a failure reaches listeners as a "publish"
        // error and is not thrown.
        executor.execute {
            try {
                api.post(messagesUrl, body, accessToken)
            } catch (e: Exception) {
                error("publish", e)
            }
        }
    }

    override fun subscribe(channels: List<String>) {
        synchronized(lastTimetokens) {
            for (channel in channels) {
                // A channel that is already subscribed keeps its cursor, so subscribing again does
                // not replay its messages.
                if (!lastTimetokens.containsKey(channel)) lastTimetokens[channel] = 0L
            }
        }
    }

    override fun unsubscribe(channels: List<String>) {
        synchronized(lastTimetokens) { channels.forEach { lastTimetokens.remove(it) } }
    }

    override fun unsubscribeAll() {
        synchronized(lastTimetokens) { lastTimetokens.clear() }
    }

    override fun addMessagingEventListener(listener: MessagingEventListener) {
        listeners.addIfAbsent(listener)
    }

    private fun poll() {
        // Works on a copy so that network calls run without the lock, and subscribe or unsubscribe
        // calls made during this pass take effect only on the next one.
        val channels = synchronized(lastTimetokens) { HashMap(lastTimetokens) }
        for ((channel, since) in channels) {
            try {
                val answer = api.get(
                    messagesUrl + "?channel=" + URLEncoder.encode(channel, "UTF-8") + "&since=" + since, accessToken
                )
                setStatus(ConnectionStatus.CONNECTED)
                var last = since
                // If the answer has no "messages" array, the channel is skipped and its cursor is
                // not written.
                for (element in answer.getAsJsonArray("messages") ?: continue) {
                    val item = element.asJsonObject
                    val timetoken = item.get("timetoken").asLong
                    // Example: with since=100 and timetokens 90, 105, 103, 110, only 105 and 110
                    // are delivered. 103 is dropped because last is already 105, and the cursor
                    // ends at 110.
                    if (timetoken <= last) continue
                    last = timetoken
                    val message = ClientMessage(
                        item.getAsJsonObject("payload"), channel, EpochTime(item.get("published_at").asLong)
                    )
                    listeners.forEach { it.onClientMessageEvent(this, message) }
                }
                synchronized(lastTimetokens) {
                    // The cursor is written only if the channel is still subscribed, so an
                    // unsubscribe made during the poll is not undone. If an exception ends the
                    // loop early, this write is skipped, and messages already delivered in this
                    // pass come again on the next poll.
                    if (lastTimetokens.containsKey(channel)) lastTimetokens[channel] = last
                }
            } catch (e: Exception) {
                // A failure is handled per channel, so the remaining channels are still polled in
                // this pass.
                setStatus(ConnectionStatus.DISCONNECTED)
                error("poll", e)
            }
        }
    }

    private fun setStatus(newStatus: ConnectionStatus) {
        // Compare and set under one lock, so when stop and a poll race, only one of them reports a
        // given change.
        val changed = synchronized(this) {
            val old = status
            status = newStatus
            old != newStatus
        }
        if (changed) listeners.forEach { it.onClientMessageStatus(this, newStatus) }
    }

    private fun error(type: String, e: Exception) {
        // Falls back to toString when the exception has no message.
        val error = Error(type, e.message ?: e.toString())
        listeners.forEach { it.onClientMessageError(this, error) }
    }
}
