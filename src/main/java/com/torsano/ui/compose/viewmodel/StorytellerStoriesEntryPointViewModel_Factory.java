/*
 * Builds StorytellerStoriesEntryPointViewModel instances from a StorytellerStoriesDataModel held
 * behind a Provider. create wraps the provider in a new factory, get reads it and passes the
 * result to newInstance, and newInstance calls the view model constructor with no further work.
 */
package com.torsano.ui.compose.viewmodel;

import com.torsano.data.StorytellerStoriesDataModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StorytellerStoriesEntryPointViewModel_Factory {
    public final Provider<StorytellerStoriesDataModel> modelProvider;

    public StorytellerStoriesEntryPointViewModel_Factory(Provider<StorytellerStoriesDataModel> provider) {
        this.modelProvider = provider;
    }

    public StorytellerStoriesEntryPointViewModel get() {
        // Each call reads the provider afresh and builds a separate view model; nothing is kept
        // between calls.
        return newInstance(this.modelProvider.get());
    }

    public static StorytellerStoriesEntryPointViewModel_Factory create(Provider<StorytellerStoriesDataModel> provider) {
        return new StorytellerStoriesEntryPointViewModel_Factory(provider);
    }

    public static StorytellerStoriesEntryPointViewModel newInstance(StorytellerStoriesDataModel storytellerStoriesDataModel) {
        return new StorytellerStoriesEntryPointViewModel(storytellerStoriesDataModel);
    }
}
