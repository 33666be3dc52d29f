/*
 * Supplies CompetitionBracketViewModel objects to Dagger through the Factory interface. The
 * constructor only stores seven Providers. get() resolves each of them once, in
 * constructor-parameter order, and forwards the results to newInstance, which calls the view model
 * constructor directly. create is a static wrapper around the constructor, and newInstance can be
 * used by code that already holds the dependencies. The factory keeps no state besides the
 * providers, so it can serve any number of get() calls.
 */
package com.dravirel.presentation.hubpage.competition.bracket;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.GetEngagecraftUrlUseCase;
import com.dravirel.business.usecase.tracking.GetUrlVariablesUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CompetitionBracketViewModel_Factory implements Factory<CompetitionBracketViewModel> {
  /**
   * Kept unresolved until get(). Whether repeated get() calls share one dispatcher holder depends
   * on how the binding behind this provider is scoped, not on this factory.
   */
  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<UserStringMapper> userStringMapperProvider;

  public final Provider<GetUrlVariablesUseCase> getUrlVariablesUseCaseProvider;

  public final Provider<GetEngagecraftUrlUseCase> getEngagecraftUrlUseCaseProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Typed with Unit as the argument, so only a HubTabAnalyticDelegateImpl<Unit> binding satisfies
   * it, matching the exact parameter type of the view model constructor.
   */
  public final Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider;

  public CompetitionBracketViewModel_Factory(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UserStringMapper> userStringMapperProvider,
      Provider<GetUrlVariablesUseCase> getUrlVariablesUseCaseProvider,
      Provider<GetEngagecraftUrlUseCase> getEngagecraftUrlUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider) {
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.userStringMapperProvider = userStringMapperProvider;
    this.getUrlVariablesUseCaseProvider = getUrlVariablesUseCaseProvider;
    this.getEngagecraftUrlUseCaseProvider = getEngagecraftUrlUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.hubTabAnalyticDelegateProvider = hubTabAnalyticDelegateProvider;
  }

  @Override
  public CompetitionBracketViewModel get() {
    // Every call asks all seven providers again, so a view model created here reuses objects from
    // an earlier call only when a provider itself returns a shared instance.
    return newInstance(coroutineDispatcherHolderProvider.get(), getUserUseCaseProvider.get(), userStringMapperProvider.get(), getUrlVariablesUseCaseProvider.get(), getEngagecraftUrlUseCaseProvider.get(), savedStateHandleProvider.get(), hubTabAnalyticDelegateProvider.get());
  }

  /**
   * Static entry point equal to the constructor, taking the providers in the same order.
   */
  public static CompetitionBracketViewModel_Factory create(
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<UserStringMapper> userStringMapperProvider,
      Provider<GetUrlVariablesUseCase> getUrlVariablesUseCaseProvider,
      Provider<GetEngagecraftUrlUseCase> getEngagecraftUrlUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<HubTabAnalyticDelegateImpl<Unit>> hubTabAnalyticDelegateProvider) {
    return new CompetitionBracketViewModel_Factory(coroutineDispatcherHolderProvider, getUserUseCaseProvider, userStringMapperProvider, getUrlVariablesUseCaseProvider, getEngagecraftUrlUseCaseProvider, savedStateHandleProvider, hubTabAnalyticDelegateProvider);
  }

  public static CompetitionBracketViewModel newInstance(CoroutineDispatcherHolder coroutineDispatcherHolder,
      GetUserUseCase getUserUseCase, UserStringMapper userStringMapper,
      GetUrlVariablesUseCase getUrlVariablesUseCase, GetEngagecraftUrlUseCase getEngagecraftUrlUseCase,
      SavedStateHandle savedStateHandle, HubTabAnalyticDelegateImpl<Unit> hubTabAnalyticDelegate) {
    // Arguments pass straight through with no null checks here, so whatever a provider returned
    // reaches the view model constructor unchanged.
    return new CompetitionBracketViewModel(coroutineDispatcherHolder, getUserUseCase, userStringMapper, getUrlVariablesUseCase, getEngagecraftUrlUseCase, savedStateHandle, hubTabAnalyticDelegate);
  }
}
