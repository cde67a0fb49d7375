/*
 * Declares the subcomponent that injects AccountManagement. It installs LogoutModule, LoginModule
 * and SupportAccessModule, so this screen can draw on login and logout bindings as well as the
 * parent's.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.login.LoginModule;
import com.android.netgeargenie.logout.LogoutModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.AccountManagement;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link AccountManagement}
 *
 */
@Module(subcomponents = ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent.class)
public abstract class ActivityBuilder_BindAccountManagementActivity{

  /**
   * Private; the class is never instantiated.
   */
  private ActivityBuilder_BindAccountManagementActivity() {}

  /**
   * A new subcomponent, with its own copies of any bindings scoped inside these modules, is built
   * for each AccountManagement instance injected.
   */
  @Subcomponent(modules = {
      LogoutModule.class,
      LoginModule.class,
      SupportAccessModule.class
  })
  public interface AccountManagementSubcomponent extends AndroidInjector<AccountManagement> {

    // The factory binds the AccountManagement passed to create into that graph.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AccountManagement> {}
  }


}
