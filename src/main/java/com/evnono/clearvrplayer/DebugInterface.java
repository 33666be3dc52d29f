/*
 * Declares debug hooks into the core: raw asynchronous and synchronous calls, a forced crash, and
 * ABR level switching.
 */
package com.evnono.clearvrplayer;

public interface DebugInterface {
    void callCore(byte[] message, ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
    String callCoreSync(String message);
    void forceClearVRCoreCrash();
    void switchABRLevel(boolean up, ClearVRPlayerResponseInterface responseInterface, Object... userArguments);
}
