/*
 * Exposes the SDK configuration as an RxJava Observable and as a coroutine Flow, and lets callers
 * clear it.
 */
package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow

interface ConfigProvider {
    val configuration: Observable<SdkConfiguration>

    val configurationFlow: Flow<SdkConfiguration>

    fun clearConfig()
}
