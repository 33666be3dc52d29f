/*
 * Publishes ad and slot playback positions every 250 ms while ads play, reading them from the
 * shared CurrentSlot. onAdsStarting records the slot playhead and starts a timer. On each tick,
 * the ad position and the slot position are computed and pushed to two subjects, which are exposed
 * as read-only observables. The ad instance and both durations are looked up once and then cached
 * until the timer stops or restarts. onAdsPause, onAdsEnded and clear stop the timer, and
 * onAdsResume restarts it with fresh caches.
 */
package com.veltavo.freewheel.plugin

import com.veltavo.freewheel.model.CurrentSlot
import com.veltavo.freewheel.utils.FreeWheelUtils
import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber
import tv.freewheel.ad.interfaces.IAdInstance
import tv.freewheel.ad.interfaces.ISlot

/**
 * Used when the slot or its total duration is null, which gives a slot duration of 0 ms.
 */
private const val DEFAULT_DURATION = 0.00

/**
 * With a zero initial delay, the first positions are emitted right after the timer subscribes.
 */
private const val TIME_EMITTER_DELAY_MS = 0L

const val TIME_EMITTER_REFRESH_MS = 250L

internal class FreeWheelTimeEmitter(private val currentSlotData: CurrentSlot) {

    /** Cached values, reset whenever the timer starts or stops. */
    private var cachedAdDuration: Long? = null
    private var cachedAdInstance: IAdInstance? = null
    private var cachedSlotDuration: Long? = null
    private var cachedSlotPosition: Long = 0
    /**
     * Set only in onAdsStarting and never reset by start or stop, so a resume keeps the offset
     * captured at the last start.
     */
    private var previousSlotPlayHead: Long = 0

    /** emits the current ad position (relative to the ad) */
    private val adPosition: PublishSubject<MediaPosition> = PublishSubject.create<MediaPosition>()

    /** emits the current slot position */
    private val slotPosition: PublishSubject<MediaPosition> = PublishSubject.create<MediaPosition>()
    private val disposables = CompositeDisposable()
    /**
     * Cold interval: each subscribe in startTimer begins its own tick sequence, and by default it
     * ticks on RxJava's computation scheduler rather than the caller's thread.
     */
    private val emitter = Observable.interval(TIME_EMITTER_DELAY_MS, TIME_EMITTER_REFRESH_MS, TimeUnit.MILLISECONDS)


    /**
     * The also applies to the lookup, so the lookup runs only while the cache is null, and its
     * result is stored for later ticks.
     */
    private fun getAdDuration(): Long =
            cachedAdDuration ?: FreeWheelUtils.getCurrentAdInstanceDurationMs(getAdInstance())
                    .also { cachedAdDuration = it }


    private fun getAdInstance(): IAdInstance? =
            cachedAdInstance ?: FreeWheelUtils.getCurrentAdInstance(currentSlotData.info, currentSlotData.slot)
                    .also { cachedAdInstance = it }

    /**
     * The position is re-read on every tick, while the duration comes from the cache after the
     * first tick.
     */
    private fun getAdPosition(): MediaPosition {
        return MediaPosition(
            FreeWheelUtils.getCurrentAdInstancePositionMs(getAdInstance()),
            getAdDuration()
        )
    }


    /**
     * A null slot or a null totalDuration gives 0 ms, and that 0 is cached like any other value.
     */
    private fun getSlotDuration(): Long = cachedSlotDuration ?:
    FreeWheelUtils.transformToMs(currentSlotData.slot?.totalDuration ?: DEFAULT_DURATION)
            .also { cachedSlotDuration = it }

    private fun getSlotPosition(): MediaPosition {
        // Keeps the larger of the current playhead and the cached position, offset by the playhead at ad start
        cachedSlotPosition = Math.max(FreeWheelUtils.transformToMs(currentSlotData.slot?.playheadTime), cachedSlotPosition) - previousSlotPlayHead * 1000
        return MediaPosition(cachedSlotPosition, getSlotDuration())
    }

    /**
     * Caches are cleared before subscribing, so the first tick re-reads the ad instance of
     * whatever slot is playing now.
     */
    private fun startTimer() {
        cachedSlotPosition = 0
        cachedAdDuration = null
        cachedSlotDuration = null
        cachedAdInstance = null

        // Each tick emits the ad position first, then the slot position.
        emitter.subscribe {
            adPosition.onNext(getAdPosition())
            slotPosition.onNext(getSlotPosition())
        }.addTo(disposables)
    }

    private fun stopTimer() {
        cachedSlotPosition = 0
        cachedAdDuration = null
        cachedSlotDuration = null
        cachedAdInstance = null

        // clear disposes the tick subscription but leaves the container usable, so startTimer can
        // subscribe to it again later.
        disposables.clear()

    }

    /**
     * returns an observable holding the current ad position (relative to the ad)
     */
    fun adPositionObservable(): Observable<MediaPosition> = adPosition.hide()

    /**
     * returns an observable holding the current slot position
     */
    fun slotPositionObservable(): Observable<MediaPosition> = slotPosition.hide()

    fun onAdsEnded() {
        Timber.d("onAdsEnded(")
        stopTimer()
    }

    fun onAdsPause() {
        Timber.d("onAdsPause")
        stopTimer()
    }

    fun onAdsResume() {
        Timber.d("onAdsResume")
        startTimer()
    }

    /**
     * Stores the slot playhead truncated to a whole number by toLong before the timer starts; when
     * there is no slot, the previous offset is kept.
     */
    fun onAdsStarting() {
        currentSlotData.slot?.let {
            Timber.d("onAdsStarting   ${currentSlotData.slot?.playheadTime}")
            previousSlotPlayHead = currentSlotData.slot?.playheadTime!!.toLong()
        }
        startTimer()
    }

    /**
     * Only stops the timer; the subjects are never completed here, so subscribers stay attached.
     */
    fun clear() {
        stopTimer()
    }
}
