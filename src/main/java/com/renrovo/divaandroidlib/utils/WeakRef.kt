/*
 * Wraps any value in a WeakReference inside a delegate holder.
 */
package com.renrovo.divaandroidlib.utils

import java.lang.ref.WeakReference

fun <T> weakRef(o: T): WeakRefHolder<T>  = WeakRefHolder(WeakReference(o))
