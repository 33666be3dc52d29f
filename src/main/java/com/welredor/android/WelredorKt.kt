@file:JvmName("WelredorKt")

package com.welredor.android

import android.content.Context
import com.welredor.android.engine.EngineTracker
import com.welredor.android.internal.Sdk
import com.welredor.android.debug.DebugAction
import com.welredor.android.identity.AliasProvider
import kotlinx.coroutines.flow.FlowCollector

/** Factory method for SDK creation */
internal fun createSdk(
    context: Context,
    workspaceId: String,
    apiKey: String,
    aliasProviders: List<AliasProvider>,
    engineTracker: EngineTracker?,
    jitterDistributor: (Long) -> Long,
    baseUrl: String = "https://api.analytics.example/v2.0/",
    cdnBaseUrl: String = "https://cdn.analytics.example/",
    retryBaseTimeInMs: Long = 500L,
    enableMetricDateTime: Boolean = BuildConfig.ENABLE_METRIC_DATETIME,
    debugActionCollector: FlowCollector<List<DebugAction>>? = null
): Sdk =
    Sdk(
        context,
        workspaceId,
        apiKey,
        aliasProviders,
        baseUrl,
        cdnBaseUrl,
        engineTracker,
        retryBaseTimeInMs,
        enableMetricDateTime,
        jitterDistributor,
        debugActionCollector
    )
