package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.android.hls.analytic.Session;
import com.velnodex.util.ConversionUtils;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.event.EventSource;
import com.velnodex.util.event.EventSourceImpl;
import com.velnodex.util.net.HttpResponse;
import com.velnodex.util.poller.UrlPoller;

import java.util.Collection;
import java.util.List;

/**
 * Polls the analytic URL and notifies listeners only when a parsed payload differs from the last
 * one seen.
 */
public class AnalyticPoller implements EventSource<AnalyticPayload>
{
	private final EventSourceImpl<AnalyticPayload>		mEventSourceDelegate	= new EventSourceImpl<AnalyticPayload>();
	private AnalyticPayload								mLastResponse;
	private boolean										mRunning;
	private final Session.SessionProperties				mProperties;
	private UrlPoller									mUrlPoller;

	public AnalyticPoller(String url, Session.SessionProperties properties)
	{
		mProperties = properties;

		initialiseUrlPoller(url);
	}

	/**
	 * Add all event listeners to this event source if not
	 * previously registered.
	 * 
	 * @param listeners
	 *            - An event listener collection to register.
	 */
	public void addAllListeners(Collection<EventListener<AnalyticPayload>> listeners)
	{
		mEventSourceDelegate.addAllListeners(listeners);
	}

	/**
	 * Add the specified event listener to this event source if not
	 * previously registered.
	 * 
	 * @param listener
	 *            - An event listener to add.
	 */
	public void addListener(EventListener<AnalyticPayload> listener)
	{
		mEventSourceDelegate.addListener(listener);
	}

	/**
	 * Determine if this Event Source has registered listeners
	 * 
	 * @return True if listeners have been registered, otherwise false
	 */
	public boolean hasListeners()
	{
		return(mEventSourceDelegate.hasListeners());
	}

	private void initialiseUrlPoller(String url)
	{
		YoLog.d(256, Constant.getLogTag(), "Analytic Poller initialising with url: " + url);

		// Without a protected connection, the poller is built from the URL alone.
		if (mProperties.getProtectedConnection() == null)
		{
			mUrlPoller = new UrlPoller(url);
		}
		else
		{
			mUrlPoller = new UrlPoller(url, mProperties.getProtectedConnection());
		}

		EventListener<HttpResponse> listener = new EventListener<HttpResponse>()
		{
			public void handle(Event<HttpResponse> event)
			{
				onSessionStateChange(event.getPayload());
			}
		};

		mUrlPoller.addListener(listener);
	}

	/**
	 * Test whether the AnalyticPoller is running
	 * 
	 * @return true if polling has been started, otherwise false
	 */
	public boolean isRunning()
	{
		return(mRunning);
	}

