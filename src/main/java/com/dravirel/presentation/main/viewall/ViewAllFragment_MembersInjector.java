/*
 * Fills the injectable fields of a ViewAllFragment instance that has already been constructed.
 * injectMembers resolves five providers and assigns the results. The navigation delegate and
 * throttler go in through BaseComponentsNavFragment_MembersInjector, the two ads managers through
 * BaseComponentsFeedFragment_MembersInjector, and the fragment's own supportedProvider field is
 * set last.
 */
package com.dravirel.presentation.main.viewall;

import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseComponentsFeedFragment_MembersInjector;
import com.dravirel.presentation.BaseComponentsNavFragmentDelegate;
import com.dravirel.presentation.BaseComponentsNavFragment_MembersInjector;
import com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewAllFragment_MembersInjector implements MembersInjector<ViewAllFragment> {
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<AdsManager> adsManagerProvider;

  private final Provider<AdsPositionManager> adsPositionManagerProvider;

  /**
   * Holds the source of the ComposeComponentsProvider; the name supportedProvider matches the
   * fragment field it fills, not the Provider type.
   */
  private final Provider<ComposeComponentsProvider> supportedProvider;

  public ViewAllFragment_MembersInjector(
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
   * Returns the injector typed as the MembersInjector interface; apart from the return type it
   * behaves like the constructor.
   */
  public static MembersInjector<ViewAllFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<AdsManager> adsManagerProvider,
      Provider<AdsPositionManager> adsPositionManagerProvider,
      Provider<ComposeComponentsProvider> supportedProvider) {
    return new ViewAllFragment_MembersInjector(navDelegateProvider, throttlerProvider, adsManagerProvider, adsPositionManagerProvider, supportedProvider);
  }

  @Override
  public void injectMembers(ViewAllFragment instance) {
    // Fields declared on the base fragment classes are set through those classes' own static
    // inject methods, so this class never touches them directly. The nav-fragment fields are
    // filled before the feed-fragment ones.
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsManager(instance, adsManagerProvider.get());
    BaseComponentsFeedFragment_MembersInjector.injectAdsPositionManager(instance, adsPositionManagerProvider.get());
    // The field belonging to ViewAllFragment itself is set only after every inherited field has
    // been filled.
    injectSupportedProvider(instance, supportedProvider.get());
  }

  /**
   * Assigns the field directly, so supportedProvider on ViewAllFragment cannot be private. Passing
   * null stores null without any check.
   */
  public static void injectSupportedProvider(ViewAllFragment instance,
      ComposeComponentsProvider supportedProvider) {
    instance.supportedProvider = supportedProvider;
  }
}
