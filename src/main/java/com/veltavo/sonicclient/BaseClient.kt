/*
 * Base for API clients that share one lazily built OkHttp and Retrofit stack. A subclass supplies
 * the model classes to register for JSON:API and its own interceptors. Reading retrofit for the
 * first time builds okHttpClient, and that in turn reads the subclass's abstract values. Those
 * values must therefore be ready by then. The finished HTTP client is registered with Espresso's
 * idling registry, so UI tests wait for in-flight requests.
 */
package com.veltavo.sonicclient

import androidx.test.espresso.IdlingRegistry
import com.veltavo.sonicclient.rx.RxErrorHandlingCallAdapterFactory
import com.github.jasminb.jsonapi.DeserializationFeature
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.jakewharton.espresso.OkHttp3IdlingResource
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseClient(internal val sonicLog: ISonicLog, val baseUrl: String, internal val cacheDir: String?, internal val isDebug: Boolean) {
    companion object {
        /**
         * This is 100 MiB, and it applies only when cacheDir is non-null.
         */
        private const val CACHE_SIZE_BYTES = 100 * 1024 * 1024
        private const val DEFAULT_TIMEOUT = 15L
        private const val SONIC_CLIENT_IDLING_RESOURCES = "sonic_client_idling_resources"
    }

    abstract val serializableClasses: Array<Class<out Any?>>

    abstract val okHttpClientInterceptors: List<Interceptor>

    private val okHttpClient: OkHttpClient by lazy {
        val client = OkHttpClient().newBuilder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
        // In debug builds, full request and response bodies are logged at the network level, which
        // means after the application interceptors have run.
        if (isDebug) {
            client.addNetworkInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
            )
        }
        cacheDir?.let {
            client.cache(Cache(File(it), CACHE_SIZE_BYTES.toLong()))
        }
        // The subclass's interceptors are added as application interceptors, in list order.
        okHttpClientInterceptors.forEach {
            client.addInterceptor(it)
        }

        val result = client.build()
        // The idling resource is registered once per instance, when this lazy block first runs.
        IdlingRegistry.getInstance().register(OkHttp3IdlingResource.create(SONIC_CLIENT_IDLING_RESOURCES, result))
        return@lazy result
    }

    private fun buildJsonConverter(): JSONAPIConverterFactory {
        val resourceConverter = ResourceConverter(ObjectMapperProvider.provideObjectMapper(), *serializableClasses)
        // These two options keep included resources, and relationships of types that are not in
        // serializableClasses, from failing deserialization.
        resourceConverter.enableDeserializationOption(DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS)
        resourceConverter.enableDeserializationOption(DeserializationFeature.ALLOW_UNKNOWN_TYPE_IN_RELATIONSHIP)
        return JSONAPIConverterFactory(resourceConverter)
    }

    val retrofit: Retrofit by lazy {
        // Retrofit asks converter factories in the order they were added, so the JSON:API
        // converter gets the first chance and Gson follows it.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
            .addConverterFactory(buildJsonConverter())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
