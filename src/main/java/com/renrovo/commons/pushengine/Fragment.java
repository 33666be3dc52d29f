/*
 * Holds the events recorded for one fragment as a list kept in the order they are added. Event is
 * an inner class, so each one is built from a Fragment instance with fragment.new Event(...) and
 * takes that fragment's item type T; its fields are final, but the items it refers to are kept as
 * given and not copied.
 */
package com.renrovo.commons.pushengine;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The changes of one progressive number: events 0 reset, 1 remove, 2 add, 3 update, each with the
 * key and the new and old item.
 */
public class Fragment<T> {
    /**
     * eventType is a plain int, not a ChangedAction, and is stored without any check on its range.
     */
    public class Event {
        private final int eventType;
        private final String subject;
        private final String key;
        private final DateTime time;
        private final T newItem;
        private final T oldItem;

        public Event(int eventType, String subject, String key, DateTime time, T newItem, T oldItem) {
            this.eventType = eventType;
            this.subject = subject;
            this.key = key;
            this.time = time;
            this.newItem = newItem;
            this.oldItem = oldItem;
        }

        public int getEventType() {
            return eventType;
        }

        public String getSubject() {
            return subject;
        }

        public String getKey() {
            return key;
        }

        public DateTime getTime() {
            return time;
        }

        public T getNew() {
            return newItem;
        }

        public T getOld() {
            return oldItem;
        }
    }

    /**
     * getEvents returns this list itself, so callers add events to it directly and see later
     * additions.
     */
    private final List<Event> events = new ArrayList<Event>();

    public List<Event> getEvents() {
        return events;
    }
}
