/*
 * Builds OlympicsWatchOverviewFeedDataSourceFactory objects for Dagger from nine dependency
 * providers. The constructor and create only store the providers and resolve nothing. Resolution
 * waits until get(), which pulls one value from each provider in parameter order and passes them
 * to newInstance, which in turn calls the constructor. Every get() call therefore yields a new
 * object, while whether its dependencies are shared depends on how each provider was bound
 * elsewhere. newInstance can also be called directly when the nine dependencies are already in
 * hand.
 */
package com.dravirel.olympics.presentation.watch.overview.data;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.business.usecase.watch.GetWatchOverviewFeedUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.olympics.presentation.cards.CompetingTodayTabsDataProvider;
import com.dravirel.presentation.common.cards.MarketingCardsHelper;
import com.dravirel.presentation.main.placeholder.PlaceholderCardComponentProvider;
import com.dravirel.presentation.mapper.card.CardComponentMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The metadata annotations name no scope and no qualifier, so the type is unscoped and its
 * dependencies are matched by type alone.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OlympicsWatchOverviewFeedDataSourceFactory_Factory implements Factory<OlympicsWatchOverviewFeedDataSourceFactory> {
  // Providers are kept instead of their values so each dependency is fetched only when get() runs,
  // not when the factory is wired into the graph.
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetWatchOverviewFeedUseCase> getWatchOverviewFeedUseCaseProvider;

  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<CardComponentMapper> cardComponentMapperProvider;

  public final Provider<MarketingCardsHelper> marketingCardsHelperProvider;

  public final Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider;

  public final Provider<PlaceholderCardComponentProvider> placeholderCardComponentProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<CompetingTodayTabsDataProvider> competingTodayTabsDataProvider;

  // Stores the providers without calling them or checking them for null; a null provider would
  // only fail later, inside get().
  public OlympicsWatchOverviewFeedDataSourceFactory_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetWatchOverviewFeedUseCase> getWatchOverviewFeedUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider,
      Provider<PlaceholderCardComponentProvider> placeholderCardComponentProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CompetingTodayTabsDataProvider> competingTodayTabsDataProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.getWatchOverviewFeedUseCaseProvider = getWatchOverviewFeedUseCaseProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.cardComponentMapperProvider = cardComponentMapperProvider;
    this.marketingCardsHelperProvider = marketingCardsHelperProvider;
    this.getSignPostContentUseCaseProvider = getSignPostContentUseCaseProvider;
    this.placeholderCardComponentProvider = placeholderCardComponentProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.competingTodayTabsDataProvider = competingTodayTabsDataProvider;
  }

  @Override
  public OlympicsWatchOverviewFeedDataSourceFactory get() {
    // Java evaluates these arguments left to right, so the providers are called in declaration
    // order; if any of them throws, the later ones are never called, no data source factory is
    // built and the exception reaches the caller.
    return newInstance(coroutineDispatcherHolderProvider.get(), getWatchOverviewFeedUseCaseProvider.get(), getUserUseCaseProvider.get(), cardComponentMapperProvider.get(), marketingCardsHelperProvider.get(), getSignPostContentUseCaseProvider.get(), placeholderCardComponentProvider.get(), errorMapperProvider.get(), competingTodayTabsDataProvider.get());
  }

  // Static wiring entry that does exactly what the constructor does; its parameter order matches
  // newInstance and the constructor, so adding a dependency means changing all three in step.
  public static OlympicsWatchOverviewFeedDataSourceFactory_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetWatchOverviewFeedUseCase> getWatchOverviewFeedUseCaseProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> getSignPostContentUseCaseProvider,
      Provider<PlaceholderCardComponentProvider> placeholderCardComponentProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CompetingTodayTabsDataProvider> competingTodayTabsDataProvider) {
    return new OlympicsWatchOverviewFeedDataSourceFactory_Factory(coroutineDispatcherHolderProvider, getWatchOverviewFeedUseCaseProvider, getUserUseCaseProvider, cardComponentMapperProvider, marketingCardsHelperProvider, getSignPostContentUseCaseProvider, placeholderCardComponentProvider, errorMapperProvider, competingTodayTabsDataProvider);
  }

  // Direct construction path that skips the providers entirely, passing ready instances straight
  // to the constructor in the order it expects.
  public static OlympicsWatchOverviewFeedDataSourceFactory newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder,
      GetWatchOverviewFeedUseCase getWatchOverviewFeedUseCase, GetUserUseCase getUserUseCase,
      CardComponentMapper cardComponentMapper, MarketingCardsHelper marketingCardsHelper,
      GetSignPostContentUseCase getSignPostContentUseCase,
      PlaceholderCardComponentProvider placeholderCardComponentProvider,
      ErrorMapper errorMapper,
      CompetingTodayTabsDataProvider competingTodayTabsDataProvider) {
    return new OlympicsWatchOverviewFeedDataSourceFactory(coroutineDispatcherHolder, getWatchOverviewFeedUseCase, getUserUseCase, cardComponentMapper, marketingCardsHelper, getSignPostContentUseCase, placeholderCardComponentProvider, errorMapper, competingTodayTabsDataProvider);
  }
}
