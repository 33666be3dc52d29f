/*
 * Hilt entry point that injects ManageHomepageFragment (the fragment component implements it).
 */
package com.dravirel.presentation.userprofile.managehomepage;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in FragmentComponent, so injecting a ManageHomepageFragment through its single method
 * can use fragment bindings and those of parent components; OriginatingElement ties it to that
 * fragment.
 */
@OriginatingElement(topLevelClass = ManageHomepageFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ManageHomepageFragment_GeneratedInjector {
  void injectManageHomepageFragment(ManageHomepageFragment manageHomepageFragment);
}
