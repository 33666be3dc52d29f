/*
 * Opens the event's program link with an ACTION_VIEW intent started from the fragment and ignores
 * whatever the callback receives.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.content.Intent
import android.net.Uri
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity

public class OpenProgramLinkSecondLambda(
  private val entity: EventDetailsEntity,
  private val fragment: OlympicEventDetailsFragment,
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    // The link is read from the entity when the callback runs, not when this object is built.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(entity.program?.link))
    fragment.startActivity(intent)
  }
}
