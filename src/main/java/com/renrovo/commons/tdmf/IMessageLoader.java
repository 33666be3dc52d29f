/*
 * Declares the calls that load a TDMF message, by a given uri or not, into a listener or a Result.
 */
package com.renrovo.commons.tdmf;

import com.renrovo.commons.reactive.IDisposable;

/**
 * Loads TDMF messages in the background.
 */
public interface IMessageLoader {
    void execute(IMessageLoadedListener loader);

    Result<TDMFMessage> loadAsync(String uri);

    Result<TDMFMessage> loadAsync();

    IDisposable execute(String uri, IMessageLoadedListener loader);
}
