package com.dravirel.presentation.matchpage.timeline.mapper;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class TimelineRugbyMapper_Factory implements Factory<TimelineRugbyMapper> {
  public final Provider<Context> contextProvider;

  public final Provider<TimelineCommonMapper> commonMapperProvider;

  public TimelineRugbyMapper_Factory(Provider<Context> contextProvider,
      Provider<TimelineCommonMapper> commonMapperProvider) {
    this.contextProvider = contextProvider;
    this.commonMapperProvider = commonMapperProvider;
  }

  @Override
  public TimelineRugbyMapper get() {
    return newInstance(contextProvider.get(), commonMapperProvider.get());
  }

  public static TimelineRugbyMapper_Factory create(Provider<Context> contextProvider,
      Provider<TimelineCommonMapper> commonMapperProvider) {
    return new TimelineRugbyMapper_Factory(contextProvider, commonMapperProvider);
  }

  public static TimelineRugbyMapper newInstance(Context context, TimelineCommonMapper commonMapper) {
    return new TimelineRugbyMapper(context, commonMapper);
  }
}
