/*
 * Hilt entry point that injects CountryVersionsFragment (the fragment component implements it).
 */
package com.dravirel.presentation.userprofile.language;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so injecting a CountryVersionsFragment through its single method
 * can use fragment bindings and those of parent components; OriginatingElement ties it to that
 * fragment.
 */
@OriginatingElement(topLevelClass = CountryVersionsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CountryVersionsFragment_GeneratedInjector {
  void injectCountryVersionsFragment(CountryVersionsFragment countryVersionsFragment);
}
