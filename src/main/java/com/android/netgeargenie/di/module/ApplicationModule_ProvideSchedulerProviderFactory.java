/*
 * Dagger factory for the app's SchedulerProvider; get() calls the static
 * provideSchedulerProvider(), which wraps ApplicationModule.schedulerProvider() in a null check.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSchedulerProviderFactory
    implements Factory<SchedulerProvider> {
  private static final ApplicationModule_ProvideSchedulerProviderFactory INSTANCE =
      new ApplicationModule_ProvideSchedulerProviderFactory();

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider();
  }

  public static ApplicationModule_ProvideSchedulerProviderFactory create() {
    return INSTANCE;
  }

  /**
   * Each call builds a new AppSchedulerProvider, because the module method constructs one with new
   * rather than reusing an instance.
   */
  public static SchedulerProvider provideSchedulerProvider() {
    return Preconditions.checkNotNull(
        ApplicationModule.schedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
