/*
 * Attaches a subcomponent that member-injects PowerManagement to whichever component installs this
 * module, using PowerManagementModule and SupportAccessModule as its local bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.advancepoe.PowerManagement;
import com.android.netgeargenie.advancepoe.PowerManagementModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPoweraMangement.PowerManagementSubcomponent.class)
public abstract class ActivityBuilder_BindPoweraMangement {
  /**
   * The constructor is private because the module is referenced only as a class literal and never
   * constructed.
   */
  private ActivityBuilder_BindPoweraMangement() {}

  @Subcomponent(modules = {PowerManagementModule.class, SupportAccessModule.class})
  public interface PowerManagementSubcomponent extends AndroidInjector<PowerManagement> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PowerManagement> {}
  }
}
