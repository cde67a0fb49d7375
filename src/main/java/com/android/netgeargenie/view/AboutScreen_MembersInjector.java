/*
 * Sets AboutScreen's injected fields from four providers. The base activity's data manager and
 * support-access view model are set first through BaseActivity_MembersInjector, then the screen's
 * own logout view model, data manager and splash view model. Each provider's get is called at
 * injection time, and dataManagerProvider is read twice, once for each data manager field. Whether
 * both reads return the same instance depends on the provider's scope.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.splash.SplashVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutScreen_MembersInjector implements MembersInjector<AboutScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<LogoutVM> logoutVMProvider;

  private final Provider<SplashVM> splashVMProvider;

  public AboutScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<LogoutVM> logoutVMProvider,
      Provider<SplashVM> splashVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.logoutVMProvider = logoutVMProvider;
    this.splashVMProvider = splashVMProvider;
  }

  /**
   * Static factory that takes the same four providers as the constructor.
   */
  public static MembersInjector<AboutScreen> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<LogoutVM> logoutVMProvider,
      Provider<SplashVM> splashVMProvider) {
    return new AboutScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, logoutVMProvider, splashVMProvider);
  }

  @Override
  public void injectMembers(AboutScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectLogoutVM(instance, logoutVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectSplashVM(instance, splashVMProvider.get());
  }

  /**
   * Static so the injector can set the field directly on an instance it did not create.
   */
  public static void injectDataManager(AboutScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectLogoutVM(AboutScreen instance, LogoutVM logoutVM) {
    instance.logoutVM = logoutVM;
  }

  public static void injectSplashVM(AboutScreen instance, SplashVM splashVM) {
    instance.splashVM = splashVM;
  }
}
