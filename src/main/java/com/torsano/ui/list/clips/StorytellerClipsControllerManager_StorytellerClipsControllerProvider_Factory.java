/*
 * Assembles a StorytellerClipsControllerManager.StorytellerClipsControllerProvider from nineteen
 * dependencies, each behind its own Provider. The constructor and create store the providers; get
 * pulls one value from every provider, in parameter order, and passes them to newInstance, which
 * forwards them unchanged and in the same order to the nested class's constructor. Scope metadata
 * names ContainerScope and qualifier metadata names MainImmediateScope, but no caching happens in
 * this class: every get call builds a new object. The tenth argument is the only CoroutineScope,
 * so the qualifier can only refer to it.
 */
package com.torsano.ui.list.clips;

import com.torsano.analytics.ClipPagerAnalyticsTracker;
import com.torsano.clips.ClipLoader;
import com.torsano.clips.ClipsEventSource;
import com.torsano.clips.ClipsLinkResolver;
import com.torsano.clips.ClipsListObserver;
import com.torsano.clips.ClipsLoader;
import com.torsano.clips.ClipsSelectionSource;
import com.torsano.clips.ClipsSession;
import com.torsano.clips.ClipsSettings;
import com.torsano.clips.ClipsViewState;
import com.torsano.clips.RefreshClipFeedUseCase;
import com.torsano.clipsdata.ClipsDataMapper;
import com.torsano.clipsdata.ClipsRepository;
import com.torsano.readstatus.ClipsPager;
import com.torsano.routing.ClipsRouter;
import com.torsano.storyads.FeedOrdering;
import com.torsano.ui.common2.LoadingManager;
import com.torsano.ui.list.delegate.ClipDelegateController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("com.torsano.ui.di.qualifiers.ContainerScope")
@QualifierMetadata("com.torsano.ui.di.qualifiers.coroutiens.MainImmediateScope")
@DaggerGenerated
public final class StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory implements Factory<StorytellerClipsControllerManager.StorytellerClipsControllerProvider> {
    /**
     * Field names do not describe the types they hold: dataSourceProvider gives the ClipsRouter,
     * settingsProvider the ClipPagerAnalyticsTracker, cacheProvider the RefreshClipFeedUseCase and
     * stateProvider the ClipsSettings. Go by the generic type, not the name, when tracing a
     * dependency.
     */
    public final Provider<ClipsRouter> dataSourceProvider;
    public final Provider<ClipPagerAnalyticsTracker> settingsProvider;
    public final Provider<RefreshClipFeedUseCase> cacheProvider;
    public final Provider<ClipsSettings> stateProvider;
    /**
     * Likewise loaderProvider gives ClipsLoader, routerProvider FeedOrdering and adapterProvider
     * ClipLoader; ClipsLoader and ClipLoader are different types in different positions.
     */
    public final Provider<ClipsLoader> loaderProvider;
    public final Provider<FeedOrdering> routerProvider;
    public final Provider<ClipLoader> adapterProvider;
    public final Provider<ClipDelegateController> delegateProvider;
    public final Provider<ClipsLinkResolver> linkProvider;
    /**
     * The single CoroutineScope dependency, passed tenth to the constructor.
     */
    public final Provider<CoroutineScope> scopeProvider;
    public final Provider<ClipsEventSource> eventProvider;
    public final Provider<ClipsViewState> viewProvider;
    /**
     * mapperProvider gives ClipsListObserver, pagerProvider ClipsSelectionSource, trackerProvider
     * ClipsPager, prefetchProvider ClipsDataMapper and dispatcherProvider LoadingManager.
     */
    public final Provider<ClipsListObserver> mapperProvider;
    public final Provider<ClipsSelectionSource> pagerProvider;
    public final Provider<ClipsRepository> repositoryProvider;
    public final Provider<ClipsPager> trackerProvider;
    public final Provider<ClipsDataMapper> prefetchProvider;
    public final Provider<ClipsSession> sessionProvider;
    public final Provider<LoadingManager> dispatcherProvider;

    @Override
    public StorytellerClipsControllerManager.StorytellerClipsControllerProvider get() {
        // The first four providers are read into locals and the other fifteen inline. Java
        // evaluates arguments left to right, so the whole sequence still runs in parameter order 1
        // to 19. If any provider throws, the later ones are never asked and the constructor never
        // runs.
        ClipsRouter clipsRouter = this.dataSourceProvider.get();
        ClipPagerAnalyticsTracker clipPagerAnalyticsTracker = this.settingsProvider.get();
        RefreshClipFeedUseCase refreshClipFeedUseCase = this.cacheProvider.get();
        ClipsSettings clipsSettings = this.stateProvider.get();
        return newInstance(clipsRouter, clipPagerAnalyticsTracker, refreshClipFeedUseCase, clipsSettings, this.loaderProvider.get(), this.routerProvider.get(), this.adapterProvider.get(), this.delegateProvider.get(), this.linkProvider.get(), this.scopeProvider.get(), this.eventProvider.get(), this.viewProvider.get(), this.mapperProvider.get(), this.pagerProvider.get(), this.repositoryProvider.get(), this.trackerProvider.get(), this.prefetchProvider.get(), this.sessionProvider.get(), this.dispatcherProvider.get());
    }

