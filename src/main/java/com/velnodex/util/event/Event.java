package com.velnodex.util.event;

/**
 * One event delivered by an {@link EventSource}, carrying its payload.
 */
public class Event<T>
{
	private final T mPayload;

	public Event(T payload)
	{
		mPayload = payload;
	}

	public T getPayload()
	{
		return mPayload;
	}
}
