/*
 * Fills a ProfileFragment's injected fields once the fragment exists: injectMembers first sets the
 * Android injector through DaggerFragment's own injector, then assigns the view model factory
 * field.
 */
package com.ralvalix.cariereapp.ui.account;

import com.ralvalix.cariereapp.ui.di.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Injects a ProfileFragment's fields after construction. Both providers are held, not resolved, so
 * each injection gets whatever instance the providers yield at that moment.
 */
public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfileFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector on every call; no instance is shared between callers.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfileFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // The superclass field is filled before this class's own field, the same order
    // DaggerFragment's member injection uses.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfileFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so it must be visible from this package; whatever value the
    // provider gave, null included, is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }
}
