/*
 * Receives each Event that EventSourceImpl notifies, on the notifying thread.
 */
package com.velnodex.util.event;

public interface EventListener<T>
{
	void handle(Event<T> event);
}
