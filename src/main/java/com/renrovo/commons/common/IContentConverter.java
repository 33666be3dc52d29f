/*
 * Maps values to disk LRU cache entries: convert writes through an Editor, and convertBack
 * rebuilds the value from a Snapshot.
 */
package com.renrovo.commons.common;

import com.jakewharton.disklrucache.DiskLruCache;

public interface IContentConverter<T>
{	
	boolean convert(T content, DiskLruCache.Editor enableToWriteOnDiskTheContent);
	T convertBack(DiskLruCache.Snapshot recoveredContentToConvertBack);
}
