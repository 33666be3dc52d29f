/*
 * Hilt entry point that injects WatchContentActivity (the activity component implements it).
 */
package com.dravirel.presentation.watch;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WatchContentActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface WatchContentActivity_GeneratedInjector {
  void injectWatchContentActivity(WatchContentActivity watchContentActivity);
}
