/*
 * The app's one player entry, shared by every screen that plays a video.
 */
package com.dravirel.black.di.video.player

import com.dravirel.business.locale.usecases.GetAudioLanguageUseCase
import com.dravirel.business.locale.usecases.SetAudioLanguageUseCase
import com.dravirel.legacyuicomponents.player.PlayerPresenter
import com.dravirel.legacyuicomponents.player.PlayerWrapper
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PlayerModule {

    /**
     * One PlayerWrapper per process. VodFragment and BaseArticlesFragment both receive it from the
     * singleton component, so they drive the same wrapper, the same PlayerPresenter and the same
     * audio-language use cases.
     */
    @Provides
    @Singleton
    fun providePlayerWrapper(
        playerPresenter: PlayerPresenter,
        setAudioLanguageUseCase: SetAudioLanguageUseCase,
        getAudioLanguageUseCase: GetAudioLanguageUseCase
    ): PlayerWrapper = PlayerWrapper(playerPresenter, setAudioLanguageUseCase, getAudioLanguageUseCase)
}
