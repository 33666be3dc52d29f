/*
 * The factory is bound as a singleton, so every IMediaPlayerFactory request gets the same
 * NexStreamPlayerFactory, along with the version and bitrate it stores.
 */
package com.renrovo.playback.lanlaza;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.playback.interfaces.IMediaPlayerFactory;

/**
 * Registers the Lanlaza player factory; the lifecycle hooks do nothing.
 */
public class ModuleLanlaza implements IModule {

	/**
	 * Registration happens in this static method, not in the instance hooks below.
	 */
	@IInjector.Provides
	public static void PROVIDES(IInjector injector)
	{
		injector.bind(IMediaPlayerFactory.class).to(NexStreamPlayerFactory.class).asSingleton();
	}

	@Override
	public void preInit() {

	}

	@Override
	public void init() {

	}

	@Override
	public void dispose() {

	}

	@Override
	public void initUI() {

	}

}
