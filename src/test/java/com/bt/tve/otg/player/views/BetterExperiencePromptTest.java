/*
 * Both tests give a view a lifecycle owner whose registry starts RESUMED and bind the view to a
 * PlayerOverlayViewModel. They then move the registry to DESTROYED and check that the model's
 * overlay state manager is left with no listeners. The first test reaches the model through a
 * ViewModelStore, and the second creates the model itself.
 */
package com.bt.tve.otg.player.views;

import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dai.PlayerOverlayViewModel;

@RunWith(RobolectricTestRunner.class)
public class BetterExperiencePromptTest {

    /** The player's view model outlives its view: a destroyed view's prompt no longer listens to its overlay manager. */
    @Test
    public void destroyedViewLeavesTheOverlayManager() {
        // The prompt creates its model in this store. The provider below uses the same store and
        // class, so it returns that same instance.
        ViewModelStore store = new ViewModelStore();
        // A one-slot array lets the owner lambda return a registry that is built from that very
        // owner.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner viewOwner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(viewOwner);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        new BetterExperiencePrompt(RuntimeEnvironment.getApplication()).bindViewModel(store, viewOwner);

        // This dispatches ON_DESTROY to the observers the view registered, and that is the point
        // at which it must drop its listener.
        lifecycle[0].setCurrentState(Lifecycle.State.DESTROYED);

        PlayerOverlayViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory()).get(PlayerOverlayViewModel.class);
        assertTrue(viewModel.getOverlayStateManager().getListeners().isEmpty());
    }

    /** The same holds for the DAI learn-more link that observes the view model. */
    @Test
    public void destroyedLearnMoreLeavesTheOverlayManager() {
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner viewOwner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(viewOwner);
        lifecycle[0].setCurrentState(Lifecycle.State.RESUMED);
        // Here the model is built directly, since DaiLearnMore is handed the model rather than a
        // store.
        PlayerOverlayViewModel viewModel = new PlayerOverlayViewModel();
        new DaiLearnMore(RuntimeEnvironment.getApplication()).observeViewModel(viewModel, viewOwner);

        lifecycle[0].setCurrentState(Lifecycle.State.DESTROYED);

        // Empty means the listener added while RESUMED was removed on destroy.
        assertTrue(viewModel.getOverlayStateManager().getListeners().isEmpty());
    }
}
