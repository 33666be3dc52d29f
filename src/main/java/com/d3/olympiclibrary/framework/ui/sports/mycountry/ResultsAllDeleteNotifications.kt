/*
 * A callback that deletes every local notification through the results fragment's view model.
 */
package com.d3.olympiclibrary.framework.ui.sports.mycountry

class ResultsAllDeleteNotifications(val fragment: OlympicMyCountryResultsAllFragment) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.deleteAllLocalNotifications()
  }
}
