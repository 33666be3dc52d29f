/*
 * Copies a cast device's identity fields once, at construction. Device capabilities are attached
 * later through setCapabilities. toString hands the whole object, capabilities included, to
 * GsonParser.toJson.
 */
package com.bt.tve.otg.cast

import com.bt.tve.otg.util.GsonParser
import com.google.android.gms.cast.CastDevice
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CastDeviceInfo(castDevice: CastDevice) {
    @JvmField
    val brand: String = "Chromecast"
    @JvmField
    val deviceId: String = castDevice.deviceId
    @JvmField
    val modelName: String = castDevice.modelName
    @JvmField
    val deviceVersion: String = castDevice.deviceVersion
    @JvmField
    val friendlyName: String = castDevice.friendlyName
    @JvmField
    var capabilities: Capabilities? = null

    /** Null until [setCapabilities] has been called.  */
    fun getCapabilities(): Capabilities? {
        return capabilities
    }

    fun getFriendlyName(): String {
        return friendlyName
    }

    fun getModelName(): String {
        return modelName
    }

    fun getDeviceVersion(): String {
        return deviceVersion
    }

    fun getDeviceId(): String {
        return deviceId
    }

    fun getBrand(): String {
        return brand
    }

    fun setCapabilities(capabilities: Capabilities?) {
        this.capabilities = capabilities
    }

    override fun toString(): String {
        return GsonParser.toJson(this)
    }

    /**
     * Capability flags are read by their snake_case keys. Any flag missing from the payload stays
     * false, and the model stays null. Unlike the enclosing class, this class is Serializable.
     */
    class Capabilities : Serializable {

        @SerializedName("is_dolby_atmos_supported")
        val isAtmosSupported: Boolean = false

        @SerializedName("is_hdr_supported")
        val isHdrSupported: Boolean = false

        @SerializedName("is_hevc_supported")
        val isHevcSupported: Boolean = false

        @SerializedName("is_caf")
        val isCAF: Boolean = false

        @SerializedName("is_android_tv")
        val isAndroidTv: Boolean = false

        @SerializedName("deviceModelInfo")
        val deviceModel: String? = null

    }
}
