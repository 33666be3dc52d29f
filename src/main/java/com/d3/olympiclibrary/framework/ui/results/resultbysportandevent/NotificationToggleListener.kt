/*
 * Switches the reminder control between its on and off states from a checked flag. When the flag
 * is checked it shows the filled bell and the translated reminder-on label. Otherwise it shows the
 * empty bell and the reminder-off label. Each call also replaces the click handler on the
 * notification container. A tap on an active reminder then runs DeleteLocalNotificationLambda, and
 * a tap on an inactive one runs CreateLocalNotificationLambda, so the icon, the text and the
 * action stay in step.
 */
package com.d3.olympiclibrary.framework.ui.results.resultbysportandevent

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.utils.click

class NotificationToggleListener(
    private val rootView: View,
    private val fragment: OlympicEventDetailsFragment
) : (Boolean) -> Unit {

    override fun invoke(checked: Boolean) {

        if (checked) {
            rootView.findViewById<ImageView>(R.id.icon_local_notification)
                .setImageDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_bell_full,
                        null
                    )
                )
            rootView.findViewById<TextView>(R.id.reminder_text).text =
                Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_reminder_on))
            // The handler is swapped on every toggle, so the container's tap action always matches
            // the icon just shown.
            rootView.findViewById<LinearLayout>(R.id.notification_container).click(
                DeleteLocalNotificationLambda(
                    fragment
                )
            )
        } else {
            rootView.findViewById<ImageView>(R.id.icon_local_notification)
                .setImageDrawable(
                    ResourcesCompat.getDrawable(
                        fragment.resources,
                        R.drawable.ic_bell_empty,
                        null
                    )
                )
            rootView.findViewById<TextView>(R.id.reminder_text).text =
                Vocabulary.getTranslation(fragment.resources.getString(R.string.d3_olympic_mobile_reminder_off))
            rootView.findViewById<LinearLayout>(R.id.notification_container).click(
                CreateLocalNotificationLambda(
                    fragment
                )
            )
        }
    }
}
