/*
 * Declares analytics session operations: initialization, background and foreground transitions,
 * VideoDataModel updates, tracing, and ending or closing.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.models.VideoDataModel

interface AkamaiMediaAnalyticsService : DivaService {
    fun initialize()
    fun resumeFromBackground()
    fun goInBackground(sendPing: Boolean)
    fun updateData(data: VideoDataModel)
    fun startTrace()
    fun endVideo()
    fun exit()
    fun close()
}
