/*
 * Declares the build, device, screen, OS and user-agent details the library reads; screen figures
 * come back as strings. Premium country, tier and editorial endpoint can also be set, and their
 * getters may return null before anything is stored.
 */
package com.d3.olympiclibrary.data.datasource

internal interface DeviceInfoInterface {
    val buildType: String
    val versioneName: String
    val versionCode: Long
    val flavor: String
    val applicationId: String
    val deviceBrand: String
    val deviceName: String
    val deviceModel: String
    val deviceScreenHpixels: String
    val deviceScreenWpixels: String
    val deviceScreenDensity: String
    val os: String
    val osVersion: String
    val userAgent: String
    val timeOffsetInHour: Long
    var premiumCountry: String?
    var tier: Int?
    var editorialEndpoint: String
}
