/*
 * Wraps the fragment's view model call that deletes all local notifications as a no-argument
 * function.
 */
package com.d3.olympiclibrary.framework.ui.sports.schedule_by_country

class DeleteAllLocalNotificationsLambda(val fragment: OlympicScheduleByCountryFragment): () -> Unit {

    override fun invoke() {
        fragment.olympicScheduleByCountryViewModel.deleteAllLocalNotifications()
    }
}
