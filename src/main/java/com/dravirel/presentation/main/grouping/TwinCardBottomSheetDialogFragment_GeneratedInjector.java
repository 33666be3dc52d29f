/*
 * Hilt entry point that injects TwinCardBottomSheetDialogFragment (the fragment component implements it).
 */
package com.dravirel.presentation.main.grouping;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Because it is installed in FragmentComponent, that component implements this interface.
 */
@OriginatingElement(topLevelClass = TwinCardBottomSheetDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TwinCardBottomSheetDialogFragment_GeneratedInjector {
  /**
   * The sheet's generated Hilt base class calls this to fill the sheet's injected members.
   */
  void injectTwinCardBottomSheetDialogFragment(TwinCardBottomSheetDialogFragment twinCardBottomSheetDialogFragment);
}
