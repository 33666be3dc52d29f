/*
 * Supplies the singleton-scoped PlayerWrapper. It pulls a PlayerPresenter and the set and get
 * audio-language use cases from their providers and hands them to
 * PlayerModule.INSTANCE.providePlayerWrapper. get() and the static providePlayerWrapper reach the
 * same module call, so they behave the same. Only get() touches the providers.
 */
package com.dravirel.black.di.video.player;

import com.dravirel.business.locale.usecases.GetAudioLanguageUseCase;
import com.dravirel.business.locale.usecases.SetAudioLanguageUseCase;
import com.dravirel.legacyuicomponents.player.PlayerPresenter;
import com.dravirel.legacyuicomponents.player.PlayerWrapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PlayerModule_ProvidePlayerWrapperFactory implements Factory<PlayerWrapper> {
  public final Provider<PlayerPresenter> playerPresenterProvider;

  public final Provider<SetAudioLanguageUseCase> setAudioLanguageUseCaseProvider;

  public final Provider<GetAudioLanguageUseCase> getAudioLanguageUseCaseProvider;

  public PlayerModule_ProvidePlayerWrapperFactory(Provider<PlayerPresenter> playerPresenterProvider,
      Provider<SetAudioLanguageUseCase> setAudioLanguageUseCaseProvider,
      Provider<GetAudioLanguageUseCase> getAudioLanguageUseCaseProvider) {
    this.playerPresenterProvider = playerPresenterProvider;
    this.setAudioLanguageUseCaseProvider = setAudioLanguageUseCaseProvider;
    this.getAudioLanguageUseCaseProvider = getAudioLanguageUseCaseProvider;
  }

  @Override
  public PlayerWrapper get() {
    // All three providers are resolved on every call, in the order presenter, set use case, get
    // use case. The factory holds no PlayerWrapper itself.
    return providePlayerWrapper(playerPresenterProvider.get(), setAudioLanguageUseCaseProvider.get(), getAudioLanguageUseCaseProvider.get());
  }

  public static PlayerModule_ProvidePlayerWrapperFactory create(
      Provider<PlayerPresenter> playerPresenterProvider,
      Provider<SetAudioLanguageUseCase> setAudioLanguageUseCaseProvider,
      Provider<GetAudioLanguageUseCase> getAudioLanguageUseCaseProvider) {
    return new PlayerModule_ProvidePlayerWrapperFactory(playerPresenterProvider, setAudioLanguageUseCaseProvider, getAudioLanguageUseCaseProvider);
  }

  public static PlayerWrapper providePlayerWrapper(PlayerPresenter playerPresenter,
      SetAudioLanguageUseCase setAudioLanguageUseCase,
      GetAudioLanguageUseCase getAudioLanguageUseCase) {
    // The two audio-language use cases are passed to the module next to the presenter, unchanged.
    // A null result from the module raises a NullPointerException through checkNotNullFromProvides
    // rather than being returned.
    return Preconditions.checkNotNullFromProvides(PlayerModule.INSTANCE.providePlayerWrapper(playerPresenter, setAudioLanguageUseCase, getAudioLanguageUseCase));
  }
}
