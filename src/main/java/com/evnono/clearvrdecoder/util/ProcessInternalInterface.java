package com.evnono.clearvrdecoder.util;

/**
 * Life cycle of an SDK component (decoder, playback engine, DRM session) as driven by its owner.
 */
public interface ProcessInternalInterface {
    ProcessInterface.ProcessTypes getProcessType();

    String getProcessName();

    boolean initialize();

    void start();

    void stop();
}
