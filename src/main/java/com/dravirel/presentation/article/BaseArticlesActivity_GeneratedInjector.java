/*
 * Hilt entry point that injects BaseArticlesActivity (the activity component implements it).
 */
package com.dravirel.presentation.article;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseArticlesActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface BaseArticlesActivity_GeneratedInjector {
  void injectBaseArticlesActivity(BaseArticlesActivity baseArticlesActivity);
}
