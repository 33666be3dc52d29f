package com.renrovo.divaandroidlib.extensions

import com.renrovo.divaandroidlib.events.Event
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Observable property that fires the event with the initial value and again whenever the value actually changes
inline fun <T> kotlin.properties.Delegates.obsEvent(initialValue: T, event: Event<T>, crossinline onChange: (property: KProperty<*>, oldValue: T, newValue: T) -> Unit = { _, _, _ -> }): ReadWriteProperty<Any?, T> {
    // The event fires once at delegate creation, before any owner reads the property, so listeners
    // subscribed later miss this initial value.
    event.trigger(initialValue)
    return object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            // onChange runs on every assignment, even when the new value equals the old one.
            onChange(property, oldValue, newValue)
            // Equality uses equals, so assigning an equal but distinct object does not retrigger
            // the event.
            if (oldValue != newValue) {
                event.trigger(newValue)
            }
        }
    }
}
