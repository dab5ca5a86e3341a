/*
 * Supplies AccountViewModel instances to the Dagger graph: create() wraps the application and
 * repository providers, and get() resolves them and hands both to newInstance, which calls the
 * constructor directly.
 */
package com.ralvalix.cariereapp.ui.account;

import android.app.Application;

import com.ralvalix.cariereapp.core.repositories.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an AccountViewModel from two providers. Each get() resolves both providers again and
 * returns a new view model.
 */
public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AccountViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AccountViewModel get() {
    // Providers are resolved in constructor argument order, application first.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  public static AccountViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AccountViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without going through
   * providers.
   */
  public static AccountViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new AccountViewModel(application, userRepository);
  }
}
