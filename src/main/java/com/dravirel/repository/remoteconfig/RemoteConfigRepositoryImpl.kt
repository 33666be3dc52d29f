/*
 * Remote config values of the app. Per-flavor values are stored under "<flavor prefix>_<name>";
 * version lists are comma-separated version codes.
 */
package com.dravirel.repository.remoteconfig

import com.dravirel.business.AppConfig
import com.dravirel.business.AppFlavorEnum
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * fetch pulls and activates the values on the IO dispatcher, and each getter reads whatever value
 * is active when it is called. Flavor-specific getters build their key from the flavor's
 * remoteConfigPrefix and a name constant, while the two tier country lists use unprefixed keys.
 * Version checks compare appConfig.versionCode with the configured values.
 */
class RemoteConfigRepositoryImpl @Inject constructor(
    private val dataSource: RemoteConfigDataSource,
    private val appConfig: AppConfig,
    private val dispatcherHolder: CoroutineDispatcherHolder
) : RemoteConfigRepository {

    override suspend fun fetch() {
        // The Boolean returned by fetchAndActivate is dropped, so callers cannot tell whether new
        // values were activated.
        withContext(dispatcherHolder.io) { dataSource.fetchAndActivate() }
    }

    override fun getForceMigrationEnabled(flavor: AppFlavorEnum): Boolean =
        dataSource.getBoolean(flavor.key(FORCE_MIGRATION_ENABLED))

    override fun getMigrationUrl(flavor: AppFlavorEnum): String =
        dataSource.getString(flavor.key(MIGRATION_URL))

    override fun getForceUpdateEnabled(flavor: AppFlavorEnum): Boolean =
        dataSource.getBoolean(flavor.key(FORCE_UPDATE_ENABLED))

    /**
     * For example, "101, 105,x" parses to 101 and 105, dropping the non-number, so version code
     * 105 is blocked.
     */
    override fun isBlockedVersionCode(flavor: AppFlavorEnum): Boolean =
        appConfig.versionCode in dataSource.getString(flavor.key(BLOCKED_VERSION_CODES)).toVersionCodes()

    /**
     * Outdated means strictly lower: with a latest version code of 120, code 119 is outdated and
     * 120 is not.
     */
    override fun isOutdatedVersionCode(flavor: AppFlavorEnum): Boolean =
        appConfig.versionCode < dataSource.getLong(flavor.key(LATEST_VERSION_CODE))

    override fun getOutdatedBuildNumber(flavor: AppFlavorEnum): Long =
        dataSource.getLong(flavor.key(OUTDATED_BUILD_NUMBER))

    override fun getUpdateUrl(flavor: AppFlavorEnum): String =
        dataSource.getString(flavor.key(UPDATE_URL))

    override fun getTier1Countries(): List<String> = dataSource.getString(TIER_1_COUNTRIES).toList()

    override fun getTier2Countries(): List<String> = dataSource.getString(TIER_2_COUNTRIES).toList()

    /**
     * For example, a flavor whose remoteConfigPrefix is "abc" reads MIGRATION_URL from
     * "abc_migration_url".
     */
    private fun AppFlavorEnum.key(name: String) = "${remoteConfigPrefix}_$name"

    /**
     * Splits on commas, trims each entry and drops blank ones; " FR, ,DE" gives FR and DE.
     */
    private fun String.toList() = split(',').map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Entries that are not whole numbers are dropped silently instead of making the read fail.
     */
    private fun String.toVersionCodes() = toList().mapNotNull { it.toLongOrNull() }

    private companion object {
        const val FORCE_MIGRATION_ENABLED = "force_migration_enabled"
        const val MIGRATION_URL = "migration_url"
        const val FORCE_UPDATE_ENABLED = "force_update_enabled"
        const val BLOCKED_VERSION_CODES = "blocked_version_codes"
        const val LATEST_VERSION_CODE = "latest_version_code"
        const val OUTDATED_BUILD_NUMBER = "outdated_build_number"
        const val UPDATE_URL = "update_url"
        const val TIER_1_COUNTRIES = "tier_1_countries"
        const val TIER_2_COUNTRIES = "tier_2_countries"
    }
}
