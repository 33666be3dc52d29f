/*
 * Hilt entry point that injects SpoilerFreeModeActivity (the activity component implements it).
 */
package com.dravirel.presentation.userprofile.spoilerfreemode;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in ActivityComponent, so injecting a SpoilerFreeModeActivity through its single method
 * can use activity bindings and those of parent components; OriginatingElement ties it to that
 * activity.
 */
@OriginatingElement(topLevelClass = SpoilerFreeModeActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SpoilerFreeModeActivity_GeneratedInjector {
  void injectSpoilerFreeModeActivity(SpoilerFreeModeActivity manageHomepageActivity);
}
