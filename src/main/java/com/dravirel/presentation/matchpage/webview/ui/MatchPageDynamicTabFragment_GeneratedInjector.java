/*
 * Hilt entry point for MatchPageDynamicTabFragment, installed in the fragment component; its one
 * method lets that component inject the fragment's members.
 */
package com.dravirel.presentation.matchpage.webview.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MatchPageDynamicTabFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MatchPageDynamicTabFragment_GeneratedInjector {
  void injectMatchPageDynamicTabFragment(MatchPageDynamicTabFragment matchPageDynamicTabFragment);
}
