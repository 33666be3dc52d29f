/*
 * Collects device, build and screen facts once, when it is constructed from an application
 * Context, and exposes them through DeviceInfoInterface properties. Most String properties return
 * their private backing field, or an empty string when that field is empty; editorialEndpoint
 * turns null into an empty string. Backing fields can be changed through the paired get_/set_
 * methods as well as through the interface setters. Both routes write the same fields, so a value
 * set either way is seen by both. After construction nothing is read from the system again.
 */
package com.d3.olympiclibrary.framework.injection

import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import com.d3.olympiclibrary.BuildConfig
import com.d3.olympiclibrary.data.datasource.DeviceInfoInterface
import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.TimeUnit

class DeviceInfo(applicationContext: Context) : Serializable, DeviceInfoInterface{
    /**
     * Each String getter written this way returns its backing field, or "" when TextUtils.isEmpty
     * reports the field empty, so callers always get a non-null value.
     */
    override val applicationId: String
        get() = if (!TextUtils.isEmpty(_applicationId)) _applicationId else ""
    override val buildType: String
        get() = if (!TextUtils.isEmpty(_buildType)) _buildType else ""
    override val deviceBrand: String
        get() = if (!TextUtils.isEmpty(_deviceBrand)) _deviceBrand else ""
    override val deviceModel: String
        get() = if (!TextUtils.isEmpty(_deviceModel)) _deviceModel else ""
    override val deviceName: String
        get() = if (!TextUtils.isEmpty(_deviceName)) _deviceName else ""
    override val deviceScreenDensity: String
        get() = if (!TextUtils.isEmpty(_deviceScreenDensity)) _deviceScreenDensity else ""
    override val deviceScreenHpixels: String
        get() = if (!TextUtils.isEmpty(_deviceScreenHpixels)) _deviceScreenHpixels else ""
    override val deviceScreenWpixels: String
        get() = if (!TextUtils.isEmpty(_deviceScreenWpixels)) _deviceScreenWpixels else ""
    /**
     * Stays null until setEditorialEndpoint or set_editorialEndpoint assigns a value; until then
     * it reads as "".
     */
    override var editorialEndpoint: String
        get() = _editorialEndpoint ?: ""
        set(value) {
            this._editorialEndpoint = value
        }
    override val flavor: String
        get() = if (!TextUtils.isEmpty(_flavor)) _flavor else ""
    override val os: String
        get() = if (!TextUtils.isEmpty(_os)) _os else ""
    override val osVersion: String
        get() = if (!TextUtils.isEmpty(_osVersion)) _osVersion else ""
    /**
     * premiumCountry and tier have no fallback and stay null until one of the setters assigns
     * them.
     */
    override var premiumCountry: String?
        get() = _premiumCountry
        set(value) {
            this._premiumCountry = value
        }
    override var tier: Int?
        get() = _tier
        set(value) {
            this._tier = value
        }
    override val timeOffsetInHour: Long
        get() = _timeOffsetHour
    override val userAgent: String
        get() = _userAgent
    override val versionCode: Long
        get() = _versionCode
    override val versioneName: String
        get() = if (!TextUtils.isEmpty(_versionName)) _versionName else ""

    /**
     * Evaluated once from BuildConfig.USER_AGENT at construction; it is a val with no setter, so
     * it cannot change afterwards.
     */
    private val _userAgent = String(BuildConfig.USER_AGENT)
    /**
     * Default build identifiers; the set_ methods can overwrite them after construction.
     */
    private var _applicationId: String = "com.d3.olympiclibrary"
    private var _buildType: String = "release"
    private var _flavor: String = "release"
    private var _versionCode: Long = 1083L
    private var _versionName: String = "1.0.83_rollback_retry_button"
    private var _deviceModel: String = Build.MODEL.toString()
    /**
     * Brand and manufacturer joined by a hyphen: BRAND "x" and MANUFACTURER "y" give "x-y".
     */
    private var _deviceBrand: String = Build.BRAND + "-" + Build.MANUFACTURER
    private var _deviceName: String = Build.DISPLAY.toString()
    /**
     * Width, height and density are read once from the display metrics at construction, so later
     * configuration changes are not reflected here; density is the float scale stored as text,
     * e.g. "2.75".
     */
    private var _deviceScreenWpixels: String = applicationContext.resources.displayMetrics.widthPixels.toString()
    private var _deviceScreenHpixels: String = applicationContext.resources.displayMetrics.heightPixels.toString()
    private var _deviceScreenDensity: String = applicationContext.resources.displayMetrics.density.toString()
    private var _os: String = "Android"
    /**
     * Release string plus SDK level: release "13" with SDK_INT 33 gives "13 API-33".
     */
    private var _osVersion: String = Build.VERSION.RELEASE + " API-" + android.os.Build.VERSION.SDK_INT
    /**
     * Records whether notifications were enabled for the app when this object was built; only
     * get_/set_pushNotificationEnabled read or change it.
     */
    private var _pushNotificationEnabled: Boolean = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
    private var _editorialEndpoint:String? =null
    private var _premiumCountry:String?=null
    private var _tier: Int ?= null


