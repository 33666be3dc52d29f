/*
 * Builds DefaultMatchCardMapper objects from five mapper providers: status, image, participant,
 * score center classification and editorial classification. It is one of the card mappers that
 * MatchCardMapper_Factory combines. Unlike the head to head variants, it takes an image mapper and
 * no header mapper. get() resolves all five providers on each call and hands the values to
 * newInstance in constructor order.
 */
package com.dravirel.repository.matchcards.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and get() keeps no reference, so each call builds a new mapper with freshly
 * resolved dependencies.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultMatchCardMapper_Factory implements Factory<DefaultMatchCardMapper> {
  public final Provider<MatchCardStatusMapper> matchCardStatusMapperProvider;

  public final Provider<MatchCardImageMapper> matchCardImageMapperProvider;

  public final Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider;

  public final Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider;

  public final Provider<EditorialClassificationMapper> editorialClassificationMapperProvider;

  /**
   * The providers are stored without null checks, so a null provider fails with a
   * NullPointerException only when get() calls it.
   */
  public DefaultMatchCardMapper_Factory(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardImageMapper> matchCardImageMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider,
      Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider,
      Provider<EditorialClassificationMapper> editorialClassificationMapperProvider) {
    this.matchCardStatusMapperProvider = matchCardStatusMapperProvider;
    this.matchCardImageMapperProvider = matchCardImageMapperProvider;
    this.matchCardParticipantMapperProvider = matchCardParticipantMapperProvider;
    this.scoreCenterClassificationMapperProvider = scoreCenterClassificationMapperProvider;
    this.editorialClassificationMapperProvider = editorialClassificationMapperProvider;
  }

  @Override
  public DefaultMatchCardMapper get() {
    // The arguments go status, image, participant, score center, editorial. The two classification
    // mappers are distinct types, so passing them in swapped order would not compile.
    return newInstance(matchCardStatusMapperProvider.get(), matchCardImageMapperProvider.get(), matchCardParticipantMapperProvider.get(), scoreCenterClassificationMapperProvider.get(), editorialClassificationMapperProvider.get());
  }

  public static DefaultMatchCardMapper_Factory create(
      Provider<MatchCardStatusMapper> matchCardStatusMapperProvider,
      Provider<MatchCardImageMapper> matchCardImageMapperProvider,
      Provider<MatchCardParticipantMapper> matchCardParticipantMapperProvider,
      Provider<ScoreCenterClassificationMapper> scoreCenterClassificationMapperProvider,
      Provider<EditorialClassificationMapper> editorialClassificationMapperProvider) {
    return new DefaultMatchCardMapper_Factory(matchCardStatusMapperProvider, matchCardImageMapperProvider, matchCardParticipantMapperProvider, scoreCenterClassificationMapperProvider, editorialClassificationMapperProvider);
  }

  /**
   * Lets a caller that already has the five mappers supply them directly and skip the providers.
   */
  public static DefaultMatchCardMapper newInstance(MatchCardStatusMapper matchCardStatusMapper,
      MatchCardImageMapper matchCardImageMapper,
      MatchCardParticipantMapper matchCardParticipantMapper,
      ScoreCenterClassificationMapper scoreCenterClassificationMapper,
      EditorialClassificationMapper editorialClassificationMapper) {
    return new DefaultMatchCardMapper(matchCardStatusMapper, matchCardImageMapper, matchCardParticipantMapper, scoreCenterClassificationMapper, editorialClassificationMapper);
  }
}
