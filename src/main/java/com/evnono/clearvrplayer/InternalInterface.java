/*
 * Package-private contract for content-format refresh, pause permission and teardown hooks.
 */
package com.evnono.clearvrplayer;

interface InternalInterface {
    void updateContentFormat();
    void destroy();
    boolean getIsPauseAllowed();
    void cleanUpAfterStopped();
}
