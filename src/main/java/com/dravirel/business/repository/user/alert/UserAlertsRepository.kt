/*
 * What the user can get alerts for and the alerts they chose.
 */
package com.dravirel.business.repository.user.alert

import com.dravirel.business.model.alert.AlertType
import com.dravirel.business.model.alert.UserAlertableModel

interface UserAlertsRepository {
    suspend fun alertables(): List<UserAlertableModel>

    suspend fun setAlerts(alertableId: String, alerts: Set<AlertType>)

    /** The alerts chosen, by alertable id. */
    suspend fun subscribed(): Map<String, Set<AlertType>>
}
