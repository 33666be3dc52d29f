/*
 * Binds to the source object itself: the value is that reference, fixed at construction, so writes
 * are ignored and nothing is ever reported.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.IBinding;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.reactive.Disposable;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObserver;

/**
 * The binding "this": the source object itself (read only).
 */
public class SelfBinding implements IBinding {
    private final Object source;

    public SelfBinding(Object source, ILogger logger) {
        this.source = source;
    }

    @Override
    public Object getValue() {
        return source;
    }

    @Override
    public void setValue(Object value) {
    }

    @Override
    public Class<?> getValueType() {
        // The runtime class of the source, or Object for a null source.
        return source == null ? Object.class : source.getClass();
    }

    @Override
    public IDisposable subscribe(IObserver<Object> observer) {
        // Since the value never changes, subscribers get a fresh disposable and no notifications.
        return new Disposable();
    }

    @Override
    public void dispose() {
    }
}
