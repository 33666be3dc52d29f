/*
 * Hilt entry point installed in FragmentComponent; its one method injects RankingResultsFragment's
 * members, and @OriginatingElement ties it to that fragment.
 */
package com.dravirel.presentation.matchpage.rankingresults;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RankingResultsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RankingResultsFragment_GeneratedInjector {
  void injectRankingResultsFragment(RankingResultsFragment rankingResultsFragment);
}
