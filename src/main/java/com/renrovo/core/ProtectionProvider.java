/*
 * Rewrites videoData.videosource in up to three steps and returns the final value: an optional
 * entitlement lookup, then optional path composition, then the protector, which always runs. Each
 * step reads the result of the one before it, and the passed VideoData is changed in place.
 */
package com.renrovo.core;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IProtectionProvider;
import com.renrovo.path.IPathComposer;
import com.renrovo.playback.interfaces.IVideoSourceProtector;
import com.renrovo.playback.interfaces.IVideoSourceProtectorEntitlement;

public class ProtectionProvider implements IProtectionProvider {

	/*Platform Path Composer */
	@IInjector.Inject
	private IPathComposer pathComposer;
	
	/*Platform Video SourceProvide*/
	@IInjector.Inject
	private IVideoSourceProtector videoSourceProvider;
	
	/*Platform Video SourceProviderEntitlement*/
	@IInjector.Inject
	private IVideoSourceProtectorEntitlement videoSourceProviderEntitlement;
	
	
	
	@Override
	public String protectContent(boolean applyEntitled, boolean applyComposer, boolean isLive, VideoData videoData) {
		
		if (applyEntitled){			
			videoData.videosource = videoSourceProviderEntitlement.videoSourceForEntitlement(videoData, isLive);
		}	
		
		if (applyComposer){
			videoData.videosource = pathComposer.compose(videoData.videosource);
		}
	
		// This step runs whatever the flags are, so when both flags are false it is the only
		// transformation applied.
		videoData.videosource = videoSourceProvider.videoSourceFor(videoData);
		
		return videoData.videosource;
	}

}
