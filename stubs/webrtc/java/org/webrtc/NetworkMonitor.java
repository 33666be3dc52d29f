// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** The process's network monitor: its observers and the current connection type. */
public class NetworkMonitor {
    public interface NetworkObserver {
        void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType);
    }

    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private final List<NetworkObserver> observers = new ArrayList<>();
    private volatile NetworkMonitorAutoDetect.ConnectionType connectionType =
            NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN;

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public void addObserver(NetworkObserver observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public void removeObserver(NetworkObserver observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Sets the connection type (as the platform's connectivity callbacks do) and tells the observers. */
    public void updateConnectionType(NetworkMonitorAutoDetect.ConnectionType type) {
        connectionType = type;
        List<NetworkObserver> copy;
        synchronized (observers) {
            copy = new ArrayList<>(observers);
        }
        for (NetworkObserver observer : copy) {
            observer.onConnectionTypeChanged(type);
        }
    }

    public static boolean isOnline() {
        return INSTANCE.connectionType != NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE;
    }
}
