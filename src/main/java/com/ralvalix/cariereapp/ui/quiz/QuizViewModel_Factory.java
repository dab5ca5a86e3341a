/*
 * Supplies QuizViewModel instances. get() asks the application, user repository and app repository
 * providers for values in that order and forwards them to newInstance, which invokes the
 * constructor. create just stores three providers in a new factory. No instance is cached, so
 * every get() constructs a fresh view model.
 */
package com.ralvalix.cariereapp.ui.quiz;

import android.app.Application;

import com.ralvalix.cariereapp.core.repositories.AppRepository;
import com.ralvalix.cariereapp.core.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public QuizViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public QuizViewModel get() {
    // The provider calls run left to right, matching the constructor's parameter order.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), appRepositoryProvider.get());
  }

  public static QuizViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new QuizViewModel_Factory(applicationProvider, userRepositoryProvider, appRepositoryProvider);
  }

  /**
   * Builds the view model from values already in hand, bypassing the providers entirely.
   */
  public static QuizViewModel newInstance(Application application, UserRepository userRepository,
      AppRepository appRepository) {
    return new QuizViewModel(application, userRepository, appRepository);
  }
}
