/*
 * Fills AppApiHelper's accountManager field after the object is built. injectMembers uses the
 * stored provider, while the static injectCommonAccountManager takes a ready value; the
 * AppApiHelper factory also calls the static method.
 */
package com.android.netgeargenie.data.remote;

import com.torvilor.commonaccount.CommonAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppApiHelper_MembersInjector implements MembersInjector<AppApiHelper> {
  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  public AppApiHelper_MembersInjector(Provider<CommonAccountManager> commonAccountManagerProvider) {
    this.commonAccountManagerProvider = commonAccountManagerProvider;
  }

  @Override
  public void injectMembers(AppApiHelper instance) {
    // Asks the provider on every call, so injecting twice can store two different managers if the
    // provider is unscoped.
    injectCommonAccountManager(instance, commonAccountManagerProvider.get());
  }

  public static MembersInjector<AppApiHelper> create(
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    return new AppApiHelper_MembersInjector(commonAccountManagerProvider);
  }

  public static void injectCommonAccountManager(AppApiHelper instance,
      CommonAccountManager commonAccountManager) {
    // A direct field write from another class in the same package, so accountManager must stay
    // non-private; any earlier value is overwritten.
    instance.accountManager = commonAccountManager;
  }
}
