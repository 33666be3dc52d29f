/*
 * Registers the action item that opens the 360 video-list overlay and owns the
 * Aggregate360ViewModel handed to that overlay. The injector fills every annotated field, then
 * calls created, which adds the action item only when the config has a non-zero layout.
 * getViewModel calls createViewModel before returning the stored model, and dispose releases that
 * model.
 */
package com.renrovo.videos360;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.ITimeParser;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.core.OverlayOpenerActionItem;
import com.renrovo.core.interfaces.IActionItemStore;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.core.interfaces.IOverlayStatusManager;
import com.renrovo.core.interfaces.IPopoverManager;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import org.joda.time.Instant;

public class Module360ViewModelsLocator implements IModule360ViewModelsLocator, IDisposable
{
    @IInjector.Inject
    private IActionItemStore actionStore;

    @IInjector.Inject
    private IActionItemStore actionItemStore;
    @IInjector.Inject
    private IVocabulary vocabulary;
    @IInjector.Inject
    private IProductLogger logger;
    @IInjector.Inject
    private IPopoverManager popoverManager;
    @IInjector.Inject
    private IOverlayStatusManager overlayStatusManager;
    @IInjector.Inject
    private IPathComposer pathComposer;
    @IInjector.Inject
    private ITimeParser timeParser;
    @IInjector.Inject
    private ModuleVideoList360Config config;
    @IInjector.Inject
    private IOverlayManager overlayManager;
    @IInjector.Inject
    private IAnalyticsEventTracker tracker;
    @IInjector.Inject
    private IDivaPlayerControl<Instant> player;

    private VideoList360ViewModel videolist360ViewModel;

    private Aggregate360ViewModel viewModel;

    /**
     * Runs after injection completes, so config, actionStore and popoverManager are already set
     * when the action item is built.
     */
    @IInjector.InjectCompleted
    protected void created()
    {
        createActionItems();
    }

    @Override
    public void dispose()
    {
        // Disposes the model at most once; a second call finds null and does nothing.
        if (this.viewModel != null) {
            this.viewModel.dispose();
            this.viewModel = null;
        }
    }

    @Override
    public Aggregate360ViewModel getViewModel()
    {
        createViewModel();
        return this.viewModel;
    }

    private void createActionItems()
    {
        // A layoutVideoList of 0 turns the feature off: no action item is registered.
        if (config.layoutVideoList != 0) {
            // The item is keyed by buttonVideoList360ActionName and opens the overlay named
            // videoList360OverlayName through popoverManager.
            actionStore.put(new OverlayOpenerActionItem(this.config.buttonVideoList360ActionName, "", this.config.videoList360OverlayName, "", this.popoverManager));
        }
    }

    private void createViewModel()
    {
        // Returns early when a model already exists, so repeated getViewModel calls keep the same
        // instance.
        if (this.viewModel != null)
            return;
    }
}
