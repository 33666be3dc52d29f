/*
 * Supplies OlympicsVariantInterceptor objects by fetching a HeadersProvider and an AppConfig from
 * stored providers and passing them, in that order, to the interceptor's constructor.
 */
package com.dravirel.olympics.graphql.interceptors;

import com.dravirel.business.AppConfig;
import com.dravirel.graphql.interceptors.HeadersProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OlympicsVariantInterceptor_Factory implements Factory<OlympicsVariantInterceptor> {
  public final Provider<HeadersProvider> headersProvider;

  public final Provider<AppConfig> appConfigProvider;

  public OlympicsVariantInterceptor_Factory(Provider<HeadersProvider> headersProvider,
      Provider<AppConfig> appConfigProvider) {
    this.headersProvider = headersProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public OlympicsVariantInterceptor get() {
    // A fresh interceptor is built on every call because no result is kept, so any reuse of one
    // interceptor depends on the caller holding on to it.
    return newInstance(headersProvider.get(), appConfigProvider.get());
  }

  public static OlympicsVariantInterceptor_Factory create(
      Provider<HeadersProvider> headersProvider, Provider<AppConfig> appConfigProvider) {
    // Static entry point equivalent to the public constructor, taking the providers in the same
    // order in which newInstance() takes their values.
    return new OlympicsVariantInterceptor_Factory(headersProvider, appConfigProvider);
  }

  public static OlympicsVariantInterceptor newInstance(HeadersProvider headersProvider,
      AppConfig appConfig) {
    return new OlympicsVariantInterceptor(headersProvider, appConfig);
  }
}
