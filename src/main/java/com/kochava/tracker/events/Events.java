/*
 * The events module: Event.send hands its event here, and the event is queued as a job on the
 * controller that the tracker's start registered. Without a started tracker the event is dropped
 * with a warning.
 */
package com.kochava.tracker.events;

import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.kochava.core.log.internal.ClassLoggerApi;
import com.kochava.tracker.events.internal.JobEvent;
import com.kochava.tracker.events.internal.JobPayloadQueueEvents;
import com.kochava.tracker.log.internal.Logger;
import com.kochava.tracker.modules.internal.EventsControllerApi;
import com.kochava.tracker.modules.internal.Module;

@AnyThread
public final class Events
        extends Module<EventsControllerApi>
{
    @NonNull
    public static final ClassLoggerApi logger = Logger.getInstance().buildClassLogger("Events", "Events");
    private static Events instance = null;

    private Events()
    {
        super(logger);
    }

    @NonNull
    public static synchronized Events getInstance()
    {
        if (instance == null) {
            instance = new Events();
        }
        return instance;
    }

    public void sendWithEvent(@NonNull final EventApi event)
    {
        synchronized (lock) {
            if (getController() == null) {
                logger.warn("sendWithEvent: the tracker is not started, the event " + event.getEventName() + " is dropped");
                return;
            }
            queueJob(JobEvent.build(event.getEventName(), event.getData()));
        }
    }

    @Override
    public void startModule(@NonNull final Context context)
    {
        queueJob(JobPayloadQueueEvents.build());
    }

    @Override
    public void shutdownModule()
    {
    }
}
