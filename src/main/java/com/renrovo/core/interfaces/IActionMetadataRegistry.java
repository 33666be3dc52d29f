package com.renrovo.core.interfaces;

import java.util.Map;

/**
 * Values attached to action names (with defaults for every action).
 */
public interface IActionMetadataRegistry {
    void putDefault(String key, Object value);

    void put(String actionName, String key, Object value);

    Object get(String actionName, String key);

    Map<String, Object> getAll(String actionName);

    boolean contains(String actionName);
}
