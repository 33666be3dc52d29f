/*
 * Hilt entry point installed in FragmentComponent; its one method injects
 * TeamSportsTimelineFragment's members, and @OriginatingElement ties it to that fragment.
 */
package com.dravirel.presentation.matchpage.timeline;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = TeamSportsTimelineFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TeamSportsTimelineFragment_GeneratedInjector {
  void injectTeamSportsTimelineFragment(TeamSportsTimelineFragment teamSportsTimelineFragment);
}
