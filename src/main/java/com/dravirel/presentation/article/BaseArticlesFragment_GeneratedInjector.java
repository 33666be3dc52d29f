/*
 * Hilt entry point that injects BaseArticlesFragment (the fragment component implements it).
 */
package com.dravirel.presentation.article;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = BaseArticlesFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BaseArticlesFragment_GeneratedInjector {
  void injectBaseArticlesFragment(BaseArticlesFragment articlesFeedFragment);
}
