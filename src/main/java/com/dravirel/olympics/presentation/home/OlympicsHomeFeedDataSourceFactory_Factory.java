/*
 * Produces OlympicsHomeFeedDataSourceFactory objects for Dagger from nine providers. They cover
 * dispatching, the home-feed and user use cases, card mapping and placeholders, marketing cards,
 * sign-post content, error mapping and competing-today tab data. The constructor and create() only
 * store the providers, and nothing is resolved until get() runs. get() then resolves each provider
 * in declaration order and forwards the results by position to newInstance, which calls the target
 * constructor. Because every value travels by position, the field list, both parameter lists and
 * the get() argument list must stay in the same order.
 */
package com.dravirel.olympics.presentation.home;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.GetHomeFeedUseCase;
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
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

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OlympicsHomeFeedDataSourceFactory_Factory implements Factory<OlympicsHomeFeedDataSourceFactory> {
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetHomeFeedUseCase> homeFeedUseCaseProvider;

  // The doubled "Provider" in this name comes from wrapping a type that is itself named
  // PlaceholderCardComponentProvider. The field is still an ordinary javax.inject.Provider.
  public final Provider<PlaceholderCardComponentProvider> placeholderCardComponentProviderProvider;

  public final Provider<GetUserUseCase> userUseCaseProvider;

  public final Provider<CardComponentMapper> cardComponentMapperProvider;

  public final Provider<MarketingCardsHelper> marketingCardsHelperProvider;

  public final Provider<GetSignPostContentUseCase> signPostContentUseCaseProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  // Same naming pattern as the placeholder field: a javax.inject.Provider wrapping a type whose
  // own name ends in Provider.
  public final Provider<CompetingTodayTabsDataProvider> competingTodayTabsDataProviderProvider;

  // Stores the nine providers unchanged and resolves none of them. A provider that would fail
  // therefore fails later, on the first get() call, not when this factory is built.
  public OlympicsHomeFeedDataSourceFactory_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetHomeFeedUseCase> homeFeedUseCaseProvider,
      Provider<PlaceholderCardComponentProvider> placeholderCardComponentProviderProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> signPostContentUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CompetingTodayTabsDataProvider> competingTodayTabsDataProviderProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.homeFeedUseCaseProvider = homeFeedUseCaseProvider;
    this.placeholderCardComponentProviderProvider = placeholderCardComponentProviderProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.cardComponentMapperProvider = cardComponentMapperProvider;
    this.marketingCardsHelperProvider = marketingCardsHelperProvider;
    this.signPostContentUseCaseProvider = signPostContentUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.competingTodayTabsDataProviderProvider = competingTodayTabsDataProviderProvider;
  }

  @Override
  public OlympicsHomeFeedDataSourceFactory get() {
    // Resolves the providers left to right in the order listed. If one throws, the providers after
    // it are never called and no data source factory is built. Every successful call creates a new
    // OlympicsHomeFeedDataSourceFactory.
    return newInstance(coroutineDispatcherHolderProvider.get(), homeFeedUseCaseProvider.get(), placeholderCardComponentProviderProvider.get(), userUseCaseProvider.get(), cardComponentMapperProvider.get(), marketingCardsHelperProvider.get(), signPostContentUseCaseProvider.get(), errorMapperProvider.get(), competingTodayTabsDataProviderProvider.get());
  }

  // Static counterpart of the constructor, taking the same nine providers in the same order and
  // resolving none of them.
  public static OlympicsHomeFeedDataSourceFactory_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetHomeFeedUseCase> homeFeedUseCaseProvider,
      Provider<PlaceholderCardComponentProvider> placeholderCardComponentProviderProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> signPostContentUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CompetingTodayTabsDataProvider> competingTodayTabsDataProviderProvider) {
    return new OlympicsHomeFeedDataSourceFactory_Factory(coroutineDispatcherHolderProvider, homeFeedUseCaseProvider, placeholderCardComponentProviderProvider, userUseCaseProvider, cardComponentMapperProvider, marketingCardsHelperProvider, signPostContentUseCaseProvider, errorMapperProvider, competingTodayTabsDataProviderProvider);
  }

  // Direct construction path for callers that already hold resolved dependencies. It adds no
  // checks of its own and simply forwards all nine values positionally.
  public static OlympicsHomeFeedDataSourceFactory newInstance(
      CoroutineDispatcherHolder coroutineDispatcherHolder, GetHomeFeedUseCase homeFeedUseCase,
      PlaceholderCardComponentProvider placeholderCardComponentProvider, GetUserUseCase userUseCase,
      CardComponentMapper cardComponentMapper, MarketingCardsHelper marketingCardsHelper,
      GetSignPostContentUseCase signPostContentUseCase, ErrorMapper errorMapper,
      CompetingTodayTabsDataProvider competingTodayTabsDataProvider) {
    return new OlympicsHomeFeedDataSourceFactory(coroutineDispatcherHolder, homeFeedUseCase, placeholderCardComponentProvider, userUseCase, cardComponentMapper, marketingCardsHelper, signPostContentUseCase, errorMapper, competingTodayTabsDataProvider);
  }
}
