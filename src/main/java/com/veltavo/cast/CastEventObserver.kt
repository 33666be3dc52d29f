/*
 * Declares cast playback events as separate reactive streams. Callers pair initialize with
 * release, and each stream carries a CastData payload.
 */
package com.veltavo.cast

import io.reactivex.Observable

interface CastEventObserver {
    /**
     * Empty is used when only the event matters. Position or DeviceName is used when the event
     * brings a value.
     */
    sealed class CastData {
        object Empty: CastData()
        data class Position(val positionMs: Long) : CastData()
        data class DeviceName(val deviceName: String) : CastData()
    }

    fun initialize()
    fun release()

    fun observePauseEvent(): Observable<CastData>
    fun observePlayEvent(): Observable<CastData>
    fun observeBufferStart(): Observable<CastData>
    fun observeBufferStop(): Observable<CastData>
    fun observePlaybackComplete(): Observable<CastData>
    fun observePlaybackPosition(): Observable<CastData.Position>
    fun observeCastStarted(): Observable<CastData.DeviceName>
    fun observeCastTerminated(): Observable<CastData>
}
