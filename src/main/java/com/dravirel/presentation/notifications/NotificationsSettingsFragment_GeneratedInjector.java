/*
 * Hilt entry point that injects NotificationsSettingsFragment (the fragment component implements it).
 */
package com.dravirel.presentation.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement names NotificationsSettingsFragment as the class served; installed in the
 * fragment component, this entry point's method is how that component injects it.
 */
@OriginatingElement(topLevelClass = NotificationsSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationsSettingsFragment_GeneratedInjector {
  void injectNotificationsSettingsFragment(NotificationsSettingsFragment notificationsSettingsFragment);
}
