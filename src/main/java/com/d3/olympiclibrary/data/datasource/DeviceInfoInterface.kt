/*
 * Declares the build, device, screen, OS and user-agent details the library reads; screen figures
 * come back as strings. Premium country, tier and editorial endpoint can also be set, and their
 * getters may return null before anything is stored.
 */
package com.d3.olympiclibrary.data.datasource

internal interface DeviceInfoInterface {
    fun getBuildType(): String
    fun getVersioneName(): String
    fun getVersionCode(): Long
    fun getFlavor(): String
    fun getApplicationId(): String
    fun getDeviceBrand(): String
    fun getDeviceName(): String
    fun getDeviceModel(): String
    fun getDeviceScreenHpixels(): String
    fun getDeviceScreenWpixels(): String
    fun getDeviceScreenDensity(): String
    fun getOs(): String
    fun getOsVersion(): String
    fun getUserAgent(): String
    fun getTimeOffsetInHour(): Long
    fun getPremiumCountry(): String?
    fun setPremiumCountry(country: String)
    fun getTier(): Int?
    fun setTier(tier: Int)
    fun getEditorialEndpoint(): String?
    fun setEditorialEndpoint(culture: String)
}
