package com.renrovo.commons.tdmf;

/**
 * Told when a TDMF message has been loaded.
 */
public interface IMessageLoadedListener {
    void onMessageLoaded(TDMFMessage message);
}
