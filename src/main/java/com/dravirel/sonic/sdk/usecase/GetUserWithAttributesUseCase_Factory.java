/*
 * Builds GetUserWithAttributesUseCase objects from seven providers: a SonicClient, a UserMapper, a
 * SonicApiCallTransformer.Factory, an ICustomAttributesHandler, a CoroutineDispatcherHolder, and
 * two use cases typed by the IGetUserAttributesUseCase and ISetUserAttributesUseCase interfaces.
 * create stores all seven. get draws one value from each, in that order, and newInstance forwards
 * them to the constructor. Because two inputs are themselves use cases, building one of these also
 * fetches those through their own providers.
 */
package com.dravirel.sonic.sdk.usecase;

import com.veltavo.sonicclient.SonicClient;
import com.dravirel.sonic.sdk.ICustomAttributesHandler;
import com.dravirel.sonic.sdk.SonicApiCallTransformer;
import com.dravirel.sonic.sdk.di.CoroutineDispatcherHolder;
import com.dravirel.sonic.sdk.mappers.UserMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get returns a new use case and also asks the two use-case
 * providers again.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetUserWithAttributesUseCase_Factory implements Factory<GetUserWithAttributesUseCase> {
  public final Provider<SonicClient> sonicClientProvider;

  public final Provider<UserMapper> userMapperProvider;

  public final Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider;

  // The handler is fourth in every argument list, ahead of the dispatcher holder.
  public final Provider<ICustomAttributesHandler> customAttributesHandlerProvider;

  public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

  // Typed by the interface, so whatever class the graph binds to IGetUserAttributesUseCase is what
  // the use case receives.
  public final Provider<IGetUserAttributesUseCase> getUserAttributesUseCaseProvider;

  // The same holds on the setter side: the graph's binding for ISetUserAttributesUseCase decides
  // the concrete type.
  public final Provider<ISetUserAttributesUseCase> setUserAttributesUseCaseProvider;

  public GetUserWithAttributesUseCase_Factory(Provider<SonicClient> sonicClientProvider,
      Provider<UserMapper> userMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider,
      Provider<ICustomAttributesHandler> customAttributesHandlerProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<IGetUserAttributesUseCase> getUserAttributesUseCaseProvider,
      Provider<ISetUserAttributesUseCase> setUserAttributesUseCaseProvider) {
    this.sonicClientProvider = sonicClientProvider;
    this.userMapperProvider = userMapperProvider;
    this.apiCallTransformerFactoryProvider = apiCallTransformerFactoryProvider;
    this.customAttributesHandlerProvider = customAttributesHandlerProvider;
    this.dispatcherHolderProvider = dispatcherHolderProvider;
    this.getUserAttributesUseCaseProvider = getUserAttributesUseCaseProvider;
    this.setUserAttributesUseCaseProvider = setUserAttributesUseCaseProvider;
  }

  @Override
  public GetUserWithAttributesUseCase get() {
    // Seven provider calls are made per use case, left to right. An exception in any one, for
    // example while one of the nested use cases is being built, stops the rest, and no use case is
    // returned.
    return newInstance(sonicClientProvider.get(), userMapperProvider.get(), apiCallTransformerFactoryProvider.get(), customAttributesHandlerProvider.get(), dispatcherHolderProvider.get(), getUserAttributesUseCaseProvider.get(), setUserAttributesUseCaseProvider.get());
  }

  public static GetUserWithAttributesUseCase_Factory create(
      Provider<SonicClient> sonicClientProvider, Provider<UserMapper> userMapperProvider,
      Provider<SonicApiCallTransformer.Factory> apiCallTransformerFactoryProvider,
      Provider<ICustomAttributesHandler> customAttributesHandlerProvider,
      Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
      Provider<IGetUserAttributesUseCase> getUserAttributesUseCaseProvider,
      Provider<ISetUserAttributesUseCase> setUserAttributesUseCaseProvider) {
    return new GetUserWithAttributesUseCase_Factory(sonicClientProvider, userMapperProvider, apiCallTransformerFactoryProvider, customAttributesHandlerProvider, dispatcherHolderProvider, getUserAttributesUseCaseProvider, setUserAttributesUseCaseProvider);
  }

  // Parameter order mirrors the constructor and the get call, so adding a dependency means
  // updating all three lists together.
  public static GetUserWithAttributesUseCase newInstance(SonicClient sonicClient,
      UserMapper userMapper, SonicApiCallTransformer.Factory apiCallTransformerFactory,
      ICustomAttributesHandler customAttributesHandler,
      CoroutineDispatcherHolder dispatcherHolder,
      IGetUserAttributesUseCase getUserAttributesUseCase,
      ISetUserAttributesUseCase setUserAttributesUseCase) {
    return new GetUserWithAttributesUseCase(sonicClient, userMapper, apiCallTransformerFactory, customAttributesHandler, dispatcherHolder, getUserAttributesUseCase, setUserAttributesUseCase);
  }
}
