/*
 * Fills BaseComponentsNavFragment's two dependency fields (the navigation delegate and the
 * throttler); the screens' injectors call its static setters.
 */
package com.dravirel.presentation;

import com.dravirel.legacyuicomponents.utils.Throttler;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseComponentsNavFragment_MembersInjector implements MembersInjector<BaseComponentsNavFragment> {
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  public BaseComponentsNavFragment_MembersInjector(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider) {
    this.navDelegateProvider = navDelegateProvider;
    this.throttlerProvider = throttlerProvider;
  }

  public static MembersInjector<BaseComponentsNavFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider) {
    return new BaseComponentsNavFragment_MembersInjector(navDelegateProvider, throttlerProvider);
  }

  @Override
  public void injectMembers(BaseComponentsNavFragment instance) {
    injectNavDelegate(instance, navDelegateProvider.get());
    injectThrottler(instance, throttlerProvider.get());
  }

  @InjectedFieldSignature("com.dravirel.presentation.BaseComponentsNavFragment.navDelegate")
  public static void injectNavDelegate(BaseComponentsNavFragment instance,
      BaseComponentsNavFragmentDelegate navDelegate) {
    instance.navDelegate = navDelegate;
  }

  @InjectedFieldSignature("com.dravirel.presentation.BaseComponentsNavFragment.throttler")
  public static void injectThrottler(BaseComponentsNavFragment instance, Throttler throttler) {
    instance.throttler = throttler;
  }
}
