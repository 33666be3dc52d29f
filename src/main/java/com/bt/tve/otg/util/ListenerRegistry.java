/*
 * Keeps a static set of ResumeListeners and calls onUpdate on each one when notifyListeners runs.
 * register ignores listeners while the app reports itself as a phone, and the set keeps duplicates
 * out.
 */
package com.bt.tve.otg.util;

import com.bt.tve.otg.TVEApplication;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    public static final Set<ResumeListener> listeners = new HashSet<>();

    public static void register(ResumeListener listener) {
        if(!TVEApplication.getInstance().isPhone()) {
            listeners.add(listener);
        }
    }

    public static void unregister(ResumeListener listener) {
        listeners.remove(listener);
    }

    public static void notifyListeners() {
        for(ResumeListener listener: listeners) {
            listener.onUpdate();
        }
    }

    public interface ResumeListener {
        void onUpdate();
    }
}
