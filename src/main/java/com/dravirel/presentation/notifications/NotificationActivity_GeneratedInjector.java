/*
 * Hilt entry point that injects NotificationActivity (the activity component implements it).
 */
package com.dravirel.presentation.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NotificationActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NotificationActivity_GeneratedInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}
