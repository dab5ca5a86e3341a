/*
 * Fills the injected fields of a LeaderboardFragment: first the Android injector that the fragment
 * uses to inject its own children, then the ViewModelFactory. Both values are read from their
 * providers at injection time. The static setter can also be called on its own to set just the
 * factory field.
 */
package com.ralvalix.cariereapp.ui.leaderboard;

import com.ralvalix.cariereapp.ui.di.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LeaderboardFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LeaderboardFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // The DaggerFragment base field is set first, then this class's own field.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LeaderboardFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly, so viewModelFactory must not be private in
    // LeaderboardFragment.
    instance.viewModelFactory = viewModelFactory;
  }
}
