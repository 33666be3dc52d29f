package com.evnono.clearvrengine;

/**
 * An interaction controller (camera or object controller) that the player attaches for an
 * interaction mode and configures with mode-specific parameters.
 */
public interface ClearVRInteractionControllerInterface {
    void configure(Object... configurationParameters);
}
