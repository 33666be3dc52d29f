/*
 * Gives Dagger GetMyLandingPageUseCaseImpl objects built from a landing page repository and a
 * GetUserCustomAttributeToken. create() wraps the two providers in a factory. get() resolves both
 * and forwards them to newInstance, which calls the use case constructor, so each call produces a
 * new object.
 */
package com.dravirel.business.usecase.managehomepage;

import com.dravirel.business.repository.favorites.MyLandingPageRepository;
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
public final class GetMyLandingPageUseCaseImpl_Factory implements Factory<GetMyLandingPageUseCaseImpl> {
    public final Provider<MyLandingPageRepository> repositoryProvider;

    // Supplies a GetUserCustomAttributeToken instance, the type imported from the user use case
    // package, which is passed unchanged as the second constructor argument.
    public final Provider<GetUserCustomAttributeToken> tokenProvider;

    public GetMyLandingPageUseCaseImpl_Factory(Provider<MyLandingPageRepository> repositoryProvider,
                                               Provider<GetUserCustomAttributeToken> tokenProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public GetMyLandingPageUseCaseImpl get() {
        // The repository is resolved before the token.
        return newInstance(repositoryProvider.get(), tokenProvider.get());
    }

    public static GetMyLandingPageUseCaseImpl_Factory create(
            Provider<MyLandingPageRepository> repositoryProvider,
            Provider<GetUserCustomAttributeToken> tokenProvider) {
        return new GetMyLandingPageUseCaseImpl_Factory(repositoryProvider, tokenProvider);
    }

    public static GetMyLandingPageUseCaseImpl newInstance(MyLandingPageRepository repository,
                                                          GetUserCustomAttributeToken token) {
        return new GetMyLandingPageUseCaseImpl(repository, token);
    }
}
