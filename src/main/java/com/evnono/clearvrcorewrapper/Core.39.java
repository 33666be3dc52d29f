/*
 * Six enums map fixed integer wire numbers to named constants and back, following the shape that
 * the lite protobuf runtime's Internal interfaces expect. Reading goes one way: a decoded int is
 * passed to forNumber, either directly or through each enum's EnumLiteMap or EnumVerifier. That
 * lookup yields the matching constant, or null for a number it does not list. Writing goes the
 * other way: getNumber returns the stored number and throws for the UNRECOGNIZED sentinel, so -1
 * never reaches the wire through it. All state is static final or per-constant final, so nothing
 * is shared or mutated after class initialization.
 */
package com.evnono.clearvrcorewrapper;
import com.evnono.clearvrprotobuflite.Internal;

/**
 * Only a namespace for the nested enums; it declares no fields or methods of its own, so callers
 * use it just to qualify the enum types.
 */
public final class Core {
    /** Protobuf enum {@code DeviceType} */
    public enum DeviceType implements Internal.EnumLite {
        /**
         * <code>UNKNOWN_DEVICE_TYPE = 0;</code>
         */
        UNKNOWN_DEVICE_TYPE(0),
        /**
         * <code>ANDROID_FLAT = 100;</code>
         */
        ANDROID_FLAT(100),
        /**
         * <code>IOS_FLAT = 150;</code>
         */
        IOS_FLAT(150),
        /**
         * <code>PC_FLAT = 200;</code>
         */
        PC_FLAT(200),
        /**
         * <code>ANDROID_GENERIC_HMD = 1000;</code>
         */
        ANDROID_GENERIC_HMD(1000),
        /**
         * <code>ANDROID_GENERIC_CARDBOARD = 1001;</code>
         */
        ANDROID_GENERIC_CARDBOARD(1001),
        /**
         * <code>ANDROID_GENERIC_DAYDREAM = 1002;</code>
         */
        ANDROID_GENERIC_DAYDREAM(1002),
        /**
         * <code>ANDROID_MOBFISH_CARDBOARD = 1003;</code>
         */
        ANDROID_MOBFISH_CARDBOARD(1003),
        /**
         * <code>ANDROID_OCULUS_GENERIC = 1050;</code>
         */
        ANDROID_OCULUS_GENERIC(1050),
        /**
         * <code>ANDROID_OCULUS_GO = 1051;</code>
         */
        ANDROID_OCULUS_GO(1051),
        /**
         * <code>ANDROID_OCULUS_GEARVR = 1052;</code>
         */
        ANDROID_OCULUS_GEARVR(1052),
        /**
         * <code>ANDROID_OCULUS_QUEST = 1053;</code>
         */
        ANDROID_OCULUS_QUEST(1053),
        /**
         * <code>ANDROID_OCULUS_QUEST_2 = 1054;</code>
         */
        ANDROID_OCULUS_QUEST_2(1054),
        /**
         * <code>ANDROID_WAVEVR_GENERIC = 1100;</code>
         */
        ANDROID_WAVEVR_GENERIC(1100),
        /**
         * <code>ANDROID_PICOVR_GENERIC = 1150;</code>
         */
        ANDROID_PICOVR_GENERIC(1150),
        /**
         * <code>ANDROID_SKYWORTHVR_GENERIC = 1200;</code>
         */
        ANDROID_SKYWORTHVR_GENERIC(1200),
        /**
         * <code>IOS_GENERIC_HMD = 2000;</code>
         */
        IOS_GENERIC_HMD(2000),
        /**
         * <code>IOS_GENERIC_CARDBOARD = 2001;</code>
         */
        IOS_GENERIC_CARDBOARD(2001),
        /**
         * <code>IOS_MOBFISH_CARDBOARD = 2002;</code>
         */
        IOS_MOBFISH_CARDBOARD(2002),
        /**
         * <code>PC_GENERIC_HMD = 3000;</code>
         */
        PC_GENERIC_HMD(3000),
        /**
         * <code>PC_OCULUS_GENERIC = 3050;</code>
         */
        PC_OCULUS_GENERIC(3050),
        /**
         * <code>PC_OCULUS_RIFT_DK1 = 3051;</code>
         */
        PC_OCULUS_RIFT_DK1(3051),
        /**
         * <code>PC_OCULUS_RIFT_DK2 = 3052;</code>
         */
        PC_OCULUS_RIFT_DK2(3052),
        /**
         * <code>PC_OCULUS_RIFT_CV1 = 3053;</code>
         */
        PC_OCULUS_RIFT_CV1(3053),
        /**
         * <code>PC_OCULUS_RIFT_S = 3054;</code>
         */
        PC_OCULUS_RIFT_S(3054),
        /**
         * <code>PC_OCULUS_LINK_QUEST = 3055;</code>
         */
        PC_OCULUS_LINK_QUEST(3055),
        /**
         * <code>PC_HTC_GENERIC = 3100;</code>
         */
        PC_HTC_GENERIC(3100),
        /**
         * <code>PC_HTC_VIVE = 3101;</code>
         */
        PC_HTC_VIVE(3101),
        /**
         * <code>PC_HTC_VIVE_PRO = 3102;</code>
         */
        PC_HTC_VIVE_PRO(3102),
        /**
         * <code>PC_HTC_VIVE_COSMOS = 3103;</code>
         */
        PC_HTC_VIVE_COSMOS(3103),
        /**
         * <code>PC_VALVE_GENERIC = 3150;</code>
         */
        PC_VALVE_GENERIC(3150),
        /**
         * <code>PC_VALVE_INDEX = 3151;</code>
         */
        PC_VALVE_INDEX(3151),
        /**
         * <code>TESTER = 10000;</code>
         */
        TESTER(10000),
        /**
         * Sentinel for a number this enum does not list. forNumber never returns it, because -1
         * matches no case and falls to the null default, and getNumber refuses it. Its ordinal is
         * the last one, which is unrelated to its number.
         */
        UNRECOGNIZED(-1),
        /**
         * The lone semicolon ends the constant list so that fields and methods can follow. The
         * comma left before it is legal Java.
         */
        ;

