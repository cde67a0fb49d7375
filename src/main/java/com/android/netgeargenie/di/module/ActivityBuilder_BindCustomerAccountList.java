/*
 * Declares a Dagger subcomponent that injects CustomerAccountList; it installs
 * CustomerAccountListModule alone and not SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.customerrequests.CustomerAccountList;
import com.android.netgeargenie.customerrequests.CustomerAccountListModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCustomerAccountList.CustomerAccountListSubcomponent.class)
public abstract class ActivityBuilder_BindCustomerAccountList {
  /**
   * Abstract and with a private constructor, this class only carries the module annotation, and no
   * code here constructs it.
   */
  private ActivityBuilder_BindCustomerAccountList() {}

  @Subcomponent(
    modules = {
      CustomerAccountListModule.class    })
  public interface CustomerAccountListSubcomponent extends AndroidInjector<CustomerAccountList> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CustomerAccountList> {}
  }
}
