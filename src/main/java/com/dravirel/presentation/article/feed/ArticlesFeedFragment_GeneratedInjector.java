/*
 * Hilt entry point that injects ArticlesFeedFragment (the fragment component implements it).
 */
package com.dravirel.presentation.article.feed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = ArticlesFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArticlesFeedFragment_GeneratedInjector {
  void injectArticlesFeedFragment(ArticlesFeedFragment articlesFeedFragment);
}
