/*
 * Property delegate over a weak reference: reads return null once collected, and writes replace
 * the reference.
 */
package com.renrovo.divaandroidlib.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakRefHolder<T>(private var _value: WeakReference<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? =
        _value.get()

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        _value = WeakReference(value)
    }
}
