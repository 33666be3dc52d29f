/*
 * Supplies Akamai-v1 tokens: the host part split off by the base class is put back in front of
 * whatever URLTokenFactory.generateURL returns for the path, parameter name, seconds window,
 * secret, ip and time.
 */
package com.renrovo.tokenisation.token.sitedelivery;

import com.renrovo.commons.interactive.VideoData;
import com.renrovo.playback.interfaces.IVideoSourceProtector;
import com.renrovo.tokenisation.token.BaseStreamProtection;

public class AkamaiSiteDeliveryProtection extends BaseStreamProtection implements IVideoSourceProtector {

	public AkamaiSiteDeliveryProtection() {
		this.type = "Akamai-v1";
	}

	@Override
	public String generateToken(VideoData vd) {
		URLTokenFactory t = new URLTokenFactory();
		return basePath + t.generateURL(urlToToken, this.settings.queryStringParameter, window/1000, this.settings.sharedSecret, ip, currentTime);
	}
}
