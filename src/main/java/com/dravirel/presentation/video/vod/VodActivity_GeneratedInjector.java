/*
 * Hilt entry point that injects VodActivity (the activity component implements it).
 */
package com.dravirel.presentation.video.vod;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = VodActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VodActivity_GeneratedInjector {
  void injectVodActivity(VodActivity vodActivity);
}
