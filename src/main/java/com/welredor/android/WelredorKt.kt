@file:JvmName("WelredorKt")

package com.welredor.android

import android.content.Context
import com.welredor.android.engine.EngineTracker
import com.welredor.android.internal.Sdk
import io.reactivex.Observable
import kotlinx.coroutines.flow.FlowCollector

/** Factory method for SDK creation */
fun createSdk(
    context: Context,
    workspaceId: String,
    apiKey: String,
    aliasProviders: List<IdProvider>,
    engineTracker: EngineTracker,
    jitterDistributor: (Observable<Unit>) -> Observable<Unit>,
    baseUrl: String = "https://api.analytics.example/v2.0/",
    cdnBaseUrl: String = "https://cdn.analytics.example/",
    retryBaseTimeInMs: Long = 500L,
    enableMetricDateTime: Boolean = BuildConfig.ENABLE_METRIC_DATETIME,
    debugActionCollector: FlowCollector<DebugAction>? = null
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
