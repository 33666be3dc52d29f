/*
 * The app's build flavors. Each flavor reads its own remote config entries (keys prefixed with
 * remoteConfigPrefix).
 */
package com.dravirel.business

enum class AppFlavorEnum(val remoteConfigPrefix: String) {
    EUROSPORT("eurosport"),
    TNT("tnt");

    val isTnt: Boolean
        get() = this == TNT
}
