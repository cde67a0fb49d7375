/*
 * Injects MainDashBoard with seven providers: first the data manager and support-access view model
 * through BaseActivity_MembersInjector, then its own account manager, login and logout view models
 * and two fragment injectors, one for support and one for framework fragments. The data manager
 * and support-access providers are read again at the end to fill MainDashBoard's own dataManager
 * and supportAccessVM fields. Each static inject method assigns exactly one field, so the order in
 * injectMembers decides only which provider is asked first.
 */
package com.android.netgeargenie.view;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.login.LoginVM;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainDashBoard_MembersInjector implements MembersInjector<MainDashBoard> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  private final Provider<LoginVM> loginVMProvider;

  /**
   * Dispatches injection to support-library fragments; the field below serves platform fragments.
   */
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<LogoutVM> logoutVMProvider;

  public MainDashBoard_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider,
      Provider<LoginVM> loginVMProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<LogoutVM> logoutVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.commonAccountManagerProvider = commonAccountManagerProvider;
    this.loginVMProvider = loginVMProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.logoutVMProvider = logoutVMProvider;
  }

  public static MembersInjector<MainDashBoard> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider,
      Provider<LoginVM> loginVMProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider,
      Provider<LogoutVM> logoutVMProvider) {
    // Forwards the seven providers in constructor order, so swapping two arguments of the same
    // type would compile but inject the wrong field.
    return new MainDashBoard_MembersInjector(dataManagerProvider, supportAccessVMProvider, commonAccountManagerProvider, loginVMProvider, supportFragmentInjectorProvider, frameworkFragmentInjectorProvider, logoutVMProvider);
  }

  @Override
  public void injectMembers(MainDashBoard instance) {
    // The data-manager and support-access providers are each called here and again in the last two
    // lines. Unless those providers are scoped, the BaseActivity fields and supportAccessVM and
    // dataManager may hold different instances.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectCommonAccountManager(instance, commonAccountManagerProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectLogoutVM(instance, logoutVMProvider.get());
    injectSuppAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Each static setter writes a single field directly and can be called on its own without
   * building this injector.
   */
  public static void injectCommonAccountManager(MainDashBoard instance,
      CommonAccountManager commonAccountManager) {
    instance.accountManager = commonAccountManager;
  }

  public static void injectLoginVM(MainDashBoard instance, LoginVM loginVM) {
    instance.loginVM = loginVM;
  }

  public static void injectSupportFragmentInjector(MainDashBoard instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportInjector = supportFragmentInjector;
  }

  public static void injectFrameworkFragmentInjector(MainDashBoard instance,
      DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
    instance.frameworkInjector = frameworkFragmentInjector;
  }

  public static void injectLogoutVM(MainDashBoard instance, LogoutVM logoutVM) {
    instance.logoutVM = logoutVM;
  }

  /**
   * Writes MainDashBoard's supportAccessVM field, separate from the one set through
   * BaseActivity_MembersInjector.
   */
  public static void injectSuppAccessVM(MainDashBoard instance,
      SupportAccessVM suppAccessVM) {
    instance.supportAccessVM = suppAccessVM;
  }

  public static void injectDataManager(MainDashBoard instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
