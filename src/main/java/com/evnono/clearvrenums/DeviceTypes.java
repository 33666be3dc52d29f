/*
 * Maps each supported screen or headset kind to a long device value and converts it to the Core
 * protobuf DeviceType. Values are grouped by range: 100, 150 and 200 for flat Android, iOS and PC
 * screens, the 1000s for Android headsets, the 2000s for iOS, the 3000s for PC, and 10000 for
 * Tester. The nested Values class holds the numbers. getDeviceType resolves a number back to a
 * constant through compare, and getIsVRDevice relies on the ranges.
 */
package com.evnono.clearvrenums;

import com.evnono.clearvrcorewrapper.Core;

/**
 * <p>
 *     Devicetype enumeration
 * </p>
 */
public enum DeviceTypes {

    /**
     * -1 lies outside every range, so getDeviceType returns this constant only for -1 itself, and
     * it falls to the default branch of getAsCoreDeviceType.
     */
    Unknown(-1),
    /**
     * Each deprecated constant reuses the value of a newer one; for example, Flat and AndroidFlat
     * are both 100. Because the deprecated ones are declared first, getDeviceType returns the
     * deprecated constant for these shared values.
     */
    @Deprecated Flat(Values.ANDROID_FLAT),
    @Deprecated GenericHMD(Values.GENERIC_HMD),
    @Deprecated OculusGo(Values.OCULUS_GO),
    @Deprecated GearVR(Values.OCULUS_GEARVR),
    @Deprecated Quest(Values.OCULUS_QUEST),
    @Deprecated WaveVR(Values.ANDROID_WAVEVR_GENERIC),
    @Deprecated Daydream(Values.GENERIC_DAYDREAM),
    @Deprecated Cardboard(Values.GENERIC_CARDBOARD),
    @Deprecated PicoVR(Values.ANDROID_PICOVR_GENERIC),

    /**
     * The flat types sit below 1000, so getIsVRDevice returns false for them.
     */
    AndroidFlat(Values.ANDROID_FLAT),
    IOSFlat(Values.IOS_FLAT),
    PCFlat(Values.PC_FLAT),

    /**
     * Android headset values run from 1000 to 1200, with generic entries at 1000 to 1003 and
     * vendor groups starting at 1050, 1100, 1150 and 1200.
     */
    AndroidGenericHMD(Values.GENERIC_HMD),
    AndroidGenericCardboard(Values.GENERIC_CARDBOARD),
    AndroidGenericDaydream(Values.GENERIC_DAYDREAM),
    AndroidMobfishCardboard(Values.ANDROID_MOBFISH_CARDBOARD),
    AndroidOculusGeneric(Values.ANDROID_OCULUS_GENERIC),
    AndroidOculusGo(Values.OCULUS_GO),
    AndroidOculusGearVR(Values.OCULUS_GEARVR),
    AndroidOculusQuest(Values.OCULUS_QUEST),
    AndroidOculusQuest2(Values.OCULUS_QUEST_2),
    AndroidWaveVRGeneric(Values.ANDROID_WAVEVR_GENERIC),
    AndroidPicoVRGeneric(Values.ANDROID_PICOVR_GENERIC),
    AndroidSkyworthVRGeneric(Values.ANDROID_SKYWORTHVR_GENERIC),

    /**
     * iOS headset values occupy 2000 to 2002.
     */
    IOSGenericHMD(Values.IOS_GENERIC_HMD),
    IOSGenericCardboard(Values.IOS_GENERIC_CARDBOARD),
    IOSMobfishCardboard(Values.IOS_MOBFISH_CARDBOARD),

    /**
     * PC headset values start at 3000, with vendor groups at 3050, 3100 and 3150 whose generic
     * entry is the group base.
     */
    PCGenericHMD(Values.PC_GENERIC_HMD),

    PCOculusGeneric(Values.PC_OCULUS_GENERIC),
    PCOculusRiftDK1(Values.PC_OCULUS_RIFT_DK1),
    PCOculusRiftDK2(Values.PC_OCULUS_RIFT_DK2),
    PCOculusRiftCV1(Values.PC_OCULUS_RIFT_CV1),
    PCOculusRiftS(Values.PC_OCULUS_RIFT_S),
    PCOculusLinkQuest(Values.PC_OCULUS_LINK_QUEST),

    PCHTCGeneric(Values.PC_HTC_GENERIC),
    PCHTCVive(Values.PC_HTC_VIVE),
    PCHTCVivePro(Values.PC_HTC_VIVE_PRO),
    PCHTCViveCosmos(Values.PC_HTC_VIVE_COSMOS),

    PCValveGeneric(Values.PC_VALVE_GENERIC),
    PCValveIndex(Values.PC_VALVE_INDEX),
    /**
     * Tester's 10000 is above the headset ranges, and getIsVRDevice excludes it from VR devices
     * with an explicit check.
     */
    Tester(Values.TESTER);

