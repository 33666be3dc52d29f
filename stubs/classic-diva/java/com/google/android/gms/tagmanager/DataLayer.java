// Stand-in for Google Tag Manager's data layer (see TagManager): keeps the pushed events in order.
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {
    private final List<Map<String, Object>> pushed = new ArrayList<>();

    public synchronized void push(Map<String, Object> update) {
        pushed.add(new HashMap<>(update));
    }
}
