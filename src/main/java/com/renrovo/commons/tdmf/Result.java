/*
 * Result wraps a Future so that get blocks until the value is ready and returns null instead of
 * throwing. Failures go to the logger.
 */
package com.renrovo.commons.tdmf;

import com.renrovo.commons.common.ILoggable;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.common.NullLogger;

import java.util.concurrent.Future;

public class Result<T> implements ILoggable
{
    private Future<T> future;
    private ILogger logger;
    
    public Result(Future<T> future)
    {
        logger = NullLogger.instance;
        this.future = future;
    }
    public T get()
    {
    	T ret = null;
        try
        {
            ret = future.get();
        }
        catch (Exception e)
        {
            // Restores the interrupt flag, which catching InterruptedException clears, so callers
            // can still see it.
            if (e instanceof InterruptedException)
            {
                Thread.currentThread().interrupt();
            }
            logger.error("Error while retrieving result: " + e.getMessage());
        }
        // null here means either a failure or a future whose value was null.
        return ret;
    }
    
    @Override
    public void setLogger(ILogger logger)
    {
        this.logger = logger.getLogger(this);
    }
    
    public static <T1> Result<T1> fromFuture(Future<T1> future)
    {
        return new Result<T1>(future);
    }
    
    
}
