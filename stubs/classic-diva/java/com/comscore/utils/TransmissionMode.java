// Stand-in for the old comScore library's transmission modes (not served on Maven Central). The
// classic player names no mode itself: it looks one up by the name its settings give
// (TransmissionMode.valueOf), so the stand-in declares none and any name is refused as valueOf
// refuses an unknown one.
package com.comscore.utils;

public enum TransmissionMode {
}
