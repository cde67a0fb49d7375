/*
 * Supplies AppApiHelper in two steps. The constructor receives the ApiHeader from its provider,
 * then AppApiHelper_MembersInjector writes the CommonAccountManager into the instance's field.
 * Each get() call repeats both steps on a new instance. newInstance performs only the constructor
 * step, so an instance it returns has no account manager until its members are injected
 * separately.
 */
package com.android.netgeargenie.data.remote;

import com.torvilor.commonaccount.CommonAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<ApiHeader> apiHeaderProvider;

  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  public AppApiHelper_Factory(
      Provider<ApiHeader> apiHeaderProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    this.apiHeaderProvider = apiHeaderProvider;
    this.commonAccountManagerProvider = commonAccountManagerProvider;
  }

  @Override
  public AppApiHelper get() {
    // Constructor injection runs first; the account manager field stays unset until the next line.
    AppApiHelper instance = new AppApiHelper(apiHeaderProvider.get());
    AppApiHelper_MembersInjector.injectCommonAccountManager(instance, commonAccountManagerProvider.get());
    return instance;
  }

  public static AppApiHelper_Factory create(
      Provider<ApiHeader> apiHeaderProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    return new AppApiHelper_Factory(apiHeaderProvider, commonAccountManagerProvider);
  }

  /** Proxies {@link AppApiHelper#AppApiHelper(ApiHeader)}. */
  public static AppApiHelper newInstance(Object apiHeader) {
    // Takes an Object and casts it, so a non-ApiHeader argument fails with ClassCastException at
    // run time.
    return new AppApiHelper((ApiHeader) apiHeader);
  }
}
