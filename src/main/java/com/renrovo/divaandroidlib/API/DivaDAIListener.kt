package com.renrovo.divaandroidlib.API

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.models.DRMData
import com.renrovo.divaandroidlib.models.VideoDataModel

/**
 * Hooks the video player implements so the engine can hand over its ad listener, engine and
 * resolved video data.
 */
interface DivaDAIListener {
    /**
     * Called as soon as the diva engine has been initialized and ready to start.
     * @param divaAdvListener will be used to notify to the diva video player if an advertisement is playing.
     */
    fun onDivaAdvListenerAvailable(divaAdvListener: DivaAdvListener)
    /**
     * Called when the close / back button is clicked
     */
    fun onDivaClose()
    /**
     * Called when the Diva engine is available to be used by the video player implementation
     * @param divaEngine Main diva engine
     */
    fun onDivaEngine(divaEngine: DivaEngine)
    /**
     * @param primaryVideoData    VideoDataModel
     * @param secondaryVideoData  VideoDataModel
     * @param drm                 DRMData
     */
    fun onVideoDataAvailable(oldVideoData: VideoDataModel?, newVideoData: VideoDataModel, drmData: DRMData)
    /**
     * Called when an advertisement is clicked through
     */
    fun onAdvertBreakClickThrough()
}
