/*
 * Stamps every outgoing OkHttp request with headers that describe the device, the app build and
 * the user settings, all read from the DeviceInfoInterface at request time. The fixed headers are
 * always added. The culture, tier and country code headers are added only when their values are
 * non-null. The request is then rebuilt with its original method and body and passed down the
 * chain.
 */
package com.d3.olympiclibrary.framework.api

import com.d3.olympiclibrary.data.datasource.DeviceInfoInterface
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * Interceptor for the OkHttpClient, which adds the device information headers to it
 *
 */
internal class DeviceInfoInterceptor(private val deviceInfo: DeviceInfoInterface) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        val request = chain.request()

        val builder = request.newBuilder()
        // addHeader appends rather than replaces, so a header of the same name that is already on
        // the request stays alongside this one.
        builder.addHeader("X-Olympic-UserAgent",
                deviceInfo.userAgent)
        builder.addHeader("X-Olympic-Application-Id",
                deviceInfo.applicationId)
        // replaceFirstChar upper-cases only the first character, so a build type of debug is sent as
        // Debug. The OS header below follows the same rule.
        builder.addHeader("X-Olympic-Build-Type",
                deviceInfo.buildType.replaceFirstChar { it.uppercase() })
        builder.addHeader("X-Olympic-Version-Code",
                deviceInfo.versionCode.toString())
        builder.addHeader("X-Olympic-Version-Name",
                deviceInfo.versioneName)
        builder.addHeader("X-Olympic-Device-Name",
                deviceInfo.deviceName)
        builder.addHeader("X-Olympic-Device-Model",
                deviceInfo.deviceModel)
        builder.addHeader("X-Olympic-Device-Brand",
                deviceInfo.deviceBrand)
        builder.addHeader("X-Olympic-Device-ScreenWidth",
                deviceInfo.deviceScreenWpixels)
        builder.addHeader("X-Olympic-Device-ScreenHeight",
                deviceInfo.deviceScreenHpixels)
        builder.addHeader("X-Olympic-Device-ScreenDPI",
                deviceInfo.deviceScreenDensity)
        builder.addHeader("X-Olympic-OS",
                deviceInfo.os.replaceFirstChar { it.uppercase() })
        builder.addHeader("X-Olympic-Os-Version",
                deviceInfo.osVersion)
        builder.addHeader("X-Olympic-TimeOffset",
                deviceInfo.timeOffsetInHour.toString())
        deviceInfo.editorialEndpoint?.let {
            builder.addHeader("X-Olympic-culture",
                    it)
        }

        // The tier goes through toInt before formatting, so this header always carries a whole
        // number.
        deviceInfo.tier?.let { tier ->
                builder.addHeader("X-Olympic-tier", tier.toInt().toString())
        }

        deviceInfo.premiumCountry?.let { premiumCountry ->
            builder.addHeader("X-CountryCode", premiumCountry)
        }

        return chain.proceed(builder.method(request.method, request.body).build())
    }
}
