/*
 * Creates SplashScreenViewModel objects from two dependencies. get() asks the application provider
 * and then the user repository provider for values and passes both to newInstance, which calls the
 * constructor. Nothing is cached, so each get() yields a new view model.
 */
package com.ralvalix.cariereapp.ui.splashscreen;

import android.app.Application;

import com.ralvalix.cariereapp.core.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SplashScreenViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // The application is requested before the user repository, following the constructor's
    // parameter order.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  public static SplashScreenViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SplashScreenViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  /**
   * Static constructor wrapper for callers that hold both dependencies and need no providers.
   */
  public static SplashScreenViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new SplashScreenViewModel(application, userRepository);
  }
}
