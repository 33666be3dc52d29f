/*
 * Fills the injectable fields of an existing SportOverviewFragment rather than creating one.
 * injectMembers reads five providers and hands each value to a field setter. For inherited fields
 * it reuses the static setters of BaseComponentsNavFragment_MembersInjector and
 * BaseComponentsFeedFragment_MembersInjector. For the one field shown on SportOverviewFragment
 * itself it uses its own injectSupportedProvider. Callers obtain an instance through create, which
 * returns the MembersInjector interface type.
 */
package com.dravirel.presentation.hubpage.sport;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseComponentsFeedFragment_MembersInjector;
import com.dravirel.presentation.BaseComponentsNavFragmentDelegate;
import com.dravirel.presentation.BaseComponentsNavFragment_MembersInjector;
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SportOverviewFragment_MembersInjector implements MembersInjector<SportOverviewFragment> {
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdsPositionManager> adsPositionManagerProvider;

  /**
   * Named after the fragment field it fills; it supplies a ComposeComponentsProvider, which is a
   * component provider and not a javax Provider.
   */
  private final Provider<ComposeComponentsProvider> supportedProvider;

  public SportOverviewFragment_MembersInjector(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    this.navDelegateProvider = navDelegateProvider;
    this.throttlerProvider = throttlerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.adsPositionManagerProvider = adsPositionManagerProvider;
    this.supportedProvider = supportedProvider;
  }

  public static MembersInjector<SportOverviewFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    return new SportOverviewFragment_MembersInjector(navDelegateProvider, throttlerProvider, adsManagerProvider, adsPositionManagerProvider, supportedProvider);
  }

  @Override
  public void injectMembers(SportOverviewFragment instance) {
    // Inherited fields are set first, the navigation base before the feed base, and the fragment's
    // own field last. Each provider is read once per injectMembers call, so injecting a recreated
    // fragment gets fresh values from any unscoped provider.
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsPositionManager(instance, adsPositionManagerProvider.get());
    injectSupportedProvider(instance, supportedProvider.get());
  }

  /**
   * Public and static so other code can set this field without holding a provider, the same way
   * this class reuses the base injectors' setters. The direct assignment requires the field to be
   * visible from this package.
   */
  public static void injectSupportedProvider(SportOverviewFragment instance,
      ComposeComponentsProvider supportedProvider) {
    instance.supportedProvider = supportedProvider;
  }
}
