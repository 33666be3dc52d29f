/*
 * Maps a list of LocalNotification to their ids, gives them to
 * viewModel.existingNotifications.setExistingLocalNotification, and returns true in place of the
 * list.
 */
package com.d3.olympiclibrary.framework.ui.viewmodels.mycountry

import com.d3.olympiclibrary.domain.repository.LocalNotification

class ExistingNotificationsSaver(
    private val viewModel: OlympicMyCountryCompetingTodayViewModel
) : (List<LocalNotification>) -> Boolean {
    override fun invoke(it: List<LocalNotification>): Boolean {
        viewModel.existingNotifications.setExistingLocalNotification((it as List<LocalNotification>)
            .map { it.id })
        return true
    }
}
