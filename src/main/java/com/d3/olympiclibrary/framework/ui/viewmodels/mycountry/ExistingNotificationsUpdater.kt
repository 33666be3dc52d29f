/*
 * Reads only each notification's id. A non-list input fails at the cast with ClassCastException,
 * and true is returned so that the list does not flow on.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import com.d3.olympiclibrary.domain.repository.LocalNotification

/**
 * Stores the ids of the given list of [LocalNotification] as the existing local notifications.
 */
class ExistingNotificationsUpdater(
    private val viewModel: OlympicMyCountryCompetingTodayViewModel
) : (List<LocalNotification>) -> Boolean {
    override fun invoke(it: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification((it as List<LocalNotification>)
            .map { it.id })
        return true
    }
}
