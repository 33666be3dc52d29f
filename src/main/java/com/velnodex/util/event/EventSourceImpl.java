/*
 * Listeners are kept in a CopyOnWriteArrayList, so notify iterates a snapshot. A listener added or
 * removed during a delivery does not change the current round.
 */
package com.velnodex.util.event;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps listeners and hands each notified payload to all of them, on the caller's thread.
 */
public class EventSourceImpl<T> implements EventSource<T>
{
	private final CopyOnWriteArrayList<EventListener<T>> mListeners = new CopyOnWriteArrayList<EventListener<T>>();

	@Override
	public void addListener(EventListener<T> listener)
	{
		if (listener != null)
		{
			// Null and duplicate listeners are ignored, so each listener receives each event once.
			mListeners.addIfAbsent(listener);
		}
	}

	@Override
	public void addAllListeners(Collection<EventListener<T>> listeners)
	{
		for (EventListener<T> listener : listeners)
		{
			addListener(listener);
		}
	}

	@Override
	public void removeListener(EventListener<T> listener)
	{
		mListeners.remove(listener);
	}

	@Override
	public boolean hasListeners()
	{
		return !mListeners.isEmpty();
	}

	@Override
	public void removeAllListeners()
	{
		mListeners.clear();
	}

	public void notify(T payload)
	{
		// All listeners in one notify call share the same Event object.
		Event<T> event = new Event<T>(payload);
		for (EventListener<T> listener : mListeners)
		{
			listener.handle(event);
		}
	}
}
