/*
 * Builds ComposeComponentsProviderImpl for dependency injection. It keeps one Provider per
 * constructor dependency, and each get() pulls a value from each Provider and passes it to the
 * constructor. create wraps existing providers in a factory, while newInstance builds directly
 * from values that are already resolved.
 */
package com.dravirel.uicomponents.ui.componentproviders;

import com.dravirel.legacyuicomponents.widget.components.LegacyComponentsProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ComposeComponentsProviderImpl_Factory implements Factory<ComposeComponentsProviderImpl> {
  public final Provider<LegacyComponentsProvider> legacyComponentsProvider;

  public final Provider<ComposePlaceholderComponentsProvider> composePlaceholderComponentsProvider;

  public ComposeComponentsProviderImpl_Factory(
      Provider<LegacyComponentsProvider> legacyComponentsProvider,
      Provider<ComposePlaceholderComponentsProvider> composePlaceholderComponentsProvider) {
    this.legacyComponentsProvider = legacyComponentsProvider;
    this.composePlaceholderComponentsProvider = composePlaceholderComponentsProvider;
  }

  @Override
  public ComposeComponentsProviderImpl get() {
    // Each call asks both providers again, so whether the dependencies are shared depends on those
    // providers' scoping. Argument order must match the constructor.
    return newInstance(legacyComponentsProvider.get(), composePlaceholderComponentsProvider.get());
  }

  public static ComposeComponentsProviderImpl_Factory create(
      Provider<LegacyComponentsProvider> legacyComponentsProvider,
      Provider<ComposePlaceholderComponentsProvider> composePlaceholderComponentsProvider) {
    return new ComposeComponentsProviderImpl_Factory(legacyComponentsProvider, composePlaceholderComponentsProvider);
  }

  public static ComposeComponentsProviderImpl newInstance(
      LegacyComponentsProvider legacyComponentsProvider,
      ComposePlaceholderComponentsProvider composePlaceholderComponentsProvider) {
    // Arguments go straight to the constructor without null checks here.
    return new ComposeComponentsProviderImpl(legacyComponentsProvider, composePlaceholderComponentsProvider);
  }
}
