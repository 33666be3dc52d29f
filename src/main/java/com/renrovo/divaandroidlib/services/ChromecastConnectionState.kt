/*
 * Lists connection states, each paired with its own lowercase name as value.
 */
package com.renrovo.divaandroidlib.services

enum class ChromecastConnectionState(val value: String) {
    disconnected("disconnected"),
    connecting("connecting"),
    connected("connected")
}
