package com.evnono.clearvrengine;

/**
 * Contract for scripted behaviours driven by VSync ticks.
 */
public interface ClearVRBehaviourInterface {

    /**
     * Add your custom logic within this function, it will tick along with every VSync.
     * */
    void cbVSync();

    /**
     * Triggered once, during the first VSync received by this behaviour, right before the first {@link #cbVSync()}.
     * */
    void start();
}
