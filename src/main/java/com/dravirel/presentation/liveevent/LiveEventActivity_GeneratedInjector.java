/*
 * Hilt entry point that injects LiveEventActivity (the activity component implements it).
 */
package com.dravirel.presentation.liveevent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LiveEventActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface LiveEventActivity_GeneratedInjector {
  void injectLiveEventActivity(LiveEventActivity liveEventActivity);
}
