/*
 * Supplies EditorialSportsMapper instances to Dagger by combining an EditorialSportListMapper with
 * an EditorialMostPopularSportListMapper. The two providers are stored first without being
 * resolved. Each get call then resolves both and passes them to newInstance, which calls the
 * mapper constructor.
 */
package com.dravirel.repository.sport;

import com.dravirel.repository.mapper.EditorialMostPopularSportListMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EditorialSportsMapper_Factory implements Factory<EditorialSportsMapper> {
  /**
   * This mapper type lives in this package, while the most-popular list mapper is imported from
   * the mapper package.
   */
  public final Provider<EditorialSportListMapper> editorialSportListMapperProvider;

  public final Provider<EditorialMostPopularSportListMapper> editorialMostPopularSportListMapperProvider;

  public EditorialSportsMapper_Factory(
      Provider<EditorialSportListMapper> editorialSportListMapperProvider,
      Provider<EditorialMostPopularSportListMapper> editorialMostPopularSportListMapperProvider) {
    this.editorialSportListMapperProvider = editorialSportListMapperProvider;
    this.editorialMostPopularSportListMapperProvider = editorialMostPopularSportListMapperProvider;
  }

  @Override
  public EditorialSportsMapper get() {
    // Resolves the sport list mapper before the most-popular mapper. Each call returns a new
    // EditorialSportsMapper.
    return newInstance(editorialSportListMapperProvider.get(), editorialMostPopularSportListMapperProvider.get());
  }

  public static EditorialSportsMapper_Factory create(
      Provider<EditorialSportListMapper> editorialSportListMapperProvider,
      Provider<EditorialMostPopularSportListMapper> editorialMostPopularSportListMapperProvider) {
    return new EditorialSportsMapper_Factory(editorialSportListMapperProvider, editorialMostPopularSportListMapperProvider);
  }

  /**
   * The argument order mirrors the EditorialSportsMapper constructor. Both types differ, so a swap
   * would not compile.
   */
  public static EditorialSportsMapper newInstance(
      EditorialSportListMapper editorialSportListMapper,
      EditorialMostPopularSportListMapper editorialMostPopularSportListMapper) {
    return new EditorialSportsMapper(editorialSportListMapper, editorialMostPopularSportListMapper);
  }
}
