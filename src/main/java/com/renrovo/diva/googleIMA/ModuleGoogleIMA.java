package com.renrovo.diva.googleIMA;

import com.renrovo.core.interfaces.IModule;

/**
 * The Google IMA advertising module. Its ad player (AdvertisingGoogleIMA, bound as
 * IVideoAdvertising) is left out of the build: it is written for IMA's old VideoAdPlayer
 * contract, not the served 3.22.0. AdvertisingManager takes IVideoAdvertising as optional, so
 * the player runs without ads.
 */
public class ModuleGoogleIMA implements IModule {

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
