/*
 * Gives PrUsage its own subcomponent under the installing component, combining PrUsageModule with
 * SupportAccessModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pr.usage.PrUsage;
import com.android.netgeargenie.pr.usage.PrUsageModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPrUsage.PrUsageSubcomponent.class)
public abstract class ActivityBuilder_BindPrUsage {
  private ActivityBuilder_BindPrUsage() {}

  @Subcomponent(modules = {SupportAccessModule.class, PrUsageModule.class})
  public interface PrUsageSubcomponent extends AndroidInjector<PrUsage> {
    // The factory binds each PrUsage passed to create into a new subcomponent and returns that
    // subcomponent's injector.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrUsage> {}
  }
}
