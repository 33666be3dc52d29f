/*
 * Declares the contract for a player: playback properties such as position, state, volume, bitrate
 * limits and caption tracks, an Event for observing changes to most of them, and transport methods
 * to play, pause, stop, seek and open a URL in a given Format.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.exceptions.DivaException
import com.renrovo.divaandroidlib.utils.Tuple

interface BasicPlayer
{
    //properties
    var currentTime: Long
    val duration: Long
    var state: State
    val error: DivaException?
    var volume: Float
    // Bitrate limits are nullable Int values in kilobits per second, while the measured bitrates
    // are nullable Long.
    var minBitrateKbps: Int?
    var maxBitrateKbps: Int?
    var startingBitrateKbps: Int?
    val videoBitrate: Long?
    val audioBitrate: Long?
    val framerate: Float?

    var audioTrack: String

    var ccTracks: List<TextTrack>

    var ccTrackSelected: String

    //events
    val currentTimeChanged: Event<Long>
    val durationChanged: Event<Long>
    val stateChanged: Event<Tuple.Tuple2<State, State>>
    val errorChanged: Event<DivaException?>
    val videoBitrateChanged: Event<Long>
    val audioBitrateChanged: Event<Long>
    val framerateChanged: Event<Float>
    val ccTracksChange: Event<List<TextTrack>>

    //methods
    fun play()
    fun pause()
    fun stop()
    fun seekToLive()
    fun seekTo(position: Long)
    fun openUrl(url: String, format:Format)

}
