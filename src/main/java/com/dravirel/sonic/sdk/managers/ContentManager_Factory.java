/*
 * Builds ContentManager objects for a Dagger graph from three providers: an IGetArticleUseCase, a
 * SonicApiCallTransformer.Factory and a CoroutineDispatcherHolder. The graph calls create once
 * with the providers, then get each time a ContentManager is wanted. get pulls one value from
 * every provider and hands them to newInstance, which calls the constructor in the same order.
 */
package com.dravirel.sonic.sdk.managers;

import com.dravirel.sonic.sdk.SonicApiCallTransformer;
import com.dravirel.sonic.sdk.di.CoroutineDispatcherHolder;
import com.dravirel.sonic.sdk.usecase.IGetArticleUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here. This class keeps no instance, so every get builds a
 * new ContentManager unless whoever holds the factory caches it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentManager_Factory implements Factory<ContentManager> {
  public final Provider<IGetArticleUseCase> articleUseCaseProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public ContentManager_Factory(Provider<IGetArticleUseCase> articleUseCaseProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    this.articleUseCaseProvider = articleUseCaseProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
  }

  @Override
  public ContentManager get() {
    // Providers are asked left to right. If one throws, the later ones are not called and no
    // ContentManager is made.
    return newInstance(articleUseCaseProvider.get(), apiCallTransformerFactoryProvider.get(), dispatcherHolderProvider.get());
  }

  public static ContentManager_Factory create(Provider<IGetArticleUseCase> articleUseCaseProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
    return new ContentManager_Factory(articleUseCaseProvider, apiCallTransformerFactoryProvider, dispatcherHolderProvider);
  }

  public static ContentManager newInstance(IGetArticleUseCase articleUseCase,
      SonicApiCallTransformer.Factory apiCallTransformerFactory,
      CoroutineDispatcherHolder dispatcherHolder) {
    return new ContentManager(articleUseCase, apiCallTransformerFactory, dispatcherHolder);
  }
}
