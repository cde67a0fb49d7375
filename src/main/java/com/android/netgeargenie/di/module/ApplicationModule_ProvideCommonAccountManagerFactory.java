package com.android.netgeargenie.di.module;

import android.content.Context;

import com.torvilor.commonaccount.CommonAccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the CommonAccountManager: get() resolves a Context from the stored provider
 * and passes it to ApplicationModule.provideCommonAccountManager, rejecting a null result.
 */
public final class ApplicationModule_ProvideCommonAccountManagerFactory
    implements Factory<CommonAccountManager> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideCommonAccountManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CommonAccountManager get() {
    // The Context is fetched on each call, and each call reruns the module's setup on the shared
    // getInstance() object, so repeated get() calls initialize it again.
    return provideCommonAccountManager(contextProvider.get());
  }

  public static ApplicationModule_ProvideCommonAccountManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideCommonAccountManagerFactory(contextProvider);
  }

  public static CommonAccountManager provideCommonAccountManager(Context context) {
    return Preconditions.checkNotNull(
        ApplicationModule.provideCommonAccountManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
