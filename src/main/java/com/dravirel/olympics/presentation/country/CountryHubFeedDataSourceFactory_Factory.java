/*
 * Supplies CountryHubFeedDataSourceFactory instances for dependency injection by holding one
 * Provider per constructor dependency. The injector builds this holder once, through create or the
 * constructor. After that, each get call pulls a value from all seven providers and passes them to
 * newInstance, which invokes the real constructor. No state is shared beyond the final provider
 * references, so the class keeps no cache and every get returns a fresh factory object.
 */
package com.dravirel.olympics.presentation.country;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.GetSignPostContentUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.olympics.business.usecase.country.GetCountryHubFeedUseCase;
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
public final class CountryHubFeedDataSourceFactory_Factory implements Factory<CountryHubFeedDataSourceFactory> {
  /**
   * The seven provider fields are set once in the constructor and never reassigned. Whether a
   * provider returns a shared or a new dependency on each get depends on its binding, not on this
   * class.
   */
  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  public final Provider<GetCountryHubFeedUseCase> countryHubFeedUseCaseProvider;

  public final Provider<GetUserUseCase> userUseCaseProvider;

  public final Provider<CardComponentMapper> cardComponentMapperProvider;

  public final Provider<MarketingCardsHelper> marketingCardsHelperProvider;

  public final Provider<GetSignPostContentUseCase> signPostContentUseCaseProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Parameter order mirrors the field order and the order newInstance expects. Every type differs,
   * so a misplaced provider fails to compile rather than being wired into the wrong slot.
   */
  public CountryHubFeedDataSourceFactory_Factory(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<GetCountryHubFeedUseCase> countryHubFeedUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> signPostContentUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.countryHubFeedUseCaseProvider = countryHubFeedUseCaseProvider;
    this.userUseCaseProvider = userUseCaseProvider;
    this.cardComponentMapperProvider = cardComponentMapperProvider;
    this.marketingCardsHelperProvider = marketingCardsHelperProvider;
    this.signPostContentUseCaseProvider = signPostContentUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public CountryHubFeedDataSourceFactory get() {
    // Providers are resolved left to right on every call. For example, three get calls create
    // three CountryHubFeedDataSourceFactory objects and ask each provider three times. A provider
    // that throws aborts the whole construction.
    return newInstance(dispatcherHolderProvider.get(), countryHubFeedUseCaseProvider.get(), userUseCaseProvider.get(), cardComponentMapperProvider.get(), marketingCardsHelperProvider.get(), signPostContentUseCaseProvider.get(), errorMapperProvider.get());
  }

  public static CountryHubFeedDataSourceFactory_Factory create(
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<GetCountryHubFeedUseCase> countryHubFeedUseCaseProvider,
      Provider<GetUserUseCase> userUseCaseProvider,
      Provider<CardComponentMapper> cardComponentMapperProvider,
      Provider<MarketingCardsHelper> marketingCardsHelperProvider,
      Provider<GetSignPostContentUseCase> signPostContentUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new CountryHubFeedDataSourceFactory_Factory(dispatcherHolderProvider, countryHubFeedUseCaseProvider, userUseCaseProvider, cardComponentMapperProvider, marketingCardsHelperProvider, signPostContentUseCaseProvider, errorMapperProvider);
  }

  /**
   * Lets callers that already hold concrete dependencies build the factory directly, skipping
   * providers. It forwards the arguments unchanged in constructor order.
   */
  public static CountryHubFeedDataSourceFactory newInstance(
      CoroutineDispatcherHolder dispatcherHolder, GetCountryHubFeedUseCase countryHubFeedUseCase,
      GetUserUseCase userUseCase, CardComponentMapper cardComponentMapper,
      MarketingCardsHelper marketingCardsHelper, GetSignPostContentUseCase signPostContentUseCase,
      ErrorMapper errorMapper) {
    return new CountryHubFeedDataSourceFactory(dispatcherHolder, countryHubFeedUseCase, userUseCase, cardComponentMapper, marketingCardsHelper, signPostContentUseCase, errorMapper);
  }
}
