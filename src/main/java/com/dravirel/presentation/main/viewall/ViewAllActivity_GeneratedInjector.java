/*
 * Hilt entry point that injects ViewAllActivity (the activity component implements it).
 */
package com.dravirel.presentation.main.viewall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ViewAllActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ViewAllActivity_GeneratedInjector {
  void injectViewAllActivity(ViewAllActivity viewAllActivity);
}
