/*
 * Hilt entry point that injects CompetitionBracketFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.competition.bracket;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * OriginatingElement ties this interface to CompetitionBracketFragment, and InstallIn adds it to
 * FragmentComponent.
 */
@OriginatingElement(topLevelClass = CompetitionBracketFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CompetitionBracketFragment_GeneratedInjector {
  /**
   * Fills the given fragment's injected members from the fragment component's bindings.
   */
  void injectCompetitionBracketFragment(CompetitionBracketFragment competitionBracketFragment);
}
