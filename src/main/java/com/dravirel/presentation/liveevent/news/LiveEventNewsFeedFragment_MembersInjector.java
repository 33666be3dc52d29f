/*
 * Fills the injectable fields of a LiveEventNewsFeedFragment from five providers. injectMembers
 * first sets the four fields declared by the fragment's base classes, delegating to those classes'
 * static injectors. It then sets the fragment's own supportedProvider field.
 */
package com.dravirel.presentation.liveevent.news;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseComponentsFeedFragment_MembersInjector;
import com.dravirel.presentation.BaseComponentsNavFragmentDelegate;
import com.dravirel.presentation.BaseComponentsNavFragment_MembersInjector;
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveEventNewsFeedFragment_MembersInjector implements MembersInjector<LiveEventNewsFeedFragment> {
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdsPositionManager> adsPositionManagerProvider;

  /**
   * Its value is written to the fragment's supportedProvider field by injectSupportedProvider.
   */
  private final Provider<ComposeComponentsProvider> supportedProvider;

  public LiveEventNewsFeedFragment_MembersInjector(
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

  public static MembersInjector<LiveEventNewsFeedFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    return new LiveEventNewsFeedFragment_MembersInjector(navDelegateProvider, throttlerProvider, adsManagerProvider, adsPositionManagerProvider, supportedProvider);
  }

  /**
   * Fields are set base class first. The nav delegate and throttler go through the nav-fragment
   * injector, the ads manager and ads position manager through the feed-fragment injector, and the
   * fragment's own field comes last. Every call asks each provider again, so injecting the same
   * fragment twice overwrites all five fields with freshly resolved values.
   */
  @Override
  public void injectMembers(LiveEventNewsFeedFragment instance) {
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsPositionManager(instance, adsPositionManagerProvider.get());
    injectSupportedProvider(instance, supportedProvider.get());
  }

  /**
   * Assigns the field directly, so supportedProvider must stay non-private in
   * LiveEventNewsFeedFragment; making it private turns this assignment into a compile error.
   * Because the method is public and static, it can set this one field without touching the other
   * four.
   */
  public static void injectSupportedProvider(LiveEventNewsFeedFragment instance,
      ComposeComponentsProvider supportedProvider) {
    instance.supportedProvider = supportedProvider;
  }
}
