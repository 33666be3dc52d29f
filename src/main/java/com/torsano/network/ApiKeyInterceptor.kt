package com.torsano.network

import com.torsano.preferences.PreferenceServiceImpl
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the stored API key and the current user's id to every request to the back end. */
class ApiKeyInterceptor(private val preferences: PreferenceServiceImpl) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val prefs = preferences.preferences()
        val builder = chain.request().newBuilder()
            .header("x-storyteller-api-key", prefs.getString(PreferenceServiceImpl.KEY_API_KEY, "") ?: "")
        preferences.currentUser()?.externalId?.let { builder.header("x-storyteller-user-id", it) }
        return chain.proceed(builder.build())
    }
}
