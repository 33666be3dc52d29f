/*
 * Fills the dependency fields of a BasePagedComponentsFeedFragment from five Providers held by one
 * injector. The injector is built once, through create or the constructor, and can then be applied
 * to any number of fragments. Each injectMembers call takes one value from every Provider. The
 * navigation delegate and throttler are handed to the nav base injector, the two ad managers to
 * the feed base injector, and supportedProvider is written by this class's own static setter.
 */
package com.dravirel.presentation;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasePagedComponentsFeedFragment_MembersInjector implements MembersInjector<BasePagedComponentsFeedFragment> {
  // Each Provider is asked via get() once per injectMembers call. Whether that gives a fresh or a
  // shared object depends on how the Provider was bound.
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdsPositionManager> adsPositionManagerProvider;

  private final Provider<ComposeComponentsProvider> supportedProvider;

  public BasePagedComponentsFeedFragment_MembersInjector(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    this.navDelegateProvider = navDelegateProvider;
    this.throttlerProvider = throttlerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.adsPositionManagerProvider = adsPositionManagerProvider;
    this.supportedProvider = supportedProvider;
  }

  // Does the same as the constructor, and gives callers a factory typed as the MembersInjector
  // interface.
  public static MembersInjector<BasePagedComponentsFeedFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    return new BasePagedComponentsFeedFragment_MembersInjector(navDelegateProvider, throttlerProvider, adsManagerProvider, adsPositionManagerProvider, supportedProvider);
  }

  @Override
  public void injectMembers(BasePagedComponentsFeedFragment instance) {
    // Fields are filled base-first: the nav fields, then the feed fields, then this class's own.
    // Each assignment is independent, so the order only matters if a Provider's get() has side
    // effects.
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsPositionManager(instance, adsPositionManagerProvider.get());
    injectSupportedProvider(instance, supportedProvider.get());
  }

  // Static, so it can be called without an injector instance. It assigns the field directly, so
  // the field must stay reachable from this package.
  public static void injectSupportedProvider(
      BasePagedComponentsFeedFragment instance, ComposeComponentsProvider supportedProvider) {
    instance.supportedProvider = supportedProvider;
  }
}
