/*
 * Checks that MockOlympicApi answers an event detail request from an asset file. The test writes a
 * temporary APK-style zip with that asset and loads it into a new AssetManager through reflection.
 * It then hands MockOlympicApi a context serving those assets and a MockRetrofit OlympicApi tuned
 * never to delay or fail.
 */
package com.d3.olympiclibrary.framework.api

import android.content.ContextWrapper
import android.content.res.AssetManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.mock.MockRetrofit
import retrofit2.mock.NetworkBehavior
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MockOlympicApiTest {

    @Test
    fun theEventDetailByRscIsReadAsAnEventDetail() {
        // an asset package holding the mock answer the call reads
        val apk = File.createTempFile("mock", ".apk").apply { deleteOnExit() }
        ZipOutputStream(apk.outputStream()).use {
            // AssetManager looks for asset files under "assets/" inside the package, so the entry
            // name needs that prefix.
            it.putNextEntry(ZipEntry("assets/" + MockOlympicApi.MOCK_RESULT_AND_SPORT_DETAIL))
            it.write("""{"modules":{"event":{"rsc":"ATHM100M","eventLabel":"Men's 100m"}}}""".toByteArray())
        }
        // addAssetPath is not public API, so both the constructor and the method are reached by
        // reflection.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        val context = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getAssets() = assets
        }
        // Retrofit needs a base URL to build, and MockRetrofit wraps this instance.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
        // Zero delay, variance, failure and error percentages make every mock call answer at once
        // and succeed, so blockingFirst cannot hang or throw from simulated network faults.
        val behavior = NetworkBehavior.create().apply {
            setDelay(0, TimeUnit.MILLISECONDS); setVariancePercent(0); setFailurePercent(0); setErrorPercent(0)
        }
        val api = MockOlympicApi(context, MockRetrofit.Builder(retrofit).networkBehavior(behavior).build().create(OlympicApi::class.java))

        assertEquals("ATHM100M", api.getResultAndSportDetailByRsc("ATHM100M").blockingFirst().modules.event?.rsc)
    }
}
