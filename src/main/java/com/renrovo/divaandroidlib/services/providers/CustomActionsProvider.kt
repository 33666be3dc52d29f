/*
 * Collects the current video's metadata into a parameter map for custom actions and forwards
 * action payloads to registered listeners. init must run first, because createResponse reads the
 * string resolver through a non-null assertion and reads video data from the video data service.
 * dispatch delivers each payload to a snapshot of the listeners and contains failures per
 * listener. dispose clears the resolver and every listener.
 */
package com.renrovo.divaandroidlib.services.providers

import com.renrovo.divaandroidlib.events.Disposable
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.CustomActionResponse
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.CustomActionsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VideoDataService

class CustomActionsProvider : CustomActionsService {

    val listeners: ArrayList<CustomActionsService.Listener> = ArrayList()
    override var disposables: List<Disposable> = listOf()

    private var videoDataService: VideoDataService? = null
    private var stringResolver: StringResolverService? = null

    override fun init(stringResolver: StringResolverService, videoDataService: VideoDataService) {
        this.videoDataService = videoDataService
        this.stringResolver = stringResolver
    }

    override fun addListener(listener: CustomActionsService.Listener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: CustomActionsService.Listener) {
        listeners.remove(listener)
    }

    override fun dispatch(payload: CustomActionPayload) {
        // Iterating over a copy lets a listener add or remove listeners during receive without
        // breaking the loop.
        listeners.toList().forEach {
            try {
                it.receive(payload)
            } catch (e: Exception) {
                Logger.error("Error invoking ${it}.receive $payload")
            }
        }
    }

    /**
     * Null values are left out, so a missing field produces no key in the map rather than a null
     * entry.
     */
    private fun addToParamsIfNotNull(map: HashMap<String, Any>, param: String, value: String?) {
        if (value != null) map[param] = value
    }

    override fun createResponse(actionId: String): CustomActionPayload {
        val videoData: VideoDataModel? = videoDataService?.videoData
        val params: HashMap<String, Any> = HashMap()
        fun add(param: String, value: String?) = addToParamsIfNotNull(params, param, value)
        // An assetState of 2 maps to "live" and 3 to "on demand". Any other value, or no video
        // data, adds no videoType key.
        val videoType = when (videoData?.assetState) {
            2 -> "live"
            3 -> "on demand"
            else -> null
        }

        add("videoId", videoData?.videoId)
        add("thumbnailUrl", videoData?.thumbnailUrl)
        add("videoTitle", videoData?.title)
        add("description", videoData?.videoDescription)
        add("lang", videoData?.lang)
        add("publicationDate", videoData?.publicationDate)
        add("area", videoData?.area)
        add("kind", videoData?.kind)
        add("section", videoData?.section)
        add("tournament", videoData?.tournament)
        add("category1", videoData?.category1)
        add("category2", videoData?.category2)
        add("category3", videoData?.category3)
        add("category4", videoData?.category4)
        add("category5", videoData?.category5)
        add("category6", videoData?.category6)
        add("category7", videoData?.category7)
        add("category8", videoData?.category8)
        add("category9", videoData?.category9)
        add("category10", videoData?.category10)
        add("assetId", videoData?.assetId)
        add("eventId", videoData?.eventId)
        add("isMultistream", videoData?.isMultistream)
        // Calling toString on a nullable value yields the text "null", so the assetState key is
        // present even without video data. is360 and 360_type behave the same way.
        add("assetState", videoData?.assetState.toString())
        add("videoType", videoType)
        add("videoSource", videoData?.preferredVideoSource?.uri)
        add("videoSourceOffset", videoData?.preferredVideoSource?.offset?.toString())
        add("timeCodeIn", videoData?.timeCodeIn)
        add("duration", videoData?.duration)
        // The value is rounded to the nearest whole number, so 12.6 becomes "13". The key is
        // omitted when trimIn is null.
        videoData?.trimIn?.let {
            add("trimIn", Math.round(it.toFloat()).toString())
        }
        videoData?.trimOut?.let {
            add("trimOut", Math.round(it.toFloat()).toString())
        }
        add("preroll", videoData?.prerollTemplate)
        add("postroll", videoData?.postrollTemplate)
        add("is360", videoData?.is360.toString())
        add("360_type", videoData?.mode360.toString())
        add("alternateId", videoData?.alternateId)
        add("tags", videoData?.tags)
        // Throws if init was not called, because the string resolver must be set for toMap.
        return CustomActionPayload(CustomActionResponse(actionId, params, this.stringResolver?.toMap()!!))
    }

    override fun dispose() {
        super.dispose()
        this.stringResolver = null
        listeners.removeAll(listeners)
    }
}
