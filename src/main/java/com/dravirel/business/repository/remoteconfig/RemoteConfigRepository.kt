/*
 * Remote config values of the app, per flavor where the value differs between flavors.
 */
package com.dravirel.business.repository.remoteconfig

import com.dravirel.business.AppFlavorEnum

interface RemoteConfigRepository {
    /** Fetches the latest values and makes them active; on failure the previous ones stay. */
    suspend fun fetch()

    fun getForceMigrationEnabled(flavor: AppFlavorEnum): Boolean
    fun getMigrationUrl(flavor: AppFlavorEnum): String
    fun getForceUpdateEnabled(flavor: AppFlavorEnum): Boolean
    fun isBlockedVersionCode(flavor: AppFlavorEnum): Boolean
    fun isOutdatedVersionCode(flavor: AppFlavorEnum): Boolean
    fun getOutdatedBuildNumber(flavor: AppFlavorEnum): Long
    fun getUpdateUrl(flavor: AppFlavorEnum): String
    fun getTier1Countries(): List<String>
    fun getTier2Countries(): List<String>
}
