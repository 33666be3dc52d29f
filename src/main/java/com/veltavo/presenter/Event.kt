/*
 * Sealed event type whose only case is the single EVENT object.
 */
package com.veltavo.presenter

internal sealed class Event {
    internal object EVENT : Event()
}
