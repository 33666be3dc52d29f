package com.renrovo.commons.common;

import java.util.HashMap;

/**
 * HashMap whose get returns the default value (null unless given) for a missing key.
 */
public class DefaultValueMap<K, V> extends HashMap<K, V> {
    private final V defaultValue;

    public DefaultValueMap() {
        this(null);
    }

    public DefaultValueMap(V defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public V get(Object key) {
        return containsKey(key) ? super.get(key) : defaultValue;
    }
}
