package com.evnono.clearvrcorewrapper;

/**
 * Holds only a compile-time debug flag.
 */
@SuppressWarnings("unused")
class ClearVRCoreWrapperDebug {

    /**
     * Determines whether ClearVRCoreWrapper is in debug mode.
     */
    public final static boolean LOG = false;

    public ClearVRCoreWrapperDebug() {
    }

}
