/*
 * Builds DetailsNotificationsSettingsViewModel for dependency injection. get reads one value from
 * each of four providers: the args mapper, notification utils, the saved state handle and the
 * analytics delegate. It passes them in that order to newInstance, which calls the constructor.
 * create wraps the providers in a new factory, and newInstance lets callers build the view model
 * from values they already hold.
 */
package com.dravirel.presentation.notifications;

import androidx.lifecycle.SavedStateHandle;

import com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.Unit;

/**
 * Scope metadata lists no scope and qualifier metadata lists no qualifier, so every get call
 * builds a new view model from unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetailsNotificationsSettingsViewModel_Factory implements Factory<DetailsNotificationsSettingsViewModel> {
  public final Provider<NotificationArgsMapper> argsMapperProvider;

  public final Provider<NotificationUtils> notificationUtilsProvider;

  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Typed with Unit, matching the delegate parameter of the view model constructor.
   */
  public final Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider;

  public DetailsNotificationsSettingsViewModel_Factory(
      Provider<NotificationArgsMapper> argsMapperProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider) {
    this.argsMapperProvider = argsMapperProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.analyticsDelegateProvider = analyticsDelegateProvider;
  }

  @Override
  public DetailsNotificationsSettingsViewModel get() {
    // Each call asks every provider again; nothing is cached here, so the view model receives
    // whatever handle and delegate the providers currently supply.
    return newInstance(argsMapperProvider.get(), notificationUtilsProvider.get(), savedStateHandleProvider.get(), analyticsDelegateProvider.get());
  }

  public static DetailsNotificationsSettingsViewModel_Factory create(
      Provider<NotificationArgsMapper> argsMapperProvider,
      Provider<NotificationUtils> notificationUtilsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ViewModelAnalyticsDelegateImpl<Unit>> analyticsDelegateProvider) {
    return new DetailsNotificationsSettingsViewModel_Factory(argsMapperProvider, notificationUtilsProvider, savedStateHandleProvider, analyticsDelegateProvider);
  }

  public static DetailsNotificationsSettingsViewModel newInstance(
      NotificationArgsMapper argsMapper, NotificationUtils notificationUtils,
      SavedStateHandle savedStateHandle,
      ViewModelAnalyticsDelegateImpl<Unit> analyticsDelegate) {
    // The argument order mirrors the constructor and must stay aligned with it.
    return new DetailsNotificationsSettingsViewModel(argsMapper, notificationUtils, savedStateHandle, analyticsDelegate);
  }
}
