/*
 * Sets the injected fields of an AccountManagement, covering both the fields it inherits from
 * BaseActivity and its own. The constructor stores each provider; injectMembers then asks each
 * provider for a value and writes it through a static setter, base-class fields first. The static
 * setters can also be called one at a time to fill a single field.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.login.LoginVM;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountManagement_MembersInjector implements MembersInjector<AccountManagement> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<LogoutVM> logoutVMProvider;

  private final Provider<LoginVM> loginVMProvider;

  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  public AccountManagement_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider, Provider<LogoutVM> logoutVMProvider,
      Provider<LoginVM> loginVMProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.logoutVMProvider = logoutVMProvider;
    this.loginVMProvider = loginVMProvider;
    this.commonAccountManagerProvider = commonAccountManagerProvider;
  }

  /**
   * Builds the same object as the constructor.
   */
  public static MembersInjector<AccountManagement> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<LogoutVM> logoutVMProvider,
      Provider<LoginVM> loginVMProvider,
      Provider<CommonAccountManager> commonAccountManagerProvider) {
    return new AccountManagement_MembersInjector(
        dataManagerProvider,
        supportAccessVmProvider,
        logoutVMProvider,
        loginVMProvider,
        commonAccountManagerProvider);
  }

  @Override
  public void injectMembers(AccountManagement instance) {
    // dataManagerProvider is read twice, once for the base field and once for this class's own
    // field; both fields get the same object only if the provider returns one shared instance.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    // The support access view model goes only into a base-class field; AccountManagement has no
    // field of its own for it.
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    injectLogoutVM(instance, logoutVMProvider.get());
    injectLoginVM(instance, loginVMProvider.get());
    injectCommonAccountManager(instance, commonAccountManagerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectLogoutVM(AccountManagement instance, LogoutVM logoutVM) {
    instance.logoutVM = logoutVM;
  }

  public static void injectLoginVM(AccountManagement instance, LoginVM loginVM) {
    instance.loginVM = loginVM;
  }

  public static void injectCommonAccountManager(AccountManagement instance,
      CommonAccountManager commonAccountManager) {
    instance.commonAccountManager = commonAccountManager;
  }

  public static void injectDataManager(AccountManagement instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
