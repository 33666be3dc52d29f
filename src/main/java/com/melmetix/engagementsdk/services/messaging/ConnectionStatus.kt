/*
 * Reports whether a messaging client is connected; listeners receive it.
 */
package com.melmetix.engagementsdk.services.messaging

enum class ConnectionStatus {
    CONNECTED,
    DISCONNECTED
}
