/*
 * Fills the injectable fields of a LogFragment. injectMembers draws one value from each of its two
 * providers. It writes the Android injector through the DaggerFragment helper first, then writes
 * the view-model factory into the fragment's own field. Because the providers themselves are
 * stored rather than their values, every injection asks them again.
 */
package com.ralvalix.cariereapp.ui.log;

import com.ralvalix.cariereapp.ui.di.ViewModelFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class LogFragment_MembersInjector implements MembersInjector<LogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LogFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LogFragment instance) {
    // The inherited injector field is set first through the base-class helper; the class's own
    // field follows below.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so code that already holds a ViewModelFactory can set the field without a provider. It
   * assigns the field directly, so viewModelFactory must stay visible within this package.
   */
  public static void injectViewModelFactory(LogFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
