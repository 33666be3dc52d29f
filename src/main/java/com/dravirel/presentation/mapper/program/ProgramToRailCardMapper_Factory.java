/*
 * Supplies ProgramToRailCardMapper instances for the injection graph from two providers, one for
 * the entitlement-level mapper and one for the picture mapper. Each get call fetches both
 * dependencies and builds a new mapper. create wraps the providers in a factory, and newInstance
 * builds directly from dependencies the caller already holds.
 */
package com.dravirel.presentation.mapper.program;

import com.dravirel.presentation.mapper.PictureMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ProgramToRailCardMapper_Factory implements Factory<ProgramToRailCardMapper> {
    public final Provider<EntitlementLevelMapper> entitlementLevelMapperProvider;
    public final Provider<PictureMapper> pictureMapperProvider;

    /**
     * The entitlement-level provider comes first and the picture provider second, matching the
     * argument order of ProgramToRailCardMapper's constructor as newInstance calls it.
     */
    public ProgramToRailCardMapper_Factory(Provider<EntitlementLevelMapper> entitlementLevelMapperProvider, Provider<PictureMapper> pictureMapperProvider) {
        this.entitlementLevelMapperProvider = entitlementLevelMapperProvider;
        this.pictureMapperProvider = pictureMapperProvider;
    }

    public static ProgramToRailCardMapper_Factory create(Provider<EntitlementLevelMapper> entitlementLevelMapperProvider, Provider<PictureMapper> pictureMapperProvider) {
        return new ProgramToRailCardMapper_Factory(entitlementLevelMapperProvider, pictureMapperProvider);
    }

    /**
     * Bypasses the providers entirely, for callers that already have both mappers.
     */
    public static ProgramToRailCardMapper newInstance(EntitlementLevelMapper entitlementLevelMapper, PictureMapper pictureMapper) {
        return new ProgramToRailCardMapper(entitlementLevelMapper, pictureMapper);
    }

    /**
     * Nothing is cached: each call fetches the entitlement-level mapper, then the picture mapper,
     * and returns a new ProgramToRailCardMapper.
     */
    @Override // javax.inject.Provider
    public ProgramToRailCardMapper get() {
        return newInstance(this.entitlementLevelMapperProvider.get(), this.pictureMapperProvider.get());
    }
}
