/*
 * Something the user can get alerts for (a competition), with the alerts they get for it.
 */
package com.dravirel.business.model.alert

data class UserAlertableModel(
    val id: String,
    val name: String,
    val subscribedAlerts: Set<AlertType>
)

enum class AlertType {
    MATCH_START, SCORE, RESULT
}
