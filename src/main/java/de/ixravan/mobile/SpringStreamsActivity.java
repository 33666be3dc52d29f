package de.ixravan.mobile;

import android.app.Activity;
import android.os.Bundle;

import java.util.Map;

/**
 * SPRING Streams for Android. <br>
 * <br>
 * Activities that need specific stream tracking need to be extended by this
 * activity class. The platform sensor will be accessible and the actual activity
 * will be tracked automatically on track(...).<br>
 * <br>
 * <b>Note:</b><br>
 * The android activity gets responsible on proper track(stop) calls.
 */

public abstract class SpringStreamsActivity extends Activity
{
	/** The single instance of the stream sensor for this platform. */
	private static SpringStreams sensor = null;
	/** Instance counter for activities. */
	private static int instances = 0;
	/** The last active stream of this activity. */
	private Stream stream;
	/** Static name of the application. */
	private static String appName = null;
	/** Static site id of the application. */
	private static String site = null;
	/**
	 * Static fields are shared by every subclass instance; site and appName keep the first values
	 * given.
	 */
	private static String market = null;

	/**
	 * Construct a SpringStreamsActivity for accessing the stream sensor and
	 * tracking streams.
	 * 
	 * @param site
	 *        the site id of the client organisation.
	 * @param appName
	 *        the name of the application.
	 */
	public SpringStreamsActivity(String site, String appName)
	{
		if (site == null)
			throw new NullPointerException("parameter site may not be null");
		if (appName == null)
			throw new NullPointerException("parameter appName may not be null");
		// Only the first activity constructed sets these; later different values are ignored.
		if (SpringStreamsActivity.site == null)
			SpringStreamsActivity.site = site;
		if (SpringStreamsActivity.appName == null)
			SpringStreamsActivity.appName = appName;
	}

	/** The default init of the sensor. */
	private void init()
	{
		// The sensor is created once per process and shared; it stays null if no application
		// context exists yet.
		if (sensor == null)
		{
			if (getApplicationContext() != null)
			{
				sensor = SpringStreams.getInstance(site, appName, getApplicationContext());
			}
		}
	}

	/**
	 * Gives back the currently act/or last active stream, if any.
	 * 
	 * @return the stream, or null (no stream playing)
	 */
	public Stream getStream()
	{
		return stream;
	}

	/**
	 * Sets the timeout for web service requests.
	 * 
	 * @param timeout
	 *        the timeout in seconds (at least 5 sec).
	 */
	public void setTimeout(int timeout)
	{
		if (timeout < 5)
			throw new java.lang.IllegalArgumentException("timeout less than 5 seconds.");
		// Requires onCreate to have built the sensor first, or this throws NullPointerException.
		sensor.setTimeout(timeout);
	}

	/**
	 * Gives back the timeout in seconds.
	 * 
	 * @return the timeout for SPRING requests in seconds.
	 */
	public int getTimeout()
	{
		return sensor.getTimeout();
	}

	/**
	 * Enables the sensor debug mode.
	 * 
	 * @param debug
	 *        true to enable debug.
	 */
	public void setSensorDebug(boolean debug)
	{
		sensor.setDebug(debug);
	}

	/**
	 * Turns offline mode on or off.
	 * 
	 * @param offlineMode
	 *        true to enable offline mode.
	 */
	public void setOfflineMode(boolean offlineMode)
	{
		sensor.setOfflineMode(offlineMode);
	}
	
	public boolean isOfflineMode()
	{
		return sensor.isOfflineMode();
	}

	/**
	 * Returns the sensors debug mode.
	 * 
	 * @return true if debug is enabled.
	 */
	public boolean isSensorDebug()
	{
		return sensor.isDebug();
	}

	/**
	 * Turns stream tracking on or off.
	 * 
	 * @param tracking
	 *        true: enabled, false: disabled.
	 */
	public void setTracking(boolean tracking)
	{
		sensor.setTracking(tracking);
	}

	/**
	 * Returns if stream tracking is enabled or disabled.
	 * 
	 * @return true if tracking is enabled.
	 */
	public boolean isTracking()
	{
		return sensor.isTracking();
	}

	/**
	 * Track a new Stream on this activity.
	 * 
	 * @param streamAdapter
	 *        the adapter for SPRING streams.
	 * @param attributes
	 *        the Meta Attributes for the stream.
	 */
	public void track(StreamAdapter streamAdapter, Map<String, Object> attributes)
	{
		// Only one stream per activity: the previous stream is stopped and sent before the new one
		// starts.
		if (stream != null)
		{
			stream.stop();
			stream = null;
		}
		stream = sensor.track(streamAdapter, attributes);
	}

	/**
	 * Initializes the sensor and counts instances of that activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// init must run before any sensor call.
		init();
		instances++;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStop()
	{
		// Leaving the foreground ends tracking; it does not resume by itself.
		if (stream != null)
		{
			stream.stop();
			stream = null;
		}
		super.onStop();
	}
	/**
	 * Tracks instances of that activity. Unloads the sensor when the last
	 * instance is destroyed.
	 */
	@Override
	protected void onDestroy()
	{
		// The last activity to be destroyed unloads the shared sensor; the next onCreate makes a
		// new one.
		if (--instances <= 0)
		{
			sensor.unload();
			sensor = null;
			stream = null;
		}
		super.onDestroy();
	}
}
