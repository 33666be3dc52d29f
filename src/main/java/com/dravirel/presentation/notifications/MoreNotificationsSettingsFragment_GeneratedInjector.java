/*
 * Hilt entry point that injects MoreNotificationsSettingsFragment (the fragment component implements it).
 */
package com.dravirel.presentation.notifications;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Through OriginatingElement this entry point belongs to MoreNotificationsSettingsFragment;
 * InstallIn places it in the fragment component, which injects the fragment via the method below.
 */
@OriginatingElement(topLevelClass = MoreNotificationsSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MoreNotificationsSettingsFragment_GeneratedInjector {
  void injectMoreNotificationsSettingsFragment(MoreNotificationsSettingsFragment moreNotificationsSettingsFragment);
}
