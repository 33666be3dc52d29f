/*
 * Builds UserLocationRepositoryImpl from an InAppPurchaseRepository, a SonicSDK and a
 * LocaleHelper. As in the other factories, providers are stored at construction, and each get()
 * resolves all three and passes them to newInstance. Its ScopeMetadata names
 * javax.inject.Singleton, unlike the empty metadata elsewhere. Even so, get() still builds a new
 * object per call, so keeping a single instance relies on whatever wraps this factory.
 */
package com.dravirel.repository.user;

import com.dravirel.business.locale.LocaleHelper;
import com.dravirel.business.repository.InAppPurchaseRepository;
import com.dravirel.sonic.sdk.SonicSDK;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserLocationRepositoryImpl_Factory implements Factory<UserLocationRepositoryImpl> {
  public final Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider;

  public final Provider<SonicSDK> sonicSdkProvider;

  public final Provider<LocaleHelper> localeHelperProvider;

  public UserLocationRepositoryImpl_Factory(
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<SonicSDK> sonicSdkProvider, Provider<LocaleHelper> localeHelperProvider) {
    this.inAppPurchaseRepositoryProvider = inAppPurchaseRepositoryProvider;
    this.sonicSdkProvider = sonicSdkProvider;
    this.localeHelperProvider = localeHelperProvider;
  }

  @Override
  public UserLocationRepositoryImpl get() {
    // Resolution order is purchase repository, then SonicSDK, then locale helper, matching
    // newInstance's parameter list.
    return newInstance(inAppPurchaseRepositoryProvider.get(), sonicSdkProvider.get(), localeHelperProvider.get());
  }

  public static UserLocationRepositoryImpl_Factory create(
      Provider<InAppPurchaseRepository> inAppPurchaseRepositoryProvider,
      Provider<SonicSDK> sonicSdkProvider, Provider<LocaleHelper> localeHelperProvider) {
    return new UserLocationRepositoryImpl_Factory(inAppPurchaseRepositoryProvider, sonicSdkProvider, localeHelperProvider);
  }

  /**
   * Calling this directly always yields a separate instance, outside any singleton handling.
   */
  public static UserLocationRepositoryImpl newInstance(
      InAppPurchaseRepository inAppPurchaseRepository, SonicSDK sonicSdk,
      LocaleHelper localeHelper) {
    return new UserLocationRepositoryImpl(inAppPurchaseRepository, sonicSdk, localeHelper);
  }
}
