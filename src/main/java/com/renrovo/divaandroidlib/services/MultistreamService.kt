/*
 * Declares a service that holds a list of MRSS items and announces replacements through
 * videoListModelChange. It is set up by init and receiveSettings, given the current video through
 * receiveVideoData, and driven by startPolling, resume and stopPolling. next and previus take a
 * nullable id and may return null.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel

interface MultistreamService : DivaService {
    val videoListModel: List<MRSSModel>
    val videoListModelChange: Event<List<MRSSModel>>

    fun init(settingsService: SettingsService, stringResolverService: StringResolverService)
    fun receiveSettings(settings: SettingsVideoListModel?)
    fun receiveVideoData(previuos: VideoDataModel?, new: VideoDataModel)
    fun startPolling()
    fun resume()
    fun stopPolling()
    fun next(id: String?): MRSSModel?
    fun previus(id: String?): MRSSModel?
}
