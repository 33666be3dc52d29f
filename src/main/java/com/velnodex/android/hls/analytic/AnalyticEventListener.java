/*
 * Callback interface for an ad-supported stream. It reports ad breaks and adverts as each starts
 * and ends, VMAP timeline updates and VAST payloads as they arrive, and each tracking URL call
 * with its advert and event type.
 */
package com.velnodex.android.hls.analytic;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VmapPayload;

/**
 * Receives the analytic events of a {@link Session}.
 */
public interface AnalyticEventListener
{
	void onAdvertBreakStart(AdBreak adBreak);

	void onAdvertBreakEnd(AdBreak adBreak);

	void onAdvertStart(Advert advert);

	void onAdvertEnd(Advert advert);

	void onTimelineUpdateReceived(VmapPayload vmapPayload);

	void onTrackingUrlCalled(Advert advert, String eventType, String url);

	void onVastReceived(VastPayload vastPayload);
}
