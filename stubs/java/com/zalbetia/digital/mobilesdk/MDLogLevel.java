// Stand-in for the Zalbetia Digital feedback SDK (vendor SDK, not served): SDK log levels.
package com.zalbetia.digital.mobilesdk;

public enum MDLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
