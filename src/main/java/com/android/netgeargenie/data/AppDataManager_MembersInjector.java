/*
 * Sets the commonAccountManager field of an existing AppDataManager from a provider.
 * AppDataManager_Factory calls the static injectCommonAccountManager right after construction
 * instead of going through injectMembers.
 */
package com.android.netgeargenie.data;

import com.torvilor.commonaccount.CommonAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppDataManager_MembersInjector implements MembersInjector<AppDataManager> {
  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  public AppDataManager_MembersInjector(
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    this.commonAccountManagerProvider = commonAccountManagerProvider;
  }

  public static MembersInjector<AppDataManager> create(
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    return new AppDataManager_MembersInjector(commonAccountManagerProvider);
  }

  @Override
  public void injectMembers(AppDataManager instance) {
    injectCommonAccountManager(instance, commonAccountManagerProvider.get());
  }

  /**
   * A plain field write with no null check, so a null from the provider is stored as is.
   */
  public static void injectCommonAccountManager(AppDataManager instance,
      CommonAccountManager commonAccountManager) {
    instance.commonAccountManager = commonAccountManager;
  }
}
