package com.ralvalix.cariereapp.core.repositories;

import dagger.internal.Factory;

/**
 * Builds an AppRepository, which takes no dependencies. The component wraps this factory in
 * DoubleCheck, so one instance is shared.
 */
public final class AppRepository_Factory implements Factory<AppRepository> {
  @Override
  public AppRepository get() {
    return newInstance();
  }

  /**
   * Every call returns the same factory instance; it holds no state.
   */
  public static AppRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppRepository newInstance() {
    return new AppRepository();
  }

  /**
   * The holder class creates the shared factory on first use, and class initialization makes that
   * thread-safe.
   */
  private static final class InstanceHolder {
    private static final AppRepository_Factory INSTANCE = new AppRepository_Factory();
  }
}
