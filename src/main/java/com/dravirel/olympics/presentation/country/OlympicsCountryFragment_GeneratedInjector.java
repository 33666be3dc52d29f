/*
 * Declares the method that Hilt's fragment component implements to fill OlympicsCountryFragment's
 * injected members; the annotations link it to that fragment and install it in FragmentComponent.
 */
package com.dravirel.olympics.presentation.country;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OlympicsCountryFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OlympicsCountryFragment_GeneratedInjector {
  void injectOlympicsCountryFragment(OlympicsCountryFragment olympicsCountryFragment);
}
