package com.renrovo.diva.googleIMA;

import com.renrovo.advertising.IVideoAdvertising;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;

/**
 * The Google IMA advertising module: registers the IMA ad player as the video advertising that
 * AdvertisingManager runs the ad breaks with.
 */
public class ModuleGoogleIMA implements IModule {

	@IInjector.Inject
	private IInjector injector;

	public ModuleGoogleIMA() {

	}

	@IInjector.InjectCompleted
	protected void created() {
		injector.bind(IVideoAdvertising.class).to(AdvertisingGoogleIMA.class).asSingleton();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void init() {
	}

	@Override
	public void preInit() {
	}

	@Override
	public void initUI() {
	}
}
