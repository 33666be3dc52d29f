/*
 * Produces SportFeedDataSourceFactory instances from seven providers: a coroutine dispatcher
 * holder, the feed overview and user use cases, a card mapper, a marketing cards helper, a
 * sign-post use case and an error mapper. The providers are captured once at construction, either
 * directly or through create(). Every get() resolves all seven and hands them by position to
 * newInstance, which invokes the constructor. No instance is cached between calls.
 */
package com.dravirel.presentation.hubpage.common.overview;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.hubpage.common.GetSportsDataFeedOverviewUseCase;
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SportFeedDataSourceFactory_Factory implements Factory<SportFeedDataSourceFactory> {
  // The fields are final and set only in the constructor, so a factory's set of providers never
  // changes after it is built.
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetSportsDataFeedOverviewUseCase> feedUseCaseProvider;

  public final Provider<GetUserUseCase> userUseCaseProvider;

  public final Provider<CardComponentMapper> cardComponentMapperProvider;

  public final Provider<MarketingCardsHelper> marketingCardsHelperProvider;

  // All seven provider types differ, so passing them to create() in the wrong order fails to
  // compile instead of mixing up dependencies.
  public final Provider<GetSignPostContentUseCase> signPostUseCaseProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public SportFeedDataSourceFactory_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetSportsDataFeedOverviewUseCase> feedUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> signPostUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    // Each assignment stores the provider itself, not a resolved value, so nothing is looked up
    // until get() runs.
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.feedUseCaseProvider = feedUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.cardComponentMapperProvider = cardComponentMapperProvider;
    this.marketingCardsHelperProvider = marketingCardsHelperProvider;
    this.signPostUseCaseProvider = signPostUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public SportFeedDataSourceFactory get() {
    // Resolves the providers left to right in the order newInstance expects. If a provider throws,
    // construction stops before any SportFeedDataSourceFactory is made.
    return newInstance(coroutineDispatcherHolderProvider.get(), feedUseCaseProvider.get(), userUseCaseProvider.get(), cardComponentMapperProvider.get(), marketingCardsHelperProvider.get(), signPostUseCaseProvider.get(), errorMapperProvider.get());
  }

  // Static entry point that does the same as the constructor and returns a new factory on every
  // call.
  public static SportFeedDataSourceFactory_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetSportsDataFeedOverviewUseCase> feedUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> signPostUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new SportFeedDataSourceFactory_Factory(coroutineDispatcherHolderProvider, feedUseCaseProvider, userUseCaseProvider, cardComponentMapperProvider, marketingCardsHelperProvider, signPostUseCaseProvider, errorMapperProvider);
  }

  // Bypasses the providers for callers that already hold every dependency, and always constructs a
  // new SportFeedDataSourceFactory.
  public static SportFeedDataSourceFactory newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      GetSportsDataFeedOverviewUseCase feedUseCase, GetUserUseCase userUseCase,
      CardComponentMapper cardComponentMapper, MarketingCardsHelper marketingCardsHelper,
      GetSignPostContentUseCase signPostUseCase, ErrorMapper errorMapper) {
    return new SportFeedDataSourceFactory(coroutineDispatcherHolder, feedUseCase, userUseCase, cardComponentMapper, marketingCardsHelper, signPostUseCase, errorMapper);
  }
}
