/*
 * Maps integer wire numbers to two sets of named constants, one for a transition type and one for
 * a support result, each an enum implementing Internal.EnumLite. In each enum, forNumber is the
 * single lookup: valueOf, the shared value map and the verifier all delegate to it, so a new
 * constant needs only a new case there plus its constructor argument. Numbers with no case come
 * back as null, while the UNRECOGNIZED constant holds -1 and refuses to report a number. The enums
 * keep no mutable state, so no call order is required.
 */
package com.evnono.clearvrcorewrapper;
import com.evnono.clearvrprotobuflite.Internal;

public final class Core {
    /**
     * Each constant carries its wire number through the constructor; FAST is 0 and SMOOTH is 1,
     * matching FAST_VALUE and SMOOTH_VALUE, which must be kept in step by hand.
     */
    public enum TransitionType implements Internal.EnumLite {
        /**
         * <code>FAST = 0;</code>
         */
        FAST(0),
        /**
         * <code>SMOOTH = 1;</code>
         */
        SMOOTH(1),
        /**
         * forNumber never returns this constant, since -1 has no case there, so forNumber(-1)
         * yields null rather than UNRECOGNIZED.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>FAST = 0;</code>
         */
        public static final int FAST_VALUE = 0;
        /**
         * <code>SMOOTH = 1;</code>
         */
        public static final int SMOOTH_VALUE = 1;


        @Override
        public final int getNumber() {
            // Reading the number of UNRECOGNIZED would otherwise return -1 as if it were a real
            // wire value, so an IllegalArgumentException is thrown instead.
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static TransitionType valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static TransitionType forNumber(int value) {
            // Only the listed numbers map to constants; for example forNumber(1) returns SMOOTH
            // and forNumber(2) returns null.
            switch (value) {
                case 0:
                    return FAST;
                case 1:
                    return SMOOTH;
                default:
                    // Callers must handle null for any number outside the known cases, negative
                    // ones included.
                    return null;
            }
        }

        public static Internal.EnumLiteMap<TransitionType>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * One shared anonymous map is created when the enum class loads and is handed out by
         * internalGetValueMap; it adds no lookup of its own.
         */
        private static final Internal.EnumLiteMap<
                TransitionType> internalValueMap =
                new Internal.EnumLiteMap<TransitionType>() {
                    @Override
                    public TransitionType findValueByNumber(int number) {
                        return TransitionType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return TransitionTypeVerifier.INSTANCE;
        }

        public static final class TransitionTypeVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new TransitionTypeVerifier();

            @Override
            public boolean isInRange(int number) {
                // A number counts as in range exactly when forNumber finds a constant for it, so 0
                // and 1 pass while 2 and -1 fail.
                return TransitionType.forNumber(number) != null;
            }

            /**
             * The private constructor leaves INSTANCE as the only verifier object.
             */
            private TransitionTypeVerifier() {}
        }

        /**
         * Fixed per constant at construction; it is -1 only for UNRECOGNIZED.
         */
        private final int value;

        TransitionType(int value) {
            this.value = value;
        }
    }

    /**
     * Same layout as TransitionType, with four known wire numbers 0 to 3 from SUPPORTED through
     * UNKNOWN; UNKNOWN is a real value with number 3, distinct from UNRECOGNIZED at -1.
     */
    public enum IsSupportedResult implements Internal.EnumLite {
        /**
         * <code>SUPPORTED = 0;</code>
         */
        SUPPORTED(0),
        /**
         * <code>SUPPORTED_AS_MONOSCOPIC_ONLY = 1;</code>
         */
        SUPPORTED_AS_MONOSCOPIC_ONLY(1),
        /**
         * <code>UNSUPPORTED = 2;</code>
         */
        UNSUPPORTED(2),
        /**
         * <code>UNKNOWN = 3;</code>
         */
        UNKNOWN(3),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>SUPPORTED = 0;</code>
         */
        public static final int SUPPORTED_VALUE = 0;
        /**
         * <code>SUPPORTED_AS_MONOSCOPIC_ONLY = 1;</code>
         */
        public static final int SUPPORTED_AS_MONOSCOPIC_ONLY_VALUE = 1;
        /**
         * <code>UNSUPPORTED = 2;</code>
         */
        public static final int UNSUPPORTED_VALUE = 2;
        /**
         * <code>UNKNOWN = 3;</code>
         */
        public static final int UNKNOWN_VALUE = 3;


        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new java.lang.IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static IsSupportedResult valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static IsSupportedResult forNumber(int value) {
            // For example forNumber(3) returns UNKNOWN, while forNumber(4) falls to the default
            // and returns null.
            switch (value) {
                case 0:
                    return SUPPORTED;
                case 1:
                    return SUPPORTED_AS_MONOSCOPIC_ONLY;
                case 2:
                    return UNSUPPORTED;
                case 3:
                    return UNKNOWN;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<IsSupportedResult>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                IsSupportedResult> internalValueMap =
                new Internal.EnumLiteMap<IsSupportedResult>() {
                    @Override
                    public IsSupportedResult findValueByNumber(int number) {
                        return IsSupportedResult.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            return IsSupportedResultVerifier.INSTANCE;
        }

        public static final class IsSupportedResultVerifier implements Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE = new IsSupportedResultVerifier();

            @Override
            public boolean isInRange(int number) {
                // Accepts exactly 0 through 3, the numbers with a case in forNumber.
                return IsSupportedResult.forNumber(number) != null;
            }

            private IsSupportedResultVerifier() {}
        }

        /**
         * Set once per constant by the constructor; getNumber returns it for every constant except
         * UNRECOGNIZED.
         */
        private final int value;

        IsSupportedResult(int value) {
            this.value = value;
        }
    }

}
