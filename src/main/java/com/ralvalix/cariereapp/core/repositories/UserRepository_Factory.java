package com.ralvalix.cariereapp.core.repositories;

import com.ralvalix.cariereapp.core.data.UserDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a UserRepository from the UserDao provider. Each get() resolves the provider again and
 * returns a new repository.
 */
public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserDao> userDaoProvider;

  public UserRepository_Factory(Provider<UserDao> userDaoProvider) {
    this.userDaoProvider = userDaoProvider;
  }

  @Override
  public UserRepository get() {
    // The DAO is fetched at each get(), not in the constructor, so the provider's scope decides
    // whether repositories share one DAO.
    return newInstance(userDaoProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserDao> userDaoProvider) {
    return new UserRepository_Factory(userDaoProvider);
  }

  /**
   * Builds a repository straight from a DAO, with no provider involved.
   */
  public static UserRepository newInstance(UserDao userDao) {
    return new UserRepository(userDao);
  }
}
