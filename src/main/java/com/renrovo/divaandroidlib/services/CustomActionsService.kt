/*
 * Declares a service that registers listeners and dispatches CustomActionPayload objects to them,
 * set up through init with a resolver and video data.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.models.CustomActionPayload

/**
 * Provides functionality to register and dispatch arbitrary payloads
 */

interface CustomActionsService: DivaService {
    interface Listener {
        fun receive(payload: CustomActionPayload)
    }

    fun init(resolver: StringResolverService, videoData: VideoDataService)

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun dispatch(payload: CustomActionPayload)

    /**
     * Builds a response payload for the given id.
     */
    fun createResponse(id: String): CustomActionPayload
}
