/*
 * Supplies EdgeCast tokens: the full source gets ? plus the hex token, built from the base class's
 * path, time and ip with the window converted to seconds.
 */
package com.renrovo.tokenisation.token.edgecast;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.playback.interfaces.IVideoSourceProtector;
import com.renrovo.tokenisation.token.BaseStreamProtection;

public class EdgeCastProtection extends BaseStreamProtection implements IVideoSourceProtector {

	public EdgeCastProtection() {
		super();
		this.type = "EdgeCast";
	}

	@Override
	public String generateToken(VideoData vd) {
		ECToken t = new ECToken();
		return vd.videosource + "?" + t.generateToken(urlToToken, currentTime, this.settings.sharedSecret, window/1000, ip);
	}
}
