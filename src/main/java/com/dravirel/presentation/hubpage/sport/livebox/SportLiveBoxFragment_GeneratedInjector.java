/*
 * Hilt entry point in the fragment component; Hilt_SportLiveBoxFragment casts its generated
 * component to this type to inject the fragment.
 */
package com.dravirel.presentation.hubpage.sport.livebox;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = SportLiveBoxFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SportLiveBoxFragment_GeneratedInjector {
  void injectSportLiveBoxFragment(SportLiveBoxFragment sportLiveBoxFragment);
}
