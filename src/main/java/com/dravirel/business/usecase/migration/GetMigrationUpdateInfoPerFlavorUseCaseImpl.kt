/*
 * Decides which migration or update prompt, if any, applies to an app flavor, reading flags, build
 * numbers and URLs from remote config on the default dispatcher. The checks run in priority order:
 * forced migration, then forced update of a blocked version, then a suggested update. A suggestion
 * needs forced update enabled, an outdated version code and a remote outdated build number above
 * the locally stored one. When a suggestion is made, that remote number is saved as the new last
 * outdated build number.
 */
package com.dravirel.business.usecase.migration

import com.dravirel.business.AppFlavorEnum
import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.model.MigrationUpdateModel
import com.dravirel.business.model.UpdateType
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetMigrationUpdateInfoPerFlavorUseCaseImpl @Inject constructor(
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val getLastOutdatedBuildNumberUseCase: GetLastOutdatedBuildNumberUseCase,
    private val saveLastOutdatedBuildNumberUseCase: SaveLastOutdatedBuildNumberUseCase
) : GetMigrationUpdateInfoPerFlavorUseCase {
    override suspend fun execute(
        flavor: AppFlavorEnum
    ): MigrationUpdateModel? = withContext(coroutineDispatcherHolder.default) {
        when {
            remoteConfigRepository.getForceMigrationEnabled(flavor) -> MigrationUpdateModel(
                UpdateType.FORCE_MIGRATION,
                remoteConfigRepository.getMigrationUrl(flavor)
            )

            // A forced update needs both the flag and a blocked version code; with the flag on but
            // the version not blocked, evaluation falls through to the suggestion checks.
            remoteConfigRepository.getForceUpdateEnabled(flavor) && remoteConfigRepository.isBlockedVersionCode(
                flavor
            ) -> MigrationUpdateModel(
                UpdateType.FORCE_UPDATE,
                remoteConfigRepository.getUpdateUrl(flavor)
            )

            // With forced update off, no update is suggested either.
            !remoteConfigRepository.getForceUpdateEnabled(flavor) -> null

            !remoteConfigRepository.isOutdatedVersionCode(flavor) -> null

            !hasNewerBuild(
                flavor
            ) -> null

            else -> remoteConfigRepository.run {
                // The save happens before the model is built, so the stored number is updated
                // whenever a suggestion is returned.
                saveLastOutdatedBuildNumberUseCase.execute(getOutdatedBuildNumber(flavor))
                MigrationUpdateModel(
                    UpdateType.SUGGEST_UPDATE,
                    getUpdateUrl(flavor)
                )
            }
        }

    }

    // True when the remote outdated build number is above the last one saved locally
    private suspend fun hasNewerBuild(flavor: AppFlavorEnum): Boolean {
        val lastOutdatedBuildNumber = getLastOutdatedBuildNumberUseCase.execute()
        return remoteConfigRepository.getOutdatedBuildNumber(flavor) > lastOutdatedBuildNumber
    }
}
