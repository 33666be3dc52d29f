/*
 * Builds NotificationHostViewModel from a competition-variant use case and a SavedStateHandle,
 * resolving both providers each time get() is called and creating a new view model every time.
 */
package com.dravirel.presentation.notifications;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.business.usecase.competition.DedicatedCompetitionVariantUseCase;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotificationHostViewModel_Factory implements Factory<NotificationHostViewModel> {
  public final Provider<DedicatedCompetitionVariantUseCase> dedicatedCompetitionVariantUseCaseProvider;

  // The handle is taken from its provider at get() time, so each view model receives whatever
  // handle that provider yields for the current creation.
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public NotificationHostViewModel_Factory(
      Provider<DedicatedCompetitionVariantUseCase> dedicatedCompetitionVariantUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.dedicatedCompetitionVariantUseCaseProvider = dedicatedCompetitionVariantUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NotificationHostViewModel get() {
    // The use case is passed first and the handle second, matching the constructor.
    return newInstance(dedicatedCompetitionVariantUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static NotificationHostViewModel_Factory create(
      Provider<DedicatedCompetitionVariantUseCase> dedicatedCompetitionVariantUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NotificationHostViewModel_Factory(dedicatedCompetitionVariantUseCaseProvider, savedStateHandleProvider);
  }

  // Accepts values that are already resolved, so the view model can be built without providers.
  public static NotificationHostViewModel newInstance(
      DedicatedCompetitionVariantUseCase dedicatedCompetitionVariantUseCase,
      SavedStateHandle savedStateHandle) {
    return new NotificationHostViewModel(dedicatedCompetitionVariantUseCase, savedStateHandle);
  }
}
