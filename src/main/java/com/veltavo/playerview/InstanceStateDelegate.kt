/*
 * Contract for views that reset, save and restore their state through Parcelables.
 */
package com.veltavo.playerview

import android.os.Parcelable

interface InstanceStateDelegate {
    fun resetState()
    fun restoreInstanceState(restoredState: Parcelable?): Parcelable?
    fun saveInstanceState(superState: Parcelable?): Parcelable?
}
