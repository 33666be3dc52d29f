/*
 * Reads the current time from a configurable time service, falling back to the last HTTP response
 * time or the device clock on failure. Calls from the Android main thread run on a pooled thread
 * and are awaited, while other threads fetch directly. The executor is created when injection
 * completes, so main-thread calls need that step done first.
 */
package com.renrovo.core.interfaces;

import android.os.Looper;

import com.renrovo.commons.common.Exceptional;
import com.renrovo.commons.common.HttpProvider;
import com.renrovo.commons.common.HttpTextProvider;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.TimeServiceParser;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestTimeProvider implements ITimeProvider
{
	
	private String timeServiceUrl;
	private int UIthreadID;
	private ExecutorService executor;
	private HttpTextProvider provider;
	
	@IInjector.Inject
	IProductLogger logger;
	
	public RequestTimeProvider() {
		UIthreadID = (int) Looper.getMainLooper().getThread().getId();
		provider = new HttpTextProvider();
	}
	
	@Override
	public void setTimeServiceUrl(final String url) {
		timeServiceUrl = url;
	}
	
	@Override
	public long currentTimeMillis() {
		if (Thread.currentThread().getId() == UIthreadID)
		{
			try {
				// The caller still blocks until the pooled task returns.
				return executor.submit(new Callable<Long>() {
					@Override
					public Long call() {
						return getTimeFromServer();
					}
				}).get();
			}
			catch (InterruptedException | ExecutionException e) {
                // An interrupt or a failure inside the task gives the device clock.
                return System.currentTimeMillis();
			}
		}
		else
			return getTimeFromServer();
	}
	
	private long getTimeFromServer() {
		long result;
		TimeServiceParser parser = new TimeServiceParser();
		
		try
		{
			final Exceptional<String> stringResultExceptional = provider.getContent(timeServiceUrl);
			if (!stringResultExceptional.hasValue()) { 
				this.logger.deliverLog(LoggingLevel.STANDARD,"Error on server time service call"
						, "error", "Streamprotection");
				
				result = System.currentTimeMillis();
			}
			else 
			{
				String stringResult = stringResultExceptional.value();
				
				// The parser yields seconds, so 1700 becomes 1700000 ms.
				result = parser.getTimeSecondsFromXml(stringResult) * 1000;
				this.logger.deliverLog(LoggingLevel.STANDARD,"The server time service returned: " + result
						, "info", "Streamprotection");
			}

		}
		catch (Exception exception)
		{
			// Any exception, parsing included, takes the remote time of the last HTTP exchange,
			// which can be zero.
			result = HttpProvider.getLastRequestTimeInfo().remoteResponseTime;
		}
		
		// Zero from either path falls back to the device clock.
		if (result == 0) result = System.currentTimeMillis();
		
		return result;
	}
	
	@IInjector.InjectCompleted
    protected void created() {
		executor = Executors.newCachedThreadPool();
    }
}
