/*
 * Fills the fields of an AllSportsFragment that already exists, as Dagger's MembersInjector.
 * injectMembers sets the nav delegate and the throttler through the static helpers of
 * BaseComponentsNavFragment_MembersInjector, which belong to the parent fragment type, and then
 * sets the fragment's own sportNavDelegate field. Each call pulls fresh values from the three
 * providers held since construction.
 */
package com.dravirel.presentation.scorecenter.globallivebox;

import com.dravirel.legacyuicomponents.utils.Throttler;
import com.dravirel.presentation.BaseComponentsNavFragmentDelegate;
import com.dravirel.presentation.BaseComponentsNavFragment_MembersInjector;
import com.dravirel.presentation.navigation.SportDataNavDelegate;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllSportsFragment_MembersInjector implements MembersInjector<AllSportsFragment> {
  private final Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider;

  private final Provider<Throttler> throttlerProvider;

  private final Provider<SportDataNavDelegate> sportNavDelegateProvider;

  public AllSportsFragment_MembersInjector(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<SportDataNavDelegate> sportNavDelegateProvider) {
    this.navDelegateProvider = navDelegateProvider;
    this.throttlerProvider = throttlerProvider;
    this.sportNavDelegateProvider = sportNavDelegateProvider;
  }

  public static MembersInjector<AllSportsFragment> create(
      Provider<BaseComponentsNavFragmentDelegate> navDelegateProvider,
      Provider<Throttler> throttlerProvider, Provider<SportDataNavDelegate> sportNavDelegateProvider) {
    return new AllSportsFragment_MembersInjector(navDelegateProvider, throttlerProvider, sportNavDelegateProvider);
  }

  @Override
  public void injectMembers(AllSportsFragment instance) {
    // The two inherited members are assigned through the parent injector's helpers, so the logic
    // that sets them stays with the parent type and is not copied here.
    BaseComponentsNavFragment_MembersInjector.injectNavDelegate(instance, navDelegateProvider.get());
    BaseComponentsNavFragment_MembersInjector.injectThrottler(instance, throttlerProvider.get());
    injectSportNavDelegate(instance, sportNavDelegateProvider.get());
  }

  public static void injectSportNavDelegate(AllSportsFragment instance,
      SportDataNavDelegate sportNavDelegate) {
    // This is a plain field write with no null check, so a null from the provider is stored as is;
    // the field must not be private, because this class writes it directly.
    instance.sportNavDelegate = sportNavDelegate;
  }
}
