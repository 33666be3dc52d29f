/*
 * Creates MatchNotificationBuilder instances, resolving three dependencies at once and handing
 * over Gson as a deferred Lazy. get() is the only place the providers are consulted; newInstance
 * just forwards values to the constructor in declaration order.
 */
package com.dravirel.presentation.notifications.builders;

import com.dravirel.business.usecase.tracking.GetAppStateUseCase;
import com.google.gson.Gson;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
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
public final class MatchNotificationBuilder_Factory implements Factory<MatchNotificationBuilder> {
  // Kept as a provider rather than a Lazy, so each built object gets its own Lazy wrapper.
  public final Provider<Gson> gsonProvider;

  public final Provider<NotificationBuilderDelegateImpl> notificationBuilderDelegateProvider;

  public final Provider<NotificationUiBuilderDelegateImpl> notificationUiBuilderDelegateProvider;

  public final Provider<GetAppStateUseCase> getAppStateUseCaseProvider;

  public MatchNotificationBuilder_Factory(Provider<Gson> gsonProvider,
      Provider<NotificationBuilderDelegateImpl> notificationBuilderDelegateProvider,
      Provider<NotificationUiBuilderDelegateImpl> notificationUiBuilderDelegateProvider,
      Provider<GetAppStateUseCase> getAppStateUseCaseProvider) {
    this.gsonProvider = gsonProvider;
    this.notificationBuilderDelegateProvider = notificationBuilderDelegateProvider;
    this.notificationUiBuilderDelegateProvider = notificationUiBuilderDelegateProvider;
    this.getAppStateUseCaseProvider = getAppStateUseCaseProvider;
  }

  @Override
  public MatchNotificationBuilder get() {
    // DoubleCheck.lazy wraps the Gson provider, so no Gson is requested until the builder first
    // calls get() on it, and later calls return that same instance. The other three dependencies
    // are resolved now, on every get().
    return newInstance(DoubleCheck.lazy(gsonProvider), notificationBuilderDelegateProvider.get(), notificationUiBuilderDelegateProvider.get(), getAppStateUseCaseProvider.get());
  }

  public static MatchNotificationBuilder_Factory create(Provider<Gson> gsonProvider,
      Provider<NotificationBuilderDelegateImpl> notificationBuilderDelegateProvider,
      Provider<NotificationUiBuilderDelegateImpl> notificationUiBuilderDelegateProvider,
      Provider<GetAppStateUseCase> getAppStateUseCaseProvider) {
    return new MatchNotificationBuilder_Factory(gsonProvider, notificationBuilderDelegateProvider, notificationUiBuilderDelegateProvider, getAppStateUseCaseProvider);
  }

  // Because this takes Lazy<Gson> rather than Gson, callers of this method must supply the wrapper
  // themselves, for example DoubleCheck.lazy over a provider.
  public static MatchNotificationBuilder newInstance(Lazy<Gson> gson,
      NotificationBuilderDelegateImpl notificationBuilderDelegate,
      NotificationUiBuilderDelegateImpl notificationUiBuilderDelegate,
      GetAppStateUseCase getAppStateUseCase) {
    return new MatchNotificationBuilder(gson, notificationBuilderDelegate, notificationUiBuilderDelegate, getAppStateUseCase);
  }
}
