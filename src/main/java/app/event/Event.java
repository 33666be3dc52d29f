package app.event;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

/**
 * An event with an optional code, a payload and a priority.
 *
 * @param <T> Type of payload.
 */
@AutoValue
public abstract class Event<T> {

    /**
     * An event with a code and default priority.
     *
     * @param code An event identifier.
     * @param payload Payload specific to the event.
     * @param <P> Type of payload.
     */
    public static <P> Event<P> of(int code, P payload) {
        // The int code is boxed, so events made here always have a non-null code.
        return new AutoValueEvent<>(code, payload, Priority.DEFAULT);
    }

    /**
     * An event without a code, with default priority.
     */
    public static <P> Event<P> ofDefault(P payload) {
        // A null code marks an event that has no identifier.
        return new AutoValueEvent<>(null, payload, Priority.DEFAULT);
    }

    /**
     * An event with a code and very low priority.
     *
     * @param code An event identifier.
     * @param payload Payload specific to the event.
     * @param <P> Type of payload.
     */
    public static <P> Event<P> ofVeryLow(int code, P payload) {
        return new AutoValueEvent<>(code, payload, Priority.VERY_LOW);
    }

    /**
     * An event with no event code and highest priority.
     *
     * @param payload Payload specific to the event.
     * @param <P> Type of payload.
     */
    public static <P> Event<P> ofHighest(P payload) {
        // Has no code, and the priority is the highest.
        return new AutoValueEvent<>(null, payload, Priority.HIGHEST);
    }

    /**
     * @return An event identifier, or null.
     */
    public abstract Integer code();

    /**
     * @return Payload specific to the event.
     */
    public abstract T payload();

    /**
     * @return Priority of the event.
     */
    public abstract Priority priority();
}
