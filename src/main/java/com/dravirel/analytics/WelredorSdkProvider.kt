/*
 * Builds the Welredor SDK for a workspace. The settings welredor.api.url and welredor.cdn.url,
 * when both are set, point it at another back end and CDN than the SDK's own.
 */
package com.dravirel.analytics

import android.content.Context
import com.welredor.android.Welredor
import com.welredor.android.engine.EngineTracker
import java.util.UUID
import javax.inject.Inject
import timber.log.Timber

class WelredorSdkProvider @Inject constructor() {
    fun provide(context: Context, workspaceId: UUID, apiKey: UUID): Welredor {
        val baseUrl = System.getProperty(API_URL_SETTING)
        val cdnBaseUrl = System.getProperty(CDN_URL_SETTING)
        if (baseUrl == null || cdnBaseUrl == null) {
            return Welredor(context, workspaceId, apiKey)
        }
        val engineTracker = object : EngineTracker {
            override fun trackCall(method: String, params: Map<String, String>) = Timber.d("Welredor engine %s %s", method, params)
        }
        return Welredor(context, workspaceId, apiKey, engineTracker = engineTracker, baseUrl = baseUrl, cdnBaseUrl = cdnBaseUrl)
    }

    companion object {
        const val API_URL_SETTING = "welredor.api.url"
        const val CDN_URL_SETTING = "welredor.cdn.url"
    }
}
