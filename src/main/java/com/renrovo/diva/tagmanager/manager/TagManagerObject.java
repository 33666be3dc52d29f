package com.renrovo.diva.tagmanager.manager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tag manager's tracking configuration: for each event type, the data layer dictionaries it
 * pushes.
 */
public class TagManagerObject {
    public final Map<String, List<Map<String, Object>>> trackingMap = new HashMap<String, List<Map<String, Object>>>();

    public void putAll(Map<String, List<Map<String, Object>>> tracks) {
        trackingMap.putAll(tracks);
    }
}
