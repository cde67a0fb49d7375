/*
 * Dagger factory for AppCacheHelper: get() and newInstance() each call the no-argument constructor
 * and return a new object.
 */
package com.android.netgeargenie.data.local.cache;

import dagger.internal.Factory;

public final class AppCacheHelper_Factory implements Factory<AppCacheHelper> {
  /**
   * Holds no state, so one shared factory is enough, and create() returns it.
   */
  private static final AppCacheHelper_Factory INSTANCE = new AppCacheHelper_Factory();

  @Override
  public AppCacheHelper get() {
    return new AppCacheHelper();
  }

  public static AppCacheHelper_Factory create() {
    return INSTANCE;
  }

  public static AppCacheHelper newInstance() {
    return new AppCacheHelper();
  }
}
