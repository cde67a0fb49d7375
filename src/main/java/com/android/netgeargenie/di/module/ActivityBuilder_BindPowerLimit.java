/*
 * Supplies the subcomponent that injects PowerLimit. Its only local module is SupportAccessModule,
 * and every other binding comes from the parent component.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.PowerLimit;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPowerLimit.PowerLimitSubcomponent.class)
public abstract class ActivityBuilder_BindPowerLimit {
  private ActivityBuilder_BindPowerLimit() {}

  @Subcomponent(modules = SupportAccessModule.class)
  public interface PowerLimitSubcomponent extends AndroidInjector<PowerLimit> {
    /**
     * The factory creates one injector for each PowerLimit instance passed to it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PowerLimit> {}
  }
}
