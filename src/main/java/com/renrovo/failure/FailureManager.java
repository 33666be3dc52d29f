package com.renrovo.failure;

import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.failure.interfaces.IFailureHandler;
import com.renrovo.failure.interfaces.IFailureManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each failure to the handlers whose class it is an instance of, in registration order.
 */
public class FailureManager implements IFailureManager {
    private static class Registration {
        final Class<?> type;
        final IFailureHandler<Failure> handler;

        Registration(Class<?> type, IFailureHandler<Failure> handler) {
            this.type = type;
            this.handler = handler;
        }
    }

    private final CopyOnWriteArrayList<Registration> registrations = new CopyOnWriteArrayList<Registration>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Failure> IDisposable registerFailureHandlerLoosely(Class<? extends T> type, IFailureHandler<T> handler) {
        final Registration r = new Registration(type, (IFailureHandler<Failure>) handler);
        registrations.add(r);
        return new IDisposable() {
            @Override
            public void dispose() {
                registrations.remove(r);
            }
        };
    }

    @Override
    public void sendFailure(Failure failure) {
        for (Registration r : registrations) {
            if (r.type.isInstance(failure)) {
                r.handler.onFailure(failure);
            }
        }
    }

    @Override
    public void dispose() {
        registrations.clear();
    }
}
