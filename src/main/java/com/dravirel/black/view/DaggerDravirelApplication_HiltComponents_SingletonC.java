/*
 * The app's Hilt component graph, written by hand in the shape Hilt gives it: the singleton
 * component (app-wide objects), the activity-retained component, the activity component (injects
 * the activities) and the view-model component. Bindings of an interface to its implementation
 * are made here; classes with a present *_Factory are built through it.
 */
package com.dravirel.black.view;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dravirel.black.di.BlackAppModule;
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
import com.dravirel.olympics.business.repository.remoteconfig.OlympicsRemoteConfigRepository;
import com.dravirel.olympics.business.usecase.competition.IsOlympicsActivatedUseCaseImpl_Factory;
import com.dravirel.olympics.business.usecase.competition.IsOlympicsDefaultLandingUseCaseImpl_Factory;
import com.dravirel.olympics.datasources.remoteconfig.OlympicsFirebaseRemoteConfigDataSource_Factory;
import com.dravirel.olympics.repository.remoteconfig.OlympicsRemoteConfigDataSource;
import com.dravirel.olympics.repository.remoteconfig.OlympicsRemoteConfigRepositoryImpl_Factory;
import com.dravirel.olympics.repository.remoteconfig.mapper.OlympicsRemoteConfigMapper;
import com.dravirel.presentation.BaseActivity;
import com.dravirel.presentation.main.MainActivity;
import com.dravirel.presentation.main.MainActivity_GeneratedInjector;
import com.dravirel.presentation.splash.SplashScreenActivity;
import com.dravirel.presentation.splash.SplashScreenActivity_GeneratedInjector;
import com.dravirel.repository.remoteconfig.RemoteConfigDataSource;
import com.dravirel.repository.remoteconfig.RemoteConfigRepositoryImpl;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerDravirelApplication_HiltComponents_SingletonC {
  private DaggerDravirelApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonCImpl build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /** App-wide objects (@Singleton) and the bindings that need nothing narrower. */
  public static final class SingletonCImpl implements GeneratedComponent, DravirelApplication_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    final Provider<Context> contextProvider;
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

    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
      appConfigProvider = DoubleCheck.provider(() -> BlackAppModule.INSTANCE.provideAppConfig(contextProvider.get()));
      dispatcherHolderProvider = DoubleCheck.provider(BlackAppModule.INSTANCE::provideCoroutineDispatcherHolder);
      firebaseRemoteConfigProvider = DoubleCheck.provider(BlackAppModule.INSTANCE::provideFirebaseRemoteConfig);
      remoteConfigRepositoryProvider = () -> new RemoteConfigRepositoryImpl(
          new RemoteConfigDataSource(firebaseRemoteConfigProvider.get()), appConfigProvider.get(),
          dispatcherHolderProvider.get());
      applicationRestartWhenNotInitializedUseCaseProvider = DoubleCheck.provider(
          () -> new ApplicationRestartWhenNotInitializedUseCase(new ApplicationRestartUseCase(contextProvider.get())));
      trackNonFatalExceptionUseCaseProvider = TrackNonFatalExceptionUseCase::new;
      getMigrationUpdateInfoPerFlavorUseCaseProvider = castProvider(GetMigrationUpdateInfoPerFlavorUseCaseImpl_Factory.create(
          dispatcherHolderProvider, remoteConfigRepositoryProvider,
          () -> new GetLastOutdatedBuildNumberUseCase(contextProvider.get()),
          () -> new SaveLastOutdatedBuildNumberUseCase(contextProvider.get())));
      olympicsRemoteConfigDataSourceProvider = castProvider(OlympicsFirebaseRemoteConfigDataSource_Factory.create(
          firebaseRemoteConfigProvider, dispatcherHolderProvider));
      olympicsRemoteConfigRepositoryProvider = castProvider(OlympicsRemoteConfigRepositoryImpl_Factory.create(
          olympicsRemoteConfigDataSourceProvider, OlympicsRemoteConfigMapper::new, dispatcherHolderProvider));
      isDedicatedCompetitionActivatedUseCaseProvider = castProvider(IsOlympicsActivatedUseCaseImpl_Factory.create(
          olympicsRemoteConfigRepositoryProvider, appConfigProvider, dispatcherHolderProvider,
          trackNonFatalExceptionUseCaseProvider));
      isDedicatedCompetitionDefaultLandingUseCaseProvider = castProvider(IsOlympicsDefaultLandingUseCaseImpl_Factory.create(
          olympicsRemoteConfigRepositoryProvider, isDedicatedCompetitionActivatedUseCaseProvider,
          trackNonFatalExceptionUseCaseProvider, appConfigProvider));
    }

    @Override
    public void injectDravirelApplication(DravirelApplication dravirelApplication) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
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

  /** Lives as long as an activity across configuration changes. */
  public static final class ActivityRetainedCImpl implements GeneratedComponent, ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonCImpl singletonC;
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
          Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
          return new ViewModelCImpl(singletonC, savedStateHandle);
        }
      };
    }
  }

  /** Injects the activities. */
  public static final class ActivityCImpl implements GeneratedComponent, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      SplashScreenActivity_GeneratedInjector,
      MainActivity_GeneratedInjector {
    final SingletonCImpl singletonC;
    final ActivityRetainedCImpl activityRetainedC;

    ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ViewModelCImpl.KEY_SET, activityRetainedC.viewModelComponentBuilder());
    }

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
      injectBaseActivity(instance);
    }
  }

  /** Builds the @HiltViewModel view models (none is in the graph yet). */
  public static final class ViewModelCImpl implements GeneratedComponent, ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    static final Map<Class<?>, Boolean> KEY_SET = Collections.emptyMap();

    final SingletonCImpl singletonC;
    final SavedStateHandle savedStateHandle;

    ViewModelCImpl(SingletonCImpl singletonC, SavedStateHandle savedStateHandle) {
      this.singletonC = singletonC;
      this.savedStateHandle = savedStateHandle;
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return Collections.emptyMap();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }
  }

  @SuppressWarnings("unchecked")
  static <T> Provider<T> castProvider(Provider<? extends T> provider) {
    return (Provider<T>) provider;
  }
}
