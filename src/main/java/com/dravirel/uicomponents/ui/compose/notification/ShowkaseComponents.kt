/*
 * The Showkase browser components of notification: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.notification

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val comeurosportuicomponentsuicomposenotificationUserNotificationsUserNotificationslist: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.notification_null_UserNotifications_UserNotificationslist_0_null",
    group = "User Notifications",
    componentName = "User Notifications list",
    componentKDoc = "",
    component = @Composable { UserNotifications(userNotificationsFixture) },
    isDefaultStyle = false
)
