/*
 * Carries a MediaCodec buffer index with an optional buffer and BufferInfo, and recycles instances
 * through a shared synchronized pool that keeps at most 200 of them. A shared sentinel with index
 * -999 is recognised by getIsPoisonPill.
 */
package com.evnono.clearvrdecoder.util;

import android.media.MediaCodec;

import androidx.annotation.Nullable;

import androidx.core.util.Pools;

import java.nio.ByteBuffer;

/**
 * Little class that keeps track of a MediaCodec buffer index
 * + associated (output) buffer and buffer info. Using an object pool
 * for these objects to avoid heap memory spam.
 */

public class DecoderBufferObject {

    /**
     * Recognised by bufferIndex rather than identity, so any object with index -999 counts as the
     * pill.
     */
    public static DecoderBufferObject poisonPill = new DecoderBufferObject(-999, null, null);
    /**
     * Keeps at most 200 released objects; releases beyond that are dropped.
     */
    private static final Pools.SynchronizedPool<DecoderBufferObject> decoderBufferObjectSynchronizedPool = new Pools.SynchronizedPool<>(200);
    public int bufferIndex;

    @Nullable
    public ByteBuffer byteBuffer;

    @Nullable
    public MediaCodec.BufferInfo bufferInfo;

    public DecoderBufferObject(int bufferIndex,
                               @Nullable ByteBuffer byteBuffer,
                               @Nullable MediaCodec.BufferInfo bufferInfo) {
        this.bufferIndex = bufferIndex;
        this.byteBuffer = byteBuffer;
        this.bufferInfo = bufferInfo;
    }

    public static boolean getIsPoisonPill(@Nullable DecoderBufferObject decoderBufferObject) {
        // A null reference counts as a pill as well.
        if (decoderBufferObject == null) {
            return true;
        }
        return decoderBufferObject.bufferIndex == poisonPill.bufferIndex;
    }

    public static DecoderBufferObject obtain(int bufferIndex, @Nullable ByteBuffer byteBuffer) {
        return obtain(bufferIndex, byteBuffer, null);
    }

    public static DecoderBufferObject obtain(int bufferIndex,
                                             @Nullable ByteBuffer byteBuffer,
                                             @Nullable MediaCodec.BufferInfo bufferInfo) {
        // A pooled object has all three fields overwritten, so no values from its previous use
        // remain; when the pool is empty, a new object is allocated.
        DecoderBufferObject obj = decoderBufferObjectSynchronizedPool.acquire();
        if (obj != null) {
            obj.bufferIndex = bufferIndex;
            obj.byteBuffer = byteBuffer;
            obj.bufferInfo = bufferInfo;
        } else {
            obj = new DecoderBufferObject(bufferIndex, byteBuffer, bufferInfo);
        }
        return obj;
    }

    public void recycle() {
        // After recycling, obtain may hand this object out again, so the caller must stop using
        // it; releasing an object that is already in the pool throws.
        decoderBufferObjectSynchronizedPool.release(this);
    }
}
