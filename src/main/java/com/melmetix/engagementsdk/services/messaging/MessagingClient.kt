/*
 * Contract for a channel messaging client: lifecycle calls, publishing a string to a channel at a
 * given time, managing channel subscriptions, and adding listeners that receive its events.
 */
package com.melmetix.engagementsdk.services.messaging

import com.melmetix.engagementsdk.EpochTime

interface MessagingClient {

    fun start()

    fun stop()

    fun destroy()

    fun publishMessage(
        channel: String,
        message: String,
        timeStamp: EpochTime
    )

    fun subscribe(channels: List<String>)

    fun unsubscribe(channels: List<String>)

    fun unsubscribeAll()

    // Adds additional listener
    fun addMessagingEventListener(listener: MessagingEventListener)
}
