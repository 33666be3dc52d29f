/*
 * Invoking this function object clears all local notifications via the results-all fragment's view
 * model.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

class ResultsAllDeleteNotificationsAlt(val fragment: OlympicMyCountryResultsAllFragment) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.deleteAllLocalNotifications()
  }
}
