/*
 * Dagger factory for the @ContentTypeJson string, which the module fixes as "application/json";
 * get() delegates to the static provideJsonContentType().
 */
package com.android.netgeargenie.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideJsonContentTypeFactory implements Factory<String> {
  private static final ApplicationModule_ProvideJsonContentTypeFactory INSTANCE =
      new ApplicationModule_ProvideJsonContentTypeFactory();

  @Override
  public String get() {
    return provideJsonContentType();
  }

  public static ApplicationModule_ProvideJsonContentTypeFactory create() {
    return INSTANCE;
  }

  public static String provideJsonContentType() {
    // checkNotNull throws a NullPointerException with this message on a null result; the constant
    // string passes through unchanged.
    return Preconditions.checkNotNull(
        ApplicationModule.jsonContentType(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
