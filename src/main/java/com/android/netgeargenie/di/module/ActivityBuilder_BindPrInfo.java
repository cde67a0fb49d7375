/*
 * Declares the subcomponent that injects PRInfo. It is the only subcomponent in this set that
 * lists PrInfoAndBrInfoModule beside PRInfoModule.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.pr.PRInfoModule;
import com.android.netgeargenie.pr.PrInfoAndBrInfoModule;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@dagger.Module(subcomponents = ActivityBuilder_BindPrInfo.PRInfoSubcomponent.class)
public abstract class ActivityBuilder_BindPrInfo {
  private ActivityBuilder_BindPrInfo() {}

  /**
   * Unlike the PrGeneral and PrConnectivityStatus subcomponents, this one does not list
   * SupportAccessModule, so any such bindings PRInfo needs must come from the parent.
   */
  @Subcomponent(modules = {PRInfoModule.class, PrInfoAndBrInfoModule.class})
  public interface PRInfoSubcomponent extends AndroidInjector<PRInfo> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PRInfo> {}
  }
}
