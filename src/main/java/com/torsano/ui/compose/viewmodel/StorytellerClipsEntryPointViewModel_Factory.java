/*
 * Builds StorytellerClipsEntryPointViewModel instances from a StorytellerClipsDataModel supplied
 * by a Provider. create wraps a provider in a new factory, get pulls a model and hands it to
 * newInstance, and newInstance calls the view model constructor directly.
 */
package com.torsano.ui.compose.viewmodel;

import com.torsano.data.StorytellerClipsDataModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorytellerClipsEntryPointViewModel_Factory {
    public final Provider<StorytellerClipsDataModel> modelProvider;

    public StorytellerClipsEntryPointViewModel_Factory(Provider<StorytellerClipsDataModel> provider) {
        this.modelProvider = provider;
    }

    public StorytellerClipsEntryPointViewModel get() {
        // The provider is asked on every call, so each new view model gets whatever model it
        // yields at that moment.
        return newInstance(this.modelProvider.get());
    }

    public static StorytellerClipsEntryPointViewModel_Factory create(Provider<StorytellerClipsDataModel> provider) {
        return new StorytellerClipsEntryPointViewModel_Factory(provider);
    }

    public static StorytellerClipsEntryPointViewModel newInstance(StorytellerClipsDataModel storytellerClipsDataModel) {
        return new StorytellerClipsEntryPointViewModel(storytellerClipsDataModel);
    }
}
