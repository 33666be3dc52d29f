package com.renrovo.path;

import java.util.Map;

/**
 * Gives the path entries (name to value) that a data object of one class holds.
 */
public interface IPathEntryProvider {
    Map<String, String> entriesFor(Object data);
}
