/*
 * Hilt entry point installed in FragmentComponent; its one method injects
 * MatchPageLiveCommentFeedFragment's members, and @OriginatingElement ties it to that fragment.
 */
package com.dravirel.presentation.matchpage.livecomment.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MatchPageLiveCommentFeedFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MatchPageLiveCommentFeedFragment_GeneratedInjector {
  void injectMatchPageLiveCommentFeedFragment(MatchPageLiveCommentFeedFragment matchPageLiveCommentFeedFragment);
}
