/*
 * Wraps a ScheduleEvent as one list row. Four subclasses mark the row kinds that the adapter maps
 * to view types: event, date header, no events and loading. Equality and hashing use only the
 * event id, so rows of different subclasses around the same event compare equal. The toString
 * overrides give readable text dumps of each row.
 */
package app.ixrorix;

import android.text.TextUtils;

import app.content.ScheduleEvent;

import com.bt.tve.otg.util.CalendarHelper;

import java.util.Date;
import java.util.Objects;

public class UpcomingItem {

    public ScheduleEvent event;

    public UpcomingItem(ScheduleEvent event) {
        this.event = event;
    }

    public String getEventId(){
        return event.getId();
    }

    public Date getDate(){
        return event.getEventStartTime();
    }

    public ScheduleEvent getEvent() {
        return event;
    }

    /**
     * Two items whose ids are both null are equal, since TextUtils.equals treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        UpcomingItem item = (UpcomingItem) o;

        return TextUtils.equals(getEventId(), item.getEventId());
    }

    @Override
    public int hashCode() {
        // Hashes the same single id that equals compares, so equal items share a hash code.
        return Objects.hash(getEventId());
    }

    public static class EventItem extends UpcomingItem{

        public EventItem(ScheduleEvent event) {
            super(event);
        }

        @Override
        public String toString() {
            return "\n" + getEvent().getTitle() + "\t[" + getEvent().getId() + "]";
        }
    }

    public static class DateHeaderItem extends UpcomingItem {

        /**
         * Captured at construction; later changes to the event's day label do not reach it.
         */
        public String label;

        public DateHeaderItem(ScheduleEvent event) {
            super(event);
            this.label = event.getDayLabel();
        }

        @Override
        public String toString() {
            return "\n\n~~~~" + label
                    + "~~~~" + "\n"
                    + getEvent().getTitle() + "\t[" + getEvent().getId() + "]";
        }
    }

    public static class  NoEventsItem extends  UpcomingItem {

        public NoEventsItem(ScheduleEvent event) {
            super(event);
        }

        @Override
        public String toString() {
            // The month name comes from CalendarHelper, given the event's month.
            return "\n\n"
                    + "##############################\n"
                    + "### No events for " + CalendarHelper.getMonthName(getEvent().getMonth()) + " ###\n"
                    + "##############################\n";
        }
    }

    public static class  LoadingItem extends  UpcomingItem {

        public LoadingItem(ScheduleEvent event) {
            super(event);
        }

        @Override
        public String toString() {
            return "\n\n"
                    +  "#################################\n"
                    +  "LOADING MORE ITEMS PLACEHOLDER\n"
                    +  "#################################\n";
        }
    }
}
