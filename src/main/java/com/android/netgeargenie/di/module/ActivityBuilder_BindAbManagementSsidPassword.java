/*
 * Provides the subcomponent that injects ABManagementSSIDPassword. It uses SupportAccessModule
 * plus whatever the parent component that includes this module offers.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.wifi.airbridge.ABManagementSSIDPassword;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**Supplies an android-injector for {@link ABManagementSSIDPassword}
 *
 */
@Module(
    subcomponents =
        ActivityBuilder_BindAbManagementSsidPassword.ABManagementSSIDPasswordSubcomponent.class)
public abstract class ActivityBuilder_BindAbManagementSsidPassword {
  /**
   * Not meant to be constructed; the class only hosts annotations.
   */
  private ActivityBuilder_BindAbManagementSsidPassword() {}

  /**
   * With a single listed module, every other dependency of ABManagementSSIDPassword is resolved
   * from the parent graph.
   */
  @Subcomponent(
      modules = {
          SupportAccessModule.class,
      })
  public interface ABManagementSSIDPasswordSubcomponent
      extends AndroidInjector<ABManagementSSIDPassword> {
    // create binds the given ABManagementSSIDPassword and returns the injector for it.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ABManagementSSIDPassword> {}
  }
}
