// Stand-in for the WebRTC Android library (org.webrtc, google-webrtc: not served). See README, stand-ins.
package org.webrtc;

/** The kinds of network connection the monitor tells of. */
public class NetworkMonitorAutoDetect {
    public enum ConnectionType {
        CONNECTION_UNKNOWN, CONNECTION_ETHERNET, CONNECTION_WIFI, CONNECTION_5G, CONNECTION_4G,
        CONNECTION_3G, CONNECTION_2G, CONNECTION_UNKNOWN_CELLULAR, CONNECTION_BLUETOOTH, CONNECTION_VPN,
        CONNECTION_NONE
    }
}
