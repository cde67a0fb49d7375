/*
 * Declares a Dagger subcomponent that injects CreateNewLag, combining SupportAccessModule and
 * LagModule with the parent component's bindings.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.lag.CreateNewLag;
import com.android.netgeargenie.lag.LagModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCreateNewLag.CreateNewLagSubcomponent.class)
public abstract class ActivityBuilder_BindCreateNewLag {
  private ActivityBuilder_BindCreateNewLag() {}

  /**
   * Listing order of the two modules has no effect; a type bound in both would be reported as a
   * duplicate binding at build time.
   */
  @Subcomponent(
    modules = {
      SupportAccessModule.class,
      LagModule.class    })
  public interface CreateNewLagSubcomponent extends AndroidInjector<CreateNewLag> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CreateNewLag> {}
  }
}
