/*
 * Groups one implementation of each bridge interface and exposes them to a JSEngine under fixed
 * names. copy keeps the shared bridges but swaps in the given logger and builds a fresh network
 * bridge, so each copy has its own network bridge instance. setupInterface hands every bridge to
 * the engine under its BridgeName value.
 */
package tv.melsadex.sdk.engine.bridges

import android.content.Context
import tv.melsadex.sdk.engine.JSEngine
import tv.melsadex.sdk.engine.bridges.network.NetworkBridge

/**
 * Holds the bridges and registers them on a JSEngine
 */
class Bridges(
    val applicationBridge: ApplicationBridgeInterface,
    val deviceBridge: DeviceBridgeInterface,
    val loggerBridge: LoggerBridgeInterface,
    val networkBridge: NetworkBridgeInterface,
    val preferencesBridge: PreferencesBridgeInterface,
    val sdkBridge: SDKBridgeInterface,
    val userBridge: UserBridgeInterface,
    val utilsBridge: UtilsBridgeInterface
) {
    /**
     * Creates a copy using the given LoggerBridge and a new NetworkBridge.
     */
    fun copy(context: Context, loggerBridge: LoggerBridgeInterface): Bridges {
        // Only the logger and network bridges differ from this instance; the other six objects are
        // shared by reference between the original and the copy.
        return Bridges(
            applicationBridge = applicationBridge,
            deviceBridge = deviceBridge,
            loggerBridge = loggerBridge,
            networkBridge = NetworkBridge(context = context),
            preferencesBridge = preferencesBridge,
            sdkBridge = sdkBridge,
            userBridge = userBridge,
            utilsBridge = utilsBridge
        )
    }

    /**
     * Each bridge is added under its BridgeName value, for example the device bridge under
     * "device".
     */
    fun setupInterface(jsEngine: JSEngine) {
        jsEngine.addBridge(BridgeName.APPLICATION.value, applicationBridge)
        jsEngine.addBridge(BridgeName.DEVICE.value, deviceBridge)
        jsEngine.addBridge(BridgeName.LOGGER.value, loggerBridge)
        jsEngine.addBridge(BridgeName.NETWORK.value, networkBridge)
        jsEngine.addBridge(BridgeName.PREFERENCES.value, preferencesBridge)
        jsEngine.addBridge(BridgeName.SDK.value, sdkBridge)
        jsEngine.addBridge(BridgeName.USER.value, userBridge)
        jsEngine.addBridge(BridgeName.UTILS.value, utilsBridge)
    }

    /**
     * Changing a value changes the name passed to JSEngine.addBridge for that bridge.
     */
    enum class BridgeName(val value: String) {
        APPLICATION(value = "application"),
        DEVICE(value = "device"),
        LOGGER(value = "logger"),
        NETWORK(value = "network"),
        PREFERENCES(value = "preferences"),
        SDK(value = "sdk"),
        USER(value = "user"),
        UTILS(value = "utils")
    }
}
