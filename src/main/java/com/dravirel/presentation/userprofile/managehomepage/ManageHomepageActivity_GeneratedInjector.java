/*
 * Hilt entry point that injects ManageHomepageActivity (the activity component implements it).
 */
package com.dravirel.presentation.userprofile.managehomepage;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in ActivityComponent, so injecting a ManageHomepageActivity through its single method
 * can use activity bindings and those of parent components; OriginatingElement ties it to that
 * activity.
 */
@OriginatingElement(topLevelClass = ManageHomepageActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ManageHomepageActivity_GeneratedInjector {
  void injectManageHomepageActivity(ManageHomepageActivity manageHomepageActivity);
}
