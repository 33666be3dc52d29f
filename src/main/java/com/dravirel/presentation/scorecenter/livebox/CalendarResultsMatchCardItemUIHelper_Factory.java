/*
 * Supplies CalendarResultsMatchCardItemUIHelper to Dagger. It pulls a MatchCardUiMapper and a
 * ScoreCenterListHeaderItemUIHelper from two providers and hands them to the helper's constructor.
 * create builds the factory from those providers. get resolves them on each call, and newInstance
 * skips providers and takes ready values.
 */
package com.dravirel.presentation.scorecenter.livebox;

import com.dravirel.presentation.matchcards.MatchCardUiMapper;
import com.dravirel.presentation.scorecenter.common.allsports.mapper.ScoreCenterListHeaderItemUIHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalendarResultsMatchCardItemUIHelper_Factory implements Factory<CalendarResultsMatchCardItemUIHelper> {
  /**
   * Providers are kept rather than resolved, so each dependency is fetched only when get runs.
   */
  public final Provider<MatchCardUiMapper> matchCardUiMapperProvider;

  public final Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider;

  public CalendarResultsMatchCardItemUIHelper_Factory(
      Provider<MatchCardUiMapper> matchCardUiMapperProvider,
      Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider) {
    this.matchCardUiMapperProvider = matchCardUiMapperProvider;
    this.scoreCenterListHeaderItemUIHelperProvider = scoreCenterListHeaderItemUIHelperProvider;
  }

  @Override
  public CalendarResultsMatchCardItemUIHelper get() {
    // Both providers are asked again on every call, so each get builds a new helper. Whether the
    // mapper and header helper are shared depends on their own providers.
    return newInstance(matchCardUiMapperProvider.get(), scoreCenterListHeaderItemUIHelperProvider.get());
  }

  public static CalendarResultsMatchCardItemUIHelper_Factory create(
      Provider<MatchCardUiMapper> matchCardUiMapperProvider,
      Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider) {
    return new CalendarResultsMatchCardItemUIHelper_Factory(matchCardUiMapperProvider, scoreCenterListHeaderItemUIHelperProvider);
  }

  /**
   * Needs no providers, so a caller holding both values can build a helper directly. Arguments
   * follow the helper's constructor order.
   */
  public static CalendarResultsMatchCardItemUIHelper newInstance(MatchCardUiMapper matchCardUiMapper,
      ScoreCenterListHeaderItemUIHelper scoreCenterListHeaderItemUIHelper) {
    return new CalendarResultsMatchCardItemUIHelper(matchCardUiMapper, scoreCenterListHeaderItemUIHelper);
  }
}