    /**
     * Positional mapping: provider through provider19 go one to one to the fields, in the built
     * class's constructor order. Every position has a distinct type, so two swapped arguments fail
     * to compile rather than wiring the wrong dependency.
     */
    public StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory(Provider<ClipsRouter> provider, Provider<ClipPagerAnalyticsTracker> provider2, Provider<RefreshClipFeedUseCase> provider3, Provider<ClipsSettings> provider4, Provider<ClipsLoader> provider5, Provider<FeedOrdering> provider6, Provider<ClipLoader> provider7, Provider<ClipDelegateController> provider8, Provider<ClipsLinkResolver> provider9, Provider<CoroutineScope> provider10, Provider<ClipsEventSource> provider11, Provider<ClipsViewState> provider12, Provider<ClipsListObserver> provider13, Provider<ClipsSelectionSource> provider14, Provider<ClipsRepository> provider15, Provider<ClipsPager> provider16, Provider<ClipsDataMapper> provider17, Provider<ClipsSession> provider18, Provider<LoadingManager> provider19) {
        this.dataSourceProvider = provider;
        this.settingsProvider = provider2;
        this.cacheProvider = provider3;
        this.stateProvider = provider4;
        this.loaderProvider = provider5;
        this.routerProvider = provider6;
        this.adapterProvider = provider7;
        this.delegateProvider = provider8;
        this.linkProvider = provider9;
        this.scopeProvider = provider10;
        this.eventProvider = provider11;
        this.viewProvider = provider12;
        this.mapperProvider = provider13;
        this.pagerProvider = provider14;
        this.repositoryProvider = provider15;
        this.trackerProvider = provider16;
        this.prefetchProvider = provider17;
        this.sessionProvider = provider18;
        this.dispatcherProvider = provider19;
    }

    /**
     * Static equivalent of the constructor; each call returns a new factory over the given
     * providers.
     */
    public static StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory create(Provider<ClipsRouter> provider, Provider<ClipPagerAnalyticsTracker> provider2, Provider<RefreshClipFeedUseCase> provider3, Provider<ClipsSettings> provider4, Provider<ClipsLoader> provider5, Provider<FeedOrdering> provider6, Provider<ClipLoader> provider7, Provider<ClipDelegateController> provider8, Provider<ClipsLinkResolver> provider9, Provider<CoroutineScope> provider10, Provider<ClipsEventSource> provider11, Provider<ClipsViewState> provider12, Provider<ClipsListObserver> provider13, Provider<ClipsSelectionSource> provider14, Provider<ClipsRepository> provider15, Provider<ClipsPager> provider16, Provider<ClipsDataMapper> provider17, Provider<ClipsSession> provider18, Provider<LoadingManager> provider19) {
        return new StorytellerClipsControllerManager_StorytellerClipsControllerProvider_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19);
    }

    /**
     * Skips the providers entirely, so callers already holding all nineteen values can build the
     * object directly, with the same argument order get uses.
     */
    public static StorytellerClipsControllerManager.StorytellerClipsControllerProvider newInstance(ClipsRouter clipsRouter, ClipPagerAnalyticsTracker clipPagerAnalyticsTracker, RefreshClipFeedUseCase refreshClipFeedUseCase, ClipsSettings clipsSettings, ClipsLoader clipsLoader, FeedOrdering feedOrdering, ClipLoader clipLoader, ClipDelegateController clipDelegateController, ClipsLinkResolver clipsLinkResolver, CoroutineScope coroutineScope, ClipsEventSource clipsEventSource, ClipsViewState clipsViewState, ClipsListObserver clipsListObserver, ClipsSelectionSource clipsSelectionSource, ClipsRepository clipsRepository, ClipsPager clipsPager, ClipsDataMapper clipsDataMapper, ClipsSession clipsSession, LoadingManager loadingManager) {
        return new StorytellerClipsControllerManager.StorytellerClipsControllerProvider(clipsRouter, clipPagerAnalyticsTracker, refreshClipFeedUseCase, clipsSettings, clipsLoader, feedOrdering, clipLoader, clipDelegateController, clipsLinkResolver, coroutineScope, clipsEventSource, clipsViewState, clipsListObserver, clipsSelectionSource, clipsRepository, clipsPager, clipsDataMapper, clipsSession, loadingManager);
    }
}
