/*
 * Dagger members injector that fills a SplashActivity's injected fields from nine providers.
 * injectMembers first sets the two base-class fields through BaseActivity_MembersInjector. It then
 * sets the activity's fragment injectors, account manager, view models and its own DataManager
 * field through the static inject methods, which write the fields directly.
 */
package com.android.netgeargenie.splash;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.login.LoginVM;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Only providers are stored, so each injectMembers call asks every provider afresh for its
   * value.
   */
  private final Provider<DataManager> dataManager;

  private final Provider<SupportAccessVM> supportAccessVM;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  private final Provider<CommonAccountManager> commonAccountManager;

  private final Provider<LoginVM> loginVM;

  private final Provider<LogoutVM> logoutVM;

  private final Provider<SplashVM> splashVM;

  private final Provider<ModelsVM> modelsVM;

  /**
   * Stores the providers in the same order that create takes them.
   */
  public SplashActivity_MembersInjector(Provider<DataManager> dataManager,
      Provider<SupportAccessVM> supportAccessVM,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<CommonAccountManager> commonAccountManager, Provider<LoginVM> loginVM,
      Provider<LogoutVM> logoutVM, Provider<SplashVM> splashVM, Provider<ModelsVM> modelsVM) {
    this.dataManager = dataManager;
    this.supportAccessVM = supportAccessVM;
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.commonAccountManager = commonAccountManager;
    this.loginVM = loginVM;
    this.logoutVM = logoutVM;
    this.splashVM = splashVM;
    this.modelsVM = modelsVM;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Base-class fields are filled before the fields declared for SplashActivity itself.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM.get());
    injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    injectCommonAccountManager(instance, commonAccountManager.get());
    injectLoginVM(instance, loginVM.get());
    injectLogoutVM(instance, logoutVM.get());
    injectSplashVM(instance, splashVM.get());
    injectModelsVM(instance, modelsVM.get());
    // dataManager is asked a second time here for the dataManager1 field. Whether this is the same
    // object given to the base-class field depends on how DataManager is bound.
    injectDataManager(instance, dataManager.get());
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static MembersInjector<SplashActivity> create(Provider<DataManager> dataManager,
      Provider<SupportAccessVM> supportAccessVM,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<CommonAccountManager> commonAccountManager, Provider<LoginVM> loginVM,
      Provider<LogoutVM> logoutVM, Provider<SplashVM> splashVM, Provider<ModelsVM> modelsVM) {
    return new SplashActivity_MembersInjector(dataManager, supportAccessVM, supportFragmentInjector, frameworkFragmentInjector, commonAccountManager, loginVM, logoutVM, splashVM, modelsVM);
  }

  /**
   * Each static inject method writes one field directly, so that field must be accessible from
   * this package in SplashActivity.
   */
  public static void injectCommonAccountManager(SplashActivity instance,
      CommonAccountManager commonAccountManager) {
    instance.commonAccountManager = commonAccountManager;
  }

  public static void injectDataManager(SplashActivity instance, DataManager dataManager) {
    // The value goes to dataManager1, not to the field that injectDataManagerInstance sets.
    instance.dataManager1 = dataManager;
  }

  public static void injectFrameworkFragmentInjector(SplashActivity instance,
      DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
    // The framework android.app.Fragment injector is stored in fragmentInjector, while the
    // AndroidX one goes to supportFragmentInjector.
    instance.fragmentInjector = frameworkFragmentInjector;
  }

  public static void injectLoginVM(SplashActivity instance, LoginVM loginVM) {
    instance.loginVM = loginVM;
  }

  public static void injectLogoutVM(SplashActivity instance, LogoutVM logoutVM) {
    instance.logoutVM = logoutVM;
  }

  public static void injectModelsVM(SplashActivity instance, ModelsVM modelsVM) {
    instance.modelsVM = modelsVM;
  }

  public static void injectSplashVM(SplashActivity instance, SplashVM splashVM) {
    instance.splashVM = splashVM;
  }

  public static void injectSupportFragmentInjector(SplashActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
