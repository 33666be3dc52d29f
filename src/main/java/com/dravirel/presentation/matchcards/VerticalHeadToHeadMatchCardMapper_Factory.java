/*
 * Builds VerticalHeadToHeadMatchCardMapper instances from four providers: participant, header,
 * score-centre classification and editorial classification mappers. Each get call fetches all four
 * dependencies and builds a new mapper, with nothing cached between calls. Fields are declared
 * alphabetically, while the constructor arguments follow the order newInstance passes to the
 * mapper.
 */
package com.dravirel.presentation.matchcards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class VerticalHeadToHeadMatchCardMapper_Factory implements Factory<VerticalHeadToHeadMatchCardMapper> {
    public final Provider<EditorialClassificationUiMapper> editorialClassificationMapperProvider;
    public final Provider<MatchCardHeaderMapper> headerMapperProvider;
    public final Provider<MatchCardParticipantUiMapper> participantMapperProvider;
    public final Provider<ScoreCenterClassificationUiMapper> scoreCenterClassificationMapperProvider;

    /**
     * The parameters map by position: provider is the participant mapper, provider2 the header
     * mapper, provider3 the score-centre classification mapper, and provider4 the editorial
     * classification mapper.
     */
    public VerticalHeadToHeadMatchCardMapper_Factory(Provider<MatchCardParticipantUiMapper> provider, Provider<MatchCardHeaderMapper> provider2, Provider<ScoreCenterClassificationUiMapper> provider3, Provider<EditorialClassificationUiMapper> provider4) {
        this.participantMapperProvider = provider;
        this.headerMapperProvider = provider2;
        this.scoreCenterClassificationMapperProvider = provider3;
        this.editorialClassificationMapperProvider = provider4;
    }

    /**
     * Wraps the four providers without reordering them.
     */
    public static VerticalHeadToHeadMatchCardMapper_Factory create(Provider<MatchCardParticipantUiMapper> provider, Provider<MatchCardHeaderMapper> provider2, Provider<ScoreCenterClassificationUiMapper> provider3, Provider<EditorialClassificationUiMapper> provider4) {
        return new VerticalHeadToHeadMatchCardMapper_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Takes the four mappers in constructor order, for callers that already hold them and need no
     * providers.
     */
    public static VerticalHeadToHeadMatchCardMapper newInstance(MatchCardParticipantUiMapper matchCardParticipantUiMapper, MatchCardHeaderMapper matchCardHeaderMapper, ScoreCenterClassificationUiMapper scoreCenterClassificationUiMapper, EditorialClassificationUiMapper editorialClassificationUiMapper) {
        return new VerticalHeadToHeadMatchCardMapper(matchCardParticipantUiMapper, matchCardHeaderMapper, scoreCenterClassificationUiMapper, editorialClassificationUiMapper);
    }

    /**
     * Fetches the participant, header, score-centre and editorial mappers in that order and
     * returns a new mapper, so repeated calls give separate instances.
     */
    @Override // javax.inject.Provider
    public VerticalHeadToHeadMatchCardMapper get() {
        return newInstance(this.participantMapperProvider.get(), this.headerMapperProvider.get(), this.scoreCenterClassificationMapperProvider.get(), this.editorialClassificationMapperProvider.get());
    }
}
