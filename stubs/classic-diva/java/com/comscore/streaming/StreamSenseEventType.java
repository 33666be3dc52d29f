// Stand-in for the old comScore streaming library's event types (not served on Maven Central):
// the ones the classic player notifies.
package com.comscore.streaming;

public enum StreamSenseEventType {
    PLAY, PAUSE, END, AD_PLAY, AD_CLICK, AD_END
}
