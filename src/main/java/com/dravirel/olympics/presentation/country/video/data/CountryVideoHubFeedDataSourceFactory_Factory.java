/*
 * Supplies CountryVideoHubFeedDataSourceFactory objects for Dagger. It holds seven providers: the
 * coroutine dispatcher holder, the video hub feed and user use cases, a card component mapper, a
 * marketing cards helper, a sign post content use case and an error mapper. get resolves each in
 * that order and passes them to newInstance, which calls the data source factory constructor.
 * create and the constructor only store the providers, so nothing is resolved until get.
 */
package com.dravirel.olympics.presentation.country.video.data;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.olympics.business.usecase.country.latestvideos.GetCountryVideoHubFeedUseCase;
import com.dravirel.presentation.common.cards.MarketingCardsHelper;
import com.dravirel.presentation.mapper.card.CardComponentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CountryVideoHubFeedDataSourceFactory_Factory implements Factory<CountryVideoHubFeedDataSourceFactory> {
  /**
   * Fields are assigned once in the constructor and never reassigned. get reads each one exactly
   * once per call.
   */
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetCountryVideoHubFeedUseCase> getCountryVideoHubFeedUseCaseProvider;

  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<CardComponentMapper> cardComponentMapperProvider;

  public final Provider<MarketingCardsHelper> marketingCardsHelperProvider;

  public final Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public CountryVideoHubFeedDataSourceFactory_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetCountryVideoHubFeedUseCase> getCountryVideoHubFeedUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.getCountryVideoHubFeedUseCaseProvider = getCountryVideoHubFeedUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.cardComponentMapperProvider = cardComponentMapperProvider;
    this.marketingCardsHelperProvider = marketingCardsHelperProvider;
    this.getSignPostContentUseCaseProvider = getSignPostContentUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public CountryVideoHubFeedDataSourceFactory get() {
    // Each call yields a new CountryVideoHubFeedDataSourceFactory, and every dependency is asked
    // for afresh. Whether one MarketingCardsHelper ends up used by two factories depends only on
    // the providers' bindings. A provider that throws stops the call before any later provider is
    // read.
    return newInstance(coroutineDispatcherHolderProvider.get(), getCountryVideoHubFeedUseCaseProvider.get(), getUserUseCaseProvider.get(), cardComponentMapperProvider.get(), marketingCardsHelperProvider.get(), getSignPostContentUseCaseProvider.get(), errorMapperProvider.get());
  }

  public static CountryVideoHubFeedDataSourceFactory_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetCountryVideoHubFeedUseCase> getCountryVideoHubFeedUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    // Same effect as the public constructor, offered as a static method so callers need not use
    // new directly. Argument order mirrors the field order above.
    return new CountryVideoHubFeedDataSourceFactory_Factory(coroutineDispatcherHolderProvider, getCountryVideoHubFeedUseCaseProvider, getUserUseCaseProvider, cardComponentMapperProvider, marketingCardsHelperProvider, getSignPostContentUseCaseProvider, errorMapperProvider);
  }

  /**
   * Builds directly from resolved values with no checks of its own, so nulls reach the constructor
   * unchanged. get delegates here, so both paths build the object identically.
   */
  public static CountryVideoHubFeedDataSourceFactory newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      GetCountryVideoHubFeedUseCase getCountryVideoHubFeedUseCase, GetUserUseCase getUserUseCase,
      CardComponentMapper cardComponentMapper, MarketingCardsHelper marketingCardsHelper,
      GetSignPostContentUseCase getSignPostContentUseCase, ErrorMapper errorMapper) {
    return new CountryVideoHubFeedDataSourceFactory(coroutineDispatcherHolder, getCountryVideoHubFeedUseCase, getUserUseCase, cardComponentMapper, marketingCardsHelper, getSignPostContentUseCase, errorMapper);
  }
}
