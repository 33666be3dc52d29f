/*
 * The app's Hilt component graph, written by hand in the shape Hilt gives it: the singleton
 * component (app-wide objects), the activity-retained component, the activity component (injects
 * the activities) and the view-model component. Bindings of an interface to its implementation
 * are made here; classes with a present *_Factory are built through it.
 */
package com.dravirel.black.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dravirel.black.ads.AdConfigHelper;
import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.helpers.AdSdkProvider;
import com.dravirel.black.ads.helpers.google.GoogleAdUnitDomainProvider;
import com.dravirel.black.ads.helpers.melsadex.MelsadexAdPlacementIdProvider;
import com.dravirel.black.di.BlackAppModule;
import com.dravirel.black.di.ads.AdsModule_ProvideAdsManagerFactory;
import com.dravirel.black.di.ads.AdsModule_ProvideGoogleAdSdkHelperFactory;
import com.dravirel.black.di.ads.AdsModule_ProvideInitializeAdsUseCaseFactory;
import com.dravirel.black.di.ads.AdsModule_ProvideMelsadexAdSdkHelperFactory;
import com.dravirel.business.locale.usecases.GetCountryForAdsUseCase;
import com.dravirel.business.locale.usecases.GetDomainForCurrentLocaleUseCase;
import com.dravirel.business.usecase.InitializeAdsUseCase;
import com.dravirel.business.usecase.ads.OutbrainConfig;
import com.dravirel.business.usecase.storage.GetLocaleUseCase;
import com.dravirel.business.usecase.tracking.TrackActionUseCase;
import com.dravirel.commons.NetworkUtils;
import com.dravirel.olympics.business.usecase.init.OlympicsInitializerTrackerUseCase;
import com.dravirel.olympics.business.usecase.init.OlympicsInitializerTrackerUseCaseImpl_Factory;
import com.dravirel.business.AppConfig;
import com.dravirel.business.di.CoroutineDispatcherHolder;
import com.dravirel.business.repository.remoteconfig.RemoteConfigRepository;
import com.dravirel.business.usecase.ApplicationRestartUseCase;
import com.dravirel.business.usecase.ApplicationRestartWhenNotInitializedUseCase;
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionActivatedUseCase;
import com.dravirel.business.usecase.competition.IsDedicatedCompetitionDefaultLandingUseCase;
import com.dravirel.business.usecase.migration.GetLastOutdatedBuildNumberUseCase;
import com.dravirel.business.usecase.migration.GetMigrationUpdateInfoPerFlavorUseCase;
import com.dravirel.business.usecase.migration.GetMigrationUpdateInfoPerFlavorUseCaseImpl_Factory;
import com.dravirel.business.usecase.migration.SaveLastOutdatedBuildNumberUseCase;
import com.dravirel.business.usecase.tracking.TrackNonFatalExceptionUseCase;
import com.dravirel.business.usecase.user.GetUserUseCase;
import com.dravirel.business.usecase.user.GetUserUseCaseImpl;
import com.dravirel.olympics.business.repository.remoteconfig.OlympicsRemoteConfigRepository;
import com.dravirel.olympics.business.usecase.competition.IsOlympicsActivatedUseCaseImpl_Factory;
import com.dravirel.olympics.business.usecase.competition.IsOlympicsDefaultLandingUseCaseImpl_Factory;
import com.dravirel.olympics.datasources.remoteconfig.OlympicsFirebaseRemoteConfigDataSource_Factory;
import com.dravirel.olympics.repository.remoteconfig.OlympicsRemoteConfigDataSource;
import com.dravirel.olympics.repository.remoteconfig.OlympicsRemoteConfigRepositoryImpl_Factory;
import com.dravirel.olympics.repository.remoteconfig.mapper.OlympicsRemoteConfigMapper;
import com.dravirel.business.repository.home.HomeFeedRepository;
import com.dravirel.business.usecase.GetHomeFeedUseCase;
import com.dravirel.business.usecase.GetHomeFeedUseCaseImpl;
import com.dravirel.commons.ErrorMapper;
import com.dravirel.graphql.di.GraphQLFactory;
import com.dravirel.graphql.di.GraphQLModule;
import com.dravirel.graphql.interceptors.CountryInterceptor;
import com.dravirel.graphql.interceptors.DomainInterceptor;
import com.dravirel.graphql.interceptors.HeadersProvider;
import com.dravirel.graphql.interceptors.TimeZoneInterceptor;
import com.dravirel.legacyuicomponents.widget.MarketingView;
import com.dravirel.legacyuicomponents.widget.MarketingView_GeneratedInjector;
import com.dravirel.presentation.BaseActivity;
import com.dravirel.presentation.authentication.AuthenticationActivity;
import com.dravirel.presentation.authentication.AuthenticationActivity_GeneratedInjector;
import com.dravirel.presentation.authentication.AuthenticationFragment;
import com.dravirel.presentation.authentication.AuthenticationFragment_GeneratedInjector;
import com.dravirel.presentation.authentication.AuthenticationViewModel;
import com.dravirel.presentation.userprofile.UserProfileActivity;
import com.dravirel.presentation.userprofile.UserProfileActivity_GeneratedInjector;
import com.dravirel.presentation.userprofile.UserProfileSettingsFragment;
import com.dravirel.presentation.userprofile.UserProfileSettingsFragment_GeneratedInjector;
import com.dravirel.presentation.userprofile.UserProfileSettingsViewModel;
import com.dravirel.presentation.main.home.BaseHomeFeedFragment;
import com.dravirel.presentation.main.home.BaseHomeFeedFragment_GeneratedInjector;
import com.dravirel.presentation.main.home.HomeFeedFragment;
import com.dravirel.presentation.main.home.HomeFeedFragment_GeneratedInjector;
import com.dravirel.presentation.main.home.HomeFeedViewModel;
import com.dravirel.presentation.main.home.HomePageFragment;
import com.dravirel.presentation.main.home.HomePageFragment_GeneratedInjector;
import com.dravirel.presentation.mapper.card.CardComponentMapper;
import com.dravirel.repository.home.HomeFeedRepositoryImpl;
import com.dravirel.repository.mapper.CardPositionConnectionMapper;
import com.apollographql.apollo3.ApolloClient;
import com.dravirel.presentation.main.MainActivity;
import com.dravirel.presentation.main.MainActivity_GeneratedInjector;
import com.dravirel.presentation.splash.SplashScreenActivity;
import com.dravirel.presentation.splash.SplashScreenActivity_GeneratedInjector;
import com.dravirel.repository.remoteconfig.RemoteConfigDataSource;
import com.dravirel.repository.remoteconfig.RemoteConfigRepositoryImpl;
import com.dravirel.sonic.sdk.SonicSDK;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Entry is builder(): the Builder needs the ApplicationContextModule, and build() returns the
 * SingletonCImpl. Every other component is reached from it through object references: singleton to
 * service and to activity-retained, activity-retained to activity and to view model, and activity
 * to fragment and to view. Only SingletonCImpl caches bindings, through DoubleCheck. The narrower
 * components keep references to their parents and build everything else anew at each injection, so
 * any state shared between screens has to live in a cached singleton binding.
 */
public final class DaggerDravirelApplication_HiltComponents_SingletonC {
  /**
   * Never instantiated; the class only holds the static builder, the nested component classes and
   * castProvider.
   */
  private DaggerDravirelApplication_HiltComponents_SingletonC() {
  }

  /**
   * A new Builder per call. Two builders share nothing, so two builds would produce two
   * independent graphs, each with its own cached singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The module that supplies the application Context. It is the Builder's only input and must be
     * set before build().
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null module fails
      // here rather than later, in build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonCImpl build() {
      // Throws IllegalStateException when applicationContextModule() was never called, so a
      // component is never built without a Context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /** App-wide objects (@Singleton) and the bindings that need nothing narrower. */
  public static final class SingletonCImpl implements GeneratedComponent, DravirelApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * The application Context from ApplicationContextModule. Every Context handed out by this
     * component, to use cases, repositories, mappers and SDKs alike, comes from this provider.
     */
    final Provider<Context> contextProvider;
    /**
     * Fields wrapped in DoubleCheck.provider in the constructor return the same object on every
     * get(). Those are app config, dispatchers, Firebase remote config, restart, Apollo, GraphQL
     * factory, SonicSDK, database, the ad helpers, AdsManager, Olympics tracker, player, analytics
     * config, the three analytics providers, AnalyticsHelper and the purchase repository. The rest
     * are plain lambdas, constructor references or factories, and return a new object each time.
     */
    final Provider<AppConfig> appConfigProvider;
    final Provider<CoroutineDispatcherHolder> dispatcherHolderProvider;
    final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;
    final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    final Provider<ApplicationRestartWhenNotInitializedUseCase> applicationRestartWhenNotInitializedUseCaseProvider;
    final Provider<TrackNonFatalExceptionUseCase> trackNonFatalExceptionUseCaseProvider;
    final Provider<GetMigrationUpdateInfoPerFlavorUseCase> getMigrationUpdateInfoPerFlavorUseCaseProvider;
    final Provider<OlympicsRemoteConfigDataSource> olympicsRemoteConfigDataSourceProvider;
    final Provider<OlympicsRemoteConfigRepository> olympicsRemoteConfigRepositoryProvider;
    final Provider<IsDedicatedCompetitionActivatedUseCase> isDedicatedCompetitionActivatedUseCaseProvider;
    final Provider<IsDedicatedCompetitionDefaultLandingUseCase> isDedicatedCompetitionDefaultLandingUseCaseProvider;
    /**
     * The single Apollo client behind graphQLFactoryProvider; every GraphQL repository in this
     * file reaches the network through it.
     */
    final Provider<ApolloClient> apolloClientProvider;
    final Provider<GraphQLFactory> graphQLFactoryProvider;
    final Provider<HomeFeedRepository> homeFeedRepositoryProvider;
    /**
     * Unscoped; each home feed view model and the Olympics home feed's data source factory get
     * their own use case.
     */
    final Provider<GetHomeFeedUseCase> getHomeFeedUseCaseProvider;
    final Provider<SonicSDK> sonicSDKProvider;
    final Provider<GetUserUseCase> getUserUseCaseProvider;
    final Provider<AdSdkProvider> googleAdSdkHelperProvider;
    final Provider<AdSdkProvider> melsadexAdSdkHelperProvider;
    final Provider<AdsManager> adsManagerProvider;
    /**
     * Unscoped: every get(), including the one in injectDravirelApplication, builds a new
     * InitializeAdsUseCase around the shared AdsManager.
     */
    final Provider<InitializeAdsUseCase> initializeAdsUseCaseProvider;
    final Provider<OlympicsInitializerTrackerUseCase> olympicsInitializerTrackerUseCaseProvider;
    final Provider<com.dravirel.legacyuicomponents.player.PlayerWrapper> playerWrapperProvider;
    final Provider<com.dravirel.analytics.config.AnalyticsConfig> analyticsConfigProvider;
    /**
     * Read lazily by the Google helper's ad-request lambda. The lambda reaches it through
     * SingletonCImpl.this because it is created in the constructor before this final field is
     * assigned.
     */
    public final Provider<com.dravirel.analytics.provider.WelredorProvider> welredorProvider;
    final Provider<com.dravirel.analytics.provider.ComscoreProvider> comscoreProvider;
    final Provider<com.dravirel.analytics.provider.AdobeProvider> adobeProvider;
    /**
     * The single AnalyticsHelper that the application, TrackPageUseCase and
     * TrackLifeCycleStartUseCase all report to.
     */
    final Provider<com.dravirel.analytics.AnalyticsHelper> analyticsHelperProvider;
    /**
     * Unscoped; most view models below get one or more TrackPageUseCase instances, all over the
     * same AnalyticsHelper.
     */
    final Provider<com.dravirel.business.usecase.tracking.TrackPageUseCase> trackPageUseCaseProvider;
    final Provider<com.dravirel.business.usecase.tracking.TrackLifeCycleStartUseCase> trackLifeCycleStartUseCaseProvider;
    final Provider<com.dravirel.business.repository.InAppPurchaseRepository> inAppPurchaseRepositoryProvider;
    /**
     * Cached, so the favourites database is opened once per process, whatever the number of view
     * models that ask for a DAO.
     */
    final Provider<com.dravirel.datasources.database.FavoritesDatabase> favoritesDatabaseProvider;

