/*
 * Forwards a one-argument callback to the view model's createLocalNotification and ignores the
 * argument.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

public class CreateLocalNotificationLambda(
  private val fragment: OlympicEventDetailsFragment,
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    fragment.viewModel.createLocalNotification()
  }
}
