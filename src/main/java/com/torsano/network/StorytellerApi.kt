/*
 * The SDK's calls to its back end (settings, stories, single stories and pages, clip
 * collections, the user's status): GET requests on the base URL stored in the preferences, with
 * the API key added by ApiKeyInterceptor, answers decoded from JSON. A status other than 2xx
 * becomes an ApiException carrying the SDK's Error.
 */
package com.torsano.network

import com.torsano.domain.entities.Error
import com.torsano.preferences.PreferenceServiceImpl
import com.torsano.remote.dtos.ClipsDto
import com.torsano.remote.dtos.SettingsDto
import com.torsano.remote.dtos.StoriesDto
import com.torsano.remote.dtos.StoryDto
import com.torsano.remote.dtos.UserStatusDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Wraps an Error so that a catch can recover the Error itself, not only its message text.
 */
class ApiException(val error: Error) : Exception(error.message)

class StorytellerApi(
    private val preferences: PreferenceServiceImpl,
    apiKeyInterceptor: ApiKeyInterceptor,
) {
    /**
     * One OkHttpClient serves every call of this instance. The interceptor runs on each request,
     * so the API key and user id are read again for every call.
     */
    private val client = OkHttpClient.Builder().addInterceptor(apiKeyInterceptor).build()
    /**
     * ignoreUnknownKeys lets answers carry fields these DTOs lack. coerceInputValues turns a null
     * or unknown enum value into the field's declared default.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    internal suspend fun settings(): SettingsDto = get(SettingsDto.serializer(), "api/settings")

    /**
     * All categories go in one comma-joined parameter; an empty list sends categories with an
     * empty value.
     */
    internal suspend fun stories(categories: List<String>): StoriesDto =
        get(StoriesDto.serializer(), "api/stories") { addQueryParameter("categories", categories.joinToString(",")) }

    internal suspend fun story(storyId: String): StoryDto = get(StoryDto.serializer(), "api/stories/$storyId")

    internal suspend fun storyByExternalId(externalId: String): StoryDto =
        get(StoryDto.serializer(), "api/stories/external/$externalId")

    internal suspend fun storyOfPage(pageId: String): StoryDto = get(StoryDto.serializer(), "api/pages/$pageId/story")

    internal suspend fun clips(collectionId: String): ClipsDto = get(ClipsDto.serializer(), "api/clips/$collectionId")

    internal suspend fun searchClips(query: String): ClipsDto =
        get(ClipsDto.serializer(), "api/clips/search") { addQueryParameter("q", query) }

    internal suspend fun userStatus(): UserStatusDto = get(UserStatusDto.serializer(), "api/user/status")

    /**
     * Every call goes through here. The blocking OkHttp execute runs on Dispatchers.IO, and query
     * lets a caller add parameters to the URL builder.
     */
    private suspend fun <T> get(
        strategy: DeserializationStrategy<T>,
        path: String,
        query: HttpUrl.Builder.() -> Unit = {},
    ): T = withContext(Dispatchers.IO) {
        // With no stored base URL, no request is made; the failure is a NetworkError with code 0,
        // since there is no HTTP status.
        val base = preferences.apiBaseUrl()
            ?: throw ApiException(Error.NetworkError(0, "no API base URL set"))
        val url = base.trimEnd('/').plus("/").toHttpUrl().newBuilder().addPathSegments(path).apply(query).build()
        // use closes the response and its body whether decoding succeeds or throws.
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // The cases are checked in order: 401, then 404, then any other non-2xx status. The
            // body is read before the checks so that a NetworkError can carry it as its detail.
            when {
                response.code == 401 -> throw ApiException(Error.InvalidApiKeyError())
                // The reported id is the last path segment: "42" for api/stories/42, but
                // "settings" for api/settings and "story" for api/pages/9/story.
                response.code == 404 -> throw ApiException(Error.ContentNotFoundError(url.pathSegments.lastOrNull()))
                // Only a 2xx answer is decoded. A body that doesn't match the DTO throws
                // kotlinx.serialization's exception, not an ApiException.
                !response.isSuccessful -> throw ApiException(Error.NetworkError(response.code, body))
                else -> json.decodeFromString(strategy, body)
            }
        }
    }
}
