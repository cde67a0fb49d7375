/*
 * Declares a subcomponent that injects ApplyScheduleToPorts, with SupportAccessModule as its only
 * module beyond the inherited bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.ApplyScheduleToPorts;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Registering the subcomponent here is what lets an installing component obtain its Factory.
 */
@dagger.Module(
    subcomponents = ActivityBuilder_BindApplyScheduleToPorts.ApplyScheduleToPortsSubcomponent.class
)
public abstract class ActivityBuilder_BindApplyScheduleToPorts {
  /**
   * Not meant to be instantiated.
   */
  private ActivityBuilder_BindApplyScheduleToPorts() {}

  @Subcomponent(
      modules = SupportAccessModule.class
  )
  public interface ApplyScheduleToPortsSubcomponent extends AndroidInjector<ApplyScheduleToPorts> {
    @Subcomponent.Factory
    public abstract interface Factory extends AndroidInjector.Factory<ApplyScheduleToPorts> {
    }
  }
}
