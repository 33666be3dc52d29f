/*
 * Hilt entry point that injects UserProfileSettingsFragment (the fragment component implements it).
 */
package com.dravirel.presentation.userprofile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so injecting a UserProfileSettingsFragment through its one
 * method can use fragment-level bindings and those of the parent components; OriginatingElement
 * links the interface to that fragment class.
 */
@OriginatingElement(topLevelClass = UserProfileSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserProfileSettingsFragment_GeneratedInjector {
  void injectUserProfileSettingsFragment(UserProfileSettingsFragment userProfileSettingsFragment);
}
