/*
 * Builds MatchCardMapper objects that hold four card mappers: default, horizontal head to head,
 * horizontal head to head super and vertical head to head. It sits on top of the other factories
 * in this package, so resolving its providers can build every card mapper and, in turn, their
 * sub-mappers. get() resolves the four providers on each call and passes them to newInstance.
 */
package com.dravirel.repository.matchcards.mappers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded, so nothing is reused across get() calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MatchCardMapper_Factory implements Factory<MatchCardMapper> {
  public final Provider<DefaultMatchCardMapper> defaultMatchCardMapperProvider;

  public final Provider<HorizontalHeadToHeadMatchCardMapper> horizontalHeadToHeadMatchCardMapperProvider;

  public final Provider<HorizontalHeadToHeadSuperMatchCardMapper> horizontalHeadToHeadSuperMatchCardMapperProvider;

  /**
   * The super mapper also takes a vertical mapper. When both providers are the unscoped factories
   * shown, one get() here builds two separate VerticalHeadToHeadMatchCardMapper instances.
   */
  public final Provider<VerticalHeadToHeadMatchCardMapper> verticalHeadToHeadMatchCardMapperProvider;

  public MatchCardMapper_Factory(Provider<DefaultMatchCardMapper> defaultMatchCardMapperProvider,
      Provider<HorizontalHeadToHeadMatchCardMapper> horizontalHeadToHeadMatchCardMapperProvider,
      Provider<HorizontalHeadToHeadSuperMatchCardMapper> horizontalHeadToHeadSuperMatchCardMapperProvider,
      Provider<VerticalHeadToHeadMatchCardMapper> verticalHeadToHeadMatchCardMapperProvider) {
    this.defaultMatchCardMapperProvider = defaultMatchCardMapperProvider;
    this.horizontalHeadToHeadMatchCardMapperProvider = horizontalHeadToHeadMatchCardMapperProvider;
    this.horizontalHeadToHeadSuperMatchCardMapperProvider = horizontalHeadToHeadSuperMatchCardMapperProvider;
    this.verticalHeadToHeadMatchCardMapperProvider = verticalHeadToHeadMatchCardMapperProvider;
  }

  @Override
  public MatchCardMapper get() {
    // The providers are resolved in the order default, horizontal, super, vertical. A failure in
    // any provider stops the rest, and no MatchCardMapper is built.
    return newInstance(defaultMatchCardMapperProvider.get(), horizontalHeadToHeadMatchCardMapperProvider.get(), horizontalHeadToHeadSuperMatchCardMapperProvider.get(), verticalHeadToHeadMatchCardMapperProvider.get());
  }

  public static MatchCardMapper_Factory create(
      Provider<DefaultMatchCardMapper> defaultMatchCardMapperProvider,
      Provider<HorizontalHeadToHeadMatchCardMapper> horizontalHeadToHeadMatchCardMapperProvider,
      Provider<HorizontalHeadToHeadSuperMatchCardMapper> horizontalHeadToHeadSuperMatchCardMapperProvider,
      Provider<VerticalHeadToHeadMatchCardMapper> verticalHeadToHeadMatchCardMapperProvider) {
    return new MatchCardMapper_Factory(defaultMatchCardMapperProvider, horizontalHeadToHeadMatchCardMapperProvider, horizontalHeadToHeadSuperMatchCardMapperProvider, verticalHeadToHeadMatchCardMapperProvider);
  }

  /**
   * The parameter order must match the MatchCardMapper constructor. The four mapper types differ,
   * so a mismatch fails to compile.
   */
  public static MatchCardMapper newInstance(DefaultMatchCardMapper defaultMatchCardMapper,
      HorizontalHeadToHeadMatchCardMapper horizontalHeadToHeadMatchCardMapper,
      HorizontalHeadToHeadSuperMatchCardMapper horizontalHeadToHeadSuperMatchCardMapper,
      VerticalHeadToHeadMatchCardMapper verticalHeadToHeadMatchCardMapper) {
    return new MatchCardMapper(defaultMatchCardMapper, horizontalHeadToHeadMatchCardMapper, horizontalHeadToHeadSuperMatchCardMapper, verticalHeadToHeadMatchCardMapper);
  }
}
