/*
 * Holds the code, payload and priority of an Event and never changes them after construction. A
 * null payload or priority is rejected with a NullPointerException, while a null code is allowed.
 * Equality and hashing use all three values and read the other side through the Event accessors,
 * so any Event type can be compared.
 */
package app.event;

import com.google.android.datatransport.Priority;

/** Value implementation of {@link Event}. */

public final class AutoValueEvent<T> extends Event<T> {
    public final Integer code;
    public final T payload;
    public final Priority priority;

    public AutoValueEvent(Integer code, T payload, Priority priority) {
        this.code = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override public Integer code() {
        return code;
    }

    @Override public T payload() {
        return payload;
    }

    @Override public Priority priority() {
        return priority;
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            Event<?> that = (Event<?>) o;
            // A null code only matches another null code, so Event.ofDefault(x) and Event.of(1, x)
            // are not equal even with the same payload.
            return ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
                    && (this.payload.equals(that.payload()))
                    && (this.priority.equals(that.priority()));
        }
        return false;
    }

    @Override public int hashCode() {
        // Multiplies by 1000003 before each XOR, so field order changes the hash and a null code
        // adds 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (code == null) ? 0 : code.hashCode();
        h$ *= 1000003;
        h$ ^= payload.hashCode();
        h$ *= 1000003;
        h$ ^= priority.hashCode();
        return h$;
    }

    @Override public String toString() {
        return "Event{"
                + "code=" + code + ", "
                + "payload=" + payload + ", "
                + "priority=" + priority
                + "}";
    }
}
