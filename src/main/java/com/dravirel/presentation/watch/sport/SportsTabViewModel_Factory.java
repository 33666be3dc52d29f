/*
 * Creates SportsTabViewModel instances from eight providers: the sports list use case, page and
 * action tracking, the menu id use case, error mapping, dispatchers, the androidx SavedStateHandle
 * and a block list params mapper. Seven of these values reach the constructor through newInstance.
 * The block list params mapper is set afterwards through SportsTabViewModel_MembersInjector, so
 * building happens in two steps. Every get() call makes a new view model and reads each provider
 * once.
 */
package com.dravirel.presentation.watch.sport;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.locale.usecases.GetMenuIdUseCase;
import com.dravirel.business.usecase.GetSportsUseCase;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.presentation.mapper.blocklist.BlockListParamsMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SportsTabViewModel_Factory implements Factory<SportsTabViewModel> {
  private final Provider<GetSportsUseCase> getSportsUseCaseProvider;

  private final Provider<TrackPageUseCase> trackPageUseCaseProvider;

  private final Provider<TrackActionUseCase> trackActionUseCaseProvider;

  private final Provider<GetMenuIdUseCase> getMenuIdUseCaseProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  /**
   * Read once per get() call, so each view model receives whatever handle the provider returns at
   * that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Not a constructor argument: get() uses this provider only for member injection after
   * construction.
   */
  private final Provider<BlockListParamsMapper> blockListParamsMapperProvider;

  public SportsTabViewModel_Factory(Provider<GetSportsUseCase> getSportsUseCaseProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<GetMenuIdUseCase> getMenuIdUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BlockListParamsMapper> blockListParamsMapperProvider) {
    this.getSportsUseCaseProvider = getSportsUseCaseProvider;
    this.trackPageUseCaseProvider = trackPageUseCaseProvider;
    this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    this.getMenuIdUseCaseProvider = getMenuIdUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.blockListParamsMapperProvider = blockListParamsMapperProvider;
  }

  @Override
  public SportsTabViewModel get() {
    // Only seven providers feed the constructor here, in the exact order of the SportsTabViewModel
    // parameter list. The eighth is held back for the next step.
    SportsTabViewModel instance = newInstance(getSportsUseCaseProvider.get(), trackPageUseCaseProvider.get(), trackActionUseCaseProvider.get(), getMenuIdUseCaseProvider.get(), errorMapperProvider.get(), dispatcherHolderProvider.get(), savedStateHandleProvider.get());
    // The injector runs on the finished instance, so the mapper is handed over only after the
    // constructor has returned.
    SportsTabViewModel_MembersInjector.injectBlockListParamsMapper(instance, blockListParamsMapperProvider.get());
    return instance;
  }

  public static SportsTabViewModel_Factory create(
      Provider<GetSportsUseCase> getSportsUseCaseProvider,
      Provider<TrackPageUseCase> trackPageUseCaseProvider,
      Provider<TrackActionUseCase> trackActionUseCaseProvider,
      Provider<GetMenuIdUseCase> getMenuIdUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BlockListParamsMapper> blockListParamsMapperProvider) {
    return new SportsTabViewModel_Factory(getSportsUseCaseProvider, trackPageUseCaseProvider, trackActionUseCaseProvider, getMenuIdUseCaseProvider, errorMapperProvider, dispatcherHolderProvider, savedStateHandleProvider, blockListParamsMapperProvider);
  }

  /**
   * Builds only the constructor part. A caller who uses this directly gets a view model on which
   * injectBlockListParamsMapper has not been called.
   */
  public static SportsTabViewModel newInstance(GetSportsUseCase getSportsUseCase,
      TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase,
      GetMenuIdUseCase getMenuIdUseCase, ErrorMapper errorMapper,
      CoroutineDispatcherHolder dispatcherHolder, SavedStateHandle savedStateHandle) {
    return new SportsTabViewModel(getSportsUseCase, trackPageUseCase, trackActionUseCase, getMenuIdUseCase, errorMapper, dispatcherHolder, savedStateHandle);
  }
}
