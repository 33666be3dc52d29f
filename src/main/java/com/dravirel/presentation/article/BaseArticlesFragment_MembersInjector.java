/*
 * Fills the five dependency fields of a BaseArticlesFragment. The navigation delegate and
 * throttler are set through the nav base fragment's injector. The player wrapper, ads manager and
 * deeplink helper are set through this class's static setters. Every injectMembers call takes one
 * value from each Provider in a fixed order, so one injector can be used on many fragments.
 */
package com.dravirel.presentation.article;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.legacyuicomponents.player.PlayerWrapper;
import com.dravirel.legacyuicomponents.utils.DeeplinkUtil;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseComponentsNavFragmentDelegate;
import com.dravirel.presentation.BaseComponentsNavFragment_MembersInjector;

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
public final class BaseArticlesFragment_MembersInjector implements MembersInjector<BaseArticlesFragment> {
  // Only the first two Providers feed inherited fields; the other three feed fields declared on
  // BaseArticlesFragment.
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<PlayerWrapper> playerWrapperProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<DeeplinkUtil> deeplinkUtilProvider;

  public BaseArticlesFragment_MembersInjector(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider,
      Provider<PlayerWrapper> playerWrapperProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<DeeplinkUtil> deeplinkUtilProvider) {
    this.navDelegateProvider = navDelegateProvider;
    this.throttlerProvider = throttlerProvider;
    this.playerWrapperProvider = playerWrapperProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.deeplinkUtilProvider = deeplinkUtilProvider;
  }

  // Builds the same injector as the constructor, with the Providers in the same order.
  public static MembersInjector<BaseArticlesFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider,
      Provider<PlayerWrapper> playerWrapperProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<DeeplinkUtil> deeplinkUtilProvider) {
    return new BaseArticlesFragment_MembersInjector(navDelegateProvider, throttlerProvider, playerWrapperProvider, adsManagerProvider, deeplinkUtilProvider);
  }

  @Override
  public void injectMembers(BaseArticlesFragment instance) {
    // The base fields are filled first, then the player wrapper, ads manager and deeplink helper
    // in that order. No step reads another's result, so the order only matters for Providers whose
    // get() has side effects.
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    injectPlayerWrapper(instance, playerWrapperProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    injectDeeplinkUtil(instance, deeplinkUtilProvider.get());
  }

  // Static, so it can be used without an injector. It assigns directly, with no null check.
  public static void injectPlayerWrapper(BaseArticlesFragment instance,
      PlayerWrapper playerWrapper) {
    instance.playerWrapper = playerWrapper;
  }

  // This writes the adsManager field of BaseArticlesFragment, not the one set by
  // BaseComponentsFeedFragment's injector elsewhere.
  public static void injectAdsManager(BaseArticlesFragment instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  // Stores the deeplink helper as given, replacing any value that was set earlier.
  public static void injectDeeplinkUtil(BaseArticlesFragment instance, DeeplinkUtil deeplinkUtil) {
    instance.deeplinkUtil = deeplinkUtil;
  }
}
