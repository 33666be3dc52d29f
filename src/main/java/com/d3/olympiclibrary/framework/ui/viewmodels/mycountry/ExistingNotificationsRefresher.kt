/*
 * Serves as an untyped mapping step: the input must be a List of LocalNotification, and the
 * constant true return means the list itself does not flow further.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import com.d3.olympiclibrary.domain.repository.LocalNotification

/**
 * Stores the ids of the given list of [LocalNotification] as the existing local notifications.
 */
class ExistingNotificationsRefresher(
    private val viewModel: OlympicMyCountryCompetingTodayViewModel
) : (List<LocalNotification>) -> Boolean {
    override fun invoke(it: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification((it as List<LocalNotification>)
            .map { it.id })
        return true
    }
}
