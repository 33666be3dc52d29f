/*
 * Hilt entry point installed in the activity component. Its inject method fills
 * OlympicsRenrovoActivity's @Inject fields, here the analytics delegate, when the activity's Hilt
 * base class injects it.
 */
package com.dravirel.olympics.presentation.renrovo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OlympicsRenrovoActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface OlympicsRenrovoActivity_GeneratedInjector {
  void injectOlympicsRenrovoActivity(OlympicsRenrovoActivity olympicsRenrovoActivity);
}