        /**
         * <code>UNKNOWN_DEVICE_TYPE = 0;</code>
         */
        public static final int UNKNOWN_DEVICE_TYPE_VALUE = 0;
        /**
         * <code>ANDROID_FLAT = 100;</code>
         */
        public static final int ANDROID_FLAT_VALUE = 100;
        /**
         * <code>IOS_FLAT = 150;</code>
         */
        public static final int IOS_FLAT_VALUE = 150;
        /**
         * <code>PC_FLAT = 200;</code>
         */
        public static final int PC_FLAT_VALUE = 200;
        /**
         * <code>ANDROID_GENERIC_HMD = 1000;</code>
         */
        public static final int ANDROID_GENERIC_HMD_VALUE = 1000;
        /**
         * <code>ANDROID_GENERIC_CARDBOARD = 1001;</code>
         */
        public static final int ANDROID_GENERIC_CARDBOARD_VALUE = 1001;
        /**
         * <code>ANDROID_GENERIC_DAYDREAM = 1002;</code>
         */
        public static final int ANDROID_GENERIC_DAYDREAM_VALUE = 1002;
        /**
         * <code>ANDROID_MOBFISH_CARDBOARD = 1003;</code>
         */
        public static final int ANDROID_MOBFISH_CARDBOARD_VALUE = 1003;
        /**
         * <code>ANDROID_OCULUS_GENERIC = 1050;</code>
         */
        public static final int ANDROID_OCULUS_GENERIC_VALUE = 1050;
        /**
         * <code>ANDROID_OCULUS_GO = 1051;</code>
         */
        public static final int ANDROID_OCULUS_GO_VALUE = 1051;
        /**
         * <code>ANDROID_OCULUS_GEARVR = 1052;</code>
         */
        public static final int ANDROID_OCULUS_GEARVR_VALUE = 1052;
        /**
         * <code>ANDROID_OCULUS_QUEST = 1053;</code>
         */
        public static final int ANDROID_OCULUS_QUEST_VALUE = 1053;
        /**
         * <code>ANDROID_OCULUS_QUEST_2 = 1054;</code>
         */
        public static final int ANDROID_OCULUS_QUEST_2_VALUE = 1054;
        /**
         * <code>ANDROID_WAVEVR_GENERIC = 1100;</code>
         */
        public static final int ANDROID_WAVEVR_GENERIC_VALUE = 1100;
        /**
         * <code>ANDROID_PICOVR_GENERIC = 1150;</code>
         */
        public static final int ANDROID_PICOVR_GENERIC_VALUE = 1150;
        /**
         * <code>ANDROID_SKYWORTHVR_GENERIC = 1200;</code>
         */
        public static final int ANDROID_SKYWORTHVR_GENERIC_VALUE = 1200;
        /**
         * <code>IOS_GENERIC_HMD = 2000;</code>
         */
        public static final int IOS_GENERIC_HMD_VALUE = 2000;
        /**
         * <code>IOS_GENERIC_CARDBOARD = 2001;</code>
         */
        public static final int IOS_GENERIC_CARDBOARD_VALUE = 2001;
        /**
         * <code>IOS_MOBFISH_CARDBOARD = 2002;</code>
         */
        public static final int IOS_MOBFISH_CARDBOARD_VALUE = 2002;
        /**
         * <code>PC_GENERIC_HMD = 3000;</code>
         */
        public static final int PC_GENERIC_HMD_VALUE = 3000;
        /**
         * <code>PC_OCULUS_GENERIC = 3050;</code>
         */
        public static final int PC_OCULUS_GENERIC_VALUE = 3050;
        /**
         * <code>PC_OCULUS_RIFT_DK1 = 3051;</code>
         */
        public static final int PC_OCULUS_RIFT_DK1_VALUE = 3051;
        /**
         * <code>PC_OCULUS_RIFT_DK2 = 3052;</code>
         */
        public static final int PC_OCULUS_RIFT_DK2_VALUE = 3052;
        /**
         * <code>PC_OCULUS_RIFT_CV1 = 3053;</code>
         */
        public static final int PC_OCULUS_RIFT_CV1_VALUE = 3053;
        /**
         * <code>PC_OCULUS_RIFT_S = 3054;</code>
         */
        public static final int PC_OCULUS_RIFT_S_VALUE = 3054;
        /**
         * <code>PC_OCULUS_LINK_QUEST = 3055;</code>
         */
        public static final int PC_OCULUS_LINK_QUEST_VALUE = 3055;
        /**
         * <code>PC_HTC_GENERIC = 3100;</code>
         */
        public static final int PC_HTC_GENERIC_VALUE = 3100;
        /**
         * <code>PC_HTC_VIVE = 3101;</code>
         */
        public static final int PC_HTC_VIVE_VALUE = 3101;
        /**
         * <code>PC_HTC_VIVE_PRO = 3102;</code>
         */
        public static final int PC_HTC_VIVE_PRO_VALUE = 3102;
        /**
         * <code>PC_HTC_VIVE_COSMOS = 3103;</code>
         */
        public static final int PC_HTC_VIVE_COSMOS_VALUE = 3103;
        /**
         * <code>PC_VALVE_GENERIC = 3150;</code>
         */
        public static final int PC_VALVE_GENERIC_VALUE = 3150;
        /**
         * <code>PC_VALVE_INDEX = 3151;</code>
         */
        public static final int PC_VALVE_INDEX_VALUE = 3151;
        /**
         * <code>TESTER = 10000;</code>
         */
        public static final int TESTER_VALUE = 10000;


