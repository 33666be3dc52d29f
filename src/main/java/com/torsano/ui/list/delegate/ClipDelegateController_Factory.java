/*
 * Builds ClipDelegateController instances from seven Provider-supplied dependencies: a
 * ClipsStateStore, a ClipsPagerState, a ClipsViewHolder, three event handlers and a
 * CoroutineScope. The constructor and create store the providers; get reads each once per call and
 * hands the values to newInstance, which passes them straight to the controller constructor. Scope
 * and qualifier metadata name ContainerScope and MainImmediateScope, yet nothing is cached here.
 */
package com.torsano.ui.list.delegate;

import com.torsano.ui.common2.ClipsPagerState;
import com.torsano.ui.common2.ClipsStateStore;
import com.torsano.ui.common2.ClipsViewHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("com.torsano.ui.di.qualifiers.ContainerScope")
@QualifierMetadata("com.torsano.ui.di.qualifiers.coroutiens.MainImmediateScope")
@DaggerGenerated
public final class ClipDelegateController_Factory implements Factory<ClipDelegateController> {
    /**
     * Fields are declared in a different order from the constructor parameters; the constructor,
     * not this listing, fixes which provider feeds which argument. viewStateProvider holds the
     * ClipsViewHolder.
     */
    public final Provider<ClipsStateStore> clipStateProvider;
    public final Provider<ClipEventHandling> clipHandlingProvider;
    public final Provider<InteractionEventHandling> interactionHandlingProvider;
    public final Provider<ClipPagerEventHandling> pagerHandlingProvider;
    public final Provider<ClipsPagerState> pagerStateProvider;
    public final Provider<CoroutineScope> scopeProvider;
    public final Provider<ClipsViewHolder> viewStateProvider;

    /**
     * Parameter order: state store, pager state, view holder, pager handling, clip handling,
     * interaction handling, scope, which is the same order get and newInstance use.
     */
    public ClipDelegateController_Factory(Provider<ClipsStateStore> provider, Provider<ClipsPagerState> provider2, Provider<ClipsViewHolder> provider3, Provider<ClipPagerEventHandling> provider4, Provider<ClipEventHandling> provider5, Provider<InteractionEventHandling> provider6, Provider<CoroutineScope> provider7) {
        this.clipStateProvider = provider;
        this.pagerStateProvider = provider2;
        this.viewStateProvider = provider3;
        this.pagerHandlingProvider = provider4;
        this.clipHandlingProvider = provider5;
        this.interactionHandlingProvider = provider6;
        this.scopeProvider = provider7;
    }

    @Override
    public ClipDelegateController get() {
        // One value per provider per call, read left to right in constructor order, so the state
        // store's provider is asked first and the scope's last.
        return newInstance(this.clipStateProvider.get(), this.pagerStateProvider.get(), this.viewStateProvider.get(), this.pagerHandlingProvider.get(), this.clipHandlingProvider.get(), this.interactionHandlingProvider.get(), this.scopeProvider.get());
    }

    public static ClipDelegateController_Factory create(Provider<ClipsStateStore> provider, Provider<ClipsPagerState> provider2, Provider<ClipsViewHolder> provider3, Provider<ClipPagerEventHandling> provider4, Provider<ClipEventHandling> provider5, Provider<InteractionEventHandling> provider6, Provider<CoroutineScope> provider7) {
        return new ClipDelegateController_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static ClipDelegateController newInstance(ClipsStateStore clipsStateStore, ClipsPagerState clipsPagerState, ClipsViewHolder clipsViewHolder, ClipPagerEventHandling clipPagerEventHandling, ClipEventHandling clipEventHandling, InteractionEventHandling interactionEventHandling, CoroutineScope coroutineScope) {
        return new ClipDelegateController(clipsStateStore, clipsPagerState, clipsViewHolder, clipPagerEventHandling, clipEventHandling, interactionEventHandling, coroutineScope);
    }
}
