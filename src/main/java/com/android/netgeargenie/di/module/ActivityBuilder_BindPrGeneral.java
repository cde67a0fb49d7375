/*
 * Registers a subcomponent for member-injecting PrGeneral with bindings from the support access
 * and PRInfo modules.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pr.PRInfoModule;
import com.android.netgeargenie.pr.PrGeneral;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPrGeneral.PrGeneralSubcomponent.class)
public abstract class ActivityBuilder_BindPrGeneral {
  private ActivityBuilder_BindPrGeneral() {}

  @Subcomponent(modules = {SupportAccessModule.class, PRInfoModule.class})
  public interface PrGeneralSubcomponent extends AndroidInjector<PrGeneral> {
    // Calling create with a PrGeneral binds that instance and returns the injector that fills its
    // dependencies.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrGeneral> {}
  }
}
