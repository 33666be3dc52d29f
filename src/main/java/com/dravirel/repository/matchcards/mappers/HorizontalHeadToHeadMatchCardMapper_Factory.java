/*
 * Builds HorizontalHeadToHeadMatchCardMapper objects from six mapper providers. It shares the
 * status, participant, header and two classification mappers with the vertical head to head
 * factory and adds a HorizontalHeadToHeadScoreBoxMapper. get() resolves all six providers on each
 * call and passes them to newInstance, which calls the mapper's constructor in that exact order.
 * The result is the second dependency of MatchCardMapper_Factory.
 */
package com.dravirel.repository.matchcards.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so each get() constructs a new mapper. Whether its sub-mappers are shared with other
 * card mappers depends only on what the providers return.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HorizontalHeadToHeadMatchCardMapper_Factory implements Factory<HorizontalHeadToHeadMatchCardMapper> {
  public final Provider<MatchCardStatusMapper> matchCardStatusMapperProvider;

  public final Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider;

  public final Provider<MatchCardHeaderMapper> matchCardHeaderMapperProvider;

  /**
   * This is the one dependency here that the vertical head to head mapper does not take; the super
   * match card mapper takes it too.
   */
  public final Provider<HorizontalHeadToHeadScoreBoxMapper> horizontalHeadToHeadScoreBoxMapperProvider;

  public final Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider;

  public final Provider<EditorialClassificationMapper> editorialClassificationMapperProvider;

  /**
   * Keeps the providers unresolved, so constructing the factory builds nothing and cannot fail
   * because of a provider.
   */
  public HorizontalHeadToHeadMatchCardMapper_Factory(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider,
      Provider<MatchCardHeaderMapper> matchCardHeaderMapperProvider,
      Provider<HorizontalHeadToHeadScoreBoxMapper> horizontalHeadToHeadScoreBoxMapperProvider,
      Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider,
      Provider<EditorialClassificationMapper> editorialClassificationMapperProvider) {
    this.matchCardStatusMapperProvider = matchCardStatusMapperProvider;
    this.matchCardParticipantMapperProvider = matchCardParticipantMapperProvider;
    this.matchCardHeaderMapperProvider = matchCardHeaderMapperProvider;
    this.horizontalHeadToHeadScoreBoxMapperProvider = horizontalHeadToHeadScoreBoxMapperProvider;
    this.scoreCenterClassificationMapperProvider = scoreCenterClassificationMapperProvider;
    this.editorialClassificationMapperProvider = editorialClassificationMapperProvider;
  }

  @Override
  public HorizontalHeadToHeadMatchCardMapper get() {
    // The six values are resolved left to right. For example, if the header mapper provider
    // throws, the score box and both classification providers are never asked and no mapper is
    // returned.
    return newInstance(matchCardStatusMapperProvider.get(), matchCardParticipantMapperProvider.get(), matchCardHeaderMapperProvider.get(), horizontalHeadToHeadScoreBoxMapperProvider.get(), scoreCenterClassificationMapperProvider.get(), editorialClassificationMapperProvider.get());
  }

  public static HorizontalHeadToHeadMatchCardMapper_Factory create(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider,
      Provider<MatchCardHeaderMapper> matchCardHeaderMapperProvider,
      Provider<HorizontalHeadToHeadScoreBoxMapper> horizontalHeadToHeadScoreBoxMapperProvider,
      Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider,
      Provider<EditorialClassificationMapper> editorialClassificationMapperProvider) {
    return new HorizontalHeadToHeadMatchCardMapper_Factory(matchCardStatusMapperProvider, matchCardParticipantMapperProvider, matchCardHeaderMapperProvider, horizontalHeadToHeadScoreBoxMapperProvider, scoreCenterClassificationMapperProvider, editorialClassificationMapperProvider);
  }

  /**
   * Matches the constructor's parameter order exactly: status, participant, header, score box,
   * score center classification, editorial classification.
   */
  public static HorizontalHeadToHeadMatchCardMapper newInstance(
      MatchCardStatusMapper matchCardStatusMapper,
      MatchCardParticipantMapper matchCardParticipantMapper,
      MatchCardHeaderMapper matchCardHeaderMapper,
      HorizontalHeadToHeadScoreBoxMapper horizontalHeadToHeadScoreBoxMapper,
      ScoreCenterClassificationMapper scoreCenterClassificationMapper,
      EditorialClassificationMapper editorialClassificationMapper) {
    return new HorizontalHeadToHeadMatchCardMapper(matchCardStatusMapper, matchCardParticipantMapper, matchCardHeaderMapper, horizontalHeadToHeadScoreBoxMapper, scoreCenterClassificationMapper, editorialClassificationMapper);
  }
}
