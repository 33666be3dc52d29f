/*
 * Hilt entry point installed in FragmentComponent; its one method injects MatchAlertsFragment's
 * members, and @OriginatingElement ties it to that fragment.
 */
package com.dravirel.presentation.matchpage.alert;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MatchAlertsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MatchAlertsFragment_GeneratedInjector {
  void injectMatchAlertsFragment(MatchAlertsFragment matchAlertsFragment);
}
