/*
 * Dagger factory that assembles an AdViewFactoryBridge from five dependencies. It keeps one
 * Provider per dependency. Each get call resolves every provider and passes the values to
 * newInstance, which calls the bridge constructor. create wires up a factory from providers.
 * newInstance serves callers that already hold the five dependencies and want to skip the
 * providers.
 */
package com.dravirel.presentation.ads;

import com.dravirel.black.ads.AdViewFactory;
import com.dravirel.black.ads.AdsPositionManager;
import com.dravirel.black.ads.melsadex.DedicatedCompetitionAdsProvider;
import com.dravirel.presentation.mapper.ads.AdsPlaceholderCardMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AdViewFactoryBridge_Factory implements Factory<AdViewFactoryBridge>
{
    public final Provider<AdViewFactory> adViewFactoryProvider;
    public final Provider<AdsContentUiMapper> contentUiMapperProvider;
    public final Provider<DedicatedCompetitionAdsProvider> dedicatedCompetitionAdsProvider;
    public final Provider<AdsPlaceholderCardMapper> placeholderCardMapperProvider;
    public final Provider<AdsPositionManager> positionManagerProvider;

    /**
     * Parameters come in the bridge constructor's order: position manager, content mapper, ad view
     * factory, placeholder mapper, dedicated competition provider. The fields are declared in a
     * different order, so match them by name when adding or removing a dependency.
     */
    public AdViewFactoryBridge_Factory(Provider<AdsPositionManager> positionManagerProvider, Provider<AdsContentUiMapper> contentUiMapperProvider, Provider<AdViewFactory> adViewFactoryProvider, Provider<AdsPlaceholderCardMapper> placeholderCardMapperProvider, Provider<DedicatedCompetitionAdsProvider> dedicatedCompetitionAdsProvider)
    {
        this.positionManagerProvider = positionManagerProvider;
        this.contentUiMapperProvider = contentUiMapperProvider;
        this.adViewFactoryProvider = adViewFactoryProvider;
        this.placeholderCardMapperProvider = placeholderCardMapperProvider;
        this.dedicatedCompetitionAdsProvider = dedicatedCompetitionAdsProvider;
    }

    public static AdViewFactoryBridge_Factory create(Provider<AdsPositionManager> positionManagerProvider, Provider<AdsContentUiMapper> contentUiMapperProvider, Provider<AdViewFactory> adViewFactoryProvider, Provider<AdsPlaceholderCardMapper> placeholderCardMapperProvider, Provider<DedicatedCompetitionAdsProvider> dedicatedCompetitionAdsProvider)
    {
        return new AdViewFactoryBridge_Factory(positionManagerProvider, contentUiMapperProvider, adViewFactoryProvider, placeholderCardMapperProvider, dedicatedCompetitionAdsProvider);
    }

    /**
     * Does no checking or caching. Arguments go straight to the AdViewFactoryBridge constructor in
     * the same order as create's providers.
     */
    public static AdViewFactoryBridge newInstance(AdsPositionManager positionManager, AdsContentUiMapper contentUiMapper, AdViewFactory adViewFactory, AdsPlaceholderCardMapper placeholderCardMapper, DedicatedCompetitionAdsProvider dedicatedCompetitionAdsProvider)
    {
        return new AdViewFactoryBridge(positionManager, contentUiMapper, adViewFactory, placeholderCardMapper, dedicatedCompetitionAdsProvider);
    }

    @Override
    public AdViewFactoryBridge get()
    {
        // A new bridge is built on every call. Whether the five dependencies are shared between
        // bridges depends on the bindings behind the providers, not on this factory.
        return newInstance(this.positionManagerProvider.get(), this.contentUiMapperProvider.get(), this.adViewFactoryProvider.get(), this.placeholderCardMapperProvider.get(), this.dedicatedCompetitionAdsProvider.get());
    }
}
