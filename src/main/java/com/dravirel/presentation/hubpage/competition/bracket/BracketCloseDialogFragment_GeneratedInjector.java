/*
 * Hilt entry point that injects BracketCloseDialogFragment (the fragment component implements it).
 */
package com.dravirel.presentation.hubpage.competition.bracket;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Its fragment component implements this, letting Hilt inject the dialog when it attaches.
 */
@OriginatingElement(topLevelClass = BracketCloseDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BracketCloseDialogFragment_GeneratedInjector {
  /**
   * Hilt calls this once per dialog instance, before onCreateDialog builds the alert.
   */
  void injectBracketCloseDialogFragment(BracketCloseDialogFragment bracketCloseDialogFragment);
}
