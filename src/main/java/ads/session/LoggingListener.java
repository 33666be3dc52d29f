/*
 * Writes each tracking callback to the Android log, mostly at info level, so session events can be
 * followed while debugging. Two flags, set through chainable setters, widen what onResponse
 * prints: one prints the raw response XML and the other prints every advert in the response.
 */
package ads.session;

import android.util.Log;

import app.ads.AdBreak;
import app.ads.Advert;
import vast.VastResponse;

import java.util.List;

/**
 * Listener used to report basic events being processed
 *
 */
public class LoggingListener implements TrackingListener {

    /**
     * When true, onResponse passes the response's adverts to printReports, which logs each
     * advert's toString at debug level.
     */
    public boolean logReports = false;
    public boolean logXml = false;
    @SuppressWarnings("unused")
    public boolean logEvents = false;

    @Override
    public void onAdBreakStart(final AdBreak adBreak) {
        // A null break is accepted here and logged as pending, so it is never dereferenced.
        if (adBreak != null) {
            Log.d(LogTags.tag(), "- Called, duration: " + adBreak.getDuration());
        } else {
            Log.d(LogTags.tag(), "- Called, pending break");
        }
    }

    @Override
    public void onAdvertStart(final Advert advert) {
        Log.i(LogTags.tag(), "- Called, advert: " + advert.getId());
    }

    @Override
    public void onResponse(final VastResponse icon2) {
        Log.i(LogTags.tag(), "- Called");

        if (this.logXml) {
            // Adding a line break between each pair of adjacent tags turns XML such as
            // "<A><B/></A>" into three lines, and each line is logged as its own entry.
            final String raw = icon2.getXml().replaceAll("><", ">\n<");
            final String[] lines = raw.split("\n");

            for (final String line : lines) {
                Log.i(LogTags.tag(), "- " + line);
            }
        }

        if (this.logReports) {
            this.printReports(icon2.getVastAds().getAds());
        }
    }

    @Override
    public void onTrackingEvent(final Advert advert, final String type, final String url) {
        Log.i(LogTags.tag(), "- Called, advert: " + advert.getId() + ", type: " + type + ", url: " + url);
    }

    @Override
    public void onAdvertEnd(final Advert advert) {
        Log.i(LogTags.tag(), "- Called, advert: " + advert.getId());
    }

    @Override
    public void onAdBreakEnd(AdBreak adBreak) {
        Log.i(LogTags.tag(), "- Called");
    }

    public final void printReports(final List<Advert> adList) {
        for (final Advert advert : adList) {
            Log.d(LogTags.tag(), advert.toString());
        }
    }

    /**
     * Specify whether to report on advert objects
     */
    public LoggingListener setLogReports(final boolean b) {
        this.logReports = b;
        // Returning this lets calls chain, as in new
        // LoggingListener().setLogReports(true).setLogXml(true).
        return this;
    }

    /**
     * Specify whether to log received xml
     */
    public LoggingListener setLogXml(final boolean b) {
        this.logXml = b;
        return this;
    }

}
