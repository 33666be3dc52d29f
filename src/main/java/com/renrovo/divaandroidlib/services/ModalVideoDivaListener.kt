/*
 * Wraps an optional DivaListener, passing entitlement errors, custom action responses, analytics
 * and Firebase events through to it when present. onExit instead runs the supplied closure and
 * never reaches the wrapped listener.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.API.DivaListener
import com.renrovo.divaandroidlib.models.AnalyticsPayload
import com.renrovo.divaandroidlib.models.CustomActionPayload
import com.renrovo.divaandroidlib.models.VideoDataModel
import com.renrovo.divaandroidlib.services.providers.FirebaseEvent

internal class ModalVideoDivaListener(
    private val original: DivaListener?,
    private val onExitClosure: () -> Unit
) : DivaListener {

    override fun onEntitlementError(code: Int, message: String, videoData: VideoDataModel) {
        // A null original silently drops these callbacks.
        original?.onEntitlementError(code, message, videoData)
    }

    override fun onCustomActionResponse(payload: CustomActionPayload) {
        original?.onCustomActionResponse(payload)
    }

    override fun onExit() {
        onExitClosure()
    }

    override fun onAnalyticEvent(payload: AnalyticsPayload) {
        original?.onAnalyticEvent(payload)
    }

    override fun onFirebaseEvent(event: FirebaseEvent) {
        original?.onFirebaseEvent(event)
    }
}
