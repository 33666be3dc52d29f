/*
 * Forwards a one-argument callback to the view model's deleteLocalNotification and ignores the
 * argument.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

public class DeleteLocalNotificationLambda(
  private val fragment: OlympicEventDetailsFragment,
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    fragment.viewModel.deleteLocalNotification()
  }
}
