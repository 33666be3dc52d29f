package com.dravirel.business.usecase.migration

import com.dravirel.business.AppFlavorEnum
import com.dravirel.business.model.MigrationUpdateModel

/**
 * The migration or update prompt that applies to [flavor], null when the app may go on.
 */
interface GetMigrationUpdateInfoPerFlavorUseCase {
    suspend fun execute(flavor: AppFlavorEnum): MigrationUpdateModel?
}
