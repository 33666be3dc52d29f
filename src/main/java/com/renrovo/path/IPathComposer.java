package com.renrovo.path;

import java.util.Map;

/**
 * Fills the {placeholders} of paths from named entries: entries set one by one or taken from data
 * objects through the provider registered for their class.
 */
public interface IPathComposer {
    void registerProvider(Class<?> type, IPathEntryProvider provider);

    void setEntriesForData(Object data);

    void setEntry(String name, String value);

    String getEntry(String key);

    Map<String, String> getEntries();

    String compose(String path, Object... data);
}
