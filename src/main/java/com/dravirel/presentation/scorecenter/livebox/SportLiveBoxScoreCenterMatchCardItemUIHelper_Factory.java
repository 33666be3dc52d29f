/*
 * Lets Dagger create SportLiveBoxScoreCenterMatchCardItemUIHelper, which depends on a
 * MatchCardUiMapper and a ScoreCenterListHeaderItemUIHelper. Two providers are held. get resolves
 * each and passes the results through newInstance to the helper's constructor. create returns a
 * factory over given providers, while newInstance builds from plain values.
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
public final class SportLiveBoxScoreCenterMatchCardItemUIHelper_Factory implements Factory<SportLiveBoxScoreCenterMatchCardItemUIHelper> {
  /**
   * Kept as a provider, so resolution waits until get runs.
   */
  public final Provider<MatchCardUiMapper> matchCardUiMapperProvider;

  public final Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider;

  public SportLiveBoxScoreCenterMatchCardItemUIHelper_Factory(
      Provider<MatchCardUiMapper> matchCardUiMapperProvider,
      Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider) {
    this.matchCardUiMapperProvider = matchCardUiMapperProvider;
    this.scoreCenterListHeaderItemUIHelperProvider = scoreCenterListHeaderItemUIHelperProvider;
  }

  @Override
  public SportLiveBoxScoreCenterMatchCardItemUIHelper get() {
    // Fresh resolution and a fresh helper on every call. The factory keeps no instance between
    // calls, and its ScopeMetadata names no scope.
    return newInstance(matchCardUiMapperProvider.get(), scoreCenterListHeaderItemUIHelperProvider.get());
  }

  /**
   * Wraps the providers without calling them, so building the factory triggers no dependency
   * lookup.
   */
  public static SportLiveBoxScoreCenterMatchCardItemUIHelper_Factory create(
      Provider<MatchCardUiMapper> matchCardUiMapperProvider,
      Provider<ScoreCenterListHeaderItemUIHelper> scoreCenterListHeaderItemUIHelperProvider) {
    return new SportLiveBoxScoreCenterMatchCardItemUIHelper_Factory(matchCardUiMapperProvider, scoreCenterListHeaderItemUIHelperProvider);
  }

  /**
   * Builds the helper from ready values, bypassing providers. The order matches the helper's
   * constructor.
   */
  public static SportLiveBoxScoreCenterMatchCardItemUIHelper newInstance(
      MatchCardUiMapper matchCardUiMapper,
      ScoreCenterListHeaderItemUIHelper scoreCenterListHeaderItemUIHelper) {
    return new SportLiveBoxScoreCenterMatchCardItemUIHelper(matchCardUiMapper, scoreCenterListHeaderItemUIHelper);
  }
}
