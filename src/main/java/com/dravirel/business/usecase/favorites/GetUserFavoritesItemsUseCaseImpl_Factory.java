/*
 * Supplies GetUserFavoritesItemsUseCaseImpl objects to Dagger, wiring in the app configuration,
 * the general favorites items repository and the dedicated competition favorites items repository.
 * The three providers are fixed at construction and never reassigned, since the fields are final.
 * get() resolves all three and passes them through newInstance to the use case constructor, so no
 * instance is cached here and each call yields a new object.
 */
package com.dravirel.business.usecase.favorites;

import com.dravirel.business.AppConfig;
import com.dravirel.business.repository.favorites.UserDedicatedCompetitionFavoritesItemsRepository;
import com.dravirel.business.repository.favorites.UserFavoritesItemsRepository;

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
public final class GetUserFavoritesItemsUseCaseImpl_Factory implements Factory<GetUserFavoritesItemsUseCaseImpl> {
    public final Provider<AppConfig> configProvider;

    public final Provider<UserFavoritesItemsRepository> favoritesRepositoryProvider;

    // Kept separate from favoritesRepositoryProvider even though both supply favorites items
    // repositories, because the two have different types and fill different constructor slots.
    public final Provider<UserDedicatedCompetitionFavoritesItemsRepository> dedicatedFavoritesRepositoryProvider;

    public GetUserFavoritesItemsUseCaseImpl_Factory(Provider<AppConfig> configProvider,
                                                    Provider<UserFavoritesItemsRepository> favoritesRepositoryProvider,
                                                    Provider<UserDedicatedCompetitionFavoritesItemsRepository> dedicatedFavoritesRepositoryProvider) {
        this.configProvider = configProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.dedicatedFavoritesRepositoryProvider = dedicatedFavoritesRepositoryProvider;
    }

    @Override
    public GetUserFavoritesItemsUseCaseImpl get() {
        // Providers are resolved in declaration order: config, then general favorites, then
        // dedicated favorites. A provider that throws stops the build before the later ones are
        // asked.
        return newInstance(configProvider.get(), favoritesRepositoryProvider.get(), dedicatedFavoritesRepositoryProvider.get());
    }

    public static GetUserFavoritesItemsUseCaseImpl_Factory create(Provider<AppConfig> configProvider,
                                                                  Provider<UserFavoritesItemsRepository> favoritesRepositoryProvider,
                                                                  Provider<UserDedicatedCompetitionFavoritesItemsRepository> dedicatedFavoritesRepositoryProvider) {
        return new GetUserFavoritesItemsUseCaseImpl_Factory(configProvider, favoritesRepositoryProvider, dedicatedFavoritesRepositoryProvider);
    }

    // Passes its arguments straight through, in the same order, to the use case constructor.
    public static GetUserFavoritesItemsUseCaseImpl newInstance(AppConfig config,
                                                               UserFavoritesItemsRepository favoritesRepository,
                                                               UserDedicatedCompetitionFavoritesItemsRepository dedicatedFavoritesRepository) {
        return new GetUserFavoritesItemsUseCaseImpl(config, favoritesRepository, dedicatedFavoritesRepository);
    }
}
