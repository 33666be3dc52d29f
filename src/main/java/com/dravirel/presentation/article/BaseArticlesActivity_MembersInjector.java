/*
 * Fills the two dependency fields of a BaseArticlesActivity. injectMembers takes the restart use
 * case from its Provider and passes it to BaseActivity's injector. It then takes the throttler and
 * stores it through this class's own static setter. One injector can serve many activities, and
 * each call draws fresh values from both Providers.
 */
package com.dravirel.presentation.article;

import com.dravirel.business.usecase.ApplicationRestartWhenNotInitializedUseCase;
import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseArticlesActivity_MembersInjector implements MembersInjector<BaseArticlesActivity> {
  // Feeds a field that belongs to the BaseActivity level, so this class never writes it directly.
  private final Provider<ApplicationRestartWhenNotInitializedUseCase> applicationRestartUseCaseProvider;

  private final Provider<Throttler> throttlerProvider;

  public BaseArticlesActivity_MembersInjector(
      Provider<ApplicationRestartWhenNotInitializedUseCase> applicationRestartUseCaseProvider,
      Provider<Throttler> throttlerProvider) {
    this.applicationRestartUseCaseProvider = applicationRestartUseCaseProvider;
    this.throttlerProvider = throttlerProvider;
  }

  public static MembersInjector<BaseArticlesActivity> create(
      Provider<ApplicationRestartWhenNotInitializedUseCase> applicationRestartUseCaseProvider,
      Provider<Throttler> throttlerProvider) {
    return new BaseArticlesActivity_MembersInjector(applicationRestartUseCaseProvider, throttlerProvider);
  }

  @Override
  public void injectMembers(BaseArticlesActivity instance) {
    // The inherited field is set before the activity's own field.
    BaseActivity_MembersInjector.injectApplicationRestartUseCase(instance, applicationRestartUseCaseProvider.get());
    injectThrottler(instance, throttlerProvider.get());
  }

  // The annotation records the fully qualified field that this method writes.
  @InjectedFieldSignature("com.dravirel.presentation.article.BaseArticlesActivity.throttler")
  public static void injectThrottler(BaseArticlesActivity instance, Throttler throttler) {
    instance.throttler = throttler;
  }
}
