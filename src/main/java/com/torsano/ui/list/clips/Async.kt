/*
 * Result holder: either a loaded value or a loading marker.
 */
package com.torsano.ui.list.clips

sealed class Async<out T> {
    data class Success<T>(val data: T) : Async<T>()
    object Loading : Async<Nothing>()
}
