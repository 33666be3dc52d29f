/*
 * Opens the event's program link in whichever app handles an ACTION_VIEW intent, started from the
 * fragment; the callback argument is ignored.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.content.Intent
import android.net.Uri
import com.d3.olympiclibrary.domain.entity.EventDetailsEntity

public class OpenProgramLinkLambda(
  private val entity: EventDetailsEntity,
  private val fragment: OlympicEventDetailsFragment,
) : Function1<Any, Unit> {
  override fun invoke(it: Any) {
    // Uri.parse does not validate the link, so a malformed value surfaces only when an activity
    // resolves the intent.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(entity.program?.link))
    fragment.startActivity(intent)
  }
}