        /**
         * Returns the number passed to the constructor, not ordinal(). ANDROID_FLAT has ordinal 1
         * but number 100, and PC_VALVE_INDEX returns 3151. Anything that persists or sends these
         * values must use this method and never the ordinal, or reordering the constants would
         * change the data.
         */
        public final int getNumber() {
            // UNRECOGNIZED stores -1, which is not a number of this enum. Throwing here stops a
            // caller from writing it out as if it were one and getting back null on the next read.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // Reached for every listed constant, including UNKNOWN_DEVICE_TYPE, which is valid
            // here and returns 0.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static DeviceType valueOf(int value) {
            // This int overload sits beside the built-in valueOf(String) that every enum has. It
            // delegates straight to forNumber, so it also returns null for numbers that are not
            // listed.
            return forNumber(value);
        }

        /**
         * Looks the number up in an explicit switch, so the numbers may be sparse. For example,
         * 1003 returns ANDROID_MOBFISH_CARDBOARD, 1004 returns null, and the next hit is 1050.
         * Adding a constant means adding its case here as well, or it becomes unreadable even
         * though its getNumber works.
         */
        public static DeviceType forNumber(int value) {
            switch (value) {
                // Zero maps to UNKNOWN_DEVICE_TYPE. An unset proto3 enum field reads as 0, so a
                // message with no device type decodes to this constant rather than to null.
                case 0: return UNKNOWN_DEVICE_TYPE;
                case 100: return ANDROID_FLAT;
                case 150: return IOS_FLAT;
                case 200: return PC_FLAT;
                case 1000: return ANDROID_GENERIC_HMD;
                case 1001: return ANDROID_GENERIC_CARDBOARD;
                case 1002: return ANDROID_GENERIC_DAYDREAM;
                case 1003: return ANDROID_MOBFISH_CARDBOARD;
                case 1050: return ANDROID_OCULUS_GENERIC;
                case 1051: return ANDROID_OCULUS_GO;
                case 1052: return ANDROID_OCULUS_GEARVR;
                case 1053: return ANDROID_OCULUS_QUEST;
                case 1054: return ANDROID_OCULUS_QUEST_2;
                case 1100: return ANDROID_WAVEVR_GENERIC;
                case 1150: return ANDROID_PICOVR_GENERIC;
                case 1200: return ANDROID_SKYWORTHVR_GENERIC;
                case 2000: return IOS_GENERIC_HMD;
                case 2001: return IOS_GENERIC_CARDBOARD;
                case 2002: return IOS_MOBFISH_CARDBOARD;
                case 3000: return PC_GENERIC_HMD;
                case 3050: return PC_OCULUS_GENERIC;
                case 3051: return PC_OCULUS_RIFT_DK1;
                case 3052: return PC_OCULUS_RIFT_DK2;
                case 3053: return PC_OCULUS_RIFT_CV1;
                case 3054: return PC_OCULUS_RIFT_S;
                case 3055: return PC_OCULUS_LINK_QUEST;
                case 3100: return PC_HTC_GENERIC;
                case 3101: return PC_HTC_VIVE;
                case 3102: return PC_HTC_VIVE_PRO;
                case 3103: return PC_HTC_VIVE_COSMOS;
                case 3150: return PC_VALVE_GENERIC;
                case 3151: return PC_VALVE_INDEX;
                // The highest listed number. Anything above it, such as 10001, goes to the default
                // branch.
                case 10000: return TESTER;
                // Null, not UNRECOGNIZED, is the miss signal, and the verifier below depends on
                // it. Callers of forNumber or valueOf must check for null before dereferencing.
                default: return null;
            }
        }

