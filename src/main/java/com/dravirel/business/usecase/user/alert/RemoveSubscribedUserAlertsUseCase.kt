/*
 * Stops all the user's alerts for one alertable.
 */
package com.dravirel.business.usecase.user.alert

import com.dravirel.business.repository.user.alert.UserAlertsRepository
import javax.inject.Inject

class RemoveSubscribedUserAlertsUseCase @Inject constructor(private val repository: UserAlertsRepository) {
    suspend fun execute(alertableId: String) = repository.setAlerts(alertableId, emptySet())
}
