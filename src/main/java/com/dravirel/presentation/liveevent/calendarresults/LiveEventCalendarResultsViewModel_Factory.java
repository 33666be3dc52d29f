/*
 * Creates LiveEventCalendarResultsViewModel objects through the Dagger Factory contract. Nine
 * providers are held from construction: a use case that gets calendar-result data by event id for
 * a filter input, an error mapper, the SavedStateHandle, a match-card list config helper, a paging
 * delegate, a sport-data navigation delegate, a calendar-results view-model delegate, a dispatcher
 * holder, and the live-event tab analytics delegate. Each get() resolves all nine in that fixed
 * order and hands them to newInstance, which calls the view-model constructor with the same order.
 * create and the constructor only store providers; nothing is built until get().
 */
package com.dravirel.presentation.liveevent.calendarresults;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.scorecenter.calendarresults.GetCalendarResultDataByEventIdForFilterInputUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.liveevent.LiveEventTabAnalyticDelegateImpl;
import com.dravirel.presentation.scorecenter.calendarresults.allsports.data.CalendarResultsPagingDelegate;
import com.dravirel.presentation.scorecenter.calendarresults.common.delegate.CalendarResultsViewModelDelegateImpl;
import com.dravirel.presentation.scorecenter.common.MatchCardsListConfigHelper;
import com.dravirel.presentation.scorecenter.common.delegate.SportDataNavDelegateImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LiveEventCalendarResultsViewModel_Factory implements Factory<LiveEventCalendarResultsViewModel> {
  public final Provider<GetCalendarResultDataByEventIdForFilterInputUseCase> useCaseProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Resolved on every get(), so each new view model receives whatever SavedStateHandle this
   * provider yields at that moment.
   */
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<MatchCardsListConfigHelper> matchCardsListConfigHelperProvider;

  public final Provider<CalendarResultsPagingDelegate> calendarResultsPagingDelegateProvider;

  public final Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider;

  public final Provider<CalendarResultsViewModelDelegateImpl> calendarResultsViewModelDelegateProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  /**
   * Typed with Unit, so this view model always receives the tab analytics delegate built with T =
   * Unit, as produced by LiveEventTabAnalyticDelegateImpl_Factory.
   */
  public final Provider<LiveEventTabAnalyticDelegateImpl<Unit>> liveEventTabAnalyticDelegateProvider;

  public LiveEventCalendarResultsViewModel_Factory(
      Provider<GetCalendarResultDataByEventIdForFilterInputUseCase> useCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MatchCardsListConfigHelper> matchCardsListConfigHelperProvider,
      Provider<CalendarResultsPagingDelegate> calendarResultsPagingDelegateProvider,
      Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider,
      Provider<CalendarResultsViewModelDelegateImpl> calendarResultsViewModelDelegateProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<LiveEventTabAnalyticDelegateImpl<Unit>> liveEventTabAnalyticDelegateProvider) {
    // Storing the providers rather than their values keeps every dependency unresolved until a
    // view model is actually requested.
    this.useCaseProvider = useCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.matchCardsListConfigHelperProvider = matchCardsListConfigHelperProvider;
    this.calendarResultsPagingDelegateProvider = calendarResultsPagingDelegateProvider;
    this.sportDataNavDelegateProvider = sportDataNavDelegateProvider;
    this.calendarResultsViewModelDelegateProvider = calendarResultsViewModelDelegateProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.liveEventTabAnalyticDelegateProvider = liveEventTabAnalyticDelegateProvider;
  }

  @Override
  public LiveEventCalendarResultsViewModel get() {
    // One call to each provider per view model; the argument order must stay in step with
    // newInstance, because several parameters could be swapped without the compiler noticing only
    // where types match, and here all nine types differ.
    return newInstance(useCaseProvider.get(), errorMapperProvider.get(), savedStateHandleProvider.get(), matchCardsListConfigHelperProvider.get(), calendarResultsPagingDelegateProvider.get(), sportDataNavDelegateProvider.get(), calendarResultsViewModelDelegateProvider.get(), dispatcherHolderProvider.get(), liveEventTabAnalyticDelegateProvider.get());
  }

  public static LiveEventCalendarResultsViewModel_Factory create(
      Provider<GetCalendarResultDataByEventIdForFilterInputUseCase> useCaseProvider,
      Provider<ErrorMapper> errorMapperProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MatchCardsListConfigHelper> matchCardsListConfigHelperProvider,
      Provider<CalendarResultsPagingDelegate> calendarResultsPagingDelegateProvider,
      Provider<SportDataNavDelegateImpl> sportDataNavDelegateProvider,
      Provider<CalendarResultsViewModelDelegateImpl> calendarResultsViewModelDelegateProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<LiveEventTabAnalyticDelegateImpl<Unit>> liveEventTabAnalyticDelegateProvider) {
    // Same parameter list and order as the constructor; it returns a new factory on every call, so
    // two calls give two independent factories.
    return new LiveEventCalendarResultsViewModel_Factory(useCaseProvider, errorMapperProvider, savedStateHandleProvider, matchCardsListConfigHelperProvider, calendarResultsPagingDelegateProvider, sportDataNavDelegateProvider, calendarResultsViewModelDelegateProvider, dispatcherHolderProvider, liveEventTabAnalyticDelegateProvider);
  }

  public static LiveEventCalendarResultsViewModel newInstance(
      GetCalendarResultDataByEventIdForFilterInputUseCase useCase, ErrorMapper errorMapper,
      SavedStateHandle savedStateHandle, MatchCardsListConfigHelper matchCardsListConfigHelper,
      CalendarResultsPagingDelegate calendarResultsPagingDelegate,
      SportDataNavDelegateImpl sportDataNavDelegate,
      CalendarResultsViewModelDelegateImpl calendarResultsViewModelDelegate,
      CoroutineDispatcherHolder dispatcherHolder,
      LiveEventTabAnalyticDelegateImpl<Unit> liveEventTabAnalyticDelegate) {
    // Builds the view model directly from resolved dependencies; any change to the view-model
    // constructor signature must be mirrored here, in get() and in the provider fields.
    return new LiveEventCalendarResultsViewModel(useCase, errorMapper, savedStateHandle, matchCardsListConfigHelper, calendarResultsPagingDelegate, sportDataNavDelegate, calendarResultsViewModelDelegate, dispatcherHolder, liveEventTabAnalyticDelegate);
  }
}
