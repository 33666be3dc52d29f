/*
 * Hilt entry point through which the fragment component injects LineupFragment.
 */
package com.dravirel.presentation.matchpage.lineup.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LineupFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LineupFragment_GeneratedInjector {
  /**
   * The fragment component implements this, filling the injected members of the given fragment.
   */
  void injectLineupFragment(LineupFragment lineupFragment);
}
