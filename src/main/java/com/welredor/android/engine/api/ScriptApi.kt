/*
 * Declares Retrofit GET endpoints that fetch a workspace's sync scripts and its native query JSON
 * as Strings, with the workspace id substituted into each path and the JSON path embedding
 * MULTIPLATFORM_JSON_VERSION.
 */
package com.welredor.android.engine.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

const val MULTIPLATFORM_JSON_VERSION = 5

interface ScriptApi {

    @GET("android/{workspaceId}-android-4.js")
    fun getEventSyncScript(@Path("workspaceId") workspaceId: String): Single<String>

    @GET("android/{workspaceId}-android-5.js")
    fun getStateSyncScript(@Path("workspaceId") workspaceId: String): Single<String>

    @GET("queries/{workspaceId}-multiplatform-$MULTIPLATFORM_JSON_VERSION.json")
    fun getNativeStateSyncJson(@Path("workspaceId") workspaceId: String): Single<String>
}
