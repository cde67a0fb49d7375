/*
 * Dagger factory for the @ApiKey string: get() and the static provideApiKey() both return
 * ApplicationModule.apiKey(), throwing a NullPointerException if it is null.
 */
package com.android.netgeargenie.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApiKeyFactory implements Factory<String> {
  /**
   * It holds no dependencies, so one shared instance serves every create() call.
   */
  private static final ApplicationModule_ProvideApiKeyFactory INSTANCE =
      new ApplicationModule_ProvideApiKeyFactory();

  @Override
  public String get() {
    return provideApiKey();
  }

  public static ApplicationModule_ProvideApiKeyFactory create() {
    return INSTANCE;
  }

  public static String provideApiKey() {
    return Preconditions.checkNotNull(
        ApplicationModule.apiKey(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