    /**
     * Keeping the numbers in a nested class lets the constant list refer to them by name. Static
     * fields declared later in the enum body could not be referenced there by simple name, because
     * of Java's forward-reference rule.
     */
    private abstract class Values {
        protected static final long ANDROID_FLAT = 100;
        protected static final long ANDROID_GENERIC_HMD = 1000;
        protected static final long ANDROID_GENERIC_CARDBOARD = 1001;
        protected static final long ANDROID_GENERIC_DAYDREAM = 1002;
        protected static final long ANDROID_MOBFISH_CARDBOARD = 1003;
        protected static final long ANDROID_OCULUS_GENERIC = 1050;
        protected static final long ANDROID_OCULUS_GO = 1051;
        protected static final long ANDROID_OCULUS_GEARVR = 1052;
        protected static final long ANDROID_OCULUS_QUEST = 1053;
        protected static final long ANDROID_OCULUS_QUEST_2 = 1054;
        protected static final long ANDROID_WAVEVR_GENERIC = 1100;
        protected static final long ANDROID_PICOVR_GENERIC = 1150;
        protected static final long ANDROID_SKYWORTHVR_GENERIC = 1200;
        protected static final long IOS_FLAT = 150;
        protected static final long IOS_GENERIC_HMD = 2000;
        protected static final long IOS_GENERIC_CARDBOARD = 2001;
        protected static final long IOS_MOBFISH_CARDBOARD = 2002;
        protected static final long PC_FLAT = 200;
        protected static final long PC_GENERIC_HMD = 3000;
        
        protected static final long PC_OCULUS_GENERIC = 3050;
        protected static final long PC_OCULUS_RIFT_DK1 = 3051;
        protected static final long PC_OCULUS_RIFT_DK2 = 3052;
        protected static final long PC_OCULUS_RIFT_CV1 = 3053;
        protected static final long PC_OCULUS_RIFT_S = 3054;
        protected static final long PC_OCULUS_LINK_QUEST = 3055;

        protected static final long PC_HTC_GENERIC = 3100;
        protected static final long PC_HTC_VIVE = 3101;
        protected static final long PC_HTC_VIVE_PRO = 3102;
        protected static final long PC_HTC_VIVE_COSMOS = 3103;

        protected static final long PC_VALVE_GENERIC = 3150;
        protected static final long PC_VALVE_INDEX = 3151;

        protected static final long TESTER = 10000;

        // Deprecated values
        protected static final long GENERIC_HMD = ANDROID_GENERIC_HMD;
        /**
         * These aliases give the deprecated constants the same numbers as the matching Android
         * entries, which is why they collide in getDeviceType.
         */
        protected static final long GENERIC_CARDBOARD = ANDROID_GENERIC_CARDBOARD;
        protected static final long GENERIC_DAYDREAM = ANDROID_GENERIC_DAYDREAM;
        protected static final long OCULUS_GO = ANDROID_OCULUS_GO;
        protected static final long OCULUS_GEARVR = ANDROID_OCULUS_GEARVR;
        protected static final long OCULUS_QUEST = ANDROID_OCULUS_QUEST;
        protected static final long OCULUS_QUEST_2 = ANDROID_OCULUS_QUEST_2;

    }

    /**
     * Not unique across constants, because of the deprecated aliases.
     */
    public final long value;

    DeviceTypes(long value) {
        this.value = value;
    }

    /**
     * <p>
     *     Gets the deviceType enum by its Long internal deviceValue.
     * </p>
     * @param deviceValue
     * @return An enum value of type DeviceTypes that matches the deviceValue, or AndroidGenericHMD when no match is found
     */
    public static DeviceTypes getDeviceType(long deviceValue) {
        // Scans values() in declaration order and stops at the first match, so for 1051 it returns
        // OculusGo rather than AndroidOculusGo.
        for (DeviceTypes deviceType : DeviceTypes.values()) {
            if (deviceType.compare(deviceValue)) {
                return deviceType;
            }
        }
        // Unmatched numbers, such as 5 or 4000, yield AndroidGenericHMD rather than Unknown.
        return AndroidGenericHMD;
    }

    /**
     * <p>
     *   Compares the given deviceValue to the internal deviceValue of this deviceType.
     * </p>
     * @param deviceValue
     * @return True when deviceValue matches, otherwise false.
     */
    public boolean compare(long deviceValue) {
        // Plain equality of the long value; it does not distinguish a deprecated constant from its
        // successor.
        return this.value == deviceValue;
    }

