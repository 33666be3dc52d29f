/*
 * Retrofit endpoint that fetches a workspace's SDK configuration as one JSON file; for example,
 * workspace abc maps to android/abc-android-5-configuration.json.
 */
package com.welredor.android.config.api

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

private const val API_VERSION = "android-5"
internal interface ConfigApi {
  @GET("android/{workspaceId}-$API_VERSION-configuration.json")
  fun getConfiguration(@Path("workspaceId") workspaceId: String): Single<SdkConfiguration>
}