        /**
         * Hands the runtime the shared map instance. The same object comes back on every call, so
         * callers may keep it.
         */
        public static Internal.EnumLiteMap<DeviceType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * A stateless anonymous map built once when the enum class initializes. It keeps no table
         * of its own, so the switch in forNumber stays the single source of truth for number
         * lookups.
         */
        private static final Internal.EnumLiteMap<
                DeviceType> internalValueMap =
                new Internal.EnumLiteMap<DeviceType>() {
                    public DeviceType findValueByNumber(int number) {
                        // Same result as forNumber, including null for unknown numbers.
                        return DeviceType.forNumber(number);
                    }
                };

        /**
         * Returns the singleton verifier. No new object is created per call.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return DeviceTypeVerifier.INSTANCE;
        }

        /**
         * Answers whether a raw int is a listed number without building a constant, by reusing
         * forNumber's null result. isInRange(3151) is true; isInRange(-1) and isInRange(4000) are
         * false.
         */
        public static final class DeviceTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new DeviceTypeVerifier();
            public boolean isInRange(int number) {
                // Exactly the numbers that forNumber maps are in range. The sentinel's -1 is never
                // among them.
                return DeviceType.forNumber(number) != null;
            }

            /**
             * The private constructor leaves INSTANCE as the only verifier object.
             */
            private DeviceTypeVerifier() {}
        };

        /**
         * The wire number, fixed per constant at construction and never changed afterwards.
         */
        private final int value;

        /**
         * Runs once per constant during class initialization. Enum constructors are implicitly
         * private, so no other numbers can be attached at run time.
         */
        private DeviceType(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code ProjectionType} */
    public enum ProjectionType implements Internal.EnumLite {
        /**
         * <code>RECTILINEAR_MONO = 0;</code>
         */
        RECTILINEAR_MONO(0),
        /**
         * <code>RECTILINEAR_STEREO_TOP_BOTTOM = 1;</code>
         */
        RECTILINEAR_STEREO_TOP_BOTTOM(1),
        /**
         * <code>ERP360_MONO = 2;</code>
         */
        ERP360_MONO(2),
        /**
         * <code>ERP360_STEREO_TOP_BOTTOM = 3;</code>
         */
        ERP360_STEREO_TOP_BOTTOM(3),
        /**
         * <code>ERP180_MONO = 4;</code>
         */
        ERP180_MONO(4),
        /**
         * <code>ERP180_STEREO_SIDE_BY_SIDE = 5;</code>
         */
        ERP180_STEREO_SIDE_BY_SIDE(5),
        /**
         * <code>FISHEYE_MONO = 6;</code>
         */
        FISHEYE_MONO(6),
        /**
         * <code>FISHEYE_STEREO_SIDE_BY_SIDE = 7;</code>
         */
        FISHEYE_STEREO_SIDE_BY_SIDE(7),
        /**
         * <code>RECTILINEAR_STEREO_SIDE_BY_SIDE = 8;</code>
         */
        RECTILINEAR_STEREO_SIDE_BY_SIDE(8),
        /**
         * <code>PROJECTION_TYPE_UNKNOWN = 99;</code>
         */
        PROJECTION_TYPE_UNKNOWN(99),
        /**
         * Distinct from PROJECTION_TYPE_UNKNOWN. That one has the real number 99 and round-trips
         * through getNumber and forNumber, while this sentinel cannot be written and is never
         * produced by forNumber.
         */
        UNRECOGNIZED(-1),
        /**
         * Closes the constant list so the number constants and methods that follow are members of
         * the enum.
         */
        ;

        /**
         * <code>RECTILINEAR_MONO = 0;</code>
         */
        public static final int RECTILINEAR_MONO_VALUE = 0;
        /**
         * <code>RECTILINEAR_STEREO_TOP_BOTTOM = 1;</code>
         */
        public static final int RECTILINEAR_STEREO_TOP_BOTTOM_VALUE = 1;
        /**
         * <code>ERP360_MONO = 2;</code>
         */
        public static final int ERP360_MONO_VALUE = 2;
        /**
         * <code>ERP360_STEREO_TOP_BOTTOM = 3;</code>
         */
        public static final int ERP360_STEREO_TOP_BOTTOM_VALUE = 3;
        /**
         * <code>ERP180_MONO = 4;</code>
         */
        public static final int ERP180_MONO_VALUE = 4;
        /**
         * <code>ERP180_STEREO_SIDE_BY_SIDE = 5;</code>
         */
        public static final int ERP180_STEREO_SIDE_BY_SIDE_VALUE = 5;
        /**
         * <code>FISHEYE_MONO = 6;</code>
         */
        public static final int FISHEYE_MONO_VALUE = 6;
        /**
         * <code>FISHEYE_STEREO_SIDE_BY_SIDE = 7;</code>
         */
        public static final int FISHEYE_STEREO_SIDE_BY_SIDE_VALUE = 7;
        /**
         * <code>RECTILINEAR_STEREO_SIDE_BY_SIDE = 8;</code>
         */
        public static final int RECTILINEAR_STEREO_SIDE_BY_SIDE_VALUE = 8;
        /**
         * <code>PROJECTION_TYPE_UNKNOWN = 99;</code>
         */
        public static final int PROJECTION_TYPE_UNKNOWN_VALUE = 99;


