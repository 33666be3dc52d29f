/*
 * The listener-registration side of a source; delivery is left to implementations such as
 * EventSourceImpl.notify.
 */
package com.velnodex.util.event;

import java.util.Collection;

public interface EventSource<T>
{
	void addAllListeners(Collection<EventListener<T>> listeners);

	void addListener(EventListener<T> listener);

	boolean hasListeners();

	void removeAllListeners();

	void removeListener(EventListener<T> listener);
}
