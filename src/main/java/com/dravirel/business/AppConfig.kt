/*
 * Build-time facts of the running app: its flavor and the version code that the update checks
 * compare with remote config.
 */
package com.dravirel.business

data class AppConfig(
    val appFlavor: AppFlavorEnum,
    val versionCode: Long
)
