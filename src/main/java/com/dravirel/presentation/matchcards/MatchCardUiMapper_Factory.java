/*
 * Builds MatchCardUiMapper instances from providers for the four card-layout mappers: default,
 * horizontal head-to-head, horizontal head-to-head super, and vertical head-to-head. Each get call
 * fetches one of each and passes them to a new MatchCardUiMapper. This factory itself keeps
 * nothing between calls.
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
public final class MatchCardUiMapper_Factory implements Factory<MatchCardUiMapper> {
    public final Provider<DefaultMatchCardMapper> defaultMatchCardMapperProvider;
    public final Provider<HorizontalHeadToHeadMatchCardMapper> horizontalMatchCardMapperProvider;
    public final Provider<HorizontalHeadToHeadSuperMatchCardMapper> horizontalSuperMatchCardMapperProvider;
    public final Provider<VerticalHeadToHeadMatchCardMapper> verticalMatchCardMapperProvider;

    /**
     * The parameters map by position: provider is the default mapper, provider2 the horizontal
     * mapper, provider3 the horizontal super mapper, and provider4 the vertical mapper.
     */
    public MatchCardUiMapper_Factory(Provider<DefaultMatchCardMapper> provider, Provider<HorizontalHeadToHeadMatchCardMapper> provider2, Provider<HorizontalHeadToHeadSuperMatchCardMapper> provider3, Provider<VerticalHeadToHeadMatchCardMapper> provider4) {
        this.defaultMatchCardMapperProvider = provider;
        this.horizontalMatchCardMapperProvider = provider2;
        this.horizontalSuperMatchCardMapperProvider = provider3;
        this.verticalMatchCardMapperProvider = provider4;
    }

    /**
     * Passes the four providers through unchanged, in constructor order.
     */
    public static MatchCardUiMapper_Factory create(Provider<DefaultMatchCardMapper> provider, Provider<HorizontalHeadToHeadMatchCardMapper> provider2, Provider<HorizontalHeadToHeadSuperMatchCardMapper> provider3, Provider<VerticalHeadToHeadMatchCardMapper> provider4) {
        return new MatchCardUiMapper_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * For callers that already hold the four card mappers; it takes them in the same order as the
     * constructor.
     */
    public static MatchCardUiMapper newInstance(DefaultMatchCardMapper defaultMatchCardMapper, HorizontalHeadToHeadMatchCardMapper horizontalHeadToHeadMatchCardMapper, HorizontalHeadToHeadSuperMatchCardMapper horizontalHeadToHeadSuperMatchCardMapper, VerticalHeadToHeadMatchCardMapper verticalHeadToHeadMatchCardMapper) {
        return new MatchCardUiMapper(defaultMatchCardMapper, horizontalHeadToHeadMatchCardMapper, horizontalHeadToHeadSuperMatchCardMapper, verticalHeadToHeadMatchCardMapper);
    }

    /**
     * Fetches default, horizontal, horizontal super and vertical mappers in that order, then
     * returns a new MatchCardUiMapper each time.
     */
    @Override // javax.inject.Provider
    public MatchCardUiMapper get() {
        return newInstance(this.defaultMatchCardMapperProvider.get(), this.horizontalMatchCardMapperProvider.get(), this.horizontalSuperMatchCardMapperProvider.get(), this.verticalMatchCardMapperProvider.get());
    }
}
