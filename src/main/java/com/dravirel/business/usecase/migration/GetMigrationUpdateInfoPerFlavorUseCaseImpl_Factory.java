/*
 * Builds GetMigrationUpdateInfoPerFlavorUseCaseImpl objects for Dagger from four dependencies: a
 * coroutine dispatcher holder, the remote config repository, and two use cases, one to get and one
 * to save the last outdated build number. All four providers are stored in final fields at
 * construction. Each get() resolves them in declaration order and passes them through newInstance
 * to the use case constructor, so no result is cached here.
 */
package com.dravirel.business.usecase.migration;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository;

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
public final class GetMigrationUpdateInfoPerFlavorUseCaseImpl_Factory implements Factory<GetMigrationUpdateInfoPerFlavorUseCaseImpl> {
    public final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;

    public final Provider<RemoteConfigRepository> repositoryProvider;

    // The get and save build number use cases are types from this same package, so they need no
    // import. They come from separate providers, so each may be resolved to a different object.
    public final Provider<GetLastOutdatedBuildNumberUseCase> getBuildNumberUseCaseProvider;

    public final Provider<SaveLastOutdatedBuildNumberUseCase> saveBuildNumberUseCaseProvider;

    public GetMigrationUpdateInfoPerFlavorUseCaseImpl_Factory(
            Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
            Provider<RemoteConfigRepository> repositoryProvider,
            Provider<GetLastOutdatedBuildNumberUseCase> getBuildNumberUseCaseProvider,
            Provider<SaveLastOutdatedBuildNumberUseCase> saveBuildNumberUseCaseProvider) {
        this.dispatcherHolderProvider = dispatcherHolderProvider;
        this.repositoryProvider = repositoryProvider;
        this.getBuildNumberUseCaseProvider = getBuildNumberUseCaseProvider;
        this.saveBuildNumberUseCaseProvider = saveBuildNumberUseCaseProvider;
    }

    @Override
    public GetMigrationUpdateInfoPerFlavorUseCaseImpl get() {
        // If any provider's get() fails, the failure propagates out and no use case is built.
        // Providers later in the argument list are then not asked.
        return newInstance(dispatcherHolderProvider.get(), repositoryProvider.get(), getBuildNumberUseCaseProvider.get(), saveBuildNumberUseCaseProvider.get());
    }

    public static GetMigrationUpdateInfoPerFlavorUseCaseImpl_Factory create(
            Provider<CoroutineDispatcherHolder> dispatcherHolderProvider,
            Provider<RemoteConfigRepository> repositoryProvider,
            Provider<GetLastOutdatedBuildNumberUseCase> getBuildNumberUseCaseProvider,
            Provider<SaveLastOutdatedBuildNumberUseCase> saveBuildNumberUseCaseProvider) {
        return new GetMigrationUpdateInfoPerFlavorUseCaseImpl_Factory(dispatcherHolderProvider, repositoryProvider, getBuildNumberUseCaseProvider, saveBuildNumberUseCaseProvider);
    }

    // The parameter order differs from the favorites factories: here the dispatcher holder comes
    // first, before the repository.
    public static GetMigrationUpdateInfoPerFlavorUseCaseImpl newInstance(
            CoroutineDispatcherHolder dispatcherHolder, RemoteConfigRepository repository,
            GetLastOutdatedBuildNumberUseCase getLastOutdatedBuildNumberUseCase,
            SaveLastOutdatedBuildNumberUseCase saveLastOutdatedBuildNumberUseCase) {
        return new GetMigrationUpdateInfoPerFlavorUseCaseImpl(dispatcherHolder, repository, getLastOutdatedBuildNumberUseCase, saveLastOutdatedBuildNumberUseCase);
    }
}
