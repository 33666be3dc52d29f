/*
 * Declares the entry point the view component uses to inject a RelatedMatchesComponent.
 * Hilt_RelatedMatchesComponent casts its component to this interface and calls its single method.
 */
package com.dravirel.uicomponents.ui.xml.widget.articlebody;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = RelatedMatchesComponent.class)
@InstallIn({ViewComponent.class})
@GeneratedEntryPoint
public interface RelatedMatchesComponent_GeneratedInjector {
    void injectRelatedMatchesComponent(RelatedMatchesComponent relatedMatchesComponent);
}
