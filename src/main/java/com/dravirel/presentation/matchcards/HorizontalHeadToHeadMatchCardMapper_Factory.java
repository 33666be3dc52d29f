/*
 * Builds HorizontalHeadToHeadMatchCardMapper instances from five providers: participant,
 * score-box, header, score-centre classification and editorial classification mappers. Each get
 * call fetches all five dependencies and hands them to a new mapper, so this factory itself holds
 * no instance. The field declarations are alphabetical, while the constructor arguments follow the
 * mapper's own order.
 */
package com.dravirel.presentation.matchcards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class HorizontalHeadToHeadMatchCardMapper_Factory implements Factory<HorizontalHeadToHeadMatchCardMapper> {
    public final Provider<EditorialClassificationUiMapper> editorialClassificationMapperProvider;
    public final Provider<MatchCardHeaderMapper> headerMapperProvider;
    public final Provider<MatchCardParticipantUiMapper> participantMapperProvider;
    public final Provider<HorizontalHeadToHeadScoreBoxMapper> scoreBoxMapperProvider;
    public final Provider<ScoreCenterClassificationUiMapper> scoreCenterClassificationMapperProvider;

    /**
     * The parameters map by position: provider is the participant mapper, provider2 the score-box
     * mapper, provider3 the header mapper, provider4 the score-centre classification mapper, and
     * provider5 the editorial classification mapper.
     */
    public HorizontalHeadToHeadMatchCardMapper_Factory(Provider<MatchCardParticipantUiMapper> provider, Provider<HorizontalHeadToHeadScoreBoxMapper> provider2, Provider<MatchCardHeaderMapper> provider3, Provider<ScoreCenterClassificationUiMapper> provider4, Provider<EditorialClassificationUiMapper> provider5) {
        this.participantMapperProvider = provider;
        this.scoreBoxMapperProvider = provider2;
        this.headerMapperProvider = provider3;
        this.scoreCenterClassificationMapperProvider = provider4;
        this.editorialClassificationMapperProvider = provider5;
    }

    /**
     * Wraps the same five providers in the same order as the constructor.
     */
    public static HorizontalHeadToHeadMatchCardMapper_Factory create(Provider<MatchCardParticipantUiMapper> provider, Provider<HorizontalHeadToHeadScoreBoxMapper> provider2, Provider<MatchCardHeaderMapper> provider3, Provider<ScoreCenterClassificationUiMapper> provider4, Provider<EditorialClassificationUiMapper> provider5) {
        return new HorizontalHeadToHeadMatchCardMapper_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Takes the five mappers in constructor order, for callers that already hold them.
     */
    public static HorizontalHeadToHeadMatchCardMapper newInstance(MatchCardParticipantUiMapper matchCardParticipantUiMapper, HorizontalHeadToHeadScoreBoxMapper horizontalHeadToHeadScoreBoxMapper, MatchCardHeaderMapper matchCardHeaderMapper, ScoreCenterClassificationUiMapper scoreCenterClassificationUiMapper, EditorialClassificationUiMapper editorialClassificationUiMapper) {
        return new HorizontalHeadToHeadMatchCardMapper(matchCardParticipantUiMapper, horizontalHeadToHeadScoreBoxMapper, matchCardHeaderMapper, scoreCenterClassificationUiMapper, editorialClassificationUiMapper);
    }

    /**
     * Fetches participant, score-box, header, score-centre and editorial mappers in that order,
     * then returns a new mapper; repeated calls give distinct instances.
     */
    @Override // javax.inject.Provider
    public HorizontalHeadToHeadMatchCardMapper get() {
        return newInstance(this.participantMapperProvider.get(), this.scoreBoxMapperProvider.get(), this.headerMapperProvider.get(), this.scoreCenterClassificationMapperProvider.get(), this.editorialClassificationMapperProvider.get());
    }
}
