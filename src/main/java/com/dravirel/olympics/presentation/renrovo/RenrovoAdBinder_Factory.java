/*
 * Supplies RenrovoAdBinder objects for Dagger by pairing a RenrovoAdPlaceholderMapper provider
 * with an AdViewFactoryBridge provider. get resolves both and passes them, mapper first, to
 * newInstance, which calls the binder constructor.
 */
package com.dravirel.olympics.presentation.renrovo;

import com.dravirel.presentation.ads.AdViewFactoryBridge;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RenrovoAdBinder_Factory implements Factory<RenrovoAdBinder> {
  public final Provider<RenrovoAdPlaceholderMapper> placeholderMapperProvider;

  public final Provider<AdViewFactoryBridge> adViewFactoryBridgeProvider;

  public RenrovoAdBinder_Factory(Provider<RenrovoAdPlaceholderMapper> placeholderMapperProvider,
      Provider<AdViewFactoryBridge> adViewFactoryBridgeProvider) {
    this.placeholderMapperProvider = placeholderMapperProvider;
    this.adViewFactoryBridgeProvider = adViewFactoryBridgeProvider;
  }

  @Override
  public RenrovoAdBinder get() {
    // Each call builds a new binder and queries both providers again. The providers' bindings
    // alone decide whether the two dependencies are shared.
    return newInstance(placeholderMapperProvider.get(), adViewFactoryBridgeProvider.get());
  }

  public static RenrovoAdBinder_Factory create(
      Provider<RenrovoAdPlaceholderMapper> placeholderMapperProvider,
      Provider<AdViewFactoryBridge> adViewFactoryBridgeProvider) {
    return new RenrovoAdBinder_Factory(placeholderMapperProvider, adViewFactoryBridgeProvider);
  }

  /**
   * Constructs without providers. get delegates here, so both paths produce the binder the same
   * way.
   */
  public static RenrovoAdBinder newInstance(RenrovoAdPlaceholderMapper placeholderMapper,
      AdViewFactoryBridge adViewFactoryBridge) {
    return new RenrovoAdBinder(placeholderMapper, adViewFactoryBridge);
  }
}
