/*
 * Provides CompetingTodayCardsMapper objects to Dagger, built from a match-card status mapper and
 * a match-card participant mapper. create and the constructor only store the two providers. get()
 * resolves both and calls newInstance, so every call produces a fresh mapper.
 */
package com.dravirel.olympics.repository.cards.competingtoday;

import com.dravirel.repository.matchcards.mappers.MatchCardParticipantMapper;
import com.dravirel.repository.matchcards.mappers.MatchCardStatusMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CompetingTodayCardsMapper_Factory implements Factory<CompetingTodayCardsMapper> {
  // Resolved in get() before the participant mapper, matching the constructor's argument order.
  public final Provider<MatchCardStatusMapper> matchCardStatusMapperProvider;

  public final Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider;

  public CompetingTodayCardsMapper_Factory(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider) {
    this.matchCardStatusMapperProvider = matchCardStatusMapperProvider;
    this.matchCardParticipantMapperProvider = matchCardParticipantMapperProvider;
  }

  @Override
  public CompetingTodayCardsMapper get() {
    // Both providers are called on every invocation, so no mapper instance is cached by this
    // factory.
    return newInstance(matchCardStatusMapperProvider.get(), matchCardParticipantMapperProvider.get());
  }

  public static CompetingTodayCardsMapper_Factory create(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider) {
    return new CompetingTodayCardsMapper_Factory(matchCardStatusMapperProvider, matchCardParticipantMapperProvider);
  }

  // Builds the mapper directly from instances the caller already has, skipping the providers
  // entirely.
  public static CompetingTodayCardsMapper newInstance(
      MatchCardStatusMapper matchCardStatusMapper,
      MatchCardParticipantMapper matchCardParticipantMapper) {
    return new CompetingTodayCardsMapper(matchCardStatusMapper, matchCardParticipantMapper);
  }
}
