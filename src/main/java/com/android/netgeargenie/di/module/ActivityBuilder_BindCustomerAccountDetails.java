/*
 * Declares a Dagger subcomponent that injects CustomerAccountDetails, layering SupportAccessModule
 * over the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.customerrequests.details.CustomerAccountDetails;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCustomerAccountDetails.CustomerAccountDetailsSubcomponent.class)
public abstract class ActivityBuilder_BindCustomerAccountDetails {
  private ActivityBuilder_BindCustomerAccountDetails() {}

  /**
   * Everything else CustomerAccountDetails asks for must already be bound in the parent component,
   * since SupportAccessModule is the only module installed here.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class    })
  public interface CustomerAccountDetailsSubcomponent extends AndroidInjector<CustomerAccountDetails> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CustomerAccountDetails> {}
  }
}
