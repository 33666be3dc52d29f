package com.velnodex.android.hls.analytic.advert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * The AdBreak class represents a grouped set of adverts, it has a start time and a duration.
 *
 */
public class AdBreak {

    private final ArrayList<Advert> mAdverts = new ArrayList<Advert>();

    /**start millis*/
    private final long mStartMillis;

    private int mDuration;

    private Map<String, TrackingReport> mTimeBasedTrackingMap;

    private byte[] mVastBytes;//vast bytes retrieved for this AdBreak

    /**
     * 
     * @param start the start time in milliseconds of the adbreak
     * @param duration the duration in milliseconds of the adbreak
     */
    public AdBreak(long start, int duration){
        mStartMillis = start;
        mDuration = duration;
        // Starts empty so hasTrackingEvents and getTimeBasedTrackingReport work when no map is
        // given.
        mTimeBasedTrackingMap = Collections.<String, TrackingReport>emptyMap();
    }

    public AdBreak(long start, int duration, Map<String, TrackingReport> trackingMap){
        this(start, duration);
        // A null map is swapped for an empty one, so the lookups and size checks below never see
        // null.
        mTimeBasedTrackingMap = trackingMap != null ? trackingMap : Collections.<String, TrackingReport>emptyMap();		
    }

    public List<Advert> getAdverts(){
        // Callers get a read-only view; changes go through setAdverts and the remove methods so
        // start times stay consistent.
        return Collections.unmodifiableList(mAdverts);
    }

    public Map<String, TrackingReport> getTimeBasedTrackingMap() {
        return mTimeBasedTrackingMap;
    }

    public TrackingReport getTimeBasedTrackingReport(String name) {
        return mTimeBasedTrackingMap.get(name);
    }

    /**
     * 
     * @deprecated
     * @param aMillis the time in milliseconds to find the current advert
     * @return the advert that contains time offset, null if not found (in filler or not in adbreak)
     */
    @Deprecated
    public Advert getCurrentAdvert(Integer aMillis) {

        Advert result = null;
        Iterator<Advert> iterator = mAdverts.iterator();
        while(iterator.hasNext()) {
            Advert advert = iterator.next();
            // The interval is half-open: an advert of start 0 and duration 1000 owns 0 to 999, and
            // 1000 belongs to the next one. When adverts overlap, the first in list order wins.
            if((advert.getStartMillis() <= aMillis) && (aMillis < advert.getStartMillis() + advert.getDuration())) {
                result = advert;
                break;
            }
        }
        return result;
    }

    /**
     * 
     * 
     * @param aMillis the time in milliseconds to find the advert
     * @return the advert at the time offset, null if not found
     */
    public Advert getAdvert(Integer aMillis) {

        Advert result = null;
        Iterator<Advert> iterator = mAdverts.iterator();
        while(iterator.hasNext()) {
            Advert advert = iterator.next();
            // Same half-open test as getCurrentAdvert; aMillis is unboxed here, so a null argument
            // throws.
            if((advert.getStartMillis() <= aMillis) && (aMillis < advert.getStartMillis() + advert.getDuration())) {
                result = advert;
                break;
            }
        }
        return result;
    }

    /**
     * returns the duration of the adbreak
     * @return the duration in milliseconds
     */
    public int getDuration(){
        return mDuration;
    }

    /**
     * returns the start time of the adbreak
     * @return the start time in milliseconds
     */
    public long getStartMillis(){
        return mStartMillis;
    }

    public byte[] getVastBytes(){
        return mVastBytes;
    }

    /**
     * does this adbreak contain any adverts, or just filler
     * @return true if this adbreak contains at least an advert, false if its just filler
     */
    public boolean hasAdverts(){
        return mAdverts.size() > 0;
    }

    /**
     * does this adbreak contain any time based tracking events
     * @return true if this adbreak contains at least one tracking event, false otherwise
     */
    public boolean hasTrackingEvents(){
        return mTimeBasedTrackingMap.size() > 0 ? true : false;
    }

    /**
     * are any of the adverts of the adbreak active
     * @return true if any of the adverts of the adbreak are active, false if all of them are inactive
     */
    public boolean isActive(){
        for(Advert ad : mAdverts)
            if(ad.isActive())
                return true;
        return false;
    }

    /**
     * remove an advert from the adbreak
     * @param advert the advert to remove from the adbreak
     * @return true if removed, false otherwise
     */
    public boolean removeAdvert(Advert advert){
        return mAdverts.remove(advert);
    }

    /**
     * remove a number of adverts, starting from index 0
     * @param index the number of adverts to remove
     */
    public void removeAdvertsBefore(int index) {
        //TODO Add logic for border cases index > mAdverts.size()
        for(int i=0; i<index; i++) {
            // Always removes the head, so the list shifts on each pass and index counts adverts
            // rather than naming a position. An index above the list size throws once the list is
            // empty.
            mAdverts.remove(0);
        }
    }

    /**
     * Set the active status of an adbreak
     * @param active active status set to all contained adverts
     */
    public void setActive(boolean active){
        for(Advert ad : mAdverts)
            ad.setActive(active);
    }

    /**
     * 
     * set the adverts for the adbreak (a SCTE35 adbreak could be a set of VAST
     * adverts)
     * 
     * @param adverts the set of adverts for this adbreak
     */
    public void setAdverts(List<Advert> adverts){
        // Adverts are appended, not replaced, and then every advert is retimed back to back from
        // the break start. With a break at 10000 and durations 15000 and 30000, the starts become
        // 10000 and 25000. A second call retimes the earlier adverts too.
        mAdverts.addAll(adverts);

        long millis = mStartMillis;
        for(Advert a :mAdverts){
            a.setStartMillis(millis);
            millis += a.getDuration();
        }
    }

    /**
     * set the duration of the adbreak
     * @param duration the duration in milliseconds
     */
    public void setDuration(Integer duration) {
        mDuration = duration;
    }

    public void setVastBytes(byte[] bytes){
        mVastBytes = bytes;
    }

    @Override
    public String toString(){
        StringBuilder buffer = new StringBuilder();
        buffer.append("\n-----\nAdbreak\n-----\n");
        buffer.append("- start:");
        buffer.append(mStartMillis);
        buffer.append(" milliseconds, duration:");
        buffer.append(mDuration);
        buffer.append("\n- Number of adverts:");
        buffer.append(Integer.toString(mAdverts.size()));
        return buffer.toString();
    }

}
