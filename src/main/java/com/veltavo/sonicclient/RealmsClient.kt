/*
 * Looks up Sonic realms from a global endpoint chosen by debug mode. Both calls use a lazily built
 * Retrofit SonicAPI, subscribe on the IO scheduler, and pass errors to SonicErrorHandler while
 * still propagating them. Each call then unwraps the JSON:API document into SRealm values.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.apis.RealmsClientAPI
import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.handlers.SonicErrorHandler
import com.veltavo.sonicclient.model.SRealm
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor

class RealmsClient(
    isDebug: Boolean,
    baseUrl: String,
    cacheDir: String?
) : BaseClient(
    DefaultSonicLogger,
    baseUrl = baseUrl,
    cacheDir = cacheDir,
    isDebug = isDebug
), RealmsClientAPI {

    override val serializableClasses: Array<Class<*>> =
        arrayOf(SRealm::class.java)

    private val errorHandler = SonicErrorHandler(sonicLog)

    override val okHttpClientInterceptors: List<Interceptor> = emptyList()

    private val api: SonicAPI by lazy {
        retrofit.create(SonicAPI::class.java)
    }

    override fun getRealm(brand: String): Single<SRealm> {
        return api.getRealm(brand)
            .subscribeOn(Schedulers.io())
            .doOnError(errorHandler::handle)
            .map {
                getRecommendedOrFirstRealm(it.get()!!)
            }
    }

    /**
     * Prefers the first realm flagged recommended, then the first in the list, then a default
     * SRealm when the list is empty. For example, [A, B(recommended), C(recommended)] gives B.
     */
    private fun getRecommendedOrFirstRealm(it: List<SRealm>) =
        it.firstOrNull { realm -> realm.recommended } ?: (it.firstOrNull() ?: SRealm())

    override fun getRealms(): Single<List<SRealm>> {
        return api.getRealms()
            .subscribeOn(Schedulers.io())
            .doOnError(errorHandler::handle)
            .map {
                it.get()
            }
    }

    companion object {
        private const val GLOBAL_ENDPOINT_TEST = "https://global-test.disco-api.com"
        private const val GLOBAL_ENDPOINT_PROD = "https://global-prod.disco-api.com"

        fun instance(
            isDebug: Boolean,
            cacheDir: String?
        ): RealmsClient {
            // Debug builds use the test host and all others the production host; the cache
            // directory is passed through unchanged.
            val url = if (isDebug) GLOBAL_ENDPOINT_TEST else GLOBAL_ENDPOINT_PROD
            return RealmsClient(isDebug, url, cacheDir)
        }
    }
}
