/*
 * Declares a Dagger subcomponent that injects DeletePoeScheduleWarning, pairing
 * SupportAccessModule with PoeScheduleModule over the parent component's graph.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.poeschedule.PoeScheduleModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.DeletePoeScheduleWarning;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindDeletePoeScheduleWarning.DeletePoeScheduleWarningSubcomponent.class)
public abstract class ActivityBuilder_BindDeletePoeScheduleWarning {
  private ActivityBuilder_BindDeletePoeScheduleWarning() {}

  @Subcomponent(
    modules = {
      SupportAccessModule.class,
      PoeScheduleModule.class    })
  public interface DeletePoeScheduleWarningSubcomponent extends AndroidInjector<DeletePoeScheduleWarning> {
    // create is called with the DeletePoeScheduleWarning to inject; each call builds a new
    // subcomponent with that instance bound and returns its injector.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<DeletePoeScheduleWarning> {}
  }
}
