/*
 * Supplies the UserDao by passing an AppDatabase, taken from its provider on each get call, to
 * DatabaseModule.providesUserDao. The database must therefore be resolvable before any DAO is
 * requested. The static helper rejects a null DAO from the module with the given message.
 */
package com.ralvalix.cariereapp.ui.di.modules;

import com.ralvalix.cariereapp.core.data.AppDatabase;
import com.ralvalix.cariereapp.core.data.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesUserDaoFactory implements Factory<UserDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public DatabaseModule_ProvidesUserDaoFactory(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserDao get() {
    // Nothing is cached here, so each call asks the provider and the module again.
    return providesUserDao(module, appDatabaseProvider.get());
  }

  public static DatabaseModule_ProvidesUserDaoFactory create(DatabaseModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new DatabaseModule_ProvidesUserDaoFactory(module, appDatabaseProvider);
  }

  public static UserDao providesUserDao(DatabaseModule instance, AppDatabase appDatabase) {
    return Preconditions.checkNotNull(instance.providesUserDao(appDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
