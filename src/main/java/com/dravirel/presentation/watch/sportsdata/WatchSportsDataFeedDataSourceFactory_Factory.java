/*
 * Produces WatchSportsDataFeedDataSourceFactory objects for Dagger. The constructor or create
 * stores seven providers. Each get call draws one value from every provider in a fixed order and
 * passes them to newInstance, which runs the data source factory's constructor. No state is shared
 * between get calls apart from the providers themselves.
 */
package com.dravirel.presentation.watch.sportsdata;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.hubpage.common.videos.GetWatchSportsDataFeedUseCase;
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
public final class WatchSportsDataFeedDataSourceFactory_Factory implements Factory<WatchSportsDataFeedDataSourceFactory> {
  /**
   * Each field is a provider, not a value, so every dependency is requested afresh on each get;
   * reuse depends only on how the dependency is bound.
   */
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetWatchSportsDataFeedUseCase> getWatchSportsDataFeedUseCaseProvider;

  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<CardComponentMapper> cardComponentMapperProvider;

  public final Provider<MarketingCardsHelper> marketingCardsHelperProvider;

  public final Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Parameter order matches create and newInstance; keeping the three in step is what lets get
   * pass values positionally.
   */
  public WatchSportsDataFeedDataSourceFactory_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetWatchSportsDataFeedUseCase> getWatchSportsDataFeedUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.getWatchSportsDataFeedUseCaseProvider = getWatchSportsDataFeedUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.cardComponentMapperProvider = cardComponentMapperProvider;
    this.marketingCardsHelperProvider = marketingCardsHelperProvider;
    this.getSignPostContentUseCaseProvider = getSignPostContentUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public WatchSportsDataFeedDataSourceFactory get() {
    // Seven values go in constructor order: dispatcher holder, feed use case, user use case, card
    // mapper, marketing cards helper, signpost use case, error mapper. Swapping two providers of
    // different types would not compile, but the order must still match the constructor.
    return newInstance(coroutineDispatcherHolderProvider.get(), getWatchSportsDataFeedUseCaseProvider.get(), getUserUseCaseProvider.get(), cardComponentMapperProvider.get(), marketingCardsHelperProvider.get(), getSignPostContentUseCaseProvider.get(), errorMapperProvider.get());
  }

  /**
   * Static alternative to the constructor, used when wiring bindings; it adds no checks.
   */
  public static WatchSportsDataFeedDataSourceFactory_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetWatchSportsDataFeedUseCase> getWatchSportsDataFeedUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new WatchSportsDataFeedDataSourceFactory_Factory(coroutineDispatcherHolderProvider, getWatchSportsDataFeedUseCaseProvider, getUserUseCaseProvider, cardComponentMapperProvider, marketingCardsHelperProvider, getSignPostContentUseCaseProvider, errorMapperProvider);
  }

  /**
   * Builds the data source factory straight from ready-made dependencies, skipping providers, for
   * example when a caller already holds them.
   */
  public static WatchSportsDataFeedDataSourceFactory newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      GetWatchSportsDataFeedUseCase getWatchSportsDataFeedUseCase, GetUserUseCase getUserUseCase,
      CardComponentMapper cardComponentMapper, MarketingCardsHelper marketingCardsHelper,
      GetSignPostContentUseCase getSignPostContentUseCase, ErrorMapper errorMapper) {
    return new WatchSportsDataFeedDataSourceFactory(coroutineDispatcherHolder, getWatchSportsDataFeedUseCase, getUserUseCase, cardComponentMapper, marketingCardsHelper, getSignPostContentUseCase, errorMapper);
  }
}
