/*
 * Follows a dotted path through objects whose values along the way can change. A one-way head
 * binding watches the first property, and each new head value goes to rebind, which disposes the
 * old tail and asks the factory for a binding of the remaining tokens on that value. Changes from
 * the head and from the current tail both reach subscribers through one shared subject. For
 * example, with first token "user" and remaining tokens [address, city], a new user object gets a
 * fresh tail on its address.city.
 */
package com.renrovo.commons.binding;

import com.renrovo.commons.binding.interfaces.IBinding;
import com.renrovo.commons.binding.interfaces.IBindingFactory;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.reactive.IDisposable;
import com.renrovo.commons.reactive.IObserver;
import com.renrovo.commons.reactive.Observer;
import com.renrovo.commons.reactive.Subject;

import java.util.List;

/**
 * The binding of a dotted path: the first property's value is the source of the rest of the path,
 * which is bound again each time that value changes.
 */
public class ChainedBinding implements IBinding {
    private final IBinding head;
    private final List<String> remainingTokens;
    private final boolean isTwoWays;
    private final IBindingFactory factory;
    /**
     * Subscribers of the chain stay subscribed here while tails come and go.
     */
    private final Subject<Object> changes = new Subject<Object>();
    private final IDisposable headSubscription;
    private IBinding tail;
    private IDisposable tailSubscription;

    public ChainedBinding(Object source, String firstToken, List<String> remainingTokens, boolean isTwoWays,
                          IBindingFactory factory, ILogger logger) {
        this.head = factory.create(source, firstToken, false);
        this.remainingTokens = remainingTokens;
        this.isTwoWays = isTwoWays;
        this.factory = factory;
        // The tail is built from the head's current value before the head is watched, so getValue
        // works right after construction.
        rebind(head.getValue());
        headSubscription = head.subscribe(new Observer<Object>() {
            @Override
            public void onNext(Object value) {
                rebind(value);
                // After a head change the value under the new head object is pushed at once, read
                // through the newly built tail.
                changes.onNext(getValue());
            }
        });
    }

    /**
     * The old subscription is dropped before the old tail is disposed; a null or noValue head
     * value leaves no tail, so the chain reads noValue, reports Object as its type and ignores
     * writes.
     */
    private synchronized void rebind(Object value) {
        if (tailSubscription != null) {
            tailSubscription.dispose();
        }
        if (tail != null) {
            tail.dispose();
        }
        tail = null;
        tailSubscription = null;
        if (value != null && value != noValue) {
            tail = factory.create(value, remainingTokens, isTwoWays);
            tailSubscription = tail.subscribe(new Observer<Object>() {
                @Override
                public void onNext(Object v) {
                    changes.onNext(v);
                }
            });
        }
    }

    @Override
    public Object getValue() {
        // Read into a local once so the null check and the call use the same tail even if rebind
        // swaps it meanwhile.
        IBinding t = tail;
        return t == null ? noValue : t.getValue();
    }

    @Override
    public void setValue(Object value) {
        IBinding t = tail;
        if (t != null) {
            t.setValue(value);
        }
    }

    @Override
    public Class<?> getValueType() {
        IBinding t = tail;
        return t == null ? Object.class : t.getValueType();
    }

    @Override
    public IDisposable subscribe(IObserver<Object> observer) {
        return changes.subscribe(observer);
    }

    @Override
    public void dispose() {
        // The head subscription goes first so no head change can build a new tail after
        // rebind(null) has cleared it.
        headSubscription.dispose();
        rebind(null);
        head.dispose();
        changes.dispose();
    }
}