    /**
     * Assignments run top to bottom, and Java lets a final field be named inside a lambda only
     * after it has been assigned. A provider must therefore come after every provider its lambda
     * names by simple name; moving one above its dependency stops compilation. Nothing is built
     * here: each lambda or factory runs only when first asked, so construction is cheap and the
     * first get() of each binding does the work.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      // The module's factory. It is not cached, but it always returns the context held by the one
      // module instance.
      contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
      // Cached: the first get() reads the package info, and later gets return that same AppConfig,
      // so the version code is read once per process.
      appConfigProvider = DoubleCheck.provider(() -> BlackAppModule.INSTANCE.provideAppConfig(contextProvider.get()));
      // Cached, so every consumer shares one holder of Dispatchers.Main, IO and Default as
      // BlackAppModule defines them.
      dispatcherHolderProvider = DoubleCheck.provider(BlackAppModule.INSTANCE::provideCoroutineDispatcherHolder);
      // Cached: getInstance and setDefaultsAsync run once, on the first get(), and every data
      // source below reads this same instance.
      firebaseRemoteConfigProvider = DoubleCheck.provider(BlackAppModule.INSTANCE::provideFirebaseRemoteConfig);
      // Not cached: each get() is a new RemoteConfigRepositoryImpl over a new
      // RemoteConfigDataSource. All of them read the one FirebaseRemoteConfig with the cached
      // AppConfig and dispatchers, so any state kept inside one repository object is not seen by
      // another.
      remoteConfigRepositoryProvider = () -> new RemoteConfigRepositoryImpl(
          new RemoteConfigDataSource(firebaseRemoteConfigProvider.get()), appConfigProvider.get(),
          dispatcherHolderProvider.get());
      // Cached: every activity's BaseActivity part receives this same instance, which wraps a
      // restart use case holding the application context.
      applicationRestartWhenNotInitializedUseCaseProvider = DoubleCheck.provider(
          () -> new ApplicationRestartWhenNotInitializedUseCase(new ApplicationRestartUseCase(contextProvider.get())));
      // A constructor reference used as a Provider: each get() returns a new
      // TrackNonFatalExceptionUseCase, so each Olympics use case holds its own.
      trackNonFatalExceptionUseCaseProvider = TrackNonFatalExceptionUseCase::new;
      // The factory receives providers, so its dependencies, including the two build-number use
      // cases built over the application context, are created at each of its gets. castProvider
      // only widens the factory's implementation type to the interface the field declares.
      getMigrationUpdateInfoPerFlavorUseCaseProvider = castProvider(GetMigrationUpdateInfoPerFlavorUseCaseImpl_Factory.create(
          dispatcherHolderProvider, remoteConfigRepositoryProvider,
          () -> new GetLastOutdatedBuildNumberUseCase(contextProvider.get()),
          () -> new SaveLastOutdatedBuildNumberUseCase(contextProvider.get())));
      // The Olympics remote config data source reads the same cached FirebaseRemoteConfig as the
      // app's RemoteConfigDataSource, so both see that instance's fetched values and defaults.
      olympicsRemoteConfigDataSourceProvider = castProvider(OlympicsFirebaseRemoteConfigDataSource_Factory.create(
          firebaseRemoteConfigProvider, dispatcherHolderProvider));
      // OlympicsRemoteConfigMapper::new gives a new mapper at each get(). The repository is not
      // cached either, so each get() yields a fresh repository, data source and mapper.
      olympicsRemoteConfigRepositoryProvider = castProvider(OlympicsRemoteConfigRepositoryImpl_Factory.create(
          olympicsRemoteConfigDataSourceProvider, OlympicsRemoteConfigMapper::new, dispatcherHolderProvider));
      // The dedicated-competition bindings are the Olympics implementations. The activation use
      // case receives the Olympics remote config repository, AppConfig, the dispatchers and the
      // non-fatal exception use case provider.
      isDedicatedCompetitionActivatedUseCaseProvider = castProvider(IsOlympicsActivatedUseCaseImpl_Factory.create(
          olympicsRemoteConfigRepositoryProvider, appConfigProvider, dispatcherHolderProvider,
          trackNonFatalExceptionUseCaseProvider));
      // The default-landing use case receives the activation provider next to the repository. Both
      // are unscoped, so each get() here builds a fresh chain down to the Olympics data source.
      isDedicatedCompetitionDefaultLandingUseCaseProvider = castProvider(IsOlympicsDefaultLandingUseCaseImpl_Factory.create(
          olympicsRemoteConfigRepositoryProvider, isDedicatedCompetitionActivatedUseCaseProvider,
          trackNonFatalExceptionUseCaseProvider, appConfigProvider));
      // Cached: one Apollo client per process. The country, domain and time-zone interceptors
      // share one HeadersProvider, built over a LocaleHelper that lives as long as the client,
      // whereas localeHelper() elsewhere makes a new helper per call.
      apolloClientProvider = DoubleCheck.provider(() -> {
        HeadersProvider headersProvider = new HeadersProvider(localeHelper());
        return GraphQLModule.INSTANCE.provideApolloClient(new CountryInterceptor(headersProvider),
            new DomainInterceptor(headersProvider), new TimeZoneInterceptor(headersProvider));
      });
      // Cached over the one Apollo client. Every repository in the singleton, service and
      // view-model components goes through this factory.
      graphQLFactoryProvider = DoubleCheck.provider(() -> GraphQLModule.INSTANCE.provideGraphQLFactory(apolloClientProvider.get()));
      // Unscoped: each get() is a new home feed repository with a new
      // CardPositionConnectionMapper, over the shared factory and dispatchers.
      homeFeedRepositoryProvider = () -> new HomeFeedRepositoryImpl(graphQLFactoryProvider.get(),
          new CardPositionConnectionMapper(), dispatcherHolderProvider.get());
      getHomeFeedUseCaseProvider = () -> new GetHomeFeedUseCaseImpl(homeFeedRepositoryProvider.get());
      // Cached: one SonicSDK built over the application context. The user, purchases, player,
      // alerts and favourites all reach it through this provider, either by get() or by receiving
      // the provider itself.
      sonicSDKProvider = DoubleCheck.provider(() -> new SonicSDK(contextProvider.get()));
      // Cached: the favourites database is created once by DatabaseModule, and
      // favoritesRepository() asks it for a DAO at each view model build.
      favoritesDatabaseProvider = DoubleCheck.provider(
          () -> com.dravirel.datasources.di.DatabaseModule.INSTANCE.provideFavoritesDatabase(contextProvider.get()));
      // Unscoped: a new GetUserUseCaseImpl per get(), each over the one SonicSDK.
      getUserUseCaseProvider = () -> new GetUserUseCaseImpl(sonicSDKProvider.get());
      // A local provider rather than a field, so only lambdas written in this constructor can use
      // it. Each get() builds a GetLocaleUseCase over a new LocaleHelper.
      Provider<GetLocaleUseCase> getLocaleUseCaseProvider = () -> new GetLocaleUseCase(localeHelper());
      // Not cached by itself: each get() of this factory would build a new helper with a new
      // GoogleAdUnitDomainProvider and a new domain use case. Only the DoubleCheck below keeps a
      // single Google helper.
      Provider<AdSdkProvider> googleAdSdkHelperFactory = AdsModule_ProvideGoogleAdSdkHelperFactory.create(
          contextProvider, GoogleAdUnitDomainProvider::new,
          () -> new GetDomainForCurrentLocaleUseCase(getLocaleUseCaseProvider.get()));
      // the Google ad requests carry the analytics' ad request parameters (Welredor's cohorts)
      googleAdSdkHelperProvider = DoubleCheck.provider(() -> {
        // Runs once, on the first get() of the Google helper, so the setter on the next line is
        // applied to the single cached instance that AdsManager holds.
        AdSdkProvider helper = googleAdSdkHelperFactory.get();
        ((com.dravirel.black.ads.helpers.google.GoogleAdSdkHelper) helper).setAdRequestParams(() -> SingletonCImpl.this.welredorProvider.get().getAdRequestParams());
        return helper;
      });
      // Cached: initialize stores the country, language and SDK version on this one instance, and
      // AdsManager reads them back through isInitialized and createAd.
      melsadexAdSdkHelperProvider = DoubleCheck.provider(AdsModule_ProvideMelsadexAdSdkHelperFactory.create(
          getLocaleUseCaseProvider, MelsadexAdPlacementIdProvider::new));
      // Cached over the two cached helpers, so isReady and the feeds' requests see the state that
      // initialize set. Its country use case is made once, with the manager, over a new
      // GetLocaleUseCase.
      adsManagerProvider = DoubleCheck.provider(AdsModule_ProvideAdsManagerFactory.create(
          googleAdSdkHelperProvider, melsadexAdSdkHelperProvider,
          () -> new GetCountryForAdsUseCase(getLocaleUseCaseProvider.get())));
      // Unscoped: each get() builds a new InitializeAdsUseCase with new AdConfigHelper and
      // OutbrainConfig instances and a new remote config repository, all around the shared
      // AdsManager and the application context.
      initializeAdsUseCaseProvider = AdsModule_ProvideInitializeAdsUseCaseFactory.create(
          adsManagerProvider, AdConfigHelper::new, remoteConfigRepositoryProvider, OutbrainConfig::new,
          contextProvider, dispatcherHolderProvider);
      // Cached, then widened by castProvider. The factory receives the application context cast to
      // Application, which is the type it asks for, and new TrackActionUseCase and NetworkUtils
      // objects at each of its gets.
      olympicsInitializerTrackerUseCaseProvider = castProvider(DoubleCheck.provider(OlympicsInitializerTrackerUseCaseImpl_Factory.create(
          () -> (android.app.Application) contextProvider.get(), TrackActionUseCase::new, NetworkUtils::new)));
      // Cached, so PlayerPresenter and its inputs are built once. These are the playback use case
      // over the SonicSDK's client and its mappers, a user use case, and the Freewheel domain use
      // case over locale config, a new LocaleHelper and a locale use case. The audio-language get
      // and set use cases take the application context.
      playerWrapperProvider = DoubleCheck.provider(com.dravirel.black.di.video.player.PlayerModule_ProvidePlayerWrapperFactory.create(
          () -> new com.dravirel.legacyuicomponents.player.PlayerPresenter(
              com.dravirel.sonic.sdk.usecase.GetVideoPlaybackV3UseCase_Factory.newInstance(sonicSDKProvider.get().getSonicClient(),
                  new com.dravirel.sonic.sdk.mappers.PlaybackMapper(), new com.dravirel.sonic.sdk.mappers.PlaybackRequestBodyMapper(),
                  new com.dravirel.sonic.sdk.SonicApiCallTransformer.Factory()),
              getUserUseCaseProvider.get(),
              new com.dravirel.business.locale.usecases.GetFreewheelDomainUseCaseImpl(new com.dravirel.business.locale.config.LocaleConfigProvider(),
                  localeHelper(), getLocaleUseCaseProvider.get())),
          () -> new com.dravirel.business.locale.usecases.SetAudioLanguageUseCase(contextProvider.get()),
          () -> new com.dravirel.business.locale.usecases.GetAudioLanguageUseCase(contextProvider.get())));
      // Cached: the fixed analytics accounts of BlackSdkDefaultConfigModuleInternal, read by the
      // three providers that follow.
      analyticsConfigProvider = DoubleCheck.provider(com.dravirel.black.di.BlackSdkDefaultConfigModuleInternal.INSTANCE::provideAnalyticsConfig);
      // Cached: one WelredorProvider over the analytics config, its own data mapper, the
      // application context and a WelredorSdkProvider. The Google helper's lambda and
      // AnalyticsHelper both get this instance.
      welredorProvider = DoubleCheck.provider(() -> new com.dravirel.analytics.provider.WelredorProvider(analyticsConfigProvider.get(),
          new com.dravirel.analytics.mapper.WelredorDataMapper(), contextProvider.get(), new com.dravirel.analytics.WelredorSdkProvider()));
      // Built through the module method and cached here, because that method is @Singleton. The
      // dispatcher holder gives ComscoreProvider.init its IO dispatcher.
      comscoreProvider = DoubleCheck.provider(com.dravirel.black.di.BlackSdkDefaultConfigModuleInternal_ProvideComscoreProviderFactory.create(
          analyticsConfigProvider, dispatcherHolderProvider));
      // AdobeProvider is built directly over the cached config, and cached like the other two, so
      // its consent and lifecycle calls reach one object.
      adobeProvider = DoubleCheck.provider(() -> new com.dravirel.analytics.provider.AdobeProvider(analyticsConfigProvider.get()));
      // Cached: one AnalyticsHelper over the three providers. Set.of rejects duplicates and nulls
      // and fixes no iteration order. The three are objects of different classes, none of them
      // null, so the set always holds three.
      analyticsHelperProvider = DoubleCheck.provider(() -> new com.dravirel.analytics.AnalyticsHelper(contextProvider.get(),
          Set.of(welredorProvider.get(), comscoreProvider.get(), adobeProvider.get())));
      // Unscoped: each get() is a new TrackPageUseCase with a new AdobeDataMapper, always over the
      // one AnalyticsHelper, so every tracked page reaches the same three providers.
      trackPageUseCaseProvider = () -> new com.dravirel.business.usecase.tracking.TrackPageUseCase(analyticsHelperProvider.get(),
          new com.dravirel.analytics.mapper.AdobeDataMapper());
      // Built through AnalyticsModuleInternal's method. The mapper, the spoiler-free use case and
      // the notification config are made at each get(), the last two over the application context;
      // the helper and dispatchers are the cached ones.
      trackLifeCycleStartUseCaseProvider = com.dravirel.black.di.analytics.AnalyticsModuleInternal_ProvideTrackLifeCycleStartUseCaseFactory.create(
          analyticsHelperProvider, com.dravirel.analytics.mapper.AdobeDataMapper::new,
          () -> new com.dravirel.business.usecase.IsSpoilerFreeModeActivatedUseCase(contextProvider.get()),
          () -> new com.dravirel.business.usecase.notification.NotificationConfig(contextProvider.get()), dispatcherHolderProvider);
      // Cached: one in-app purchase repository over the application context. It is shared by
      // userRepository(), both directly and through the user location repository, and by
      // PurchaseConfirmationViewModel.
      inAppPurchaseRepositoryProvider = DoubleCheck.provider(
          () -> new com.dravirel.repository.iap.InAppPurchaseRepositoryImpl(contextProvider.get()));
    }

    /**
     * Field injection of the application object: each field is assigned in turn. A second call
     * would replace the unscoped use cases with new ones, while the AnalyticsHelper, dispatchers
     * and Olympics tracker would stay the same objects.
     */
    @Override
    public void injectDravirelApplication(DravirelApplication dravirelApplication) {
      // A new use case, since its provider is unscoped, around the shared AdsManager.
      dravirelApplication.initializeAdsUseCase = initializeAdsUseCaseProvider.get();
      // Built directly over a new LocaleHelper, because the constructor's local locale provider is
      // not a field and cannot be reached here.
      dravirelApplication.getLocaleUseCase = new GetLocaleUseCase(localeHelper());
      // The provider itself, not a use case: the application receives a new GetUserUseCaseImpl at
      // each get() and decides when the first one is made.
      dravirelApplication.getUserUseCase = getUserUseCaseProvider;
      dravirelApplication.dispatcherHolder = dispatcherHolderProvider.get();
      // The cached Olympics tracker, the same instance any later injection of it would get.
      dravirelApplication.olympicsInitializerTrackerUseCase = olympicsInitializerTrackerUseCaseProvider.get();
      // The same AnalyticsHelper that every tracking use case holds, so the application and the
      // screens drive the same providers.
      dravirelApplication.analyticsHelper = analyticsHelperProvider.get();
      // A new lifecycle-start use case over the shared AnalyticsHelper.
      dravirelApplication.trackLifeCycleStartUseCase = trackLifeCycleStartUseCaseProvider.get();
    }

    /** The country version the app is in (kept on the device). */
    com.dravirel.business.locale.LocaleHelper localeHelper() {
      // Each call makes a new LocaleHelper over the application context, so no two callers share a
      // helper object.
      return new com.dravirel.business.locale.LocaleHelper(contextProvider.get());
    }

    /** The app's user (Sonic), with the user's geo tier (location from billing, Sonic territory or locale). */
    com.dravirel.business.repository.UserRepository userRepository() {
      // Each call builds a new UserRepositoryImpl with a new data source, storage data source,
      // mapper, tier repository and user location repository. AppConfig, SonicSDK, the in-app
      // purchase repository, FirebaseRemoteConfig and the dispatchers are the shared ones. The
      // remote config repository given to the tier repository is itself a new one per call.
      return new com.dravirel.repository.user.UserRepositoryImpl(appConfigProvider.get(), sonicSDKProvider.get(),
          new RemoteConfigDataSource(firebaseRemoteConfigProvider.get()),
          new com.dravirel.repository.StorageDataSource(contextProvider.get()), new com.dravirel.repository.user.UserMapper(),
          inAppPurchaseRepositoryProvider.get(),
          new com.dravirel.repository.user.TierRepositoryImpl(
              new com.dravirel.repository.user.UserLocationRepositoryImpl(inAppPurchaseRepositoryProvider.get(),
                  sonicSDKProvider.get(), localeHelper()),
              remoteConfigRepositoryProvider.get()),
          dispatcherHolderProvider.get());
    }

    /** The EngageCraft bracket pages of the release build's environment (production). */
    com.dravirel.business.usecase.GetEngagecraftUrlUseCase engagecraftUrlUseCase() {
      // A new use case per call: CompetitionHubFragment and CompetitionBracketViewModel each
      // receive their own.
      return new com.dravirel.business.usecase.GetEngagecraftUrlUseCase(localeHelper(),
          com.dravirel.business.AppEnvironment.PRODUCTION_ENV);
    }

