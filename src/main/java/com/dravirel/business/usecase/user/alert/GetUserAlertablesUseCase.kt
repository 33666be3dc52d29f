/*
 * What the user can get alerts for, with the alerts they get.
 */
package com.dravirel.business.usecase.user.alert

import com.dravirel.business.model.alert.UserAlertableModel
import com.dravirel.business.repository.user.alert.UserAlertsRepository
import javax.inject.Inject

class GetUserAlertablesUseCase @Inject constructor(private val repository: UserAlertsRepository) {
    suspend fun execute(): List<UserAlertableModel> = repository.alertables()
}
