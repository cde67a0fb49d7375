/*
 * Creates AppDataManager objects for the dependency graph in two phases. The constructor receives
 * the API helper, context, preferences helper and cache helper. Afterwards the
 * CommonAccountManager is placed into its field through AppDataManager_MembersInjector. Every
 * get() makes a new instance and queries all five providers.
 */
package com.android.netgeargenie.data;

import android.content.Context;

import com.android.netgeargenie.data.local.cache.CacheHelper;
import com.android.netgeargenie.data.local.pref.PreferencesHelper;
import com.android.netgeargenie.data.remote.ApiHelper;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<CacheHelper> cacheHelperProvider;

  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  public AppDataManager_Factory(Provider<ApiHelper> apiHelperProvider,
      Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CacheHelper> cacheHelperProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    this.apiHelperProvider = apiHelperProvider;
    this.contextProvider = contextProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.cacheHelperProvider = cacheHelperProvider;
    this.commonAccountManagerProvider = commonAccountManagerProvider;
  }

  @Override
  public AppDataManager get() {
    // The account manager is not a constructor argument, so the field is still null while
    // AppDataManager's constructor runs and must not be used there.
    AppDataManager instance = newInstance(apiHelperProvider.get(), contextProvider.get(), preferencesHelperProvider.get(), cacheHelperProvider.get());
    AppDataManager_MembersInjector.injectCommonAccountManager(instance, commonAccountManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static AppDataManager_Factory create(Provider<ApiHelper> apiHelperProvider,
      Provider<Context> contextProvider, Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<CacheHelper> cacheHelperProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    return new AppDataManager_Factory(apiHelperProvider, contextProvider, preferencesHelperProvider, cacheHelperProvider, commonAccountManagerProvider);
  }

  /**
   * Builds the object without the field injection step, so a caller using newInstance alone gets
   * an instance whose commonAccountManager is unset.
   */
  public static AppDataManager newInstance(ApiHelper apiHelper, Context context,
      PreferencesHelper preferencesHelper, CacheHelper cacheHelper) {
    return new AppDataManager(apiHelper, context, preferencesHelper, cacheHelper);
  }
}
