/*
 * Fills BaseActivity's dependency field, the use case that restarts the application when it was
 * not initialized; the activities' injectors call its static setter.
 */
package com.dravirel.presentation;

import com.dravirel.business.usecase.ApplicationRestartWhenNotInitializedUseCase;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<ApplicationRestartWhenNotInitializedUseCase> applicationRestartUseCaseProvider;

  public BaseActivity_MembersInjector(
      Provider<ApplicationRestartWhenNotInitializedUseCase> applicationRestartUseCaseProvider) {
    this.applicationRestartUseCaseProvider = applicationRestartUseCaseProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<ApplicationRestartWhenNotInitializedUseCase> applicationRestartUseCaseProvider) {
    return new BaseActivity_MembersInjector(applicationRestartUseCaseProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectApplicationRestartUseCase(instance, applicationRestartUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.dravirel.presentation.BaseActivity.applicationRestartUseCase")
  public static void injectApplicationRestartUseCase(BaseActivity instance,
      ApplicationRestartWhenNotInitializedUseCase applicationRestartUseCase) {
    instance.applicationRestartUseCase = applicationRestartUseCase;
  }
}
