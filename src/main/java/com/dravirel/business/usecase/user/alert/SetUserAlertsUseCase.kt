/*
 * Keeps the alerts the user chose for one alertable.
 */
package com.dravirel.business.usecase.user.alert

import com.dravirel.business.model.alert.AlertType
import com.dravirel.business.repository.user.alert.UserAlertsRepository
import javax.inject.Inject

class SetUserAlertsUseCase @Inject constructor(private val repository: UserAlertsRepository) {
    suspend fun execute(alertableId: String, alerts: Set<AlertType>) = repository.setAlerts(alertableId, alerts)
}
