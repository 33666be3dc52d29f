/*
 * Models one timeline item with id, time code, type, reference text and an untyped body, ordered
 * by time code. Two shared sentinels, Empty and Invalid, are subclasses with private constructors
 * whose equals accepts only their own class, and the base equals rejects both, so a real entry
 * never equals a sentinel.
 */
package com.renrovo.data;

import org.joda.time.DateTime;

public class GenericTimelineEntry implements Comparable<GenericTimelineEntry> {

    public static final GenericTimelineEntry Empty = new EmptyGenericTimelineEntry();
    public static final GenericTimelineEntry Invalid = new InvalidGenericTimelineEntry();

    public String RefBody = "";

    public String Type = "";

    public Object Body;

    public String Id = "";

    /**
     * Defaults to the epoch; compareTo reads it on both sides and needs it non-null.
     */
    public DateTime TimeCode = new DateTime(0);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GenericTimelineEntry)) return false;
        // Must precede the field checks: sentinels hold the same defaults as a fresh entry and
        // would otherwise compare equal to it.
        if (o instanceof InvalidGenericTimelineEntry || o instanceof EmptyGenericTimelineEntry) return false;

        GenericTimelineEntry that = (GenericTimelineEntry) o;

        if (Body != null ? !Body.equals(that.Body) : that.Body != null) return false;
        if (Id != null ? !Id.equals(that.Id) : that.Id != null) return false;
        if (RefBody != null ? !RefBody.equals(that.RefBody) : that.RefBody != null)
            return false;
        if (TimeCode != null ? !TimeCode.equals(that.TimeCode) : that.TimeCode != null)
            return false;
        return !(Type != null ? !Type.equals(that.Type) : that.Type != null);
    }

    @Override
    public int hashCode() {
        int result = Id != null ? Id.hashCode() : 0;
        result = 31 * result + (TimeCode != null ? TimeCode.hashCode() : 0);
        result = 31 * result + (Type != null ? Type.hashCode() : 0);
        result = 31 * result + (RefBody != null ? RefBody.hashCode() : 0);
        result = 31 * result + (Body != null ? Body.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(GenericTimelineEntry another) {
        // Long.compare avoids subtraction overflow; 1000 ms sorts before 2000 ms.
        return Long.compare(this.TimeCode.getMillis(), another.TimeCode.getMillis());
    }

    //
    // Invalid entry
    //
    static class InvalidGenericTimelineEntry extends GenericTimelineEntry {
        private InvalidGenericTimelineEntry() {}

        /**
         * Every Invalid instance equals every other, whatever its fields hold.
         */
        @Override
        public boolean equals(Object o) { return (o instanceof GenericTimelineEntry.InvalidGenericTimelineEntry); }
    }

    //
    // Empty entry
    //
    static class EmptyGenericTimelineEntry extends GenericTimelineEntry {
        private EmptyGenericTimelineEntry() {}

        /**
         * Matches any Empty instance; a plain entry with default fields still differs.
         */
        @Override
        public boolean equals(Object o) { return (o instanceof GenericTimelineEntry.EmptyGenericTimelineEntry); }
    }
}
