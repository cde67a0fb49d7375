/*
 * Dagger factory for the @PreferenceInfo preference-file name from ApplicationModule.prefName();
 * get() and providePrefName() return the same value.
 */
package com.android.netgeargenie.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidePrefNameFactory implements Factory<String> {
  /**
   * With no inputs to hold, a single static instance is shared by every create() call.
   */
  private static final ApplicationModule_ProvidePrefNameFactory INSTANCE =
      new ApplicationModule_ProvidePrefNameFactory();

  @Override
  public String get() {
    return providePrefName();
  }

  public static ApplicationModule_ProvidePrefNameFactory create() {
    return INSTANCE;
  }

  public static String providePrefName() {
    return Preconditions.checkNotNull(
        ApplicationModule.prefName(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
