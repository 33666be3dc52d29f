/*
 * Hilt entry point that injects ViewAllFragment (the fragment component implements it).
 */
package com.dravirel.presentation.main.viewall;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ViewAllFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ViewAllFragment_GeneratedInjector {
  void injectViewAllFragment(ViewAllFragment viewAllFragment);
}
