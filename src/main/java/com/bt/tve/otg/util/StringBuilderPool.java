package com.bt.tve.otg.util;

import android.annotation.SuppressLint;

import com.bt.tv.common.reporting.Log;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Synchronized StringBuilder generator
 */
public class StringBuilderPool {
    public enum BufferSize { TINY, SMALL, MEDIUM, LARGE }

    public final static int[] bufferSizes = {20, 128, 1024, 4096};

    public static final String logTag = StringBuilderPool.class.getSimpleName();

    public static StringBuilderPool instance;

    public final Random random = new Random();
    /**
     * The pool is keyed by capacity and holds at most one builder per capacity. A sorted map lets
     * obtain find the smallest fitting one.
     */
    public final TreeMap<Integer, StringBuilder> pool = new TreeMap<>();

    // Usage stats
    public int reusedBytes, allocatedBytes, cachedBytes;
    public int reuseCount, allocCount, cachedCount, dropDuplicateCount, dropLargeCount, dropMemoryCount, maxBufferSize;

    public static StringBuilderPool getInstance() {
        if (instance == null) {
            instance = new StringBuilderPool();
        }
        return instance;
    }

    /**
     * Allocates a new buffer with at least capacity bytes
     * @param capacity Size of buffer to create
     * @return StringBuilder object with capacity or greater
     */
    public synchronized StringBuilder obtain(int capacity) {
        // ceilingEntry returns the smallest cached builder whose capacity is at least the request,
        // so a reused builder may be larger than asked for.
        final Map.Entry<Integer, StringBuilder> entry = pool.ceilingEntry(capacity);
        if(entry == null) {
            // Add a few random extra bytes to the requested capacity
            final int randomCapacity = capacity + random.nextInt(10);
            recordAlloc(randomCapacity);
            return new StringBuilder(randomCapacity);
        }
        final StringBuilder sb = entry.getValue();
        // The builder is removed from the pool, so each cached builder is handed out to only one
        // caller.
        pool.remove(entry.getKey());
        recordReuse(sb.capacity());
        return sb;
    }

    /**
     * Returns a buffer for the specified size
     * @param size size class of the buffer
     * @return StringBuilder with desired capacity
     */
    public StringBuilder obtainForSize(BufferSize size) {
        // The size class maps to bufferSizes by ordinal, so the enum order and the array order
        // must stay aligned.
        return obtain(bufferSizes[size.ordinal()]);
    }

    @SuppressLint("DefaultLocale")
    public String getStats() {
        return String.format("Alloc(%d, %d), reuse(%d, %d), cached(%d, %d), maxBuf %d, dropDupes %d, dropLarge %d, dropMemory %d",
                allocCount, allocatedBytes, reuseCount, reusedBytes, cachedCount, cachedBytes, maxBufferSize,
                dropDuplicateCount, dropLargeCount, dropMemoryCount);
    }

    public final void recordAlloc(int bytes) {
        allocatedBytes += bytes;
        allocCount++;
        if(Log.enabled() && allocCount % 10 == 0) {
            Log.d(logTag, "onAlloc: " + getStats());
        }
    }

    public final void recordReuse(int bytes) {
        reuseCount++;
        reusedBytes += bytes;
        // A reuse moves a builder out of the cache, so the cache totals shrink by its capacity.
        cachedCount--;
        cachedBytes -= bytes;
        if(Log.enabled() && reuseCount % 10 == 0) {
            Log.d(logTag, "onReuse: " + getStats());
        }
    }

    public final void recordStore(int bytes, int curlen) {
        cachedCount++;
        cachedBytes += bytes;
        if(maxBufferSize < bytes) {
            maxBufferSize = bytes;
            if(Log.enabled()) {
                Log.w(logTag, "mMaxBufferSize  " + maxBufferSize + ", curlen " + curlen);
            }
        }
        if(Log.enabled() && cachedCount % 10 == 0) {
            Log.d(logTag, "onStore: " + getStats());
        }
    }

    /**
     * Release a String builder object back into the pool for reuse
     * @param stringBuilder for recycling
     */
    public void release(final StringBuilder stringBuilder) {
        store(stringBuilder);
    }

    /**
     * Store a String builder object into the pool. Will not store objects larger than
     * 20000 bytes or if total cached bytes would exceed 60000.
     * @param stringBuilder for caching (if eligible)
     */
    public final synchronized void store(StringBuilder stringBuilder) {
        // Null is rejected with an exception rather than ignored.
        if(stringBuilder == null) {
            throw new IllegalArgumentException("No nulls please");
        }

        final int capacity = stringBuilder.capacity();
        final int curlen = stringBuilder.length();
        // Builders above 20000 bytes are never cached, and neither is any builder that would push
        // the cached total past 60000. For example, with 55000 cached bytes, a 6000-byte builder
        // is dropped.
        if(capacity > 20000) {
            dropLargeCount++;
            if(Log.enabled()) {
                Log.d(logTag, "Too large to cache: " + capacity);
            }
            return;
        }
        if(cachedBytes + capacity > 60000) {
            dropMemoryCount++;
            return;
        }

        // The contents are cleared but the capacity is kept, so the capacity used as the key stays
        // valid.
        stringBuilder.setLength(0);
        final StringBuilder old = pool.put(capacity, stringBuilder);
        // On a duplicate key the new builder replaces the old one, and the old one is dropped. The
        // cached count and bytes are therefore left unchanged.
        if(old == null) {
            recordStore(capacity, curlen);
        }
        else
        {
            if(Log.enabled()) {
                Log.e(logTag, "Duplicate object at: " + capacity);
            }
            dropDuplicateCount++;
        }
    }
}
