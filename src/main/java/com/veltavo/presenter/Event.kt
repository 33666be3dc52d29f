/*
 * Sealed event type whose only case is the single EVENT object.
 */
package com.veltavo.presenter

sealed class Event {
    object EVENT : Event()
}
