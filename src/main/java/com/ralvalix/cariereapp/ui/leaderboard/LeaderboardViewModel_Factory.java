/*
 * Builds LeaderboardViewModel instances with the Application, UserRepository and AppRepository
 * they need. get pulls one value from each provider and passes them to newInstance, which only
 * calls the constructor, so every get returns a new view model. create is the static entry point
 * that wraps the three providers.
 */
package com.ralvalix.cariereapp.ui.leaderboard;

import android.app.Application;

import com.ralvalix.cariereapp.core.repositories.AppRepository;
import com.ralvalix.cariereapp.core.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderboardViewModel_Factory implements Factory<LeaderboardViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public LeaderboardViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public LeaderboardViewModel get() {
    // Providers are read in constructor argument order, and one that throws stops creation before
    // the constructor runs.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), appRepositoryProvider.get());
  }

  public static LeaderboardViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new LeaderboardViewModel_Factory(applicationProvider, userRepositoryProvider, appRepositoryProvider);
  }

  public static LeaderboardViewModel newInstance(Application application,
      UserRepository userRepository, AppRepository appRepository) {
    // The argument order must match the LeaderboardViewModel constructor exactly.
    return new LeaderboardViewModel(application, userRepository, appRepository);
  }
}
