/*
 * Hilt entry point that injects DetailsNotificationsSettingsFragment (the fragment component implements it).
 */
package com.dravirel.presentation.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement ties this interface to DetailsNotificationsSettingsFragment, and InstallIn
 * puts it in the fragment component, so that component can inject the fragment through the method
 * below.
 */
@OriginatingElement(topLevelClass = DetailsNotificationsSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DetailsNotificationsSettingsFragment_GeneratedInjector {
  void injectDetailsNotificationsSettingsFragment(DetailsNotificationsSettingsFragment detailsNotificationsSettingsFragment);
}
