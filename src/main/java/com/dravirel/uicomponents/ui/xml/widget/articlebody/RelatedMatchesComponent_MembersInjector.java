/*
 * Sets a RelatedMatchesComponent's dedicatedCompetitionThemeProvider field from a Provider. The
 * constructor, or create, stores the provider. Each injectMembers call asks it for a value with
 * get and passes that to the static injectDedicatedCompetitionThemeProvider, which only assigns
 * the field.
 */
package com.dravirel.uicomponents.ui.xml.widget.articlebody;

import com.dravirel.uicomponents.ui.DedicatedCompetitionThemeProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RelatedMatchesComponent_MembersInjector implements MembersInjector<RelatedMatchesComponent> {
    /**
     * Held as a raw Provider, so injectMembers casts the value that get returns.
     */
    public final Provider dedicatedCompetitionThemeProviderSupplier;

    public RelatedMatchesComponent_MembersInjector(Provider<DedicatedCompetitionThemeProvider> provider) {
        this.dedicatedCompetitionThemeProviderSupplier = provider;
    }

    public static MembersInjector<RelatedMatchesComponent> create(Provider<DedicatedCompetitionThemeProvider> provider) {
        return new RelatedMatchesComponent_MembersInjector(provider);
    }

    @InjectedFieldSignature("com.dravirel.uicomponents.ui.xml.widget.articlebody.RelatedMatchesComponent.dedicatedCompetitionThemeProvider")
    public static void injectDedicatedCompetitionThemeProvider(RelatedMatchesComponent relatedMatchesComponent, DedicatedCompetitionThemeProvider dedicatedCompetitionThemeProvider) {
        relatedMatchesComponent.dedicatedCompetitionThemeProvider = dedicatedCompetitionThemeProvider;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(RelatedMatchesComponent relatedMatchesComponent) {
        injectDedicatedCompetitionThemeProvider(relatedMatchesComponent, (DedicatedCompetitionThemeProvider) this.dedicatedCompetitionThemeProviderSupplier.get());
    }
}
