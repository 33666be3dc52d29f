/*
 * Dagger factory for the generic AuthenticationAnalyticDelegateImpl. It holds providers for a
 * coroutine dispatcher holder and for the page and action tracking use cases. get resolves all
 * three and passes them to newInstance, which calls the delegate constructor. The type parameter T
 * is only passed through: the factory never uses it, and callers fix it when they call create or
 * newInstance.
 */
package com.dravirel.presentation.authentication;

import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.business.usecase.tracking.TrackPageUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuthenticationAnalyticDelegateImpl_Factory<T> implements Factory<AuthenticationAnalyticDelegateImpl<T>>
{
    public final Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider;
    public final Provider<TrackActionUseCase> trackActionUseCaseProvider;
    public final Provider<TrackPageUseCase> trackPageUseCaseProvider;

    /**
     * Argument order is dispatcher holder, page use case, action use case, while the fields are
     * declared alphabetically, so match them by name when editing.
     */
    public AuthenticationAnalyticDelegateImpl_Factory(Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider, Provider<TrackPageUseCase> trackPageUseCaseProvider, Provider<TrackActionUseCase> trackActionUseCaseProvider)
    {
        this.coroutineDispatcherHolderProvider = coroutineDispatcherHolderProvider;
        this.trackPageUseCaseProvider = trackPageUseCaseProvider;
        this.trackActionUseCaseProvider = trackActionUseCaseProvider;
    }

    public static <T> AuthenticationAnalyticDelegateImpl_Factory<T> create(Provider<CoroutineDispatcherHolder> coroutineDispatcherHolderProvider, Provider<TrackPageUseCase> trackPageUseCaseProvider, Provider<TrackActionUseCase> trackActionUseCaseProvider)
    {
        return new AuthenticationAnalyticDelegateImpl_Factory<T>(coroutineDispatcherHolderProvider, trackPageUseCaseProvider, trackActionUseCaseProvider);
    }

    /**
     * Builds the delegate directly from supplied dependencies, in the same parameter order as
     * create.
     */
    public static <T> AuthenticationAnalyticDelegateImpl<T> newInstance(CoroutineDispatcherHolder coroutineDispatcherHolder, TrackPageUseCase trackPageUseCase, TrackActionUseCase trackActionUseCase)
    {
        return new AuthenticationAnalyticDelegateImpl<T>(coroutineDispatcherHolder, trackPageUseCase, trackActionUseCase);
    }

    @Override
    public AuthenticationAnalyticDelegateImpl<T> get()
    {
        // A new delegate is returned on each call, and each provider is read again every time.
        return newInstance(this.coroutineDispatcherHolderProvider.get(), this.trackPageUseCaseProvider.get(), this.trackActionUseCaseProvider.get());
    }
}
