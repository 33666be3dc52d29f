/*
 * Fetches content by URL, returning either the value or the failure, and can be disposed.
 */
package com.renrovo.commons.common;

import com.renrovo.commons.reactive.IDisposable;

public interface IContentProvider<T> extends IDisposable
{
	public Exceptional<T> getContent(String url);
}
