/*
 * Fills the injectable fields of a FamilyOverviewFragment that already exists; it does not
 * construct the fragment. injectMembers pulls one value from each of five providers and assigns
 * them in turn. The navigation delegate and throttler go through the BaseComponentsNavFragment
 * helpers, the ads manager and ads position manager through the BaseComponentsFeedFragment
 * helpers. The fragment's own supportedProvider field is set last.
 */
package com.dravirel.presentation.hubpage.family;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseComponentsFeedFragment_MembersInjector;
import com.dravirel.presentation.BaseComponentsNavFragmentDelegate;
import com.dravirel.presentation.BaseComponentsNavFragment_MembersInjector;
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FamilyOverviewFragment_MembersInjector implements MembersInjector<FamilyOverviewFragment> {
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdsPositionManager> adsPositionManagerProvider;

  private final Provider<ComposeComponentsProvider> supportedProvider;

  public FamilyOverviewFragment_MembersInjector(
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

  public static MembersInjector<FamilyOverviewFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    return new FamilyOverviewFragment_MembersInjector(navDelegateProvider, throttlerProvider, adsManagerProvider, adsPositionManagerProvider, supportedProvider);
  }

  @Override
  public void injectMembers(FamilyOverviewFragment instance) {
    // Inherited fields are set first, following the class chain, and the fragment's own field
    // comes last. Nothing is read from the fragment, so calling injectMembers again simply
    // replaces every value with fresh ones from the providers.
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsPositionManager(instance, adsPositionManagerProvider.get());
    injectSupportedProvider(instance, supportedProvider.get());
  }

  /**
   * This is public and static so other injectors can set this one field alone. It writes the field
   * directly, so supportedProvider must stay non-private in FamilyOverviewFragment, and each call
   * overwrites the value from an earlier one.
   */
  public static void injectSupportedProvider(FamilyOverviewFragment instance,
      ComposeComponentsProvider supportedProvider) {
    instance.supportedProvider = supportedProvider;
  }
}
