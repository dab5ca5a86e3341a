/*
 * Supplies the AppDatabase to the dependency graph by asking DatabaseModule to build it from a
 * Context that is fetched from its provider on each get call. The static helper rejects a null
 * result from the module method, so a null database fails here with the given message instead of
 * surfacing later.
 */
package com.ralvalix.cariereapp.ui.di.modules;

import android.content.Context;

import com.ralvalix.cariereapp.core.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvidesAppDatabaseFactory implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvidesAppDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    // The Context is resolved on every call, not once at construction.
    return providesAppDatabase(module, contextProvider.get());
  }

  public static DatabaseModule_ProvidesAppDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvidesAppDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase providesAppDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.providesAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
