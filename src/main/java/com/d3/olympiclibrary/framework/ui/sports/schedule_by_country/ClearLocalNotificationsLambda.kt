/*
 * Runs delete-all-local-notifications on the fragment's view model, which is read at each invoke
 * rather than at construction.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

class ClearLocalNotificationsLambda(val fragment: OlympicScheduleByCountryFragment): () -> Unit  {

    override fun invoke(): Unit {
        fragment.olympicScheduleByCountryViewModel.deleteAllLocalNotifications()
    }
}
