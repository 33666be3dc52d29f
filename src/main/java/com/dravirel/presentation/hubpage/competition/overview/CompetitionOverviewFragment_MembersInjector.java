/*
 * Fills the injectable fields of an existing CompetitionOverviewFragment instead of constructing
 * it. injectMembers resolves five providers and writes their values in a fixed order. The
 * navigation delegate and throttler go first, through the nav fragment injector helpers. The ads
 * manager and ads position manager follow, through the feed fragment injector helpers. The
 * fragment's own supportedProvider field comes last.
 */
package com.dravirel.presentation.hubpage.competition.overview;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseComponentsFeedFragment_MembersInjector;
import com.dravirel.presentation.BaseComponentsNavFragmentDelegate;
import com.dravirel.presentation.BaseComponentsNavFragment_MembersInjector;
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompetitionOverviewFragment_MembersInjector implements MembersInjector<CompetitionOverviewFragment> {
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdsPositionManager> adsPositionManagerProvider;

  /**
   * Holds the ComposeComponentsProvider that ends up in the fragment field named
   * supportedProvider.
   */
  private final Provider<ComposeComponentsProvider> supportedProvider;

  public CompetitionOverviewFragment_MembersInjector(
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

  /**
   * Returns the injector typed as MembersInjector, so callers see only injectMembers and not the
   * concrete class.
   */
  public static MembersInjector<CompetitionOverviewFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    return new CompetitionOverviewFragment_MembersInjector(navDelegateProvider, throttlerProvider, adsManagerProvider, adsPositionManagerProvider, supportedProvider);
  }

  /**
   * Each call pulls fresh values from every provider. Calling it twice on the same fragment
   * overwrites all five fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(CompetitionOverviewFragment instance) {
    // Fields inherited from the nav and feed base fragments are set through those classes' static
    // injector helpers, so this injector reuses their assignments rather than writing those fields
    // itself.
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsPositionManager(instance, adsPositionManagerProvider.get());
    injectSupportedProvider(instance, supportedProvider.get());
  }

  /**
   * Assigns the field directly, which requires supportedProvider to be accessible from this
   * package. It is static so other code can set the same field without an injector instance.
   */
  public static void injectSupportedProvider(CompetitionOverviewFragment instance,
      ComposeComponentsProvider supportedProvider) {
    instance.supportedProvider = supportedProvider;
  }
}
