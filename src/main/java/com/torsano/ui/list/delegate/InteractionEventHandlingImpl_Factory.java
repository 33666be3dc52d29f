/*
 * Builds InteractionEventHandlingImpl objects around a CoroutineScope taken from a Provider; the
 * qualifier metadata names MainImmediateScope for that scope. The constructor and create store the
 * provider, get reads it once per call and passes the scope to newInstance, which calls the
 * constructor, so every call yields a new handler.
 */
package com.torsano.ui.list.delegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata("com.torsano.ui.di.qualifiers.coroutiens.MainImmediateScope")
@DaggerGenerated
public final class InteractionEventHandlingImpl_Factory implements Factory<InteractionEventHandlingImpl> {
    public final Provider<CoroutineScope> scopeProvider;

    public InteractionEventHandlingImpl_Factory(Provider<CoroutineScope> provider) {
        this.scopeProvider = provider;
    }

    @Override
    public InteractionEventHandlingImpl get() {
        return newInstance(this.scopeProvider.get());
    }

    public static InteractionEventHandlingImpl_Factory create(Provider<CoroutineScope> provider) {
        return new InteractionEventHandlingImpl_Factory(provider);
    }

    public static InteractionEventHandlingImpl newInstance(CoroutineScope coroutineScope) {
        return new InteractionEventHandlingImpl(coroutineScope);
    }
}
