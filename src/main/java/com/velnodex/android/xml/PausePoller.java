package com.velnodex.android.xml;

import com.velnodex.android.hls.analytic.Constant;
import com.velnodex.util.YoLog;
import com.velnodex.util.event.Event;
import com.velnodex.util.event.EventListener;
import com.velnodex.util.net.HttpResponse;
import com.velnodex.util.poller.UrlPoller;

import java.util.List;

public class PausePoller
{
	/**
	 * The default retry interval in seconds, used after a failure or when no Retry-After header is
	 * sent.
	 */
	private static final double	POLL_SECS	= 10;

	private UrlPoller			mUrlPoller;
	private boolean				mRunning;

	public PausePoller(String url)
	{
		initialiseUrlPoller(url);
	}

	private void initialiseUrlPoller(String url)
	{
		mUrlPoller = new UrlPoller(url);
		YoLog.d(256, Constant.getLogTag(), "(Pause) Poller initialising with url: " + url);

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
	 * Test whether the {@link PausePoller} is running
	 * 
	 * @return true if polling has been started, otherwise false
	 */
	public boolean isRunning()
	{
		return(mRunning);
	}

	/**
	 * Called when a pause poll response is received
	 * 
	 * @param response
	 */
	private void onSessionStateChange(HttpResponse response)
	{
		if (mRunning)
		{
			if (response.isFailed())
			{
				YoLog.d(4, Constant.getLogTag(), "(Pause) Poll failed, poll again in: " + POLL_SECS + " secs");
				mUrlPoller.pollDelayed((int) (POLL_SECS * 1000));
			}
			else
			{
				List<String> retryHeaderList = response.getHeaders() == null ? null : response.getHeaders().get("Retry-After");
				// Retry-After may be fractional, so "2.5" gives 2500 ms. A value that is not a
				// number throws.
				double retryPauseSecs = (retryHeaderList == null) ? POLL_SECS : Double.valueOf(retryHeaderList.get(0));
				mUrlPoller.pollDelayed((int) (retryPauseSecs * 1000));
				YoLog.d(4, Constant.getLogTag(), "(Pause) Poll again in: " + retryPauseSecs + " secs");
			}
		}
	}

	/**
	 * Shutdown this PausePoller; undoes all initialisation done when
	 * the PausePoller was created.
	 */
	public void shutdown()
	{
		// Stopping first cancels pending polls before the UrlPoller is shut down.
		stop();
		mUrlPoller.shutdown();
		YoLog.d(256, Constant.getLogTag(), "(Pause) Poller shutdown");
	}

	/**
	 * Starts the pause polling process.
	 */
	public synchronized void start()
	{
		if (!mRunning)
		{
			mRunning = true;
			mUrlPoller.poll();
			YoLog.d(256, Constant.getLogTag(), "(Pause) Poller started");
		}
	}

	/**
	 * Stops the pause polling process.
	 */
	public synchronized void stop()
	{
		if (mRunning)
		{
			mUrlPoller.cancelAllPolls();
			mRunning = false;
			YoLog.d(256, Constant.getLogTag(), "(Pause) Poller stopped");
		}
	}
}
