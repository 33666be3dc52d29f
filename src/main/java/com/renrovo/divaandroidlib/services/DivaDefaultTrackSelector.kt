/*
 * Extends ExoPlayer's DefaultTrackSelector so that one Parameters value carries both the base
 * selector parameters and the starting bitrate, which is kept in the adaptive factory. Reading
 * parameters builds a fresh pair from both places, and setParameters splits it back.
 */
package com.renrovo.divaandroidlib.services

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * ExoPlayer's default track selector with one more setting, the bitrate adaptive selection starts
 * from before the bandwidth meter has measured anything.
 */
class DivaDefaultTrackSelector(private val adaptiveFactory: DivaAdaptiveTrackSelection.Factory) : DefaultTrackSelector(adaptiveFactory) {

    /**
     * Immutable pair: each with method returns a new Parameters built through buildUpon, leaving
     * this one and its base unchanged.
     */
    class Parameters(val base: DefaultTrackSelector.Parameters, val startingVideoBitrate: Int) {
        /**
         * First entry of the base list, or null when that list is empty.
         */
        val preferredAudioLanguage: String?
            get() = base.preferredAudioLanguages.firstOrNull()
        val preferredTextLanguage: String?
            get() = base.preferredTextLanguages.firstOrNull()
        val maxVideoHeight: Int
            get() = base.maxVideoHeight

        fun withMaxVideoBitrate(bitrate: Int) = Parameters(base.buildUpon().setMaxVideoBitrate(bitrate).build(), startingVideoBitrate)
        fun withMinVideoBitrate(bitrate: Int) = Parameters(base.buildUpon().setMinVideoBitrate(bitrate).build(), startingVideoBitrate)
        fun withStartingVideoBitrate(bitrate: Int) = Parameters(base, bitrate)
        fun withPreferredAudioLanguage(language: String?) = Parameters(base.buildUpon().setPreferredAudioLanguage(language).build(), startingVideoBitrate)
        fun withPreferredTextLanguage(language: String?) = Parameters(base.buildUpon().setPreferredTextLanguage(language).build(), startingVideoBitrate)
    }

    /**
     * JvmName keeps this getter from clashing with the inherited Java getParameters, which returns
     * the base type.
     */
    @get:JvmName("getDivaParameters")
    val parameters: Parameters
        get() = Parameters(getParameters(), adaptiveFactory.startingBitrate)

    fun setParameters(parameters: Parameters) {
        // Stored first, so any track reselection that the base parameters set off already sees the
        // new starting bitrate.
        adaptiveFactory.startingBitrate = parameters.startingVideoBitrate
        setParameters(parameters.base)
    }
}
