/*
 * Lets Hilt's fragment component, which implements this interface, inject a
 * LiveEventNewsFeedFragment's fields.
 */
package com.dravirel.presentation.liveevent.news;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LiveEventNewsFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveEventNewsFeedFragment_GeneratedInjector {
  void injectLiveEventNewsFeedFragment(LiveEventNewsFeedFragment liveEventNewsFeedFragment);
}