    /**
     * rawOffset ignores daylight saving, and HOURS.convert truncates toward zero: +19800000 ms
     * (+5:30) becomes 5 and -12600000 ms (-3:30) becomes -3, so half-hour zones lose their
     * fraction.
     */
    private var _timeOffsetHour = TimeUnit.HOURS.convert(Calendar.getInstance().timeZone.rawOffset.toLong(), TimeUnit.MILLISECONDS)

    /**
     * Plain accessors return the raw backing field, without the empty-string fallback that the
     * interface properties apply.
     */
    fun get_applicationId(): String {
        return _applicationId
    }

    fun set_applicationId(_applicationId: String) {
        this._applicationId = _applicationId
    }

    fun get_buildType(): String {
        return _buildType
    }

    fun set_buildType(_buildType: String) {
        this._buildType = _buildType
    }

    fun get_deviceBrand(): String {
        return _deviceBrand
    }

    fun set_deviceBrand(_deviceBrand: String) {
        this._deviceBrand = _deviceBrand
    }

    fun get_deviceModel(): String {
        return _deviceModel
    }

    fun set_deviceModel(_deviceModel: String) {
        this._deviceModel = _deviceModel
    }

    fun get_deviceName(): String {
        return _deviceName
    }

    fun set_deviceName(_deviceName: String) {
        this._deviceName = _deviceName
    }

    fun get_deviceScreenDensity(): String {
        return _deviceScreenDensity
    }

    fun set_deviceScreenDensity(_deviceScreenDensity: String) {
        this._deviceScreenDensity = _deviceScreenDensity
    }

    fun get_deviceScreenHpixels(): String {
        return _deviceScreenHpixels
    }

    fun set_deviceScreenHpixels(_deviceScreenHpixels: String) {
        this._deviceScreenHpixels = _deviceScreenHpixels
    }

    fun get_deviceScreenWpixels(): String {
        return _deviceScreenWpixels
    }

    fun set_deviceScreenWpixels(_deviceScreenWpixels: String) {
        this._deviceScreenWpixels = _deviceScreenWpixels
    }

    fun get_flavor(): String {
        return _flavor
    }

    fun set_flavor(_flavor: String) {
        this._flavor = _flavor
    }

    fun get_os(): String {
        return _os
    }

    fun set_os(_os: String) {
        this._os = _os
    }

    fun get_osVersion(): String {
        return _osVersion
    }

    fun set_osVersion(_osVersion: String) {
        this._osVersion = _osVersion
    }

    fun get_pushNotificationEnabled(): Boolean {
        return _pushNotificationEnabled
    }

    fun set_pushNotificationEnabled(_pushNotificationEnabled: Boolean) {
        this._pushNotificationEnabled = _pushNotificationEnabled
    }

    fun get_versionCode(): Long {
        return _versionCode
    }

    fun set_versionCode(_versionCode: Long) {
        this._versionCode = _versionCode
    }

    fun get_versioneName(): String {
        return _versionName
    }

    /**
     * Writes _versionName, which the interface property versioneName reads.
     */
    fun set_versioneName(_versioneName: String) {
        this._versionName = _versioneName
    }

    fun get_userAgent(): String {
        return _userAgent
    }

    fun get_editorialEndpoint():String?{
        return _editorialEndpoint
    }

    fun set_editorialEndpoint(_editorialEndpoint:String?){
        this._editorialEndpoint = _editorialEndpoint
    }
    fun get_premiumCountry():String?{
        return _premiumCountry
    }

    fun set_premiumCountry(_premiumCountry:String?){
        this._premiumCountry =_premiumCountry
    }
    fun set_tier(tier: Int?){
        this._tier = tier
    }

    fun get_tier() = _tier
    fun get_timeOffsetHour(): Long {
        return _timeOffsetHour
    }

    /**
     * The only way to change the hour offset after construction, since the interface exposes it
     * read-only.
     */
    fun set_timeOffsetHour(_timeOffsetHour: Long) {
        this._timeOffsetHour = _timeOffsetHour
    }

    companion object {
        const val ANDROID_JS_INTERFACE = "AndroidJSNativeInterface"
    }
}
