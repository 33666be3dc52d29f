/*
 * Hilt entry point that injects CountryVersionsActivity (the activity component implements it).
 */
package com.dravirel.presentation.userprofile.language;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in ActivityComponent, so injecting a CountryVersionsActivity through its single method
 * can use activity bindings and those of parent components; OriginatingElement ties the interface
 * to that activity.
 */
@OriginatingElement(topLevelClass = CountryVersionsActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface CountryVersionsActivity_GeneratedInjector {
  void injectCountryVersionsActivity(CountryVersionsActivity countryVersionsActivity);
}
