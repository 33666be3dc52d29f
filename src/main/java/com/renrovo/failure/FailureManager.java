/*
 * Keeps a list of registrations, each a failure class, a handler and a minimum severity.
 * sendFailure walks that list, and disposing either the returned handle or the manager removes
 * entries.
 */
package com.renrovo.failure;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.failure.interfaces.IFailureHandler;
import com.renrovo.failure.interfaces.IFailureManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each failure to the handlers whose class it is an instance of and whose minimum severity
 * it reaches, in registration order.
 */
public class FailureManager implements IFailureManager {
    private static class Registration {
        final Class<?> type;
        final IFailureHandler<Failure> handler;
        final Failure.Severity minimumSeverity;

        Registration(Class<?> type, IFailureHandler<Failure> handler, Failure.Severity minimumSeverity) {
            this.type = type;
            this.handler = handler;
            this.minimumSeverity = minimumSeverity;
        }
    }

    /**
     * Copy-on-write, so sendFailure iterates a snapshot: a handler may register or dispose during
     * a send, and the change applies from the next send.
     */
    private final CopyOnWriteArrayList<Registration> registrations = new CopyOnWriteArrayList<Registration>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Failure> IDisposable registerFailureHandlerLoosely(Class<? extends T> type, IFailureHandler<T> handler,
                                                                         Failure.Severity minimumSeverity) {
        // The unchecked cast holds because sendFailure passes only failures that are instances of
        // type.
        final Registration r = new Registration(type, (IFailureHandler<Failure>) handler, minimumSeverity);
        registrations.add(r);
        return new IDisposable() {
            @Override
            public void dispose() {
                // Removes this exact registration; registering the same handler twice yields two
                // entries, each called and removed on its own.
                registrations.remove(r);
            }
        };
    }

    @Override
    public void sendFailure(Failure failure) {
        for (Registration r : registrations) {
            // Enum order is Trivial < Important < Severe, so with minimum Important a Severe
            // failure passes and a Trivial one does not.
            if (r.type.isInstance(failure) && failure.getSeverity().compareTo(r.minimumSeverity) >= 0) {
                r.handler.onFailure(failure);
            }
        }
    }

    @Override
    public void dispose() {
        registrations.clear();
    }
}
