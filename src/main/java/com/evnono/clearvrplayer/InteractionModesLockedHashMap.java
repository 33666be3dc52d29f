package com.evnono.clearvrplayer;

import java.util.HashMap;

/**
 * A HashMap whose reads and writes are serialised on the map itself, as the interaction mode
 * configuration is changed from the application thread and read from the render thread.
 */
public class InteractionModesLockedHashMap<K, V> extends HashMap<K, V> {

    @Override
    public synchronized V get(Object key) {
        return super.get(key);
    }

    @Override
    public synchronized V put(K key, V value) {
        return super.put(key, value);
    }
}
