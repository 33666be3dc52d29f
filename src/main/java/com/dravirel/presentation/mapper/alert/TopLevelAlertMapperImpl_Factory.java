/*
 * Creates TopLevelAlertMapperImpl instances for the injection graph. Each get call asks the
 * context provider and the alert-mapper provider for a value and builds a new mapper from them.
 * The qualifier metadata records that the injected Context carries the ApplicationContext
 * qualifier.
 */
package com.dravirel.presentation.mapper.alert;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext"})
@DaggerGenerated
@ScopeMetadata
public final class TopLevelAlertMapperImpl_Factory implements Factory<TopLevelAlertMapperImpl> {
    public final Provider<AlertMapper> alertMapperProvider;
    public final Provider<Context> contextProvider;

    // The parameters come context first and alert mapper second, the reverse of the field
    // declarations; create and newInstance keep the same context-first order.
    public TopLevelAlertMapperImpl_Factory(Provider<Context> contextProvider, Provider<AlertMapper> alertMapperProvider) {
        this.contextProvider = contextProvider;
        this.alertMapperProvider = alertMapperProvider;
    }

    public static TopLevelAlertMapperImpl_Factory create(Provider<Context> contextProvider, Provider<AlertMapper> alertMapperProvider) {
        return new TopLevelAlertMapperImpl_Factory(contextProvider, alertMapperProvider);
    }

    // Lets callers that already hold both dependencies build the mapper without any providers.
    public static TopLevelAlertMapperImpl newInstance(Context context, AlertMapper alertMapper) {
        return new TopLevelAlertMapperImpl(context, alertMapper);
    }

    // Nothing is cached: every call reads contextProvider, then alertMapperProvider, and returns a
    // new mapper.
    @Override // javax.inject.Provider
    public TopLevelAlertMapperImpl get() {
        return newInstance(this.contextProvider.get(), this.alertMapperProvider.get());
    }
}