    /** No module sets the flag: Hilt's default (the fix stays off). */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Every service gets a new ServiceCImpl that holds only the singleton component. The service
      // is null-checked but not kept, because injectLatestNewsAppWidgetUpdaterJob receives the
      // instance itself.
      return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
          Preconditions.checkNotNull(service);
          return this;
        }

        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
          return new ServiceCImpl(SingletonCImpl.this);
        }
      };
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a builder whose build() makes a new ActivityRetainedCImpl. The
      // SavedStateHandleHolder is accepted and not stored; view models receive their handle
      // through viewModelComponentBuilder instead.
      return new ActivityRetainedComponentBuilder() {
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
          return this;
        }

        @Override
        public ActivityRetainedComponent build() {
          return new ActivityRetainedCImpl(SingletonCImpl.this);
        }
      };
    }
  }

  /** Injects the services. */
  public static final class ServiceCImpl implements GeneratedComponent, dagger.hilt.android.components.ServiceComponent,
      com.dravirel.presentation.appwidget.LatestNewsAppWidgetUpdaterJob_GeneratedInjector {
    final SingletonCImpl singletonC;

    ServiceCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public void injectLatestNewsAppWidgetUpdaterJob(com.dravirel.presentation.appwidget.LatestNewsAppWidgetUpdaterJob instance) {
      // The widget job gets a new latest-articles repository with a new position mapper, over the
      // shared GraphQL factory and dispatcher holder, plus that same dispatcher holder for itself.
      instance.latestArticlesFeedRepository = com.dravirel.repository.LatestArticlesFeedRepositoryImpl_Factory.newInstance(
          singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get());
      instance.dispatcherHolder = singletonC.dispatcherHolderProvider.get();
    }
  }

  /** Lives as long as an activity across configuration changes. */
  public static final class ActivityRetainedCImpl implements GeneratedComponent, ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonCImpl singletonC;
    /**
     * One lifecycle per retained component, created with it and handed out unchanged by
     * getActivityRetainedLifecycle.
     */
    final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

    ActivityRetainedCImpl(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity gets its own ActivityCImpl. The activity is required, and build() fails with
      // IllegalStateException without it, but it is not kept, since no activity injector here
      // reads it.
      return new ActivityComponentBuilder() {
        private Activity activity;

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
          this.activity = Preconditions.checkNotNull(activity);
          return this;
        }

        @Override
        public ActivityComponent build() {
          Preconditions.checkBuilderRequirement(activity, Activity.class);
          return new ActivityCImpl(singletonC, ActivityRetainedCImpl.this);
        }
      };
    }

    /**
     * Package-private and called by ActivityCImpl.getHiltInternalFactoryFactory. It returns a new
     * builder per call, so each view model gets its own ViewModelCImpl holding its own
     * SavedStateHandle.
     */
    ViewModelComponentBuilder viewModelComponentBuilder() {
      return new ViewModelComponentBuilder() {
        private SavedStateHandle savedStateHandle;

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
          this.savedStateHandle = Preconditions.checkNotNull(handle);
          return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
          return this;
        }

        @Override
        public ViewModelComponent build() {
          // Fails with IllegalStateException when no SavedStateHandle was given, since many view
          // model providers pass savedStateHandle straight to constructors.
          Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
          return new ViewModelCImpl(singletonC, savedStateHandle);
        }
      };
    }
  }

  /** Injects the activities. */
  public static final class ActivityCImpl implements GeneratedComponent, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      SplashScreenActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      com.dravirel.presentation.watch.WatchContentActivity_GeneratedInjector,
      com.dravirel.presentation.video.vod.VodActivity_GeneratedInjector,
      com.dravirel.presentation.main.viewall.ViewAllActivity_GeneratedInjector,
      com.dravirel.presentation.article.BaseArticlesActivity_GeneratedInjector,
      com.dravirel.presentation.article.ImageZoomActivity_GeneratedInjector,
      AuthenticationActivity_GeneratedInjector,
      UserProfileActivity_GeneratedInjector,
      com.dravirel.presentation.userprofile.managehomepage.ManageHomepageActivity_GeneratedInjector,
      com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeActivity_GeneratedInjector,
      com.dravirel.presentation.onboarding.OnboardingActivity_GeneratedInjector,
      com.dravirel.presentation.onboarding.dplusactivation.ActivateDplusActivity_GeneratedInjector,
      com.dravirel.presentation.iap.IAPActivity_GeneratedInjector,
      com.dravirel.presentation.userprofile.favorites.ui.FavoriteActivity_GeneratedInjector,
      com.dravirel.presentation.userprofile.language.CountryVersionsActivity_GeneratedInjector,
      com.dravirel.presentation.notifications.NotificationActivity_GeneratedInjector,
      com.dravirel.uicatalog.UiCatalogMainActivity_GeneratedInjector,
      com.dravirel.presentation.hubpage.HubPageActivity_GeneratedInjector,
      com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoActivity_GeneratedInjector,
      com.dravirel.presentation.liveevent.LiveEventActivity_GeneratedInjector {
    final SingletonCImpl singletonC;
    final ActivityRetainedCImpl activityRetainedC;

    ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Gives Hilt's default view model factories the set of @HiltViewModel classes (KEY_SET) and
      // a fresh view model builder. A class in KEY_SET is built through a new ViewModelCImpl from
      // that builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ViewModelCImpl.KEY_SET, activityRetainedC.viewModelComponentBuilder());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new FragmentCImpl per fragment, holding only this activity component. The fragment is
      // required but not kept, because no fragment injector reads it.
      return new FragmentComponentBuilder() {
        private Fragment fragment;

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public FragmentComponent build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(ActivityCImpl.this);
        }
      };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Every view gets a new ViewCImpl with no fields: none of its injectors sets anything, so it
      // needs neither the view nor a parent component.
      return new ViewComponentBuilder() {
        private View view;

        @Override
        public ViewComponentBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ViewComponent build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl();
        }
      };
    }

    // The BaseActivity part. Every activity injector here calls it first except two:
    // BaseArticlesActivity gets the same cached use case through its members injector, and
    // UiCatalogMainActivity gets nothing.
    private void injectBaseActivity(BaseActivity instance) {
      instance.applicationRestartUseCase = singletonC.applicationRestartWhenNotInitializedUseCaseProvider.get();
    }

    @Override
    public void injectSplashScreenActivity(SplashScreenActivity instance) {
      injectBaseActivity(instance);
      instance.appConfig = singletonC.appConfigProvider.get();
      instance.remoteConfigRepository = singletonC.remoteConfigRepositoryProvider.get();
      instance.getMigrationUpdateInfoPerFlavorUseCase = singletonC.getMigrationUpdateInfoPerFlavorUseCaseProvider.get();
      instance.isDedicatedCompetitionDefaultLandingUseCase = singletonC.isDedicatedCompetitionDefaultLandingUseCaseProvider.get();
    }

    @Override
    public void injectMainActivity(MainActivity instance) {
      // MainActivity, like most activities below, takes only the BaseActivity field.
      injectBaseActivity(instance);
    }

    @Override
    public void injectWatchContentActivity(com.dravirel.presentation.watch.WatchContentActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectVodActivity(com.dravirel.presentation.video.vod.VodActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectViewAllActivity(com.dravirel.presentation.main.viewall.ViewAllActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectBaseArticlesActivity(com.dravirel.presentation.article.BaseArticlesActivity instance) {
      // The members injector takes providers and calls them while injecting: the restart use case
      // is the cached one, and the Throttler is new for each activity.
      com.dravirel.presentation.article.BaseArticlesActivity_MembersInjector.create(
          singletonC.applicationRestartWhenNotInitializedUseCaseProvider, com.dravirel.legacyuicomponents.utils.Throttler::new).injectMembers(instance);
    }

    @Override
    public void injectImageZoomActivity(com.dravirel.presentation.article.ImageZoomActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectLiveEventActivity(com.dravirel.presentation.liveevent.LiveEventActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectAuthenticationActivity(AuthenticationActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectUserProfileActivity(UserProfileActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectManageHomepageActivity(com.dravirel.presentation.userprofile.managehomepage.ManageHomepageActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectSpoilerFreeModeActivity(com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectFavoriteActivity(com.dravirel.presentation.userprofile.favorites.ui.FavoriteActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectCountryVersionsActivity(com.dravirel.presentation.userprofile.language.CountryVersionsActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectNotificationActivity(com.dravirel.presentation.notifications.NotificationActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectOnboardingActivity(com.dravirel.presentation.onboarding.OnboardingActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectActivateDplusActivity(com.dravirel.presentation.onboarding.dplusactivation.ActivateDplusActivity instance) {
      injectBaseActivity(instance);
    }

    @Override
    public void injectOlympicsRenrovoActivity(com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoActivity instance) {
      injectBaseActivity(instance);
      // A new Renrovo analytic delegate per activity, over its own TrackActionUseCase.
      // OlympicsViewModel builds a separate delegate of the same class.
      instance.analyticDelegate = new com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoAnalyticDelegateImpl<>(
          new com.dravirel.business.usecase.tracking.TrackActionUseCase());
    }

    @Override
    public void injectIAPActivity(com.dravirel.presentation.iap.IAPActivity instance) {
      injectBaseActivity(instance);
    }

    // Sets nothing, not even the BaseActivity field.
    @Override
    public void injectUiCatalogMainActivity(com.dravirel.uicatalog.UiCatalogMainActivity instance) {
    }

    @Override
    public void injectHubPageActivity(com.dravirel.presentation.hubpage.HubPageActivity instance) {
      injectBaseActivity(instance);
    }
  }

  /** Injects the fragments of an activity. */
  public static final class FragmentCImpl implements GeneratedComponent, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      HomePageFragment_GeneratedInjector,
      BaseHomeFeedFragment_GeneratedInjector,
      HomeFeedFragment_GeneratedInjector,
      com.dravirel.presentation.watch.WatchFragment_GeneratedInjector,
      com.dravirel.presentation.watch.overview.ui.WatchOverviewFragment_GeneratedInjector,
      com.dravirel.presentation.watch.latestvideos.ui.WatchLatestVideosFeedFragment_GeneratedInjector,
      com.dravirel.presentation.watch.originals.ui.OriginalsTabFragment_GeneratedInjector,
      com.dravirel.presentation.watch.premium.ui.WatchPremiumFeedFragment_GeneratedInjector,
      com.dravirel.presentation.watch.recurringevent.ui.WatchCompetitionFeedFragment_GeneratedInjector,
      com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedFragment_GeneratedInjector,
      com.dravirel.presentation.watch.playlist.PlaylistFragment_GeneratedInjector,
      com.dravirel.presentation.video.vod.VodFragment_GeneratedInjector,
      com.dravirel.presentation.main.viewall.ViewAllFragment_GeneratedInjector,
      com.dravirel.presentation.article.feed.ArticlesFeedFragment_GeneratedInjector,
      com.dravirel.presentation.article.BaseArticlesFragment_GeneratedInjector,
      com.dravirel.presentation.main.sport.EditorialSportsFragment_GeneratedInjector,
      com.dravirel.presentation.main.sport.sportitems.EditorialSportSubItemsFragment_GeneratedInjector,
      com.dravirel.presentation.main.result.GlobalLiveBoxFragment_GeneratedInjector,
      com.dravirel.presentation.main.grouping.TwinCardBottomSheetDialogFragment_GeneratedInjector,
      AuthenticationFragment_GeneratedInjector,
      UserProfileSettingsFragment_GeneratedInjector,
      com.dravirel.presentation.userprofile.managehomepage.ManageHomepageFragment_GeneratedInjector,
      com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeFragment_GeneratedInjector,
      com.dravirel.presentation.userprofile.favorites.ui.FavoriteFragment_GeneratedInjector,
      com.dravirel.presentation.userprofile.favorites.ui.search.FavoriteSearchFragment_GeneratedInjector,
      com.dravirel.presentation.userprofile.language.CountryVersionsFragment_GeneratedInjector,
      com.dravirel.presentation.notifications.NotificationsSettingsFragment_GeneratedInjector,
      com.dravirel.presentation.notifications.MoreNotificationsSettingsFragment_GeneratedInjector,
      com.dravirel.presentation.notifications.DetailsNotificationsSettingsFragment_GeneratedInjector,
      com.dravirel.presentation.onboarding.showreel.ShowreelFragment_GeneratedInjector,
      com.dravirel.presentation.onboarding.showreel.ShowreelWelcomePageFragment_GeneratedInjector,
      com.dravirel.presentation.onboarding.showreel.ShowreelFeaturesPageFragment_GeneratedInjector,
      com.dravirel.presentation.onboarding.showreel.ShowreelDiscoveryCtaPageFragment_GeneratedInjector,
      com.dravirel.presentation.onboarding.showreel.ShowreelNotificationLivePageFragment_GeneratedInjector,
      com.dravirel.presentation.onboarding.showreel.ShowreelDonePageFragment_GeneratedInjector,
      com.dravirel.presentation.onboarding.dplusactivation.ActivateDplusFragment_GeneratedInjector,
      com.dravirel.presentation.iap.ProductFragment_GeneratedInjector,
      com.dravirel.presentation.iap.PurchaseConfirmationFragment_GeneratedInjector,
      com.dravirel.uicatalog.fragment.main.UiCatalogHomeFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.sport.SportHubFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.family.FamilyHubFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.competition.CompetitionHubFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.sport.SportOverviewFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.family.FamilyOverviewFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.common.HubFallbackFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.competition.bracket.BracketCloseDialogFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.sport.SportVideoHubFeedFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.family.FamilyVideoHubFeedFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.competition.video.CompetitionVideoHubFeedFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.main.OlympicsFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.watch.OlympicsWatchFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.country.CountryHubFeedFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.country.video.CountryVideoHubFeedFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.country.OlympicsCountryFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.onboarding.OlympicsShowreelFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.onboarding.OlympicsShowreelWelcomePageFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.onboarding.OlympicsShowreelCountryFavouritesPageFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.onboarding.OlympicsShowreelNotificationsPageFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.onboarding.OlympicsShowreelDonePageFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.home.OlympicsHomeFeedFragment_GeneratedInjector,
      com.dravirel.olympics.presentation.watch.overview.ui.OlympicsWatchOverviewFragment_GeneratedInjector,
      com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.CalendarResultsCompetitionFragment_GeneratedInjector,
      com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.CalendarResultsEventFragment_GeneratedInjector,
      com.dravirel.presentation.scorecenter.standings.allsports.ui.StandingsEventFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.competition.standings.StandingsCompetitionFragment_GeneratedInjector,
      com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxFragment_GeneratedInjector,
      com.dravirel.presentation.liveevent.LiveEventFragment_GeneratedInjector,
      com.dravirel.presentation.liveevent.news.LiveEventNewsFeedFragment_GeneratedInjector,
      com.dravirel.presentation.liveevent.standings.LiveEventStandingsFragment_GeneratedInjector,
      com.dravirel.presentation.liveevent.calendarresults.ui.LiveEventCalendarResultsFragment_GeneratedInjector,
      com.dravirel.presentation.matchpage.livecomment.ui.MatchPageLiveCommentFeedFragment_GeneratedInjector,
      com.dravirel.presentation.matchpage.timeline.TeamSportsTimelineFragment_GeneratedInjector,
      com.dravirel.presentation.matchpage.lineup.ui.LineupFragment_GeneratedInjector,
      com.dravirel.presentation.matchpage.rankingresults.RankingResultsFragment_GeneratedInjector,
      com.dravirel.presentation.matchpage.alert.MatchAlertsFragment_GeneratedInjector,
      com.dravirel.presentation.matchpage.webview.ui.MatchPageDynamicTabFragment_GeneratedInjector {
    final ActivityCImpl activityC;

    FragmentCImpl(ActivityCImpl activityC) {
      this.activityC = activityC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments share their activity's view model factory: the same KEY_SET, with a new view
      // model builder per call.
      return activityC.getHiltInternalFactoryFactory();
    }

    // Like most fragment injectors here, it sets no field.
    @Override
    public void injectHomePageFragment(HomePageFragment instance) {
    }

    @Override
    public void injectBaseHomeFeedFragment(BaseHomeFeedFragment instance) {
      // A new components provider per fragment; nothing is shared between fragments through it.
      instance.supportedProvider = composeComponentsProvider();
    }

    @Override
    public void injectHomeFeedFragment(HomeFeedFragment instance) {
      // The feed reads its ads from the shared AdsManager, whose getMPUAd and getLeaderboardAd
      // return null until initialize has set up the helper in question.
      instance.adsManager = activityC.singletonC.adsManagerProvider.get();
      instance.supportedProvider = composeComponentsProvider();
    }

    // A new ComposeComponentsProviderImpl per call, over a legacy provider and a Compose
    // placeholder provider. Passed as this::composeComponentsProvider, it also serves as a
    // Provider for the members injectors below.
    private com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProvider composeComponentsProvider() {
      return new com.dravirel.uicomponents.ui.componentproviders.ComposeComponentsProviderImpl(
          new com.dravirel.legacyuicomponents.widget.components.LegacyComponentsProvider(),
          new com.dravirel.uicomponents.ui.componentproviders.ComposePlaceholderComponentsProvider());
    }

    @Override
    public void injectWatchFragment(com.dravirel.presentation.watch.WatchFragment instance) {
    }

    @Override
    public void injectWatchOverviewFragment(com.dravirel.presentation.watch.overview.ui.WatchOverviewFragment instance) {
    }

    @Override
    public void injectWatchLatestVideosFeedFragment(com.dravirel.presentation.watch.latestvideos.ui.WatchLatestVideosFeedFragment instance) {
    }

    @Override
    public void injectOriginalsTabFragment(com.dravirel.presentation.watch.originals.ui.OriginalsTabFragment instance) {
    }

    @Override
    public void injectWatchPremiumFeedFragment(com.dravirel.presentation.watch.premium.ui.WatchPremiumFeedFragment instance) {
    }

    @Override
    public void injectWatchCompetitionFeedFragment(com.dravirel.presentation.watch.recurringevent.ui.WatchCompetitionFeedFragment instance) {
    }

    @Override
    public void injectWatchSportsDataFeedFragment(com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedFragment instance) {
    }

    @Override
    public void injectPlaylistFragment(com.dravirel.presentation.watch.playlist.PlaylistFragment instance) {
    }

    @Override
    public void injectVodFragment(com.dravirel.presentation.video.vod.VodFragment instance) {
      // The app-wide PlayerWrapper, the same object BaseArticlesFragment receives.
      instance.playerWrapper = activityC.singletonC.playerWrapperProvider.get();
    }

    @Override
    public void injectViewAllFragment(com.dravirel.presentation.main.viewall.ViewAllFragment instance) {
      // The members injector receives five providers: a new nav delegate, Throttler,
      // AdsPositionManager and components provider at each get(), plus the cached AdsManager.
      // ArticlesFeedFragment, SportOverviewFragment, FamilyOverviewFragment,
      // CompetitionOverviewFragment and LiveEventNewsFeedFragment get the same five.
      com.dravirel.presentation.main.viewall.ViewAllFragment_MembersInjector.create(
          com.dravirel.presentation.BaseComponentsNavFragmentDelegate::new, com.dravirel.legacyuicomponents.utils.Throttler::new,
          activityC.singletonC.adsManagerProvider, com.dravirel.black.ads.AdsPositionManager::new, this::composeComponentsProvider).injectMembers(instance);
    }

    @Override
    public void injectArticlesFeedFragment(com.dravirel.presentation.article.feed.ArticlesFeedFragment instance) {
      // Same providers as ViewAllFragment: per-get nav delegate, Throttler, position manager and
      // components provider, with the cached AdsManager.
      com.dravirel.presentation.article.feed.ArticlesFeedFragment_MembersInjector.create(
          com.dravirel.presentation.BaseComponentsNavFragmentDelegate::new, com.dravirel.legacyuicomponents.utils.Throttler::new,
          activityC.singletonC.adsManagerProvider, com.dravirel.black.ads.AdsPositionManager::new, this::composeComponentsProvider).injectMembers(instance);
    }

    @Override
    public void injectBaseArticlesFragment(com.dravirel.presentation.article.BaseArticlesFragment instance) {
      // Unlike the feed fragments, it gets the cached PlayerWrapper and AdsManager plus a new
      // DeeplinkUtil, and no position manager or components provider.
      com.dravirel.presentation.article.BaseArticlesFragment_MembersInjector.create(
          com.dravirel.presentation.BaseComponentsNavFragmentDelegate::new, com.dravirel.legacyuicomponents.utils.Throttler::new,
          activityC.singletonC.playerWrapperProvider, activityC.singletonC.adsManagerProvider,
          com.dravirel.legacyuicomponents.utils.DeeplinkUtil::new).injectMembers(instance);
    }

    @Override
    public void injectEditorialSportsFragment(com.dravirel.presentation.main.sport.EditorialSportsFragment instance) {
    }

    @Override
    public void injectEditorialSportSubItemsFragment(com.dravirel.presentation.main.sport.sportitems.EditorialSportSubItemsFragment instance) {
    }

    @Override
    public void injectGlobalLiveBoxFragment(com.dravirel.presentation.main.result.GlobalLiveBoxFragment instance) {
    }

    @Override
    public void injectTwinCardBottomSheetDialogFragment(com.dravirel.presentation.main.grouping.TwinCardBottomSheetDialogFragment instance) {
    }

    @Override
    public void injectAuthenticationFragment(AuthenticationFragment instance) {
    }

    @Override
    public void injectUserProfileSettingsFragment(UserProfileSettingsFragment instance) {
    }

    @Override
    public void injectManageHomepageFragment(com.dravirel.presentation.userprofile.managehomepage.ManageHomepageFragment instance) {
    }

    @Override
    public void injectSpoilerFreeModeFragment(com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeFragment instance) {
      // A new spoiler-free check over the application context, a separate object from the one
      // TrackLifeCycleStartUseCase receives.
      instance.isSpoilerFreeModeActivatedUseCase =
          new com.dravirel.business.usecase.IsSpoilerFreeModeActivatedUseCase(activityC.singletonC.contextProvider.get());
    }

    @Override
    public void injectFavoriteFragment(com.dravirel.presentation.userprofile.favorites.ui.FavoriteFragment instance) {
    }

    @Override
    public void injectFavoriteSearchFragment(com.dravirel.presentation.userprofile.favorites.ui.search.FavoriteSearchFragment instance) {
    }

    @Override
    public void injectCountryVersionsFragment(com.dravirel.presentation.userprofile.language.CountryVersionsFragment instance) {
    }

    @Override
    public void injectNotificationsSettingsFragment(com.dravirel.presentation.notifications.NotificationsSettingsFragment instance) {
    }

    @Override
    public void injectMoreNotificationsSettingsFragment(com.dravirel.presentation.notifications.MoreNotificationsSettingsFragment instance) {
    }

    @Override
    public void injectDetailsNotificationsSettingsFragment(com.dravirel.presentation.notifications.DetailsNotificationsSettingsFragment instance) {
    }

    @Override
    public void injectShowreelFragment(com.dravirel.presentation.onboarding.showreel.ShowreelFragment instance) {
    }

    @Override
    public void injectShowreelWelcomePageFragment(com.dravirel.presentation.onboarding.showreel.ShowreelWelcomePageFragment instance) {
    }

    @Override
    public void injectShowreelFeaturesPageFragment(com.dravirel.presentation.onboarding.showreel.ShowreelFeaturesPageFragment instance) {
    }

    @Override
    public void injectShowreelDiscoveryCtaPageFragment(com.dravirel.presentation.onboarding.showreel.ShowreelDiscoveryCtaPageFragment instance) {
    }

    @Override
    public void injectShowreelNotificationLivePageFragment(com.dravirel.presentation.onboarding.showreel.ShowreelNotificationLivePageFragment instance) {
    }

    @Override
    public void injectShowreelDonePageFragment(com.dravirel.presentation.onboarding.showreel.ShowreelDonePageFragment instance) {
    }

    @Override
    public void injectActivateDplusFragment(com.dravirel.presentation.onboarding.dplusactivation.ActivateDplusFragment instance) {
      // The delegate tracks pages through a new TrackPageUseCase and actions through a new
      // TrackActionUseCase, on the shared dispatchers. The fragment also gets the cached SonicSDK.
      instance.analyticDelegate = com.dravirel.presentation.onboarding.dplusactivation.ActivateDplusFragmentAnalyticDelegateImpl_Factory.newInstance(
          activityC.singletonC.dispatcherHolderProvider.get(), activityC.singletonC.trackPageUseCaseProvider.get(),
          new com.dravirel.business.usecase.tracking.TrackActionUseCase());
      instance.sonicSDK = activityC.singletonC.sonicSDKProvider.get();
    }

    @Override
    public void injectOlympicsHubPageD3PageFragment(com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageFragment instance) {
      // The D3 page's ad binder. AdViewFactoryBridge combines a new AdsPositionManager, the
      // content and placeholder mappers, the DedicatedCompetitionAdsProvider and an AdViewFactory
      // around the shared AdsManager, whose AdContainers ask AdsManager for the ad of their
      // position.
      instance.renrovoAdBinder = com.dravirel.olympics.presentation.renrovo.RenrovoAdBinder_Factory.newInstance(
          new com.dravirel.olympics.presentation.renrovo.RenrovoAdPlaceholderMapper(),
          com.dravirel.presentation.ads.AdViewFactoryBridge_Factory.newInstance(new com.dravirel.black.ads.AdsPositionManager(),
              new com.dravirel.presentation.ads.AdsContentUiMapper(),
              new com.dravirel.black.ads.AdViewFactory(activityC.singletonC.adsManagerProvider.get()),
              new com.dravirel.presentation.mapper.ads.AdsPlaceholderCardMapper(),
              new com.dravirel.black.ads.melsadex.DedicatedCompetitionAdsProvider()));
    }

    @Override
    public void injectOlympicsFragment(com.dravirel.olympics.presentation.main.OlympicsFragment instance) {
    }

    @Override
    public void injectOlympicsWatchFragment(com.dravirel.olympics.presentation.watch.OlympicsWatchFragment instance) {
    }

    @Override
    public void injectCountryHubFeedFragment(com.dravirel.olympics.presentation.country.CountryHubFeedFragment instance) {
    }

    @Override
    public void injectCountryVideoHubFeedFragment(com.dravirel.olympics.presentation.country.video.CountryVideoHubFeedFragment instance) {
    }

    @Override
    public void injectOlympicsCountryFragment(com.dravirel.olympics.presentation.country.OlympicsCountryFragment instance) {
    }

    @Override
    public void injectOlympicsShowreelFragment(com.dravirel.olympics.presentation.onboarding.OlympicsShowreelFragment instance) {
    }

    @Override
    public void injectOlympicsShowreelWelcomePageFragment(com.dravirel.olympics.presentation.onboarding.OlympicsShowreelWelcomePageFragment instance) {
    }

    @Override
    public void injectOlympicsShowreelCountryFavouritesPageFragment(com.dravirel.olympics.presentation.onboarding.OlympicsShowreelCountryFavouritesPageFragment instance) {
    }

    @Override
    public void injectOlympicsShowreelNotificationsPageFragment(com.dravirel.olympics.presentation.onboarding.OlympicsShowreelNotificationsPageFragment instance) {
    }

    @Override
    public void injectOlympicsShowreelDonePageFragment(com.dravirel.olympics.presentation.onboarding.OlympicsShowreelDonePageFragment instance) {
    }

    @Override
    public void injectOlympicsHomeFeedFragment(com.dravirel.olympics.presentation.home.OlympicsHomeFeedFragment instance) {
      // The Olympics home feed also gets a new components provider with both legacy and
      // placeholder parts.
      instance.componentsProvider = composeComponentsProvider();
    }

    @Override
    public void injectOlympicsWatchOverviewFragment(com.dravirel.olympics.presentation.watch.overview.ui.OlympicsWatchOverviewFragment instance) {
      // Only the Compose placeholder provider, without the legacy one that
      // composeComponentsProvider() adds.
      instance.placeholderComponentsProvider = new com.dravirel.uicomponents.ui.componentproviders.ComposePlaceholderComponentsProvider();
    }

    @Override
    public void injectProductFragment(com.dravirel.presentation.iap.ProductFragment instance) {
    }

    @Override
    public void injectPurchaseConfirmationFragment(com.dravirel.presentation.iap.PurchaseConfirmationFragment instance) {
    }

    @Override
    public void injectUiCatalogHomeFragment(com.dravirel.uicatalog.fragment.main.UiCatalogHomeFragment instance) {
    }

    @Override
    public void injectSportHubFragment(com.dravirel.presentation.hubpage.sport.SportHubFragment instance) {
    }

    @Override
    public void injectFamilyHubFragment(com.dravirel.presentation.hubpage.family.FamilyHubFragment instance) {
    }

    @Override
    public void injectCompetitionHubFragment(com.dravirel.presentation.hubpage.competition.CompetitionHubFragment instance) {
      // A new EngageCraft URL use case fixed to the production environment, separate from the one
      // the bracket view model gets.
      instance.getEngagecraftUrlUseCase = activityC.singletonC.engagecraftUrlUseCase();
    }

    @Override
    public void injectSportOverviewFragment(com.dravirel.presentation.hubpage.sport.SportOverviewFragment instance) {
      // Same five providers as ViewAllFragment.
      com.dravirel.presentation.hubpage.sport.SportOverviewFragment_MembersInjector.create(
          com.dravirel.presentation.BaseComponentsNavFragmentDelegate::new, com.dravirel.legacyuicomponents.utils.Throttler::new,
          activityC.singletonC.adsManagerProvider, com.dravirel.black.ads.AdsPositionManager::new, this::composeComponentsProvider).injectMembers(instance);
    }

    @Override
    public void injectFamilyOverviewFragment(com.dravirel.presentation.hubpage.family.FamilyOverviewFragment instance) {
      // Same five providers as ViewAllFragment.
      com.dravirel.presentation.hubpage.family.FamilyOverviewFragment_MembersInjector.create(
          com.dravirel.presentation.BaseComponentsNavFragmentDelegate::new, com.dravirel.legacyuicomponents.utils.Throttler::new,
          activityC.singletonC.adsManagerProvider, com.dravirel.black.ads.AdsPositionManager::new, this::composeComponentsProvider).injectMembers(instance);
    }

    @Override
    public void injectCompetitionOverviewFragment(com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewFragment instance) {
      // Same five providers as ViewAllFragment.
      com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewFragment_MembersInjector.create(
          com.dravirel.presentation.BaseComponentsNavFragmentDelegate::new, com.dravirel.legacyuicomponents.utils.Throttler::new,
          activityC.singletonC.adsManagerProvider, com.dravirel.black.ads.AdsPositionManager::new, this::composeComponentsProvider).injectMembers(instance);
    }

    @Override
    public void injectHubFallbackFragment(com.dravirel.presentation.hubpage.common.HubFallbackFragment instance) {
    }

    @Override
    public void injectCompetitionBracketFragment(com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketFragment instance) {
    }

    @Override
    public void injectBracketCloseDialogFragment(com.dravirel.presentation.hubpage.competition.bracket.BracketCloseDialogFragment instance) {
    }

    @Override
    public void injectSportVideoHubFeedFragment(com.dravirel.presentation.hubpage.sport.SportVideoHubFeedFragment instance) {
    }

    @Override
    public void injectFamilyVideoHubFeedFragment(com.dravirel.presentation.hubpage.family.FamilyVideoHubFeedFragment instance) {
    }

    @Override
    public void injectCompetitionVideoHubFeedFragment(com.dravirel.presentation.hubpage.competition.video.CompetitionVideoHubFeedFragment instance) {
    }

    @Override
    public void injectCalendarResultsCompetitionFragment(com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.CalendarResultsCompetitionFragment instance) {
    }

    @Override
    public void injectCalendarResultsEventFragment(com.dravirel.presentation.scorecenter.calendarresults.allsports.ui.CalendarResultsEventFragment instance) {
    }

    @Override
    public void injectStandingsEventFragment(com.dravirel.presentation.scorecenter.standings.allsports.ui.StandingsEventFragment instance) {
    }

    @Override
    public void injectStandingsCompetitionFragment(com.dravirel.presentation.hubpage.competition.standings.StandingsCompetitionFragment instance) {
    }

    @Override
    public void injectSportLiveBoxFragment(com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxFragment instance) {
    }

    @Override
    public void injectLiveEventFragment(com.dravirel.presentation.liveevent.LiveEventFragment instance) {
    }

    @Override
    public void injectLiveEventNewsFeedFragment(com.dravirel.presentation.liveevent.news.LiveEventNewsFeedFragment instance) {
      // Same five providers as ViewAllFragment.
      com.dravirel.presentation.liveevent.news.LiveEventNewsFeedFragment_MembersInjector.create(
          com.dravirel.presentation.BaseComponentsNavFragmentDelegate::new, com.dravirel.legacyuicomponents.utils.Throttler::new,
          activityC.singletonC.adsManagerProvider, com.dravirel.black.ads.AdsPositionManager::new, this::composeComponentsProvider).injectMembers(instance);
    }

    @Override
    public void injectLiveEventStandingsFragment(com.dravirel.presentation.liveevent.standings.LiveEventStandingsFragment instance) {
    }

    @Override
    public void injectLiveEventCalendarResultsFragment(com.dravirel.presentation.liveevent.calendarresults.ui.LiveEventCalendarResultsFragment instance) {
    }

    @Override
    public void injectMatchPageLiveCommentFeedFragment(com.dravirel.presentation.matchpage.livecomment.ui.MatchPageLiveCommentFeedFragment instance) {
    }

    @Override
    public void injectTeamSportsTimelineFragment(com.dravirel.presentation.matchpage.timeline.TeamSportsTimelineFragment instance) {
    }

    @Override
    public void injectLineupFragment(com.dravirel.presentation.matchpage.lineup.ui.LineupFragment instance) {
    }

    @Override
    public void injectRankingResultsFragment(com.dravirel.presentation.matchpage.rankingresults.RankingResultsFragment instance) {
    }

    @Override
    public void injectMatchAlertsFragment(com.dravirel.presentation.matchpage.alert.MatchAlertsFragment instance) {
    }

    @Override
    public void injectMatchPageDynamicTabFragment(com.dravirel.presentation.matchpage.webview.ui.MatchPageDynamicTabFragment instance) {
    }
  }

  /** Injects the views of an activity. */
  public static final class ViewCImpl implements GeneratedComponent, ViewComponent,
      MarketingView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroArticleView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroVideoView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroSportMatchView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroAssetVideoView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroMultiplexView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroPodcastView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroExternalContentView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardMultimediaView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardVideoView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardExternalContentView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardMultiplexView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardPodcastView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardSportMatchView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.marketing.MarketingCardView_GeneratedInjector,
      com.dravirel.uicomponents.ui.compose.widget.matchpage.lineup.LineupGridView_GeneratedInjector,
      com.dravirel.olympics.ui.widget.OlympicsMedalsWidgetView_GeneratedInjector,
      com.dravirel.olympics.ui.widget.CompetingTodayWidgetView_GeneratedInjector {
    // None of the view injectors sets a field, so the views take nothing from this component.
    @Override
    public void injectMarketingView(MarketingView instance) {
    }

    @Override
    public void injectHeroArticleView(com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroArticleView instance) {
    }

    @Override
    public void injectHeroVideoView(com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroVideoView instance) {
    }

    @Override
    public void injectHeroSportMatchView(com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroSportMatchView instance) {
    }

    @Override
    public void injectHeroAssetVideoView(com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroAssetVideoView instance) {
    }

    @Override
    public void injectHeroMultiplexView(com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroMultiplexView instance) {
    }

    @Override
    public void injectHeroPodcastView(com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroPodcastView instance) {
    }

    @Override
    public void injectHeroExternalContentView(com.dravirel.uicomponents.ui.compose.widget.card.hero.HeroExternalContentView instance) {
    }

    @Override
    public void injectSecondaryCardMultimediaView(com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardMultimediaView instance) {
    }

    @Override
    public void injectSecondaryCardVideoView(com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardVideoView instance) {
    }

    @Override
    public void injectSecondaryCardExternalContentView(com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardExternalContentView instance) {
    }

    @Override
    public void injectSecondaryCardMultiplexView(com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardMultiplexView instance) {
    }

    @Override
    public void injectSecondaryCardPodcastView(com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardPodcastView instance) {
    }

    @Override
    public void injectSecondaryCardSportMatchView(com.dravirel.uicomponents.ui.compose.widget.card.secondary.SecondaryCardSportMatchView instance) {
    }

    @Override
    public void injectMarketingCardView(com.dravirel.uicomponents.ui.compose.widget.marketing.MarketingCardView instance) {
    }

    @Override
    public void injectLineupGridView(com.dravirel.uicomponents.ui.compose.widget.matchpage.lineup.LineupGridView instance) {
    }

    @Override
    public void injectOlympicsMedalsWidgetView(com.dravirel.olympics.ui.widget.OlympicsMedalsWidgetView instance) {
    }

    @Override
    public void injectCompetingTodayWidgetView(com.dravirel.olympics.ui.widget.CompetingTodayWidgetView instance) {
    }
  }

  /** Builds the @HiltViewModel view models. */
  public static final class ViewModelCImpl implements GeneratedComponent, ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * The classes Hilt may build through this component, each mapped to true by keySet. Each one
     * listed is given a provider in getHiltViewModelMap, and a class added to one place must be
     * added to the other.
     */
    static final Map<Class<?>, Boolean> KEY_SET = keySet(HomeFeedViewModel.class,
        com.dravirel.presentation.watch.overview.WatchOverviewFeedViewModel.class,
        com.dravirel.presentation.watch.latestvideos.WatchLatestVideosFeedViewModel.class,
        com.dravirel.presentation.watch.originals.OriginalsTabViewModel.class,
        com.dravirel.presentation.watch.premium.WatchPremiumFeedViewModel.class,
        com.dravirel.presentation.watch.recurringevent.WatchCompetitionFeedViewModel.class,
        com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedViewModel.class,
        com.dravirel.presentation.watch.WatchViewModel.class,
        com.dravirel.presentation.watch.playlist.PlaylistViewModel.class,
        com.dravirel.presentation.main.viewall.ViewAllViewModel.class,
        com.dravirel.presentation.article.feed.ArticlesFeedViewModel.class,
        com.dravirel.presentation.article.ArticleViewModel.class,
        com.dravirel.presentation.main.sport.EditorialSportsViewModel.class,
        com.dravirel.presentation.main.sport.sportitems.SportItemsViewModel.class,
        com.dravirel.presentation.main.result.GlobalLiveBoxViewModel.class,
        com.dravirel.presentation.main.grouping.TwinCardViewModel.class,
        AuthenticationViewModel.class, UserProfileSettingsViewModel.class,
        com.dravirel.presentation.main.home.HomePageViewModel.class,
        com.dravirel.presentation.userprofile.managehomepage.ManageHomepageViewModel.class,
        com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeViewModel.class,
        com.dravirel.presentation.iap.ProductViewModel.class,
        com.dravirel.presentation.iap.PurchaseConfirmationViewModel.class,
        com.dravirel.presentation.userprofile.favorites.ui.FavoritesViewModel.class,
        com.dravirel.presentation.userprofile.favorites.ui.search.FavoriteSearchViewModel.class,
        com.dravirel.presentation.userprofile.language.CountryVersionsViewModel.class,
        com.dravirel.presentation.notifications.NotificationsSettingsViewModel.class,
        com.dravirel.presentation.notifications.MoreNotificationsSettingsViewModel.class,
        com.dravirel.presentation.notifications.DetailsNotificationsSettingsViewModel.class,
        com.dravirel.presentation.hubpage.common.overview.SportsDataOverviewViewModel.class,
        com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewViewModel.class,
        com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel.class,
        com.dravirel.presentation.hubpage.sport.SportOverviewViewModel.class,
        com.dravirel.presentation.hubpage.sport.SportHubViewModel.class,
        com.dravirel.presentation.hubpage.sport.SportVideoHubFeedViewModel.class,
        com.dravirel.presentation.hubpage.family.FamilyVideoHubFeedViewModel.class,
        com.dravirel.presentation.hubpage.competition.video.CompetitionVideoHubFeedViewModel.class,
        com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageViewModel.class,
        com.dravirel.olympics.presentation.main.OlympicsViewModel.class,
        com.dravirel.olympics.presentation.watch.OlympicsWatchViewModel.class,
        com.dravirel.olympics.presentation.country.CountryHubFeedViewModel.class,
        com.dravirel.olympics.presentation.country.video.CountryVideoHubFeedViewModel.class,
        com.dravirel.olympics.presentation.country.OlympicsCountryViewModel.class,
        com.dravirel.olympics.presentation.home.OlympicsHomeFeedViewModel.class,
        com.dravirel.olympics.presentation.watch.overview.OlympicsWatchOverviewFeedViewModel.class,
        com.dravirel.presentation.scorecenter.calendarresults.allsports.CalendarResultsCompetitionViewModel.class,
        com.dravirel.presentation.scorecenter.calendarresults.allsports.CalendarResultsEventViewModel.class,
        com.dravirel.presentation.scorecenter.standings.allsports.StandingsEventViewModel.class,
        com.dravirel.presentation.hubpage.competition.standings.StandingsCompetitionViewModel.class,
        com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxViewModel.class,
        com.dravirel.presentation.liveevent.standings.LiveEventStandingsViewModel.class,
        com.dravirel.presentation.liveevent.calendarresults.LiveEventCalendarResultsViewModel.class,
        com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel.class,
        com.dravirel.presentation.matchpage.timeline.TeamSportsTimelineViewModel.class,
        com.dravirel.presentation.matchpage.lineup.LineupViewModel.class,
        com.dravirel.presentation.matchpage.rankingresults.RankingResultsViewModel.class,
        com.dravirel.presentation.matchpage.alert.MatchAlertsViewModel.class,
        com.dravirel.presentation.matchpage.webview.MatchPageDynamicTabViewModel.class);

    final SingletonCImpl singletonC;
    final SavedStateHandle savedStateHandle;

    /**
     * One instance per view model. Its SavedStateHandle is passed to every view model and helper
     * that takes one, so they all share that view model's handle.
     */
    ViewModelCImpl(SingletonCImpl singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // A new map per call whose values are lambdas: only the provider of the requested class
      // runs, so asking for one view model builds that view model's graph and no other. Keys are
      // distinct classes, so the order of the puts does not matter; a second put of the same class
      // would replace the first.
      Map<Class<?>, javax.inject.Provider<ViewModel>> map = new HashMap<>();
      // GetHomeFeedUseCaseImpl over a new repository at each build, with new card and error
      // mappers.
      map.put(HomeFeedViewModel.class, () -> new HomeFeedViewModel(singletonC.getHomeFeedUseCaseProvider.get(),
          new CardComponentMapper(), new ErrorMapper()));
      map.put(AuthenticationViewModel.class, () -> new AuthenticationViewModel(singletonC.sonicSDKProvider.get(),
          new ErrorMapper()));
      // Two Sonic-based inputs: a new user use case and the cached SonicSDK itself.
      map.put(UserProfileSettingsViewModel.class, () -> new UserProfileSettingsViewModel(
          singletonC.getUserUseCaseProvider.get(), singletonC.sonicSDKProvider.get()));
      putWatchFeedViewModels(map);
      putLandingPageViewModels(map);
      putSpoilerFreeModeViewModel(map);
      putOlympicsViewModels(map);
      putOlympicsHomeFeedViewModel(map);
      putOlympicsWatchOverviewFeedViewModel(map);
      putPurchaseViewModels(map);
      putFavoritesViewModels(map);
      putNotificationsSettingsViewModels(map);
      // Languages come from a new LocaleHelper through GetLanguagesUseCase, with a new UI mapper,
      // a restart use case over the application context and the shared dispatchers.
      map.put(com.dravirel.presentation.userprofile.language.CountryVersionsViewModel.class, () -> com.dravirel.presentation.userprofile.language.CountryVersionsViewModel_Factory.newInstance(
          new com.dravirel.business.usecase.userprofile.language.GetLanguagesUseCase(singletonC.localeHelper()),
          new com.dravirel.presentation.userprofile.language.CountryVersionsUiMapper(),
          new com.dravirel.business.usecase.ApplicationRestartUseCase(singletonC.contextProvider.get()),
          singletonC.dispatcherHolderProvider.get()));
      putHubFeedViewModels(map);
      putScoreCenterViewModels(map);
      putStandingsViewModels(map);
      putLiveBoxViewModels(map);
      putLiveEventViewModels(map);
      putMatchPageViewModels(map);
      return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here uses assisted injection, so the assisted map is empty.
      return Collections.emptyMap();
    }

    /** The Watch tab's view models, each over its feed's repository and paging sources (made when asked for). */
    private void putWatchFeedViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // Each Watch feed view model follows one shape: dispatchers and a user use case, then a
      // paging delegate over a data source factory. The factory's feed use case wraps that feed's
      // own GraphQL repository, and the chain ends with page and action tracking and the handle.
      // userUseCase() is called twice, so the view model and its data source factory hold separate
      // GetUserUseCaseImpl objects over the same SonicSDK.
      map.put(com.dravirel.presentation.watch.overview.WatchOverviewFeedViewModel.class,
          () -> new com.dravirel.presentation.watch.overview.WatchOverviewFeedViewModel(singletonC.dispatcherHolderProvider.get(), userUseCase(),
              new com.dravirel.presentation.watch.overview.data.WatchOverviewFeedPagingDelegate(
                  new com.dravirel.presentation.watch.overview.data.WatchOverviewFeedDataSourceFactory(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.business.usecase.watch.GetWatchOverviewFeedUseCaseImpl(
                          new com.dravirel.repository.watch.WatchOverviewFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              singletonC.trackPageUseCaseProvider.get(),
              new com.dravirel.business.usecase.tracking.TrackActionUseCase(), savedStateHandle));
      // Same shape, over the latest videos feed repository.
      map.put(com.dravirel.presentation.watch.latestvideos.WatchLatestVideosFeedViewModel.class,
          () -> new com.dravirel.presentation.watch.latestvideos.WatchLatestVideosFeedViewModel(singletonC.dispatcherHolderProvider.get(), userUseCase(),
              new com.dravirel.presentation.watch.latestvideos.data.WatchLatestVideosFeedPagingDelegate(
                  new com.dravirel.presentation.watch.latestvideos.data.WatchLatestVideosFeedDataSourceFactory(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.business.usecase.watch.GetWatchLatestVideosFeedUseCaseImpl(
                          new com.dravirel.repository.watch.WatchLatestVideosFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              singletonC.trackPageUseCaseProvider.get(),
              new com.dravirel.business.usecase.tracking.TrackActionUseCase(), savedStateHandle));
      // Same shape; the Originals tab reads the playlists feed repository.
      map.put(com.dravirel.presentation.watch.originals.OriginalsTabViewModel.class,
          () -> new com.dravirel.presentation.watch.originals.OriginalsTabViewModel(singletonC.dispatcherHolderProvider.get(), userUseCase(),
              new com.dravirel.presentation.watch.originals.data.OriginalsFeedPagingDelegate(
                  new com.dravirel.presentation.watch.originals.data.OriginalsDataSourceFactory(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.business.usecase.watch.GetWatchPlaylistsFeedUseCaseImpl(
                          new com.dravirel.repository.watch.WatchPlaylistsFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              singletonC.trackPageUseCaseProvider.get(),
              new com.dravirel.business.usecase.tracking.TrackActionUseCase(), savedStateHandle));
      // Same shape, over the premium feed repository.
      map.put(com.dravirel.presentation.watch.premium.WatchPremiumFeedViewModel.class,
          () -> new com.dravirel.presentation.watch.premium.WatchPremiumFeedViewModel(singletonC.dispatcherHolderProvider.get(), userUseCase(),
              new com.dravirel.presentation.watch.premium.data.WatchPremiumFeedPagingDelegate(
                  new com.dravirel.presentation.watch.premium.data.WatchPremiumFeedDataSourceFactory(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.business.usecase.watch.GetWatchPremiumFeedUseCaseImpl(
                          new com.dravirel.repository.watch.WatchPremiumFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              singletonC.trackPageUseCaseProvider.get(),
              new com.dravirel.business.usecase.tracking.TrackActionUseCase(), savedStateHandle));
      // Same shape; the competition feed reads the recurring event feed repository.
      map.put(com.dravirel.presentation.watch.recurringevent.WatchCompetitionFeedViewModel.class,
          () -> new com.dravirel.presentation.watch.recurringevent.WatchCompetitionFeedViewModel(singletonC.dispatcherHolderProvider.get(), userUseCase(),
              new com.dravirel.presentation.watch.recurringevent.data.WatchCompetitionFeedPagingDelegate(
                  new com.dravirel.presentation.watch.recurringevent.data.WatchCompetitionFeedDataSourceFactory(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.business.usecase.watch.GetRecurringEventFeedUseCaseImpl(
                          new com.dravirel.repository.RecurringEventFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              singletonC.trackPageUseCaseProvider.get(),
              new com.dravirel.business.usecase.tracking.TrackActionUseCase(), savedStateHandle));
      // Built through factories. The shared arguments (errors, user, page and action tracking) go
      // into one ViewModelArg, and a HubTabAnalyticDelegateImpl gets its own TrackPageUseCase, so
      // this view model holds two page-tracking use cases over the same AnalyticsHelper.
      map.put(com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedViewModel.class,
          () -> com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedViewModel_Factory.newInstance(singletonC.dispatcherHolderProvider.get(),
              com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedViewModel_ViewModelArg_Factory.newInstance(
                  new ErrorMapper(), userUseCase(), singletonC.trackPageUseCaseProvider.get(),
                  new com.dravirel.business.usecase.tracking.TrackActionUseCase()),
              new com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedPagingDelegate(
                  com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedDataSourceFactory_Factory.newInstance(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.business.usecase.hubpage.common.videos.GetWatchSportsDataFeedUseCaseImpl(
                          com.dravirel.repository.hubpage.WatchSportsDataFeedRepositoryImpl_Factory.newInstance(
                              singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      // Tabs of the Watch page from a new tabs repository with its own TabMapper.
      map.put(com.dravirel.presentation.watch.WatchViewModel.class,
          () -> new com.dravirel.presentation.watch.WatchViewModel(new com.dravirel.business.usecase.tabs.GetWatchTabsUseCaseImpl(
              new com.dravirel.repository.tabs.WatchTabsRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new com.dravirel.repository.tabs.TabMapper(), singletonC.dispatcherHolderProvider.get())),
              new ErrorMapper()));
      // Playlist, view-all and article view models take a feed use case over a new repository,
      // card and error mappers and the handle, and no tracking use case.
      map.put(com.dravirel.presentation.watch.playlist.PlaylistViewModel.class,
          () -> new com.dravirel.presentation.watch.playlist.PlaylistViewModel(new com.dravirel.business.usecase.watch.GetPlaylistVideosUseCaseImpl(
              new com.dravirel.repository.watch.PlaylistVideosRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
              new CardComponentMapper(), new ErrorMapper(), savedStateHandle));
      map.put(com.dravirel.presentation.main.viewall.ViewAllViewModel.class,
          () -> new com.dravirel.presentation.main.viewall.ViewAllViewModel(new com.dravirel.business.usecase.viewall.GetViewAllFeedUseCaseImpl(
              new com.dravirel.repository.viewall.ViewAllFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
              new CardComponentMapper(), new ErrorMapper(), savedStateHandle));
      // ArticlesFeedViewModel and ArticleViewModel are built the same way, each with its own
      // ArticleRepositoryImpl.
      map.put(com.dravirel.presentation.article.feed.ArticlesFeedViewModel.class,
          () -> new com.dravirel.presentation.article.feed.ArticlesFeedViewModel(new com.dravirel.business.usecase.article.GetArticleUseCaseImpl(
              new com.dravirel.repository.article.ArticleRepositoryImpl(singletonC.graphQLFactoryProvider.get(), singletonC.dispatcherHolderProvider.get())),
              new CardComponentMapper(), new ErrorMapper(), savedStateHandle));
      map.put(com.dravirel.presentation.article.ArticleViewModel.class,
          () -> new com.dravirel.presentation.article.ArticleViewModel(new com.dravirel.business.usecase.article.GetArticleUseCaseImpl(
              new com.dravirel.repository.article.ArticleRepositoryImpl(singletonC.graphQLFactoryProvider.get(), singletonC.dispatcherHolderProvider.get())),
              new CardComponentMapper(), new ErrorMapper(), savedStateHandle));
      // The sport list comes through editorialSportListRepository(), next to a favourites use
      // case, a new user-state delegate, the dedicated-competition activation check, the cached
      // AppConfig and both tracking use cases.
      map.put(com.dravirel.presentation.main.sport.EditorialSportsViewModel.class,
          () -> com.dravirel.presentation.main.sport.EditorialSportsViewModel_Factory.newInstance(
              new com.dravirel.business.usecase.GetEditorialSportListUseCaseImpl(editorialSportListRepository()), userFavoritesItemsUseCase(),
              new com.dravirel.presentation.main.sport.SportDataBlockUiMapper(), new ErrorMapper(), singletonC.dispatcherHolderProvider.get(),
              com.dravirel.presentation.userprofile.UserStateViewModelDelegateImpl_Factory.newInstance(userUseCase(), new ErrorMapper(),
                  singletonC.dispatcherHolderProvider.get()),
              new com.dravirel.presentation.scorecenter.common.delegate.SportDataNavDelegateImpl(),
              new com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl(), singletonC.appConfigProvider.get(),
              // the tree holds no analytics of the dedicated competition
              new com.dravirel.analytics.competition.DedicatedCompetitionAnalyticsProvider() { },
              singletonC.isDedicatedCompetitionActivatedUseCaseProvider.get(), new com.dravirel.presentation.theme.ThemeProvider(),
              savedStateHandle, singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase()));
      // Reads a repository of the same kind through GetMenuTreeItemUseCaseImpl. Its own
      // TrackPageUseCase and the hub tab delegate's are two separate instances.
      map.put(com.dravirel.presentation.main.sport.sportitems.SportItemsViewModel.class,
          () -> com.dravirel.presentation.main.sport.sportitems.SportItemsViewModel_Factory.newInstance(
              new com.dravirel.business.usecase.GetMenuTreeItemUseCaseImpl(editorialSportListRepository()), new ErrorMapper(),
              singletonC.dispatcherHolderProvider.get(), singletonC.trackPageUseCaseProvider.get(),
              new com.dravirel.business.usecase.tracking.TrackActionUseCase(), savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      // GlobalLiveBoxViewModel and TwinCardViewModel each build their own
      // GlobalLiveBoxRepositoryImpl.
      map.put(com.dravirel.presentation.main.result.GlobalLiveBoxViewModel.class,
          () -> new com.dravirel.presentation.main.result.GlobalLiveBoxViewModel(
              new com.dravirel.business.usecase.scorecenter.livebox.global.GetGlobalLiveBoxDataUseCaseImpl(globalLiveBoxRepository()),
              new CardComponentMapper(), new ErrorMapper()));
      map.put(com.dravirel.presentation.main.grouping.TwinCardViewModel.class,
          () -> new com.dravirel.presentation.main.grouping.TwinCardViewModel(
              new com.dravirel.business.usecase.grouping.GetTwinCardItemsUseCaseImpl(globalLiveBoxRepository()),
              new CardComponentMapper(), new ErrorMapper(), savedStateHandle));
    }

    /**
     * A new repository per call over the shared GraphQL factory and dispatchers.
     */
    private com.dravirel.repository.livebox.GlobalLiveBoxRepositoryImpl globalLiveBoxRepository() {
      return new com.dravirel.repository.livebox.GlobalLiveBoxRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
          new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get());
    }

    /**
     * New per call: the sport list mapper and the most-popular list mapper are combined into one
     * EditorialSportsMapper, next to a ThemeMapper.
     */
    private com.dravirel.repository.sport.EditorialSportListRepositoryImpl editorialSportListRepository() {
      return com.dravirel.repository.sport.EditorialSportListRepositoryImpl_Factory.newInstance(singletonC.graphQLFactoryProvider.get(),
          com.dravirel.repository.sport.EditorialSportsMapper_Factory.newInstance(new com.dravirel.repository.sport.EditorialSportListMapper(),
              new com.dravirel.repository.mapper.EditorialMostPopularSportListMapper()),
          new com.dravirel.repository.mapper.ThemeMapper(), singletonC.dispatcherHolderProvider.get());
    }

    /** The Home page (the home feed or the user's landing sport) and Manage homepage, where that is chosen. */
    private void putLandingPageViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // Landing page, content type get and set over the application context, Olympics countdown
      // and language checks, and page and action tracking in one analytics delegate. Favourites,
      // quick links, theme and the activation check follow.
      map.put(com.dravirel.presentation.main.home.HomePageViewModel.class,
          () -> new com.dravirel.presentation.main.home.HomePageViewModel(myLandingPageUseCase(),
              new com.dravirel.business.usecase.GetHomePageContentTypeUseCase(singletonC.contextProvider.get()),
              new com.dravirel.business.usecase.SetHomePageContentTypeUseCase(singletonC.contextProvider.get()),
              new com.dravirel.business.usecase.GetDaysTillOlympicsUseCase(),
              new com.dravirel.business.usecase.IsOlympicsLanguageUseCaseImpl(
                  new com.dravirel.business.usecase.storage.GetLocaleUseCase(singletonC.localeHelper()), singletonC.dispatcherHolderProvider.get()),
              new com.dravirel.presentation.main.home.HomePageAnalyticsDelegateImpl(singletonC.dispatcherHolderProvider.get(),
                  singletonC.trackPageUseCaseProvider.get(),
                  new com.dravirel.business.usecase.tracking.TrackActionUseCase()),
              new com.dravirel.presentation.pageconfig.DefaultPageConfigDelegate(),
              new com.dravirel.presentation.main.home.HomePageUiMapper(), singletonC.dispatcherHolderProvider.get(),
              userFavoritesItemsUseCase(),
              // the user is read from the Sonic back end only when the page asks for it
              () -> userUseCase().execute(),
              new com.dravirel.presentation.userprofile.favorites.QuicklinksUiMapper(),
              new com.dravirel.presentation.scorecenter.common.delegate.SportDataNavDelegateImpl(),
              new com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl(),
              singletonC.isDedicatedCompetitionActivatedUseCaseProvider.get(),
              new com.dravirel.presentation.theme.ThemeProvider()));
      // Two classes named MyLandingPageRepositoryImpl meet here. The userprofile.managehomepage
      // one, over GraphQL, comes from landingPageRepository(), which is called twice (directly and
      // inside myLandingPageUseCase()). The favorites one, over the SonicSDK provider, backs
      // SetMyLandingPageUseCaseImpl.
      map.put(com.dravirel.presentation.userprofile.managehomepage.ManageHomepageViewModel.class,
          () -> new com.dravirel.presentation.userprofile.managehomepage.ManageHomepageViewModel(landingPageRepository(),
              myLandingPageUseCase(),
              new com.dravirel.business.usecase.managehomepage.SetMyLandingPageUseCaseImpl(
                  new com.dravirel.repository.favorites.MyLandingPageRepositoryImpl(singletonC.sonicSDKProvider),
                  new com.dravirel.business.usecase.user.GetUserCustomAttributeToken(singletonC.sonicSDKProvider)),
              new com.dravirel.business.usecase.GetHomePageContentTypeUseCase(singletonC.contextProvider.get()),
              new com.dravirel.business.usecase.SetHomePageContentTypeUseCase(singletonC.contextProvider.get()),
              new com.dravirel.presentation.theme.ThemeProvider()));
    }

    /** The hub pages' overview feeds (a sport's or family's, a competition's), over the sports-data feed. */
    private void putHubFeedViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // SportsDataOverviewViewModel and SportOverviewViewModel get the same paging delegate shape
      // from sportOverviewFeedPagingDelegate(), one delegate each.
      map.put(com.dravirel.presentation.hubpage.common.overview.SportsDataOverviewViewModel.class,
          () -> new com.dravirel.presentation.hubpage.common.overview.SportsDataOverviewViewModel(singletonC.dispatcherHolderProvider.get(),
              new com.dravirel.presentation.hubpage.common.overview.SportsDataOverviewViewModel.ViewModelArg(new ErrorMapper(), userUseCase(),
                  singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase()),
              sportOverviewFeedPagingDelegate(),
              savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      map.put(com.dravirel.presentation.hubpage.sport.SportOverviewViewModel.class,
          () -> new com.dravirel.presentation.hubpage.sport.SportOverviewViewModel(singletonC.dispatcherHolderProvider.get(),
              new ErrorMapper(), userUseCase(), sportOverviewFeedPagingDelegate(),
              singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
              savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      // The sport hub's tabs come through GetScoreCenterTabsByTaxonomyIdUseCase and a tabs mapper
      // into UI tabs. HubDynamicTabHelper and the analytics delegate are new for each view model.
      map.put(com.dravirel.presentation.hubpage.sport.SportHubViewModel.class,
          () -> com.dravirel.presentation.hubpage.sport.SportHubViewModel_Factory.newInstance(
              new com.dravirel.business.usecase.scorecenter.tabs.GetScoreCenterTabsByTaxonomyIdUseCase(
                  new com.dravirel.repository.scorecenter.tabs.ScoreCenterTabsBySportIdRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      new com.dravirel.repository.scorecenter.mappers.tabs.ScoreCenterTabsMapper(), singletonC.dispatcherHolderProvider.get())),
              savedStateHandle, new com.dravirel.presentation.hubpage.helper.HubDynamicTabHelper(), singletonC.dispatcherHolderProvider.get(),
              new com.dravirel.presentation.scorecenter.tabs.ScoreCenterTabsUiMapper(), new ErrorMapper(),
              new com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl<>(singletonC.trackPageUseCaseProvider.get(),
                  new com.dravirel.business.usecase.tracking.TrackActionUseCase(), singletonC.dispatcherHolderProvider.get())));
      // The three video hub view models differ in their paging delegate class; all three delegates
      // read hubVideoFeedFactory(), one factory each.
      map.put(com.dravirel.presentation.hubpage.sport.SportVideoHubFeedViewModel.class,
          () -> new com.dravirel.presentation.hubpage.sport.SportVideoHubFeedViewModel(singletonC.dispatcherHolderProvider.get(), new ErrorMapper(), userUseCase(),
              new com.dravirel.presentation.watch.sport.feed.data.WatchSportFeedPagingDelegate(hubVideoFeedFactory()),
              singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
              savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      map.put(com.dravirel.presentation.hubpage.family.FamilyVideoHubFeedViewModel.class,
          () -> new com.dravirel.presentation.hubpage.family.FamilyVideoHubFeedViewModel(singletonC.dispatcherHolderProvider.get(), new ErrorMapper(), userUseCase(),
              new com.dravirel.presentation.hubpage.family.FamilyVideoHubFeedPagingDelegate(hubVideoFeedFactory()),
              singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
              savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      map.put(com.dravirel.presentation.hubpage.competition.video.CompetitionVideoHubFeedViewModel.class,
          () -> new com.dravirel.presentation.hubpage.competition.video.CompetitionVideoHubFeedViewModel(new com.dravirel.presentation.mapper.CompetitionInfoMapper(), singletonC.dispatcherHolderProvider.get(), new ErrorMapper(), userUseCase(),
              new com.dravirel.presentation.hubpage.competition.video.CompetitionVideoHubFeedPagingDelegate(hubVideoFeedFactory()),
              singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
              savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      // The only feed in this component given AdCardsHelper next to MarketingCardsHelper. Its data
      // come from the sports-data feed repository through GetCompetitionFeedUseCase.
      map.put(com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewViewModel.class,
          () -> new com.dravirel.presentation.hubpage.competition.overview.CompetitionOverviewViewModel(
              new com.dravirel.presentation.mapper.CompetitionInfoMapper(), singletonC.dispatcherHolderProvider.get(), new ErrorMapper(), userUseCase(),
              new com.dravirel.presentation.hubpage.competition.overview.CompetitionFeedPagingDelegate(
                  new com.dravirel.presentation.hubpage.competition.overview.CompetitionFeedDataSourceFactory(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.business.usecase.GetCompetitionFeedUseCase(sportsDataFeedRepository()),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.AdCardsHelper(),
                      new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
              savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      // The bracket view model gets the EngageCraft URL use case, the URL variables use case and a
      // UserStringMapper next to the user use case and a hub tab delegate.
      map.put(com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel.class,
          () -> com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel_Factory.newInstance(
              singletonC.dispatcherHolderProvider.get(), userUseCase(),
              new com.dravirel.presentation.hubpage.competition.bracket.UserStringMapper(),
              new com.dravirel.business.usecase.tracking.GetUrlVariablesUseCase(), singletonC.engagecraftUrlUseCase(),
              savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
    }

    /**
     * A new delegate per call. The overview data come through GetSportsDataFeedOverviewUseCase
     * over a new sports-data feed repository, with two user use cases in the chain.
     */
    private com.dravirel.presentation.hubpage.sport.SportOverviewFeedPagingDelegate sportOverviewFeedPagingDelegate() {
      return new com.dravirel.presentation.hubpage.sport.SportOverviewFeedPagingDelegate(
          com.dravirel.presentation.hubpage.common.overview.SportFeedDataSourceFactory_Factory.newInstance(singletonC.dispatcherHolderProvider.get(),
              new com.dravirel.business.usecase.hubpage.common.GetSportsDataFeedOverviewUseCase(sportsDataFeedRepository()),
              userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
              new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper()));
    }

    /** The video feed of a hub's taxonomy (the sports-data video feed). */
    private com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedDataSourceFactory hubVideoFeedFactory() {
      // New per call; it is the same data source factory class that WatchSportsDataFeedViewModel
      // uses.
      return com.dravirel.presentation.watch.sportsdata.WatchSportsDataFeedDataSourceFactory_Factory.newInstance(singletonC.dispatcherHolderProvider.get(),
          new com.dravirel.business.usecase.hubpage.common.videos.GetWatchSportsDataFeedUseCaseImpl(
              com.dravirel.repository.hubpage.WatchSportsDataFeedRepositoryImpl_Factory.newInstance(
                  singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
          userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
          new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper());
    }

    /**
     * A new repository per call over the shared GraphQL factory.
     */
    private com.dravirel.repository.hubpage.common.SportsDataFeedRepositoryImpl sportsDataFeedRepository() {
      return new com.dravirel.repository.hubpage.common.SportsDataFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
          new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get());
    }

    /** Spoiler-free mode, whose switch restarts the app. */
    private void putSpoilerFreeModeViewModel(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // The user use case, the spoiler-free setter and the restart use case over the application
      // context, and a new analytics delegate with page and action tracking.
      map.put(com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeViewModel.class,
          () -> new com.dravirel.presentation.userprofile.spoilerfreemode.SpoilerFreeModeViewModel(userUseCase(),
              new com.dravirel.business.usecase.userprofile.spoilerfreemode.SetSpoilerFreeModeActivatedUseCase(singletonC.contextProvider.get()),
              new com.dravirel.business.usecase.ApplicationRestartUseCase(singletonC.contextProvider.get()),
              new com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl<>(
                  singletonC.trackPageUseCaseProvider.get(),
                  new com.dravirel.business.usecase.tracking.TrackActionUseCase(), singletonC.dispatcherHolderProvider.get())));
    }

    /** The Olympics page: its tabs and D3 pages. */
    private void putOlympicsViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // The D3 page keeps only its handle and a hub tab analytics delegate.
      map.put(com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageViewModel.class,
          () -> new com.dravirel.olympics.presentation.renrovo.OlympicsHubPageD3PageViewModel(savedStateHandle,
              new com.dravirel.presentation.hubpage.HubTabAnalyticDelegateImpl<>(singletonC.trackPageUseCaseProvider.get())));
      // Home tabs from a new tabs repository. The Renrovo delegate is a new one, separate from the
      // activity's.
      map.put(com.dravirel.olympics.presentation.main.OlympicsViewModel.class,
          () -> new com.dravirel.olympics.presentation.main.OlympicsViewModel(singletonC.dispatcherHolderProvider.get(),
              new com.dravirel.business.usecase.tabs.GetHomeTabsUseCaseImpl(
                  new com.dravirel.repository.tabs.TabsRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      new com.dravirel.repository.tabs.TabMapper(), singletonC.dispatcherHolderProvider.get())),
              new com.dravirel.presentation.tabs.TabsUiMapper(), new ErrorMapper(),
              new com.dravirel.olympics.presentation.renrovo.OlympicsRenrovoAnalyticDelegateImpl<>(
                  new com.dravirel.business.usecase.tracking.TrackActionUseCase())));
      // Reads the same watch tabs repository class as WatchViewModel, with a chips delegate.
      map.put(com.dravirel.olympics.presentation.watch.OlympicsWatchViewModel.class,
          () -> new com.dravirel.olympics.presentation.watch.OlympicsWatchViewModel(singletonC.dispatcherHolderProvider.get(),
              new com.dravirel.business.usecase.tabs.GetWatchTabsUseCaseImpl(
                  new com.dravirel.repository.tabs.WatchTabsRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      new com.dravirel.repository.tabs.TabMapper(), singletonC.dispatcherHolderProvider.get())),
              new com.dravirel.presentation.tabs.TabsUiMapper(), new ErrorMapper(),
              new com.dravirel.presentation.tabs.ChipsViewModelDelegateImpl()));
      // The favourite country use case, and a paging chain over the country hub feed repository,
      // with two user use cases in it.
      map.put(com.dravirel.olympics.presentation.country.CountryHubFeedViewModel.class,
          () -> new com.dravirel.olympics.presentation.country.CountryHubFeedViewModel(olympicsFavoriteCountryUseCase(),
              singletonC.dispatcherHolderProvider.get(), new ErrorMapper(), userUseCase(),
              new com.dravirel.olympics.presentation.country.CountryHubFeedPagingDelegate(
                  new com.dravirel.olympics.presentation.country.CountryHubFeedDataSourceFactory(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.olympics.business.usecase.country.GetCountryHubFeedUseCase(
                          new com.dravirel.olympics.repository.country.CountryHubFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                              new com.dravirel.repository.mapper.CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
              savedStateHandle));
      // The country page header comes from a header repository whose mapper combines medals and
      // tabs; on the UI side, two mappers mirror that split.
      map.put(com.dravirel.olympics.presentation.country.OlympicsCountryViewModel.class,
          () -> new com.dravirel.olympics.presentation.country.OlympicsCountryViewModel(singletonC.dispatcherHolderProvider.get(),
              olympicsFavoriteCountryUseCase(),
              new com.dravirel.olympics.business.usecase.country.GetOlympicsCountryHubHeaderUseCase(
                  new com.dravirel.olympics.repository.country.OlympicsCountryHubHeaderRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      new com.dravirel.olympics.repository.country.OlympicsCountryHubHeaderMapper(
                          new com.dravirel.olympics.repository.medals.MedalsMapper(), new com.dravirel.repository.tabs.TabMapper()),
                      singletonC.dispatcherHolderProvider.get())),
              userUseCase(),
              new com.dravirel.olympics.presentation.country.mapper.OlympicsCountryHubHeaderUiMapper(
                  new com.dravirel.olympics.presentation.medals.MedalUiMapper(), new com.dravirel.presentation.tabs.TabsUiMapper()),
              new ErrorMapper(), new com.dravirel.presentation.tabs.ChipsViewModelDelegateImpl(),
              new com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl()));
      // The same construction as CountryHubFeedViewModel, over the country video hub feed
      // repository.
      map.put(com.dravirel.olympics.presentation.country.video.CountryVideoHubFeedViewModel.class,
          () -> new com.dravirel.olympics.presentation.country.video.CountryVideoHubFeedViewModel(olympicsFavoriteCountryUseCase(),
              singletonC.dispatcherHolderProvider.get(), new ErrorMapper(), userUseCase(),
              new com.dravirel.olympics.presentation.country.video.data.CountryVideoHubFeedPagingDelegate(
                  new com.dravirel.olympics.presentation.country.video.data.CountryVideoHubFeedDataSourceFactory(singletonC.dispatcherHolderProvider.get(),
                      new com.dravirel.olympics.business.usecase.country.latestvideos.GetCountryVideoHubFeedUseCase(
                          new com.dravirel.olympics.repository.country.latestvideos.CountryVideoHubFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                              new com.dravirel.repository.mapper.CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                      userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                      new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper())),
              singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
              savedStateHandle));
    }

    /**
     * One lambda serves as the UserRepository of both favourites repositories. Each isUserLoggedIn
     * call builds a new UserRepositoryImpl and passes the caller's Continuation straight through,
     * so any suspension is that repository's own.
     */
    private com.dravirel.business.usecase.favorites.GetUserFavoritesItemsUseCaseImpl userFavoritesItemsUseCase() {
      // the user (and the Sonic SDK under it) is made only when a repository asks whether the user is signed in
      com.dravirel.business.repository.UserRepository userRepository =
          continuation -> singletonC.userRepository().isUserLoggedIn(continuation);
      // The app and Olympics favourites repositories share that lambda, the GraphQL factory and
      // the dispatchers, each with its own mappers.
      return com.dravirel.business.usecase.favorites.GetUserFavoritesItemsUseCaseImpl_Factory.newInstance(singletonC.appConfigProvider.get(),
          com.dravirel.repository.favorites.UserFavoritesItemsRepositoryImpl_Factory.newInstance(singletonC.graphQLFactoryProvider.get(),
              userRepository, new com.dravirel.repository.favorites.FavoritesMapper(),
              new com.dravirel.repository.favorites.FavoriteItemsMapper(), singletonC.dispatcherHolderProvider.get(),
              new com.dravirel.repository.mapper.ThemeMapper()),
          new com.dravirel.olympics.repository.favorites.UserOlympicsFavoritesItemsRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
              userRepository, new com.dravirel.repository.favorites.FavoritesMapper(),
              new com.dravirel.repository.favorites.FavoriteItemsMapper(), singletonC.dispatcherHolderProvider.get(),
              new com.dravirel.repository.mapper.ThemeMapper()));
    }

    /** The Olympics home feed: the home feed led by the competing-today and medals widgets. */
    private void putOlympicsHomeFeedViewModel(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // competingToday and allMedals are made once per view model. The same
      // FetchCompetingTodayEventsHelper reaches the placeholder provider and the widget delegate,
      // so both work over one helper. The placeholder provider calls allMedalsUseCase() again, so
      // its medals use case and the widget delegate's are different objects.
      map.put(com.dravirel.olympics.presentation.home.OlympicsHomeFeedViewModel.class, () -> {
        com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper competingToday = fetchCompetingTodayEventsHelper();
        com.dravirel.olympics.business.usecase.medals.GetAllMedalsUseCase allMedals = allMedalsUseCase();
        return com.dravirel.olympics.presentation.home.OlympicsHomeFeedViewModel_Factory.newInstance(singletonC.dispatcherHolderProvider.get(),
            new com.dravirel.olympics.presentation.home.OlympicsHomeFeedPagingDelegate(
                com.dravirel.olympics.presentation.home.OlympicsHomeFeedDataSourceFactory_Factory.newInstance(singletonC.dispatcherHolderProvider.get(),
                    singletonC.getHomeFeedUseCaseProvider.get(),
                    olympicsPlaceholderCardComponentProvider(competingToday),
                    userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                    new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), new ErrorMapper(),
                    new com.dravirel.olympics.presentation.cards.CompetingTodayTabsDataProvider())),
            userUseCase(), singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
            com.dravirel.olympics.presentation.home.HomeFeedCompetingTodayWidgetDelegate_Factory.newInstance(singletonC.dispatcherHolderProvider.get(),
                userUseCase(), competingToday),
            com.dravirel.olympics.presentation.home.AllMedalsWidgetDelegateImpl_Factory.newInstance(olympicsFavoriteCountryUseCase(), allMedals,
                new com.dravirel.olympics.presentation.medals.MedalRailUiMapper()),
            new com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl(), savedStateHandle);
      });
    }

    /** The Olympics watch tab's overview: the Watch tab's overview feed led by the Olympics widgets. */
    private void putOlympicsWatchOverviewFeedViewModel(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // Same pattern: one competing-today helper shared by the feed's placeholder provider and the
      // widget delegate. The feed's items come from the Watch overview repository.
      map.put(com.dravirel.olympics.presentation.watch.overview.OlympicsWatchOverviewFeedViewModel.class, () -> {
        com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper competingToday = fetchCompetingTodayEventsHelper();
        return com.dravirel.olympics.presentation.watch.overview.OlympicsWatchOverviewFeedViewModel_Factory.newInstance(
            singletonC.dispatcherHolderProvider.get(), userUseCase(),
            new com.dravirel.olympics.presentation.watch.overview.data.OlympicsWatchOverviewFeedPagingDelegate(
                com.dravirel.olympics.presentation.watch.overview.data.OlympicsWatchOverviewFeedDataSourceFactory_Factory.newInstance(
                    singletonC.dispatcherHolderProvider.get(),
                    new com.dravirel.business.usecase.watch.GetWatchOverviewFeedUseCaseImpl(
                        new com.dravirel.repository.watch.WatchOverviewFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(), new CardPositionConnectionMapper(), singletonC.dispatcherHolderProvider.get())),
                    userUseCase(), new CardComponentMapper(), new com.dravirel.presentation.common.cards.MarketingCardsHelper(),
                    new com.dravirel.business.usecase.tracking.GetSignPostContentUseCase(), olympicsPlaceholderCardComponentProvider(competingToday),
                    new ErrorMapper(), new com.dravirel.olympics.presentation.cards.CompetingTodayTabsDataProvider())),
            singletonC.trackPageUseCaseProvider.get(), new com.dravirel.business.usecase.tracking.TrackActionUseCase(),
            com.dravirel.olympics.presentation.watch.overview.ui.WatchOverviewCompetingTodayWidgetDelegate_Factory.newInstance(
                singletonC.dispatcherHolderProvider.get(), userUseCase(), competingToday),
            new com.dravirel.presentation.favorites.FavoriteUpdatesViewModelDelegateImpl(), savedStateHandle);
      });
    }

    /** The Olympics feeds' widgets: competing today (loaded by [competingToday]) and the medals table. */
    private com.dravirel.olympics.presentation.placeholder.OlympicsPlaceholderCardComponentProvider olympicsPlaceholderCardComponentProvider(
        com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper competingToday) {
      // A new medals use case and a new favourite country use case per call; only competingToday
      // comes from the caller.
      return com.dravirel.olympics.presentation.placeholder.OlympicsPlaceholderCardComponentProvider_Factory.newInstance(allMedalsUseCase(),
          new com.dravirel.olympics.presentation.medals.MedalRailUiMapper(),
          new com.dravirel.olympics.presentation.cards.CompetingTodayCardComponentMapper(), olympicsFavoriteCountryUseCase(), competingToday);
    }

    private com.dravirel.olympics.business.usecase.medals.GetAllMedalsUseCase allMedalsUseCase() {
      // New per call, over a medals repository with its own mapper.
      return new com.dravirel.olympics.business.usecase.medals.GetAllMedalsUseCase(
          com.dravirel.olympics.repository.country.AllMedalsRepositoryImpl_Factory.newInstance(singletonC.graphQLFactoryProvider.get(),
              new com.dravirel.olympics.repository.medals.AllMedalsMapper(), singletonC.dispatcherHolderProvider.get()));
    }

    /** The competing-today widget's loading: today's key events and the favourite country's, over GraphQL. */
    private com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper fetchCompetingTodayEventsHelper() {
      // One repository shared by the three competing-today use cases (key, country and sport
      // events).
      com.dravirel.olympics.business.repository.cards.CompetingTodayCardsRepository repository =
          com.dravirel.olympics.repository.cards.competingtoday.CompetingTodayCardsRepositoryImpl_Factory.newInstance(
              singletonC.graphQLFactoryProvider.get(),
              com.dravirel.olympics.repository.cards.competingtoday.CompetingTodayCardsMapper_Factory.newInstance(
                  new com.dravirel.repository.matchcards.mappers.MatchCardStatusMapper(),
                  new com.dravirel.repository.matchcards.mappers.MatchCardParticipantMapper()),
              new com.dravirel.repository.mapper.ThemeMapper(), singletonC.dispatcherHolderProvider.get());
      return com.dravirel.olympics.presentation.competingtoday.FetchCompetingTodayEventsHelper_Factory.newInstance(
          new com.dravirel.olympics.business.usecase.cards.competingtoday.GetKeyEventsForCompetingTodayCardsUseCase(repository),
          new com.dravirel.olympics.business.usecase.cards.competingtoday.GetCountryEventsForCompetingTodayCardsUseCase(repository),
          new com.dravirel.olympics.business.usecase.cards.competingtoday.GetSportEventsForCompetingTodayCardsUseCase(repository),
          userFavoritesItemsUseCase(),
          new com.dravirel.olympics.presentation.cards.CompetingTodayCardUiMapper(),
          new com.dravirel.olympics.presentation.cards.SportDataChipsUiMapper(), olympicsFavoriteCountryUseCase(),
          new com.dravirel.presentation.theme.ThemeProvider());
    }

    /** The user's favourite Olympics country: the signed-in user's favourite, else the edition's default. */
    private com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCase olympicsFavoriteCountryUseCase() {
      // One UserRepositoryImpl is built at once and shared by the use case and its favourites
      // repository, unlike userFavoritesItemsUseCase(), which builds one per isUserLoggedIn call.
      com.dravirel.business.repository.UserRepository userRepository = singletonC.userRepository();
      return new com.dravirel.olympics.business.usecase.country.GetOlympicsFavoriteCountryUseCaseImpl(userRepository,
          new com.dravirel.olympics.repository.favorites.UserOlympicsFavoritesItemsRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
              userRepository, new com.dravirel.repository.favorites.FavoritesMapper(),
              new com.dravirel.repository.favorites.FavoriteItemsMapper(), singletonC.dispatcherHolderProvider.get(),
              new com.dravirel.repository.mapper.ThemeMapper()),
          new com.dravirel.repository.favorites.country.DefaultCountryRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
              singletonC.dispatcherHolderProvider.get()),
          singletonC.dispatcherHolderProvider.get());
    }

    /** The purchase screens: the products on sale (Sonic) and the store purchase registered with Sonic. */
    private void putPurchaseViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // Products and subscriptions come through two Sonic use cases over the SDK's client.
      // sonicClient() is asked twice, both times from the one cached SonicSDK.
      map.put(com.dravirel.presentation.iap.ProductViewModel.class,
          () -> new com.dravirel.presentation.iap.ProductViewModel(
              com.dravirel.sonic.sdk.usecase.GetProductsForPackageUseCase_Factory.newInstance(sonicClient(),
                  new com.dravirel.sonic.sdk.mappers.ProductMapper(), new com.dravirel.sonic.sdk.SonicApiCallTransformer.Factory(),
                  singletonC.dispatcherHolderProvider.get()),
              com.dravirel.sonic.sdk.usecase.GetUserSubscriptionsUseCase_Factory.newInstance(sonicClient(),
                  new com.dravirel.sonic.sdk.SonicApiCallTransformer.Factory(), new com.dravirel.sonic.sdk.mappers.SubscriptionMapper(),
                  singletonC.dispatcherHolderProvider.get()),
              singletonC.sonicSDKProvider.get(), new ErrorMapper(), savedStateHandle));
      // The shared in-app purchase repository with a Sonic registration use case, so confirmation
      // works on the same repository that userRepository() reads.
      map.put(com.dravirel.presentation.iap.PurchaseConfirmationViewModel.class,
          () -> new com.dravirel.presentation.iap.PurchaseConfirmationViewModel(singletonC.inAppPurchaseRepositoryProvider.get(),
              com.dravirel.sonic.sdk.usecase.RegisterPurchaseUseCase_Factory.newInstance(sonicClient(),
                  new com.dravirel.sonic.sdk.mappers.SubscriptionMapper(), new com.dravirel.sonic.sdk.SonicApiCallTransformer.Factory(),
                  singletonC.dispatcherHolderProvider.get()),
              new ErrorMapper(), savedStateHandle));
    }

    private com.veltavo.sonicclient.SonicClient sonicClient() {
      // The client of the one cached SonicSDK, read afresh at each call.
      return singletonC.sonicSDKProvider.get().getSonicClient();
    }

    /** The favourites and their search, over the favourites database and the user's attributes. */
    private void putFavoritesViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // favoritesRepository() is called once per use case, so the get and update use cases each
      // hold their own repository over the same cached database.
      map.put(com.dravirel.presentation.userprofile.favorites.ui.FavoritesViewModel.class, () -> new com.dravirel.presentation.userprofile.favorites.ui.FavoritesViewModel(
          new com.dravirel.business.usecase.favorites.GetUserFavoritesUseCase(favoritesRepository()),
          new com.dravirel.business.usecase.favorites.UpdateUserFavoritesUseCase(favoritesRepository())));
      // Search over GraphQL, next to the same get and update pair, each with its own repository.
      map.put(com.dravirel.presentation.userprofile.favorites.ui.search.FavoriteSearchViewModel.class, () -> new com.dravirel.presentation.userprofile.favorites.ui.search.FavoriteSearchViewModel(
          new com.dravirel.business.usecase.favorites.SearchFavoriteUseCase(
              com.dravirel.repository.favorites.SearchFavoritesRepositoryImpl_Factory.newInstance(singletonC.graphQLFactoryProvider.get(),
                  new com.dravirel.repository.favorites.FavoritesMapper(), new com.dravirel.repository.mapper.ThemeMapper(),
                  singletonC.dispatcherHolderProvider.get())),
          new com.dravirel.business.usecase.favorites.GetUserFavoritesUseCase(favoritesRepository()),
          new com.dravirel.business.usecase.favorites.UpdateUserFavoritesUseCase(favoritesRepository())));
    }

    /** The notification settings, over the alerts kept in the user's attributes. */
    private void putNotificationsSettingsViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // The strategy combines get and remove alert use cases, each with its own
      // alertsRepository(), and a top-level alert mapper over the application context.
      map.put(com.dravirel.presentation.notifications.NotificationsSettingsViewModel.class, () -> new com.dravirel.presentation.notifications.NotificationsSettingsViewModel(
          com.dravirel.presentation.notifications.FetchAlertablesNotificationsSettingsStrategyImpl_Factory.newInstance(
              new com.dravirel.business.usecase.user.alert.GetUserAlertablesUseCase(alertsRepository()),
              new com.dravirel.business.usecase.user.alert.RemoveSubscribedUserAlertsUseCase(alertsRepository()),
              com.dravirel.presentation.mapper.alert.TopLevelAlertMapperImpl_Factory.newInstance(singletonC.contextProvider.get(),
                  new com.dravirel.presentation.mapper.alert.AlertMapper()),
              new com.dravirel.presentation.theme.ThemeProvider(), singletonC.dispatcherHolderProvider.get())));
      // Alertables through a new repository, mapped for all sports, with a new analytics delegate.
      map.put(com.dravirel.presentation.notifications.MoreNotificationsSettingsViewModel.class, () -> com.dravirel.presentation.notifications.MoreNotificationsSettingsViewModel_Factory.newInstance(
          new com.dravirel.business.usecase.user.alert.GetUserAlertablesUseCase(alertsRepository()),
          new com.dravirel.presentation.mapper.alert.AllSportsAlertMapper(), new ErrorMapper(),
          new com.dravirel.presentation.theme.ThemeProvider(), singletonC.dispatcherHolderProvider.get(),
          new com.dravirel.presentation.hubpage.sport.ViewModelAnalyticsDelegateImpl<>(singletonC.trackPageUseCaseProvider.get(),
              new com.dravirel.business.usecase.tracking.TrackActionUseCase(), singletonC.dispatcherHolderProvider.get())));
      // Setting alerts through a new repository and the handle.
      map.put(com.dravirel.presentation.notifications.DetailsNotificationsSettingsViewModel.class, () -> new com.dravirel.presentation.notifications.DetailsNotificationsSettingsViewModel(
          savedStateHandle, new com.dravirel.business.usecase.user.alert.SetUserAlertsUseCase(alertsRepository())));
    }

    private com.dravirel.repository.user.alert.UserAlertsRepositoryImpl alertsRepository() {
      // New per call. It receives the SonicSDK provider, not the SDK, and a new watch tabs
      // repository.
      return new com.dravirel.repository.user.alert.UserAlertsRepositoryImpl(singletonC.sonicSDKProvider,
          new com.dravirel.repository.tabs.WatchTabsRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
              new com.dravirel.repository.tabs.TabMapper(), singletonC.dispatcherHolderProvider.get()));
    }

    private com.dravirel.repository.favorites.UserFavoritesRepositoryImpl favoritesRepository() {
      // Asks the cached database for its user favourite DAO at each call, with the SonicSDK
      // provider.
      return new com.dravirel.repository.favorites.UserFavoritesRepositoryImpl(
          com.dravirel.datasources.di.DatabaseModule.INSTANCE.provideUserFavoriteDao(singletonC.favoritesDatabaseProvider.get()),
          singletonC.sonicSDKProvider);
    }

    /** The score centre: calendar/results of a competition and of an event. */
    private void putScoreCenterViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // Calendar and results by competition and by event differ only in the repository class; both
      // pair a new CalendarResultsMapper with new filter mappers.
      map.put(com.dravirel.presentation.scorecenter.calendarresults.allsports.CalendarResultsCompetitionViewModel.class,
          () -> new com.dravirel.presentation.scorecenter.calendarresults.allsports.CalendarResultsCompetitionViewModel(
              new com.dravirel.business.usecase.scorecenter.calendarresults.GetCalendarResultDataByTaxonomyIdForFilterInputUseCase(
                  new com.dravirel.repository.scorecenter.calendarresults.CalendarResultsByTaxonomyIdRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      calendarResultsMapper(), new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper(),
                      singletonC.dispatcherHolderProvider.get())),
              new ErrorMapper(), new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper(), savedStateHandle));
      map.put(com.dravirel.presentation.scorecenter.calendarresults.allsports.CalendarResultsEventViewModel.class,
          () -> new com.dravirel.presentation.scorecenter.calendarresults.allsports.CalendarResultsEventViewModel(
              new com.dravirel.business.usecase.scorecenter.calendarresults.GetCalendarResultDataByEventIdForFilterInputUseCase(
                  new com.dravirel.repository.scorecenter.calendarresults.CalendarResultsByNetsportEventIdRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      calendarResultsMapper(), new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper(),
                      singletonC.dispatcherHolderProvider.get())),
              new ErrorMapper(), new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper(), savedStateHandle));
    }

    /** The score centre: standings of an event and of a competition, their columns by sport. */
    private void putStandingsViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // The two standings view models are built alike, one by event id and one by taxonomy id;
      // their header mappers come from standingTableMapper().
      map.put(com.dravirel.presentation.scorecenter.standings.allsports.StandingsEventViewModel.class,
          () -> new com.dravirel.presentation.scorecenter.standings.allsports.StandingsEventViewModel(
              new com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByEventIdUseCase(
                  new com.dravirel.repository.scorecenter.standings.StandingsByNetsportEventIdRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      new com.dravirel.repository.scorecenter.mappers.standings.StandingsMapper(new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper()),
                      new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper(), singletonC.dispatcherHolderProvider.get())),
              new com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingsFiltersMapper(
                  new com.dravirel.presentation.scorecenter.mapper.FlatListFilterMapper(new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper()),
                  new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper()),
              standingTableMapper(),
              new ErrorMapper(), savedStateHandle));
      map.put(com.dravirel.presentation.hubpage.competition.standings.StandingsCompetitionViewModel.class,
          () -> new com.dravirel.presentation.hubpage.competition.standings.StandingsCompetitionViewModel(
              new com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByTaxonomyIdUseCase(
                  com.dravirel.repository.scorecenter.standings.StandingsByTaxonomyIdRepositoryImpl_Factory.newInstance(singletonC.graphQLFactoryProvider.get(),
                      new com.dravirel.repository.scorecenter.mappers.standings.StandingsMapper(new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper()),
                      new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper(), singletonC.dispatcherHolderProvider.get())),
              new com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingsFiltersMapper(
                  new com.dravirel.presentation.scorecenter.mapper.FlatListFilterMapper(new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper()),
                  new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper()),
              standingTableMapper(),
              new ErrorMapper(), savedStateHandle));
    }

    /** A live event's standings and calendar/results tabs, by the event's id. */
    private void putLiveEventViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // The live event standings reuse standingsByEventIdUseCase(), the same construction as
      // StandingsEventViewModel's.
      map.put(com.dravirel.presentation.liveevent.standings.LiveEventStandingsViewModel.class,
          () -> new com.dravirel.presentation.liveevent.standings.LiveEventStandingsViewModel(standingsByEventIdUseCase(),
              new com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingsFiltersMapper(
                  new com.dravirel.presentation.scorecenter.mapper.FlatListFilterMapper(new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper()),
                  new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper()),
              standingTableMapper(), new ErrorMapper(), savedStateHandle));
      // The same construction as CalendarResultsEventViewModel.
      map.put(com.dravirel.presentation.liveevent.calendarresults.LiveEventCalendarResultsViewModel.class,
          () -> new com.dravirel.presentation.liveevent.calendarresults.LiveEventCalendarResultsViewModel(
              new com.dravirel.business.usecase.scorecenter.calendarresults.GetCalendarResultDataByEventIdForFilterInputUseCase(
                  new com.dravirel.repository.scorecenter.calendarresults.CalendarResultsByNetsportEventIdRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      calendarResultsMapper(), new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper(),
                      singletonC.dispatcherHolderProvider.get())),
              new ErrorMapper(), new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper(), savedStateHandle));
    }

    private com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByEventIdUseCase standingsByEventIdUseCase() {
      // New per call, over a repository with a standings mapper and a filters mapper of its own.
      return new com.dravirel.business.usecase.scorecenter.standings.GetStandingsTableByEventIdUseCase(
          new com.dravirel.repository.scorecenter.standings.StandingsByNetsportEventIdRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
              new com.dravirel.repository.scorecenter.mappers.standings.StandingsMapper(new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper()),
              new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper(), singletonC.dispatcherHolderProvider.get()));
    }

    private com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingTableMapper standingTableMapper() {
      // Header mappers for five sports; the rugby, rugby league and volleyball mappers take the
      // application context.
      return new com.dravirel.presentation.scorecenter.standings.allsports.mapper.StandingTableMapper(
          new com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.basketball.BasketballStandingTableHeaderMapper(),
          new com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.icehockey.IceHockeyStandingTableHeaderMapper(),
          new com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.rugby.RugbyStandingTableHeaderMapper(singletonC.contextProvider.get()),
          new com.dravirel.presentation.scorecenter.standings.allsports.mapper.teamsports.rugbyleague.RugbyLeagueStandingTableHeaderMapper(singletonC.contextProvider.get()),
          new com.dravirel.presentation.scorecenter.standings.allsports.mapper.setsports.volleyball.VolleyballStandingTableHeaderMapper(singletonC.contextProvider.get()));
    }

    /** The match page's tabs over the match's live comments. */
    private void putMatchPageViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // The live comment and timeline view models each get a new repository from
      // liveCommentFeedRepository().
      map.put(com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel.class,
          () -> new com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel(liveCommentFeedRepository(), savedStateHandle));
      map.put(com.dravirel.presentation.matchpage.timeline.TeamSportsTimelineViewModel.class,
          () -> new com.dravirel.presentation.matchpage.timeline.TeamSportsTimelineViewModel(liveCommentFeedRepository(), savedStateHandle));
      // The lineup, ranking results, alerts and dynamic tab view models each get a new match page
      // tabs repository.
      map.put(com.dravirel.presentation.matchpage.lineup.LineupViewModel.class,
          () -> new com.dravirel.presentation.matchpage.lineup.LineupViewModel(matchPageTabsRepository(), savedStateHandle));
      map.put(com.dravirel.presentation.matchpage.rankingresults.RankingResultsViewModel.class,
          () -> new com.dravirel.presentation.matchpage.rankingresults.RankingResultsViewModel(matchPageTabsRepository(), savedStateHandle));
      // alertsRepository() is called twice, so the view model's own repository and the one inside
      // SetUserAlertsUseCase are different objects.
      map.put(com.dravirel.presentation.matchpage.alert.MatchAlertsViewModel.class,
          () -> new com.dravirel.presentation.matchpage.alert.MatchAlertsViewModel(matchPageTabsRepository(), alertsRepository(),
              new com.dravirel.business.usecase.user.alert.SetUserAlertsUseCase(alertsRepository()), new ErrorMapper(), savedStateHandle));
      map.put(com.dravirel.presentation.matchpage.webview.MatchPageDynamicTabViewModel.class,
          () -> new com.dravirel.presentation.matchpage.webview.MatchPageDynamicTabViewModel(matchPageTabsRepository(), savedStateHandle));
    }

    private com.dravirel.repository.matchpage.MatchPageTabsRepositoryImpl matchPageTabsRepository() {
      return new com.dravirel.repository.matchpage.MatchPageTabsRepositoryImpl(singletonC.graphQLFactoryProvider.get(), singletonC.dispatcherHolderProvider.get());
    }

    private com.dravirel.repository.matchpage.LiveCommentFeedRepositoryImpl liveCommentFeedRepository() {
      return new com.dravirel.repository.matchpage.LiveCommentFeedRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
          new com.dravirel.repository.matchpage.mappers.livecomment.LiveCommentMapper(), singletonC.dispatcherHolderProvider.get());
    }

    /** The score centre: a sport's live box. */
    private void putLiveBoxViewModels(Map<Class<?>, javax.inject.Provider<ViewModel>> map) {
      // A new live box repository per view model, with its own sport live box and filter mappers.
      map.put(com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxViewModel.class,
          () -> new com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxViewModel(
              new com.dravirel.business.usecase.scorecenter.livebox.sport.GetSportLiveBoxDataUseCase(
                  new com.dravirel.repository.scorecenter.livebox.sport.ScoreCenterLiveBoxBySportIdRepositoryImpl(singletonC.graphQLFactoryProvider.get(),
                      new com.dravirel.repository.scorecenter.mappers.livebox.sport.SportLiveBoxMapper(new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper()),
                      new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper(), singletonC.dispatcherHolderProvider.get())),
              new ErrorMapper(), new com.dravirel.presentation.scorecenter.mapper.ListFilterMapper(), savedStateHandle));
    }

    private com.dravirel.repository.scorecenter.mappers.calendarresults.CalendarResultsMapper calendarResultsMapper() {
      // New per call, with its own filter mapper.
      return new com.dravirel.repository.scorecenter.mappers.calendarresults.CalendarResultsMapper(
          new com.dravirel.repository.scorecenter.mappers.ScoreCenterFiltersCommonsMapper());
    }

    private com.dravirel.repository.userprofile.managehomepage.MyLandingPageRepositoryImpl landingPageRepository() {
      // Used directly by ManageHomepageViewModel and inside myLandingPageUseCase(), one instance
      // per call.
      return com.dravirel.repository.userprofile.managehomepage.MyLandingPageRepositoryImpl_Factory.newInstance(singletonC.graphQLFactoryProvider.get(),
          new com.dravirel.repository.favorites.FavoritesMapper(), new com.dravirel.repository.mapper.ThemeMapper(),
          singletonC.dispatcherHolderProvider.get());
    }

    private com.dravirel.business.usecase.userprofile.managehomepage.GetMyLandingPageUseCase myLandingPageUseCase() {
      // The custom attribute token use case receives the SonicSDK provider, not the SDK.
      return new com.dravirel.business.usecase.managehomepage.GetMyLandingPageUseCaseImpl(landingPageRepository(),
          new com.dravirel.business.usecase.user.GetUserCustomAttributeToken(singletonC.sonicSDKProvider));
    }

    private com.dravirel.business.usecase.user.GetUserUseCase userUseCase() {
      // A new GetUserUseCaseImpl per call through the unscoped singleton provider.
      return singletonC.getUserUseCaseProvider.get();
    }

    private static Map<Class<?>, Boolean> keySet(Class<?>... viewModels) {
      // Duplicates in the argument list collapse into one key, and every value is true;
      // keySet(A.class, A.class, B.class) gives a map of size 2.
      Map<Class<?>, Boolean> keys = new HashMap<>();
      for (Class<?> viewModel : viewModels) {
        keys.put(viewModel, true);
      }
      return keys;
    }
  }

  /**
   * Unchecked cast. A Provider<? extends T> only produces values, each of them a T, so using it as
   * a Provider<T> cannot yield a wrong type. It lets a factory typed by its implementation fill a
   * field typed by the interface.
   */
  @SuppressWarnings("unchecked")
  static <T> Provider<T> castProvider(Provider<? extends T> provider) {
    return (Provider<T>) provider;
  }
}
