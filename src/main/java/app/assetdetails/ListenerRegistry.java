/*
 * Keeps a static set of change listeners that notifyListeners calls together; register ignores
 * listeners on phones, so only other devices ever receive notifications.
 */
package app.assetdetails;

import com.bt.tve.otg.TVEApplication;

import java.util.HashSet;
import java.util.Set;

public class ListenerRegistry {

    public interface Listener {
        void onChanged();
    }

    public static final Set<Listener> listeners = new HashSet<>();

    public static void register(Listener listener) {
        if(!TVEApplication.getInstance().isPhone())
            listeners.add(listener);
    }

    public static void unregister(Listener listener) {
        listeners.remove(listener);
    }

    public static void notifyListeners() {
        for (Listener listener : listeners) {
            listener.onChanged();
        }
    }

}
