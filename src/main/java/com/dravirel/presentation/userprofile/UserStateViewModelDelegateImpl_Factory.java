/*
 * Creates UserStateViewModelDelegateImpl instances for dependency injection from three providers:
 * a user-fetching use case, an error mapper and a coroutine dispatcher holder. get resolves all
 * three on each call and forwards them to newInstance, which is the only place the delegate is
 * constructed. create merely packages the providers, and no instance is cached, so each get yields
 * a new delegate built from whatever the providers return.
 */
package com.dravirel.presentation.userprofile;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.commons.ErrorMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserStateViewModelDelegateImpl_Factory implements Factory<UserStateViewModelDelegateImpl> {
  public final Provider<GetUserUseCase> getUserUseCaseProvider;

  public final Provider<ErrorMapper> errorMapperProvider;

  public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;

  public UserStateViewModelDelegateImpl_Factory(Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
  }

  @Override
  public UserStateViewModelDelegateImpl get() {
    // Resolution follows constructor order: use case, then error mapper, then dispatcher holder.
    // If any provider throws, no delegate is returned.
    return newInstance(getUserUseCaseProvider.get(), errorMapperProvider.get(), coroutineDispatcherHolderProvider.get());
  }

  public static UserStateViewModelDelegateImpl_Factory create(
      Provider<GetUserUseCase> getUserUseCaseProvider, Provider<ErrorMapper> errorMapperProvider,
      Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider) {
    return new UserStateViewModelDelegateImpl_Factory(getUserUseCaseProvider, errorMapperProvider, coroutineDispatcherHolderProvider);
  }

  public static UserStateViewModelDelegateImpl newInstance(GetUserUseCase getUserUseCase,
      ErrorMapper errorMapper, CoroutineDispatcherHolder coroutineDispatcherHolder) {
    // The parameter order here mirrors the delegate constructor, so reordering either one requires
    // changing both.
    return new UserStateViewModelDelegateImpl(getUserUseCase, errorMapper, coroutineDispatcherHolder);
  }
}
