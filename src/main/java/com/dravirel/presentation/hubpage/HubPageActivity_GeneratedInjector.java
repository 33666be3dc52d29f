/*
 * Hilt entry point that injects HubPageActivity (the activity component implements it).
 */
package com.dravirel.presentation.hubpage;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = HubPageActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HubPageActivity_GeneratedInjector {
  void injectHubPageActivity(HubPageActivity hubPageActivity);
}
