package com.renrovo.failure.interfaces;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.failure.Failure;

/**
 * Takes failures and hands each to the handlers registered for its class.
 */
public interface IFailureManager extends IFailureCollector, IDisposable {
    /**
     * The handler gets the failures of the class and of its subclasses whose severity is at least
     * the one given.
     */
    <T extends Failure> IDisposable registerFailureHandlerLoosely(Class<? extends T> type, IFailureHandler<T> handler,
                                                                  Failure.Severity minimumSeverity);
}
