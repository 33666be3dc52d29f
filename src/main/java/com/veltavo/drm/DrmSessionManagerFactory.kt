/*
 * Builds an ExoPlayer DRM session manager for one PlayerItemDrm and picks the scheme from its DRM
 * type. Both license callbacks come from the Koin root scope and are resolved lazily. First an
 * HttpMediaDrmCallback is created with the license URL; it is then passed, together with the
 * config, into a PlayerMediaDrmCallback. Neither callback exists until the first manager is built,
 * and after that both are cached for this factory.
 */
package com.veltavo.drm

import android.content.Context
import com.veltavo.di.Di
import com.veltavo.di.PlayerDiComponent
import com.veltavo.videoplayer.common.contentmodel.DRMType
import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf
import java.util.UUID

/**
 * Manages the Drm session.
 */
internal class DrmSessionManagerFactory(
    private val context: Context,
    private val drmConfig: PlayerItemDrm,
    override val koinInstance: Koin = Di.initialize(context)
) : PlayerDiComponent, PlayerDrmSessionManager {

    /**
     * The root scope is taken at construction, but the lookup runs on first access and its result
     * is kept by lazy.
     */
    private val httpDefaultCallbackDelegate: Lazy<HttpMediaDrmCallback> =
        getKoin().let { rootScope ->
            lazy { rootScope.get<HttpMediaDrmCallback> { parametersOf(drmConfig.licenseUrl ?: "") } }
        }
    private val httpDefaultCallback: HttpMediaDrmCallback
        get() = httpDefaultCallbackDelegate.value

    /**
     * Reading this resolves the HTTP callback first, because the wrapper is created with it as a
     * parameter.
     */
    private val playerMediaDrmCallbackDelegate: Lazy<PlayerMediaDrmCallback> =
        getKoin().let { rootScope ->
            lazy { rootScope.get<PlayerMediaDrmCallback> { parametersOf(drmConfig, httpDefaultCallback) } }
        }
    private val playerMediaDrmCallback: PlayerMediaDrmCallback
        get() = playerMediaDrmCallbackDelegate.value

    /**
     * Clearkey and Widevine get a manager for their well-known scheme UUID. None returns null,
     * which setOptionalDrmSessionManager turns into "leave the factory unchanged".
     */
    override fun newDrmSessionManager(): DrmSessionManager? {
        return when (drmConfig.drmType) {
            DRMType.Clearkey -> getDefaultDrmSessionManager(C.CLEARKEY_UUID)
            DRMType.Widevine -> getDefaultDrmSessionManager(C.WIDEVINE_UUID)
            DRMType.None -> null
        }
    }

    /**
     * Each call builds a new manager with a fresh retry policy, but all managers share the one
     * cached callback.
     */
    private fun getDefaultDrmSessionManager(drmScheme: UUID): DrmSessionManager {
        return DefaultDrmSessionManager.Builder()
            .setLoadErrorHandlingPolicy(DrmLoadErrorHandlingPolicy())
            .setUuidAndExoMediaDrmProvider(drmScheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(playerMediaDrmCallback)
    }
}
