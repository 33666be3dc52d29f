package com.velnodex.android.hls.analytic;

import com.velnodex.android.hls.analytic.advert.AdBreak;
import com.velnodex.android.hls.analytic.advert.Advert;
import com.velnodex.android.hls.analytic.advert.Creative;
import com.velnodex.android.hls.analytic.advert.HtmlResource;
import com.velnodex.android.hls.analytic.advert.IframeResource;
import com.velnodex.android.hls.analytic.advert.NonLinearCreative;
import com.velnodex.android.hls.analytic.advert.Resource;
import com.velnodex.android.hls.analytic.advert.StaticResource;
import com.velnodex.android.hls.analytic.advert.TrackingReport;
import com.velnodex.android.hls.analytic.advert.VideoClicks;
import com.velnodex.android.xml.VastPayload;
import com.velnodex.android.xml.VmapPayload;

import java.util.List;

/**
 * Analytic event listener intended to help with the developing and testing of an application
 * that interacts with analytic data. It walks the data received by the SDK.
 **/
public class LogAnalyticEventListener implements AnalyticEventListener
{
	/**
	 * All reporting starts off until enabled through the chainable setters.
	 */
	private boolean mReportAdvertDetails = false;
	private boolean mReportRawVast = false;
	private boolean mReportRawVmap = false;
	
	/**
	 * @return Whether the details of the advert data are reported
	 */
	public boolean isReportAdvertDetails() { return mReportAdvertDetails; }
	
	/**
	 * @return Whether the raw VMAP data is reported
	 */
	public boolean isReportRawVmap() { return mReportRawVmap; } 
	
	/**
	 * @return Whether the raw VAST data is reported
	 */
	public boolean isReportRawVast() { return mReportRawVast; }
	
	/**
	 * Walks every advert and reads its fields, trackers, clicks and non-linear resources. An
	 * advert without a linear creative is still walked for its other data.
	 */
	private void logAdvertData(List<Advert> adverts)
	{
		for(Advert advert : adverts)
		{
			Constant.getLogTag();
			advert.getId();
			Constant.getLogTag();
			advert.getDuration();
			Constant.getLogTag();
			advert.getStartMillis();
			Constant.getLogTag();
			advert.getVelnodexId();
			
			Creative creative = advert.getLinearCreative();
			if(creative != null)
			{
				Constant.getLogTag();
				creative.getId();
			}
			
			//Loop through all impression trackers
			TrackingReport tracker = advert.getImpressions();
			
			// If there are no impressions, the advert id is logged on its own instead.
			if(tracker != null)
			{
				for(Object firstTracker : tracker.getTrackingUrls())
				{
					Constant.getLogTag();
					advert.getId();
				}
			}
			else
			{
				Constant.getLogTag();
				advert.getId();
			}
			
			//Loop though all intermediate trackers
			for(String event : advert.getTrackingSchedule().values())
			{
				for(TrackingReport report : advert.getTrackingReports(event))
				{
					for(Object reportUrl : report.getTrackingUrls())
					{
						Constant.getLogTag();
						advert.getId();
					}
				}
			}
			
			//Any click through url
			VideoClicks clicks = creative != null ? creative.getVideoClicks() : null;
			
			if(clicks != null)
			{
				Constant.getLogTag();
				clicks.getClickThroughUrl();
			}
			
			for(NonLinearCreative nonLinear : advert.getNonLinearCreatives())
			{
				Constant.getLogTag();
				nonLinear.getId();
				
				if(nonLinear.getVideoClicks() != null)
				{
					Constant.getLogTag();
					nonLinear.getVideoClicks().getClickThroughUrl();
				}
				
				Resource resource = nonLinear.getResource();
				
				if(resource != null)
				{
					//Actions based on the creative type
					if(resource instanceof StaticResource)
					{
						StaticResource staticResource = (StaticResource) resource;
						
						Constant.getLogTag();
						staticResource.getCreativeType();
						staticResource.getUrl();
					}
					else if(resource instanceof IframeResource)
					{
						IframeResource iFrameResource = (IframeResource) resource;
						Constant.getLogTag();
						iFrameResource.getUrl();
					}
					else if(resource instanceof HtmlResource)
					{
						HtmlResource htmlResource = (HtmlResource) resource;
						Constant.getLogTag();
						htmlResource.isEncoded();
						htmlResource.getStringData();
					}
				}
			}
		}
	}

	@Override
	public void onAdvertBreakEnd(AdBreak adBreak)
	{
		Constant.getLogTag();
	}

	@Override
	public void onAdvertBreakStart(AdBreak adBreak)
	{
		// A null break is accepted here, unlike onAdvertStart, onAdvertEnd and
		// onTrackingUrlCalled, which dereference their argument.
		if(adBreak != null)
		{
			Constant.getLogTag();
			adBreak.getDuration();
		}
		else
		{
			Constant.getLogTag();
		}
	}

	@Override
	public void onAdvertEnd(Advert advert)
	{
		Constant.getLogTag();
		advert.getId();
	}

	@Override
	public void onAdvertStart(Advert advert)
	{
		Constant.getLogTag();
		advert.getId();
	}

	@Override
	public void onTimelineUpdateReceived(VmapPayload event)
	{
		if(mReportRawVmap == true)
		{
			//Split into multiple lines
			String formattedVmap = event.getRaw().replaceAll("><", ">\n<");
			String [] vmapLines = formattedVmap.split("\n");
			
			for(int index = 0; index < vmapLines.length; index++)
			{
				Constant.getLogTag();
			}
		}
		
		// Requires that event.getAdBreaks() is not null.
		if(mReportAdvertDetails == true)
		{
			for(AdBreak adBreak : event.getAdBreaks())
			{
				Constant.getLogTag();
				adBreak.getStartMillis();
				adBreak.getDuration();

				List<Advert> adverts = adBreak.getAdverts();

				logAdvertData(adverts);
			}
		}
	}

	@Override
	public void onTrackingUrlCalled(Advert ad, String eventobtained, String url)
	{
		Constant.getLogTag();
		ad.getId();
	}

	@Override
	public void onVastReceived(VastPayload event)
	{
		Constant.getLogTag();
		
		if(mReportRawVast == true)
		{
			//Split into multiple lines
			String formattedVast = event.getRaw().replaceAll("><", ">\n<");
			String [] vastLines = formattedVast.split("\n");
			
			for(int index = 0; index < vastLines.length; index++)
			{
				Constant.getLogTag();
			}
		}
		
		if(mReportAdvertDetails == true)
		{
			List<Advert> adverts = event.getAdverts();
			
			logAdvertData(adverts);
		}
	}
	
	/**
	 * Allow the reporting of the details of the advert data
	 * @param report True then the SDK will report the details of the VAST data
	 * @return The current instance of the callback object
	 */
	public LogAnalyticEventListener reportAdvertDetails(boolean report)
	{
		mReportAdvertDetails = report;
		
		return this;
	}
	
	/**
	 * Allow the reporting of the raw VAST data
	 * @param report True then the SDK will report the raw VAST data for analysis
	 * @return The current instance of the callback object
	 */
	public LogAnalyticEventListener reportRawVast(boolean report)
	{
		mReportRawVast = report;
		
		return this;
	}
	
	/**
	 * Allow the reporting of the raw VMAP data
	 * @param report True then the SDK will report the raw VMAP data for analysis
	 * @return The current instance of the callback object
	 */
	public LogAnalyticEventListener reportRawVmap(boolean report)
	{
		mReportRawVmap = report;
		
		return this;
	}
}