        /**
         * Returns the constructor's number. Here numbers and ordinals happen to agree for 0
         * through 8, but PROJECTION_TYPE_UNKNOWN has ordinal 9 and number 99, so ordinal() is not
         * a substitute.
         */
        public final int getNumber() {
            // Identity comparison works because enum constants are singletons. The check throws
            // only for the sentinel.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // For example, ERP180_STEREO_SIDE_BY_SIDE returns 5 and PROJECTION_TYPE_UNKNOWN
            // returns 99.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ProjectionType valueOf(int value) {
            // Deprecated int overload that simply forwards. Its result for an unlisted number such
            // as 9 is null, the same as forNumber.
            return forNumber(value);
        }

        /**
         * Numbers 0 through 8 are contiguous and then jump to 99. So forNumber(9) through
         * forNumber(98) all return null, while forNumber(99) returns PROJECTION_TYPE_UNKNOWN.
         */
        public static ProjectionType forNumber(int value) {
            switch (value) {
                // Zero is RECTILINEAR_MONO, so an unset proto3 field reads as this projection, not
                // as PROJECTION_TYPE_UNKNOWN.
                case 0: return RECTILINEAR_MONO;
                case 1: return RECTILINEAR_STEREO_TOP_BOTTOM;
                case 2: return ERP360_MONO;
                case 3: return ERP360_STEREO_TOP_BOTTOM;
                case 4: return ERP180_MONO;
                case 5: return ERP180_STEREO_SIDE_BY_SIDE;
                case 6: return FISHEYE_MONO;
                case 7: return FISHEYE_STEREO_SIDE_BY_SIDE;
                case 8: return RECTILINEAR_STEREO_SIDE_BY_SIDE;
                // The only non-contiguous case. Removing it would make 99 read as null even though
                // getNumber still produces it.
                case 99: return PROJECTION_TYPE_UNKNOWN;
                // Any number that is not listed, negatives included, returns null here.
                default: return null;
            }
        }

        /**
         * Gives the runtime its number-to-constant lookup for this enum. The result is the shared
         * static instance.
         */
        public static Internal.EnumLiteMap<ProjectionType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Built once and holds no state. Every lookup goes through forNumber, so changing the
         * switch changes this map too.
         */
        private static final Internal.EnumLiteMap<
                ProjectionType> internalValueMap =
                new Internal.EnumLiteMap<ProjectionType>() {
                    // Returns null for numbers the switch does not list, just as forNumber does.
                    public ProjectionType findValueByNumber(int number) {
                        return ProjectionType.forNumber(number);
                    }
                };

        /**
         * Accessor for the shared verifier of this enum.
         */
        public static Internal.EnumVerifier
        internalGetVerifier() {
            return ProjectionTypeVerifier.INSTANCE;
        }

        /**
         * The verifier reports true for 0 through 8 and 99, and false for everything else, -1
         * included.
         */
        public static final class ProjectionTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new ProjectionTypeVerifier();
            /**
             * Reduces the lookup to a yes-or-no answer. No constant escapes to the caller.
             */
            public boolean isInRange(int number) {
                return ProjectionType.forNumber(number) != null;
            }

            /**
             * Prevents a second instance, so INSTANCE is the only one.
             */
            private ProjectionTypeVerifier() {}
        };

        /**
         * Holds the number given in the constructor. Immutable for each constant.
         */
        private final int value;

        /**
         * Called only by the constant declarations above, once each.
         */
        private ProjectionType(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code ContentType} */
    public enum ContentType implements Internal.EnumLite {
        /**
         * <code>CLEARVR = 0;</code>
         */
        CLEARVR(0),
        /**
         * <code>HLS = 1;</code>
         */
        HLS(1),
        /**
         * <code>PROGRESSIVE_MP4 = 2;</code>
         */
        PROGRESSIVE_MP4(2),
        /**
         * Sentinel for an unlisted content type. It carries -1, which forNumber maps to null, so
         * it does not round-trip.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>CLEARVR = 0;</code>
         */
        public static final int CLEARVR_VALUE = 0;
        /**
         * <code>HLS = 1;</code>
         */
        public static final int HLS_VALUE = 1;
        /**
         * <code>PROGRESSIVE_MP4 = 2;</code>
         */
        public static final int PROGRESSIVE_MP4_VALUE = 2;


        /**
         * CLEARVR returns 0, HLS 1 and PROGRESSIVE_MP4 2. The sentinel throws instead of returning
         * -1.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // Reached for the three listed constants only.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ContentType valueOf(int value) {
            // Forwards to forNumber. A miss returns null rather than throwing.
            return forNumber(value);
        }

        /**
         * Only 0, 1 and 2 are listed, so forNumber(3) and forNumber(-1) both return null. Zero,
         * the proto3 default, reads as CLEARVR.
         */
        public static ContentType forNumber(int value) {
            switch (value) {
                case 0: return CLEARVR;
                case 1: return HLS;
                case 2: return PROGRESSIVE_MP4;
                // The null default is what the verifier and the value map report for an unknown
                // content type.
                default: return null;
            }
        }

