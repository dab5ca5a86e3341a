/*
 * Fills a RegisterActivity's injected fields once the activity exists: injectMembers first sets
 * the Android injector through DaggerAppCompatActivity's own injector, then assigns the view model
 * factory field.
 */
package com.ralvalix.cariereapp.ui.account;

import com.ralvalix.cariereapp.ui.di.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Injects a RegisterActivity's fields after construction. Both providers are held, not resolved, so
 * each injection gets whatever instance the providers yield at that moment.
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public RegisterActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Returns a new injector on every call; no instance is shared between callers.
   */
  public static MembersInjector<RegisterActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RegisterActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // The superclass field is filled before this class's own field, the same order
    // DaggerAppCompatActivity's member injection uses.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(RegisterActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so it must be visible from this package; RegisterActivity's lazy
    // viewModel reads this value on first use.
    instance.viewModelFactory = viewModelFactory;
  }
}
