/*
 * Builds GetUserFavoritesForLandingPageUseCaseImpl objects for Dagger from two providers, one for
 * the favorites repository and one for the coroutine dispatcher holder. The providers are stored
 * once at construction. Each get() pulls a value from both and hands them to newInstance, which
 * calls the use case constructor, so every get() returns a new object.
 */
package com.dravirel.business.usecase.favorites;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.favorites.GetUserFavoritesRepository;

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
public final class GetUserFavoritesForLandingPageUseCaseImpl_Factory implements Factory<GetUserFavoritesForLandingPageUseCaseImpl> {
    public final Provider<GetUserFavoritesRepository> repositoryProvider;

    public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

    public GetUserFavoritesForLandingPageUseCaseImpl_Factory(
            Provider<GetUserFavoritesRepository> repositoryProvider,
            Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dispatcherHolderProvider = dispatcherHolderProvider;
    }

    @Override
    public GetUserFavoritesForLandingPageUseCaseImpl get() {
        // Java evaluates arguments left to right, so the repository provider is asked before the
        // dispatcher holder provider.
        return newInstance(repositoryProvider.get(), dispatcherHolderProvider.get());
    }

    public static GetUserFavoritesForLandingPageUseCaseImpl_Factory create(
            Provider<GetUserFavoritesRepository> repositoryProvider,
            Provider<CoroutineDispatcherHolder> dispatcherHolderProvider) {
        return new GetUserFavoritesForLandingPageUseCaseImpl_Factory(repositoryProvider, dispatcherHolderProvider);
    }

    // A static path that skips the providers, for callers that already hold both dependencies.
    public static GetUserFavoritesForLandingPageUseCaseImpl newInstance(GetUserFavoritesRepository repository,
                                                                        CoroutineDispatcherHolder dispatcherHolder) {
        return new GetUserFavoritesForLandingPageUseCaseImpl(repository, dispatcherHolder);
    }
}
