/*
 * Fills the dependency fields of an ArticlesFeedFragment from five Providers. injectMembers sets
 * the navigation delegate and throttler through the nav base injector, and the ads manager and ad
 * position manager through the feed base injector. It then writes supportedProvider through this
 * class's own setter. The injector keeps no per-fragment state, so the same instance can fill any
 * number of fragments, drawing one value per Provider each time.
 */
package com.dravirel.presentation.article.feed;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseComponentsFeedFragment_MembersInjector;
import com.dravirel.presentation.BaseComponentsNavFragmentDelegate;
import com.dravirel.presentation.BaseComponentsNavFragment_MembersInjector;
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
public final class ArticlesFeedFragment_MembersInjector implements MembersInjector<ArticlesFeedFragment> {
  // These Providers are kept for the injector's lifetime and queried again on every injectMembers
  // call.
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdsPositionManager> adsPositionManagerProvider;

  private final Provider<ComposeComponentsProvider> supportedProvider;

  public ArticlesFeedFragment_MembersInjector(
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

  // A static factory matching the constructor, with the parameters in the same order.
  public static MembersInjector<ArticlesFeedFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider,
      Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    return new ArticlesFeedFragment_MembersInjector(navDelegateProvider, throttlerProvider, adsManagerProvider, adsPositionManagerProvider, supportedProvider);
  }

  @Override
  public void injectMembers(ArticlesFeedFragment instance) {
    // Inherited fields are filled first, then this fragment's own supportedProvider. A failure in
    // any get() stops the run and leaves the later fields unset.
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsPositionManager(instance, adsPositionManagerProvider.get());
    injectSupportedProvider(instance, supportedProvider.get());
  }

  // Typed to ArticlesFeedFragment, so it writes that class's supportedProvider field directly,
  // with no null check.
  public static void injectSupportedProvider(ArticlesFeedFragment instance,
      ComposeComponentsProvider supportedProvider) {
    instance.supportedProvider = supportedProvider;
  }
}
