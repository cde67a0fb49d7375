/*
 * Declares a Dagger subcomponent that injects CreatePoeSchedules, with WiredPortScreenModule and
 * SupportAccessModule supplying local bindings and the parent component supplying the rest.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.view.CreatePoeSchedules;
import com.android.netgeargenie.wired.WiredPortScreenModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent.class)
public abstract class ActivityBuilder_BindCreatePoeSchedules {
  private ActivityBuilder_BindCreatePoeSchedules() {}

  @Subcomponent(
    modules = {
      WiredPortScreenModule.class,
      SupportAccessModule.class    })
  public interface CreatePoeSchedulesSubcomponent extends AndroidInjector<CreatePoeSchedules> {
    // The factory takes the CreatePoeSchedules instance itself, so that instance becomes available
    // as a binding inside the new subcomponent.
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<CreatePoeSchedules> {}
  }
}
