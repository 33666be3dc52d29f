/*
 * Supplies a CompetitionHubTabProvider built from a list of score-center tabs and a competition
 * info model, both read from providers at the moment get() runs.
 */
package com.dravirel.presentation.hubpage.competition;

import com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel;
import com.dravirel.presentation.scorecenter.tabs.ScoreCenterTabUi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.List;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompetitionHubTabProvider_Factory implements Factory<CompetitionHubTabProvider> {
  // The tab list comes whole from its provider. This class neither copies nor checks it, so an
  // empty list passes straight through to the new instance.
  public final Provider<List<ScoreCenterTabUi>> tabsProvider;

  public final Provider<CompetitionInfoUiModel> competitionInfoProvider;

  public CompetitionHubTabProvider_Factory(Provider<List<ScoreCenterTabUi>> tabsProvider,
      Provider<CompetitionInfoUiModel> competitionInfoProvider) {
    this.tabsProvider = tabsProvider;
    this.competitionInfoProvider = competitionInfoProvider;
  }

  @Override
  public CompetitionHubTabProvider get() {
    // Each call builds a new CompetitionHubTabProvider, reading the two providers in argument
    // order, tabs first.
    return newInstance(tabsProvider.get(), competitionInfoProvider.get());
  }

  public static CompetitionHubTabProvider_Factory create(
      Provider<List<ScoreCenterTabUi>> tabsProvider,
      Provider<CompetitionInfoUiModel> competitionInfoProvider) {
    return new CompetitionHubTabProvider_Factory(tabsProvider, competitionInfoProvider);
  }

  public static CompetitionHubTabProvider newInstance(List<ScoreCenterTabUi> tabs,
      CompetitionInfoUiModel competitionInfo) {
    return new CompetitionHubTabProvider(tabs, competitionInfo);
  }
}
