/*
 * Describes a parcelable content tile whose getters expose its text, image URL, duration,
 * availability and playback state. A nested helper decides from event dates, or from a shim flag
 * when the dates are missing, whether an event is live or has ended.
 */
package app.content;

import android.os.Parcelable;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;

import java.util.Date;
import java.util.Locale;

public interface Packshot extends Parcelable {
    
    public String getTitle();
    public String getSubtitle();
    public String getId();
    public String getDescription();
    public ImageRef   getRating();
    public ContentType getParentType();
    public String      getTags();
    public boolean isLive();
    public boolean isAvailable();
    public boolean isPlayable();
    public EventPlayable getPlaybackType();
    public EventReplayPlayable getBadge();
    
    public String getSeriesId();
    
    public boolean isNew();
    public EntitlementState getPackshotImage();    
 
    public String  getImageUrl();
    
    public int getDuration();
    /**
     * Returns null by default, so only implementations that override it supply text for the
     * duration.
     */
    default String getDurationText() {
        return null;
    }
    
    public void    refresh();
   
    /**
     * Both checks take the current time from TVEApplication's getElapsedTime, wrap it in a Date
     * and compare it with the event dates.
     */
    public static class EventLiveUtils {
        /**
         * Uses the shim flag when either date is null. Otherwise live means strictly after start
         * and strictly before end. For an event from 10:00 to 11:00, 10:30 is live, while exactly
         * 10:00 or 11:00 is not.
         */
        public static boolean isEventLive(Date eventStartDate, Date eventEndDate, boolean shimIsLive, String title) {
            final Date now =new Date(TVEApplication.getInstance().getElapsedTime());
            if (eventStartDate == null || eventEndDate == null) {
                // The check means the message is formatted only when logging is on.
                if(Log.enabled()) {
                    Log.d("DFI: isLive", String.format(Locale.getDefault(), "Event [%s] is Live: %b | Determined from shim 'isLive' flag", title, shimIsLive));
                }
                return shimIsLive;
            } else {
                boolean hasStarted = now.compareTo(eventStartDate) > 0;
                boolean isNotFinished = now.compareTo(eventEndDate) < 0;
                boolean isLive = hasStarted && isNotFinished;
                if(Log.enabled()) {
                    Log.d("BasePackshot-isLive", String.format(Locale.getDefault(), "Event [%s] is Live: %b  |  Determined based on event start and end dates  |  'Now' is after event start: %b | 'Now' is before event end: %b", title, isLive, hasStarted, isNotFinished));
                }
                return isLive;
            }
        }

        /**
         * Only the end date matters here. With it, ended means strictly after the end, so at
         * exactly 11:00 an event is neither live nor ended. Without it, the result is the inverse
         * of the shim flag.
         */
        public static boolean hasEventEnded(Date eventEndDate, boolean shimIsLive, String title) {
            final Date now = new Date(TVEApplication.getInstance().getElapsedTime());
            if (eventEndDate != null) {
                boolean hasEnded = now.compareTo(eventEndDate) > 0;
                if(Log.enabled()) {
                    Log.d("BP-hasEventEnded",String.format(Locale.getDefault(), "Event [%s] has ended: %b ", title,hasEnded));
                }
                return hasEnded;
            } else {
                if(Log.enabled()) {
                    Log.d("BP: isLive", String.format(Locale.getDefault(), "Event [%s] has ended: %b | Determined from shim 'isLive' flag", title, !shimIsLive));
                }
                return !shimIsLive;
            }
        }
    }
}