	/**
	 * Runs on each poll response. The next poll is scheduled before parsing, so a parse failure
	 * does not stop polling.
	 */
	private void onSessionStateChange(HttpResponse response)
	{
		Long currentTime = System.currentTimeMillis() / 1000;
		YoLog.d(4, Constant.getLogTag(), "XML content returned at: " + currentTime.toString());

		String pollAgainInfo = "";
		// Once stopped, no further poll is scheduled, but the response that has already arrived is
		// still parsed and can notify listeners.
		synchronized (this)
		{
		if (mRunning)
		{
			// On a non-200 status nothing is parsed. The poll is retried after the target
			// duration, which is passed as milliseconds.
			if (response.getStatus() != 200)
			{
				YoLog.d(4, Constant.getLogTag(), "Analytic Poll failed, poll again in: " + mProperties.getTargetDuration() + " millis");
				mUrlPoller.pollDelayed(mProperties.getTargetDuration().intValue());
				return;
			}
			else
			{
				// Determine if we were provided with a "Retry-After" header
				Number retryAfterSeconds = null;
				List<String> retryHeaderList = response.getHeaders() == null ? null : response.getHeaders().get("Retry-After");
				if (retryHeaderList != null)
				{
					// Only the first Retry-After value is used. A value that does not convert
					// gives null, and the target duration applies instead.
					retryAfterSeconds = ConversionUtils.toInteger(retryHeaderList.get(0));
				}
				int pollInterval;
				if (retryAfterSeconds == null)
				{
					pollInterval = mProperties.getTargetDuration().intValue();
				}
				else
				{
					// Retry-After is given in seconds, so 5 becomes 5000 ms.
					pollInterval = (retryAfterSeconds.intValue() * 1000);
				}
				mUrlPoller.pollDelayed(pollInterval);
				pollAgainInfo = ", Analytic Poller scheduled in: " + pollInterval + " millis";
			}
		}
		}

		AnalyticPayload payload;
		// HLS Stream - response is in XML format
		String rawXml = new String(response.getContent());
		YoLog.d(8, Constant.getLogTag(), "XML data: " + rawXml);	

		// The body is taken to be VMAP only if it contains the literal "vmap:VMAP"; anything else
		// is parsed as VAST.
		if (rawXml.contains("vmap:VMAP"))
		{
			payload = VmapParser.parse(response.getContent());
		}
		else
		{
			payload = VastParser.parse(response.getContent(), mProperties);
		}

		if (payload != null)
		{
			String vastVmapIdentifier = "(VMAP) "; 
			
			if (payload.isVastPayload())
			{
				vastVmapIdentifier = "(VAST) ";
			}
			
			// Duplicate suppression relies on the payload's equals. Identical content is logged
			// but not sent to listeners again.
			if (payload.equals(mLastResponse))
			{
				YoLog.d(4, Constant.getLogTag(), vastVmapIdentifier + "Analytic Poll complete, content unchanged" + pollAgainInfo);
			}
			else
			{
				YoLog.d(4, Constant.getLogTag(), vastVmapIdentifier + "Analytic Poll complete, new data" + pollAgainInfo);
				mLastResponse = payload;
				mEventSourceDelegate.notify(payload);
			}
		}
		else
		{
			YoLog.d(4, Constant.getLogTag(), "Analytic Poll complete, no data" + pollAgainInfo);
			// Clearing the last payload means the next valid payload is always reported, even if
			// it matches the one before the gap.
			mLastResponse = null;
		}
	}

	/**
	 * Removes any listeners that have previously been registered for
	 * this event source.
	 */
	public void removeAllListeners()
	{
		mEventSourceDelegate.removeAllListeners();
	}

	/**
	 * Remove the specified event listener from this event source.
	 * 
	 * @param listener
	 *            - An event listener to remove.
	 */
	public void removeListener(EventListener<AnalyticPayload> listener)
	{
		mEventSourceDelegate.removeListener(listener);
	}

	public void shutdown()
	{
		stop();
		// The poller is stopped first so that no poll is pending when the UrlPoller is shut down.
		mUrlPoller.shutdown();
		YoLog.d(256, Constant.getLogTag(), "Analytic Poller shutdown");
	}

	/**
	 * Starts the analytic polling process.
	 */
	public synchronized void start()
	{
		// A second call while running is ignored, so only one poll chain exists at a time.
		if (!mRunning)
		{
			mRunning = true;
			mUrlPoller.poll();
			YoLog.d(256, Constant.getLogTag(), "Analytic Poller started");
		}
	}

	/**
	 * Starts the analytic polling process after a specific delay.
	 * 
	 * @param delayMilli
	 *            - The delay in milliseconds before the first poll.
	 */
	public synchronized void startDelayed(int delayMilli)
	{
		if (!mRunning)
		{
			mRunning = true;
			mUrlPoller.pollDelayed(delayMilli);
			YoLog.d(256, Constant.getLogTag(), "Analytic Poller delayed start (" + delayMilli + " milliseconds)");
		}
	}

	/**
	 * Stops the analytic polling process.
	 */
	public synchronized void stop()
	{
		if (mRunning)
		{
			// Pending polls are cancelled before the flag is cleared. A response already in flight
			// then sees the cleared flag and schedules nothing.
			mUrlPoller.cancelAllPolls();
			mRunning = false;
			YoLog.d(256, Constant.getLogTag(), "Analytic Poller stopped");
		}
	}
}
