/*
 * Builds the chapters overlay for the overlay manager. It declares OverlayChaptersConfig as the
 * only config it handles. createOverlay ignores the overlay id and config contents for the view
 * model: one ChaptersViewModel, fed by the chapter items provider and the analytics tracker, is
 * built lazily and shared by every overlay this factory makes. dispose releases that view model
 * and stops it being rebuilt, so overlays created afterwards receive a null view model.
 */
package com.renrovo.chapter.overlay;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.chapter.viewmodels.ChaptersViewModel;
import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;

import java.util.ArrayList;
import java.util.List;

public class OverlayChaptersFactory implements IOverlayManager.IOverlayFactory, IDisposable {
    private boolean disposed;


    @IInjector.Inject
    private Context context;

    @IInjector.Inject
    private IAnalyticsEventTracker eventTracker;

    @IInjector.Inject
    private IViewBinder viewBinder;

    @IInjector.Inject
    private ModuleChaptersConfig config;

    @IInjector.Inject
    private IChapterItemsProvider itemsProvider;

    private ChaptersViewModel viewModel;


    @Override
    public List<Class<?>> supportedConfigs() {
        // Builds a new list on each call, so callers may change it without affecting the factory.
        List<Class<?>> lst = new ArrayList<Class<?>>();
        lst.add(OverlayChaptersConfig.class);
        return lst;
    }

    @Override
    public IOverlay createOverlay(String overlayId, OverlayConfigBase cfg) {

        createViewModel();
        return new OverlayChapters(cfg, context, viewBinder, viewModel, config.layoutId);
    }

    @Override
    public void dispose() {
        if (viewModel != null) {
            viewModel.dispose();
            viewModel = null;
        }
        disposed = true;
    }

    private void createViewModel(){
        // Builds the view model only the first time, and never after dispose.
        if (!disposed && viewModel == null) {

            viewModel = new ChaptersViewModel(itemsProvider, eventTracker);
        }
    }
}
