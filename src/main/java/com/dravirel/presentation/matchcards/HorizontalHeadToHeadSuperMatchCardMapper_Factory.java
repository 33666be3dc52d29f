/*
 * Builds HorizontalHeadToHeadSuperMatchCardMapper instances from five providers: participant
 * mapper, vertical head-to-head card mapper, score-box mapper, and the two classification mappers.
 * Each get call fetches one value from every provider and builds a new mapper from them. Unlike
 * the plain horizontal mapper, this one takes a whole VerticalHeadToHeadMatchCardMapper and no
 * header mapper.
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
public final class HorizontalHeadToHeadSuperMatchCardMapper_Factory implements Factory<HorizontalHeadToHeadSuperMatchCardMapper> {
    public final Provider<EditorialClassificationUiMapper> editorialClassificationMapperProvider;
    public final Provider<MatchCardParticipantUiMapper> participantMapperProvider;
    public final Provider<HorizontalHeadToHeadScoreBoxMapper> scoreBoxMapperProvider;
    public final Provider<ScoreCenterClassificationUiMapper> scoreCenterClassificationMapperProvider;
    public final Provider<VerticalHeadToHeadMatchCardMapper> verticalMatchCardMapperProvider;

    /**
     * The parameters map by position: provider is the participant mapper, provider2 the vertical
     * card mapper, provider3 the score-box mapper, provider4 the score-centre classification
     * mapper, and provider5 the editorial classification mapper.
     */
    public HorizontalHeadToHeadSuperMatchCardMapper_Factory(Provider<MatchCardParticipantUiMapper> provider, Provider<VerticalHeadToHeadMatchCardMapper> provider2, Provider<HorizontalHeadToHeadScoreBoxMapper> provider3, Provider<ScoreCenterClassificationUiMapper> provider4, Provider<EditorialClassificationUiMapper> provider5) {
        this.participantMapperProvider = provider;
        this.verticalMatchCardMapperProvider = provider2;
        this.scoreBoxMapperProvider = provider3;
        this.scoreCenterClassificationMapperProvider = provider4;
        this.editorialClassificationMapperProvider = provider5;
    }

    /**
     * Keeps the constructor's provider order.
     */
    public static HorizontalHeadToHeadSuperMatchCardMapper_Factory create(Provider<MatchCardParticipantUiMapper> provider, Provider<VerticalHeadToHeadMatchCardMapper> provider2, Provider<HorizontalHeadToHeadScoreBoxMapper> provider3, Provider<ScoreCenterClassificationUiMapper> provider4, Provider<EditorialClassificationUiMapper> provider5) {
        return new HorizontalHeadToHeadSuperMatchCardMapper_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Takes the five dependencies in the same order as the constructor, for callers that already
     * have them.
     */
    public static HorizontalHeadToHeadSuperMatchCardMapper newInstance(MatchCardParticipantUiMapper matchCardParticipantUiMapper, VerticalHeadToHeadMatchCardMapper verticalHeadToHeadMatchCardMapper, HorizontalHeadToHeadScoreBoxMapper horizontalHeadToHeadScoreBoxMapper, ScoreCenterClassificationUiMapper scoreCenterClassificationUiMapper, EditorialClassificationUiMapper editorialClassificationUiMapper) {
        return new HorizontalHeadToHeadSuperMatchCardMapper(matchCardParticipantUiMapper, verticalHeadToHeadMatchCardMapper, horizontalHeadToHeadScoreBoxMapper, scoreCenterClassificationUiMapper, editorialClassificationUiMapper);
    }

    /**
     * Fetches the participant, vertical, score-box, score-centre and editorial dependencies in
     * that order and returns a new mapper each call; whether the vertical mapper is shared depends
     * on its provider.
     */
    @Override // javax.inject.Provider
    public HorizontalHeadToHeadSuperMatchCardMapper get() {
        return newInstance(this.participantMapperProvider.get(), this.verticalMatchCardMapperProvider.get(), this.scoreBoxMapperProvider.get(), this.scoreCenterClassificationMapperProvider.get(), this.editorialClassificationMapperProvider.get());
    }
}
