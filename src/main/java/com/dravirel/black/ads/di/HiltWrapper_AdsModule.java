package com.dravirel.black.ads.di;

import com.dravirel.black.di.ads.AdsModule;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Wrapper class to provide Hilt injection for {@link AdsModule}.
 */
@Module(includes = AdsModule.class)
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = AdsModule.class)
public final class HiltWrapper_AdsModule { }
