package com.conviva.apptracker.payload;

import java.util.Map;

/**
 * Contract for event key/value payloads; callers read entries back through getMap and size them
 * through getByteSize.
 */
public interface Payload {
    // --- Represent the Payload
    Map<String, Object> getMap();

    // --- Add to the Payload
    void add(String key, String value);
    void add(String key, Object value);
    void addMap(Map<String, Object> map);
    void addMap(Map<String, Object> map, Boolean encode, String prefixEncoded, String prefixNotEncoded);

    // --- Get size of the Payload in bytes
    long getByteSize();

    String toString();
}
