/*
 * Injects a SplashScreen activity. injectMembers retrieves the Android injector and stores it
 * through the DaggerAppCompatActivity helper. It then retrieves a ViewModelFactory and writes it
 * into the activity's field. Only the providers are retained, so each injection pulls the two
 * values from them again.
 */
package com.ralvalix.cariereapp.ui.splashscreen;

import com.ralvalix.cariereapp.ui.di.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SplashScreen_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashScreen> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SplashScreen_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    // The inherited injector goes in first through the base-class helper, followed by the
    // activity's own field.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Sets the field by direct assignment, which requires viewModelFactory in SplashScreen to be
   * reachable from this package. Being static, it can be called with a factory obtained elsewhere.
   */
  public static void injectViewModelFactory(SplashScreen instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
