/*
 * Dagger factory that builds AppPreferenceHelper from a Context and a String pref name. get() asks
 * both providers for a value on every call, so each call constructs a new helper. newInstance
 * skips the providers for callers that already hold both arguments.
 */
package com.android.netgeargenie.data.local.pref;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferenceHelper_Factory implements Factory<AppPreferenceHelper> {
  /**
   * Providers are held rather than their values, so the Context and name are resolved at get()
   * time, not when the factory is created.
   */
  private final Provider<Context> contextProvider;

  private final Provider<String> prefNameProvider;

  public AppPreferenceHelper_Factory(
      Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    this.contextProvider = contextProvider;
    this.prefNameProvider = prefNameProvider;
  }

  @Override
  public AppPreferenceHelper get() {
    return new AppPreferenceHelper(contextProvider.get(), prefNameProvider.get());
  }

  public static AppPreferenceHelper_Factory create(
      Provider<Context> contextProvider, Provider<String> prefNameProvider) {
    return new AppPreferenceHelper_Factory(contextProvider, prefNameProvider);
  }

  public static AppPreferenceHelper newInstance(Context context, String prefName) {
    return new AppPreferenceHelper(context, prefName);
  }
}
