package app.alerts;

import app.content.DiscoveryFeedItem;

/**
 * One in-player alert: a live event the viewer may switch to, as the native layer sends it (the
 * event's feed fields plus the key it is dismissed by and the label it is reported under).
 * Two alerts are the same alert when their keys match.
 */
public class InPlayerAlert extends DiscoveryFeedItem implements Comparable<InPlayerAlert> {

    private String alertKey;
    private String analyticsLabel;

    public String getAlertKey() {
        return alertKey;
    }

    public String getAnalyticsLabel() {
        return analyticsLabel;
    }

    @Override
    public int compareTo(InPlayerAlert other) {
        String mine = alertKey == null ? "" : alertKey;
        String theirs = other.alertKey == null ? "" : other.alertKey;
        return mine.compareTo(theirs);
    }
}