        /**
         * Exposes the static map singleton to the runtime.
         */
        public static Internal.EnumLiteMap<ContentType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Delegates every lookup to forNumber and keeps nothing of its own.
         */
        private static final Internal.EnumLiteMap<
                ContentType> internalValueMap =
                new Internal.EnumLiteMap<ContentType>() {
                    public ContentType findValueByNumber(int number) {
                        // Null for numbers outside 0 to 2.
                        return ContentType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            // Returns the static verifier instance.
            return ContentTypeVerifier.INSTANCE;
        }

        /**
         * True for exactly 0, 1 and 2, because forNumber returns non-null only for those.
         */
        public static final class ContentTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new ContentTypeVerifier();
            public boolean isInRange(int number) {
                // Treats any null lookup as out of range.
                return ContentType.forNumber(number) != null;
            }

            /**
             * Private, so INSTANCE stays unique.
             */
            private ContentTypeVerifier() {}
        };

        /**
         * Final field fixed at construction for each constant.
         */
        private final int value;

        /**
         * Invoked once per constant during class initialization.
         */
        private ContentType(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code FishEyeLensType} */
    public enum FishEyeLensType implements Internal.EnumLite {
        /**
         * <code>DEFAULT_FISHEYE_LENS_TYPE = 0;</code>
         */
        DEFAULT_FISHEYE_LENS_TYPE(0),
        /**
         * <code>EQUISOLID = 1;</code>
         */
        EQUISOLID(1),
        /**
         * <code>EQUIDISTANT = 2;</code>
         */
        EQUIDISTANT(2),
        /**
         * <code>POLYNOMIAL = 3;</code>
         */
        POLYNOMIAL(3),
        /**
         * Placeholder that forNumber never yields. getNumber throws for it, so it cannot be
         * written.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>DEFAULT_FISHEYE_LENS_TYPE = 0;</code>
         */
        public static final int DEFAULT_FISHEYE_LENS_TYPE_VALUE = 0;
        /**
         * <code>EQUISOLID = 1;</code>
         */
        public static final int EQUISOLID_VALUE = 1;
        /**
         * <code>EQUIDISTANT = 2;</code>
         */
        public static final int EQUIDISTANT_VALUE = 2;
        /**
         * <code>POLYNOMIAL = 3;</code>
         */
        public static final int POLYNOMIAL_VALUE = 3;


        /**
         * Numbers run 0 through 3, with DEFAULT_FISHEYE_LENS_TYPE at 0 and POLYNOMIAL at 3.
         */
        public final int getNumber() {
            // Guards against sending the sentinel's -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static FishEyeLensType valueOf(int value) {
            // Int overload kept beside the generated String valueOf. It delegates and may return
            // null.
            return forNumber(value);
        }

        /**
         * Contiguous from 0 to 3. forNumber(2) returns EQUIDISTANT and forNumber(4) returns null.
         * An unset proto3 field reads as DEFAULT_FISHEYE_LENS_TYPE.
         */
        public static FishEyeLensType forNumber(int value) {
            switch (value) {
                case 0: return DEFAULT_FISHEYE_LENS_TYPE;
                case 1: return EQUISOLID;
                case 2: return EQUIDISTANT;
                case 3: return POLYNOMIAL;
                // Unlisted numbers end here with null rather than with the sentinel.
                default: return null;
            }
        }

        /**
         * Returns the shared lookup map used by the runtime.
         */
        public static Internal.EnumLiteMap<FishEyeLensType>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * One anonymous instance for the whole enum. It is stateless and backed by the switch.
         */
        private static final Internal.EnumLiteMap<
                FishEyeLensType> internalValueMap =
                new Internal.EnumLiteMap<FishEyeLensType>() {
                    public FishEyeLensType findValueByNumber(int number) {
                        // Passes the result of forNumber through unchanged, so a miss is null.
                        return FishEyeLensType.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            // Shared verifier accessor.
            return FishEyeLensTypeVerifier.INSTANCE;
        }

        /**
         * Range check built on forNumber. isInRange(3) is true and isInRange(4) is false.
         */
        public static final class FishEyeLensTypeVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new FishEyeLensTypeVerifier();
            public boolean isInRange(int number) {
                // A non-null result from forNumber means the number is listed.
                return FishEyeLensType.forNumber(number) != null;
            }

            /**
             * A private constructor keeps INSTANCE as the sole object.
             */
            private FishEyeLensTypeVerifier() {}
        };

        /**
         * The number that getNumber returns, set once.
         */
        private final int value;

