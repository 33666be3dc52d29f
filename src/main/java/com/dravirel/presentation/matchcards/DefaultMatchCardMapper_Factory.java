/*
 * Builds DefaultMatchCardMapper instances from four providers: image, participant, score-centre
 * classification and editorial classification mappers. Each get call fetches all four dependencies
 * and passes them in that order to a new mapper, so no instance is cached here. create and the
 * constructor take the providers by position rather than by name.
 */
package com.dravirel.presentation.matchcards;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@DaggerGenerated
@QualifierMetadata
public final class DefaultMatchCardMapper_Factory implements Factory<DefaultMatchCardMapper> {
    public final Provider<EditorialClassificationUiMapper> editorialClassificationMapperProvider;
    public final Provider<MatchCardImageUiMapper> imageMapperProvider;
    public final Provider<MatchCardParticipantUiMapper> participantMapperProvider;
    public final Provider<ScoreCenterClassificationUiMapper> scoreCenterClassificationMapperProvider;

    /**
     * The parameters are positional: provider goes to the image mapper, provider2 to the
     * participant mapper, provider3 to the score-centre classification mapper, and provider4 to
     * the editorial classification mapper. Swapping two providers of different types will not
     * compile, but the order must match this mapping.
     */
    public DefaultMatchCardMapper_Factory(Provider<MatchCardImageUiMapper> provider, Provider<MatchCardParticipantUiMapper> provider2, Provider<ScoreCenterClassificationUiMapper> provider3, Provider<EditorialClassificationUiMapper> provider4) {
        this.imageMapperProvider = provider;
        this.participantMapperProvider = provider2;
        this.scoreCenterClassificationMapperProvider = provider3;
        this.editorialClassificationMapperProvider = provider4;
    }

    public static DefaultMatchCardMapper_Factory create(Provider<MatchCardImageUiMapper> provider, Provider<MatchCardParticipantUiMapper> provider2, Provider<ScoreCenterClassificationUiMapper> provider3, Provider<EditorialClassificationUiMapper> provider4) {
        return new DefaultMatchCardMapper_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * Takes the four mappers in the same order as the constructor, for callers that already hold
     * them.
     */
    public static DefaultMatchCardMapper newInstance(MatchCardImageUiMapper matchCardImageUiMapper, MatchCardParticipantUiMapper matchCardParticipantUiMapper, ScoreCenterClassificationUiMapper scoreCenterClassificationUiMapper, EditorialClassificationUiMapper editorialClassificationUiMapper) {
        return new DefaultMatchCardMapper(matchCardImageUiMapper, matchCardParticipantUiMapper, scoreCenterClassificationUiMapper, editorialClassificationUiMapper);
    }

    /**
     * Fetches the image, participant, score-centre and editorial mappers in that order and builds
     * a new DefaultMatchCardMapper on every call.
     */
    @Override // javax.inject.Provider
    public DefaultMatchCardMapper get() {
        return newInstance(this.imageMapperProvider.get(), this.participantMapperProvider.get(), this.scoreCenterClassificationMapperProvider.get(), this.editorialClassificationMapperProvider.get());
    }
}
