/*
 * Callbacks a MessagingClient uses to deliver messages, connection changes and errors, each naming
 * the client that raised it.
 */
package com.melmetix.engagementsdk.services.messaging

interface MessagingEventListener {
    fun onClientMessageEvent(client: MessagingClient, message: ClientMessage)
    fun onClientMessageStatus(client: MessagingClient, status: ConnectionStatus)
    fun onClientMessageError(client: MessagingClient, error: Error)
}
