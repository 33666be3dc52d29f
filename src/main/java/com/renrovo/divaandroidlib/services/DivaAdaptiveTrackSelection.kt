/*
 * ExoPlayer asks the factory for each adaptive selection, and when startingBitrate is positive the
 * factory hands that selection a wrapper meter instead of the real one. The wrapper answers with
 * startingBitrate until the real meter reports its first sample, then forwards the real estimate.
 * Listener registration and the transfer listener always go to the real meter.
 */
package com.renrovo.divaandroidlib.services

import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.upstream.BandwidthMeter
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.common.collect.ImmutableList

/**
 * Adaptive track selection that takes a starting bitrate (bps) as its bandwidth estimate until the
 * bandwidth meter has taken its first sample; 0 leaves the meter's own estimate.
 */
object DivaAdaptiveTrackSelection {

    class Factory(private val bandwidthMeter: BandwidthMeter) : AdaptiveTrackSelection.Factory() {
        /**
         * Read each time a selection is created, so it takes effect only for selections created
         * after it is set.
         */
        var startingBitrate: Int = 0

        override fun createAdaptiveTrackSelection(
            group: TrackGroup,
            tracks: IntArray,
            type: Int,
            bandwidthMeter: BandwidthMeter,
            adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>
        ): AdaptiveTrackSelection {
            // Each selection gets its own wrapper and therefore its own sampled flag.
            val meter = if (startingBitrate > 0) StartingBitrateMeter(bandwidthMeter, startingBitrate.toLong()) else bandwidthMeter
            return super.createAdaptiveTrackSelection(group, tracks, type, meter, adaptationCheckpoints)
        }
    }

    private class StartingBitrateMeter(private val meter: BandwidthMeter, private val startingBitrate: Long) : BandwidthMeter {
        /**
         * Written on the handler's thread and read from whichever thread asks for the estimate.
         */
        @Volatile
        private var sampled = false
        private val sampleListener = object : BandwidthMeter.EventListener {
            override fun onBandwidthSample(elapsedMs: Int, bytesTransferred: Long, bitrateEstimate: Long) {
                sampled = true
                // The listener detaches after the first sample, since the flag never goes back to
                // false.
                meter.removeEventListener(this)
            }
        }

        init {
            // Samples are delivered on the constructing thread's looper, or on the main looper
            // when that thread has none.
            meter.addEventListener(Handler(Looper.myLooper() ?: Looper.getMainLooper()), sampleListener)
        }

        /**
         * With startingBitrate 2,000,000 this returns 2,000,000 until the first sample, then the
         * meter's own estimate.
         */
        override fun getBitrateEstimate(): Long = if (sampled) meter.bitrateEstimate else startingBitrate

        override fun getTransferListener(): TransferListener? = meter.transferListener

        override fun addEventListener(eventHandler: Handler, eventListener: BandwidthMeter.EventListener) =
            meter.addEventListener(eventHandler, eventListener)

        override fun removeEventListener(eventListener: BandwidthMeter.EventListener) =
            meter.removeEventListener(eventListener)
    }
}
