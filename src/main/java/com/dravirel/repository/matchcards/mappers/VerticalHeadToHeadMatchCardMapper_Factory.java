/*
 * Builds VerticalHeadToHeadMatchCardMapper objects from five providers: status, participant,
 * header, score center classification and editorial classification mappers. Its output is used
 * twice in this package, once directly by MatchCardMapper and once inside
 * HorizontalHeadToHeadSuperMatchCardMapper. get() resolves all five providers on each call and
 * passes them to newInstance.
 */
package com.dravirel.repository.matchcards.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped and with no stored result, so every get() gives a new mapper. Callers that want one
 * shared vertical mapper must keep it themselves.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerticalHeadToHeadMatchCardMapper_Factory implements Factory<VerticalHeadToHeadMatchCardMapper> {
  public final Provider<MatchCardStatusMapper> matchCardStatusMapperProvider;

  public final Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider;

  /**
   * The same header mapper dependency as the horizontal head to head mapper; the vertical card
   * takes no score box mapper.
   */
  public final Provider<MatchCardHeaderMapper> matchCardHeaderMapperProvider;

  public final Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider;

  public final Provider<EditorialClassificationMapper> editorialClassificationMapperProvider;

  /**
   * Only stores the providers, so building this factory resolves nothing.
   */
  public VerticalHeadToHeadMatchCardMapper_Factory(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider,
      Provider<MatchCardHeaderMapper> matchCardHeaderMapperProvider,
      Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider,
      Provider<EditorialClassificationMapper> editorialClassificationMapperProvider) {
    this.matchCardStatusMapperProvider = matchCardStatusMapperProvider;
    this.matchCardParticipantMapperProvider = matchCardParticipantMapperProvider;
    this.matchCardHeaderMapperProvider = matchCardHeaderMapperProvider;
    this.scoreCenterClassificationMapperProvider = scoreCenterClassificationMapperProvider;
    this.editorialClassificationMapperProvider = editorialClassificationMapperProvider;
  }

  @Override
  public VerticalHeadToHeadMatchCardMapper get() {
    // The five values are resolved left to right, and a throwing provider stops the later ones.
    // For instance, a failing header provider leaves both classification providers unasked.
    return newInstance(matchCardStatusMapperProvider.get(), matchCardParticipantMapperProvider.get(), matchCardHeaderMapperProvider.get(), scoreCenterClassificationMapperProvider.get(), editorialClassificationMapperProvider.get());
  }

  public static VerticalHeadToHeadMatchCardMapper_Factory create(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider,
      Provider<MatchCardHeaderMapper> matchCardHeaderMapperProvider,
      Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider,
      Provider<EditorialClassificationMapper> editorialClassificationMapperProvider) {
    return new VerticalHeadToHeadMatchCardMapper_Factory(matchCardStatusMapperProvider, matchCardParticipantMapperProvider, matchCardHeaderMapperProvider, scoreCenterClassificationMapperProvider, editorialClassificationMapperProvider);
  }

  /**
   * Mirrors the constructor's parameter order and builds the mapper directly from existing
   * dependencies, without any provider.
   */
  public static VerticalHeadToHeadMatchCardMapper newInstance(
      MatchCardStatusMapper matchCardStatusMapper,
      MatchCardParticipantMapper matchCardParticipantMapper,
      MatchCardHeaderMapper matchCardHeaderMapper,
      ScoreCenterClassificationMapper scoreCenterClassificationMapper,
      EditorialClassificationMapper editorialClassificationMapper) {
    return new VerticalHeadToHeadMatchCardMapper(matchCardStatusMapper, matchCardParticipantMapper, matchCardHeaderMapper, scoreCenterClassificationMapper, editorialClassificationMapper);
  }
}
