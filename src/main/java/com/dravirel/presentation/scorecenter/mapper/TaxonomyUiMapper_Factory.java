/*
 * Builds TaxonomyUiMapper instances for dependency injection by holding one Provider per
 * collaborator mapper and resolving all six on every get call. The static create method only wraps
 * providers into a factory. newInstance builds the mapper from instances that are already
 * resolved, so get and any caller holding concrete mappers share one construction path. Nothing is
 * cached between calls, so whether repeated get calls share mappers depends only on what each
 * provider returns.
 */
package com.dravirel.presentation.scorecenter.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TaxonomyUiMapper_Factory implements Factory<TaxonomyUiMapper> {
  /**
   * The dependency is held as a Provider and resolved later, so the factory can be wired before
   * any mapper exists.
   */
  public final Provider<SportMapper> sportMapperProvider;

  public final Provider<CompetitionMapper> competitionMapperProvider;

  public final Provider<FamilyMapper> familyMapperProvider;

  public final Provider<TeamMapper> teamMapperProvider;

  public final Provider<PlayerMapper> playerMapperProvider;

  public final Provider<TaxonomyCountryUiModelMapper> taxonomyCountryUiModelMapperProvider;

  public TaxonomyUiMapper_Factory(Provider<SportMapper> sportMapperProvider,
      Provider<CompetitionMapper> competitionMapperProvider,
      Provider<FamilyMapper> familyMapperProvider, Provider<TeamMapper> teamMapperProvider,
      Provider<PlayerMapper> playerMapperProvider,
      Provider<TaxonomyCountryUiModelMapper> taxonomyCountryUiModelMapperProvider) {
    this.sportMapperProvider = sportMapperProvider;
    this.competitionMapperProvider = competitionMapperProvider;
    this.familyMapperProvider = familyMapperProvider;
    this.teamMapperProvider = teamMapperProvider;
    this.playerMapperProvider = playerMapperProvider;
    this.taxonomyCountryUiModelMapperProvider = taxonomyCountryUiModelMapperProvider;
  }

  @Override
  public TaxonomyUiMapper get() {
    // Providers are queried in constructor-argument order on each call. If one of them throws,
    // TaxonomyUiMapper is never constructed and earlier resolved mappers are simply dropped.
    return newInstance(sportMapperProvider.get(), competitionMapperProvider.get(), familyMapperProvider.get(), teamMapperProvider.get(), playerMapperProvider.get(), taxonomyCountryUiModelMapperProvider.get());
  }

  public static TaxonomyUiMapper_Factory create(Provider<SportMapper> sportMapperProvider,
      Provider<CompetitionMapper> competitionMapperProvider,
      Provider<FamilyMapper> familyMapperProvider, Provider<TeamMapper> teamMapperProvider,
      Provider<PlayerMapper> playerMapperProvider,
      Provider<TaxonomyCountryUiModelMapper> taxonomyCountryUiModelMapperProvider) {
    return new TaxonomyUiMapper_Factory(sportMapperProvider, competitionMapperProvider, familyMapperProvider, teamMapperProvider, playerMapperProvider, taxonomyCountryUiModelMapperProvider);
  }

  public static TaxonomyUiMapper newInstance(SportMapper sportMapper,
      CompetitionMapper competitionMapper, FamilyMapper familyMapper, TeamMapper teamMapper,
      PlayerMapper playerMapper, TaxonomyCountryUiModelMapper taxonomyCountryUiModelMapper) {
    // The argument order here must match the TaxonomyUiMapper constructor, since several
    // parameters are distinct mapper types passed positionally.
    return new TaxonomyUiMapper(sportMapper, competitionMapper, familyMapper, teamMapper, playerMapper, taxonomyCountryUiModelMapper);
  }
}