        private FishEyeLensType(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code ContentProtectionRobustnessLevel} */
    public enum ContentProtectionRobustnessLevel implements Internal.EnumLite {
        /**
         * <code>UNPROTECTED = 0;</code>
         */
        UNPROTECTED(0),
        /**
         * <code>SW_SECURE_CRYPTO = 1;</code>
         */
        SW_SECURE_CRYPTO(1),
        /**
         * <code>SW_SECURE_DECODE = 2;</code>
         */
        SW_SECURE_DECODE(2),
        /**
         * <code>HW_SECURE_CRYPTO = 3;</code>
         */
        HW_SECURE_CRYPTO(3),
        /**
         * <code>HW_SECURE_DECODE = 4;</code>
         */
        HW_SECURE_DECODE(4),
        /**
         * <code>HW_SECURE_ALL = 5;</code>
         */
        HW_SECURE_ALL(5),
        /**
         * Marks an unlisted level. It carries -1 and is excluded from getNumber and from
         * forNumber.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNPROTECTED = 0;</code>
         */
        public static final int UNPROTECTED_VALUE = 0;
        /**
         * <code>SW_SECURE_CRYPTO = 1;</code>
         */
        public static final int SW_SECURE_CRYPTO_VALUE = 1;
        /**
         * <code>SW_SECURE_DECODE = 2;</code>
         */
        public static final int SW_SECURE_DECODE_VALUE = 2;
        /**
         * <code>HW_SECURE_CRYPTO = 3;</code>
         */
        public static final int HW_SECURE_CRYPTO_VALUE = 3;
        /**
         * <code>HW_SECURE_DECODE = 4;</code>
         */
        public static final int HW_SECURE_DECODE_VALUE = 4;
        /**
         * <code>HW_SECURE_ALL = 5;</code>
         */
        public static final int HW_SECURE_ALL_VALUE = 5;


        /**
         * Returns 0 for UNPROTECTED up to 5 for HW_SECURE_ALL. The sentinel throws.
         */
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // The stored number, identical to the literal in the constant's declaration.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ContentProtectionRobustnessLevel valueOf(int value) {
            // Deprecated forwarder with the same null-on-miss behaviour as forNumber.
            return forNumber(value);
        }

        /**
         * Numbers 0 to 5 are contiguous, so a hit is the same as 0 <= n <= 5. forNumber(5) returns
         * HW_SECURE_ALL and forNumber(6) returns null. Zero, the proto3 default, reads as
         * UNPROTECTED.
         */
        public static ContentProtectionRobustnessLevel forNumber(int value) {
            switch (value) {
                case 0: return UNPROTECTED;
                case 1: return SW_SECURE_CRYPTO;
                case 2: return SW_SECURE_DECODE;
                case 3: return HW_SECURE_CRYPTO;
                case 4: return HW_SECURE_DECODE;
                case 5: return HW_SECURE_ALL;
                // Null here is what marks a level number as not understood.
                default: return null;
            }
        }

        /**
         * Static map accessor for the runtime.
         */
        public static Internal.EnumLiteMap<ContentProtectionRobustnessLevel>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Created once, immutable, and delegating to forNumber.
         */
        private static final Internal.EnumLiteMap<
                ContentProtectionRobustnessLevel> internalValueMap =
                new Internal.EnumLiteMap<ContentProtectionRobustnessLevel>() {
                    public ContentProtectionRobustnessLevel findValueByNumber(int number) {
                        // Null for numbers outside 0 to 5.
                        return ContentProtectionRobustnessLevel.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            // Returns the verifier singleton.
            return ContentProtectionRobustnessLevelVerifier.INSTANCE;
        }

        /**
         * Accepts exactly the six listed numbers.
         */
        public static final class ContentProtectionRobustnessLevelVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new ContentProtectionRobustnessLevelVerifier();
            public boolean isInRange(int number) {
                // Derived from forNumber, so it never disagrees with the switch.
                return ContentProtectionRobustnessLevel.forNumber(number) != null;
            }

            /**
             * Keeps the verifier a singleton.
             */
            private ContentProtectionRobustnessLevelVerifier() {}
        };

        /**
         * Immutable number for each constant.
         */
        private final int value;

        /**
         * Runs once per constant, storing the declared number.
         */
        private ContentProtectionRobustnessLevel(int value) {
            this.value = value;
        }
    }

