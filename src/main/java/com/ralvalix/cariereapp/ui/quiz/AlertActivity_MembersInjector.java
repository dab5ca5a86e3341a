/*
 * Injects an AlertActivity. injectMembers pulls the Android injector from its provider and stores
 * it through the DaggerAppCompatActivity helper. It then pulls a ViewModelFactory and writes it
 * into the activity's field. The providers are kept rather than their results, so each call to
 * injectMembers fetches the values anew.
 */
package com.ralvalix.cariereapp.ui.quiz;

import com.ralvalix.cariereapp.ui.di.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AlertActivity_MembersInjector implements MembersInjector<AlertActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AlertActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AlertActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AlertActivity_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AlertActivity instance) {
    // The injector for the AppCompat base class is stored before the activity's own field is
    // filled.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so viewModelFactory in AlertActivity
   * must remain accessible from this package.
   */
  public static void injectViewModelFactory(AlertActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
