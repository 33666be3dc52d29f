/*
 * Lists two request kinds, each carrying a fixed integer code.
 */
package com.renrovo.divaandroidlib.services

enum class RequestType(val value: Int) {
    entitlement(1),
    heartbeat(2)
}
