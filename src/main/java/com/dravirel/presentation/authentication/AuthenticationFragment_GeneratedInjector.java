/*
 * Hilt entry point that injects AuthenticationFragment (the fragment component implements it).
 */
package com.dravirel.presentation.authentication;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = AuthenticationFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthenticationFragment_GeneratedInjector {
  void injectAuthenticationFragment(AuthenticationFragment authenticationFragment);
}
