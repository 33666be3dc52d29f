/*
 * Fills BaseComponentsFeedFragment's dependency fields: the navigation delegate and throttler
 * through the nav base injector, then the two ad managers through its own static setters, which
 * the feed screens' injectors call.
 */
package com.dravirel.presentation;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.legacyuicomponents.utils.Throttler;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseComponentsFeedFragment_MembersInjector<T, BINDING extends androidx.databinding.ViewDataBinding> implements MembersInjector<BaseComponentsFeedFragment<T, BINDING>> {
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdsPositionManager> adsPositionManagerProvider;

  public BaseComponentsFeedFragment_MembersInjector(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider) {
    this.navDelegateProvider = navDelegateProvider;
    this.throttlerProvider = throttlerProvider;
    this.adsManagerProvider = adsManagerProvider;
    this.adsPositionManagerProvider = adsPositionManagerProvider;
  }

  public static <T, BINDING extends androidx.databinding.ViewDataBinding> MembersInjector<BaseComponentsFeedFragment<T, BINDING>> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider) {
    return new BaseComponentsFeedFragment_MembersInjector<T, BINDING>(navDelegateProvider, throttlerProvider, adsManagerProvider, adsPositionManagerProvider);
  }

  @Override
  public void injectMembers(BaseComponentsFeedFragment<T, BINDING> instance) {
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    injectAdsManager(instance, adsManagerProvider.get());
    injectAdsPositionManager(instance, adsPositionManagerProvider.get());
  }

  @InjectedFieldSignature("com.dravirel.presentation.BaseComponentsFeedFragment.adsManager")
  public static void injectAdsManager(BaseComponentsFeedFragment instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }

  @InjectedFieldSignature("com.dravirel.presentation.BaseComponentsFeedFragment.adsPositionManager")
  public static void injectAdsPositionManager(BaseComponentsFeedFragment instance,
      AdsPositionManager adsPositionManager) {
    instance.adsPositionManager = adsPositionManager;
  }
}
