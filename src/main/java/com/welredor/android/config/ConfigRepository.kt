/*
 * Wraps the config API with a per-workspace cache. Each successful fetch is stored, and a
 * retryable failure is answered from the stored copy when one exists.
 */
package com.welredor.android.config

import arrow.core.some
import arrow.core.toOption
import com.welredor.android.common.RepositoryAdapter
import com.welredor.android.config.api.ConfigApi
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Single

internal class ConfigRepository(
    private val api: ConfigApi,
    private val repository: RepositoryAdapter<SdkConfiguration>
) : ConfigApi {
    override fun getConfiguration(workspaceId: String): Single<SdkConfiguration> {
        return api.getConfiguration(workspaceId)
            .doOnSuccess { configuration ->
                repository.store(workspaceId, configuration)
            }
            .onErrorResumeNext { throwable ->
                fallbackConfiguration(workspaceId, throwable)
            }
    }

    /**
     * Storing null erases the cached copy, so later failures have nothing to fall back to.
     */
    fun clear(workspaceId: String) {
        repository.store(workspaceId, null)
    }

    private fun fallbackConfiguration(workspaceId: String, throwable: Throwable): Single<SdkConfiguration> {
        // A non-retryable error, or a missing cached value, re-raises the original error. For
        // example, an IOException with a cached configuration returns that configuration.
        return throwable.some()
            .filter { isRetryableError(throwable) }
            .flatMap { _ ->
                repository.get(workspaceId).toOption()
            }
            .fold(
                { Single.error(throwable) },
                { Single.just(it) }
            )
    }
}
