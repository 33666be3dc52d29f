package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

/**
 * <p>
 *     Enumeration that describes the various switch transition types
 * </p>
 */
public enum TransitionTypes {

    /**
     * <p>
     *     The switch transition should be continuous (smooth).
     * </p>
     */
    Continous(TransitionTypeValues.CONTINOUS),

    /**
     * <p>
     *     The switch transition should be fast.
     * </p>
     */
    Fast(TransitionTypeValues.FAST);


    /**
     * The values live in a nested holder because enum constructor arguments cannot reference the
     * enum's own statics.
     */
    private abstract class TransitionTypeValues {
        public static final int CONTINOUS = 0;
        public static final int FAST = 1;
    }

    /**
     * This field is public and not final, so an assignment would change the matching done by
     * getTransitionType.
     */
    public int value;

    TransitionTypes(int value) {
        this.value = value;
    }
    /**
     * <p>
     *     Compares the given transitionValue to the internal transitionTypeValue of this transitionType.
     * </p>
     * @param transitionValue
     * @return True when transitionValue matches, otherwise false.
     */
    private boolean compare(long transitionValue ) {
        return this.value == transitionValue;
    }

    /**
     * <p>
     *     Gets the TransitionType enum by its Integer internal value.
     * </p>
     * @param transitionValue
     * @return An enum value of type TransitionTypes that matches the transitionValue, or Fast when no match is found
     */
    public static TransitionTypes getTransitionType(int transitionValue) {
        // Only 0 and 1 match. Any other number, for example 7, returns Fast.
        for (TransitionTypes transitionType : TransitionTypes.values()) {
            if (transitionType.compare(transitionValue)) {
                return transitionType;
            }
        }
        return Fast;
    }

    public Core.TransitionType getAsCoreProtobuf() {
        // Continous converts to Core's SMOOTH, because the names differ between the two enums.
        switch(this) {
            case Fast:
                return Core.TransitionType.FAST;
            case Continous:
                return Core.TransitionType.SMOOTH;
            default: return Core.TransitionType.FAST;
        }
    }

    public int getValue() {
        return value;
    }
}
