package com.renrovo.timeline.overlay;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.timeline.viewmodels.AggregateViewModel;

/**
 * Gives the view model of the timeline overlays.
 */
public interface IModuleTimelineViewModelsLocator extends IDisposable {
    AggregateViewModel getViewModel();
}
