/*
 * Models one ad break: a start time, a duration, a type label, the adverts it holds in play order,
 * and trackers looked up by event name. addAds appends adverts and stamps each one with the time
 * it starts playing, counted from the break's start. The removal methods trim the list from the
 * front or by identity.
 */
package app.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AdBreak {

    public String id;

    public final long startMillis;

    public final ArrayList<Advert> ads = new ArrayList<>();

    public int duration;

    public String type = "unknown";

    public Map<String, Tracker> trackers;

    public AdBreak(final long startMillis, final int duration, final String id) {
        this.id = id;
        this.startMillis = startMillis;
        this.duration = duration;
        // Trackers start as an empty map, so getTracker and hasTrackers never see null, even with
        // this shorter constructor.
        trackers = Collections.emptyMap();
    }

    public AdBreak(final long startMillis, final int duration, final Map<String, Tracker> trackers,
                   final String type, final String id) {
        this(startMillis, duration, id);
        // A null or empty type keeps the default "unknown".
        if (!TextUtils.isEmpty(type)) {
            this.type = type;
        }

        this.trackers = trackers == null ? Collections.<String, Tracker>emptyMap() : trackers;
    }

    public List<Advert> getAds() {
        return Collections.unmodifiableList(ads);
    }

    public int getDuration() {
        return duration;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public Tracker getTracker(final String type) {
        return trackers.get(type);
    }

    public boolean hasAds() {
        return ads.size() > 0;
    }

    public boolean hasTrackers() {
        return trackers.size() > 0;
    }

    public boolean removeAd(final Advert ad) {
        return ads.remove(ad);
    }

    /**
     * Removes index 0 each time, so asking for more ads than the list holds throws
     * IndexOutOfBoundsException partway through.
     */
    public void removeFirstAds(final int numberOfAdds) {
        for (int i = 0; i < numberOfAdds; i++) {
            ads.remove(0);
        }
    }

    public void addAds(final List<Advert> advertList) {
        ads.addAll(advertList);
        // Re-stamps every advert, old and new, starting from the break start. For example, start
        // 1000 with durations 15000 and 10000 gives 1000 and 16000.
        long currentMillis = startMillis;
        for (final Advert ad : ads) {
            ad.setPlayedMillis(currentMillis);
            currentMillis += ad.getDuration();
        }
    }

    @Override
    public String toString() {
        return "\n-----\nAdbreak\n-----\n- start:" + startMillis + " milliseconds, duration:" + duration +
                "\n" + "- Number of adverts:" + Integer.toString(ads.size());
    }
}
