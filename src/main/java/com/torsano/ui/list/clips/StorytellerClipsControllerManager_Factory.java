/*
 * Builds a StorytellerClipsControllerManager around a DatasourceManager taken from a Provider.
 * create wraps a provider, get reads it once per call and hands the result to newInstance, which
 * calls the constructor. The class caches no manager despite its Singleton scope metadata.
 */
package com.torsano.ui.list.clips;

import com.torsano.scope.DatasourceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorytellerClipsControllerManager_Factory implements Factory<StorytellerClipsControllerManager> {
    /**
     * Despite its name, this supplies the DatasourceManager.
     */
    public final Provider<DatasourceManager> controllerProvider;

    @Override
    public StorytellerClipsControllerManager get() {
        return newInstance(this.controllerProvider.get());
    }

    public StorytellerClipsControllerManager_Factory(Provider<DatasourceManager> provider) {
        this.controllerProvider = provider;
    }

    public static StorytellerClipsControllerManager_Factory create(Provider<DatasourceManager> provider) {
        return new StorytellerClipsControllerManager_Factory(provider);
    }

    public static StorytellerClipsControllerManager newInstance(DatasourceManager dataSourceManager) {
        return new StorytellerClipsControllerManager(dataSourceManager);
    }
}
