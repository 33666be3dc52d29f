/*
 * Value type for a mid-roll entry, compared by Id, TimeCode and TemplateType, with null-safe
 * equals and hashCode over all three. Two sentinel instances, Empty and Invalid, come from
 * subclasses whose equals matches any instance of the same subclass regardless of field values.
 */
package com.renrovo.data;

import org.joda.time.DateTime;

public class MidRollEntry {
    public String Id = "";
    /**
     * Defaults to the epoch instant, not null.
     */
    public DateTime TimeCode = new DateTime(0);
    public String TemplateType = "";

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((Id == null) ? 0 : Id.hashCode());
        result = prime * result + ((TemplateType == null) ? 0 : TemplateType.hashCode());
        result = prime * result + ((TimeCode == null) ? 0 : TimeCode.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requiring the exact class means a plain entry never equals Empty or Invalid, even when
        // its fields are identical.
        if (getClass() != obj.getClass())
            return false;
        MidRollEntry other = (MidRollEntry) obj;
        if (Id == null) {
            if (other.Id != null)
                return false;
        } else if (!Id.equals(other.Id))
            return false;
        if (TemplateType == null) {
            if (other.TemplateType != null)
                return false;
        } else if (!TemplateType.equals(other.TemplateType))
            return false;
        if (TimeCode == null) {
            if (other.TimeCode != null)
                return false;
        } else if (!TimeCode.equals(other.TimeCode))
            return false;
        return true;
    }


    /**
     * An anonymous subclass of EmptyMidRollEntry, so it still equals any EmptyMidRollEntry through
     * instanceof.
     */
    public static final MidRollEntry Empty = new EmptyMidRollEntry() {};
    public static class EmptyMidRollEntry extends MidRollEntry {
        @Override
        public boolean equals(Object obj) {
            return obj instanceof EmptyMidRollEntry;
        }

    }

    /**
     * Not equal to Empty, because each sentinel's equals checks its own subclass.
     */
    public static final MidRollEntry Invalid = new InvalidMidRollEntry();
    public static class InvalidMidRollEntry extends MidRollEntry {
        @Override
        public boolean equals(Object obj) {
            return obj instanceof InvalidMidRollEntry;
        }
    }
}
