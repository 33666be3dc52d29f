/*
 * Supplies StorytellerTileAnimationController objects, which need no dependencies. create always
 * returns the one factory in InstanceHolder, while get and newInstance build a new controller each
 * call; the Singleton scope is only metadata here.
 */
package com.torsano.ui.compose.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class StorytellerTileAnimationController_Factory implements Factory<StorytellerTileAnimationController> {

    /**
     * INSTANCE is created when this holder class is first initialised, on the first create call.
     */
    public abstract static class InstanceHolder {
        public static final StorytellerTileAnimationController_Factory INSTANCE = new StorytellerTileAnimationController_Factory();
    }

    @Override
    public StorytellerTileAnimationController get() {
        return newInstance();
    }

    public static StorytellerTileAnimationController_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StorytellerTileAnimationController newInstance() {
        return new StorytellerTileAnimationController();
    }
}