    /**
     * Maps each constant by name to a Core.DeviceType, so deprecated and current constants that
     * share a number also share the Core value.
     */
    public Core.DeviceType getAsCoreDeviceType() {
        switch (this) {
            // Deprecated
            case Flat:
                // Deprecated constants map to the same Core values as their Android successors;
                // for example, Flat and AndroidFlat both give ANDROID_FLAT.
                return Core.DeviceType.ANDROID_FLAT;
            case GenericHMD:
                return Core.DeviceType.ANDROID_GENERIC_HMD;
            case OculusGo:
                return Core.DeviceType.ANDROID_OCULUS_GO;
            case GearVR:
                return Core.DeviceType.ANDROID_OCULUS_GEARVR;
            case Quest:
                return Core.DeviceType.ANDROID_OCULUS_QUEST;
            case WaveVR:
                return Core.DeviceType.ANDROID_WAVEVR_GENERIC;
            case Daydream:
                return Core.DeviceType.ANDROID_GENERIC_DAYDREAM;
            case Cardboard:
                return Core.DeviceType.ANDROID_GENERIC_CARDBOARD;
            case PicoVR:
                return Core.DeviceType.ANDROID_PICOVR_GENERIC;

            // Normal
            case AndroidFlat:
                return Core.DeviceType.ANDROID_FLAT;
            case IOSFlat:
                return Core.DeviceType.IOS_FLAT;
            case PCFlat:
                return Core.DeviceType.PC_FLAT;
            case AndroidGenericHMD:
                return Core.DeviceType.ANDROID_GENERIC_HMD;
            case AndroidGenericCardboard:
                return Core.DeviceType.ANDROID_GENERIC_CARDBOARD;
            case AndroidGenericDaydream:
                return Core.DeviceType.ANDROID_GENERIC_DAYDREAM;
            case AndroidMobfishCardboard:
                return Core.DeviceType.ANDROID_MOBFISH_CARDBOARD;
            case AndroidOculusGeneric:
                return Core.DeviceType.ANDROID_OCULUS_GENERIC;
            case AndroidOculusGo:
                return Core.DeviceType.ANDROID_OCULUS_GO;
            case AndroidOculusGearVR:
                return Core.DeviceType.ANDROID_OCULUS_GEARVR;
            case AndroidOculusQuest:
                return Core.DeviceType.ANDROID_OCULUS_QUEST;
            case AndroidOculusQuest2:
                return Core.DeviceType.ANDROID_OCULUS_QUEST_2;
            case AndroidWaveVRGeneric:
                return Core.DeviceType.ANDROID_WAVEVR_GENERIC;
            case AndroidPicoVRGeneric:
                return Core.DeviceType.ANDROID_PICOVR_GENERIC;
            case AndroidSkyworthVRGeneric:
                return Core.DeviceType.ANDROID_SKYWORTHVR_GENERIC;
            case IOSGenericHMD:
                return Core.DeviceType.IOS_GENERIC_HMD;
            case IOSGenericCardboard:
                return Core.DeviceType.IOS_GENERIC_CARDBOARD;
            case IOSMobfishCardboard:
                return Core.DeviceType.IOS_MOBFISH_CARDBOARD;
            case PCGenericHMD:
                return Core.DeviceType.PC_GENERIC_HMD;
            case PCOculusGeneric:
                return Core.DeviceType.PC_OCULUS_GENERIC;
            case PCOculusRiftDK1:
                return Core.DeviceType.PC_OCULUS_RIFT_DK1;
            case PCOculusRiftDK2:
                return Core.DeviceType.PC_OCULUS_RIFT_DK2;
            case PCOculusRiftCV1:
                return Core.DeviceType.PC_OCULUS_RIFT_CV1;
            case PCOculusRiftS:
                return Core.DeviceType.PC_OCULUS_RIFT_S;
            case PCOculusLinkQuest:
                return Core.DeviceType.PC_OCULUS_LINK_QUEST;
            case PCHTCGeneric:
                return Core.DeviceType.PC_HTC_GENERIC;
            case PCHTCVive:
                return Core.DeviceType.PC_HTC_VIVE;
            case PCHTCVivePro:
                return Core.DeviceType.PC_HTC_VIVE_PRO;
            case PCHTCViveCosmos:
                return Core.DeviceType.PC_HTC_VIVE_COSMOS;
            case PCValveGeneric:
                return Core.DeviceType.PC_VALVE_GENERIC;
            case PCValveIndex:
                return Core.DeviceType.PC_VALVE_INDEX;
            case Tester:
                return Core.DeviceType.TESTER;
            default:
                // Unknown is the only constant without a case, so it alone reaches this branch.
                return Core.DeviceType.UNKNOWN_DEVICE_TYPE;
        }
    }

    /**
     * <p>
     *     Returns true when the deviceType matches a recognized VR device.
     * </p>
     * @return True when the deviceType matches a recognized VR device. Otherwise false.
     */
    public boolean getIsVRDevice() {
        // True for any value of 1000 or more except Tester. PCValveIndex (3151) gives true,
        // AndroidFlat (100) and Unknown (-1) give false, and the identity check rules out Tester
        // (10000).
        return this.getValue() >= 1000 && this != Tester;

    }

    /**
     * <p>
     *     Returns the deviceValue used internally.
     * </p>
     */
    public long getValue() {
        // Returns the same number as the public value field.
        return value;
    }
}
