/*
 * Hilt entry point that injects OlympicsWatchOverviewFragment (the fragment component implements it).
 */
package com.dravirel.olympics.presentation.watch.overview.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Ties this interface to OlympicsWatchOverviewFragment and puts it in the fragment component, so
 * injection draws on fragment-level bindings.
 */
@OriginatingElement(topLevelClass = OlympicsWatchOverviewFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OlympicsWatchOverviewFragment_GeneratedInjector {
  void injectOlympicsWatchOverviewFragment(OlympicsWatchOverviewFragment fragment);
}