    /** Protobuf enum {@code FishEyeCameraAndLens} */
    public enum FishEyeCameraAndLens implements Internal.EnumLite {
        /**
         * <code>CUSTOM_FISHEYE_CAMERA_AND_LENS = 0;</code>
         */
        CUSTOM_FISHEYE_CAMERA_AND_LENS(0),
        /**
         * <code>BLACKMAGIC_URSAMINI_CANON815 = 1;</code>
         */
        BLACKMAGIC_URSAMINI_CANON815(1),
        /**
         * <code>ZCAM_K1PRO_IZUGARMKX22MFT = 2;</code>
         */
        ZCAM_K1PRO_IZUGARMKX22MFT(2),
        /**
         * <code>ZCAM_K2PRO_IZUGARMKX200 = 3;</code>
         */
        ZCAM_K2PRO_IZUGARMKX200(3),
        /**
         * <code>RED_KOMODO_6K_CANON812 = 4;</code>
         */
        RED_KOMODO_6K_CANON812(4),
        /**
         * <code>BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169 = 5;</code>
         */
        BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169(5),
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_8MM = 6;</code>
         */
        RED_V_RAPTOR_8K_CANON815_8MM(6),
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_10MM = 7;</code>
         */
        RED_V_RAPTOR_8K_CANON815_10MM(7),
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_13MM = 8;</code>
         */
        RED_V_RAPTOR_8K_CANON815_13MM(8),
        /**
         * Sentinel outside the mapped numbers. It is never produced by forNumber and never written
         * by getNumber.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>CUSTOM_FISHEYE_CAMERA_AND_LENS = 0;</code>
         */
        public static final int CUSTOM_FISHEYE_CAMERA_AND_LENS_VALUE = 0;
        /**
         * <code>BLACKMAGIC_URSAMINI_CANON815 = 1;</code>
         */
        public static final int BLACKMAGIC_URSAMINI_CANON815_VALUE = 1;
        /**
         * <code>ZCAM_K1PRO_IZUGARMKX22MFT = 2;</code>
         */
        public static final int ZCAM_K1PRO_IZUGARMKX22MFT_VALUE = 2;
        /**
         * <code>ZCAM_K2PRO_IZUGARMKX200 = 3;</code>
         */
        public static final int ZCAM_K2PRO_IZUGARMKX200_VALUE = 3;
        /**
         * <code>RED_KOMODO_6K_CANON812 = 4;</code>
         */
        public static final int RED_KOMODO_6K_CANON812_VALUE = 4;
        /**
         * <code>BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169 = 5;</code>
         */
        public static final int BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169_VALUE = 5;
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_8MM = 6;</code>
         */
        public static final int RED_V_RAPTOR_8K_CANON815_8MM_VALUE = 6;
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_10MM = 7;</code>
         */
        public static final int RED_V_RAPTOR_8K_CANON815_10MM_VALUE = 7;
        /**
         * <code>RED_V_RAPTOR_8K_CANON815_13MM = 8;</code>
         */
        public static final int RED_V_RAPTOR_8K_CANON815_13MM_VALUE = 8;


        /**
         * Returns the declared number, 0 through 8. CUSTOM_FISHEYE_CAMERA_AND_LENS is 0.
         */
        public final int getNumber() {
            // The sentinel is the only constant rejected.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            // For example, RED_V_RAPTOR_8K_CANON815_13MM returns 8.
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static FishEyeCameraAndLens valueOf(int value) {
            // Delegating int overload that returns null on a miss.
            return forNumber(value);
        }

        /**
         * Contiguous numbers 0 to 8. forNumber(8) returns RED_V_RAPTOR_8K_CANON815_13MM and
         * forNumber(9) returns null. Zero, an unset proto3 field, reads as
         * CUSTOM_FISHEYE_CAMERA_AND_LENS.
         */
        public static FishEyeCameraAndLens forNumber(int value) {
            switch (value) {
                case 0: return CUSTOM_FISHEYE_CAMERA_AND_LENS;
                case 1: return BLACKMAGIC_URSAMINI_CANON815;
                case 2: return ZCAM_K1PRO_IZUGARMKX22MFT;
                case 3: return ZCAM_K2PRO_IZUGARMKX200;
                case 4: return RED_KOMODO_6K_CANON812;
                case 5: return BLACKMAGIC_URSA12K_CANON815_8MMF4_8K169;
                case 6: return RED_V_RAPTOR_8K_CANON815_8MM;
                case 7: return RED_V_RAPTOR_8K_CANON815_10MM;
                case 8: return RED_V_RAPTOR_8K_CANON815_13MM;
                // The default branch gives null for anything not listed.
                default: return null;
            }
        }

        /**
         * Returns the single map instance.
         */
        public static Internal.EnumLiteMap<FishEyeCameraAndLens>
        internalGetValueMap() {
            return internalValueMap;
        }
        /**
         * Stateless anonymous map created during class initialization.
         */
        private static final Internal.EnumLiteMap<
                FishEyeCameraAndLens> internalValueMap =
                new Internal.EnumLiteMap<FishEyeCameraAndLens>() {
                    public FishEyeCameraAndLens findValueByNumber(int number) {
                        // Mirrors forNumber exactly, null included.
                        return FishEyeCameraAndLens.forNumber(number);
                    }
                };

        public static Internal.EnumVerifier
        internalGetVerifier() {
            // Returns the verifier instance.
            return FishEyeCameraAndLensVerifier.INSTANCE;
        }

        /**
         * True exactly for 0 through 8.
         */
        public static final class FishEyeCameraAndLensVerifier implements
                Internal.EnumVerifier {
            public static final Internal.EnumVerifier INSTANCE =
                    new FishEyeCameraAndLensVerifier();
            public boolean isInRange(int number) {
                // In range means forNumber found a constant.
                return FishEyeCameraAndLens.forNumber(number) != null;
            }

            /**
             * The constructor is private, so only INSTANCE exists.
             */
            private FishEyeCameraAndLensVerifier() {}
        };

        /**
         * The number fixed at construction.
         */
        private final int value;

        /**
         * Called for each of the constants above, including the sentinel with -1.
         */
        private FishEyeCameraAndLens(int value) {
            this.value = value;
        }
    }


}
