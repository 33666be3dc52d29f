/*
 * Builds multicam overlays from overlay configurations. supportedConfigs lists the four
 * configuration types it accepts, and createOverlay maps each of them to its overlay class,
 * passing a view model from the injected locator, the shared binder and context, and a layout id
 * read from the injected module config. All dependencies arrive by field injection, so
 * createOverlay relies on the injector having filled them first.
 */
package com.renrovo.multicam;

import android.content.Context;

import com.renrovo.commons.binding.interfaces.IViewBinder;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.OverlayConfigBase;
import com.renrovo.core.interfaces.IOverlay;
import com.renrovo.core.interfaces.IOverlayManager;
import com.renrovo.multicam.interfaces.IModuleMulticamViewModelLocator;
import com.renrovo.path.IPathComposer;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import java.util.ArrayList;
import java.util.List;

public class OverlayMulticamFactory implements IOverlayManager.IOverlayFactory
{
    @IInjector.Inject
    private IModuleMulticamViewModelLocator viewModelsLocator;

    @IInjector.Inject
    private IViewBinder viewBinder;

    @IInjector.Inject
    private Context context;

    @IInjector.Inject
    private IPathComposer pathComposer;

    @IInjector.Inject
    private IVocabulary vocabulary;
    
    @IInjector.Inject
    private ModuleMulticamConfig config;
    
    @IInjector.InjectCompleted
    protected void created()
    {
    	
    }

	@Override
    public List<Class<?>> supportedConfigs()
    {
        // Returns a new list on each call, so a caller may change it without affecting later
        // calls.
        List<Class<?>> configs = new ArrayList<Class<?>>();
        configs.add(OverlayMulticamConfig.class);
        configs.add(OverlayMulticamListVideoConfig.class);
        configs.add(OverlayMulticamTitleConfig.class);
        configs.add(OverlayMulticamErrorConfig.class);

        return configs;
    }

    @Override
    public IOverlay createOverlay(String linkedAction, OverlayConfigBase config)
    {
        IOverlay overlay = null;

        // A list-video config is handled only when listEnabled is set; otherwise it falls through
        // to the later branches and, unless it is also one of those types, no overlay is created.
        if (config instanceof OverlayMulticamListVideoConfig && this.config.listEnabled)
        {
            OverlayMulticamListVideoConfig listVideoOverlay = (OverlayMulticamListVideoConfig) config;
            overlay = new OverlayMulticamListVideo(listVideoOverlay, viewModelsLocator.getViewModel(), viewBinder, context, this.config.layoutListVideo);
        }
        else if (config instanceof OverlayMulticamConfig)
        {
            // The plain multicam overlay uses the maximized layout from the module config.
            overlay = new OverlayMulticam(config, viewModelsLocator.getViewModel(), viewBinder, context, this.config.maximizedLayoutId);
        }        
        
        else if (config instanceof OverlayMulticamTitleConfig)
        {
            OverlayMulticamTitleConfig titleOverlay = (OverlayMulticamTitleConfig) config;
            overlay = new OverlayMulticamTitle(titleOverlay, viewModelsLocator.getViewModel(), viewBinder, context, this.config.layoutTitle);
        }
        else if (config instanceof OverlayMulticamErrorConfig)
        {
        	OverlayMulticamErrorConfig errorConfig = (OverlayMulticamErrorConfig) config;
            overlay = new OverlayMulticamError(errorConfig, viewModelsLocator.getViewModel(), viewBinder, context, this.config.layoutError);
        }

        // Null for any configuration that matched no branch.
        return overlay;
    }
    
}
