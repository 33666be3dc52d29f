/*
 * Opens the event's program link with an ACTION_VIEW intent started from the fragment, ignoring
 * the callback argument, like OpenProgramLinkLambda.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.content.Intent
import android.net.Uri
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity

public class OpenProgramLinkAltLambda(
  private val entity: EventDetailsEntity,
  private val fragment: OlympicEventDetailsFragment,
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    val intent = Intent(Intent.ACTION_VIEW,
        Uri.parse(entity.program?.link))
    // startActivity throws ActivityNotFoundException when no installed app can handle the intent.
    fragment.startActivity(intent)
  }
}
