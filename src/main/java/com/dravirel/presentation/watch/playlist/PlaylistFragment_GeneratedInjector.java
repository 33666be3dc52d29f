/*
 * Hilt entry point that injects PlaylistFragment (the fragment component implements it).
 */
package com.dravirel.presentation.watch.playlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PlaylistFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaylistFragment_GeneratedInjector {
  void injectPlaylistFragment(PlaylistFragment playlistFragment);
}
