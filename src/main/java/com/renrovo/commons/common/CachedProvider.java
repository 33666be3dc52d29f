/*
 * Puts a disk cache in front of another content provider, keyed by a hash of the URL. getContent
 * looks in the cache first and returns the decoded content on a hit. On a miss, an undecodable
 * entry or a cache read error it asks the provider, and when the answer has a value it writes that
 * value through the converter. If the cache cannot be opened, requests simply pass to the
 * provider.
 */
package com.renrovo.commons.common;

import android.content.Context;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Content provider with a disk cache (in the app's cache folder): content found in the cache is
 * read back through the converter, other content is asked of the provider and written there.
 */
public class CachedProvider<T> implements IContentProvider<T> {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; past this size DiskLruCache evicts the least recently
     * used entries.
     */
    private static final long MAX_SIZE = 10L * 1024 * 1024;

    private final IContentProvider<T> provider;
    private final IContentConverter<T> converter;
    private DiskLruCache cache;

    public CachedProvider(IContentProvider<T> provider, IContentConverter<T> converter, Context context) {
        this.provider = provider;
        this.converter = converter;
        try {
            File dir = new File(context.getCacheDir(), "diva-content");
            // Application version 1 and one value per entry; the converter writes and reads that
            // single value at index 0.
            cache = DiskLruCache.open(dir, 1, 1, MAX_SIZE);
        } catch (IOException e) {
            cache = null;
        }
    }

    private static String keyOf(String url) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // The 16-byte MD5 digest printed as 32 lowercase hex digits, zero-padded on the left,
            // so any URL becomes a fixed-length key.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // The fallback key is the hex of String.hashCode, e.g. 8 digits for a negative hash.
            return Integer.toHexString(url.hashCode());
        }
    }

    @Override
    public synchronized Exceptional<T> getContent(String url) {
        String key = keyOf(url);
        if (cache != null) {
            try {
                DiskLruCache.Snapshot snapshot = cache.get(key);
                if (snapshot != null) {
                    try {
                        T cached = converter.convertBack(snapshot);
                        // A null decode counts as a miss, so the content is fetched again and the
                        // entry rewritten.
                        if (cached != null) {
                            return Exceptional.right(cached);
                        }
                    } finally {
                        snapshot.close();
                    }
                }
            } catch (IOException e) {
                // read from the provider below
            }
        }
        Exceptional<T> content = provider.getContent(url);
        // Failed answers are returned but never cached.
        if (content.hasValue() && cache != null) {
            try {
                DiskLruCache.Editor editor = cache.edit(key);
                // edit gives null while the entry is already being edited, and then nothing is
                // written.
                if (editor != null) {
                    if (converter.convert(content.value(), editor)) {
                        editor.commit();
                    } else {
                        editor.abort();
                    }
                }
            } catch (IOException e) {
                // the content is still returned
            }
        }
        return content;
    }

    @Override
    public void dispose() {
        provider.dispose();
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                // closed anyway
            }
        }
    }
}
