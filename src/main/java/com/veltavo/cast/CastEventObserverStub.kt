/*
 * Implements the cast event contract with no behaviour. Every stream completes at once without
 * emitting, and initialize and release do nothing. Code written against the interface can
 * therefore run when casting is not available.
 */
package com.veltavo.cast

import io.reactivex.Observable

class CastEventObserverStub : CastEventObserver {

    override fun observeBufferStart(): Observable<CastEventObserver.CastData> {
        // Observable.empty completes immediately, so subscribers get onComplete instead of a
        // stream that stays open.
        return Observable.empty()
    }

    override fun observeBufferStop(): Observable<CastEventObserver.CastData> {
        return Observable.empty()
    }

    override fun observeCastStarted(): Observable<CastEventObserver.CastData.DeviceName> {
        return Observable.empty()
    }

    override fun observeCastTerminated(): Observable<CastEventObserver.CastData> {
        return Observable.empty()
    }

    override fun observePauseEvent(): Observable<CastEventObserver.CastData> {
        return Observable.empty()
    }

    override fun observePlayEvent(): Observable<CastEventObserver.CastData> {
        return Observable.empty()
    }

    override fun observePlaybackComplete(): Observable<CastEventObserver.CastData> {
        return Observable.empty()
    }

    override fun observePlaybackPosition(): Observable<CastEventObserver.CastData.Position> {
        return Observable.empty()
    }

    override fun initialize() {
//        nothing to do here
    }

    override fun release() {
//        nothing to do here
    }
}
