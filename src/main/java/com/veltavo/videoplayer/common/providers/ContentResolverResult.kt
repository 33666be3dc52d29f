package com.veltavo.videoplayer.common.providers

import com.veltavo.videoplayer.common.contentmodel.PlayerItem
import com.veltavo.videoplayer.common.core.ApiErrorCode

/**
 * Represents the possible outcomes of a resolve call.
 */
sealed class ContentResolverResult {

    /**
     * Represents a successful content resolution.
     */
    data class Success(
        /**
         * The resolved item.
         */
        val item: PlayerItem?,

        /**
         * Plugin data as key, value pairs.
         */
        val pluginData: Map<String, Any> = emptyMap(),

        /**
         * Extra key, value pairs for the ad request.
         */
        val extraAdRequestParams: List<Pair<String, String>> = emptyList()
    ) : ContentResolverResult()

    /**
     * Represents an error during the content resolution.
     */
    data class Error(
        /**
         * HTTP response status.
         */
        val status: Int? = null,

        /**
         * API error code.
         */
        val apiErrorCode: ApiErrorCode = ApiErrorCode.UnknownSonicError,

        /**
         * The original throwable.
         */
        val throwable: Throwable? = null
    ) : ContentResolverResult()
}
