/*
 * Leaves stream URLs unprotected: videoSourceFor returns the source of the given VideoData as it
 * is, with no token added.
 */
package com.renrovo.tokenisation.token;

import android.content.Context;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.playback.interfaces.IVideoSourceProtector;

public class DummyStreamingProtection implements IVideoSourceProtector {
			
	@IInjector.Inject
	private Context context;

	@Override
	public String videoSourceFor(VideoData vd) {		
		return vd.videosource;
	}
}
