/*
 * The user's notification settings: each kind of notification with its switch.
 */
package com.dravirel.uicomponents.ui.compose.notification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * One setting: the title text and the switch's state. The component keeps no state of its own, so
 * a switch shows only what this value says.
 */
data class UserNotificationUiModel(val title: String, val enabled: Boolean)

/**
 * onChanged receives the notification as it was passed in, plus the new checked value. With the
 * default no-op callback, toggling changes nothing shown, because checked always comes from
 * notification.enabled.
 */
@Composable
fun UserNotifications(notifications: List<UserNotificationUiModel>, onChanged: (UserNotificationUiModel, Boolean) -> Unit = { _, _ -> }) {
    Column(Modifier.fillMaxWidth().padding(8.dp)) {
        notifications.forEach { notification ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the title take all the width the switch leaves free, which
                // pushes each switch to the end of its row whatever the title's length.
                Text(notification.title, Modifier.weight(1f))
                Switch(checked = notification.enabled, onCheckedChange = { onChanged(notification, it) })
            }
        }
    }
}

/** The fixture of the notifications' preview. */
val userNotificationsFixture = listOf(
    UserNotificationUiModel("Breaking news", true), UserNotificationUiModel("Match start", true), UserNotificationUiModel("Goals", false),
)
