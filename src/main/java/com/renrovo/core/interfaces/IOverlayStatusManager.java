/*
 * Opens an overlay by name and exposes an observable of strings.
 */
package com.renrovo.core.interfaces;

import com.renrovo.commons.reactive.IObservable;

public interface IOverlayStatusManager
{
	void open(String overlay);
	IObservable<String> getSubject();
}
