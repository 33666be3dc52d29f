/*
 * Wraps one URL string, taken from the message text of a ClearVRMessage when built through
 * deserialize, and exposes it through a getter and a labelled toString.
 */
package com.evnono.clearvrplayer;

import com.evnono.clearvrcorewrapper.ClearVRMessage;

@Deprecated
public class ABRLevel {
    private final String url;

    public static ABRLevel deserialize(ClearVRMessage clearVRMessage) {
        return new ABRLevel(clearVRMessage.message);
    }

    public ABRLevel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        return String.format("URL: %s", this.url);
    }
}
