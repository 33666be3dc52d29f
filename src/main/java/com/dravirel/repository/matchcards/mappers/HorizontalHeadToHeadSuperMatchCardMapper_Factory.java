/*
 * Builds HorizontalHeadToHeadSuperMatchCardMapper objects from six providers. It mirrors the
 * horizontal head to head factory but takes a whole VerticalHeadToHeadMatchCardMapper in place of
 * a header mapper, so one card mapper is built on top of another. get() resolves every provider on
 * each call and passes the values to newInstance.
 */
package com.dravirel.repository.matchcards.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so each get() yields a new mapper. If its vertical provider is also
 * unscoped, each call builds a new vertical mapper inside it too.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HorizontalHeadToHeadSuperMatchCardMapper_Factory implements Factory<HorizontalHeadToHeadSuperMatchCardMapper> {
  public final Provider<MatchCardStatusMapper> matchCardStatusMapperProvider;

  public final Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider;

  /**
   * Holds a provider of a complete card mapper rather than a single part. If this provider is the
   * unscoped VerticalHeadToHeadMatchCardMapper_Factory, resolving it first builds that mapper and
   * its five dependencies.
   */
  public final Provider<VerticalHeadToHeadMatchCardMapper> verticalHeadToHeadMatchCardMapperProvider;

  public final Provider<HorizontalHeadToHeadScoreBoxMapper> horizontalHeadToHeadScoreBoxMapperProvider;

  public final Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider;

  public final Provider<EditorialClassificationMapper> editorialClassificationMapperProvider;

  /**
   * The providers are only stored, and no mapper or dependency is built until get().
   */
  public HorizontalHeadToHeadSuperMatchCardMapper_Factory(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider,
      Provider<VerticalHeadToHeadMatchCardMapper> verticalHeadToHeadMatchCardMapperProvider,
      Provider<HorizontalHeadToHeadScoreBoxMapper> horizontalHeadToHeadScoreBoxMapperProvider,
      Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider,
      Provider<EditorialClassificationMapper> editorialClassificationMapperProvider) {
    this.matchCardStatusMapperProvider = matchCardStatusMapperProvider;
    this.matchCardParticipantMapperProvider = matchCardParticipantMapperProvider;
    this.verticalHeadToHeadMatchCardMapperProvider = verticalHeadToHeadMatchCardMapperProvider;
    this.horizontalHeadToHeadScoreBoxMapperProvider = horizontalHeadToHeadScoreBoxMapperProvider;
    this.scoreCenterClassificationMapperProvider = scoreCenterClassificationMapperProvider;
    this.editorialClassificationMapperProvider = editorialClassificationMapperProvider;
  }

  @Override
  public HorizontalHeadToHeadSuperMatchCardMapper get() {
    // The resolution order is status, participant, vertical card mapper, score box, then the two
    // classification mappers. When the vertical provider is the vertical factory shown, its own
    // five dependencies are resolved inside the third call, before the score box provider is
    // asked.
    return newInstance(matchCardStatusMapperProvider.get(), matchCardParticipantMapperProvider.get(), verticalHeadToHeadMatchCardMapperProvider.get(), horizontalHeadToHeadScoreBoxMapperProvider.get(), scoreCenterClassificationMapperProvider.get(), editorialClassificationMapperProvider.get());
  }

  public static HorizontalHeadToHeadSuperMatchCardMapper_Factory create(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider,
      Provider<VerticalHeadToHeadMatchCardMapper> verticalHeadToHeadMatchCardMapperProvider,
      Provider<HorizontalHeadToHeadScoreBoxMapper> horizontalHeadToHeadScoreBoxMapperProvider,
      Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider,
      Provider<EditorialClassificationMapper> editorialClassificationMapperProvider) {
    return new HorizontalHeadToHeadSuperMatchCardMapper_Factory(matchCardStatusMapperProvider, matchCardParticipantMapperProvider, verticalHeadToHeadMatchCardMapperProvider, horizontalHeadToHeadScoreBoxMapperProvider, scoreCenterClassificationMapperProvider, editorialClassificationMapperProvider);
  }

  /**
   * The direct construction path. A caller that supplies its own vertical mapper can share one
   * instance between this mapper and MatchCardMapper instead of getting two.
   */
  public static HorizontalHeadToHeadSuperMatchCardMapper newInstance(
      MatchCardStatusMapper matchCardStatusMapper,
      MatchCardParticipantMapper matchCardParticipantMapper,
      VerticalHeadToHeadMatchCardMapper verticalHeadToHeadMatchCardMapper,
      HorizontalHeadToHeadScoreBoxMapper horizontalHeadToHeadScoreBoxMapper,
      ScoreCenterClassificationMapper scoreCenterClassificationMapper,
      EditorialClassificationMapper editorialClassificationMapper) {
    return new HorizontalHeadToHeadSuperMatchCardMapper(matchCardStatusMapper, matchCardParticipantMapper, verticalHeadToHeadMatchCardMapper, horizontalHeadToHeadScoreBoxMapper, scoreCenterClassificationMapper, editorialClassificationMapper);
  }
}
