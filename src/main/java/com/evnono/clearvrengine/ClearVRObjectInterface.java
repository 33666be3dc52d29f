/*
 * An object that can be torn down by calling destroy.
 */
package com.evnono.clearvrengine;

public interface ClearVRObjectInterface {
    void destroy();
}
