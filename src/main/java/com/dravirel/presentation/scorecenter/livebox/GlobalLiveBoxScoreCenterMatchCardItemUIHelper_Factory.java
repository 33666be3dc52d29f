/*
 * Lets Dagger build GlobalLiveBoxScoreCenterMatchCardItemUIHelper from a MatchCardUiMapper and a
 * ScoreCenterListHeaderItemUIHelper. The factory holds a provider for each. get pulls both and
 * forwards them through newInstance to the constructor. create is the static way to obtain the
 * factory from the two providers.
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
public final class GlobalLiveBoxScoreCenterMatchCardItemUIHelper_Factory implements Factory<GlobalLiveBoxScoreCenterMatchCardItemUIHelper> {
  /**
   * Stored unresolved, so the mapper is looked up only when get is called.
   */
  public final Provider<MatchCardUiMapper> matchCardUiMapperProvider;

  public final Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider;

  public GlobalLiveBoxScoreCenterMatchCardItemUIHelper_Factory(
      Provider<MatchCardUiMapper> matchCardUiMapperProvider,
      Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider) {
    this.matchCardUiMapperProvider = matchCardUiMapperProvider;
    this.scoreCenterListHeaderItemUIHelperProvider = scoreCenterListHeaderItemUIHelperProvider;
  }

  @Override
  public GlobalLiveBoxScoreCenterMatchCardItemUIHelper get() {
    // Each call resolves both providers anew and returns a new helper. Nothing is cached here, as
    // the empty ScopeMetadata carries no scope.
    return newInstance(matchCardUiMapperProvider.get(), scoreCenterListHeaderItemUIHelperProvider.get());
  }

  /**
   * Only wraps the two providers. No dependency is resolved until get.
   */
  public static GlobalLiveBoxScoreCenterMatchCardItemUIHelper_Factory create(
      Provider<MatchCardUiMapper> matchCardUiMapperProvider,
      Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider) {
    return new GlobalLiveBoxScoreCenterMatchCardItemUIHelper_Factory(matchCardUiMapperProvider, scoreCenterListHeaderItemUIHelperProvider);
  }

  /**
   * Constructs the helper straight from given values with no provider lookup, in the constructor's
   * argument order.
   */
  public static GlobalLiveBoxScoreCenterMatchCardItemUIHelper newInstance(
      MatchCardUiMapper matchCardUiMapper,
      ScoreCenterListHeaderItemUIHelper scoreCenterListHeaderItemUIHelper) {
    return new GlobalLiveBoxScoreCenterMatchCardItemUIHelper(matchCardUiMapper, scoreCenterListHeaderItemUIHelper);
  }
}
