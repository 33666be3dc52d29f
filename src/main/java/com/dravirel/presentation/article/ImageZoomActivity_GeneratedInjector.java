/*
 * Hilt entry point that injects ImageZoomActivity (the activity component implements it).
 */
package com.dravirel.presentation.article;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ImageZoomActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageZoomActivity_GeneratedInjector {
  void injectImageZoomActivity(ImageZoomActivity imageZoomActivity);
}
