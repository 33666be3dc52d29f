/*
 * Gives Dagger SetMyLandingPageUseCaseImpl objects, pairing a SaveMyLandingPageRepository with a
 * GetUserCustomAttributeToken. It mirrors the read-side factory in the same package but takes the
 * save repository type. The providers are captured once. get() resolves both and forwards them
 * through newInstance, so each call builds a new use case object.
 */
package com.dravirel.business.usecase.managehomepage;

import com.dravirel.business.repository.favorites.SaveMyLandingPageRepository;
import com.dravirel.business.usecase.user.GetUserCustomAttributeToken;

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
public final class SetMyLandingPageUseCaseImpl_Factory implements Factory<SetMyLandingPageUseCaseImpl> {
    // Typed to SaveMyLandingPageRepository, not MyLandingPageRepository, so passing the read
    // repository's provider here would not compile.
    public final Provider<SaveMyLandingPageRepository> repositoryProvider;

    public final Provider<GetUserCustomAttributeToken> tokenProvider;

    public SetMyLandingPageUseCaseImpl_Factory(Provider<SaveMyLandingPageRepository> repositoryProvider,
                                               Provider<GetUserCustomAttributeToken> tokenProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public SetMyLandingPageUseCaseImpl get() {
        return newInstance(repositoryProvider.get(), tokenProvider.get());
    }

    public static SetMyLandingPageUseCaseImpl_Factory create(
            Provider<SaveMyLandingPageRepository> repositoryProvider,
            Provider<GetUserCustomAttributeToken> tokenProvider) {
        return new SetMyLandingPageUseCaseImpl_Factory(repositoryProvider, tokenProvider);
    }

    // Used by get() and by callers that already hold both dependencies.
    public static SetMyLandingPageUseCaseImpl newInstance(SaveMyLandingPageRepository repository,
                                                          GetUserCustomAttributeToken token) {
        return new SetMyLandingPageUseCaseImpl(repository, token);
    }
}
