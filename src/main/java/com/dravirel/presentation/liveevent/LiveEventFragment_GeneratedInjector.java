/*
 * Lets Hilt's fragment component, which implements this interface, inject a LiveEventFragment's
 * fields.
 */
package com.dravirel.presentation.liveevent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LiveEventFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LiveEventFragment_GeneratedInjector {
  /**
   * The fragment's generated Hilt base casts its component to this interface and calls this
   * method, as Hilt_MainActivity.inject does.
   */
  void injectLiveEventFragment(LiveEventFragment liveEventFragment);
}
